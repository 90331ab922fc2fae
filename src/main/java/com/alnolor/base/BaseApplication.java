package com.alnolor.base;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alnolor.base.custominterface.PopupListener;
import com.alnolor.base.dao.BaseConfig;
import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.utils.Settings;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseApplication extends Application {

    /** The premium product; its purchase is recorded through Settings.setPurchase. */
    private static final String SKU_PREMIUM = "premium";
    /** The feedback host DialogRate posts to (a placeholder: the real one is not to be had). */
    public static final String FEEDBACK_HOST = "sdk.feedback-server.example";
    /** System property with a host:port that takes the place of FEEDBACK_HOST; unset, nothing changes. */
    public static final String FEEDBACK_SERVER_PROPERTY = "feedback.server";

    private BaseTypeface baseTypeface;
    private BaseConfig baseConfig;
    private OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.initialize(this);
        // On a device the SDK's init provider starts it before this; where providers start later
        // (Robolectric), it is started here so a subclass can activate its event logger.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }
        baseTypeface = new BaseTypeface(this);
        baseConfig = readConfig();
    }

    /** The config shipped in assets/config.json. */
    private BaseConfig readConfig() {
        try (Reader reader = new InputStreamReader(getAssets().open("config.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, BaseConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException("assets/config.json cannot be read", e);
        }
    }

    /** Reads the config again, then calls the listener back. */
    public void loadNewDataConfig(BaseApplicationListener listener) {
        baseConfig = readConfig();
        listener.onDoneLoadData();
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public BaseTypeface getBaseTypeface() {
        return baseTypeface;
    }

    /**
     * One client for the whole app, built on first use. When the system property
     * FEEDBACK_SERVER_PROPERTY holds a host:port, requests to FEEDBACK_HOST go there instead.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final String feedbackServer = System.getProperty(FEEDBACK_SERVER_PROPERTY, "");
            if (!feedbackServer.isEmpty()) {
                final HttpUrl target = HttpUrl.get("http://" + feedbackServer);
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if (FEEDBACK_HOST.equals(request.url().host())) {
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .host(target.host()).port(target.port()).build()).build();
                        }
                        return chain.proceed(request);
                    }
                });
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /** Width of the app's display area (without the system bars). */
    public int getWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Width of the whole screen, bars included. */
    public int getWidthPixelsReal() {
        return getRealMetrics().widthPixels;
    }

    /** Height of the whole screen, bars included. */
    public int getHeightPixelsReal() {
        return getRealMetrics().heightPixels;
    }

    private DisplayMetrics getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * An event is reported once: true the first time (it is then marked as sent), false after.
     * Subclasses send it on when this returns true.
     */
    public boolean putEvents(String event) {
        if (!Settings.checkEvent(event)) {
            return false;
        }
        Settings.setEvent(event);
        return true;
    }

    /** True only when the premium product's purchase has been recorded. */
    public boolean isPurchase() {
        return Settings.isPurChase(SKU_PREMIUM);
    }

    /**
     * The popup after a settings screen comes from an ad server, and there is none here: nothing is
     * shown, and the listener (if any) is told the popup closed.
     */
    public void showPopupSettings(Activity activity, PopupListener popupListener) {
        if (popupListener != null) {
            popupListener.onClose();
        }
    }
}
