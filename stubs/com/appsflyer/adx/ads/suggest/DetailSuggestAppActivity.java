/*
 * Stand-in: replaces com.appsflyer.adx.ads.suggest.DetailSuggestAppActivity of the maker's ad SDK
 * (not available): shows one suggested app, and its install button opens the app's store link.
 */
package com.appsflyer.adx.ads.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.iphone.ios13.launcherios13.R;

public class DetailSuggestAppActivity extends Activity {
    public static final String EXTRA_APP = "app_suggest";

    public static void launch(Context context, AppSuggest app) {
        Intent intent = new Intent(context, DetailSuggestAppActivity.class);
        intent.putExtra(EXTRA_APP, app);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adx_activity_detail_suggest_app);
        final AppSuggest app = (AppSuggest) getIntent().getSerializableExtra(EXTRA_APP);
        ImageLoader.getInstance(this).DisplayImage(app.getIcon(), (ImageView) findViewById(R.id.adx_detail_icon));
        ((TextView) findViewById(R.id.adx_detail_name)).setText(app.getAppName());
        ((TextView) findViewById(R.id.adx_detail_publisher)).setText(app.getPublisher());
        findViewById(R.id.adx_detail_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }
}
