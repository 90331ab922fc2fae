/*
 * Stand-in: replaces com.appsflyer.adx.commons.ResourceUtils of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.commons;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
