/*
 * Stand-in: replaces com.appsflyer.adx.commons.DeviceUtils of the maker's ad SDK (not available):
 * the device-info parameters of an SDK request.
 */
package com.appsflyer.adx.commons;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceUtils {
    private final Context context;

    private DeviceUtils(Context context) {
        this.context = context;
    }

    public static DeviceUtils getInstance(Context context) {
        return new DeviceUtils(context);
    }

    public Map<String, String> creatDeviceInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_model", Build.MODEL);
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }
}
