/*
 * Fetches the app list from the app loader once in onCreate and keeps it in a field that two parts
 * read by position: the anonymous adapter, to fill each row's label and icon, and the ViewHolder's
 * click listener, to pick the package to save. Both therefore rely on the same list and the same
 * order.
 */
package com.ralrefen.openlauncher.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.interfaces.IconDrawer;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import java.util.List;

/**
 * Lists the installed apps so the control center's music card can be given a player; a tap saves
 * the app's package and closes the screen.
 */
public class SelectMusicPlayer extends AppCompatActivity {
    /**
     * Set in onCreate before the adapter is attached. getItemCount, onBindViewHolder and the click
     * handler all index into this one list, so a row's adapter position is its index here.
     */
    private List<App> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music_player);
        // Must be loaded before setAdapter, since the adapter asks for apps.size() as soon as the
        // view lays out.
        apps = Setup.appLoader().getApps();
        RecyclerView rcView = findViewById(R.id.activity_select_music_player_rc);
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_select_music_player_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                App app = apps.get(position);
                holder.tvLabel.setText(app.getLabel());
                // A recycled row still holds the previous app's icon, so it is blanked first and
                // the right icon appears only when the loader calls back.
                holder.ivIcon.setImageDrawable(null);
                // The size is the app_icon_size dimension truncated to whole pixels. The tag 0
                // comes back in both callbacks and is not read.
                app.getIconProvider().loadIconIntoIconDrawer(new IconDrawer() {
                    @Override
                    public void onIconAvailable(Drawable icon, int tag) {
                        holder.ivIcon.setImageDrawable(icon);
                    }

                    // Nothing is done on clear, so the row keeps whatever drawable it last showed.
                    @Override
                    public void onIconCleared(Drawable icon, int tag) {
                    }
                }, (int) getResources().getDimension(R.dimen.app_icon_size), 0);
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        });
    }

    /**
     * An inner (non-static) class, so the click listener can reach the activity's apps list and
     * finish().
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvLabel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.activity_select_music_player_item_ivIcon);
            tvLabel = itemView.findViewById(R.id.activity_select_music_player_item_tvLabel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is negative (NO_POSITION) when the row is no longer
                    // bound to data, and such a tap is ignored instead of indexing apps with -1.
                    if (getAdapterPosition() < 0) return;
                    AppSettings.get().setPackageMusicPlayer(apps.get(getAdapterPosition()).getPackageName());
                    finish();
                }
            });
        }
    }
}
