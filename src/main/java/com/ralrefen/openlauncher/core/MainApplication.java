/*
 * Holds launcher-wide state: a database helper opened at startup, the current wallpaper bitmap
 * with a blurred copy, and a check of whether the wallpaper is dark. updateWallpaper must run
 * first. It stores a newly seen wallpaper, starts a Glide blur that fills wallpaperBitmapBlur
 * later, and raises a flag. detectWallpaper acts only while that flag is set; it measures the
 * wallpaper's darkness off the main thread and recolours desktop labels when the stored setting
 * changes.
 */
package com.ralrefen.openlauncher.core;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.core.activity.Home;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.sql.DBHelper;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnolor.base.BaseApplication;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MainApplication extends BaseApplication {
    public DBHelper dbHelper;
    /**
     * wallpaperBitmap is the wallpaper last accepted by updateWallpaper. wallpaperBitmapBlur stays
     * null or stale until the asynchronous blur finishes.
     */
    public Bitmap wallpaperBitmap, wallpaperBitmapBlur;
    public static boolean isTouching = false;
    /**
     * Set when updateWallpaper takes a new bitmap and cleared as soon as a detection task starts,
     * so later detectWallpaper calls do nothing until another new wallpaper is seen.
     */
    private boolean newWallpaper = false;
    public HashMap<String, Integer> hashMapNotification = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DBHelper(this);
        // Errors are only logged, so startup continues even if creating or opening the database
        // fails.
        try {
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        } catch (Exception e) {
            Log.e("error creat, open db: " + e.getMessage());
        }
    }

    public void updateWallpaper() {

        // On API 23 and later, the wallpaper is not read unless both storage permissions have been
        // granted at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                            this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        try {
            Drawable wDrawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
            if (wDrawable == null || !(wDrawable instanceof BitmapDrawable)
                    || ((BitmapDrawable) wDrawable).getBitmap() == null ||
                    ((BitmapDrawable) wDrawable).getBitmap().isRecycled()) {
                return;
            }

            // The same bitmap seen again returns early, leaving the flag and the blurred copy as
            // they are.
            if (wallpaperBitmap != null && wallpaperBitmap.equals(((BitmapDrawable) wDrawable).getBitmap())) {
                return;
            }

            Log.d("update wallpaper");
            newWallpaper = true;
            wallpaperBitmap = ((BitmapDrawable)wDrawable).getBitmap();

            Glide.with(getApplicationContext()).asBitmap().load(wallpaperBitmap)
                    .transform(new BlurTransformation(300, 1))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            Log.d("gen wallpaper blur done");
                            wallpaperBitmapBlur = resource;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } catch (Exception e) {
            Log.e("error update wallpaper application: " + e.getMessage());
        }
    }

    public void detectWallpaper() {
        if (!newWallpaper) return;
        new asyncDetectWallpaper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class asyncDetectWallpaper extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The flag is cleared here, on the calling thread before the background work starts,
            // so another detectWallpaper call cannot start a second task for the same wallpaper.
            newWallpaper = false;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (Setup.appSettings() == null) return false;
            // The setting is written only when the measured darkness differs from it, and only
            // that case returns true and triggers the label refresh.
            boolean isDarkWall = BaseUtils.isColorDarkNew(wallpaperBitmap);
            if (isDarkWall != Setup.appSettings().isDarkWallpaper()) {
                Setup.appSettings().darkWallpaper(isDarkWall);
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                try {
                    // Walks every cell on every desktop page and tells each app icon to recolour
                    // its label. Other cell views are skipped, and any exception is ignored.
                    if (Home.launcher != null && Home.launcher.desktop != null) {
                        for (CellContainer pageAt: Home.launcher.desktop.getPages()) {
                            for(View itemAt: pageAt.getAllCells()) {
                                if (itemAt instanceof AppItemView) {
                                    ((AppItemView) itemAt).changeLabelColor();
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public boolean isIOS() {
        // Before settings exist, the iOS style is assumed.
        if (Setup.appSettings() == null) return true;
        // Theme index 0 means the style named by the config priority. With priority "ios", index 0
        // gives true. With any other priority, index 0 gives false and any other index gives true.
        if (getBaseConfig().getThemes().getPriority().equals("ios")) {
            return Setup.appSettings().getTheme() == 0;
        } else {
            return Setup.appSettings().getTheme() != 0;
        }
    }
}
