/*
 * Stand-in for the ad SDK's native banner view (com.alnolor.base.ads.BannerNative). There is no ad
 * network here: the view holds nothing and loadAds() loads nothing.
 */
package com.alnolor.base.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerNative extends FrameLayout {

    public BannerNative(Context context) {
        super(context);
    }

    public BannerNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerNative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** No ad network: nothing is loaded and the view stays empty. */
    public void loadAds() {
    }
}
