/*
 * Adapts the native full-screen ad to the AdWrapper contract. There is nothing to preload, so
 * loadAd reports success at once and isAdLoaded is always true. showAd logs request and open
 * events and hands off to NativeInterstitialActivity, which does the real loading.
 */
package com.appsflyer.adx.ads.wrapper.native_ad;

import android.content.Context;

import com.appsflyer.adx.ads.AdListener;
import com.appsflyer.adx.ads.AdNetwork;
import com.appsflyer.adx.ads.AdsType;
import com.appsflyer.adx.ads.From;
import com.appsflyer.adx.ads.LogAdsEvent;
import com.appsflyer.adx.ads.wrapper.AdWrapper;

public class NativeInterstitialWrapper implements AdWrapper {

    private Context context;
    private AdListener adListener;

    private LogAdsEvent logAdsEvent;

    public NativeInterstitialWrapper(Context context, AdListener adListener, From from) {
        this.context = context;
        this.adListener = adListener;

        this.logAdsEvent = new LogAdsEvent(context, AdNetwork.NATIVE, AdsType.FULL, from);
    }

    @Override
    public void loadAd() {
        adListener.onAdLoaded();
    }

    @Override
    public void showAd() {
        // Request success and open are both logged at show time, before the activity has loaded
        // anything.
        logAdsEvent.logRequestSuccess();
        logAdsEvent.logOpen();
        NativeInterstitialActivity.launch(context);
    }

    @Override
    public boolean isAdLoaded() {
        return true;
    }

    @Override
    public void onDestroy() {

    }
}
