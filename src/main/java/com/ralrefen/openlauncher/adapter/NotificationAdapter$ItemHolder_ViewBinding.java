/*
 * Binds a single notification row's title, message, icon, name and time fields to views by id, and
 * nulls them in unbind. unbind may run only once after construction.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class NotificationAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ItemHolder target;

  @UiThread
  public NotificationAdapter$ItemHolder_ViewBinding(NotificationAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must define
    // all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iview_lock_screen_main_item_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_header_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_header_tvName, "field 'tvName'", TextViewExt.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_item_header_tvTime, "field 'tvTime'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ItemHolder target = this.target;
    // Repeating unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvMsg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
