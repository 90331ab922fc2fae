/*
 * Fills the nine view fields of HomeBarNew by id lookup, namely three containers plus a content
 * view and a shadow view for each, and clears all nine on unbind.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class HomeBarNew_ViewBinding implements Unbinder {
  private HomeBarNew target;

  @UiThread
  public HomeBarNew_ViewBinding(HomeBarNew target) {
    // The home bar view itself is the tree searched for every id.
    this(target, target);
  }

  @UiThread
  public HomeBarNew_ViewBinding(HomeBarNew target, View source) {
    this.target = target;

    // Containers are checked to be RelativeLayout, while content and shadow views are taken as
    // plain View, so any view type is accepted for them. Each of the nine lookups fails if its id
    // is missing, and the message names the field.
    target.rl0 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl0, "field 'rl0'", RelativeLayout.class);
    target.ivContent0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivContent, "field 'ivContent0'");
    target.ivShadow0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivShadow, "field 'ivShadow0'");
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl1, "field 'rl1'", RelativeLayout.class);
    target.ivContent1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivContent, "field 'ivContent1'");
    target.ivShadow1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivShadow, "field 'ivShadow1'");
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl2, "field 'rl2'", RelativeLayout.class);
    target.ivContent2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivContent, "field 'ivContent2'");
    target.ivShadow2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivShadow, "field 'ivShadow2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBarNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null before the fields means a repeated unbind throws instead of
    // running twice.
    this.target = null;

    target.rl0 = null;
    target.ivContent0 = null;
    target.ivShadow0 = null;
    target.rl1 = null;
    target.ivContent1 = null;
    target.ivShadow1 = null;
    target.rl2 = null;
    target.ivContent2 = null;
    target.ivShadow2 = null;
  }
}
