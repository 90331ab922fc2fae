/*
 * Callback that receives the suggestion Item whose row was tapped.
 */
package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.core.model.Item;

public interface SlideMenuSuggestionsAppListener {
    void onClick(Item item);
}
