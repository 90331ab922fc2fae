/*
 * Displays suggested apps in the slide menu as rows with an icon and a label, and routes taps and
 * long presses. Binding picks one of three icon sources per item: a themed drawable for the clock
 * app, a Glide load from the item's icon provider, or a cleared view when the item has no
 * provider. A tap passes the Item to the listener set through setSlideMenuSuggestionsAppListener.
 * A long press hides the launcher keyboard and opens the item popup, whose edit action closes the
 * slide menu.
 */
package com.ralrefen.openlauncher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.PopupWindowExt;
import com.ralrefen.openlauncher.util.AppSettings;
import com.bumptech.glide.Glide;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class SlideMenuSuggestionsApp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument. The adapter reads that shared
     * list directly, so its owner must notify the adapter after changing it.
     */
    private ArrayList<Item> list = new ArrayList<>();
    /**
     * Used for Glide requests and cast to Activity for the long-press popup, so it must be an
     * Activity context.
     */
    private Context context;
    private SlideMenuSuggestionsAppListener slideMenuSuggestionsAppListener;
    public void setSlideMenuSuggestionsAppListener(SlideMenuSuggestionsAppListener
                                                                 slideMenuSuggestionsAppListener) {
        this.slideMenuSuggestionsAppListener = slideMenuSuggestionsAppListener;
    }
    public SlideMenuSuggestionsApp(Context context, ArrayList<Item> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_slide_menu_suggestion_app,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Item data = list.get(position);
        viewHolder.tvLabel.setText(data.getLabel());
        boolean isClock = false;
        // The size check guards get(8). With eight or fewer default packages, no item counts as
        // the clock and every item takes the normal icon path.
        if (Definitions.packageNameDefaultApps.size() > 8) {
            String currentAppPkg = data.getPackageName();
            String clockPkg = Definitions.packageNameDefaultApps.get(8);
            if (currentAppPkg.equals(clockPkg)) {
                isClock = true;
            }
        }
        if (isClock) {
            // A load still pending for this view must not replace the clock icon later.
            Glide.with(context).clear(viewHolder.ivIcon);
            if (App.get().isIOS()) {
                // isIOS chooses between the two bundled clock drawables, so this icon follows the
                // theme rather than the installed app.
                viewHolder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
            } else viewHolder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);
        } else {
            // Items with no icon provider load nothing, and a recycled view is cleared.
            if (data.getIconProvider()!=null)
                Glide.with(context).load(data.getIconProvider().getDrawableSynchronously(-1))
                    .into(viewHolder.ivIcon);
            else {
                Glide.with(context).clear(viewHolder.ivIcon);
                viewHolder.ivIcon.setImageDrawable(null);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggestion_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.suggestion_item_tvLabel)
        TextView tvLabel;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both bounds are checked because getAdapterPosition returns -1 while a row is
                    // being removed, and the list may have shrunk since the row was bound. In
                    // either case the tap is dropped.
                    if (list.size() > getAdapterPosition() && getAdapterPosition() >= 0 &&
                            slideMenuSuggestionsAppListener != null) {
                        slideMenuSuggestionsAppListener.onClick(list.get(getAdapterPosition()));
                    }
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (list.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        if (Home.launcher != null) {
                            Home.launcher.hideKeyboard();
                        }
                        // The popup is anchored to the pressed row and receives the Item at that
                        // position. Its info, uninstall and launch callbacks do nothing here.
                        PopupWindowExt.showPopupWindow(((Activity) context), view, list.get(getAdapterPosition()), new PopupWindowExt.PopupWindowExtListener() {
                            @Override
                            public void onClickInfor() {
                            }

                            @Override
                            public void onClickUnistall() {
                            }

                            @Override
                            public void onClickEdit(Item item) {
                                if (Home.launcher != null) {
                                    Home.launcher.closeSlideMenu();
                                }
                            }

                            @Override
                            public void onClickLaunch() {
                            }
                        }, true);
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            // Binding fills ivIcon and tvLabel, so it has to run before the block below reads
            // ivIcon.
            ButterKnife.bind(this, v);
            try {
                // Makes the icon a square of the configured size: for example, a getIconSize of 48
                // gives 48 by 48. If the parameters are not RelativeLayout ones, or any step
                // throws, the exception is swallowed and the icon keeps the size from its layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                params.width = AppSettings.get().getIconSize();
                params.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(params);
            } catch (Exception ignored) {

            }
        }
    }

}
