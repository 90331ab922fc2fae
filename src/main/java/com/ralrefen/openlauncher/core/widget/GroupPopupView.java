package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.viewutil.DesktopCallBack;

import java.util.List;

/**
 * The open group: its items in a grid of up to three columns, in a popup under the group's icon.
 */
public class GroupPopupView {
    private final Context context;
    private PopupWindow popupWindow;

    public GroupPopupView(Context context) {
        this.context = context;
    }

    /**
     * Opens the group of item under itemView (on the desktop or dock, given as callBack); false
     * when the item holds no items, so nothing is shown.
     */
    public boolean showWindowV(Item item, View itemView, DesktopCallBack callBack) {
        List<Item> items = item.getGroupItems();
        if (items == null || items.isEmpty()) return false;
        if (popupWindow != null) popupWindow.dismiss();
        int columns = Math.min(items.size(), 3);
        int rows = (items.size() + columns - 1) / columns;
        CellContainer cells = new CellContainer(context);
        cells.setGridSize(columns, rows);
        int iconSize = Setup.appSettings().getIconSize();
        for (int i = 0; i < items.size(); i++) {
            AppItemView view = new AppItemView(context);
            view.setItem(items.get(i), iconSize, true);
            cells.addViewToGrid(view, i % columns, i / columns);
        }
        popupWindow = new PopupWindow(cells, columns * iconSize * 3 / 2, rows * iconSize * 2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 40, 40, 40)));
        popupWindow.showAsDropDown(itemView);
        return true;
    }
}
