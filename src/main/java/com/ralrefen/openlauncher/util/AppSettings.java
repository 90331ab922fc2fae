/*
 * Reads and writes the launcher's settings through a handful of private typed helpers, each of
 * which turns a string-resource id into its key and calls SharedPreferences. Public accessors pair
 * a fixed key with its default value, and getInt stays public so that other code can read any int
 * key with its own default. A few values are derived or counted rather than stored as set: the
 * icon pixel size, the default icon percentage and the default-request counter. get() keeps a
 * single instance for each App object.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;

/**
 * The launcher's settings, kept in the app's default SharedPreferences under keys that are string
 * resources (R.string.pref_key__*). Defaults are the values the reset dialog of
 * SettingsActivityNew writes. Every write is committed at once, because the settings screens end
 * the process with System.exit right after writing.
 */
public class AppSettings {
    // Icon edge in dp at 100%; getPercentIconSize scales it.
    private static final int ICON_SIZE_BASE_DP = 48;

    /**
     * Rebuilt by get() when App.get() returns a different object, so it never keeps an earlier
     * application's context.
     */
    private static AppSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    /**
     * Package-private; the rest of the launcher is meant to go through get().
     */
    AppSettings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Not synchronized, so two threads that both see a stale instance may each build one; both
     * read the same default preferences file.
     */
    public static AppSettings get() {
        // One store per application object; a new App (a restarted process) gets a new one.
        if (instance == null || instance.context != App.get()) {
            instance = new AppSettings(App.get());
        }
        return instance;
    }

    /**
     * The key is resolved from the resource on each call, so renaming a pref_key string resource
     * moves every stored value to a new key.
     */
    public int getInt(int resId, int def) {
        return prefs.getInt(context.getString(resId), def);
    }

    private void setInt(int resId, int value) {
        // commit writes synchronously and blocks the calling thread until the file is written.
        prefs.edit().putInt(context.getString(resId), value).commit();
    }

    private boolean getBool(int resId, boolean def) {
        return prefs.getBoolean(context.getString(resId), def);
    }

    private void setBool(int resId, boolean value) {
        prefs.edit().putBoolean(context.getString(resId), value).commit();
    }

    private String getString(int resId, String def) {
        return prefs.getString(context.getString(resId), def);
    }

    private void setString(int resId, String value) {
        prefs.edit().putString(context.getString(resId), value).commit();
    }

    // Desktop

    public int getDesktopColumnCount() {
        return getInt(R.string.pref_key__desktop_columns, 4);
    }

    public void setDesktopColumnCount(int value) {
        setInt(R.string.pref_key__desktop_columns, value);
    }

    // App.onCreate writes 6 or 5 by screen ratio on first start, as the reset dialog does.
    public int getDesktopRowCount() {
        return getInt(R.string.pref_key__desktop_rows, 5);
    }

    public void setDesktopRowCount(int value) {
        setInt(R.string.pref_key__desktop_rows, value);
    }

    public boolean isDesktopShowIndicator() {
        return getBool(R.string.pref_key__desktop_show_indicator, true);
    }

    public void setDesktopShowIndicator(boolean value) {
        setBool(R.string.pref_key__desktop_show_indicator, value);
    }

    public boolean isDesktopShowLabel() {
        return getBool(R.string.pref_key__desktop_show_label, true);
    }

    public void setDesktopShowLabel(boolean value) {
        setBool(R.string.pref_key__desktop_show_label, value);
    }

    public int getDesktopColor() {
        // 0 is the stored default for the desktop color.
        return getInt(R.string.pref_key__desktop_color, 0);
    }

    public void setDesktopColor(int value) {
        setInt(R.string.pref_key__desktop_color, value);
    }

    public boolean isDesktopFullscreen() {
        return getBool(R.string.pref_key__desktop_fullscreen, true);
    }

    public void setDesktopFullscreen(boolean value) {
        setBool(R.string.pref_key__desktop_fullscreen, value);
    }

    public int getDesktopEffect() {
        // 0 is the default desktop effect.
        return getInt(R.string.pref_key__desktop_effect, 0);
    }

    public void setDesktopEffect(int value) {
        setInt(R.string.pref_key__desktop_effect, value);
    }

    public void setDesktopLock(boolean value) {
        setBool(R.string.pref_key__desktop_lock, value);
    }

    public void setDesktopPageCurrent(int value) {
        setInt(R.string.pref_key__desktop_page_current, value);
    }

    public void setFirstAddDock(boolean value) {
        setBool(R.string.pref_key__first_add_dock, value);
    }

    // Home shows its swipe help until goneSwipeHelp() turns this off.
    public boolean isHelpSwipe() {
        return getBool(R.string.pref_key__help_swipe, true);
    }

