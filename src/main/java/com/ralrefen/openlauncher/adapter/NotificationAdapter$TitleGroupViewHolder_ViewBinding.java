/*
 * Binds a group title row's app name label, show-less container and delete icon to views by id,
 * and clears them in unbind. unbind succeeds only once.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class NotificationAdapter$TitleGroupViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.TitleGroupViewHolder target;

  @UiThread
  public NotificationAdapter$TitleGroupViewHolder_ViewBinding(
      NotificationAdapter.TitleGroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or holds another view type.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_tvAppName, "field 'tvAppName'", TextViewExt.class);
    target.llShowLess = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_showLess, "field 'llShowLess'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.TitleGroupViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing releases the holder's references to the title row's views.
    target.tvAppName = null;
    target.llShowLess = null;
    target.ivDelete = null;
  }
}
