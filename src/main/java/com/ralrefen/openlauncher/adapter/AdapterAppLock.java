/*
 * Binds a caller-supplied list of AppLockItem to rows and flips each item's status in place when
 * it is tapped. The caller therefore reads the results from its own list, usually after onChange.
 * One click listener per holder serves both the row and its check box, and it sets the box from
 * the item so the two never disagree.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.core.interfaces.IconDrawer;
import com.ralrefen.openlauncher.model.AppLockItem;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

/**
 * Rows of the app-lock list: icon, name, category and a check box. A tap on the row or the box
 * flips the item's locked state and tells the listener.
 */
public class AdapterAppLock extends RecyclerView.Adapter<AdapterAppLock.ViewHolder> {
    private Context context;
    /**
     * Not copied. Toggles write straight into the caller's items.
     */
    private ArrayList<AppLockItem> list;
    /**
     * May stay null. Toggles still change the items, but nobody is told.
     */
    private AdapterAppLockListener adapterAppLockListener;

    public AdapterAppLock(Context context, ArrayList<AppLockItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setAdapterAppLockListener(AdapterAppLockListener adapterAppLockListener) {
        this.adapterAppLockListener = adapterAppLockListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_settings_app_lock_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppLockItem item = list.get(position);
        // Blanks a recycled row's old icon until this app's icon arrives through the callback.
        holder.ivIcon.setImageDrawable(null);
        item.getApp().getIconProvider().loadIconIntoIconDrawer(new IconDrawer() {
            @Override
            public void onIconAvailable(Drawable drawable, int index) {
                holder.ivIcon.setImageDrawable(drawable);
            }

            @Override
            public void onIconCleared(Drawable placeholder, int index) {
            }
        }, -1, 0);
        holder.tvLabel.setText(item.getApp().getLabel());
        holder.tvCategory.setText(item.getCategory());
        // An empty category hides the text view with GONE, so it takes no space in the row.
        holder.tvCategory.setVisibility(item.getCategory().isEmpty() ? View.GONE : View.VISIBLE);
        // Set on every bind, because a recycled holder's box would otherwise keep the previous
        // row's state.
        holder.cb.setChecked(item.isStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvLabel, tvCategory;
        AppCompatCheckBox cb;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.activity_settings_app_lock_item_ivIcon);
            tvLabel = itemView.findViewById(R.id.activity_settings_app_lock_item_tvLabel);
            tvCategory = itemView.findViewById(R.id.activity_settings_app_lock_item_tvCategory);
            cb = itemView.findViewById(R.id.activity_settings_app_lock_item_cb);
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // The row can be tapped after it has left the adapter. Without this check,
                    // list.get(-1) would throw.
                    if (pos == RecyclerView.NO_POSITION) return;
                    AppLockItem item = list.get(pos);
                    item.setStatus(!item.isStatus());
                    // On a box tap, the box has already flipped itself. Say status false: the box
                    // shows true, status becomes true and this call changes nothing. On a row tap,
                    // the box stays false until this line sets it to true.
                    cb.setChecked(item.isStatus());
                    if (adapterAppLockListener != null) adapterAppLockListener.onChange();
                }
            };
            // The same listener goes on both views, so a tap on either does the same toggle.
            itemView.setOnClickListener(toggle);
            cb.setOnClickListener(toggle);
        }
    }
}
