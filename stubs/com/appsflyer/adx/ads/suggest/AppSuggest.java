/*
 * Stand-in: replaces com.appsflyer.adx.ads.suggest.AppSuggest of the maker's ad SDK (not
 * available): one suggested app of the app pack.
 */
package com.appsflyer.adx.ads.suggest;

import java.io.Serializable;

public class AppSuggest implements Serializable {
    private final String appName;
    private final String packageName;
    private final String shortName;
    private final String icon;
    private final String link;
    private final String publisher;

    public AppSuggest(String appName, String packageName, String shortName, String icon, String link, String publisher) {
        this.appName = appName;
        this.packageName = packageName;
        this.shortName = shortName;
        this.icon = icon;
        this.link = link;
        this.publisher = publisher;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getPublisher() {
        return publisher;
    }
}
