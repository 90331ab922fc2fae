/*
 * Checks the wallpaper flow: the list shows one row per entry of Constant.BG, tapping a row opens
 * the preview with that position, and Apply sets that resource as the wallpaper and shows a
 * success toast.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void chosenWallpaperIsSet() {
        // Background tasks run at once on the calling thread, so the list is filled before the
        // assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView list = wallpapers.findViewById(R.id.wallpaper_activity_rcView);
        assertEquals(Constant.BG.length, list.getAdapter().getItemCount());
        // Tapping row 1 starts the preview with the extra "position" equal to 1; -1 is only the
        // fallback the test reads.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(wallpapers).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("position", -1));

        WallpaperActivityPreview activity = Robolectric.buildActivity(WallpaperActivityPreview.class, preview).setup().get();
        // Apply posts its result, so the looper is idled before the wallpaper manager is checked
        // for Constant.BG[1] and the toast is read.
        activity.findViewById(R.id.wallpaper_activity_preview_tvApply).performClick();
        Ui.idle();
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(Constant.BG[1]));
        assertEquals(activity.getString(R.string.wall_paper_select_successful), ShadowToast.getTextOfLatestToast());
    }
}
