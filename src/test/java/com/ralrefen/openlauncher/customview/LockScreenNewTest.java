/*
 * Robolectric tests of the lock screen that OverlayService adds as a window. lockByScreenOff
 * starts the service, marks the device not interactive and sends the screen-off broadcast, then
 * finds the LockScreenNew view among the window manager's views. Tests then swipe up on its bottom
 * view to reach the code panel and drive the keyboard, the pattern view, the fingerprint sensor,
 * the phone call state and notifications. The public static helpers idle, touch, typePin and
 * drawPattern are also used by the app-lock and code-panel tests. The service field holds the
 * current test's service and is replaced when a test starts a second one.
 */
package com.ralrefen.openlauncher.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenNewTest {
    private final App app = App.get();
    private OverlayService service;

    /** Starts the overlay as Home does and turns the screen off; returns the lock screen added. */
    private LockScreenNew lockByScreenOff() {
        // Grants the overlay permission so the service is allowed to add windows.
        ShadowSettings.setCanDrawOverlays(true);
        // Runs create and then onStartCommand with flags 0 and start id 1, as for a started
        // service.
        service = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idles a full second so a lock screen added after a delay is already in the window list.
        idle(1000);
        LockScreenNew lock = lockWindow();
        if (lock == null) fail("no lock screen window");
        return lock;
    }

    private LockScreenNew lockWindow() {
        // Only views added through the service's window manager are searched.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof LockScreenNew) return (LockScreenNew) view;
        }
        return null;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void touch(View view, int action, float x, float y) {
        // Builds a single-pointer event at (x, y) in the view's own coordinates and dispatches it
        // straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    public static void typePin(View keyboard, String pin) {
        int[] keys = {R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll9};
        // c - '0' turns the digit into an index into keys, so "4321" presses ll4, ll3, ll2 and
        // ll1. A non-digit character would index outside the array.
        for (char c : pin.toCharArray()) keyboard.findViewById(keys[c - '0']).performClick();
        idle(300);
    }

    /** Drags through the dots with these ids (0 top left, 8 bottom right) on a 300 px grid. */
    public static void drawPattern(PatternLockView view, int... ids) {
        // A 300 px layout gives each dot a 100 px cell. Dot i sits in column i % 3 and row i / 3
        // and is touched at its centre, so dot 5 is at (250, 150).
        view.layout(0, 0, 300, 300);
        for (int i = 0; i < ids.length; i++) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, ids[i] % 3 * 100 + 50, ids[i] / 3 * 100 + 50);
        }
        // Lifting the finger ends the drag, so the view reports the finished pattern.
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    private void swipeUp(LockScreenNew lock) {
        // Drags 500 px upward on the bottom view, from y 1000 to y 500, which is the gesture that
        // unlocks or opens the code panel.
        touch(lock.viewBottom, MotionEvent.ACTION_DOWN, 10, 1000);
        touch(lock.viewBottom, MotionEvent.ACTION_MOVE, 10, 500);
        touch(lock.viewBottom, MotionEvent.ACTION_UP, 10, 500);
    }

    /** Locks with security on and this code and style, then swipes up to the code panel. */
    private LockScreenNew codePanel(String code, int style) {
        AppSettings.get().setPassCodeLockScreen(code);
        AppSettings.get().setSecurityLockScreenStyle(style);
        LockScreenNew lock = lockByScreenOff();
        swipeUp(lock);
        return lock;
    }

    private StatusBarNotification sbn(int id) {
        // Every notification uses channel "c", and the title differs by id.
        Notification notification = new Notification.Builder(app, "c").setContentTitle("Title " + id).build();
        // The id is the notification id, so two sbn(1) calls describe the same notification posted
        // twice.
        return new StatusBarNotification(app.getPackageName(), app.getPackageName(), id, null, 0, 0, notification, Process.myUserHandle(), null, 0);
    }

    @Test
    public void screenOffAddsTheLockScreenWithWallpaperStatusAndNotifications() {
        // Two different bitmaps let assertSame tell that the plain one goes to the background and
        // the blurred one to the blur layer.
        app.wallpaperBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        app.wallpaperBitmapBlur = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier");
        LockScreenNew lock = lockByScreenOff();
        // The battery level arrives after the lock screen is shown and must appear as "55%".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 55));
        idle(10);

        assertSame(app.wallpaperBitmap, ((BitmapDrawable) lock.ivBg.getDrawable()).getBitmap());
        assertSame(app.wallpaperBitmapBlur, ((BitmapDrawable) lock.ivBlur.getDrawable()).getBitmap());
        assertEquals("Carrier", lock.tvNetwork.getText().toString());
        assertEquals("55%", lock.tvBattery.getText().toString());
        // The home bar stays hidden while the screen is locked.
        assertEquals(View.GONE, service.homeBar.getVisibility());

        // Header (time and date) plus the notifications handed over; a repost replaces its copy.
        service.addNotification(sbn(1));
        service.addNotification(sbn(2));
        service.addNotification(sbn(1));
        // One header plus notifications 1 and 2 gives 3; the repost of 1 adds no row.
        assertEquals(3, lock.rcView.getAdapter().getItemCount());
        service.removeNotification(sbn(2));
        // Removing id 2 leaves the header and id 1.
        assertEquals(2, lock.rcView.getAdapter().getItemCount());

        // A ringing call hides the lock screen; back to idle shows it again.
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow passes the new call state to registered listeners, and visibility is checked
        // right away without idling.
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(View.GONE, lock.getVisibility());
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(View.VISIBLE, lock.getVisibility());
    }

    @Test
    public void destroyingTheServiceRemovesTheLockScreenAndItsCallListener() {
        lockByScreenOff();
        service.onDestroy();
        assertNull(lockWindow());
        // LISTEN_NONE shows that no phone-state events are listened for after the service is
        // destroyed.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());

        // A lock screen still waiting to be added stays away once the service is gone.
        service = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Only 10 ms pass, less than the second lockByScreenOff waits, and the service is
        // destroyed before the longer idle that follows.
        idle(10);
        service.onDestroy();
        idle(1000);
        assertNull(lockWindow());
    }

    @Test
    public void withSecurityOffTheSwipeUnlocksAndShowsTheHomeBar() {
        // With security off, one swipe unlocks without any code panel.
        AppSettings.get().setLockScreenSecurityEnable(false);
        LockScreenNew lock = lockByScreenOff();
        swipeUp(lock);
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(View.VISIBLE, service.homeBar.getVisibility());
    }

    @Test
    public void aWrongPinShowsTheMessageAndStaysLocked() {
        // Style 0 selects the PIN keyboard, as the next two asserts check.
        LockScreenNew lock = codePanel("1234", 0);
        assertEquals(View.VISIBLE, lock.keyboard.getVisibility());
        assertEquals(View.GONE, lock.patternLockView.getVisibility());

        typePin(lock.keyboard, "4321");
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(app.getString(R.string.security_pin_incorrect), lock.tvMsg.getText().toString());
        typePin(lock.keyboard, "1234");
        assertEquals(View.GONE, lock.getVisibility());
    }

    @Test
    public void thePatternUnlocksOnlyInTheSavedOrder() {
        LockScreenNew lock = codePanel("0125", 1);
        assertEquals(View.VISIBLE, lock.patternLockView.getVisibility());

        // The same four dots in a different order must fail, so the order is part of the match.
        drawPattern(lock.patternLockView, 2, 1, 0, 5);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(app.getString(R.string.security_pattern_incorrect), lock.tvMsg.getText().toString());
        drawPattern(lock.patternLockView, 0, 1, 2, 5);
        assertEquals(View.GONE, lock.getVisibility());
    }

    @Test
    public void theFingerprintStyleUnlocksThroughTheSensor() {
        // With no finger enrolled the swipe leaves the screen locked.
        LockScreenNew lock = codePanel("", 2);
        assertEquals(View.VISIBLE, lock.getVisibility());

        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // Enrolment and the permission are set only after the first swipe. The second swipe then
        // shows the finger icon, but the screen stays locked until the sensor succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        swipeUp(lock);
        assertEquals(View.VISIBLE, lock.ivFinger.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());

        sensor.authenticationSucceeds();
        assertEquals(View.GONE, lock.getVisibility());
    }
}