    public void setHelpSwipe(boolean value) {
        setBool(R.string.pref_key__help_swipe, value);
    }

    public void setFirstCategoryApps(boolean value) {
        setBool(R.string.pref_key__first_category_apps, value);
    }

    public boolean isEnableSearchContacts() {
        return getBool(R.string.pref_key__enable_search_contacts, true);
    }

    public void setEnableSearchContacts(boolean value) {
        setBool(R.string.pref_key__enable_search_contacts, value);
    }

    public void setToastPopupAppItem(int value) {
        setInt(R.string.pref_key__toast_popup_app_item, value);
    }

    public void setVitLoKhiInit(boolean value) {
        setBool(R.string.pref_key__vit_lo_khi_init, value);
    }

    public boolean isDarkWallpaper() {
        return getBool(R.string.pref_key__dark_wallpaper, false);
    }

    public void darkWallpaper(boolean value) {
        setBool(R.string.pref_key__dark_wallpaper, value);
    }

    public int getSafeInsetTop() {
        // Only read here; 0 until something else writes the key.
        return getInt(R.string.pref_key__safe_inset_top, 0);
    }

    // Dock

    public boolean getDockEnable() {
        return getBool(R.string.pref_key__dock_enable, true);
    }

    public void setDockEnable(boolean value) {
        setBool(R.string.pref_key__dock_enable, value);
    }

    public int getDockSize() {
        // Four slots in the dock by default.
        return getInt(R.string.pref_key__dock_size, 4);
    }

    public void setDockSize(int value) {
        setInt(R.string.pref_key__dock_size, value);
    }

    public boolean isDockShowLabel() {
        return getBool(R.string.pref_key__dock_show_label, false);
    }

    public void setDockShowLabel(boolean value) {
        setBool(R.string.pref_key__dock_show_label, value);
    }

    public int getDockColor() {
        // The default color is read from the color resource each time, so it follows resource
        // changes until a value is saved.
        return getInt(R.string.pref_key__dock_color,
                ContextCompat.getColor(context, R.color.default_background_dock));
    }

    public void setDockColor(int value) {
        setInt(R.string.pref_key__dock_color, value);
    }

    // Icons and theme

    // 118 for the iOS look, 123 otherwise, as the reset dialog and SelectThemeActivity write.
    public int getPercentIconSize() {
        return getInt(R.string.pref_key__percent_icon_size, App.get().isIOS() ? 118 : 123);
    }

    public void setPercentIconSize(int value) {
        setInt(R.string.pref_key__percent_icon_size, value);
    }

