/*
 * Binds the title row's single delete icon by id, and nulls it in unbind. unbind succeeds only
 * once.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class NotificationAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.TitleViewHolder target;

  @UiThread
  public NotificationAdapter$TitleViewHolder_ViewBinding(NotificationAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Looks up the same id that the group title holder uses for its delete icon, and throws if it
    // is missing.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_group_title_ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
  }
}
