/*
 * Checks the launcher's app list. Activities registered through the package manager shadow with a
 * MAIN/LAUNCHER filter appear in Setup.appLoader's list, which is the same object AppManager
 * holds. Activities without that filter are left out, and the list comes with labels and icons,
 * Alpha ahead of zeta. A package-added broadcast passed to AppUpdateReceiver adds a newly
 * registered app, and registering the app alone does not.
 */
package com.ralrefen.openlauncher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.manager.Setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * The test application is cast to App because the helper below takes App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Registers an activity with a label and a MAIN/LAUNCHER intent filter, the query used to find
     * launchable apps. addActivityIfNotPresent avoids adding the same component twice.
     */
    static void addLauncherActivity(App app, String packageName, String className, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(packageName, className);
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Reduces apps to their class names for the contains and indexOf checks.
     */
    private static List<String> classNames(List<com.ralrefen.openlauncher.core.interfaces.App> apps) {
        List<String> names = new ArrayList<>();
        for (com.ralrefen.openlauncher.core.interfaces.App a : apps) names.add(a.getClassName());
        return names;
    }

    @Test
    public void listsLaunchableAppsByLabelAndSetupHandsThemOn() {
        addLauncherActivity(app, "org.example.zeta", "org.example.zeta.Main", "zeta");
        addLauncherActivity(app, "org.example.alpha", "org.example.alpha.Main", "Alpha");
        // An activity in the same package with no launcher filter must stay out of the list.
        ComponentName service = new ComponentName("org.example.alpha", "org.example.alpha.NotLaunchable");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(service);

        List<com.ralrefen.openlauncher.core.interfaces.App> apps = Setup.appLoader().getApps();
        // assertSame requires the loader to return AppManager's own list object.
        assertSame(AppManager.getInstance(app).getApps(), apps);
        List<String> names = classNames(apps);
        assertFalse(names.contains("org.example.alpha.NotLaunchable"));
        int alpha = names.indexOf("org.example.alpha.Main");
        int zeta = names.indexOf("org.example.zeta.Main");
        // Both apps are present, and Alpha comes before zeta even though zeta was registered
        // first.
        assertTrue(alpha >= 0 && zeta > alpha);
        assertEquals("Alpha", apps.get(alpha).getLabel());
        // A size of -1 is passed, and only a non-null drawable is checked.
        assertNotNull(apps.get(alpha).getIconProvider().getDrawableSynchronously(-1));
    }

    @Test
    public void anInstalledAppShowsUpAfterThePackageUpdate() {
        List<com.ralrefen.openlauncher.core.interfaces.App> before = Setup.appLoader().getApps();
        addLauncherActivity(app, "org.example.fresh", "org.example.fresh.Main", "Fresh");
        // Registering the activity alone leaves the list unchanged; the loader keeps what it
        // already loaded.
        assertFalse(classNames(Setup.appLoader().getApps()).contains("org.example.fresh.Main"));

        // onReceive is called directly with the package named in a "package:" URI.
        new com.ralrefen.openlauncher.core.util.AppUpdateReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED).setData(android.net.Uri.parse("package:org.example.fresh")));
        List<String> after = classNames(Setup.appLoader().getApps());
        assertTrue(after.contains("org.example.fresh.Main"));
        // Exactly one more entry, so the update adds the new app without duplicating the others.
        assertEquals(before.size() + 1, after.size());
    }
}
