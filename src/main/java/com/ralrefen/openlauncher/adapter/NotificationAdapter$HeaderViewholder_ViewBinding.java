/*
 * Binds the notification list header's time and date labels and its lock and settings icons to
 * views by id, and clears them in unbind. unbind succeeds only once.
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

public class NotificationAdapter$HeaderViewholder_ViewBinding implements Unbinder {
  private NotificationAdapter.HeaderViewholder target;

  @UiThread
  public NotificationAdapter$HeaderViewholder_ViewBinding(NotificationAdapter.HeaderViewholder target,
      View source) {
    this.target = target;

    // Each lookup throws if the header layout lacks the id or the view has a different type.
    target.header_tvTime = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_tvTime, "field 'header_tvTime'", TextViewExt.class);
    target.header_tvDate = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_tvDate, "field 'header_tvDate'", TextViewExt.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_ivLock, "field 'ivLock'", ImageView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_header_ivSettings, "field 'ivSettings'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.HeaderViewholder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the header views.
    target.header_tvTime = null;
    target.header_tvDate = null;
    target.ivLock = null;
    target.ivSettings = null;
  }
}
