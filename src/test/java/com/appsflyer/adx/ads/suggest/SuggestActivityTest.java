package com.appsflyer.adx.ads.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.AppConfig;
import com.iphone.ios13.launcherios13.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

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
    private static final String PACK = "[" + app("Alpha") + "," + app("Beta") + "," + app("Gamma") + "]";

    private static String app(String name) {
        return "{\"title\":\"" + name + "\",\"package_name\":\"com.example." + name + "\",\"app_shortname\":\"" + name
                + "\",\"icon\":\"\",\"link\":\"https://example.com/" + name + "\",\"dev_name\":\"Dev " + name + "\"}";
    }

    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void resetRx() {
        RxJavaHooks.reset();
    }

    private LinearLayout listOf(Activity activity) {
        return activity.findViewById(R.id.adx_suggest_list);
    }

    @Test
    public void showsCachedAppPackAsList() {
        AppConfig.getInstance(context).setAppPack(PACK);
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();

        LinearLayout list = listOf(activity);
        assertEquals(3, list.getChildCount());
        assertEquals("Beta", ((TextView) list.getChildAt(1).findViewById(R.id.adx_suggest_item_name)).getText().toString());
    }

    @Test
    public void appPackStopsAtFirstIncompleteApp() {
        AppConfig.getInstance(context).setAppPack("[" + app("Alpha") + ",{\"title\":\"Beta\"}," + app("Gamma") + "]");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();

        assertEquals(1, listOf(activity).getChildCount());
    }

    @Test
    public void randomDetailOpensOneCachedApp() {
        AppConfig.getInstance(context).setAppPack(PACK);
        AppDetailRandomActivity random = Robolectric.buildActivity(AppDetailRandomActivity.class).setup().get();

        Intent started = shadowOf(random).getNextStartedActivity();
        assertEquals(DetailSuggestAppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(random.isFinishing());
        DetailSuggestAppActivity detail = Robolectric.buildActivity(DetailSuggestAppActivity.class, started).setup().get();
        String name = ((TextView) detail.findViewById(R.id.adx_detail_name)).getText().toString();
        assertTrue(name, Arrays.asList("Alpha", "Beta", "Gamma").contains(name));
    }

    @Test
    public void withNothingCachedServerErrorReachesErrorHandler() {
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        SuggestActivity activity;
        try {
            activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }

        assertTrue(captured.toString().contains("The app-suggestion server is not available"));
        assertEquals(0, listOf(activity).getChildCount());
    }
}
