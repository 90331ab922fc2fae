package com.ralrefen.openlauncher.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralrefen.openlauncher.core.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.alnolor.base.utils.Log;

import java.net.URISyntaxException;

public class Tool {

    /** The intent as a URI string for the database; "" for none. */
    public static String getIntentAsString(Intent intent) {
        return intent == null ? "" : intent.toUri(0);
    }

    /** The reverse of getIntentAsString; null for "" or a string that is no intent URI. */
    public static Intent getIntentFromString(String string) {
        if (string == null || string.isEmpty()) return null;
        try {
            return Intent.parseUri(string, 0);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Starts the app and records its package as the most recent one (DBHelper.getListRecent).
     * An app that can no longer be found is only logged. A locked activity (app lock) opens the
     * password screen instead, which starts it once the right password is given.
     */
    public static void startApp(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null && Setup.dataManager().checkAppLock(component.getPackageName(), component.getClassName())) {
            context.startActivity(new Intent(context, AppLockPassActivity.class).putExtra("packageName", component.getPackageName())
                    .putExtra("className", component.getClassName()).addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        Intent launch = new Intent(intent);
        if (!(context instanceof Activity)) launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            Log.e("error start app: " + e.getMessage());
            return;
        }
        String packageName = launch.getComponent() != null ? launch.getComponent().getPackageName() : launch.getPackage();
        if (packageName != null) Setup.dataManager().addRecent(packageName);
    }
}
