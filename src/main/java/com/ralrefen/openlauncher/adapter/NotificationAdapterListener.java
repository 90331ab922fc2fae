/*
 * Callbacks for a tapped notification, a scroll-to-position request, and a settings tap.
 */
package com.ralrefen.openlauncher.adapter;

import android.service.notification.StatusBarNotification;

public interface NotificationAdapterListener {
    void onClickNotification(StatusBarNotification sbn);
    void scrollToPosition(int position);
    void onClickSettings();
}
