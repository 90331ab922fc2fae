/*
 * Asks the user, through OverlayService, to make this app the home screen again after it has lost
 * that role. Static flags remember across calls whether the app was default at an earlier check
 * and whether the request has already been shown since then.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrefen.openlauncher.service.OverlayService;
import com.alnolor.base.utils.Log;

public class DialogRequestDefaultLauncher {
    private static boolean isDefaulLauncher;
    private static boolean isShowed;

    public static void check(Context context, boolean isForce) {
        // A result of 0 counts as being default. Reaching that state re-arms the one-time request.
        boolean isDefault = Utils.checkDefaultLauncher(context) == 0;
        if (isDefault) {
            isDefaulLauncher = true;
            isShowed = false;
        } else {
            String launcherName = getLauncherPackageName(context);
            // Skips the request when no specific home app resolves, such as the system chooser in
            // package android, or when the name has no dot.
            if (!launcherName.equals("android") && launcherName.contains(".")) {
                // Prompts only if the app was seen as default earlier in this process. With
                // isForce it prompts on every call, otherwise at most once until default is
                // regained.
                if (isDefaulLauncher) {
                    if (isForce) {
                        show(context);
                    } else if (!isShowed) {
                        show(context);
                        isShowed = true;
                    }
                }
            }
        }
    }

    private static void show(Context context) {
        Log.v("show request default launcher");
        Intent intent = new Intent(context, OverlayService.class);
        intent.setAction(OverlayService.ACION_REQUEST_DEFAULT_LAUNCHER);
        context.startService(intent);
    }

    /**
     * Returns android when nothing resolves or the lookup throws, and check treats that as no
     * other launcher.
     */
    private static String getLauncherPackageName(Context c) {
        try {
            final Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = c.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo == null) return "android";
            return resolveInfo.activityInfo.packageName;
        } catch (Exception e) {

        }
        return "android";
    }
}
