/*
 * Looks up the four text views of DialogText by id on bind and sets them to null on unbind.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class DialogText_ViewBinding implements Unbinder {
  private DialogText target;

  @UiThread
  public DialogText_ViewBinding(DialogText target) {
    // Uses the dialog view itself as the tree to search.
    this(target, target);
  }

  @UiThread
  public DialogText_ViewBinding(DialogText target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type fails here, and the quoted field name
    // appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvYes, "field 'tvYes'", TextViewExt.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvNo, "field 'tvNo'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogText target = this.target;
    // Clearing the target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvYes = null;
    target.tvNo = null;
  }
}
