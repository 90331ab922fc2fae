/*
 * Draws the launcher's own status row and keeps it current while it sits in a window. Every
 * constructor ends in initView, which inflates the layout and binds the views. onAttachedToWindow
 * then subscribes to system broadcasts and signal-strength callbacks and fills everything once,
 * and onDetachedFromWindow undoes both subscriptions. Each broadcast either redraws one item
 * (battery, headphone) or falls through to updateState, which redraws time, connection, Bluetooth
 * and location together. The static helpers take their context or target views as arguments, so
 * they need no StatusBar instance.
 */
package com.ralrefen.openlauncher.customview;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

/**
 * The launcher's own status bar over the desktop: time, battery, mobile signal, Wi-Fi or the mobile
 * data type, Bluetooth, a plugged headphone and location. While attached it follows the system's
 * broadcasts and the signal strength. Its static helpers also fill the status rows of the
 * notification center and the lock screen.
 */
public class StatusBar extends RelativeLayout {
    @BindView(R.id.view_status_bar_rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.tvTime)
    TextViewExt tvTime;
    @BindView(R.id.ivBattery)
    ImageView ivBattery;
    @BindView(R.id.tvBattery)
    TextViewExt tvBattery;
    @BindView(R.id.ivSignalStrength)
    ImageView ivSignalStrength;
    @BindView(R.id.ivLocationStatusBar)
    ImageView ivLocation;
    @BindView(R.id.ivInternet)
    ImageView ivInternet;
    @BindView(R.id.tvInternet)
    TextViewExt tvInternet;
    @BindView(R.id.view_status_bar_ivBluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.view_status_bar_ivHeadphone)
    ImageView ivHeadphone;

    // Battery icons for the levels in BATTERY_LEVELS (from 100 down); below the last one the alert
    // icon shows, or the lowest charging icon while charging.
    private static final int[] BATTERY_LEVELS = {100, 90, 80, 60, 50, 40, 30, 20};
    /**
     * One entry longer than BATTERY_LEVELS: the loop in showBattery can reach index
     * BATTERY_LEVELS.length, which picks the last (alert) icon. The arrays must stay in the same
     * order as the thresholds.
     */
    private static final int[] BATTERY_ICONS = {R.drawable.ic_battery_full_white_48dp,
            R.drawable.ic_battery_90_white_48dp, R.drawable.ic_battery_80_white_48dp,
            R.drawable.ic_battery_60_white_48dp, R.drawable.ic_battery_50_white_48dp,
            R.drawable.ic_battery_40_white_48dp, R.drawable.ic_battery_30_white_48dp,
            R.drawable.ic_battery_20_white_48dp, R.drawable.ic_battery_alert_48dp};
    /**
     * Same length and order as BATTERY_ICONS, because showBattery uses one index for both arrays;
     * the last slot repeats the 20 icon for a charging battery below 20%.
     */
    private static final int[] BATTERY_CHARGING_ICONS = {R.drawable.ic_battery_charging_full_white_48dp,
            R.drawable.ic_battery_charging_90_white_48dp, R.drawable.ic_battery_charging_80_white_48dp,
            R.drawable.ic_battery_charging_60_white_48dp, R.drawable.ic_battery_charging_50_white_48dp,
            R.drawable.ic_battery_charging_40_white_48dp, R.drawable.ic_battery_charging_30_white_48dp,
            R.drawable.ic_battery_charging_20_white_48dp, R.drawable.ic_battery_charging_20_white_48dp};
    /**
     * Indexed by bar count 0 to 4, and signalIcon clamps every level into that range.
     */
    private static final int[] SIGNAL_ICONS = {R.drawable.ic_signal_cellular_0_bar_white_48dp,
            R.drawable.ic_signal_cellular_1_bar_white_48dp, R.drawable.ic_signal_cellular_2_bar_white_48dp,
            R.drawable.ic_signal_cellular_3_bar_white_48dp, R.drawable.ic_signal_cellular_4_bar_white_48dp};
    /**
     * Its length of four is also passed to calculateSignalLevel in wifiIcon, so the computed level
     * is always a valid index from 0 to 3.
     */
    private static final int[] WIFI_ICONS = {R.drawable.ic_signal_wifi_0_bar_white_48dp,
            R.drawable.ic_signal_wifi_1_bar_white_48dp, R.drawable.ic_signal_wifi_2_bar_white_48dp,
            R.drawable.ic_signal_wifi_3_bar_white_48dp};