    /** Icon edge in pixels: ICON_SIZE_BASE_DP scaled by getPercentIconSize. */
    public int getIconSize() {
        // Example: at 118% the edge is 48 × 118 / 100 = 56.64 dp, and at density 3.0 that is
        // 169.92, which rounds to 170 px.
        float dp = ICON_SIZE_BASE_DP * getPercentIconSize() / 100f;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Dock icons have the desktop icons' size. */
    public int getDockIconSize() {
        // Reads getPercentIconSize each time, so a changed percentage applies to dock and desktop
        // together.
        return getIconSize();
    }

    public int getTheme() {
        // 0 is the default theme.
        return getInt(R.string.pref_key__theme, 0);
    }

    public void setTheme(int value) {
        setInt(R.string.pref_key__theme, value);
    }

    public boolean getAppRestartRequired() {
        // false until something sets it.
        return getBool(R.string.pref_key__app_restart_required, false);
    }

    public void setAppRestartRequired(boolean value) {
        setBool(R.string.pref_key__app_restart_required, value);
    }

    public boolean checkTutorialGONE() {
        // The tutorial counts as not yet hidden (false) until addTutorialGONE sets the flag.
        return getBool(R.string.pref_key__tutorial_gone, false);
    }

    public void addTutorialGONE() {
        setBool(R.string.pref_key__tutorial_gone, true);
    }

    // Default-launcher request dialog: how many times it was shown

    public int countDialogDefaultRequest() {
        return getInt(R.string.pref_key__dialog_default_request, 0);
    }

    public void addDialogDefaultRequest() {
        // Read then write: a count of 2 becomes 3. Two calls racing between the read and the write
        // can both write the same value.
        setInt(R.string.pref_key__dialog_default_request, countDialogDefaultRequest() + 1);
    }

    public void resetDialogDefaultRequest() {
        setInt(R.string.pref_key__dialog_default_request, 0);
    }

    // Lock screen

    public boolean isLockScreenEnable() {
        return getBool(R.string.pref_key__lock_screen_enable, true);
    }

    public void setLockScreenEnable(boolean value) {
        setBool(R.string.pref_key__lock_screen_enable, value);
    }

    public boolean isLockScreenSecurityEnable() {
        return getBool(R.string.pref_key__lock_screen_security_enable, true);
    }

    public void setLockScreenSecurityEnable(boolean value) {
        setBool(R.string.pref_key__lock_screen_security_enable, value);
    }

    public int getSecurityLockScreenStyle() {
        // -1 is the value when no lock-screen style is stored.
        return getInt(R.string.pref_key__security_lock_screen_style, -1);
    }

    public void setSecurityLockScreenStyle(int value) {
        setInt(R.string.pref_key__security_lock_screen_style, value);
    }

    public String getPassCodeLockScreen() {
        // The empty string is returned when no lock-screen passcode is stored.
        return getString(R.string.pref_key__pass_code_lock_screen, "");
    }

    public void setPassCodeLockScreen(String value) {
        setString(R.string.pref_key__pass_code_lock_screen, value);
    }

    // App lock

    // -1: no app lock set up.
    public int getStyleAppLock() {
        return getInt(R.string.pref_key__style_app_lock, -1);
    }

    public void setStyleAppLock(int value) {
        setInt(R.string.pref_key__style_app_lock, value);
    }

    public String getPassAppLock() {
        return getString(R.string.pref_key__pass_app_lock, "");
    }

    public void setPassAppLock(String value) {
        setString(R.string.pref_key__pass_app_lock, value);
    }

    public void setAppLockUsingFingerprint(int value) {
        setInt(R.string.pref_key__app_lock_using_fingerprint, value);
    }

    public boolean showAppLockSlideMenu() {
        return getBool(R.string.pref_key__show_app_lock_slide_menu, true);
    }

    public void setShowAppLockSlideMenu(boolean value) {
        setBool(R.string.pref_key__show_app_lock_slide_menu, value);
    }

    // Overlays: notch, control center, notification center, search bar

    public boolean isEnableAnnoying() {
        // Off (false) by default, unlike the other overlays below, which default to on.
        return getBool(R.string.pref_key__enable_annoying, false);
    }

    public void setEnableAnnoying(boolean value) {
        setBool(R.string.pref_key__enable_annoying, value);
    }

    public boolean isEnableControlCenter() {
        return getBool(R.string.pref_key__enable_control_center, true);
    }

    public void setEnableControlCenter(boolean value) {
        setBool(R.string.pref_key__enable_control_center, value);
    }

    public boolean isEnableNotificationCenter() {
        return getBool(R.string.pref_key__enable_notification_center, true);
    }

    public void setEnableNotificationCenter(boolean value) {
        setBool(R.string.pref_key__enable_notification_center, value);
    }

    public boolean isEnableSearchBar() {
        return getBool(R.string.pref_key__enable_search_bar, true);
    }

    public void setEnableSearchBar(boolean value) {
        setBool(R.string.pref_key__enable_search_bar, value);
    }

    public String getPackageMusicPlayer() {
        return getString(R.string.pref_key__package_music_player, "");
    }

    public void setPackageMusicPlayer(String value) {
        setString(R.string.pref_key__package_music_player, value);
    }

    // Home bar

    public boolean isEnableHomeBar() {
        return getBool(R.string.pref_key__enable_home_bar, true);
    }

    public void setEnableHomeBar(boolean value) {
        setBool(R.string.pref_key__enable_home_bar, value);
    }

    public boolean homeBarVibrate() {
        return getBool(R.string.pref_key__home_bar_vibrate, true);
    }

    public void sethomeBarVibrate(boolean value) {
        setBool(R.string.pref_key__home_bar_vibrate, value);
    }

    public boolean homeBarShadow() {
        return getBool(R.string.pref_key__home_bar_shadow, true);
    }

    public void sethomeBarShadow(boolean value) {
        setBool(R.string.pref_key__home_bar_shadow, value);
    }

    public int homeBarTimeShow() {
        // 2 is the default home bar time value.
        return getInt(R.string.pref_key__home_bar_time_show, 2);
    }

    public void sethomeBarTimeShow(int value) {
        setInt(R.string.pref_key__home_bar_time_show, value);
    }

    public int getStyleHomeBar() {
        // Style 0 is the default home bar style.
        return getInt(R.string.pref_key__style_home_bar, 0);
    }

    public void setStyleHomeBar(int value) {
        setInt(R.string.pref_key__style_home_bar, value);
    }

    public boolean firstShowHomeBar() {
        // true until setFirstShowHomeBar stores false.
        return getBool(R.string.pref_key__first_show_home_bar, true);
    }

    public void setFirstShowHomeBar(boolean value) {
        setBool(R.string.pref_key__first_show_home_bar, value);
    }
}
