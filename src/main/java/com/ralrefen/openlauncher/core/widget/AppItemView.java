package com.ralrefen.openlauncher.core.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.PopupWindowExt;
import com.ralrefen.openlauncher.core.util.Tool;
import com.ralrefen.openlauncher.core.viewutil.GroupIconDrawable;

/**
 * One item on the desktop or dock: its icon, with the app's notification count on a badge, over
 * its label. The view's tag is its Item. A tap starts the app, a long press opens PopupWindowExt.
 */
public class AppItemView extends LinearLayout {
    private final FrameLayout iconFrame;
    private final ImageView icon;
    private final TextView badge;
    private final TextView label;
    private int iconSize;
    private boolean showLabel;

    public AppItemView(Context context) {
        this(context, null);
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconFrame = new FrameLayout(context);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.RED);
        badgeBackground.setCornerRadius(1000);
        badge.setBackground(badgeBackground);
        badge.setVisibility(GONE);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        label = new TextView(context);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(iconFrame);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Item item = (Item) getTag();
                if (item != null && item.getType() == Item.Type.APP) {
                    Tool.startApp(getContext(), item.getIntent());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getTag() == null) return false;
                PopupWindowExt.showPopupWindow((Activity) getContext(), AppItemView.this, (Item) getTag(), null, true);
                return true;
            }
        });
    }

    /** Shows the item's icon at iconSize pixels and, if showLabel, its label. */
    public void setItem(Item item, int iconSize, boolean showLabel) {
        this.iconSize = iconSize;
        this.showLabel = showLabel;
        setTag(item);
        badge.setMinWidth(iconSize * 2 / 5);
        badge.setMinHeight(iconSize * 2 / 5);
        iconFrame.setLayoutParams(new LayoutParams(iconSize, iconSize));
        if (item.getType() == Item.Type.GROUP) {
            icon.setImageDrawable(new GroupIconDrawable(item.getGroupItems(), iconSize));
        } else if (item.getIconProvider() != null) {
            icon.setImageDrawable(item.getIconProvider().getDrawableSynchronously(iconSize));
        }
        label.setText(item.getLabel());
        label.setVisibility(showLabel ? VISIBLE : GONE);
        changeLabelColor();
        updateNotification();
    }

    /** Shows the item again after it was edited. */
    public void refresh() {
        setItem((Item) getTag(), iconSize, showLabel);
    }

    /** White labels on a dark wallpaper, black on a light one. */
    public void changeLabelColor() {
        label.setTextColor(Setup.appSettings().isDarkWallpaper() ? Color.WHITE : Color.BLACK);
    }

    /** Shows the count MainApplication.hashMapNotification holds for the item's app; no badge at 0. */
    public void updateNotification() {
        Item item = (Item) getTag();
        Integer count = item == null ? null
                : ((MainApplication) getContext().getApplicationContext()).hashMapNotification.get(item.getPackageName());
        if (count != null && count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    /** The icon drawable shown (a GroupIconDrawable for a group). */
    public Drawable getCurrentIcon() {
        return icon.getDrawable();
    }

    /** The space above the icon inside the view. */
    public int getHeightPadding() {
        return iconFrame.getTop();
    }
}
