/*
 * Binds the accessibility settings activity's back button from its layout and clears it again on
 * unbind. One binding object serves one target and can be unbound only once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class AccessibilityServiceSettingsActivity_ViewBinding implements Unbinder {
  private AccessibilityServiceSettingsActivity target;

  @UiThread
  public AccessibilityServiceSettingsActivity_ViewBinding(AccessibilityServiceSettingsActivity target) {
    // Roots the lookup at the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessibilityServiceSettingsActivity_ViewBinding(AccessibilityServiceSettingsActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ImageView, so ivBack is never left null after
    // binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_accessibility_ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessibilityServiceSettingsActivity target = this.target;
    // A second unbind throws here; the target is dropped before its field is cleared, so this
    // object holds no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
