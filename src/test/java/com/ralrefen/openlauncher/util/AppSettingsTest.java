package com.ralrefen.openlauncher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void valuesSurviveARestart() throws Exception {
        AppSettings.get().setDesktopColumnCount(6);
        AppSettings.get().setEnableHomeBar(false);
        AppSettings.get().setPassAppLock("1379");

        // A new process: no settings object and no preferences cached in memory.
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);

        assertEquals(6, AppSettings.get().getDesktopColumnCount());
        assertFalse(AppSettings.get().isEnableHomeBar());
        assertEquals("1379", AppSettings.get().getPassAppLock());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void iconSizeInPixelsFollowsThePercentOfTheTheme() {
        AppSettings s = AppSettings.get();
        // Unset percent: 118 for the iOS theme (0 with the shipped "ios" priority), else 123.
        assertEquals(Math.round(48 * 1.18f * 3), s.getIconSize());
        s.setTheme(1);
        assertEquals(Math.round(48 * 1.23f * 3), s.getDockIconSize());
        s.setPercentIconSize(100);
        assertEquals(144, s.getIconSize());
    }
}
