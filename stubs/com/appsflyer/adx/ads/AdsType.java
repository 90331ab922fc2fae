/*
 * Stand-in: replaces com.appsflyer.adx.ads.AdsType of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.ads;

public enum AdsType {
    FULL
}
