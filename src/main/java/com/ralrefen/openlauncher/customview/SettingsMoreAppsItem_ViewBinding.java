/*
 * Wires three views of a SettingsMoreAppsItem into its fields by resource id and releases them
 * again. The constructor fills llAll, iv and tv. unbind may run only once, and it clears those
 * fields along with the stored target.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class SettingsMoreAppsItem_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields. The first unbind sets it to null, which is how a
     * repeat call is detected.
     */
    private SettingsMoreAppsItem target;

    @UiThread
    public SettingsMoreAppsItem_ViewBinding(SettingsMoreAppsItem target) {
        this(target, target);
    }

    @UiThread
    public SettingsMoreAppsItem_ViewBinding(SettingsMoreAppsItem target, View source) {
        this.target = target;

        target.llAll = Utils.findRequiredViewAsType(source, R.id.view_more_apps_item_all, "field 'llAll'", LinearLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.view_more_apps_item_iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.view_more_apps_item_tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsMoreAppsItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAll = null;
        target.iv = null;
        target.tv = null;
    }
}
