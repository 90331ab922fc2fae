/*
 * Stand-in: replaces com.appsflyer.adx.commons.ApiCaller of the maker's ad SDK (not available).
 * The app-suggestion request went to the maker's server, which is not to be had: the call answers
 * with an error.
 */
package com.appsflyer.adx.commons;

import java.io.IOException;

import rx.Observable;

public class ApiCaller {

    public static Observable<String> loadAppsForSuggest(String postData) {
        return Observable.error(new IOException("The app-suggestion server is not available"));
    }
}
