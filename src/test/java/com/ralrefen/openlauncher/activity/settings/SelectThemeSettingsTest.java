/*
 * Opens the theme picker from the settings row as a settings-mode launch. Pressing start with the
 * fullscreen box toggled saves theme 0, an icon size of 118 percent and fullscreen on. It also
 * asks for a restart and closes the picker.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeSettingsTest {

    @Test
    public void themeInSettingsModeSavesAndAsksForRestart() {
        // Fullscreen starts off, so the single click on the box below turns it on.
        AppSettings.get().setDesktopFullscreen(false);
        SettingsActivityNew settings = Robolectric.buildActivity(SettingsActivityNew.class).setup().get();
        settings.findViewById(R.id.activity_settings_theme).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        SelectThemeActivity theme = Robolectric.buildActivity(SelectThemeActivity.class, intent).setup().get();
        theme.findViewById(R.id.activity_select_theme_cbFullscreen).performClick();
        theme.findViewById(R.id.tvStart).performClick();

        assertEquals(0, AppSettings.get().getTheme());
        assertEquals(118, AppSettings.get().getPercentIconSize());
        assertTrue(AppSettings.get().isDesktopFullscreen());
        assertTrue(AppSettings.get().getAppRestartRequired());
        // In settings mode, the picker finishes itself instead of leading on to Home as it does on
        // first run.
        assertTrue(theme.isFinishing());
    }
}
