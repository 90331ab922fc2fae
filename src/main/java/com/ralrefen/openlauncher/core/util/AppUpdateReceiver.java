/*
 * Logs each received broadcast's data and action, then hands the context and intent unchanged to
 * the app loader returned by Setup.
 */
package com.ralrefen.openlauncher.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrefen.openlauncher.core.manager.Setup;
import com.alnolor.base.utils.Log;

public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("changed " + intent.getDataString() + " action: " + intent.getAction());
        Setup.appLoader().onAppUpdated(context, intent);
    }
}
