package com.ralrefen.openlauncher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
