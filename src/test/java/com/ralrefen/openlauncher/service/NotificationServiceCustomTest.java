/*
 * Checks that NotificationServiceCustom passes posted and removed notifications to two places: the
 * overlay's NotificationCenter list and the per-package counts in App.hashMapNotification. The
 * overlay is started with the control center disabled and run for two seconds, after which the
 * list holds only its header. Posting one notification adds a row and sets the package count to 1.
 * Cancelling it and calling onNotificationRemoved removes both again.
 */
package com.ralrefen.openlauncher.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceCustomTest {

    @Test
    public void postedAndRemovedNotificationsReachNotificationCenterAndCounts() {
        ShadowSettings.setCanDrawOverlays(true);
        // Set before the overlay is created. NotificationCenter is then read from the service's
        // field, not from the window list.
        AppSettings.get().setEnableControlCenter(false);
        OverlayService overlay = Robolectric.buildService(OverlayService.class).create().get();
        OverlayServiceTest.start(overlay, new Intent(), 2);
        NotificationCenter notificationCenter = overlay.notificationCenter;
        RecyclerView list = notificationCenter.findViewById(R.id.view_notification_center_rcView);
        assertEquals(1, list.getAdapter().getItemCount());

        NotificationServiceCustom listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        // The shadow registers an active notification for the package with id 1 on channel "c".
        // Reading it back through getActiveNotifications gives a StatusBarNotification with a real
        // key.
        shadowOf(listener).addActiveNotification("com.example.chat", 1, new Notification.Builder(listener, "c").setContentTitle("Hi").build());
        StatusBarNotification sbn = listener.getActiveNotifications()[0];
        // The callback is invoked by hand with that record.
        listener.onNotificationPosted(sbn);
        // Header and the new notification.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Integer.valueOf(1), App.get().hashMapNotification.get("com.example.chat"));

        // The notification is cancelled first, so it is no longer active when
        // onNotificationRemoved runs.
        listener.cancelNotification(sbn.getKey());
        listener.onNotificationRemoved(sbn);
        assertEquals(1, list.getAdapter().getItemCount());
        // The package entry is removed outright, not left at 0.
        assertNull(App.get().hashMapNotification.get("com.example.chat"));
    }
}
