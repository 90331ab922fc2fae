package com.ralrefen.openlauncher.core.viewutil;

import android.view.View;

import com.ralrefen.openlauncher.core.model.Item;

/**
 * A place that holds item views in cells: the desktop (its current page) or the dock.
 */
public interface DesktopCallBack {
    /** Shows the item in cell x (column), y (row). */
    void addItemToCell(Item item, int x, int y);

    /** Takes the item's view away; null is ignored. */
    void removeItem(View view);
}
