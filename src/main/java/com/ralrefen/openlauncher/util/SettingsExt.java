package com.ralrefen.openlauncher.util;

import com.alnolor.base.utils.Settings;

/**
 * Launcher flags kept beside the base Settings, in the same preferences.
 */
public class SettingsExt extends Settings {
    private static final String KEY_FIRST_SPLASH = "pref_key_first_splash";

    /** Marks the first-run screens (permissions, theme) as done. */
    public static void setFirstSplash() {
        put(KEY_FIRST_SPLASH, true);
    }

    /** True once setFirstSplash() has run; until then Home shows the first-run screens. */
    public static boolean isFirstSplash() {
        return get(KEY_FIRST_SPLASH, false);
    }
}
