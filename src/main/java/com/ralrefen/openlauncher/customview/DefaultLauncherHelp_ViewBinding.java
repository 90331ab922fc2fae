/*
 * Fills the three TextView fields of a DefaultLauncherHelp from a view tree and nulls them again
 * on unbind. Any id missing from source, or a view that is not a TextView, makes construction
 * throw.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class DefaultLauncherHelp_ViewBinding implements Unbinder {
  private DefaultLauncherHelp target;

  /**
   * Searches the target's own hierarchy for the three ids.
   */
  @UiThread
  public DefaultLauncherHelp_ViewBinding(DefaultLauncherHelp target) {
    this(target, target);
  }

  @UiThread
  public DefaultLauncherHelp_ViewBinding(DefaultLauncherHelp target, View source) {
    this.target = target;

    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.view_default_help_tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep1Ext = Utils.findRequiredViewAsType(source, R.id.view_default_help_tvStep1_ext, "field 'tvStep1Ext'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.view_default_help_tvStep2, "field 'tvStep2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultLauncherHelp target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep1Ext = null;
    target.tvStep2 = null;
  }
}
