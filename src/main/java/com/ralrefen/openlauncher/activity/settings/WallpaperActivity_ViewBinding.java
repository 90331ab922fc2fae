/*
 * Binds WallpaperActivity's wallpaper list and its back and add icons to its fields, throwing with
 * the quoted field name if any id is absent or has another type. unbind() nulls them and the
 * target, and throws if called twice.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iphone.ios13.launcherios13.R;

public class WallpaperActivity_ViewBinding implements Unbinder {
    private WallpaperActivity target;

    @UiThread
    public WallpaperActivity_ViewBinding(WallpaperActivity target) {
        // Looks up views from the window's decor view, so this must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WallpaperActivity_ViewBinding(WallpaperActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_rcView, "field 'recyclerView'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_ivBack, "field 'ivBack'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_ivAdd, "field 'ivAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBack = null;
        target.ivAdd = null;
    }
}
