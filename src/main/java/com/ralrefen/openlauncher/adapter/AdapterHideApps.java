/*
 * Shows a grid or list of hidden apps followed by one extra "add" row. Positions below
 * appList.size() show an app's icon and label, and the position equal to the size shows the add
 * icon and text. Only a tap on that last row does anything, and it calls onClickAdd on the
 * listener given to the constructor. App icons come from each app's icon provider through
 * impleIconDrawer, which writes the delivered drawable into the row's ImageView.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.interfaces.IconDrawer;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class AdapterHideApps extends RecyclerView.Adapter<AdapterHideApps.AppSearchViewHolder> {
    private ArrayList<App> appList;
    private Context context;
    private AdapterHideAppsListener adapterHideAppsListener;

    public AdapterHideApps(Context context, ArrayList<App> appList, AdapterHideAppsListener adapterHideAppsListener) {
        this.appList = appList;
        this.context = context;
        this.adapterHideAppsListener = adapterHideAppsListener;
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root element are not
        // applied to it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_bar_new_activity_item, null);
        return new AppSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int position) {
        // This is false only for the trailing add row, because getItemCount reports one more row
        // than appList holds.
        if (position < appList.size()) {
            App app = appList.get(position);
            // The package at index 8 of the default app list does not use its provider icon. It
            // gets a fixed drawable chosen by App.get().isIOS().
            if (app.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) {
                if (com.ralrefen.openlauncher.App.get().isIOS())
                    holder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
                else holder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);

            } else {
                // The icon reaches the row through the impleIconDrawer callback rather than as a
                // return value.
                app.getIconProvider().loadIconIntoIconDrawer(new impleIconDrawer(holder.ivIcon), -1, 0);
            }
            holder.tvLabel.setText(app.getLabel());
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_add_box_black_48dp);
            holder.tvLabel.setText(context.getString(R.string.settings_hide_apps_add));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add entry, so an empty appList still yields one row.
        return appList.size() + 1;
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvLabel;


        public AppSearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add row reacts: with three hidden apps it sits at position 3, and
                    // taps on rows 0 to 2 do nothing.
                    if (getAdapterPosition() == appList.size()) {
                        if (adapterHideAppsListener != null)
                            adapterHideAppsListener.onClickAdd();
                    }
                }
            });

            ivIcon = itemView.findViewById(R.id.search_bar_new_activity_item_ivIcon);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            // The label is forced to black whatever colour the layout sets.
            tvLabel.setTextColor(Color.BLACK);

            // The cast fails when the icon's parent is not a RelativeLayout, and the empty catch
            // then leaves the icon at its layout size.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(layoutParams);

            } catch (Exception e) {
            }

        }

    }

    /**
     * Passes the icon a provider delivers into the ImageView it was created with.
     */
    class impleIconDrawer implements IconDrawer {
        private ImageView ivIcon;

        impleIconDrawer(ImageView ivIcon) {
            this.ivIcon = ivIcon;
        }

        @Override
        public void onIconAvailable(@NonNull Drawable icon, int token) {
            ivIcon.setImageDrawable(icon);
        }

        @Override
        public void onIconCleared(@NonNull Drawable defaultIcon, int token) {
        }
    }

}
