/*
 * Checks, under Robolectric, what upward drags on HomeBarNew's handles do. Without
 * AccessibilityServiceExt connected, a drag starts the overlay service with a "style" 2 request,
 * and replaying that request yields a DialogText window. Once the service is connected, the left
 * and right handles record the recents and back global actions in drag order. Unbinding then
 * leaves the static instance null. A second test shows that a new touch on the middle handle
 * during its spring-back can still send the user home.
 */
package com.ralrefen.openlauncher.service;

import static com.ralrefen.openlauncher.customview.LockScreenNewTest.idle;
import static com.ralrefen.openlauncher.customview.LockScreenNewTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.openlauncher.customview.DialogText;
import com.ralrefen.openlauncher.customview.HomeBarNew;
import com.iphone.ios13.launcherios13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeBarAccessibilityTest {

    /** Drags the handle up well past 7 times home_bar_margin_bottom_top. */
    private static void dragUp(View handle) {
        // The finger goes down at y 10 and moves to y -200, a 210-pixel rise. No ACTION_UP
        // follows, so each drag depends on the handle acting during the move.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, -200, 0));
    }

    @Test
    public void sideHandlesAskForTheServiceThenGoRecentsAndBack() {
        // Overlay permission is granted so the OverlayService built next can add windows. That
        // service is also the context HomeBarNew is built with.
        ShadowSettings.setCanDrawOverlays(true);
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        HomeBarNew homeBar = new HomeBarNew(overlay);

        // Without the accessibility service the bar asks for it through the DialogText overlay.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        dragUp(homeBar.findViewById(R.id.view_home_bar_rl0));
        // Started services were cleared just before the drag, so this returns the request the drag
        // itself made.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The default of 1 means a missing extra fails the check instead of passing.
        assertEquals(2, request.getIntExtra("style", 1));
        // The recorded intent is fed into the same overlay through OverlayServiceTest.start, which
        // runs its delayed adds for one second. A DialogText must be among the windows.
        assertNotNull(OverlayServiceTest.find(OverlayServiceTest.start(overlay, request, 1), DialogText.class));

        AccessibilityServiceExt service = Robolectric.buildService(AccessibilityServiceExt.class).create().get();
        // onServiceConnected is called directly on the built service. Only then are the same
        // handles dragged again.
        service.onServiceConnected();
        dragUp(homeBar.findViewById(R.id.view_home_bar_rl0));
        // Two drags, so the recorded global actions must be exactly these two, in this order.
        dragUp(homeBar.findViewById(R.id.view_home_bar_rl2));
        // Style 0: the left handle shows recent apps, the right handle goes back.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());

        // onUnbind must leave AccessibilityServiceExt.instance null, so the static field does not
        // carry into other tests.
        service.onUnbind(new Intent());
        assertNull(AccessibilityServiceExt.instance);
    }

    @Test
    public void theMiddleHandleGoesHomeWhenTouchedAgainDuringItsSpringBack() {
        // A real Activity hosts the bar here, so the home intent shows up as an activity it
        // started.
        Activity activity = Robolectric.setupActivity(Activity.class);
        HomeBarNew homeBar = new HomeBarNew(activity);
        activity.setContentView(homeBar);
        View middle = homeBar.findViewById(R.id.view_home_bar_rl1);
        // First gesture: a 5-pixel rise and a release, which starts the spring-back that the
        // second touch interrupts.
        touch(middle, MotionEvent.ACTION_DOWN, 10, 10);
        touch(middle, MotionEvent.ACTION_MOVE, 10, 5);
        touch(middle, MotionEvent.ACTION_UP, 10, 5);
        // The second touch lands before the first spring-back ends.
        touch(middle, MotionEvent.ACTION_DOWN, 10, 10);
        // The looper runs for 1000 ms while the second touch is held down, before the long
        // 210-pixel move.
        idle(1000);
        touch(middle, MotionEvent.ACTION_MOVE, 10, -200);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
