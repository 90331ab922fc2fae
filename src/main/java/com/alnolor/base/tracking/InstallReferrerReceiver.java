/*
 * Receives a broadcast carrying a "referrer" string extra, saves it to the library's preference
 * file and then calls TrackingReferrer.checkSendReferrer.
 */
package com.alnolor.base.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrerString = intent.getStringExtra("referrer");
            // Absent or empty referrers are skipped, so a previously saved value is never removed
            // by this receiver.
            if (!TextUtils.isEmpty(referrerString)) {
                SharedPreferencesLibUtil.setValue(context, "referrer", referrerString);
                TrackingReferrer.checkSendReferrer(context);
            }
        } catch (Exception e) {
        }
    }
}
