/*
 * Shows app icons for the user to pick from and reports the tapped position to a listener. Each
 * bound row asks its app's icon provider to push a drawable into the row's image view through an
 * IconDrawer callback. The view holder forwards clicks to the listener given at construction.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.interfaces.IconDrawer;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class SelectIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backs both the item count and the binding. The adapter reads it by position and never
     * changes it.
     */
    private ArrayList<App> list;
    private SelectIconAdapterListener selectIconAdapterListener;

    public SelectIconAdapter(Context context, ArrayList<App> list, SelectIconAdapterListener
            selectIconAdapterListener) {
        this.context = context;
        this.list = list;
        this.selectIconAdapterListener = selectIconAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_icon_activity_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final App data = list.get(position);
        // The provider delivers the drawable through onIconAvailable. onIconCleared does nothing,
        // so the view keeps whatever image it last had.
        data.getIconProvider().loadIconIntoIconDrawer(new IconDrawer() {
            @Override
            public void onIconAvailable(Drawable d, int num) {
                viewHolder.ivIcon.setImageDrawable(d);
            }

            @Override
            public void onIconCleared(Drawable d, int num) {
            }
        }, -1, 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectIconAdapterListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is
                        // being removed, and the value is passed on unchecked, so the listener has
                        // to check the range itself.
                        selectIconAdapterListener.onClick(getAdapterPosition());
                    }
                }
            });
            ivIcon = v.findViewById(R.id.select_icon_item_iv);
        }
    }

}
