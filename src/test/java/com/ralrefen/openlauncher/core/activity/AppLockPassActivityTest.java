/*
 * Robolectric tests of the screen that guards a component behind the app-lock PIN, pattern or
 * fingerprint. Each test first stores the lock settings in AppSettings. It then builds the
 * activity with packageName and className extras naming the guarded screen, and drives the
 * keyboard, the pattern view or the shadow fingerprint sensor. It checks that the activity either
 * stays open with nothing started, or starts that component and finishes. The last test starts
 * from Home instead and checks that tapping a locked app is routed to this screen with the right
 * extras.
 */
package com.ralrefen.openlauncher.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.HomeTest;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLockPassTest;
import com.ralrefen.openlauncher.customview.LockScreenNewTest;
import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class AppLockPassActivityTest {
    /**
     * Class name of the guarded settings screen: it is sent as the className extra and is the
     * component a correct code must start.
     */
    private static final String SETTINGS = "com.ralrefen.openlauncher.activity.settings.SettingsAppLock";
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** As SettingsActivityNew and SlideMenu start it: guarding the app-lock settings. */
    private AppLockPassActivity start() {
        Intent intent = new Intent(app, AppLockPassActivity.class)
                .putExtra("packageName", app.getPackageName()).putExtra("className", SETTINGS);
        // setup() runs create, start and resume, so the layout is inflated before the tests call
        // findViewById.
        return Robolectric.buildActivity(AppLockPassActivity.class, intent).setup().get();
    }

    @Test
    public void wrongPinStaysAndTheRightOneOpensTheGuardedScreen() {
        AppSettings.get().setPassAppLock("1234");
        AppSettings.get().setStyleAppLock(0);
        AppLockPassActivity activity = start();
        View keyboard = activity.findViewById(R.id.activity_app_lock_pass_keyboard);

        // typePin presses one digit key per character and then idles the main looper for 300 ms,
        // so delayed work after the fourth digit has run before the asserts.
        SettingsAppLockPassTest.typePin(keyboard, "4321");
        assertFalse(activity.isFinishing());
        // Null means no activity was started, so a wrong PIN launches nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.security_pin_incorrect),
                ((TextView) activity.findViewById(R.id.activity_app_lock_pass_tvMsg)).getText().toString());

        // Runs any main-looper tasks still queued after the wrong entry, so they cannot interleave
        // with the second PIN.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsAppLockPassTest.typePin(keyboard, "1234");
        assertEquals(new ComponentName(app.getPackageName(), SETTINGS), shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternStyleAsksForThePattern() {
        // Style 1 selects the pattern, and the saved code lists dot ids in order: dragging 0, 1,
        // 2, 5 matches it.
        AppSettings.get().setPassAppLock("0125");
        AppSettings.get().setStyleAppLock(1);
        AppLockPassActivity activity = start();
        com.andrognito.patternlockview.PatternLockView pattern = activity.findViewById(R.id.activity_app_lock_pass_patternLockView);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_app_lock_pass_keyboard).getVisibility());

        // Three of the four saved dots, a prefix of the pattern, must not unlock.
        LockScreenNewTest.drawPattern(pattern, 0, 1, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        LockScreenNewTest.drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(SETTINGS, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenFingerprintUnlocks() {
        AppSettings.get().setPassAppLock("1234");
        AppSettings.get().setStyleAppLock(0);
        AppSettings.get().setAppLockUsingFingerprint(1);
        // The shadow sensor reports hardware and one enrolled fingerprint, so with the fingerprint
        // option set to 1 the activity must show the finger icon.
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        // A normal permission: granted at install on a device.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        AppLockPassActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_app_lock_pass_ivFinger).getVisibility());

        // authenticationSucceeds delivers the success callback, and idling the main looper lets
        // the resulting launch run before it is checked.
        fm.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SETTINGS, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedAppTappedOnHomeGoesThroughThePassScreen() {
        HomeTest.addApp(app, "org.example.a", "Locked");
        // The lock row names the exact package and class that the pass screen must then receive as
        // extras.
        app.dbHelper.addAppLock("org.example.a", "org.example.a.Main", 1);
        Home home = LauncherTest.start();
        LauncherTest.find(LauncherTest.cells(home.desktop.getPages()), "Locked").performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AppLockPassActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("org.example.a", started.getStringExtra("packageName"));
        assertEquals("org.example.a.Main", started.getStringExtra("className"));
        // The locked app is not launched directly, so the recent list stays empty.
        assertTrue(app.dbHelper.getListRecent().isEmpty());
    }
}
