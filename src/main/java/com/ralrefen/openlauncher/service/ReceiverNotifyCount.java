/*
 * Broadcast receiver whose onReceive takes no action on any intent it gets.
 */
package com.ralrefen.openlauncher.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverNotifyCount extends BroadcastReceiver {
    public ReceiverNotifyCount() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
