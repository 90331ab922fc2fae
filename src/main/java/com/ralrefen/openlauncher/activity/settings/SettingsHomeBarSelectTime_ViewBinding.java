/*
 * Connects SettingsHomeBarSelectTime's ImageView fields to views in its layout and later releases
 * them. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set. unbind nulls the fields and may run only once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class SettingsHomeBarSelectTime_ViewBinding implements Unbinder {
    private SettingsHomeBarSelectTime target;

    @UiThread
    public SettingsHomeBarSelectTime_ViewBinding(SettingsHomeBarSelectTime target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsHomeBarSelectTime_ViewBinding(SettingsHomeBarSelectTime target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted string names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_ivBack, "field 'ivBack'", ImageView.class);
        target.iv0s = Utils.findRequiredViewAsType(source, R.id.select_time_0s_ivTick, "field 'iv0s'", ImageView.class);
        target.iv5s = Utils.findRequiredViewAsType(source, R.id.select_time_5s_ivTick, "field 'iv5s'", ImageView.class);
        target.iv10s = Utils.findRequiredViewAsType(source, R.id.select_time_10s_ivTick, "field 'iv10s'", ImageView.class);
        target.iv15s = Utils.findRequiredViewAsType(source, R.id.select_time_15s_ivTick, "field 'iv15s'", ImageView.class);
        target.ivNever = Utils.findRequiredViewAsType(source, R.id.select_time_never_ivTick, "field 'ivNever'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsHomeBarSelectTime target = this.target;
        // target is cleared before the fields are, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.iv0s = null;
        target.iv5s = null;
        target.iv10s = null;
        target.iv15s = null;
        target.ivNever = null;
    }
}
