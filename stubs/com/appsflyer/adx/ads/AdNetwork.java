/*
 * Stand-in: replaces com.appsflyer.adx.ads.AdNetwork of the maker's ad SDK (not available).
 */
package com.appsflyer.adx.ads;

public enum AdNetwork {
    NATIVE
}
