/*
 * Stand-in: replaces com.appsflyer.adx.ads.From of the maker's ad SDK (not available). The callers
 * only pass it on; none of its values are named in the sources.
 */
package com.appsflyer.adx.ads;

public enum From {
}
