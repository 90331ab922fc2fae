package com.ralrefen.openlauncher.core.sql;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.AppIconProvider;
import com.ralrefen.openlauncher.core.util.BaseDatabaseHelper;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.Tool;

import java.util.ArrayList;

/**
 * The application's database helper (MainApplication.dbHelper, Setup.dataManager(), Home.db).
 * Nothing is opened until createDataBase() and openDataBase().
 */
public class DBHelper extends BaseDatabaseHelper {

    public DBHelper(MainApplication application) {
        super(application, false);
    }

    /** Creates the database file and its tables if they do not exist yet. */
    public void createDataBase() {
        getWritableDatabase();
    }

    public void openDataBase() {
        db = getWritableDatabase();
    }

    /** Empties every table: launcher items, recent apps, locked apps and gestures. */
    public void resetData() {
        db.delete(TABLE_ITEM, null, null);
        db.delete(TABLE_RECENT, null, null);
        db.delete(TABLE_APP_LOCK, null, null);
        db.delete(TABLE_GESTURE, null, null);
    }

    /**
     * Stores the item with its cell, state and the app whose icon it shows, replacing an earlier
     * row. Items are kept under their launch intent, so one without an intent (a group) is not stored.
     */
    public void saveItem(Item item, int state) {
        if (item.getIntent() == null) return;
        ContentValues values = new ContentValues();
        values.put("data", Tool.getIntentAsString(item.getIntent()));
        values.put("type", item.getType().toString());
        values.put("label", item.getLabel());
        values.put("x", item.getX());
        values.put("y", item.getY());
        values.put("state", state);
        if (item.getIconProvider() instanceof AppIconProvider) {
            values.put("icon", ((AppIconProvider) item.getIconProvider()).getComponent().flattenToString());
        }
        db.insertWithOnConflict(TABLE_ITEM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int getState(Item item) {
        return getState(item.getIntent());
    }

    /** The stored Definitions.ItemState ordinal of the item with this intent; Visible if none. */
    public int getState(Intent intent) {
        Cursor c = db.query(TABLE_ITEM, new String[]{"state"}, "data = ?",
                new String[]{Tool.getIntentAsString(intent)}, null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : Definitions.ItemState.Visible.ordinal();
        } finally {
            c.close();
        }
    }

    /** The label stored for the item (a rename is kept this way); null if it is not stored. */
    public String getLabel(Item item) {
        return getString(item, "label");
    }

    /** The component (flattened) of the app whose icon the item shows; null if it is not stored. */
    public String getIcon(Item item) {
        return getString(item, "icon");
    }

    private String getString(Item item, String column) {
        Cursor c = db.query(TABLE_ITEM, new String[]{column}, "data = ?",
                new String[]{Tool.getIntentAsString(item.getIntent())}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Sets the item's state, keeping the rest of its row; an item not stored yet is saved. */
    public void updateSate(Item item, Definitions.ItemState state) {
        ContentValues values = new ContentValues();
        values.put("state", state.ordinal());
        int rows = db.update(TABLE_ITEM, values, "data = ?", new String[]{Tool.getIntentAsString(item.getIntent())});
        if (rows == 0) saveItem(item, state.ordinal());
    }

    /** Records the package as the most recently started app. */
    public void addRecent(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package", packageName);
        values.put("time", System.currentTimeMillis());
        db.insertWithOnConflict(TABLE_RECENT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Packages of the started apps, the most recent first. */
    public ArrayList<String> getListRecent() {
        ArrayList<String> list = new ArrayList<>();
        Cursor c = db.query(TABLE_RECENT, new String[]{"package"}, null, null, null, null, "time DESC, rowid DESC");
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /** Saves whether the app's activity is locked (status 1) or not (0). */
    public void addAppLock(String packageName, String className, int status) {
        ContentValues values = new ContentValues();
        values.put("package", packageName);
        values.put("class", className);
        values.put("status", status);
        db.insertWithOnConflict(TABLE_APP_LOCK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** How many activities are locked. */
    public int getSizeAppLock() {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_APP_LOCK, "status = ?", new String[]{"1"});
    }

    public boolean checkAppLock(String packageName, String className) {
        return DatabaseUtils.queryNumEntries(db, TABLE_APP_LOCK, "package = ? AND class = ? AND status = ?",
                new String[]{packageName, className, "1"}) > 0;
    }
}
