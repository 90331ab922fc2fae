/*
 * Shows a full-screen native ad in its own activity. launch starts it, and onCreate builds a
 * screen-filling MonsterNativeAdView laid out by a FullScreenAdView. loadAd is called only after
 * the view is set as content. Load, open and close callbacks are ignored, and finish is called
 * only when loading reports an error.
 */
package com.appsflyer.adx.ads.wrapper.native_ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.adx.ads.MonsterAdListener;
import com.appsflyer.adx.ads.MonsterNativeAdView;
import com.appsflyer.adx.ads.monster.FullScreenAdView;

public class NativeInterstitialActivity extends Activity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass any Context, not just an Activity, because starting
     * an activity from outside an activity requires a new task.
     */
    public static void launch(Context context) {
        Intent i = new Intent(context, NativeInterstitialActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MonsterNativeAdView monsterNativeAdView = new MonsterNativeAdView(this);
        monsterNativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The custom view decides the ad's layout, while the outer view supplies the listener and
        // the loading.
        monsterNativeAdView.setCustomAdview(new FullScreenAdView(this));
        monsterNativeAdView.setAdListener(new MonsterAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdError() {
                // If the ad fails, the screen would show only the white background, so the
                // activity closes itself.
                Log.wtf("NativeInterstitialActivity", "onAdError");
                finish();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        monsterNativeAdView.setBackgroundColor(Color.WHITE);
        setContentView(monsterNativeAdView);
        monsterNativeAdView.loadAd();
    }
}
