package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.viewutil.DesktopCallBack;

import java.util.List;

/**
 * The dock under the desktop: one row of getDockSize cells, with the dock's icon size and labels.
 */
public class Dock extends CellContainer implements DesktopCallBack {

    public Dock(Context context) {
        super(context);
    }

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items in the cells from the left, in their order. */
    public void setItems(List<Item> items) {
        removeAllViews();
        setGridSize(Setup.appSettings().getDockSize(), 1);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPosition(i, 0);
            addItemToCell(items.get(i), i, 0);
        }
    }

    @Override
    public void addItemToCell(Item item, int x, int y) {
        AppItemView view = new AppItemView(getContext());
        view.setItem(item, Setup.appSettings().getDockIconSize(), Setup.appSettings().isDockShowLabel());
        addViewToGrid(view, x, y);
    }

    @Override
    public void removeItem(View view) {
        if (view != null) removeView(view);
    }
}
