/*
 * Stand-in: replaces com.appsflyer.adx.commons.Convert of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.commons;

import android.content.Context;

public class Convert {

    public static int dpToPx(Context context, int dp) {
        return ResourceUtils.dpToPx(context, dp);
    }
}
