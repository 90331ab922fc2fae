/*
 * Checks under Robolectric that Home's status bar reflects device state: battery level, connection
 * type, Bluetooth, GPS location and a wired headset, plus a time of the form h:mm or hh:mm.
 * Battery, network, Bluetooth and GPS are set through shadows and broadcasts before Home is set
 * up. A headset plug and a move to LTE then arrive as broadcasts while Home runs. connect replaces
 * the active network info and sends the connectivity broadcast, so receivers read the new network.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.SettingsExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {
    private final App app = App.get();

    private void connect(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported connected and available with the given type and subtype; for
        // mobile, the subtype drives the text label, and LTE shows as 4G below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static String text(Home home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTimeBatteryConnectionBluetoothHeadphoneAndLocation() {
        // Sent as sticky, so a receiver Home registers later still gets it; level 55 of scale 100
        // shows as 55%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        connect(ConnectivityManager.TYPE_WIFI, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Marks the first start as done, so Home shows its desktop rather than forwarding.
        SettingsExt.setFirstSplash();
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        // The pattern allows one- or two-digit hours, so both 12- and 24-hour formats pass.
        assertTrue(text(home, R.id.tvTime).matches("\\d{1,2}:\\d\\d"));
        assertEquals("55%", text(home, R.id.tvBattery));
        // On Wi-Fi, the icon shows and the text label is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivInternet).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvInternet).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_status_bar_ivBluetooth).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivLocationStatusBar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_status_bar_ivHeadphone).getVisibility());

        // A state of 1 in ACTION_HEADSET_PLUG means a headset was plugged in.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // The broadcasts are delivered through the main looper, so it is idled before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_status_bar_ivHeadphone).getVisibility());
        // On LTE, the icon gives way to the text label.
        assertEquals(View.GONE, home.findViewById(R.id.ivInternet).getVisibility());
        assertEquals("4G", text(home, R.id.tvInternet));
    }
}
