/*
 * Follows the first-run path under Robolectric. While the first-start flag in SettingsExt is
 * unset, Home forwards to PermissionActivity. That screen waits for draw-over-apps and
 * notification access, then hands over to SelectThemeActivity. The theme screen's start button
 * saves the chosen theme and sets the flag, and its HOME intent reaches Home, which now stays
 * open. The flag is cleared before each test, and grantOverlayAndNotifications grants both
 * permissions the way the system records them. The second test grants them before the permission
 * screen is created, so the screen sets the flag itself and goes straight to HOME.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.settings.SelectThemeActivity;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.SettingsExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final App app = App.get();

    @Before
    public void firstStart() {
        // Settings keeps the preferences of the run's first application, so a flag set by another
        // test would still be there.
        SettingsExt.clear();
    }

    /**
     * Grants overlays through the shadow and lists this app's NotificationServiceCustom in the
     * secure setting of enabled notification listeners, in the package/class form that setting
     * holds.
     */
    private void grantOverlayAndNotifications() {
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationServiceCustom.class.getName());
    }

    @Test
    public void firstStartAsksPermissionsThenThemeThenOpensHome() {
        Home first = Robolectric.buildActivity(Home.class, HomeTest.launcherIntent(app)).create().get();
        // Without the flag, Home finishes at once and starts the permission screen instead of
        // showing the desktop.
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        // Draw-over-apps is asked first; back from the settings with both granted, the theme comes.
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        // Advances the main looper two seconds, so posts the screen delays run before its title is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.permision_activity_draw_title), permission.get().tvTitle.getText().toString());
        grantOverlayAndNotifications();
        // Pausing and resuming stands for coming back from the system settings; the screen looks
        // at the grants again on resume and moves on.
        permission.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next = shadowOf(permission.get()).getNextStartedActivity();
        assertEquals(SelectThemeActivity.class.getName(), next.getComponent().getClassName());
        // The flag is still unset at this point: it is set only once a theme is picked.
        assertFalse(SettingsExt.isFirstSplash());

        // The second page is the Android theme while iOS comes first.
        SelectThemeActivity theme = Robolectric.buildActivity(SelectThemeActivity.class, next).setup().get();
        ((ViewPager) theme.findViewById(R.id.vp)).setCurrentItem(1);
        ((CheckBox) theme.findViewById(R.id.activity_select_theme_cbFullscreen)).setChecked(false);
        // Start saves what the page shows: page 1 gives theme 1, and the unchecked box turns
        // desktop fullscreen off.
        theme.findViewById(R.id.tvStart).performClick();
        assertEquals(1, AppSettings.get().getTheme());
        assertFalse(app.isIOS());
        assertFalse(AppSettings.get().isDesktopFullscreen());
        assertTrue(SettingsExt.isFirstSplash());

        next = shadowOf(theme).getNextStartedActivity();
        // Resolving the started intent against the package manager shows it lands on Home, and a
        // Home built from it stays open now that the flag is set.
        ResolveInfo home = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(Home.class.getName(), home.activityInfo.name);
        assertFalse(Robolectric.buildActivity(Home.class, next).setup().get().isFinishing());
    }

    @Test
    public void permissionsGrantedBeforeSkipTheThemeAndSetTheFlag() {
        grantOverlayAndNotifications();
        // create alone is enough: with both grants already in place, the screen finishes during
        // onCreate.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).create().get();
        assertTrue(permission.isFinishing());
        assertTrue(SettingsExt.isFirstSplash());
        assertTrue(shadowOf(permission).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
