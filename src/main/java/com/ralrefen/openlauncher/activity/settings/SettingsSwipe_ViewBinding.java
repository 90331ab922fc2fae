/*
 * Binds the SettingsSwipe screen's views to its fields and clears them again. The constructor
 * looks up the back icon and, for each of the search bar, control center and notification center
 * rows, a container layout, two text views and a check box. It stores each one straight into the
 * activity's package-visible fields. unbind() then nulls those same fields and drops the activity
 * reference, so a binder can be cleared only once and a second call throws.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class SettingsSwipe_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind(); null afterwards marks the bindings as cleared.
     */
    private SettingsSwipe target;

    @UiThread
    public SettingsSwipe_ViewBinding(SettingsSwipe target) {
        // The activity form searches the whole window through its decor view, so the content view
        // must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsSwipe_ViewBinding(SettingsSwipe target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. The
        // quoted field name goes into the error thrown when the id is absent or the view has
        // another type, so a layout missing any of these ids fails here rather than later as a
        // null field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_ivBack, "field 'ivBack'", ImageView.class);
        target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
        target.tvSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar_tv, "field 'tvSearchBar'", TextView.class);
        target.tvSearchBarExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar_tvExt, "field 'tvSearchBarExt'", TextView.class);
        target.cbSearchBar = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_search_bar_cb, "field 'cbSearchBar'", AppCompatCheckBox.class);
        target.rlControlCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center, "field 'rlControlCenter'", RelativeLayout.class);
        target.tvControlCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center_tv, "field 'tvControlCenter'", TextView.class);
        target.tvControlCenterExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center_tvExt, "field 'tvControlCenterExt'", TextView.class);
        target.cbControlCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_control_center_cb, "field 'cbControlCenter'", AppCompatCheckBox.class);
        target.rlNotificationCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center, "field 'rlNotificationCenter'", RelativeLayout.class);
        target.tvNotificationCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center_tv, "field 'tvNotificationCenter'", TextView.class);
        target.tvNotificationCenterExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center_tvExt, "field 'tvNotificationCenterExt'", TextView.class);
        target.cbNotificationCenter = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe_notification_center_cb, "field 'cbNotificationCenter'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsSwipe target = this.target;
        // Reading the field into a local and then nulling it means a second unbind() hits this
        // check and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set so the activity stops holding the views; a binding
        // added above needs a matching line here.
        target.ivBack = null;
        target.rlSearchBar = null;
        target.tvSearchBar = null;
        target.tvSearchBarExt = null;
        target.cbSearchBar = null;
        target.rlControlCenter = null;
        target.tvControlCenter = null;
        target.tvControlCenterExt = null;
        target.cbControlCenter = null;
        target.rlNotificationCenter = null;
        target.tvNotificationCenter = null;
        target.tvNotificationCenterExt = null;
        target.cbNotificationCenter = null;
    }
}
