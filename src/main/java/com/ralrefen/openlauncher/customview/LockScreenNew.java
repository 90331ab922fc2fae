package com.ralrefen.openlauncher.customview;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CancellationSignal;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.view.TextViewExt;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.adapter.NotificationAdapter;
import com.ralrefen.openlauncher.adapter.NotificationAdapterListener;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.core.util.FingerPrintHandler;
import com.ralrefen.openlauncher.core.util.FingerPrintHandlerListener;
import com.ralrefen.openlauncher.model.SbnExt;
import com.ralrefen.openlauncher.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock screen the overlay service draws over everything: wallpaper, status row, the time and
 * date with the notifications handed to it, and the handle to swipe up. With security on, the
 * swipe opens the code panel (PIN, pattern or fingerprint by the saved style) and only the right
 * code unlocks.
 */
public class LockScreenNew extends RelativeLayout implements KeyBoardPINListener, PatternLockViewListener, FingerPrintHandlerListener {
    @BindView(R.id.view_lock_screen_new_ivBg)
    ImageView ivBg;
    @BindView(R.id.view_lock_screen_new_ivBgBlur)
    ImageView ivBlur;
    @BindView(R.id.view_lock_screen_new_viewBlack)
    View viewBlack;
    @BindView(R.id.view_lock_screen_new_ivTaiTho)
    ImageView ivTaiTho;
    @BindView(R.id.view_lock_screen_new_tvNetwork)
    TextViewExt tvNetwork;
    @BindView(R.id.view_lock_screen_new_status_bar_ivSignal)
    ImageView ivSignal;
    @BindView(R.id.view_lock_screen_new_status_bar_ivWifi)
    ImageView ivWifi;
    @BindView(R.id.view_lock_screen_new_status_bar_tvMobileData)
    TextViewExt tvMobileData;
    @BindView(R.id.view_lock_screen_new_status_bar_ivBattery)
    ImageView ivBattery;
    @BindView(R.id.view_lock_screen_new_status_bar_tvBattery)
    TextViewExt tvBattery;
    @BindView(R.id.view_lock_screen_main)
    RelativeLayout rlMain;
    @BindView(R.id.view_lock_screen_main_rcView)
    RecyclerView rcView;
    @BindView(R.id.view_lock_screen_code)
    ConstraintLayout constraintLayoutCode;
    @BindView(R.id.view_lock_screen_code_ivLock)
    ImageView ivLock;
    @BindView(R.id.view_lock_screen_code_tvMsg)
    TextView tvMsg;
    @BindView(R.id.view_lock_screen_code_keyboard)
    KeyBoardPIN keyboard;
    @BindView(R.id.view_lock_screen_code_ivFinger)
    ImageView ivFinger;
    @BindView(R.id.view_lock_screen_code_patternLockView)
    PatternLockView patternLockView;
    @BindView(R.id.view_lock_screen_new_viewBottom)
    View viewBottom;
    @BindView(R.id.view_lock_screen_new_tvBottom)
    TextViewExt tvBottom;

    private LockScreenNewListener lockScreenNewListener;
    private ArrayList<StatusBarNotification> listNew = new ArrayList<>();
    private NotificationAdapter notificationAdapter;
    /**
     * A notification tapped while locked; it opens once the screen is unlocked.
     */
    private StatusBarNotification sbnOpen = null;
    private CancellationSignal cancellationSignal;
    private float yDown;

    public LockScreenNew(Context context, LockScreenNewListener lockScreenNewListener) {
        super(context);
        this.lockScreenNewListener = lockScreenNewListener;
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_lock_screen_new, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);

        // The lock screen keeps no earlier groups: its list is the header and what it is handed.
        notificationAdapter = new NotificationAdapter(getContext(), listNew, new ArrayList<SbnExt>(), new NotificationAdapterListener() {
            @Override
            public void onClickNotification(StatusBarNotification sbn) {
                sbnOpen = sbn;
                onUnlockGesture();
            }

            @Override
            public void scrollToPosition(int position) {
                rcView.scrollToPosition(position);
            }

            @Override
            public void onClickSettings() {
                // Settings are not opened over a locked screen.
            }
        });
        notificationAdapter.setNC(false);
        rcView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcView.setAdapter(notificationAdapter);

