/*
 * Stand-in: replaces com.appsflyer.adx.commons.AppConfig of the maker's ad SDK (not available).
 * Keeps the SDK's stored flags for real in the app's SharedPreferences: the remove-ads flag and
 * the cached app pack (the JSON array of suggested apps, under "app_pack").
 */
package com.appsflyer.adx.commons;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private static final String PREFS_NAME = "adx_config";
    private static final String KEY_REMOVE_ADS = "remove_ads";
    private static final String KEY_APP_PACK = "app_pack";

    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    public boolean isRemoveAds() {
        return prefs.getBoolean(KEY_REMOVE_ADS, false);
    }

    public void setRemoveAds(boolean removeAds) {
        prefs.edit().putBoolean(KEY_REMOVE_ADS, removeAds).apply();
    }

    public String getAppPack() {
        return getString(KEY_APP_PACK, null);
    }

    public void setAppPack(String appPack) {
        prefs.edit().putString(KEY_APP_PACK, appPack).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
