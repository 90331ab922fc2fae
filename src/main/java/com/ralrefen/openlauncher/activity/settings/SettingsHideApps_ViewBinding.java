/*
 * Binds the back icon, progress bar and grid of SettingsHideApps from the window's decor view,
 * failing at once if an id is absent or of the wrong type, and nulls them again on unbind.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class SettingsHideApps_ViewBinding implements Unbinder {
  private SettingsHideApps target;

  @UiThread
  public SettingsHideApps_ViewBinding(SettingsHideApps target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsHideApps_ViewBinding(SettingsHideApps target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_ivBack, "field 'ivBack'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_pb, "field 'pb'", ProgressBar.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Detaches from the activity before clearing its fields; a second call throws because target
    // is already null.
    SettingsHideApps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.pb = null;
    target.rcView = null;
  }
}
