/*
 * Fills the three annotated view fields of AppLockListActivity from a root view and nulls them
 * again on unbind. The constructors pair with unbind: one binding instance serves exactly one
 * target until it is released.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class AppLockListActivity_ViewBinding implements Unbinder {
    private AppLockListActivity target;

    @UiThread
    public AppLockListActivity_ViewBinding(AppLockListActivity target) {
        // Without an explicit root, the activity's decor view is searched, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLockListActivity_ViewBinding(AppLockListActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, quoting the field text, when the id is absent
        // or the view has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_app_lock_list_app_ivBack, "field 'ivBack'", ImageView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.activity_app_lock_list_app_cbAll, "field 'cbAll'", AppCompatCheckBox.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_app_lock_list_app_rcView, "field 'rcView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppLockListActivity target = this.target;
        // Clearing target first makes a second unbind call fail here rather than silently redo the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.cbAll = null;
        target.rcView = null;
    }
}
