/*
 * Walks the lock-screen settings through a whole PIN setup and then a pattern setup. The settings
 * rows start the PIN and pattern activities; each is rebuilt from the intent that was captured, so
 * it receives exactly what the settings screen sent. Each secret is saved with its style only
 * after a matching confirmation and a tap on Done: PIN gives 0 and pattern gives 1. A final pause
 * and resume of the settings screen shows that its checkboxes follow the saved style.
 */
package com.ralrefen.openlauncher.activity.settings;

import static com.ralrefen.openlauncher.customview.LockScreenNewTest.drawPattern;
import static com.ralrefen.openlauncher.customview.LockScreenNewTest.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.core.activity.SettingsPINActivity;
import com.ralrefen.openlauncher.core.activity.SettingsPatternActivity;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsLockScreenTest {

    @Test
    public void pinAndPatternAreConfirmedThenSavedWithTheirStyle() {
        // The controller is kept so the settings screen can later be paused and resumed like a
        // return from another screen.
        ActivityController<SettingsLockScreen> controller = Robolectric.buildActivity(SettingsLockScreen.class).setup();
        SettingsLockScreen settings = controller.get();
        // Tapping the enable row turns the lock screen off, as the saved flag shows.
        settings.findViewById(R.id.activity_settings_lock_screen_enable).performClick();
        assertFalse(AppSettings.get().isLockScreenEnable());

        settings.findViewById(R.id.activity_settings_lock_screen_pin).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsPINActivity.class.getName(), next.getComponent().getClassName());
        // The PIN activity is built from the captured intent rather than started fresh, so any
        // extras the settings screen added carry over.
        SettingsPINActivity pin = Robolectric.buildActivity(SettingsPINActivity.class, next).setup().get();
        View keyboard = pin.findViewById(R.id.activity_settings_pin_keyboard);
        View done = pin.findViewById(R.id.activity_settings_pin_btDone);
        typePin(keyboard, "1234");
        // A different second PIN keeps Done disabled; the third entry still matches the first, so
        // a mismatch does not replace the PIN awaiting confirmation.
        typePin(keyboard, "9999");
        assertFalse(done.isEnabled());
        typePin(keyboard, "1234");
        // The confirmed PIN is not shown on screen.
        assertFalse(((TextView) pin.findViewById(R.id.activity_settings_pin_tvMsg)).getText().toString().contains("1234"));
        // Done saves the PIN with style 0 and closes the PIN screen.
        done.performClick();
        assertEquals("1234", AppSettings.get().getPassCodeLockScreen());
        assertEquals(0, AppSettings.get().getSecurityLockScreenStyle());
        assertTrue(pin.isFinishing());

        settings.findViewById(R.id.activity_settings_lock_screen_pattern).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        SettingsPatternActivity pattern = Robolectric.buildActivity(SettingsPatternActivity.class, next).setup().get();
        PatternLockView patternView = pattern.findViewById(R.id.activity_settings_pattern_patternLockView);
        // The same pattern drawn twice confirms it; Done then stores the cell indices, 0, 1, 2, 5
        // becoming "0125", with style 1.
        drawPattern(patternView, 0, 1, 2, 5);
        drawPattern(patternView, 0, 1, 2, 5);
        pattern.findViewById(R.id.activity_settings_pattern_btDone).performClick();
        assertEquals("0125", AppSettings.get().getPassCodeLockScreen());
        assertEquals(1, AppSettings.get().getSecurityLockScreenStyle());

        // Pausing and resuming lets the settings screen reread the saved style: the pattern box is
        // ticked and the PIN box is cleared.
        controller.pause().resume();
        assertTrue(((CompoundButton) settings.findViewById(R.id.activity_settings_lock_screen_pattern_cb)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.activity_settings_lock_screen_pin_cb)).isChecked());
    }
}
