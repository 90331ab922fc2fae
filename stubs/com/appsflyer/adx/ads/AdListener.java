/*
 * Stand-in: replaces com.appsflyer.adx.ads.AdListener of the maker's ad SDK (not available).
 * Only the callback its callers use.
 */
package com.appsflyer.adx.ads;

public interface AdListener {
    void onAdLoaded();
}
