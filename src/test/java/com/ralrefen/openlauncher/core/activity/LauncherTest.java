/*
 * Robolectric tests of the Home launcher activity. Fake apps are installed through
 * HomeTest.addApp, Home is started past the first run, and the tests then inspect desktop pages,
 * the dock, popups, dialogs and the app database. The static helpers start, cells and find(List,
 * String) are also used by AppLockPassActivityTest, while texts and the typed find walk a view
 * tree recursively. Apps must be added before start() when a test expects them in the first
 * layout. The install test adds its app later and sends the package broadcast itself.
 */
package com.ralrefen.openlauncher.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.HomeTest;
import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.SettingsExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    private void addApp(String packageName, String label) {
        HomeTest.addApp(app, packageName, label);
    }

    /** activity.Home as the launcher intent starts it after the first run. */
    static Home start() {
        // Marks the first run as done, so the Home that starts is the one shown after the first
        // run.
        SettingsExt.setFirstSplash();
        return Robolectric.buildActivity(com.ralrefen.openlauncher.activity.Home.class,
                HomeTest.launcherIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    static List<View> cells(List<CellContainer> pages) {
        // Flattens every page's cells into one list, in page order and then each page's own cell
        // order, so a label can be found on any page.
        List<View> cells = new ArrayList<>();
        for (CellContainer page : pages) cells.addAll(page.getAllCells());
        return cells;
    }

    static View find(List<View> cells, String label) {
        for (View cell : cells) {
            // Every cell's tag must be an Item, or the cast throws. The first matching label wins,
            // and null means no cell has that label.
            if (label.equals(((Item) cell.getTag()).getLabel())) return cell;
        }
        return null;
    }

    /** The texts shown in view and the views inside it. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible adds nothing, and neither does anything inside it, so a
        // hidden badge does not count as shown text.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        // The loop condition guards the cast: a view that is not a ViewGroup never enters the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search: the view itself if it matches, else the first match among its
        // children in order, or null when none matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void appsFillDockAndDesktopWithoutGoneOnesAndATapStartsTheApp() {
        addApp("com.android.chrome", "Browser");
        addApp("org.example.alpha", "Alpha");
        addApp("org.example.gone", "Gone");
        for (com.ralrefen.openlauncher.core.interfaces.App a : Setup.appLoader().getApps()) {
            // The app is marked Gone in the database before Home starts, so the first layout must
            // leave it out.
            if (a.getPackageName().equals("org.example.gone")) {
                app.dbHelper.updateSate(Item.newAppItem(a), Definitions.ItemState.Gone);
            }
        }
        Home home = start();

        List<View> desktop = cells(home.desktop.getPages());
        // The browser package goes to the dock's first cell and not to the desktop.
        assertEquals("Browser", ((Item) home.dock.getAllCells().get(0).getTag()).getLabel());
        assertNull(find(desktop, "Browser"));
        assertNull(find(desktop, "Gone"));
        find(desktop, "Alpha").performClick();
        assertEquals(new ComponentName("org.example.alpha", "org.example.alpha.Main"),
                shadowOf(home).getNextStartedActivity().getComponent());
        // Started apps are recorded once each, the most recent first.
        home.dock.getAllCells().get(0).performClick();
        find(desktop, "Alpha").performClick();
        // The taps went Alpha, browser, Alpha, and the second Alpha tap moved Alpha ahead of the
        // browser without adding a second entry.
        assertEquals(Arrays.asList("org.example.alpha", "com.android.chrome"), app.dbHelper.getListRecent());
    }

    @Test
    public void longPressOpensThePopupWhoseEditRenamesAndKeepsTheNameAndIcon() {
        addApp("org.example.alpha", "Alpha");
        addApp("org.example.beta", "Beta");
        Home home = start();
        View alpha = find(cells(home.desktop.getPages()), "Alpha");

        assertTrue(alpha.performLongClick());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's edit entry opens an AlertDialog with a name field and a grid of installed
        // apps to take an icon from.
        popup.getContentView().findViewById(R.id.popup_window_search_item_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Mail");
        List<com.ralrefen.openlauncher.core.interfaces.App> apps = Setup.appLoader().getApps();
        // Finds beta's index in the app loader's list; the test relies on the grid's adapter
        // positions following that same order.
        int beta = 0;
        while (!apps.get(beta).getPackageName().equals("org.example.beta")) beta++;
        RecyclerView grid = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        // The dialog's grid has no real window, so it is measured and laid out by hand, 10000 px
        // tall, so the row at beta's position is bound and has a view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 10000);
        grid.findViewHolderForAdapterPosition(beta).itemView.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted after OK before the cell's text is read.
        ShadowLooper.idleMainLooper();

        assertTrue(texts(alpha).contains("Mail"));
        // A restarted Home shows the new name with the chosen app's icon.
        home.finish();
        Item mail = (Item) find(cells(start().desktop.getPages()), "Mail").getTag();
        // assertSame checks that the saved item holds beta's own icon provider object from the
        // loader.
        assertSame(apps.get(beta).getIconProvider(), mail.getIconProvider());
    }

    @Test
    public void anAppInstalledOrRemovedWhileHomeRunsAppearsOrGoes() {
        Home home = start();
        // The system's package broadcasts, sent through the app's context, reach the running Home.
        addApp("org.example.fresh", "Fresh");
        // The data URI names the package in the "package:" form that package broadcasts carry.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.fresh")));
        ShadowLooper.idleMainLooper();
        assertNotNull(find(cells(home.desktop.getPages()), "Fresh"));

        // The launch activity is removed from the shadow package manager first, so the loader no
        // longer finds the app when the removal broadcast arrives.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("org.example.fresh", "org.example.fresh.Main"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.fresh")));
        ShadowLooper.idleMainLooper();
        assertNull(find(cells(home.desktop.getPages()), "Fresh"));
    }

    @Test
    public void aFullPageOverflowsToANewPage() {
        // A 2 by 2 grid holds 4 cells per page.
        AppSettings.get().setDesktopColumnCount(2);
        AppSettings.get().setDesktopRowCount(2);
        for (int i = 0; i < 5; i++) addApp("org.example.app" + i, "App " + i);
        Home home = start();

        List<CellContainer> pages = home.desktop.getPages();
        int count = cells(pages).size();
        // Pages needed are the cell count divided by 4 and rounded up: 5 cells give (5 + 3) / 4 =
        // 2 pages. The count is taken from the layout, since it may include other items besides
        // the five apps.
        assertEquals((count + 3) / 4, pages.size());
        assertEquals(4, pages.get(0).getAllCells().size());
        Item last = (Item) pages.get(0).getAllCells().get(3).getTag();
        Item next = (Item) pages.get(1).getAllCells().get(0).getTag();
        // The fourth cell of page 0 is the grid's last spot, (1, 1), and the next item starts page
        // 1 at (0, 0), so the overflow begins a fresh page.
        assertEquals(1, last.getX());
        assertEquals(1, last.getY());
        assertEquals(0, next.getX());
        assertEquals(0, next.getY());
    }

    @Test
    public void notificationCountsShowOnTheirAppsBadge() {
        addApp("org.example.alpha", "Alpha");
        addApp("org.example.beta", "Beta");
        Home home = start();
        // Counts are keyed by package name, and invalidateCurrent redraws the current page so the
        // badge reflects the map.
        app.hashMapNotification.put("org.example.alpha", 3);
        home.invalidateCurrent();

        List<View> desktop = cells(home.desktop.getPages());
        assertTrue(texts(find(desktop, "Alpha")).contains("3"));
        // Beta has no count, so its cell shows only its label: exactly one text.
        assertEquals(1, texts(find(desktop, "Beta")).size());
        // An empty map removes every count, so after the redraw Alpha's badge text is gone.
        app.hashMapNotification = new HashMap<>();
        home.invalidateCurrent();
        assertFalse(texts(find(desktop, "Alpha")).contains("3"));
    }
}
