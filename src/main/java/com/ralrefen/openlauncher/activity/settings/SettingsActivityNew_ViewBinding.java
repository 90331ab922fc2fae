/*
 * Connects SettingsActivityNew's view fields to the views in its layout, and later disconnects
 * them. The constructor looks up each view by resource id under a root view and assigns it
 * straight into the activity's package-visible fields. unbind() sets every one of those fields
 * back to null. A binding keeps a reference to the activity until unbind() runs, and unbind() can
 * succeed only once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class SettingsActivityNew_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
     * call is detected.
     */
    private SettingsActivityNew target;

    /**
     * Uses the window's decor view as the search root, so every id in the whole window can be
     * reached. The activity's content view must already be set, or the required lookups below
     * fail.
     */
    @UiThread
    public SettingsActivityNew_ViewBinding(SettingsActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. Utils.findRequiredViewAsType throws an IllegalStateException
     * naming the quoted field when the id is not found under source or the view is not of the
     * given class. A layout change that drops or retypes one of these views therefore fails here,
     * not later with a null field.
     */
    @UiThread
    public SettingsActivityNew_ViewBinding(SettingsActivityNew target, View source) {
        this.target = target;

        // Assignments run in this order, so an exception partway leaves the earlier fields already
        // set and the later ones untouched.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_ivBack, "field 'ivBack'", ImageView.class);
        target.cardViewTutorial = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_tutorial, "field 'cardViewTutorial'", CardView.class);
        target.ivTutorialClose = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_tutorial_ivClose, "field 'ivTutorialClose'", ImageView.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.activity_settings_default_launcher, "field 'llDefault'", LinearLayout.class);
        target.llDesktop = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop, "field 'llDesktop'", LinearLayout.class);
        target.llTransformer = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer, "field 'llTransformer'", LinearLayout.class);
        target.llDock = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock, "field 'llDock'", LinearLayout.class);
        target.llIcon = Utils.findRequiredViewAsType(source, R.id.activity_settings_icon, "field 'llIcon'", LinearLayout.class);
        target.llSwipe = Utils.findRequiredViewAsType(source, R.id.activity_settings_swipe, "field 'llSwipe'", LinearLayout.class);
        target.rlAnnoying = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying, "field 'rlAnnoying'", RelativeLayout.class);
        target.cbAnnoying = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_annoying_cb, "field 'cbAnnoying'", AppCompatCheckBox.class);
        target.llWallpaper = Utils.findRequiredViewAsType(source, R.id.activity_settings_wallpaper, "field 'llWallpaper'", LinearLayout.class);
        target.llAppLock = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock, "field 'llAppLock'", LinearLayout.class);
        target.llLockScreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen, "field 'llLockScreen'", LinearLayout.class);
        target.llSystemLock = Utils.findRequiredViewAsType(source, R.id.activity_settings_system_lock, "field 'llSystemLock'", LinearLayout.class);
        target.llPurchase = Utils.findRequiredViewAsType(source, R.id.activity_settings_purchase, "field 'llPurchase'", LinearLayout.class);
        target.llFAQ = Utils.findRequiredViewAsType(source, R.id.activity_settings_faq, "field 'llFAQ'", LinearLayout.class);
        target.llRateFeedback = Utils.findRequiredViewAsType(source, R.id.activity_settings_rate_feed_back, "field 'llRateFeedback'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.activity_settings_share, "field 'llShare'", LinearLayout.class);
        target.llGuide = Utils.findRequiredViewAsType(source, R.id.activity_settings_guide, "field 'llGuide'", LinearLayout.class);
        target.llReset = Utils.findRequiredViewAsType(source, R.id.activity_settings_reset, "field 'llReset'", LinearLayout.class);
        target.llSelectDefault = Utils.findRequiredViewAsType(source, R.id.activity_settings_default_select, "field 'llSelectDefault'", LinearLayout.class);
        target.cardViewMoreAppsNew = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new, "field 'cardViewMoreAppsNew'", CardView.class);
        target.llMoreAppsNew = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_more_apps_new_ll, "field 'llMoreAppsNew'", LinearLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_pb, "field 'pb'", ProgressBar.class);
        target.cvApply = Utils.findRequiredViewAsType(source, R.id.activity_settings_new_cvApply, "field 'cvApply'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the member is set to null before the fields are
        // cleared. A repeated call therefore hits the exception instead of touching the activity
        // again.
        SettingsActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the references stops the activity from pointing at views it no longer shows.
        // Any code that reads these fields after unbind() gets null.
        target.ivBack = null;
        target.cardViewTutorial = null;
        target.ivTutorialClose = null;
        target.llDefault = null;
        target.llDesktop = null;
        target.llTransformer = null;
        target.llDock = null;
        target.llIcon = null;
        target.llSwipe = null;
        target.rlAnnoying = null;
        target.cbAnnoying = null;
        target.llWallpaper = null;
        target.llAppLock = null;
        target.llLockScreen = null;
        target.llSystemLock = null;
        target.llPurchase = null;
        target.llFAQ = null;
        target.llRateFeedback = null;
        target.llShare = null;
        target.llGuide = null;
        target.llReset = null;
        target.llSelectDefault = null;
        target.cardViewMoreAppsNew = null;
        target.llMoreAppsNew = null;
        target.pb = null;
        target.cvApply = null;
    }
}
