/*
 * Shows every Constant.BG entry as a portrait thumbnail loaded with Glide. Tapping one opens the
 * preview activity, passing the tapped index under the extra key "position".
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.settings.WallpaperActivity;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.util.Constant;
import com.bumptech.glide.Glide;
import com.iphone.ios13.launcherios13.R;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.AppSearchViewHolder> {

    private WallpaperActivity wallpaperActivity;
    private MainApplication application;


    public AdapterWallpaper(WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
        // Throws ClassCastException unless the activity's application is a MainApplication. It
        // supplies the screen width used to size each thumbnail.
        application = (MainApplication) wallpaperActivity.getApplication();
    }


    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's XML layout params are not applied. RecyclerView gives
        // the row default params from its layout manager when it attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_activity_item, null);
        return new AppSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int position) {
        // Glide cancels any earlier load on this image view, so a recycled holder does not show
        // the previous entry's image.
        Glide.with(wallpaperActivity).load(Constant.BG[position]).into(holder.ivWallpaper);
    }

    @Override
    public int getItemCount() {
        return Constant.BG.length;
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivWallpaper;

        public AppSearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a position at or past the end of BG are ignored.
                    if (Constant.BG.length <= getAdapterPosition()) return;
                    Intent intent = new Intent(wallpaperActivity, WallpaperActivityPreview.class);
                    intent.putExtra("position", getAdapterPosition());
                    wallpaperActivity.startActivity(intent);
                }
            });
            ivWallpaper = itemView.findViewById(R.id.ivWallpaperNew);
            // Width is half the real screen width, and height keeps a 9:16 ratio. Example: 1080
            // gives width 540 and height 1080*16=17280, then /9=1920, then /2=960, computed left
            // to right in integer math.
            ivWallpaper.getLayoutParams().width = application.getWidthPixelsReal() / 2;
            ivWallpaper.getLayoutParams().height = application.getWidthPixelsReal() * 16 / 9 / 2;
        }
    }
}
