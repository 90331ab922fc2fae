/*
 * Stand-in: replaces com.appsflyer.adx.ads.ImageView9x16 of the maker's ad SDK (not available):
 * an ImageView whose height follows its width in the 16:9 shape of an ad cover.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.widget.ImageView;

public class ImageView9x16 extends ImageView {

    public ImageView9x16(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 9 / 16);
    }
}
