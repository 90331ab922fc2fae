/*
 * Previews one bundled wallpaper full screen and applies it as the device wallpaper when the apply
 * text is tapped. The index passed in the launching intent picks the drawable from Constant.BG for
 * both the preview and the applied image. The apply work runs in an AsyncTask on the thread pool.
 * isApplying and the progress bar mark a job in progress from onPreExecute until onPostExecute.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.Constant;
import com.iphone.ios13.launcherios13.R;

public class WallpaperActivityPreview extends AppCompatActivity {

    @BindView(R.id.wallpaper_activity_preview_iv)
    ImageView ivPreview;
    @BindView(R.id.wallpaper_activity_preview_tvApply)
    TextView tvApply;
    @BindView(R.id.wallpaper_activity_preview_pb)
    ProgressBar pb;
    /**
     * True while a wallpaper job is running; it is touched only on the UI thread, by the click
     * handler and the task's pre and post steps.
     */
    private boolean isApplying = false;
    private int position = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpaper_activity_preview);
        ButterKnife.bind(this);
        position = getIntent().getExtras().getInt("position");
        ivPreview.setImageResource(Constant.BG[position]);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a job is running, so repeated taps start at most one task.
                if (isApplying) return;
                new setWallpaper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    class setWallpaper extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isApplying = true;
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperActivityPreview.this);
                wallpaperManager.setWallpaperOffsetSteps(1, 1);
                // Asks for a wallpaper sized to the full real screen dimensions.
                wallpaperManager.suggestDesiredDimensions(App.get().getWidthPixelsReal(), App.get().getHeightPixelsReal());
                // From API 24 the flag limits the change to the home screen wallpaper; older
                // versions have only the single-wallpaper call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setResource(Constant.BG[position], WallpaperManager.FLAG_SYSTEM);
                } else {
                    wallpaperManager.setResource(Constant.BG[position]);
                }
            } catch (Exception e) {
                return false;
            }


            return true;
        }

        /** The success toast shows only when the wallpaper was set. */
        @Override
        protected void onPostExecute(Boolean done) {
            super.onPostExecute(done);
            pb.setVisibility(View.GONE);
            if (done) Toast.makeText(WallpaperActivityPreview.this, getResources().getString(R.string.wall_paper_select_successful), Toast.LENGTH_SHORT).show();
            isApplying = false;
        }
    }
}
