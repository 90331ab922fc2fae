/*
 * Exercises OverlayService under Robolectric, with overlay permission and setEnableAnnoying(true)
 * applied before each test creates a fresh service. Intents go through start, which calls
 * onStartCommand, advances the main looper so delayed window adds run, and returns every view the
 * shadow window manager holds. The tests cover the default launch with its five windows and the
 * top strip's pull gestures, self-stop without permission, the window each action adds, the limit
 * of three default-launcher requests, and the tick event. start and find are shared with the other
 * service tests in this package.
 */
package com.ralrefen.openlauncher.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.customview.DefaultLauncherHelp;
import com.ralrefen.openlauncher.customview.DefaultLauncherHelpExt;
import com.ralrefen.openlauncher.customview.DialogRequestDefault;
import com.ralrefen.openlauncher.customview.DialogText;
import com.ralrefen.openlauncher.customview.HomeBarNew;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.manager.EventBusEventItem;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    /**
     * A new service is created in setUp for every test, but within one test all start calls hit
     * the same instance.
     */
    private OverlayService service;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        AppSettings.get().setEnableAnnoying(true);
        service = Robolectric.buildService(OverlayService.class).create().get();
    }

    /** Starts the service with intent, lets the delayed adds run and returns the windows. */
    static List<View> start(OverlayService service, Intent intent, int seconds) {
        // Flags are 0 and startId is 1 on every call. The returned list holds every window still
        // added, including those from earlier calls on the same service.
        service.onStartCommand(intent, 0, 1);
        // idleFor runs posted and delayed work up to that much fake clock time. Callers pass 1 to
        // 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static <T> T find(List<View> views, Class<T> type) {
        // Returns the first view that is an instance of type, subclasses included, or null when
        // none is.
        for (View view : views) if (type.isInstance(view)) return type.cast(view);
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time is 0 and event time is now. The event goes straight to dispatchTouchEvent,
        // bypassing window input routing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void startWithoutActionDrawsNotchStripCentersAndHomeBar() {
        // Both settings are applied before start because the alpha checks at the end depend on
        // them.
        AppSettings.get().setFirstShowHomeBar(false);
        AppSettings.get().sethomeBarTimeShow(2);
        List<View> views = start(service, new Intent(), 2);
        // Five windows: by the test name, the notch, the strip, the two centers and the home bar.
        assertEquals(5, views.size());
        View strip = null;
        // An exact class match excludes subclasses such as the centers and HomeBarNew. If more
        // than one plain View existed, the last would win.
        for (View view : views) if (view.getClass() == View.class) strip = view;
        ControlCenter controlCenter = find(views, ControlCenter.class);
        NotificationCenter notificationCenter = find(views, NotificationCenter.class);
        assertNotNull(find(views, HomeBarNew.class));
        assertEquals(View.INVISIBLE, controlCenter.getVisibility());
        // Hidden and shifted up by its full height, so a translation of 0 later means fully open.
        assertEquals(-controlCenter.getHeight(), controlCenter.getTranslationY(), 0);

        // Pulling on the left half brings the notification center, on the right half the control center.
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() / 4f, 5);
        // An x of a quarter of the width is in the left half, and the finger is pulled 295 pixels
        // down.
        touch(strip, MotionEvent.ACTION_MOVE, strip.getWidth() / 4f, 300);
        assertEquals(View.VISIBLE, notificationCenter.getVisibility());
        assertEquals(View.INVISIBLE, controlCenter.getVisibility());
        // An x of three quarters of the width is in the right half.
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() * 3 / 4f, 5);
        touch(strip, MotionEvent.ACTION_MOVE, strip.getWidth() * 3 / 4f, 300);
        assertEquals(View.VISIBLE, controlCenter.getVisibility());
        // Each pull is judged on its own: after a deep pull, a normal pull released where it ends opens.
        touch(strip, MotionEvent.ACTION_MOVE, strip.getWidth() * 3 / 4f, 1400);
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() * 3 / 4f, 1400);
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() * 3 / 4f, 5);
        touch(strip, MotionEvent.ACTION_MOVE, strip.getWidth() * 3 / 4f, 300);
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() * 3 / 4f, 300);
        // One second of looper time lets the opening animation finish before translationY is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, controlCenter.getTranslationY(), 0);

        // homeBarTimeShow 2: the bar is shown, then hidden after 10 s.
        assertEquals(1f, service.homeBar.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0f, service.homeBar.getAlpha(), 0);

        boolean screenReceiver = false;
        // Looks for any receiver whose filter holds both screen-off and battery-changed. The |=
        // keeps a match once one is found.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            screenReceiver |= wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED);
        }
        assertTrue(screenReceiver);
    }

    @Test
    public void withoutOverlayPermissionServiceStopsItself() {
        // Permission is withdrawn after setUp created the service, so onStartCommand sees it
        // missing, adds no window and records stopSelf.
        ShadowSettings.setCanDrawOverlays(false);
        assertTrue(start(service, new Intent(), 2).isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void eachActionDrawsItsOverlay() {
        assertNotNull(find(start(service, new Intent(OverlayService.ACION_DRAW_HOME_BAR), 1), HomeBarNew.class));
        List<View> views = start(service, new Intent(OverlayService.ACION_DRAW_CONTROL_CENTER), 2);
        assertNotNull(find(views, ControlCenter.class));
        assertNotNull(find(views, NotificationCenter.class));
        // All earlier actions went to the same service, yet the window count is 5, the same as
        // after the default launch.
        assertEquals(5, start(service, new Intent(OverlayService.ACION_DRAW_TAI_THO), 1).size());
        // This action is given three seconds of idle time, more than the others.
        assertNotNull(find(start(service, new Intent(OverlayService.ACION_REQUEST_DEFAULT_LAUNCHER), 3), DialogRequestDefault.class));

        // The title and msg extras fill the DialogText. By then the default-launcher dialog from
        // the previous action must be gone.
        Intent write = new Intent(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
        write.putExtra("title", "T").putExtra("msg", "M");
        views = start(service, write, 1);
        assertNull(find(views, DialogRequestDefault.class));
        TextView title = find(views, DialogText.class).findViewById(com.iphone.ios13.launcherios13.R.id.dialog_text_tvTitle);
        assertEquals("T", title.getText().toString());

        assertNotNull(find(start(service, new Intent(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP), 1), DefaultLauncherHelp.class));
        // Each of these actions must show DefaultLauncherHelpExt and leave no plain
        // DefaultLauncherHelp. The action string labels any failing assertion.
        for (String action : new String[]{OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP1,
                OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP2, OverlayService.ACION_SHOW_ACCESSIBILITY_HELP}) {
            views = start(service, new Intent(action), 1);
            assertNotNull(action, find(views, DefaultLauncherHelpExt.class));
            assertNull(action, find(views, DefaultLauncherHelp.class));
        }

        // Removing all ext windows takes the DialogText away and brings the count back to five.
        views = start(service, new Intent(OverlayService.ACION_REMOVE_ALL_EXT), 1);
        assertNull(find(views, DialogText.class));
        assertEquals(5, views.size());
    }

    @Test
    public void requestDefaultLauncherIsShownAtMostThreeTimes() {
        // Screen off: the 10-second tick does not run the default-launcher check, which resets the count.
        shadowOf((PowerManager) service.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // Three requests each show the dialog. The fourth shows nothing, and the stored count
        // stays at 3.
        for (int i = 0; i < 3; i++) {
            assertNotNull(find(start(service, new Intent(OverlayService.ACION_REQUEST_DEFAULT_LAUNCHER), 3), DialogRequestDefault.class));
        }
        assertNull(find(start(service, new Intent(OverlayService.ACION_REQUEST_DEFAULT_LAUNCHER), 3), DialogRequestDefault.class));
        assertEquals(3, AppSettings.get().countDialogDefaultRequest());
    }

    @Test
    public void tickRunsTheDefaultLauncherCheck() {
        // One request is counted first, so the reset to 0 is visible.
        AppSettings.get().addDialogDefaultRequest();
        // This app is the default home app, so the check resets the request count.
        EventBus.getDefault().post(new EventBusEventItem("action_tik_tok"));
        assertEquals(0, AppSettings.get().countDialogDefaultRequest());
    }
}
