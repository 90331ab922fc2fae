/*
 * Listens for status bar notifications and hands each posted or removed one to the overlay's
 * notification list. After each change it rebuilds a count of active notifications per package,
 * stores it on the application object, and asks the launcher's current view to redraw. The static
 * myService field holds the live listener instance. It is set in the create, connect, start, post
 * and remove callbacks and cleared on disconnect or destroy. On connect it also asks the overlay's
 * notification center to reload and seeds the count map before any post or removal arrives.
 */
package com.ralrefen.openlauncher.service;

import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.core.MainApplication;
import com.alnolor.base.utils.Log;

import java.util.HashMap;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class NotificationServiceCustom extends NotificationListenerService {
    /**
     * Static handle to the running listener so other code can reach it; null before creation and
     * after disconnect or destroy.
     */
    public static NotificationServiceCustom myService;


    @Override
    public void onCreate() {
        super.onCreate();
        myService = this;
    }

    @Override
    public void onListenerConnected() {
        Log.d("onListenerConnected");
        super.onListenerConnected();
        myService = this;
        // The overlay service and its notification center may not exist yet, so each is checked
        // before the reload.
        if(OverlayService.overlayService != null) {
            if(OverlayService.overlayService.notificationCenter != null)
                OverlayService.overlayService.notificationCenter.initNotification();
        }

        // Maps package name to its number of active notifications; for example, two entries from
        // pkgA and one from pkgB give {pkgA=2, pkgB=1}. Entries with an empty package name are
        // skipped.
        HashMap<String, Integer> hashMap = new HashMap<>();
        StatusBarNotification[] activeNotifications = myService.getActiveNotifications();
        // getActiveNotifications can return null, which is checked here; a null or empty result
        // leaves the map empty.
        if (activeNotifications != null && activeNotifications.length > 0) {
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                if(!TextUtils.isEmpty(statusBarNotification.getPackageName())) {
                    int count = 1;
                    if (hashMap.get(statusBarNotification.getPackageName()) == null) {
                        hashMap.put(statusBarNotification.getPackageName(), count);
                    } else {
                        count = hashMap.get(statusBarNotification.getPackageName()) + 1;
                        hashMap.put(statusBarNotification.getPackageName(), count);
                    }
                }
            }
        }
        MainApplication application = (MainApplication) getApplication();
        // Replaces the whole map instead of updating it, so a package with no active notifications
        // drops out rather than keeping an old count.
        application.hashMapNotification = hashMap;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        myService = this;
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        // Cleared so callers stop using a listener that is no longer bound.
        myService = null;
    }

    @Override
    public void onDestroy() {
        myService = null;
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onNotificationPosted(StatusBarNotification sbn) {
        myService = this;

        // If the overlay service is null the call throws; the exception is caught and logged so
        // the recount below still runs.
        try {
            OverlayService.overlayService.addNotification(sbn);
        } catch (Exception e) {
            Log.e("error onNotificationPosted: " + e.getMessage());
        }
        // Same recount as on connect, done from scratch after every post; any exception here is
        // silently dropped so the launcher redraw still happens.
        try {
            HashMap<String, Integer> hashMap = new HashMap<>();
            StatusBarNotification[] activeNotifications = myService.getActiveNotifications();
            if (activeNotifications != null && activeNotifications.length > 0) {
                for (StatusBarNotification statusBarNotification : activeNotifications) {
                    if(!TextUtils.isEmpty(statusBarNotification.getPackageName())) {
                        int count = 1;
                        if (hashMap.get(statusBarNotification.getPackageName()) == null) {
                            hashMap.put(statusBarNotification.getPackageName(), count);
                        } else {
                            count = hashMap.get(statusBarNotification.getPackageName()) + 1;
                            hashMap.put(statusBarNotification.getPackageName(), count);
                        }
                    }
                }
            }
            MainApplication application = (MainApplication) getApplication();
            application.hashMapNotification = hashMap;
        } catch (Exception e) {
        }
        // Redraws so the launcher's view reflects the new counts.
        if (Home.launcher != null)
            Home.launcher.invalidateCurrent();
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        myService = this;

        try {
            OverlayService.overlayService.removeNotification(sbn);
        } catch (Exception e) {
            Log.e("error onNotificationRemoved: " + e.getMessage());
        }

        // Recount from scratch, as in the posted path, so the stored map follows whatever the
        // system now reports as active.
        HashMap<String, Integer> hashMap = new HashMap<>();
        StatusBarNotification[] activeNotifications = myService.getActiveNotifications();
        if (activeNotifications != null && activeNotifications.length > 0) {
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                if(!TextUtils.isEmpty(statusBarNotification.getPackageName())) {
                    int count = 1;
                    if (hashMap.get(statusBarNotification.getPackageName()) == null) {
                        hashMap.put(statusBarNotification.getPackageName(), count);
                    } else {
                        count = hashMap.get(statusBarNotification.getPackageName()) + 1;
                        hashMap.put(statusBarNotification.getPackageName(), count);
                    }
                }
            }
        }
        MainApplication application = (MainApplication) getApplication();
        application.hashMapNotification = hashMap;

        if (Home.launcher != null)
            Home.launcher.invalidateCurrent();
    }
}
