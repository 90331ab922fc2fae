/*
 * Stores one launcher action per gesture id in the gesture table, using the db handle inherited
 * from BaseDatabaseHelper. setGesture writes a row keyed by the id in its time column, and
 * getGesture reads that row back into an ActionItem.
 */
package com.ralrefen.openlauncher.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ralrefen.openlauncher.core.util.BaseDatabaseHelper;
import com.ralrefen.openlauncher.core.util.Tool;

public class DatabaseHelper extends BaseDatabaseHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }

    /**
     * Returns null when no row has this id. Columns are read by position, so indexes 1 and 2 must
     * remain the type and data columns. An unknown type name makes Action.valueOf throw.
     */
    public LauncherAction.ActionItem getGesture(int gestureId) {
        String selectQuery = "SELECT * FROM gesture WHERE time = " + gestureId;
        Cursor c = db.rawQuery(selectQuery, null);
        LauncherAction.ActionItem actionItem = null;
        if (c.moveToFirst()) {
            LauncherAction.Action action = LauncherAction.Action.valueOf(c.getString(1));
            Intent intent = Tool.getIntentFromString(c.getString(2));
            actionItem = new LauncherAction.ActionItem(action, intent);
        }
        c.close();
        return actionItem;
    }

    public void setGesture(int gestureId, LauncherAction.ActionItem actionItem) {
        ContentValues values = new ContentValues();
        values.put("time", gestureId);
        values.put("type", actionItem.action.toString());
        values.put("data", Tool.getIntentAsString(actionItem.extraData));
        String selectQuery = "SELECT * FROM gesture WHERE time = " + gestureId;
        Cursor c = db.rawQuery(selectQuery, null);
        // A count of 0 inserts a new row and a count of 1 updates the existing one in place, which
        // keeps the id as a one-row key.
        if (c.getCount() == 0) db.insert("gesture", null, values);
        else if (c.getCount() == 1)
            db.update("gesture", values, "time = " + gestureId, null);
        c.close();
    }
}
