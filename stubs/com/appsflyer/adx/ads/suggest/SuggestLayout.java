/*
 * Stand-in: replaces com.appsflyer.adx.ads.suggest.SuggestLayout of the maker's ad SDK (not
 * available): a dimmed screen with a card that lists the suggested apps; a tap on an app opens its
 * detail screen. Taps on the card stay on the card, so only the dimmed background reaches the
 * layout's own click listener.
 */
package com.appsflyer.adx.ads.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.iphone.ios13.launcherios13.R;

import java.util.List;

public class SuggestLayout extends FrameLayout {
    private final LinearLayout list;

    public SuggestLayout(Context context) {
        super(context);
        setBackgroundResource(R.color.adx_dim);
        LayoutInflater.from(context).inflate(R.layout.adx_suggest_layout, this);
        list = findViewById(R.id.adx_suggest_list);
    }

    public void showSuggestAppList(List<AppSuggest> appSuggests) {
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final AppSuggest app : appSuggests) {
            View item = inflater.inflate(R.layout.adx_suggest_item, list, false);
            ImageLoader.getInstance(getContext()).DisplayImage(app.getIcon(), (ImageView) item.findViewById(R.id.adx_suggest_item_icon));
            ((TextView) item.findViewById(R.id.adx_suggest_item_name)).setText(app.getAppName());
            ((TextView) item.findViewById(R.id.adx_suggest_item_publisher)).setText(app.getPublisher());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailSuggestAppActivity.launch(getContext(), app);
                }
            });
            list.addView(item);
        }
    }
}
