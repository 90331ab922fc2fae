/*
 * Binds nine views of NotificationCenter by id under a source view and nulls them on unbind. They
 * are a background image; status bar items for network, signal, wifi, mobile data and battery; a
 * RecyclerView; and a bottom view. Each lookup throws if its id is missing or the view has another
 * type, so the layout must contain all nine.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class NotificationCenter_ViewBinding implements Unbinder {
  private NotificationCenter target;

  @UiThread
  public NotificationCenter_ViewBinding(NotificationCenter target) {
    // Searches the target's own children for the ids.
    this(target, target);
  }

  @UiThread
  public NotificationCenter_ViewBinding(NotificationCenter target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_notification_center_ivBg, "field 'ivBg'", ImageView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_notification_center_tvNetwork, "field 'tvNetwork'", TextViewExt.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.view_notification_center_ivSignal, "field 'ivSignal'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_ivWifi, "field 'ivWifi'", ImageView.class);
    target.tvMobileData = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_tvMobileData, "field 'tvMobileData'", TextViewExt.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.view_notification_center_status_bar_tvBattery, "field 'tvBattery'", TextViewExt.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.view_notification_center_rcView, "field 'rcView'", RecyclerView.class);
    // Only viewBottom is bound as a plain View, without a type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_notification_center_viewBottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCenter target = this.target;
    // A second unbind throws here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's nine view fields hold null until it is bound again.
    target.ivBg = null;
    target.tvNetwork = null;
    target.ivSignal = null;
    target.ivWifi = null;
    target.tvMobileData = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.rcView = null;
    target.viewBottom = null;
  }
}
