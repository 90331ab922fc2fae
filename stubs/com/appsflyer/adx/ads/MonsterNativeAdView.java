/*
 * Stand-in: replaces com.appsflyer.adx.ads.MonsterNativeAdView of the maker's ad SDK (not
 * available). Its ads came from the maker's servers, so every request answers that no ad is
 * available: loadAd() reports onAdError() and the custom ad view is never filled.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.appsflyer.adx.ads.monster.BaseAdView;

public class MonsterNativeAdView extends FrameLayout {
    private MonsterAdListener adListener;

    public MonsterNativeAdView(Context context) {
        super(context);
    }

    public void setCustomAdview(BaseAdView adView) {
        // Never filled: no ad comes.
    }

    public void setAdListener(MonsterAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        // No ad server: no ad is available.
        adListener.onAdError();
    }
}
