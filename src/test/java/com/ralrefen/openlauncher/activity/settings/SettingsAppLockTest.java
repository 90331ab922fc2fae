/*
 * Tests the app-lock app chooser. On first use, with nothing saved, two default apps start ticked;
 * the search box narrows the list; and the lock button writes every ticked app to the app database
 * and then opens the password screen. With fingerprint hardware and an enrolled finger, the lock
 * button first asks through a dialog whether to use the fingerprint. Once a password and locked
 * apps are already stored, the screen reads them back and the lock button only closes it. Each
 * test seeds the same three fake apps in setUp.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.HomeTest;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppLockTest {
    // Positions 2 (messages) and 17 (mail) of Definitions.packageNameDefaultApps.
    static final String MESSAGES = "com.google.android.apps.messaging", MAIL = "com.google.android.gm", NOTES = "org.example.notes";

    /**
     * The application object holds the database helper that the lock button writes to and the
     * assertions read.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Installs three apps before each test, two that appear in the default list and one that does
     * not, so the default ticks and the search can both be checked.
     */
    @Before
    public void setUp() {
        HomeTest.addApp(app, MESSAGES, "Messages");
        HomeTest.addApp(app, MAIL, "Gmail");
        HomeTest.addApp(app, NOTES, "Notes");
    }

    @Test
    public void defaultAppsArePreselectedSearchFiltersAndLockSavesThenOpensPass() {
        // The lock button label replaces the "xxxxxx" placeholder with the number of ticked apps,
        // here 2 for messages and mail.
        SettingsAppLock activity = Robolectric.buildActivity(SettingsAppLock.class).setup().get();
        // Messages and mail are ticked on first use; the launcher itself and Notes are not.
        assertEquals(activity.getString(R.string.app_lock_bt_lock).replace("xxxxxx", "2"), activity.tvLock.getText().toString());

        // The search task runs at once on this thread; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Opening the search and typing "NOT" filters to Notes only; idling the main looper
        // delivers the posted result to the list.
        activity.ivSearch.performClick();
        activity.etSearch.setText("NOT");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.rcView.getAdapter().getItemCount());

        // Notes, the one row found, is ticked through its row; then the lock button saves all.
        activity.rcView.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.app_lock_bt_lock).replace("xxxxxx", "3"), activity.tvLock.getText().toString());

        // The lock button saves the ticked set; each entry is checked by package plus activity
        // name.
        activity.tvLock.performClick();
        assertTrue(app.dbHelper.checkAppLock(MESSAGES, MESSAGES + ".Main"));
        assertTrue(app.dbHelper.checkAppLock(NOTES, NOTES + ".Main"));
        // The launcher's own package is not among the locked apps, and exactly three rows are
        // stored.
        assertFalse(app.dbHelper.checkAppLock(app.getPackageName(), "com.ralrefen.openlauncher.activity.Home"));
        assertEquals(3, app.dbHelper.getSizeAppLock());
        // With no password saved yet, locking goes on to the password screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsAppLockPass.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withFingerprintTheDialogStoresTheChoiceAndOpensPass() {
        // The shadow reports fingerprint hardware with one enrolled print, which makes the lock
        // button show the fingerprint dialog.
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        SettingsAppLock activity = Robolectric.buildActivity(SettingsAppLock.class).setup().get();

        activity.tvLock.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog; its work is posted, so the looper is idled before the saved choice
        // is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive answer stores 1 under the fingerprint preference, then opens the password
        // screen and finishes this one.
        assertEquals(1, AppSettings.get().getInt(R.string.pref_key__app_lock_using_fingerprint, 0));
        assertEquals(SettingsAppLockPass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedStateIsReadBackAndSetUpLockOnlyCloses() {
        // Seeds a stored lock for Notes and a PIN password with style 0, so the screen starts from
        // saved state rather than defaults.
        app.dbHelper.addAppLock(NOTES, NOTES + ".Main", 1);
        AppSettings.get().setPassAppLock("1234");
        AppSettings.get().setStyleAppLock(0);
        SettingsAppLock activity = Robolectric.buildActivity(SettingsAppLock.class).setup().get();
        // With saved data only the stored state counts: Notes alone is ticked, the defaults are not.
        assertEquals(activity.getString(R.string.app_lock_bt_lock).replace("xxxxxx", "1"), activity.tvLock.getText().toString());

        // Because a password already exists, locking only finishes the screen and starts nothing
        // further.
        activity.tvLock.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
