package com.ralrefen.openlauncher.core.model;

import android.content.Intent;

import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.util.BaseIconProvider;

import java.util.List;

/**
 * One thing on the desktop or dock: an app (with its launch intent), a group of items or a
 * widget, at cell x, y.
 */
public class Item {
    public enum Type {
        APP, GROUP, WIDGET
    }

    private Type type;
    private String label;
    private Intent intent;
    private BaseIconProvider iconProvider;
    private int x;
    private int y;
    private List<Item> groupItems;

    /**
     * The item of an app. Its intent is ACTION_MAIN with FLAG_ACTIVITY_NEW_TASK naming the app's
     * activity, the same intent the settings screens build to look an app up in the database.
     */
    public static Item newAppItem(App app) {
        Item item = new Item();
        item.type = Type.APP;
        item.label = app.getLabel();
        item.intent = new Intent(Intent.ACTION_MAIN);
        item.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        item.intent.setClassName(app.getPackageName(), app.getClassName());
        item.iconProvider = app.getIconProvider();
        return item;
    }

    public Type getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Intent getIntent() {
        return intent;
    }

    /** The package of the item's activity; null for an item without one. */
    public String getPackageName() {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getPackageName();
    }

    public BaseIconProvider getIconProvider() {
        return iconProvider;
    }

    public void setIconProvider(BaseIconProvider iconProvider) {
        this.iconProvider = iconProvider;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** Puts the item at cell x (column), y (row). */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The items of a group; null for other items. */
    public List<Item> getGroupItems() {
        return groupItems;
    }
}
