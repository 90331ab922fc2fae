/*
 * Connects the three view fields of DialogRequestDefault to views found by id, and releases them
 * again on unbind.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class DialogRequestDefault_ViewBinding implements Unbinder {
  private DialogRequestDefault target;

  @UiThread
  public DialogRequestDefault_ViewBinding(DialogRequestDefault target) {
    // The single-argument form searches the dialog view itself for the ids.
    this(target, target);
  }

  @UiThread
  public DialogRequestDefault_ViewBinding(DialogRequestDefault target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_request_default_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.dialog_request_default_tvOk, "field 'tvOk'", TextViewExt.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.dialog_request_default_ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws instead of quietly
    // running again.
    DialogRequestDefault target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.ivClose = null;
  }
}
