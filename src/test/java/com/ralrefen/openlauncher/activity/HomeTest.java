/*
 * Exercises the launcher's Home activity under Robolectric. It covers the launch from the
 * manifest's launcher entry, the overlay service Home starts, the left-edge slide menu and the
 * pull-down search panel. startHome registers three launchable apps with addApp, marks the first
 * start as done so Home does not forward to the permission screen, and sets Home up from
 * launcherIntent. swipe and drawFrames supply synthetic touch streams and drawing passes, because
 * the drawer and gesture code move only on events, frames and looper time. Contacts is a small
 * provider registered under the contacts authority, so the search can find contacts once
 * READ_CONTACTS is granted.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.SettingsExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final App app = App.get();

    /** The activity the manifest starts for MAIN/LAUNCHER in the app's package. */
    public static Intent launcherIntent(Context context) {
        // Asks the package manager which activity of this package answers MAIN/LAUNCHER, then pins
        // the intent to that class, so tests follow the manifest; if nothing answers, info is null
        // and the next line throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * Registers an activity named packageName + ".Main" with the given label and a MAIN/LAUNCHER
     * filter, so app lists and searches pick it up; a second call for the same package keeps the
     * activity, sets its label again and adds one more filter.
     */
    public static void addApp(Context context, String packageName, String label) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    private Home startHome() {
        // The accented label is the one the accent-free and upper-case queries below must find;
        // the other two must not match them.
        addApp(app, "org.example.cafe", "Café Bar");
        addApp(app, "org.example.notes", "Notes");
        addApp(app, "com.android.chrome", "Chrome");
        SettingsExt.setFirstSplash();
        return Robolectric.buildActivity(Home.class, launcherIntent(app)).setup().get();
    }

    /**
     * Sends DOWN, ten evenly spaced MOVEs 16 ms apart and an UP at 200 ms, then idles the looper
     * one second so flings and animations settle; from (2,400) to (400,400) the moves land at x =
     * 41.8, 81.6, and so on up to 400.
     */
    private static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Draws the window for a while: the drawer slides only while it is drawn. */
    private static void drawFrames(View root) {
        // The bitmap takes the root's laid-out size, so the view must already be measured; a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Thirty draws with 20 ms of looper time each give the drawer about 600 ms to finish its
        // slide.
        for (int i = 0; i < 30; i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static int count(Home home, int recyclerId) {
        return ((RecyclerView) home.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void launcherIntentOpensHomeAndStartsTheOverlayThatFollowsItsResumeAndPause() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingsExt.setFirstSplash();
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, launcherIntent(app)).setup();
        Home home = controller.get();
        assertFalse(home.isFinishing());
        // The loading view is gone once setup has completed.
        assertEquals(View.GONE, home.llLoading.getVisibility());

        Intent service;
        // Skips starts for other components until the first OverlayService start; that plain start
        // carries no action, unlike the help starts in the default-launcher flow.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && (service.getComponent() == null
                || !OverlayService.class.getName().equals(service.getComponent().getClassName())));
        assertNull(service.getAction());

        // The service's pull-down strip is hidden while Home is in front and back when it leaves.
        OverlayService overlay = Robolectric.buildService(OverlayService.class, service).create().get();
        // The service controller's create does not deliver the start intent, so onStartCommand is
        // called with it by hand, with start id 1.
        overlay.onStartCommand(service, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View strip = null;
        // The strip is the window-manager view whose class is exactly View, not a subclass; if
        // there are several, the last one wins.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(overlay.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.getClass() == View.class) strip = view;
        }
        // No looper idle comes between the lifecycle step and the check: the strip has changed by
        // the time pause and resume return.
        controller.pause();
        assertEquals(View.VISIBLE, strip.getVisibility());
        controller.resume();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void leftEdgeSwipeOpensSlideMenuWhoseSearchFindsAppsWithoutAccents() throws Exception {
        Home home = startHome();
        View root = home.getWindow().getDecorView();
        // Starting at x = 2 puts the DOWN inside the drawer's edge zone, which an edge swipe needs
        // to open the START drawer.
        swipe(root, 2, 400, 400, 400);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Closing the contacts permission card asks whether to stop searching contacts.
        home.findViewById(R.id.view_slide_menu_search_permission_ivClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's positive action and anything it posts run before the setting and the
        // card are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.get().isEnableSearchContacts());
        assertEquals(View.GONE, home.findViewById(R.id.view_slide_menu_search_cvPermission).getVisibility());

        EditText search = home.findViewById(R.id.view_slide_menu_actionbar_etSearch);
        // A lowercase query without accents must still match the accented label registered in
        // startHome.
        search.setText("cafe");
        // The menu searches on a worker thread and posts its results.
        for (int i = 0; i < 50 && count(home, R.id.view_slide_menu_search_rcApps) == 0; i++) {
            // The real sleep lets the worker thread make progress outside the paused main looper;
            // 50 rounds of 20 ms cap the wait at about one second.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the accented app matches; the other two labels do not contain the query.
        assertEquals(1, count(home, R.id.view_slide_menu_search_rcApps));

        home.closeSlideMenu();
        drawFrames(root);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Closing the menu also empties its search field.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void swipeDownOpensSearchPanelWithAppsAndContacts() {
        Home home = startHome();
        // A downward drag from y = 200 to y = 700 in the middle of the screen opens the search
        // panel.
        swipe(home.getWindow().getDecorView(), 240, 200, 240, 700);
        assertEquals(View.VISIBLE, home.svSearchAll.getVisibility());

        // Without READ_CONTACTS the panel offers the permission card.
        home.etSearch.setText("Dang");
        // Without the permission, no contacts are listed, whatever the query.
        assertEquals(0, count(home, R.id.activity_home_search_rcContacts));
        assertEquals(View.VISIBLE, home.llPermissionContact.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the Contacts provider below under the contacts authority, so queries on
        // ContactsContract URIs reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Setting the same text again makes the panel search once more, now with the permission
        // and the provider in place.
        home.etSearch.setText("Dang");
        // Exactly one of the provider's two contacts matches, the one whose name carries
        // diacritics, and the permission card goes away.
        assertEquals(1, count(home, R.id.activity_home_search_rcContacts));
        assertEquals(View.GONE, home.llPermissionContact.getVisibility());
        // Upper case with an accent still finds the app, so matching ignores both case and marks.
        home.etSearch.setText("CAFÉ");
        assertEquals(1, count(home, R.id.activity_home_search_rc));
        assertEquals(View.VISIBLE, home.llSearchExt.getVisibility());

        // Back closes the search panel instead of leaving Home.
        home.onBackPressed();
        assertEquals(View.GONE, home.svSearchAll.getVisibility());
    }

    /** Two contacts, one with a Vietnamese name, each with one phone number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The first path segment tells a contacts listing apart from a phone lookup; any other
            // URI is answered as a phone lookup.
            if (uri.getPathSegments().get(0).equals("contacts")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                cursor.addRow(new Object[]{1, "Đặng Văn Lâm", 1});
                cursor.addRow(new Object[]{2, "Anna", 1});
                return cursor;
            }
            // The first selection argument is appended to the number, so an argument of 1 gives
            // 555-0101; a phone query with no arguments would throw here.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"555-010" + args[0]});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no state.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
