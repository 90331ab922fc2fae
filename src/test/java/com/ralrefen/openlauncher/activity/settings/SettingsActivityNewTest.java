/*
 * Covers the main settings screen under Robolectric: where each row leads, the more-apps list fed
 * by the base config, the app-lock row's routing, the icon-size and reset dialogs, the fake-notch
 * switch and the premium row. Each test starts from a fresh controller built in startSettings.
 * click taps a view and returns the next activity start, or null if none. Paths that restart the
 * app end in System.exit, which expectExit catches with a temporary security manager.
 * assertRestartScheduled then checks that an alarm was set to send a HOME intent.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alnolor.base.activity.UpgradePremiumActivity;
import com.alnolor.base.dao.BaseConfig;
import com.google.gson.Gson;
import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityNewTest {

    private ActivityController<SettingsActivityNew> controller;
    private SettingsActivityNew activity;

    @Before
    public void startSettings() {
        controller = Robolectric.buildActivity(SettingsActivityNew.class).setup();
        activity = controller.get();
    }

    /**
     * Starts still queued from earlier are returned first, so each click's start should be read
     * right after it.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs an action that ends the process with System.exit, stopping it at the exit. */
    static void expectExit(Runnable action) {
        // The manager allows every permission check, so the code under test runs as usual, and
        // turns only checkExit into a SecurityException that unwinds out of System.exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
            // Reached only if the action returned without calling System.exit.
            fail("no System.exit");
        } catch (SecurityException expected) {
        } finally {
            // Removing the manager in finally means later code is never stopped at its own exit.
            System.setSecurityManager(null);
        }
    }

    private void assertRestartScheduled() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The first scheduled alarm's PendingIntent is unwrapped to the intent it would send,
        // which must carry the HOME category.
        Intent home = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void eachRowOpensItsScreen() {
        // The settings entry is the app's own launcher entry.
        Intent entry = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        boolean listed = false;
        // Any one of the package's LAUNCHER activities may be the settings screen.
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(entry, 0))
            listed |= SettingsActivityNew.class.getName().equals(info.activityInfo.name);
        assertTrue(listed);

        // Each pair is a row's view id and the activity class its click must start.
        Object[][] rows = {
                {R.id.activity_settings_desktop, SettingsDesktop.class},
                {R.id.activity_settings_transformer, SettingsTransformer.class},
                {R.id.activity_settings_dock, SettingsDock.class},
                {R.id.activity_settings_swipe, SettingsSwipe.class},
                {R.id.activity_settings_home_bar, SettingsHomeBar.class},
                {R.id.activity_settings_theme, SelectThemeActivity.class},
                {R.id.activity_settings_wallpaper, WallpaperActivity.class},
                {R.id.activity_settings_hide_app, SettingsHideApps.class},
                {R.id.activity_settings_lock_screen, SettingsLockScreen.class},
                {R.id.activity_settings_app_lock, SettingsAppLock.class},
        };
        for (Object[] row : rows) {
            Intent intent = click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The theme row marks its launch as settings mode with the isSettings extra.
            if (row[1] == SelectThemeActivity.class) assertTrue(intent.getBooleanExtra("isSettings", false));
        }

        assertEquals(Intent.ACTION_VIEW, click(R.id.activity_settings_faq).getAction());
        // Where nothing opens the FAQ address, the row does nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(R.id.activity_settings_faq));
        shadowOf(activity.getApplication()).checkActivities(false);
        // Share wraps its text intent in a chooser; the text ends with the details query for this
        // package.
        Intent share = click(R.id.activity_settings_share);
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=" + activity.getPackageName()));
        assertEquals(Intent.ACTION_VIEW, click(R.id.activity_settings_new_tutorial).getAction());
        activity.findViewById(R.id.activity_settings_new_tutorial_ivClose).performClick();
        // Closing the tutorial card records it as hidden in the settings.
        assertTrue(AppSettings.get().checkTutorialGONE());

        // The system lock settings open only where something answers them.
        assertNull(click(R.id.activity_settings_system_lock));
        // Adding a resolve entry for SECURITY_SETTINGS is what lets the row start that action.
        ResolveInfo security = new ResolveInfo();
        security.activityInfo = new ActivityInfo();
        security.activityInfo.packageName = "com.android.settings";
        security.activityInfo.name = "Security";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.SECURITY_SETTINGS"), security);
        assertEquals("android.settings.SECURITY_SETTINGS", click(R.id.activity_settings_system_lock).getAction());

        Ui.lastService(activity);
        // The default-app row opens the HOME chooser and asks the overlay for the HELP action; the
        // default-launcher row asks for HELP1.
        assertTrue(click(R.id.activity_settings_default_select).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP, Ui.lastService(activity).getAction());
        activity.findViewById(R.id.activity_settings_default_launcher).performClick();
        assertEquals(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP1, Ui.lastService(activity).getAction());

        click(R.id.activity_settings_rate_feed_back);
        // The rate row opens a dialog rather than an activity.
        assertTrue(Ui.latestDialog().isShowing());
    }

    @Test
    public void moreAppsComeFromTheBaseConfig() {
        // Before any entry is added, the more-apps section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_settings_new_more_apps_new).getVisibility());
        ((App) activity.getApplication()).getBaseConfig().getMore_apps().add(new Gson().fromJson(
                "{\"title\":\"Other\",\"packagename\":\"org.example.other\"}", BaseConfig.more_apps.class));
        // The section is rebuilt from the config on resume, so the pause and resume pick up the
        // new entry.
        controller.pause().resume();

        LinearLayout list = activity.findViewById(R.id.activity_settings_new_more_apps_new_ll);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_settings_new_more_apps_new).getVisibility());
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.view_more_apps_item_all).performClick();
        assertEquals("market://details?id=org.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appLockRowFollowsTheStoredStyle() {
        // Style 1 with an empty pass: the row opens SettingsAppLock directly and resets the style
        // to -1.
        AppSettings.get().setStyleAppLock(1);
        AppSettings.get().setPassAppLock("");
        assertEquals(SettingsAppLock.class.getName(), click(R.id.activity_settings_app_lock).getComponent().getClassName());
        assertEquals(-1, AppSettings.get().getStyleAppLock());

        AppSettings.get().setStyleAppLock(1);
        // With a pass stored, the row opens the pass screen first and names SettingsAppLock in the
        // className extra.
        AppSettings.get().setPassAppLock("1234");
        Intent pass = click(R.id.activity_settings_app_lock);
        assertEquals(AppLockPassActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals(SettingsAppLock.class.getName(), pass.getStringExtra("className"));
    }

    @Test
    public void iconSizeDialogSavesAndTheApplyCardRestarts() {
        // The apply card stays hidden until a change needs a restart.
        View apply = activity.findViewById(R.id.activity_settings_new_cvApply);
        assertEquals(View.GONE, apply.getVisibility());
        activity.findViewById(R.id.activity_settings_icon).performClick();
        AlertDialog dialog = Ui.latestDialog();
        IndicatorSeekBar bar = dialog.findViewById(R.id.activity_settings_new_icon_size_sb);
        // The seek bar opens at the stored icon size.
        assertEquals(AppSettings.get().getPercentIconSize(), bar.getProgress());

        long now = SystemClock.uptimeMillis();
        // A touch at x = 10000, far past the bar's right end, pins it to its maximum, and 150 is
        // saved at once.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10000, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10000, 1, 0));
        assertEquals(150, AppSettings.get().getPercentIconSize());
        dialog.dismiss();
        Ui.idle();
        // After the dialog is dismissed, the apply card shows.
        assertEquals(View.VISIBLE, apply.getVisibility());

        // Tapping apply clears the restart flag, schedules the HOME alarm and exits.
        expectExit(apply::performClick);
        assertFalse(AppSettings.get().getAppRestartRequired());
        assertRestartScheduled();
    }

    @Test
    public void resetDialogClearsSettingsOrRestarts() {
        // Grid and dock sizes other than 4, so the reset is visible; 4 is what the reset restores.
        AppSettings.get().setDesktopColumnCount(6);
        AppSettings.get().setDockSize(6);
        AppSettings.get().setAppRestartRequired(true);
        activity.findViewById(R.id.activity_settings_reset).performClick();
        // The negative button of the reset dialog is the one that clears the settings, without
        // restarting.
        Ui.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, AppSettings.get().getDesktopColumnCount());
        assertEquals(4, AppSettings.get().getDockSize());

        activity.findViewById(R.id.activity_settings_reset).performClick();
        expectExit(() -> Ui.press(DialogInterface.BUTTON_POSITIVE));
        // "Yes" restarts without touching the restart flag.
        assertTrue(AppSettings.get().getAppRestartRequired());
        assertRestartScheduled();
    }

    @Test
    public void fakeNotchSwitchTellsTheOverlay() {
        // Turning the switch on saves the setting and sends OverlayService its draw action.
        activity.findViewById(R.id.activity_settings_new_annoying).performClick();
        assertTrue(AppSettings.get().isEnableAnnoying());
        assertEquals(OverlayService.ACION_DRAW_TAI_THO, Ui.lastService(activity).getAction());
    }

    @Test
    public void premiumRowStaysWhileUnpaid() {
        View row = activity.findViewById(R.id.activity_settings_purchase);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpgradePremiumActivity.class.getName(), started.intent.getComponent().getClassName());

        // The billing screen is run only for the result code it sets without a purchase.
        Activity billing = Robolectric.buildActivity(UpgradePremiumActivity.class, started.intent).setup().get();
        // Hands that code back to the settings screen, as the system does for
        // startActivityForResult.
        shadowOf(activity).receiveResult(started.intent, shadowOf(billing).getResultCode(), null);
        controller.pause().resume();
        assertFalse(AppSettings.get().getAppRestartRequired());
        // Without a paid result, the row stays and no restart is asked for.
        assertEquals(View.VISIBLE, row.getVisibility());

        // A paid answer would ask for a restart.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(AppSettings.get().getAppRestartRequired());
    }
}
