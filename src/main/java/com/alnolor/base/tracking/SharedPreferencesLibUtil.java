/*
 * Static string get and set helpers over the private "global_lib" preferences file, used to
 * persist values such as the referrer.
 */
package com.alnolor.base.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesLibUtil {

    public static String getValue(final Context context, final String key) {
        // Returns null when the key has never been set or was removed.
        return context.getSharedPreferences("global_lib", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setValue(final Context context, final String key, final String value) {
        SharedPreferences prefs = context.getSharedPreferences("global_lib", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null or empty value deletes the key instead of storing it, so a later getValue returns
        // null, not "".
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
