/*
 * Stand-in: replaces com.appsflyer.adx.iap.RemoveAdsActivity, the maker's billing screen (not
 * available). Purchases cannot be made here: the screen says so and answers unpaid (it never sets
 * AppConfig's remove-ads flag).
 */
package com.appsflyer.adx.iap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.iphone.ios13.launcherios13.R;

public class RemoveAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adx_activity_remove_ads);
        findViewById(R.id.adx_remove_ads_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
