package com.ralrefen.openlauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.core.interfaces.App;

public class Tool {

    /** Asks for a number from min to max, starting at value; OK hands the choice to callback. */
    public static void dialogNumberPicker(Context context, String title, int min, int max, int value,
                                          final ToolDialogNumberPickerCallback callback) {
        final NumberPicker numberPicker = new NumberPicker(context);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setValue(value);
        numberPicker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(numberPicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        numberPicker.clearFocus();
                        callback.onSelect(numberPicker.getValue());
                    }
                })
                .show();
    }

    /** Starts the app's launcher activity in a new task. */
    public static void startApp(Context context, App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launcher's own start path records the app for the slide menu's suggestions.
        com.ralrefen.openlauncher.core.util.Tool.startApp(context, intent);
    }
}
