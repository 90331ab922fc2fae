/*
 * Tests how suggested apps come from the app pack cached in AppConfig. loadAppsForSuggest hands a
 * cached pack to its callback, and AppDetailRandomActivity opens one cached app's detail screen
 * and closes. With nothing cached, a failed request gives an empty list. Each test collects the
 * callback's lists in delivered.
 */
package com.appsflyer.adx.ads.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.appsflyer.adx.commons.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    /**
     * A JSON array of three complete apps, named Alpha, Beta and Gamma in that order.
     */
    private static final String PACK = "[" + app("Alpha") + "," + app("Beta") + "," + app("Gamma") + "]";

    /**
     * Builds one app entry with every field filled and the icon empty; the package, link and
     * developer derive from the name, so "Beta" gives package "com.example.Beta".
     */
    private static String app(String name) {
        return "{\"title\":\"" + name + "\",\"package_name\":\"com.example." + name + "\",\"app_shortname\":\"" + name
                + "\",\"icon\":\"\",\"link\":\"https://example.com/" + name + "\",\"dev_name\":\"Dev " + name + "\"}";
    }

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<List<AppSuggest>> delivered = new ArrayList<>();

    @After
    public void resetRx() {
        // One test replaces RxJava's new-thread scheduler; resetting after each test keeps that
        // from reaching the next.
        RxJavaHooks.reset();
    }

    private static List<String> names(List<AppSuggest> apps) {
        List<String> names = new ArrayList<>();
        for (AppSuggest app : apps) names.add(app.getAppName());
        return names;
    }

    @Test
    public void theCachedPackIsHandedOnAtOnceUpToItsFirstIncompleteApp() {
        AppConfig.getInstance(context).setAppPack(PACK);
        // With a pack cached, the method returns null and the list reaches the callback without
        // any looper idling.
        assertNull(SuggestActivity.loadAppsForSuggest(context, delivered::add));
        // Beta now has only a title, so delivery stops before it: Alpha is kept, and Gamma is
        // dropped although it is complete.
        AppConfig.getInstance(context).setAppPack("[" + app("Alpha") + ",{\"title\":\"Beta\"}," + app("Gamma") + "]");
        SuggestActivity.loadAppsForSuggest(context, delivered::add);

        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(delivered.get(0)));
        assertEquals(Arrays.asList("Alpha"), names(delivered.get(1)));
    }

    @Test
    public void randomDetailOpensOneCachedAppAndCloses() {
        AppConfig.getInstance(context).setAppPack(PACK);
        AppDetailRandomActivity random = Robolectric.buildActivity(AppDetailRandomActivity.class).setup().get();

        Intent started = shadowOf(random).getNextStartedActivity();
        assertEquals(DetailSuggestAppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(random.isFinishing());

        // An empty pack leaves nothing to show: the screen closes without a detail screen.
        AppConfig.getInstance(context).setAppPack("[]");
        random = Robolectric.buildActivity(AppDetailRandomActivity.class).setup().get();
        assertNull(shadowOf(random).getNextStartedActivity());
        assertTrue(random.isFinishing());
    }

    @Test
    public void withNothingCachedAFailedRequestCachesNothingAndDeliversAnEmptyList() {
        // Work scheduled on new threads runs at once on the calling thread, so the request
        // finishes inside the test.
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        SuggestActivity.loadAppsForSuggest(context, delivered::add);
        // Runs anything the load posted back to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // Exactly one delivery, an empty list, and the failed request left no pack in the cache.
        assertEquals(Arrays.asList(new ArrayList<AppSuggest>()), delivered);
        assertNull(AppConfig.getInstance(context).getAppPack());
    }
}
