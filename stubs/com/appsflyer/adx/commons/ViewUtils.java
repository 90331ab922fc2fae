/*
 * Stand-in: replaces com.appsflyer.adx.commons.ViewUtils of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.commons;

import android.view.View;

public class ViewUtils {

    public static int createIdView() {
        return View.generateViewId();
    }
}
