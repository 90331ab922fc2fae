/*
 * Pairs an item with its visibility state, which can be given directly or as an int that is mapped
 * to a state.
 */
package com.ralrefen.openlauncher.model;

import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;

public class HideAppItem {

    private Item item;
    private Definitions.ItemState state;

    public HideAppItem(Item item, Definitions.ItemState state) {
        this.item = item;
        this.state = state;
    }

    /**
     * Maps the int by comparing it with enum ordinals: the Hidden ordinal gives Hidden, the
     * Visible ordinal gives Visible, and any other number, including negative ones, gives Gone.
     */
    public HideAppItem(Item item, int type) {
        this.item = item;
        if (type == Definitions.ItemState.Hidden.ordinal()) {
            this.state = Definitions.ItemState.Hidden;
        } else if (type == Definitions.ItemState.Visible.ordinal()) {
            this.state = Definitions.ItemState.Visible;
        } else
            this.state = Definitions.ItemState.Gone;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Definitions.ItemState getState() {
        return state;
    }

    public void setState(Definitions.ItemState state) {
        this.state = state;
    }
}
