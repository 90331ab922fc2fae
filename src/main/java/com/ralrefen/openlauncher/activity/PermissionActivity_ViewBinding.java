/*
 * Binds the seven annotated view fields of PermissionActivity to views under a given root and
 * clears them on unbind. Every lookup is required, so a missing id or a view of another type stops
 * binding with an IllegalStateException naming the field. Each instance serves one target and may
 * be unbound once.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class PermissionActivity_ViewBinding implements Unbinder {
    private PermissionActivity target;

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target) {
        // The decor view contains the content set by setContentView, which PermissionActivity
        // calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
        this.target = target;

        // The quoted field text appears in the exception message when this view cannot be found or
        // cast.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.activity_permission_rlAll, "field 'rlAll'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_permission_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.activity_permission_ivHelp, "field 'ivHelp'", ImageView.class);
        target.ivHelp1 = Utils.findRequiredViewAsType(source, R.id.activity_permission_ivHelp1, "field 'ivHelp1'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.activity_permission_tvMsg, "field 'tvMsg'", TextViewExt.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.activity_permission_tvOk, "field 'tvOk'", TextViewExt.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.activity_permission_pb, "field 'pb'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PermissionActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset, so the activity holds no views after
        // release.
        target.rlAll = null;
        target.tvTitle = null;
        target.ivHelp = null;
        target.ivHelp1 = null;
        target.tvMsg = null;
        target.tvOk = null;
        target.pb = null;
    }
}
