/*
 * Shows suggested apps in a SuggestLayout, where a tap on the layout acts as Back. The static
 * loadAppsForSuggest, also used by AppDetailRandomActivity, serves the app list from the AppConfig
 * cache or requests it from the server. It caches the raw JSON array, parses it with parseApps and
 * delivers the result on the main thread. Callers keep the returned Subscription and unsubscribe
 * in onDestroy.
 */
package com.appsflyer.adx.ads.suggest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.appsflyer.adx.ads.TransparentStatusBarActivity;
import com.appsflyer.adx.commons.ApiCaller;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.EncryptionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuggestActivity extends TransparentStatusBarActivity {
    private Subscription subscription;
    /**
     * This is the key of the JSON array of apps in the server response.
     */
    private static final String EXTRA_LIST_APP = "apps";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SuggestLayout suggestLayout = new SuggestLayout(this);
        suggestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the layout's own background dismisses the screen like the Back key.
                onBackPressed();
            }
        });
        setContentView(suggestLayout);
        loadData(suggestLayout);
    }

    private void loadData(final SuggestLayout suggestLayout) {
        subscription = loadAppsForSuggest(this, new Action1<List<AppSuggest>>() {
            @Override
            public void call(List<AppSuggest> appSuggests) {
                suggestLayout.showSuggestAppList(appSuggests);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    public static void launch(Context context) {
    }

    /**
     * Uses the cached app pack if present, otherwise requests it from the server and caches it.
     * Returns null when the cached list was delivered synchronously.
     */
    public static Subscription loadAppsForSuggest(final Context context, final Action1<List<AppSuggest>> onNext) {
        if (AppConfig.getInstance(context).getAppPack() != null) {
            // On a cache hit, onNext runs on the caller's thread before this method returns.
            onNext.call(parseApps(AppConfig.getInstance(context).getString("app_pack", null)));
            return null;
        }
        Map<String, String> map = DeviceUtils.getInstance(context.getApplicationContext()).creatDeviceInfoParams();
        // The request consists of the device-info parameters plus action=app_pack, encrypted into
        // POST data.
        map.put("action", "app_pack");
        return ApiCaller.loadAppsForSuggest(EncryptionUtils.getPostDataStringEncrypt(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A null body is ignored, and onNext is never called.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The raw array string is cached before parsing, so later calls
                                // take the cached branch and skip the network.
                                AppConfig.getInstance(context).setAppPack(jsonObject.getString(EXTRA_LIST_APP));
                                List<AppSuggest> appSuggestList = parseApps(jsonObject.getString(EXTRA_LIST_APP));
                                onNext.call(appSuggestList);
                            } catch (Exception e) {
                                // Malformed JSON or a missing "apps" key is only logged, and
                                // onNext is not called.
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request delivers an empty list, so callers can close.
                        throwable.printStackTrace();
                        onNext.call(new ArrayList<AppSuggest>());
                    }
                });
    }

    private static List<AppSuggest> parseApps(String listApp) {
        List<AppSuggest> appSuggestList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(listApp);
            int numberOfApps = jsonArray.length();
            for (int i = 0; i < numberOfApps; i++) {
                JSONObject app = jsonArray.getJSONObject(i);
                // Every field is read with getString, which throws on a missing key. The catch
                // below then returns only the apps parsed before it: if the third of five entries
                // lacks "icon", two apps are returned.
                String appName = app.getString("title");
                String packageName = app.getString("package_name");
                String shortName = app.getString("app_shortname");
                String icon = app.getString("icon");
                String link = app.getString("link");
                String publisher = app.getString("dev_name");
                appSuggestList.add(new AppSuggest(appName, packageName, shortName, icon, link, publisher));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable input yields an empty list, never null.
        return appSuggestList;
    }
}
