/*
 * Connects a suggestion row's ViewHolder fields to the icon and label views in its layout, and
 * undoes that link later. The constructor looks up each id and fails if a view is missing or has
 * another type. unbind nulls the two fields and the held target, and throws if it is called a
 * second time.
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

public class SlideMenuSuggestionsApp$ViewHolder_ViewBinding implements Unbinder {
  private SlideMenuSuggestionsApp.ViewHolder target;

  @UiThread
  public SlideMenuSuggestionsApp$ViewHolder_ViewBinding(SlideMenuSuggestionsApp.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.suggestion_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.suggestion_item_tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuSuggestionsApp.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvLabel = null;
  }
}
