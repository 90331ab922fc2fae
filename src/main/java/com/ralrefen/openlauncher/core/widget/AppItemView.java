package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;

/**
 * One app on the desktop or dock: its icon over its label. The view's tag is its Item.
 */
public class AppItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView label;

    public AppItemView(Context context) {
        this(context, null);
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        label = new TextView(context);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(icon);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the item's icon at iconSize pixels and its label. */
    public void setItem(Item item, int iconSize) {
        setTag(item);
        icon.setLayoutParams(new LayoutParams(iconSize, iconSize));
        if (item.getIconProvider() != null) {
            icon.setImageDrawable(item.getIconProvider().getDrawableSynchronously(iconSize));
        }
        label.setText(item.getLabel());
        changeLabelColor();
    }

    /** White labels on a dark wallpaper, black on a light one. */
    public void changeLabelColor() {
        label.setTextColor(Setup.appSettings().isDarkWallpaper() ? Color.WHITE : Color.BLACK);
    }
}