        keyboard.setKeyBoardPINListener(this);
        patternLockView.addPatternLockListener(this);
        viewBottom.setOnTouchListener(unlockTouchListener);
        tvBottom.setOnTouchListener(unlockTouchListener);
        resetLockScreenWithOutAnimation();
    }

    /**
     * Dragging the bottom handle moves the notifications up and brings in the blur; let go past
     * the unlock distance it unlocks (or asks for the code), short of it everything slides back.
     */
    private final OnTouchListener unlockTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float dy = Math.min(0, event.getRawY() - yDown);
            float distance = 100 * getResources().getDisplayMetrics().density;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    yDown = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rlMain.setTranslationY(dy);
                    ivBlur.setAlpha(Math.min(1, -dy / distance));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && -dy > distance) {
                        onUnlockGesture();
                    } else {
                        rlMain.animate().translationY(0);
                        ivBlur.animate().alpha(0);
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Security counts only with a saved style, as in LockScreenCode; without it the swipe unlocks.
     */
    private void onUnlockGesture() {
        if (!AppSettings.get().isLockScreenSecurityEnable() || AppSettings.get().getSecurityLockScreenStyle() == -1) {
            unLock();
            return;
        }
        int style = AppSettings.get().getSecurityLockScreenStyle();
        rlMain.setVisibility(GONE);
        viewBottom.setVisibility(GONE);
        tvBottom.setVisibility(GONE);
        ivBlur.setAlpha(1f);
        constraintLayoutCode.setVisibility(VISIBLE);
        keyboard.setVisibility(style == 0 ? VISIBLE : GONE);
        patternLockView.setVisibility(style == 1 ? VISIBLE : GONE);
        ivFinger.setVisibility(style == 2 ? VISIBLE : GONE);
        if (style == 0) {
            tvMsg.setText(R.string.security_pin_type);
        } else if (style == 1) {
            tvMsg.setText(R.string.security_pattern_draw);
        } else {
            tvMsg.setText(R.string.security_finger_unlock);
            // As in LockScreenCode: with no sensor or no enrolled finger the screen stays locked.
            setupFinger();
        }
    }

    /**
     * The list starts empty again: the next lock shows what arrives while it is up.
     */
    @Override
    public void unLock() {
        cancelFinger();
        listNew.clear();
        notificationAdapter.notifyData(true);
        lockScreenNewListener.unLock();
        if (sbnOpen != null && sbnOpen.getNotification().contentIntent != null) {
            try {
                sbnOpen.getNotification().contentIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        sbnOpen = null;
    }

    /**
     * True for the saved code. A short vibration marks the right code, a long one a wrong code.
     */
    private boolean checkCode(String code) {
        boolean right = code.equals(AppSettings.get().getPassCodeLockScreen());
        BaseUtils.vibrate(getContext(), right ? 100 : 400);
        return right;
    }

    @Override
    public void onDone(String pin) {
        if (checkCode(pin)) {
            keyboard.resetDot(false);
            unLock();
        } else {
            keyboard.resetDot(true);
            tvMsg.setText(R.string.security_pin_incorrect);
        }
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        if (checkCode(PatternLockUtils.patternToString(patternLockView, pattern))) {
            patternLockView.clearPattern();
            unLock();
        } else {
            patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
            tvMsg.setText(R.string.security_pattern_incorrect);
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {
    }

    @Override
    public void onCleared() {
    }

    /**
     * Listens for a finger through FingerPrintHandler. No crypto object is needed to unlock a
     * screen, so none is made. False when the device cannot read a finger.
     */
    private boolean setupFinger() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints())
            return false;
        cancelFinger();
        cancellationSignal = new CancellationSignal();
        new FingerPrintHandler(getContext(), this).startAuth(fingerprintManager, null, cancellationSignal);
        return true;
    }

    public void cancelFinger() {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void failed(String message) {
        tvMsg.setText(message);
    }

    @Override
    public void error(int errorCode, String message) {
        tvMsg.setText(message);
    }

    @Override
    public void help(String message) {
        tvMsg.setText(message);
    }

    /**
     * Back to the notifications with the code panel closed and any code entry cleared.
     */
    public void resetLockScreenWithOutAnimation() {
        rlMain.animate().cancel();
        ivBlur.animate().cancel();
        rlMain.setTranslationY(0);
        rlMain.setVisibility(VISIBLE);
        viewBottom.setVisibility(VISIBLE);
        tvBottom.setVisibility(VISIBLE);
        ivBlur.setAlpha(0f);
        constraintLayoutCode.setVisibility(GONE);
        keyboard.resetDot(false);
        patternLockView.clearPattern();
        sbnOpen = null;
    }

    /**
     * The 10-second tick: the header row shows the time and date.
     */
    public void update() {
        notificationAdapter.notifyItemChanged(0);
    }

    /**
     * Each time the lock screen is shown: the notch, the wallpaper and the status row.
     */
    public void update(int signalStrengthLevel, Intent intentBattery) {
        ivTaiTho.setVisibility(AppSettings.get().isEnableAnnoying() ? VISIBLE : GONE);
        ivBg.setImageBitmap(App.get().wallpaperBitmap);
        ivBlur.setImageBitmap(App.get().wallpaperBitmapBlur);
        updateSignalStrength(signalStrengthLevel);
        if (intentBattery != null) updateBattery(intentBattery);
    }

    public void updateBattery(Intent intent) {
        StatusBar.showBattery(intent, ivBattery, tvBattery);
    }

    /**
     * level is on the GSM scale OverlayService hands over (0 to 31, -1 unknown), read as the
     * status bar reads it; the operator name and the Wi-Fi level are read again with it.
     */
    public void updateSignalStrength(int level) {
        ivSignal.setImageResource(StatusBar.signalIcon(level / 8));
        tvNetwork.setText(StatusBar.operatorName(getContext()));
        boolean wifiConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiConnected = wifi != null && wifi.isConnected();
        } catch (Exception ignored) {
        }
        ivWifi.setImageResource(StatusBar.wifiIcon(getContext(), wifiConnected));
    }

    /**
     * A notification posted again (same key) replaces its older copy at the top.
     */
    public void addNotification(StatusBarNotification sbn) {
        removeByKey(sbn);
        listNew.add(0, sbn);
        notificationAdapter.notifyData(false);
    }

    public void removeNotification(StatusBarNotification sbn) {
        removeByKey(sbn);
        notificationAdapter.notifyData(false);
    }

    private void removeByKey(StatusBarNotification sbn) {
        for (int i = listNew.size() - 1; i >= 0; i--) {
            if (listNew.get(i).getKey().equals(sbn.getKey())) listNew.remove(i);
        }
    }
}
