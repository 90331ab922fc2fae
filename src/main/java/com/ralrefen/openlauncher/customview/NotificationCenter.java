package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;

/**
 * The notification center drawn by the overlay service.
 */
public class NotificationCenter extends RelativeLayout {
    ImageView ivBg;
    TextViewExt tvNetwork;
    ImageView ivSignal;
    ImageView ivWifi;
    TextViewExt tvMobileData;
    ImageView ivBattery;
    TextViewExt tvBattery;
    RecyclerView rcView;
    View viewBottom;

    public NotificationCenter(Context context) {
        super(context);
    }

    public void initNotification() {
    }

    public void addNotification(StatusBarNotification sbn) {
    }

    public void removeNotification(StatusBarNotification sbn) {
    }

    public void updateBg() {
    }

    public void visibleOrGone(boolean visible) {
    }
}