    /**
     * A single receiver serves every action in the filter built in onAttachedToWindow; it changes
     * views directly, so it relies on delivery on the main thread, the default for
     * registerReceiver without a handler.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                showBattery(intent, ivBattery, tvBattery);
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // The "state" extra is 1 when a headset is plugged in; a missing extra counts as 0
                // and hides the icon.
                ivHeadphone.setVisibility(intent.getIntExtra("state", 0) == 1 ? VISIBLE : GONE);
            } else {
                // Time ticks, time and zone changes, connectivity, Wi-Fi RSSI, Bluetooth state and
                // location-provider changes all end here, and each one refreshes all four items.
                updateState();
            }
        }
    };

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // getLevel already gives 0 to 4; the older path divides the GSM strength by 8, for
            // example 20 / 8 = 2, giving the two-bar icon. signalIcon clamps the result.
            int level = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? signalStrength.getLevel()
                    : signalStrength.getGsmSignalStrength() / 8;
            ivSignalStrength.setImageResource(signalIcon(level));
        }
    };

    /**
     * The three constructors differ only in what they pass to RelativeLayout; each one calls
     * initView, so the view is usable whichever constructor the layout inflater picks.
     */
    public StatusBar(Context context) {
        super(context);
        initView();
    }

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's views as children of this RelativeLayout, and
        // bind must follow so that the @BindView lookups find them.
        inflate(getContext(), R.layout.view_status_bar, this);
        ButterKnife.bind(this);
        // Shows zero bars until the first signal-strength callback arrives.
        ivSignalStrength.setImageResource(signalIcon(0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Time ticks arrive once a minute, which keeps the clock current; the time and zone
        // actions cover manual changes between ticks.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // The battery broadcast is sticky: registering hands back the current state.
        Intent battery = getContext().registerReceiver(receiver, filter);
        // registerReceiver returns null when no sticky battery broadcast exists, and the battery
        // views then keep their layout values until the first broadcast.
        if (battery != null) showBattery(battery, ivBattery, tvBattery);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Reads the current wired-headset state now, so the icon is correct before any plug
        // broadcast arrives.
        ivHeadphone.setVisibility(audioManager != null && audioManager.isWiredHeadsetOn() ? VISIBLE : GONE);
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // Fills time, connection, Bluetooth and location at once instead of waiting for the next
        // tick or change.
        updateState();
    }

    @Override
    protected void onDetachedFromWindow() {
        // unregisterReceiver throws when the receiver is not registered; the catch lets a detach
        // without a matching attach pass quietly.
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDetachedFromWindow();
    }

    /** Time, connection, Bluetooth and location as they are now. */
    public void updateState() {
        // The 12-hour pattern has no AM/PM marker, so 14:05 shows as "2:05".
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm";
        tvTime.setText(BaseUtils.getTime(System.currentTimeMillis(), pattern));
        updateInternet();
        boolean bluetooth = false;
        // getDefaultAdapter gives null on a device without Bluetooth, and isEnabled can throw
        // SecurityException; either way bluetooth stays false and the icon is hidden.
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            bluetooth = adapter != null && adapter.isEnabled();
        } catch (SecurityException ignored) {
        }
        ivBluetooth.setVisibility(bluetooth ? VISIBLE : GONE);
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough to show the location icon.
        boolean location = locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        ivLocation.setVisibility(location ? VISIBLE : GONE);
    }

    /** Wi-Fi shows its signal icon, mobile data its type (4G...), no connection neither. */
    private void updateInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // Both indicators are hidden first, so that a switch from Wi-Fi to mobile or to no
        // connection leaves no stale icon or text; each branch below then shows only one.
        ivInternet.setVisibility(GONE);
        tvInternet.setVisibility(GONE);
        if (info == null || !info.isConnected()) return;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            ivInternet.setImageResource(wifiIcon(getContext(), true));
            ivInternet.setVisibility(VISIBLE);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // getMobileType returns a string resource id, so this uses the setText(int) overload.
            tvInternet.setText(getMobileType(info.getSubtype()));
            tvInternet.setVisibility(VISIBLE);
        }
    }

    /** The generation of a mobile network type: LTE is 4G, NR 5G, GPRS, EDGE and CDMA 2G, the rest 3G. */
    private static int getMobileType(int networkType) {
        // Any code not listed, including the unknown network type, goes to the default branch and
        // shows the 3G label.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return R.string.status_bar_5g;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return R.string.status_bar_4g;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return R.string.status_bar_2g;
            default:
                return R.string.status_bar_3g;
        }
    }

    /** The icon for a mobile signal level from 0 to 4 (clamped). */
    static int signalIcon(int level) {
        // Out-of-range levels are clamped: -1 shows 0 bars, 7 shows 4 bars.
        return SIGNAL_ICONS[Math.max(0, Math.min(4, level))];
    }

    /** The Wi-Fi icon for the current connection's signal; 0 bars when not connected. */
    static int wifiIcon(Context context, boolean connected) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // When connected is false the manager is not read at all and index 0 is used. Otherwise
        // the RSSI is mapped onto 4 levels (0 to 3), the same count as WIFI_ICONS.
        return WIFI_ICONS[!connected || wifiManager == null ? 0
                : WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), WIFI_ICONS.length)];
    }

    /** The network operator's name, or "n/a" without one. */
    static String operatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // TextUtils.isEmpty treats null and "" alike, so both a missing telephony service and a
        // blank operator name give the n_a string.
        return TextUtils.isEmpty(name) ? context.getString(R.string.n_a) : name;
    }

    /** The level as "55%" and the icon for it, with the charging variant while charging or full. */
    static void showBattery(Intent intent, ImageView ivBattery, TextView tvBattery) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level extra (-1) returns before any view is touched, so the previous reading
        // stays on screen.
        if (level < 0) return;
        // Scales the raw level to a percentage, for example level 110 with scale 200 gives 55; a
        // scale of zero or below is treated as 100 to avoid dividing by zero.
        int percent = level * 100 / (scale > 0 ? scale : 100);
        tvBattery.setText(percent + "%");
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, so a device left on the charger at 100% keeps the
        // charging icon.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int i = 0;
        while (i < BATTERY_LEVELS.length && percent < BATTERY_LEVELS[i]) i++;
        ivBattery.setImageResource(charging ? BATTERY_CHARGING_ICONS[i] : BATTERY_ICONS[i]);
    }
}
