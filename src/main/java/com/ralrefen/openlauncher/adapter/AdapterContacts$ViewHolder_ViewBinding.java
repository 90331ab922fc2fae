/*
 * Fills the view fields of an AdapterContacts.ViewHolder from a row view, and clears them again on
 * unbind. The constructor looks up each id under the given source view and stores the result
 * straight into the holder's package-private fields. unbind can run only once per binding.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class AdapterContacts$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set to null by unbind so that a second unbind can be detected.
   */
  private AdapterContacts.ViewHolder target;

  @UiThread
  public AdapterContacts$ViewHolder_ViewBinding(AdapterContacts.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted string names the field in that error.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_tvName, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_ivCall, "field 'ivCall'", ImageView.class);
    target.ivSms = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_ivSms, "field 'ivSms'", ImageView.class);
    // The divider is only looked up as a plain View, so no type check applies to it.
    target.line = Utils.findRequiredView(source, R.id.search_bar_new_contact_item_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterContacts.ViewHolder target = this.target;
    // A second call to unbind ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.ivCall = null;
    target.ivSms = null;
    target.line = null;
  }
}
