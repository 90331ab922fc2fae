/*
 * Stand-in: replaces com.appsflyer.adx.ads.LogAdsEvent of the maker's ad SDK (not available).
 * Ad events went to the maker's tracking servers; this stand-in sends nothing.
 */
package com.appsflyer.adx.ads;

import android.content.Context;

public class LogAdsEvent {

    public LogAdsEvent(Context context, AdNetwork adNetwork, AdsType adsType, From from) {
    }

    public void logRequestSuccess() {
    }

    public void logOpen() {
    }
}
