/*
 * Drives the default-launcher flow under Robolectric by faking which activity the package manager
 * prefers for HOME, then running ActivitySetDefaultLauncher and reading which OverlayService
 * action it started. preferHome registers a component, gives it a MAIN/HOME/DEFAULT filter and
 * makes it the preferred answer. setDefaultLauncher first drains earlier service starts so that
 * only starts made by the new activity are scanned. With no preference set, no overlay start is
 * found. A foreign home app leads to the HELP1 action through Home's request card. The system
 * resolver as preferred answer leads to HELP and a HOME chooser.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.settings.ActivitySetDefaultLauncher;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.SettingsExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** Utils.checkDefaultLauncher: 0 this app is the home app, 1 none is chosen, 2 another one is. */
@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherTest {
    private final App app = App.get();

    /** Makes the activity the preferred answer to HOME, as choosing "always" does. */
    private void preferHome(String packageName, String className) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName home = new ComponentName(packageName, className);
        // The filter below is attached to this registered component; a component already present
        // is kept as it is.
        pm.addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(home, filter);
        // MATCH_CATEGORY_EMPTY and a null set of alternatives record this one component as the
        // preferred handler for the filter.
        app.getPackageManager().addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, home);
    }

    /** Runs ActivitySetDefaultLauncher and returns the action the overlay service was asked for. */
    private String setDefaultLauncher() {
        // The queue still holds every service started while the app and earlier activities came
        // up, so it is emptied first; the scan below then sees only starts made by this activity.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services started before
        }
        ActivitySetDefaultLauncher activity = Robolectric.buildActivity(ActivitySetDefaultLauncher.class).setup().get();
        // The activity does its work during setup and finishes itself in the same pass.
        assertTrue(activity.isFinishing());
        // Takes the first start aimed at OverlayService, skipping starts with no component and
        // starts for other services; null means none was found.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            if (service.getComponent() != null && service.getComponent().getClassName().equals(OverlayService.class.getName()))
                return service.getAction();
        }
        return null;
    }

    @Test
    public void homeAppAlreadyAsksNothing() {
        assertNull(setDefaultLauncher());
    }

    @Test
    public void anotherHomeAppShowsTheCardThatOpensDefaultAppsSettings() {
        preferHome("org.example.home", "org.example.home.Home");
        // Marks the first start as done, so Home shows its desktop and request card instead of
        // forwarding to the permission screen.
        SettingsExt.setFirstSplash();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.VISIBLE, home.rlRequestDefault.getVisibility());
        // Tapping OK on the request card starts ActivitySetDefaultLauncher; the helper below then
        // runs that activity itself.
        home.tvRequestDefaultOk.performClick();
        assertEquals(ActivitySetDefaultLauncher.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP1, setDefaultLauncher());
    }

    @Test
    public void noHomeAppChosenOpensTheChooser() {
        // The system's resolver answers HOME while no home app is chosen.
        preferHome("android", "com.android.internal.app.ResolverActivity");
        assertEquals(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP, setDefaultLauncher());
        // Besides the help overlay, the activity starts an intent with the HOME category, which
        // the system answers with its chooser.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
    }
}
