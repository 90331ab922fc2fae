/*
 * Looks up twenty views of LockScreenNew by id under a source view, assigns them to the target's
 * fields, and nulls them again on unbind. The ids cover background, blur and black layers; status
 * bar items for network, signal, wifi, mobile data and battery; a main area with a RecyclerView; a
 * code area with lock icon, message, PIN keyboard, finger icon and pattern grid; and a bottom view
 * with text. Binding happens in one pass in the constructor, and unbind can succeed only once.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class LockScreenNew_ViewBinding implements Unbinder {
  private LockScreenNew target;

  @UiThread
  public LockScreenNew_ViewBinding(LockScreenNew target) {
    // The single-argument form searches the target's own children for the ids.
    this(target, target);
  }

  @UiThread
  public LockScreenNew_ViewBinding(LockScreenNew target, View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type. A layout
    // lacking any of these ids therefore fails here, at binding, rather than at first use.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_ivBg, "field 'ivBg'", ImageView.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_ivBgBlur, "field 'ivBlur'", ImageView.class);
    // viewBlack and viewBottom use findRequiredView without a cast, so any View type fits these
    // two ids.
    target.viewBlack = Utils.findRequiredView(source, R.id.view_lock_screen_new_viewBlack, "field 'viewBlack'");
    target.ivTaiTho = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_ivTaiTho, "field 'ivTaiTho'", ImageView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_tvNetwork, "field 'tvNetwork'", TextViewExt.class);
    // These status bar ids carry this layout's own prefix, separate from NotificationCenter's ids,
    // so each layout holds its own copies of these items.
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_ivSignal, "field 'ivSignal'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_ivWifi, "field 'ivWifi'", ImageView.class);
    target.tvMobileData = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_tvMobileData, "field 'tvMobileData'", TextViewExt.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_status_bar_tvBattery, "field 'tvBattery'", TextViewExt.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main, "field 'rlMain'", RelativeLayout.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_main_rcView, "field 'rcView'", RecyclerView.class);
    // The code area binds the same kinds of controls as LockScreenCode, but under ids of its own.
    // This keyboard's id is not the plain keyboard id that LockScreenCode binds.
    target.constraintLayoutCode = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code, "field 'constraintLayoutCode'", ConstraintLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_ivLock, "field 'ivLock'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_tvMsg, "field 'tvMsg'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_keyboard, "field 'keyboard'", KeyBoardPIN.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_ivFinger, "field 'ivFinger'", ImageView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_code_patternLockView, "field 'patternLockView'", PatternLockView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_lock_screen_new_viewBottom, "field 'viewBottom'");
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_new_tvBottom, "field 'tvBottom'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared first. A second call then finds
    // null and throws IllegalStateException.
    LockScreenNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so any later use of these views in the target meets null.
    target.ivBg = null;
    target.ivBlur = null;
    target.viewBlack = null;
    target.ivTaiTho = null;
    target.tvNetwork = null;
    target.ivSignal = null;
    target.ivWifi = null;
    target.tvMobileData = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.rlMain = null;
    target.rcView = null;
    target.constraintLayoutCode = null;
    target.ivLock = null;
    target.tvMsg = null;
    target.keyboard = null;
    target.ivFinger = null;
    target.patternLockView = null;
    target.viewBottom = null;
    target.tvBottom = null;
  }
}
