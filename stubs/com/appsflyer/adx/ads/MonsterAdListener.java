/*
 * Stand-in: replaces com.appsflyer.adx.ads.MonsterAdListener of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.ads;

public interface MonsterAdListener {
    void onAdLoaded();

    void onAdError();

    void onAdOpened();

    void onAdClosed();
}
