package com.ralrefen.openlauncher.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.adapter.NotificationAdapter;
import com.ralrefen.openlauncher.adapter.NotificationAdapterListener;
import com.ralrefen.openlauncher.model.SbnExt;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The notification center drawn by the overlay service: the wallpaper behind, a status row and
 * the notification list. Notifications active when the list is (re)built are grouped per app;
 * those posted afterwards are listed one by one above the groups.
 */
public class NotificationCenter extends RelativeLayout {
    @BindView(R.id.view_notification_center_ivBg)
    ImageView ivBg;
    @BindView(R.id.view_notification_center_tvNetwork)
    TextViewExt tvNetwork;
    @BindView(R.id.view_notification_center_ivSignal)
    ImageView ivSignal;
    @BindView(R.id.view_notification_center_status_bar_ivWifi)
    ImageView ivWifi;
    @BindView(R.id.view_notification_center_status_bar_tvMobileData)
    TextViewExt tvMobileData;
    @BindView(R.id.view_notification_center_status_bar_ivBattery)
    ImageView ivBattery;
    @BindView(R.id.view_notification_center_status_bar_tvBattery)
    TextViewExt tvBattery;
    @BindView(R.id.view_notification_center_rcView)
    RecyclerView rcView;
    @BindView(R.id.view_notification_center_viewBottom)
    View viewBottom;

    private final ArrayList<StatusBarNotification> listNew = new ArrayList<>();
    private final ArrayList<SbnExt> listOld = new ArrayList<>();
    private NotificationAdapter notificationAdapter;
    private float y1;

    public NotificationCenter(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_notification_center, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);

        notificationAdapter = new NotificationAdapter(getContext(), listNew, listOld, new NotificationAdapterListener() {
            @Override
            public void onClickNotification(StatusBarNotification sbn) {
                try {
                    PendingIntent contentIntent = sbn.getNotification().contentIntent;
                    if (contentIntent != null) contentIntent.send();
                } catch (Exception e) {
                    Log.e("error open notification: " + e.getMessage());
                }
                visibleOrGone(false);
            }

            @Override
            public void scrollToPosition(int position) {
                rcView.scrollToPosition(position);
            }

            @Override
            public void onClickSettings() {
                // The system's notification settings (a public action string, hidden as a constant).
                Intent intent = new Intent("android.settings.NOTIFICATION_SETTINGS");
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                visibleOrGone(false);
            }
        });
        notificationAdapter.setNC(true);
        rcView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcView.setAdapter(notificationAdapter);
        // A sideways swipe cancels the row's notification(s) through the listener service.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                notificationAdapter.onSwipe(viewHolder);
            }
        }).attachToRecyclerView(rcView);

        initNotification();
    }

    /**
     * Rebuilds the list from the listener's active notifications: one group per app, the most
     * recent app first and each group newest first.
     */
    public void initNotification() {
        listNew.clear();
        listOld.clear();
        try {
            if (NotificationServiceCustom.myService != null) {
                StatusBarNotification[] active = NotificationServiceCustom.myService.getActiveNotifications();
                if (active != null) {
                    Arrays.sort(active, new Comparator<StatusBarNotification>() {
                        @Override
                        public int compare(StatusBarNotification a, StatusBarNotification b) {
                            return Long.compare(b.getPostTime(), a.getPostTime());
                        }
                    });
                    for (StatusBarNotification sbn : active) {
                        SbnExt group = null;
                        for (SbnExt sbnExt : listOld) {
                            if (sbnExt.getPackageName().equals(sbn.getPackageName())) group = sbnExt;
                        }
                        if (group == null) {
                            group = new SbnExt(new ArrayList<StatusBarNotification>(), sbn.getPackageName(), sbn.getPostTime());
                            listOld.add(group);
                        }
                        group.getList().add(sbn);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error init notification center: " + e.getMessage());
        }
        notificationAdapter.notifyData(true);
    }

    /**
     * A posted notification goes to the top of the new list; an update of one already listed
     * replaces it.
     */
    public void addNotification(StatusBarNotification sbn) {
        boolean oldChanged = remove(sbn);
        listNew.add(0, sbn);
        notificationAdapter.notifyData(oldChanged);
    }

    public void removeNotification(StatusBarNotification sbn) {
        notificationAdapter.notifyData(remove(sbn));
    }

    /**
     * Takes the notification with sbn's key out of both lists, and a group it leaves empty.
     * Returns true when the groups changed, so an expanded group is collapsed.
     */
    private boolean remove(StatusBarNotification sbn) {
        for (int i = listNew.size() - 1; i >= 0; i--) {
            if (listNew.get(i).getKey().equals(sbn.getKey())) listNew.remove(i);
        }
        boolean oldChanged = false;
        for (int i = listOld.size() - 1; i >= 0; i--) {
            ArrayList<StatusBarNotification> list = listOld.get(i).getList();
            for (int j = list.size() - 1; j >= 0; j--) {
                if (list.get(j).getKey().equals(sbn.getKey())) {
                    list.remove(j);
                    oldChanged = true;
                }
            }
            if (list.isEmpty()) listOld.remove(i);
        }
        return oldChanged;
    }

    /**
     * Called as the panel starts to be pulled down: the wallpaper (blurred once the blur is
     * ready) and the status row are refreshed.
     */
    public void updateBg() {
        Bitmap bitmap = App.get().wallpaperBitmapBlur != null ? App.get().wallpaperBitmapBlur : App.get().wallpaperBitmap;
        if (bitmap != null) ivBg.setImageBitmap(bitmap);
        updateStatusBar();
    }

    @SuppressLint("MissingPermission")
    private void updateStatusBar() {
        try {
            tvNetwork.setText(StatusBar.operatorName(getContext()));
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            int level = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && tm.getSignalStrength() != null)
                level = tm.getSignalStrength().getLevel();
            ivSignal.setImageResource(StatusBar.signalIcon(level));
        } catch (Exception e) {
            Log.e("error signal notification center: " + e.getMessage());
        }
        try {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ivWifi.setImageResource(StatusBar.wifiIcon(getContext(),
                    wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1));
        } catch (Exception e) {
            Log.e("error wifi notification center: " + e.getMessage());
        }
        // The battery broadcast is sticky: registering no receiver returns its last value.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) StatusBar.showBattery(battery, ivBattery, tvBattery);
    }

    /**
     * Slides the panel in (portrait only, and only while the setting is on) or up out of sight,
     * where it is left INVISIBLE.
     */
    public void visibleOrGone(boolean visible) {
        if (visible) {
            if (!AppSettings.get().isEnableNotificationCenter()) return;
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) return;
            setVisibility(View.VISIBLE);
            animate().translationY(0).setListener(null).start();
        } else {
            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.INVISIBLE);
                    if (Home.launcher != null) {
                        Home.launcher.fullScreen();
                    }
                }
            }).start();
        }
    }

    /**
     * Touches the list does not take (status row, bottom handle) drag the panel up; lifting
     * closes it, as on the control center.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y1 = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(Math.min(0, event.getRawY() - y1));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                visibleOrGone(false);
                break;
        }
        return true;
    }
}
