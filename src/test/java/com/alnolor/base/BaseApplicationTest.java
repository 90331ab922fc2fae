package com.alnolor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnolor.base.dao.BaseConfig;
import com.alnolor.base.utils.Settings;
import com.alnolor.base.view.TextViewExt;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void configAndFontsComeFromTheShippedAssets() {
        BaseConfig config = app.getBaseConfig();
        assertEquals("ios", config.getThemes().getPriority());
        assertEquals(0, config.getNative_launcher().getSearch_screen());
        assertTrue(config.getReferer_link().getVideo_tutorial().isEmpty());
        assertTrue(config.getMore_apps().isEmpty());
        assertNotNull(app.getBaseTypeface().getRegular());
        assertSame(app.getBaseTypeface().getRegular(), new TextViewExt(app).getTypeface());
    }

    @Test
    public void eachEventIsReportedOnce() {
        assertTrue(app.putEvents("test_event_once"));
        assertFalse(app.putEvents("test_event_once"));
        assertTrue(app.putEvents("test_event_other"));
    }

    @Test
    public void purchaseCountsOnlyWhenRecordedForPremium() {
        assertFalse(app.isPurchase());
        Settings.setPurchase("other_product", true);
        assertFalse(app.isPurchase());
        Settings.setPurchase("premium", true);
        assertTrue(app.isPurchase());
        Settings.setPurchase("premium", false);
    }

    @Test
    public void moreAppsDropTheRunningApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseConfig config = new Gson().fromJson("{\"more_apps\":["
                + "{\"title\":\"Self\",\"packagename\":\"" + activity.getPackageName() + "\"},"
                + "{\"title\":\"Other\",\"packagename\":\"org.example.other\"}]}", BaseConfig.class);
        config.initMoreApps(activity);
        assertEquals(1, config.getMore_apps().size());
        assertEquals("org.example.other", config.getMore_apps().get(0).getPackagename());
    }
}
