/*
 * Stand-in: replaces com.appsflyer.adx.ads.wrapper.AdWrapper of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.ads.wrapper;

public interface AdWrapper {
    void loadAd();

    void showAd();

    boolean isAdLoaded();

    void onDestroy();
}
