/*
 * Stand-in: replaces com.alnolor.base.tracking.TrackingReferrer of the maker's tracking SDK (not
 * available). The install referrer went to the maker's tracking server; this stand-in sends
 * nothing and only logs the referrer that InstallReferrerReceiver stored.
 */
package com.alnolor.base.tracking;

import android.content.Context;
import android.util.Log;

public class TrackingReferrer {
    private static final String TAG = "TrackingReferrer";

    public static void checkSendReferrer(Context context) {
        Log.i(TAG, "Referrer not sent (no tracking server): " + SharedPreferencesLibUtil.getValue(context, "referrer"));
    }
}
