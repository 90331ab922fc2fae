/*
 * Wires the fourteen view fields of SettingsHomeBar to views found by id, and clears them in
 * unbind. The single-argument constructor searches the activity's decor view, which is why
 * SettingsHomeBar calls setContentView before binding. Every lookup is required, so a layout
 * missing any of these ids fails while the activity is being created rather than later inside a
 * listener.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class SettingsHomeBar_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as released.
     */
    private SettingsHomeBar target;

    @UiThread
    public SettingsHomeBar_ViewBinding(SettingsHomeBar target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsHomeBar_ViewBinding(SettingsHomeBar target, View source) {
        this.target = target;

        // The lookups run in a different order from the field declarations; this is harmless
        // because each lookup is independent of the others.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_ivBack, "field 'ivBack'", ImageView.class);
        target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_tvEnable, "field 'tvEnable'", TextView.class);
        target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_swEnable, "field 'swEnable'", SwitchCompat.class);
        target.rlVibrate = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_vibrate, "field 'rlVibrate'", RelativeLayout.class);
        target.cbVibrate = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_vibrate_cb, "field 'cbVibrate'", AppCompatCheckBox.class);
        target.rlShadow = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_shadow, "field 'rlShadow'", RelativeLayout.class);
        target.cbShadow = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_shadow_cb, "field 'cbShadow'", AppCompatCheckBox.class);
        // tvTimeShow is cast to TextViewExt, so the view at this id in the layout must be that
        // type or a subclass of it.
        target.tvTimeShow = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_show_tv_msg, "field 'tvTimeShow'", TextViewExt.class);
        target.rlStyle0 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_0, "field 'rlStyle0'", RelativeLayout.class);
        target.cbStyle0 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_0_cb, "field 'cbStyle0'", AppCompatCheckBox.class);
        target.rlStyle1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_1, "field 'rlStyle1'", RelativeLayout.class);
        target.cbStyle1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_1_cb, "field 'cbStyle1'", AppCompatCheckBox.class);
        target.rlStyle2 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_2, "field 'rlStyle2'", RelativeLayout.class);
        target.cbStyle2 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_2_cb, "field 'cbStyle2'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsHomeBar target = this.target;
        // Guards against a double unbind: the first call nulls target, and a second call reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its view references; any code that reads them
        // afterwards, such as onActivityResult, has to handle null.
        target.ivBack = null;
        target.tvEnable = null;
        target.swEnable = null;
        target.rlVibrate = null;
        target.cbVibrate = null;
        target.rlShadow = null;
        target.cbShadow = null;
        target.tvTimeShow = null;
        target.rlStyle0 = null;
        target.cbStyle0 = null;
        target.rlStyle1 = null;
        target.cbStyle1 = null;
        target.rlStyle2 = null;
        target.cbStyle2 = null;
    }
}
