/*
 * Binds WallpaperActivityPreview's preview image, apply text and progress bar to its fields by id,
 * checking each view's type. unbind() nulls them and the target once, and a second call throws.
 * The activity form searches the window's decor view, so the content view must already be set.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class WallpaperActivityPreview_ViewBinding implements Unbinder {
    private WallpaperActivityPreview target;

    @UiThread
    public WallpaperActivityPreview_ViewBinding(WallpaperActivityPreview target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WallpaperActivityPreview_ViewBinding(WallpaperActivityPreview target, View source) {
        this.target = target;

        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_iv, "field 'ivPreview'", ImageView.class);
        target.tvApply = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_tvApply, "field 'tvApply'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperActivityPreview target = this.target;
        // target doubles as the bound flag: null means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPreview = null;
        target.tvApply = null;
        target.pb = null;
    }
}
