/*
 * Stand-in: replaces com.appsflyer.adx.ads.monster.BaseAdView of the maker's ad SDK (not
 * available): a RelativeLayout that builds its children in initView() when it is created and
 * shows an ad with showAd(). The unqualified OnClickListener in its subclasses is View's.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ad.MonsterAd;

public abstract class BaseAdView extends RelativeLayout {

    public BaseAdView(Context context) {
        super(context);
        initView();
    }

    protected abstract void initView();

    public abstract void showAd(MonsterAd monsterAd);

    public abstract Button getAdActionView();

    public abstract ImageView getAdCoverView();

    public abstract ImageView getAdIconView();

    public abstract RatingBar getAdRating();

    public abstract TextView getAdDescriptionView();

    public abstract TextView getAdTitleView();

    public abstract TextView getAdvertiserView();

    public abstract ImageView getStoreView();
}
