/*
 * Binds SettingsTransformer's back icon, demo pager and effect list to its fields, and unbind()
 * nulls them once. The constructor looks up each view by id and checks its type, so the activity
 * form needs the content view set first. A missing or mistyped view throws, naming the quoted
 * field.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;
import com.iphone.ios13.launcherios13.R;

public class SettingsTransformer_ViewBinding implements Unbinder {
    private SettingsTransformer target;

    @UiThread
    public SettingsTransformer_ViewBinding(SettingsTransformer target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsTransformer_ViewBinding(SettingsTransformer target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_ivBack, "field 'ivBack'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_vp, "field 'vp'", SmoothViewPager.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_rcView, "field 'rcView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsTransformer target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.vp = null;
        target.rcView = null;
    }
}
