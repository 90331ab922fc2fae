/*
 * Looks up each view that SettingsDock marks with @BindView inside a root view and assigns it to
 * the matching package-private field, then clears those fields again on unbind.
 * ButterKnife.bind(activity) finds this class from the target's class name plus the _ViewBinding
 * suffix and calls the one-argument constructor. That constructor uses the window's decor view as
 * the root. The quoted field names serve only in the error raised when a view is absent or of the
 * wrong type.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;

public class SettingsDock_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it becomes null once unbound, which is how a second
   * unbind is detected.
   */
  private SettingsDock target;

  @UiThread
  public SettingsDock_ViewBinding(SettingsDock target) {
    // The decor view spans the whole window, so any id inflated by setContentView can be found;
    // the content view must therefore be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsDock_ViewBinding(SettingsDock target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException at once if the id is absent from the layout or
    // the view is not of the given class, instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_ivBack, "field 'ivBack'", ImageView.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_tvEnable, "field 'tvEnable'", TextView.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.sizeTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tvTitle, "field 'sizeTvTitle'", TextView.class);
    target.llSize = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size, "field 'llSize'", LinearLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tv, "field 'tvSize'", TextView.class);
    target.tvSizeExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tv_ext, "field 'tvSizeExt'", TextView.class);
    target.appearanceTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_appearance_tvTitle, "field 'appearanceTvTitle'", TextView.class);
    target.rlLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels, "field 'rlLabels'", RelativeLayout.class);
    target.tvLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_tv, "field 'tvLabels'", TextView.class);
    target.tvLabelsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_tv_ext, "field 'tvLabelsExt'", TextView.class);
    target.cbLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_cb, "field 'cbLabels'", AppCompatCheckBox.class);
    target.colorTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_color_tvTitle, "field 'colorTvTitle'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background, "field 'rlBackground'", RelativeLayout.class);
    target.tvBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_tv, "field 'tvBackground'", TextView.class);
    target.tvBackgroundExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_tv_ext, "field 'tvBackgroundExt'", TextView.class);
    target.colorPanelView = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_colorPanelView, "field 'colorPanelView'", ColorPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDock target = this.target;
    // A second unbind is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops pointing at the activity.
    this.target = null;

    // Nulling the view fields lets the views be released; the activity must not touch them after
    // this.
    target.ivBack = null;
    target.tvEnable = null;
    target.swEnable = null;
    target.sizeTvTitle = null;
    target.llSize = null;
    target.tvSize = null;
    target.tvSizeExt = null;
    target.appearanceTvTitle = null;
    target.rlLabels = null;
    target.tvLabels = null;
    target.tvLabelsExt = null;
    target.cbLabels = null;
    target.colorTvTitle = null;
    target.rlBackground = null;
    target.tvBackground = null;
    target.tvBackgroundExt = null;
    target.colorPanelView = null;
  }
}
