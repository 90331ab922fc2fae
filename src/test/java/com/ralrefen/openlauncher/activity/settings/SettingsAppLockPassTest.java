package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppLockPassTest {
    private static final int[] KEYS = {R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll9};

    /** Taps the digits on the PIN pad and lets its short delay pass. */
    public static void typePin(View keyboard, String pin) {
        for (char c : pin.toCharArray()) keyboard.findViewById(KEYS[c - '0']).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Drags a finger over the dots of the pattern view, given by id (0 top left .. 8 bottom right). */
    public static void drawPattern(PatternLockView view, int... dots) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * (dots[i] % 3), 50 + 100 * (dots[i] / 3), 0));
        }
    }

    @Test
    public void pinEnteredTwiceIsSaved() {
        SettingsAppLockPass activity = Robolectric.buildActivity(SettingsAppLockPass.class).setup().get();
        typePin(activity.keyBoardPIN, "1234");
        assertEquals(-1, AppSettings.get().getStyleAppLock());
        typePin(activity.keyBoardPIN, "1234");

        assertEquals("1234", AppSettings.get().getPassAppLock());
        assertEquals(0, AppSettings.get().getStyleAppLock());
        activity.btDone.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternMismatchSavesNothingAndTheMatchSavesStylePattern() {
        SettingsAppLockPass activity = Robolectric.buildActivity(SettingsAppLockPass.class).setup().get();
        activity.tvChange.performClick();
        assertEquals(View.VISIBLE, activity.patternLockView.getVisibility());

        drawPattern(activity.patternLockView, 0, 1, 2, 5);
        drawPattern(activity.patternLockView, 0, 3, 6);
        assertEquals("", AppSettings.get().getPassAppLock());
        assertFalse(activity.btDone.isEnabled());

        drawPattern(activity.patternLockView, 0, 1, 2, 5);
        assertEquals("0125", AppSettings.get().getPassAppLock());
        assertEquals(1, AppSettings.get().getStyleAppLock());
        assertTrue(activity.btDone.isEnabled());
    }
}
