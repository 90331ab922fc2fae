/*
 * Tests the LockScreenCode panel on its own. With the lock-screen code and style saved in
 * AppSettings, refreshView binds a LockScreenCodeAction whose unLock and onBack calls are counted
 * in calls, so each assert can check how often the panel called back. Style 1 shows the pattern
 * view and hides the keyboard, and style 2 shows the fingerprint icon.
 */
package com.ralrefen.openlauncher.customview;

import static com.ralrefen.openlauncher.customview.LockScreenNewTest.drawPattern;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenCodeTest {

    @Test
    public void thePanelUnlocksOnlyWithTheSavedPatternAndHasABackAction() {
        AppSettings.get().setPassCodeLockScreen("0125");
        AppSettings.get().setSecurityLockScreenStyle(1);
        // calls[0] counts unLock and calls[1] counts onBack.
        final int[] calls = new int[2];
        LockScreenCode code = new LockScreenCode(App.get());
        LockScreenCodeAction action = new LockScreenCodeAction() {
            @Override
            public void unLock() {
                calls[0]++;
            }

            @Override
            public void onBack() {
                calls[1]++;
            }
        };
        code.refreshView(action, false);
        assertEquals(View.VISIBLE, code.patternLockView.getVisibility());
        assertEquals(View.GONE, code.keyboard.getVisibility());

        // Dots 3, 4, 5 are not the saved 0, 1, 2, 5, so the incorrect message appears and unLock
        // is not called.
        drawPattern(code.patternLockView, 3, 4, 5);
        assertEquals(App.get().getString(R.string.security_pattern_incorrect), code.tvMsg.getText().toString());
        assertEquals(0, calls[0]);
        drawPattern(code.patternLockView, 0, 1, 2, 5);
        assertEquals(1, calls[0]);
        code.tvBack.performClick();
        assertEquals(1, calls[1]);

        // The fingerprint style with no enrolled finger does not unlock.
        AppSettings.get().setSecurityLockScreenStyle(2);
        // The same panel and action are refreshed for style 2, so a rise in calls[0] could only
        // come from this refresh.
        code.refreshView(action, true);
        assertEquals(View.VISIBLE, code.ivFinger.getVisibility());
        assertEquals(1, calls[0]);
    }
}
