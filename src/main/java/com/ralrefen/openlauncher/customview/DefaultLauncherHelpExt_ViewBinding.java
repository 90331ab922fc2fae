/*
 * Fills the three step text fields of a DefaultLauncherHelpExt from a view tree and nulls them
 * again on unbind. Any id missing from source, or a view that is not a TextViewExt, makes
 * construction throw.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class DefaultLauncherHelpExt_ViewBinding implements Unbinder {
  private DefaultLauncherHelpExt target;

  /**
   * Searches the target's own hierarchy for the three ids.
   */
  @UiThread
  public DefaultLauncherHelpExt_ViewBinding(DefaultLauncherHelpExt target) {
    this(target, target);
  }

  @UiThread
  public DefaultLauncherHelpExt_ViewBinding(DefaultLauncherHelpExt target, View source) {
    this.target = target;

    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.view_default_help1_tv1, "field 'tvStep1'", TextViewExt.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.view_default_help1_tv2, "field 'tvStep2'", TextViewExt.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.view_default_help1_tv3, "field 'tvStep3'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultLauncherHelpExt target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
  }
}
