/*
 * Binds ten view fields of a StatusBar to child views looked up by resource id, then clears them
 * again. The constructor fills every field from the source view. unbind nulls each field and drops
 * the target reference. So unbind can succeed only once per binding instance, and only after
 * construction.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class StatusBar_ViewBinding implements Unbinder {
    private StatusBar target;

    @UiThread
    public StatusBar_ViewBinding(StatusBar target) {
        // Uses the target itself as the view whose descendants are searched.
        this(target, target);
    }

    @UiThread
    public StatusBar_ViewBinding(StatusBar target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is absent or the view has
        // another type. Every id must therefore exist in the source layout.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.view_status_bar_rlAll, "field 'rlAll'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextViewExt.class);
        target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextViewExt.class);
        target.ivSignalStrength = Utils.findRequiredViewAsType(source, R.id.ivSignalStrength, "field 'ivSignalStrength'", ImageView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocationStatusBar, "field 'ivLocation'", ImageView.class);
        target.ivInternet = Utils.findRequiredViewAsType(source, R.id.ivInternet, "field 'ivInternet'", ImageView.class);
        target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tvInternet, "field 'tvInternet'", TextViewExt.class);
        target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.view_status_bar_ivBluetooth, "field 'ivBluetooth'", ImageView.class);
        target.ivHeadphone = Utils.findRequiredViewAsType(source, R.id.view_status_bar_ivHeadphone, "field 'ivHeadphone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatusBar target = this.target;
        // A second unbind finds a null target and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the target stop holding references to the bound views after
        // unbinding.
        target.rlAll = null;
        target.tvTime = null;
        target.ivBattery = null;
        target.tvBattery = null;
        target.ivSignalStrength = null;
        target.ivLocation = null;
        target.ivInternet = null;
        target.tvInternet = null;
        target.ivBluetooth = null;
        target.ivHeadphone = null;
    }
}
