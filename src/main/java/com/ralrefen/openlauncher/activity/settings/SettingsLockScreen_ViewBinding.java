/*
 * Connects each view field of SettingsLockScreen to its view in the layout, and clears those
 * fields again on unbind. The constructor looks up every id under a root view and assigns the
 * matching field, so any missing or mistyped view fails at bind time rather than on first use. The
 * target reference doubles as a flag: it is non-null while bound and null after unbind.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class SettingsLockScreen_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null means the bindings have been cleared.
   */
  private SettingsLockScreen target;

  @UiThread
  public SettingsLockScreen_ViewBinding(SettingsLockScreen target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsLockScreen_ViewBinding(SettingsLockScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used only in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_ivBack, "field 'ivBack'", ImageView.class);
    target.rlEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_enable, "field 'rlEnable'", RelativeLayout.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvEnable, "field 'tvEnable'", TextView.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.rlSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_security, "field 'rlSecurity'", RelativeLayout.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvSecurity, "field 'tvSecurity'", TextView.class);
    target.swSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable_security, "field 'swSecurity'", SwitchCompat.class);
    target.rlPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin, "field 'rlPIN'", RelativeLayout.class);
    target.cbPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin_cb, "field 'cbPIN'", AppCompatCheckBox.class);
    target.rlPattern = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern, "field 'rlPattern'", RelativeLayout.class);
    target.cbPattern = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern_cb, "field 'cbPattern'", AppCompatCheckBox.class);
    target.rlFinger = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_finger, "field 'rlFinger'", RelativeLayout.class);
    target.cbFinger = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_finger_cb, "field 'cbFinger'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsLockScreen target = this.target;
    // A second unbind is rejected, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once the bindings are
    // released.
    target.ivBack = null;
    target.rlEnable = null;
    target.tvEnable = null;
    target.swEnable = null;
    target.rlSecurity = null;
    target.tvSecurity = null;
    target.swSecurity = null;
    target.rlPIN = null;
    target.cbPIN = null;
    target.rlPattern = null;
    target.cbPattern = null;
    target.rlFinger = null;
    target.cbFinger = null;
  }
}
