/*
 * Stand-in: replaces com.appsflyer.adx.commons.ad.MonsterAd of the maker's ad SDK (not available):
 * one ad's texts, images, rating and store link. The maker's servers that filled it are not to be
 * had, so in the app no MonsterAd is ever made.
 */
package com.appsflyer.adx.commons.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MonsterAd {
    private final String title;
    private final String description;
    private final String icon;
    private final String banner;
    private final String callAction;
    private final String rate;
    private final String rateCount;
    private final String devName;
    private final String link;

    public MonsterAd(String title, String description, String icon, String banner, String callAction,
                     String rate, String rateCount, String devName, String link) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.banner = banner;
        this.callAction = callAction;
        this.rate = rate;
        this.rateCount = rateCount;
        this.devName = devName;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getCallAction() {
        return callAction;
    }

    public String getRate() {
        return rate;
    }

    public String getRateCount() {
        return rateCount;
    }

    public String getDevName() {
        return devName;
    }

    public void goPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
