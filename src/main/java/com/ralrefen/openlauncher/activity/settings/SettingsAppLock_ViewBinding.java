/*
 * Fills the nine view fields of SettingsAppLock (a RecyclerView, two RelativeLayouts, three
 * ImageViews, an edit text and two TextViewExt) from its layout, and clears them again under
 * ButterKnife's Unbinder contract. The single-argument constructor searches the activity window's
 * decor view. Every lookup is required, so a missing id or a wrong view type fails at bind time
 * with an exception naming the field rather than leaving a null.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class SettingsAppLock_ViewBinding implements Unbinder {
  private SettingsAppLock target;

  @UiThread
  public SettingsAppLock_ViewBinding(SettingsAppLock target) {
    // Uses the decor view as the search root, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAppLock_ViewBinding(SettingsAppLock target, View source) {
    this.target = target;

    // Each field is cast to the class passed as the last argument; the quoted string is used only
    // in the failure message.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_rcView, "field 'rcView'", RecyclerView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_all, "field 'rlAll'", RelativeLayout.class);
    target.ivResetPass = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_ivReset, "field 'ivResetPass'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_tv1, "field 'tvMsg1'", TextViewExt.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivCloseSearch = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_ivClose, "field 'ivCloseSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_etSearch, "field 'etSearch'", AppCompatEditText.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_tvLock, "field 'tvLock'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAppLock target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch these fields after
    // unbinding.
    target.rcView = null;
    target.rlAll = null;
    target.ivResetPass = null;
    target.ivSearch = null;
    target.tvMsg1 = null;
    target.rlSearch = null;
    target.ivCloseSearch = null;
    target.etSearch = null;
    target.tvLock = null;
  }
}
