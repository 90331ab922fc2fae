/*
 * Stand-in: replaces com.appsflyer.adx.iap.VipPack of the maker's billing SDK (not available): the
 * three remove-ads packs. The maker's product ids are not known; each id is the app's package name
 * and the pack's name.
 */
package com.appsflyer.adx.iap;

import android.content.Context;

import java.util.Locale;

public enum VipPack {
    LIFETIME, MONTHLY, WEEk;

    public String getSkuId(Context context) {
        return context.getPackageName() + "." + name().toLowerCase(Locale.US);
    }
}
