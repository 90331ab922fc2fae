/*
 * Stand-in: replaces com.appsflyer.adx.commons.EncryptionUtils of the maker's ad SDK (not
 * available). The real class encrypted the request for the maker's server; that cipher is not
 * rebuilt. This one only form-encodes the map, and the result is never sent anywhere.
 */
package com.appsflyer.adx.commons;

import android.net.Uri;

import java.util.Map;

public class EncryptionUtils {

    public static String getPostDataStringEncrypt(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }
}
