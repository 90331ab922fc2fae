package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;
import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;

/**
 * The lock screen the overlay service draws over everything.
 */
public class LockScreenNew extends RelativeLayout {
    ImageView ivBg;
    ImageView ivBlur;
    View viewBlack;
    ImageView ivTaiTho;
    TextViewExt tvNetwork;
    ImageView ivSignal;
    ImageView ivWifi;
    TextViewExt tvMobileData;
    ImageView ivBattery;
    TextViewExt tvBattery;
    RelativeLayout rlMain;
    RecyclerView rcView;
    ConstraintLayout constraintLayoutCode;
    ImageView ivLock;
    TextView tvMsg;
    KeyBoardPIN keyboard;
    ImageView ivFinger;
    PatternLockView patternLockView;
    View viewBottom;
    TextViewExt tvBottom;

    public LockScreenNew(Context context, LockScreenNewListener lockScreenNewListener) {
        super(context);
    }

    public void update() {
    }

    public void update(int a, Intent intent) {
    }

    public void updateBattery(Intent intent) {
    }

    public void updateSignalStrength(int level) {
    }

    public void addNotification(StatusBarNotification sbn) {
    }

    public void removeNotification(StatusBarNotification sbn) {
    }

    public void cancelFinger() {
    }

    public void resetLockScreenWithOutAnimation() {
    }
}
