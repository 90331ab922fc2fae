/*
 * Declares callbacks for hiding search, showing a menu and editing an Item.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.core.model.Item;

public interface AdapterAppSearchListener {
    void onGoneSearch();

    void onShowMenu();

    void onEdit(Item item);

}
