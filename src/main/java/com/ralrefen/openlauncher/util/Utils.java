/*
 * Detects whether this app is the device's default home launcher and opens a screen where the user
 * can change it. checkDefaultLauncher resolves the HOME intent, confirms the match with
 * inResolveInfoList and maps the result to a code. requestDefaultLauncher either shows the system
 * home chooser or opens the most specific default-apps settings screen available, usually
 * alongside an OverlayService help action.
 */
package com.ralrefen.openlauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.ralrefen.openlauncher.activity.HomeReset;
import com.ralrefen.openlauncher.service.OverlayService;
import com.alnolor.base.utils.Log;

import java.util.List;

public class Utils {

    /**
     * Returns 0 when this app's package is the default HOME handler, 2 when another package is,
     * and 1 when no real default is set or the lookup throws.
     */
    public static int checkDefaultLauncher(Context c) {
        try {
            PackageManager pm = c.getPackageManager();
            Intent i = new Intent("android.intent.action.MAIN");
            i.addCategory("android.intent.category.HOME");
            ResolveInfo info = pm.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                if (info.activityInfo != null) {
                    // A resolved activity that is not among the HOME candidates counts as no
                    // default chosen, giving 1.
                    boolean isUnsetDefault = !inResolveInfoList(info, pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY));
                    if (!isUnsetDefault) {
                        String packageName = info.activityInfo.packageName;
                        // A package named "android", or a name with no dot, is not treated as a
                        // launcher, so 1 is returned.
                        if (!packageName.equals("android") && packageName.contains(".")) {
                            if (packageName.equals(c.getPackageName())) {
                                // Being default also resets the stored dialog default request
                                // before 0 is returned.
                                AppSettings.get().resetDialogDefaultRequest();
                                return 0;
                            } else {
                                return 2;
                            }
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * True only when an entry matches both the class name and the package name; an empty list
     * gives false.
     */
    private static boolean inResolveInfoList(ResolveInfo info, List<ResolveInfo> list) {
        for (ResolveInfo item : list) {
            if (item.activityInfo.name.equals(info.activityInfo.name) && item.activityInfo.packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void requestDefaultLauncher(Context c, boolean alreadyDefault) {
        if (alreadyDefault) {
            PackageManager pm = c.getPackageManager();
            ComponentName cn = new ComponentName(c, HomeReset.class);

            // Briefly enabling a second home activity clears the preferred launcher so the chooser shows up
            pm.setComponentEnabledSetting(
                    cn,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );

            Intent selector = new Intent("android.intent.action.MAIN");
            selector.addCategory("android.intent.category.HOME");
            selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(selector);
            // Restoring the manifest default right after the launch keeps the extra home activity
            // enabled only around this one startActivity call.
            pm.setComponentEnabledSetting(
                    cn,
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    PackageManager.DONT_KILL_APP
            );

            Intent i = new Intent(c, OverlayService.class);
            i.setAction(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP);
            c.startService(i);
        } else {
            try {
                Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
                if (intent.resolveActivity(c.getPackageManager()) == null) {
                    // Fallbacks are default apps settings on API 24 and up, home settings on 21 to
                    // 23, and general settings below that, where no help overlay starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                        Intent i = new Intent(c, OverlayService.class);
                        i.setAction(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP1);
                        c.startService(i);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                            Intent i = new Intent(c, OverlayService.class);
                            i.setAction(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP2);
                            c.startService(i);
                        } else {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                        }
                    }
                } else {
                    // The resolved PREFERRED_SETTINGS screen gets the same help overlay action as
                    // the API 24 default apps screen.
                    Intent i = new Intent(c, OverlayService.class);
                    i.setAction(OverlayService.ACION_SHOW_DEFAULT_LAUNCHER_HELP1);
                    c.startService(i);
                }

                // NEW_TASK lets the activity start from a Context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checked again because the fallback intents were never resolved; if nothing
                // handles one, no screen opens, though a help overlay may already be running.
                if (intent.resolveActivity(c.getPackageManager()) != null) {
                    c.startActivity(intent);
                }
            } catch (Exception ex) {
                // Failures are only logged, and the caller gets no signal.
                Log.e("error request default: " + ex.getMessage());
            }
        }
    }

}
