/*
 * Reports whether the system's secure setting of enabled notification listeners names any
 * component of this app's package.
 */
package com.ralrefen.openlauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationEnabledUtil {

    /** Whether one of this app's notification listeners is enabled in the system settings. */
    public static boolean isServicePermission(Context context) {
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) return false;
        // The setting holds flattened component names separated by colons, such as
        // "pkg/pkg.Service:other/other.Listener".
        for (String name : flat.split(":")) {
            // Entries that do not parse give null and are skipped; a matching package is enough,
            // whatever the class.
            ComponentName cn = ComponentName.unflattenFromString(name);
            if (cn != null && cn.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
