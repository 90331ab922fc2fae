/*
 * Fills SettingsAppLockPass's @BindView fields from views in its layout and clears them again,
 * following ButterKnife's Unbinder contract. Each lookup uses findRequiredViewAsType, which fails
 * with an exception naming the field when an id is missing or has a different view type. unbind
 * works only once: it drops the target reference, nulls every field, and throws
 * IllegalStateException on a second call.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class SettingsAppLockPass_ViewBinding implements Unbinder {
  private SettingsAppLockPass target;

  @UiThread
  public SettingsAppLockPass_ViewBinding(SettingsAppLockPass target) {
    // Searches from the decor view, the root of the whole window, so any id in the content view is
    // found; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAppLockPass_ViewBinding(SettingsAppLockPass target, View source) {
    this.target = target;

    // The quoted strings only describe the field in the error raised when a lookup fails.
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_tvChange, "field 'tvChange'", TextViewExt.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_ivChange, "field 'ivChange'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_patternLockView, "field 'patternLockView'", PatternLockView.class);
    target.btReset = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_btReset, "field 'btReset'", AppCompatButton.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_btDone, "field 'btDone'", AppCompatButton.class);
    target.keyBoardPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_pin_keyboard, "field 'keyBoardPIN'", KeyBoardPIN.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAppLockPass target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChange = null;
    target.ivChange = null;
    target.tvMsg = null;
    target.patternLockView = null;
    target.btReset = null;
    target.btDone = null;
    target.keyBoardPIN = null;
  }
}
