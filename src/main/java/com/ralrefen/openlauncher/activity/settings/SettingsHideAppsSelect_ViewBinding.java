/*
 * Binds the apply button, grid and progress bar of SettingsHideAppsSelect from the window's decor
 * view and nulls them on unbind; a missing or mistyped view fails binding at once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class SettingsHideAppsSelect_ViewBinding implements Unbinder {
  private SettingsHideAppsSelect target;

  @UiThread
  public SettingsHideAppsSelect_ViewBinding(SettingsHideAppsSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsHideAppsSelect_ViewBinding(SettingsHideAppsSelect target, View source) {
    this.target = target;

    // The type check uses TextViewExt, so the layout must declare that class for this id.
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_tvApply, "field 'tvApply'", TextViewExt.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_rcView, "field 'rcView'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsHideAppsSelect target = this.target;
    // A second unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApply = null;
    target.rcView = null;
    target.pb = null;
  }
}
