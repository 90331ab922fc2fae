/*
 * Stores string settings in the private preferences file "basesystem_sys", writing each value as
 * Base64 of its UTF-8 bytes and reading it back the same way. getValue returns null when the key
 * is absent or its stored text fails to decode. setValue with null, or a value that fails to
 * encode, removes the key, and each write is saved with a synchronous commit.
 */
package com.ralrefen.openlauncher.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class SharedPreferencesGlobalUtil {
    private static String encode(String value) throws Exception {
        byte[] data = value.getBytes("UTF-8");
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    private static String decode(String value) throws Exception {
        byte[] data = Base64.decode(value, Base64.DEFAULT);
        return new String(data, "UTF-8");
    }

    /**
     * Values written by other code without Base64 encoding either fail to decode and come back as
     * null, or decode to different text.
     */
    public static String getValue(Context context, String name) {
        SharedPreferences settings = context.getSharedPreferences("basesystem_sys", Context.MODE_PRIVATE);
        String value = settings.getString(name, null);
        if (value != null) {
            try {
                value = decode(value);
            } catch (Exception e) {
                value = null;
                e.printStackTrace();
            }
        }

        return value;
    }

    public static void setValue(Context context, String name, String value) {
        SharedPreferences settings = context.getSharedPreferences("basesystem_sys", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (value != null) {
            try {
                editor.putString(name, encode(value));
            } catch (Exception e) {
                editor.remove(name);
            }
        } else {
            editor.remove(name);
        }
        // commit writes before returning, so a getValue right after sees the change.
        editor.commit();
    }
}
