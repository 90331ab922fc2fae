/*
 * Stand-in: replaces com.appsflyer.adx.commons.BitmapUtils of the maker's ad SDK (not available):
 * decodes an image (PNG, JPEG, ...) given as Base64 text.
 */
package com.appsflyer.adx.commons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtils {

    public static Bitmap bitmapFromBase64(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
