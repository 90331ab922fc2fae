/*
 * Lists the bundled wallpapers (Constant.BG) in a two-column grid through AdapterWallpaper; a tap
 * on one opens WallpaperActivityPreview. The add icon hands over to the system's wallpaper pickers
 * for a picture of the user's own.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.AdapterWallpaper;
import com.iphone.ios13.launcherios13.R;

public class WallpaperActivity extends AppCompatActivity {

    @BindView(R.id.wallpaper_activity_rcView)
    RecyclerView recyclerView;
    @BindView(R.id.wallpaper_activity_ivBack)
    ImageView ivBack;
    @BindView(R.id.wallpaper_activity_ivAdd)
    ImageView ivAdd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        ButterKnife.bind(this);
        // Two columns: AdapterWallpaper sizes each item to half the screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new AdapterWallpaper(this));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
            }
        });
    }
}
