/*
 * Looks up every view a ControlCenter needs from a view hierarchy and stores each one in the
 * matching field of that ControlCenter. It clears those fields again when unbind is called. The
 * two-argument constructor does all the lookups at once, so a binding either fills every field or
 * throws before the caller gets it. unbind can succeed only once. The layout holding these ids
 * must already be under source when the binding is built, and the fields are null after unbind.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class ControlCenter_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks this binding as
   * already cleared.
   */
  private ControlCenter target;

  /**
   * Uses the target itself as the search root, so every id below must sit inside the target's own
   * view hierarchy.
   */
  @UiThread
  public ControlCenter_ViewBinding(ControlCenter target) {
    this(target, target);
  }

  /**
   * Each lookup below throws an exception naming the field in its quoted string if the id is
   * absent from source, or, for the typed lookups, if the view is not of the given class. A run
   * that fails partway leaves the earlier fields already set.
   */
  @UiThread
  public ControlCenter_ViewBinding(ControlCenter target, View source) {
    this.target = target;

    // The status-bar group uses ids prefixed with view_control_center_status_bar, so these views
    // are distinct from the tile icons further down that share names like ivWifi and ivBattery.
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.statusBar_ivSignal = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_ivSignal, "field 'statusBar_ivSignal'", ImageView.class);
    target.statusBar_tvBattery = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_tvBattery, "field 'statusBar_tvBattery'", TextViewExt.class);
    target.statusBar_ivBattery = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_ivBattery, "field 'statusBar_ivBattery'", ImageView.class);
    target.statusBar_tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_tvNetwork, "field 'statusBar_tvNetwork'", TextViewExt.class);
    target.statusBar_ivWifi = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_ivWifi, "field 'statusBar_ivWifi'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_control_center_ivBg, "field 'ivBg'", ImageView.class);
    // layerBlur, brightnessSelected and volumeSelected are fetched without a class check, so any
    // View type in the layout is accepted for them.
    target.layerBlur = Utils.findRequiredView(source, R.id.view_control_center_layerBlur, "field 'layerBlur'");
    // These tile ids carry no view_control_center prefix, so the lookup depends on them staying
    // unique under source; the first match found is the one bound.
    target.ivFlashLight = Utils.findRequiredViewAsType(source, R.id.ivFlashLight, "field 'ivFlashLight'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", ImageView.class);
    target.ivRotation = Utils.findRequiredViewAsType(source, R.id.ivRotation, "field 'ivRotation'", ImageView.class);
    target.ivMobileData = Utils.findRequiredViewAsType(source, R.id.ivMobileData, "field 'ivMobileData'", ImageView.class);
    target.ivBrightness = Utils.findRequiredViewAsType(source, R.id.ivBrightness, "field 'ivBrightness'", ImageView.class);
    target.ivAirplane = Utils.findRequiredViewAsType(source, R.id.ivAirplane, "field 'ivAirplane'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
    target.ivBlueTooth = Utils.findRequiredViewAsType(source, R.id.ivBlueTooth, "field 'ivBlueTooth'", ImageView.class);
    // Each CardView is paired with a separately bound selection view whose id ends in _Selected.
    target.cvBrightness = Utils.findRequiredViewAsType(source, R.id.cvBrightness, "field 'cvBrightness'", CardView.class);
    target.brightnessSelected = Utils.findRequiredView(source, R.id.cvBrightness_Selected, "field 'brightnessSelected'");
    target.cvVolume = Utils.findRequiredViewAsType(source, R.id.cvVolume, "field 'cvVolume'", CardView.class);
    target.volumeSelected = Utils.findRequiredView(source, R.id.cvVolume_Selected, "field 'volumeSelected'");
    target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
    target.llSelectMusicPlayer = Utils.findRequiredViewAsType(source, R.id.llSelectMusicPlayer, "field 'llSelectMusicPlayer'", LinearLayout.class);
    target.ivMusicPlayer = Utils.findRequiredViewAsType(source, R.id.ivMusicPlayer, "field 'ivMusicPlayer'", ImageView.class);
    target.tvLabelMusicPlayer = Utils.findRequiredViewAsType(source, R.id.tvLabelMusicPlayer, "field 'tvLabelMusicPlayer'", TextViewExt.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    // The last group switches back to prefixed ids, including ivBattery, which is a different view
    // from statusBar_ivBattery above.
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.view_control_center_ivAlarm, "field 'ivAlarm'", ImageView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.view_control_center_ivCalendar, "field 'ivCalendar'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.view_control_center_ivBattery, "field 'ivBattery'", ImageView.class);
    target.ivCalculator = Utils.findRequiredViewAsType(source, R.id.view_control_center_ivCalculator, "field 'ivCalculator'", ImageView.class);
    target.llTmp = Utils.findRequiredViewAsType(source, R.id.view_control_center_llTmp, "field 'llTmp'", LinearLayout.class);
  }

  /**
   * Calling unbind a second time throws IllegalStateException rather than doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ControlCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above rejects any later call.
    this.target = null;

    // Nulling every field drops the ControlCenter's references to these views, so any use of them
    // after this point meets null.
    target.rlStatusBar = null;
    target.statusBar_ivSignal = null;
    target.statusBar_tvBattery = null;
    target.statusBar_ivBattery = null;
    target.statusBar_tvNetwork = null;
    target.statusBar_ivWifi = null;
    target.ivBg = null;
    target.layerBlur = null;
    target.ivFlashLight = null;
    target.ivCamera = null;
    target.ivMute = null;
    target.ivRotation = null;
    target.ivMobileData = null;
    target.ivBrightness = null;
    target.ivAirplane = null;
    target.ivLocation = null;
    target.ivWifi = null;
    target.ivBlueTooth = null;
    target.cvBrightness = null;
    target.brightnessSelected = null;
    target.cvVolume = null;
    target.volumeSelected = null;
    target.llHome = null;
    target.llSelectMusicPlayer = null;
    target.ivMusicPlayer = null;
    target.tvLabelMusicPlayer = null;
    target.ivPlay = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.ivAlarm = null;
    target.ivCalendar = null;
    target.ivBattery = null;
    target.ivCalculator = null;
    target.llTmp = null;
  }
}
