/*
 * Fills LockScreenCode's five bound view fields from its inflated layout and clears them again.
 * The two-argument constructor looks up each id under source and casts it. ButterKnife.bind(this,
 * view) in LockScreenCode reaches that constructor with the inflated layout as source. unbind
 * nulls the fields and can succeed only once.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.iphone.ios13.launcherios13.R;

public class LockScreenCode_ViewBinding implements Unbinder {
  private LockScreenCode target;

  @UiThread
  public LockScreenCode_ViewBinding(LockScreenCode target) {
    // Uses the target itself as the root for the id search.
    this(target, target);
  }

  @UiThread
  public LockScreenCode_ViewBinding(LockScreenCode target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type, so the
    // layout must contain all five ids.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyBoardPIN.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_password_tvMsg, "field 'tvMsg'", TextView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_password_ivFinger, "field 'ivFinger'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_password_tvBack, "field 'tvBack'", TextView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_password_patternLockView, "field 'patternLockView'", PatternLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenCode target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboard = null;
    target.tvMsg = null;
    target.ivFinger = null;
    target.tvBack = null;
    target.patternLockView = null;
  }
}
