/*
 * Stand-in: replaces com.appsflyer.adx.commons.lazylist.ImageLoader of the maker's ad SDK (not
 * available): loads an image address into an ImageView, handed on to Glide.
 */
package com.appsflyer.adx.commons.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    public void DisplayImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
