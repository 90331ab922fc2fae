/*
 * Shows every app as a row with an icon, a label and a check mark, and lets the user mark apps to
 * hide by tapping them. Each row reads a HideAppItem: its Item gives the icon and label, and its
 * state decides whether the check mark is shown. A tap flips the state of that HideAppItem in
 * place between Gone and Visible and then rebinds every row. No listener is involved, so the code
 * that owns appList reads the choices back from the same HideAppItem objects.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class AdapterHideAppsSelect extends RecyclerView.Adapter<AdapterHideAppsSelect.AppSearchViewHolder> {
    /**
     * Held as given, so the state changes made by clicks are visible to whoever passed the list
     * in.
     */
    private ArrayList<HideAppItem> appList;
    private Context context;

    public AdapterHideAppsSelect(Context context, ArrayList<HideAppItem> appList) {
        this.appList = appList;
        this.context = context;
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_settings_hide_app_select_item, null);
        return new AppSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int position) {
        HideAppItem hideAppItem = appList.get(position);

        Item item =hideAppItem.getItem();
        // A row with a null Item returns before any view is set.
        if (item==null)
            return;
        // The package at index 8 of the default app list does not use its provider icon. It gets a
        // fixed drawable chosen by App.get().isIOS().
        if (item.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) { //IMPORTANT : index of clock app
            if (App.get().isIOS())
            holder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
            else holder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);

        } else {
            // The icon is loaded synchronously on the binding thread, with -1 passed through as
            // given.
            holder.ivIcon.setImageDrawable(item.getIconProvider().getDrawableSynchronously(-1));
        }
        holder.tvLabel.setText(item.getLabel());

        try {
            // A check mark means the item's state is Gone. If reading or applying the state
            // throws, the catch leaves the check mark as it was.
            if (hideAppItem.getState() == Definitions.ItemState.Gone) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else holder.ivCheck.setVisibility(View.GONE);
        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public ImageView ivCheck;
        public TextView tvLabel;


        public AppSearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects -1, the value used while the holder has no position, and positions
                    // past the end of a list that has shrunk.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < appList.size()) {
                        HideAppItem hideAppItem = appList.get(getAdapterPosition());

                        try {
                            // Gone becomes Visible, and every other state, including Visible,
                            // becomes Gone.
                            if (hideAppItem.getState() == Definitions.ItemState.Gone) {
                                hideAppItem.setState(Definitions.ItemState.Visible);
                            } else hideAppItem.setState(Definitions.ItemState.Gone);
                        } catch (Exception e) {}
                        // Rebinds every row, not just the tapped one, so the check mark updates
                        // along with any other changes in the list.
                        notifyDataSetChanged();
                    }
                }
            });

            ivIcon = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivIcon);
            ivCheck = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivCheck);
            tvLabel = itemView.findViewById(R.id.activity_settings_hide_app_select_item_tvLabel);
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(layoutParams);
                // The check mark is sized to the icon size divided by 2.5 and truncated to an int,
                // so an icon size of 120 gives 48 and 100 gives 40.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivCheck.getLayoutParams();
                layoutParams2.width = (int) (AppSettings.get().getIconSize() / 2.5f);
                layoutParams2.height = (int) (AppSettings.get().getIconSize() / 2.5f);
                ivCheck.setLayoutParams(layoutParams2);

            } catch (Exception e) {
            }

        }

    }

}
