/*
 * Typed key-value storage over the app's default SharedPreferences, held in one static field that
 * initialize must fill first. get and put choose the preference type from the runtime class of the
 * value and fall back to Gson JSON strings for other types. Every named accessor below routes
 * through these two, so type mismatches and failures become the supplied default or a silent
 * no-op.
 */
package com.alnolor.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.util.Calendar;

public class Settings {

    /**
     * Null until initialize runs. Before then, get returns the default and put does nothing
     * because both catch the NullPointerException, while remove and clear throw.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Only the first call has effect, so a later call with another context keeps the original
     * preferences.
     */
    public static void initialize(final Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * Matching uses the exact class of defValue. A null defValue throws inside the try and returns
     * null. If a key was stored with another type, for example put("k", 5) then get("k", 0L),
     * getLong throws ClassCastException and 0L is returned.
     */
    public static <T> T get(final String key, final T defValue) {
        try {
            if (defValue.getClass() == String.class) {
                return (T) sharedPreferences.getString(key, (String) defValue);
            } else if (defValue.getClass() == Boolean.class) {
                return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, (Boolean) defValue));
            } else if (defValue.getClass() == Float.class) {
                return (T) Float.valueOf(sharedPreferences.getFloat(key, (Float) defValue));
            } else if (defValue.getClass() == Integer.class) {
                return (T) Integer.valueOf(sharedPreferences.getInt(key, (Integer) defValue));
            } else if (defValue.getClass() == Long.class) {
                return (T) Long.valueOf(sharedPreferences.getLong(key, (Long) defValue));
            } else {
                // A missing key reads as "", which Gson parses to null rather than defValue.
                return new Gson().fromJson(sharedPreferences.getString(key, ""), (Class<T>) defValue.getClass());
            }
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * A null value matches no instanceof check and reaches the Gson branch, which stores the
     * string "null".
     */
    public static <T> void put(final String key, final T value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putString(key, new Gson().toJson(value));
            }
            editor.apply();
        } catch (Exception e) {
        }
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public static void clear() {
        sharedPreferences.edit().clear().apply();
    }

    public static long getTimeStartApp() {
        return Settings.get(KEY_TIME_START_APP, 0L);
    }

    public static void setTimeStartApp(long timeStartApp) {
        Settings.put(KEY_TIME_START_APP, timeStartApp);
    }

    /**
     * Writes only when no date is stored yet, so the first recorded day is kept.
     */
    public static void setDateInstall() {
        String dateInstall = Settings.get(KEY_DATE_INSTALL, "");
        if (dateInstall.equals("")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so March arrives as 2 and is incremented to 3 before
            // BaseUtils.standardNumber formats it.
            Settings.put(KEY_DATE_INSTALL, year + "-" + BaseUtils.standardNumber(++month) + "-" + BaseUtils.standardNumber(day));
        }
    }

    public static String getDateInstall() {
        String dateInstall = Settings.get(KEY_DATE_INSTALL, "");
        if (dateInstall.equals("")) {
            // Fills the date on first use, and the next line re-reads the stored value.
            Settings.setDateInstall();
        }
        return Settings.get(KEY_DATE_INSTALL, "");
    }

    public static long getTimeShowUpdate() {
        return Settings.get(KEY_TIME_SHOW_UPDATE, 0L);
    }

    public static void setTimeShowUpdate(long timeShowUpdate) {
        Settings.put(KEY_TIME_SHOW_UPDATE, timeShowUpdate);
    }

    public static long getTimeClickPopup() {
        return Settings.get(KEY_ADS_TIME_CLICK_POPUP, 0L);
    }

    public static void setTimeClickPopup(long time) {
        Settings.put(KEY_ADS_TIME_CLICK_POPUP, time);
    }

    public static long getTimeShowPopup() {
        return Settings.get(KEY_ADS_TIME_SHOW_POPUP, 0L);
    }

    public static void setTimeShowPopup(long time) {
        Settings.put(KEY_ADS_TIME_SHOW_POPUP, time);
    }

    /**
     * Event flags default to true, and setEvent stores false, so checkEvent reports true only
     * until setEvent is called for that key.
     */
    public static boolean checkEvent(final String event) {
        return Settings.get(event, true);
    }

    public static void setEvent(final String eventkey) {
        Settings.put(eventkey, false);
    }

    public static boolean isPurChase(String skuPurChase) {
        // Each SKU gets its own key, e.g. "pref_key_purchase_sku_" followed by the SKU.
        return Settings.get(KEY_PURCHASE_SKU_ + skuPurChase, false);
    }

    public static void setPurchase(String skuPurChase, boolean status) {
        Settings.put(KEY_PURCHASE_SKU_ + skuPurChase, status);
    }

    /**
     * Referrer data here lives in the default preferences under the prefix plus "value" or
     * "is_send", separate from the "global_lib" file that SharedPreferencesLibUtil uses.
     */
    public static void setReferrer(final String referrer) {
        Settings.put(KEY_TRACKING_REFERRER + "value", referrer);
    }

    public static String getReferrer() {
        return Settings.get(KEY_TRACKING_REFERRER + "value", "");
    }

    public static boolean isSendReferrer() {
        return Settings.get(KEY_TRACKING_REFERRER + "is_send", false);
    }

    public static void sendReferrer(boolean isSended) {
        Settings.put(KEY_TRACKING_REFERRER + "is_send", isSended);
    }

    public static int getStatusDialogRate() {
        return Settings.get(KEY_STATUS_DIALOG_RATE, 0);
    }

    public static void setStatusDialogRate(final int status) {
        Settings.put(KEY_STATUS_DIALOG_RATE, status);
    }

    /**
     * Reads and increments the count before saving it, so a stored 0 becomes 1.
     */
    public static void changeDialogStatusRate() {
        int status = getStatusDialogRate();
        setStatusDialogRate(++status);
    }

    public static int getDensityDpi() {
        // Returns the platform's default density until setDensityDpi has stored a value.
        return Settings.get(KEY_SCREEN_DENSITY_DPI, DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void setDensityDpi(final int densityDpi) {
        Settings.put(KEY_SCREEN_DENSITY_DPI, densityDpi);
    }

    /**
     * Key names in the default preferences file, so renaming one orphans the values already saved
     * under it.
     */
    private static final String KEY_TIME_START_APP = "pref_key_time_start_app";
    private static final String KEY_DATE_INSTALL = "pref_key_date_install";
    private final static String KEY_TIME_SHOW_UPDATE = "pref_key_time_show_update";

    private final static String KEY_PURCHASE_SKU_ = "pref_key_purchase_sku_";
    private final static String KEY_TRACKING_REFERRER = "pref_key_tracking_referrer_";
    private final static String KEY_STATUS_DIALOG_RATE = "pref_key_status_dialog_rate";
    private final static String KEY_SCREEN_DENSITY_DPI = "pref_key_density_dpi";
    private final static String KEY_ADS_TIME_CLICK_POPUP = "pref_key_ads_time_click_popup";
    private final static String KEY_ADS_TIME_SHOW_POPUP = "pref_key_ads_time_show_popup";


}
