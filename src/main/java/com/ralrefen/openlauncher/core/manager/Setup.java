/*
 * Gives launcher code static access to the running application's app list, settings and database,
 * and to one shared EventHandler that builds the item rename dialog. Each accessor looks the
 * application up through App.get() on every call, and get() returns null until the application has
 * started. The three-argument showEditDialog passes to the four-argument one, which returns the
 * shown AlertDialog so a caller can still change it afterwards.
 */
package com.ralrefen.openlauncher.core.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.interfaces.DialogListener;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.sql.DBHelper;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;

/**
 * Where launcher code finds the app list, the settings store and the database of the running
 * application.
 */
public class Setup {
    /**
     * Both instances are made when the class loads and are shared by every caller; Setup keeps no
     * other state.
     */
    private static final Setup setup = new Setup();
    private static final EventHandler eventHandler = new EventHandler();

    /**
     * Private, so setup stays the only instance.
     */
    private Setup() {
    }

    /** null until the application has started. */
    public static Setup get() {
        return App.get() == null ? null : setup;
    }

    public static AppManager appLoader() {
        return AppManager.getInstance(App.get());
    }

    public static AppSettings appSettings() {
        return AppSettings.get();
    }

    public static DBHelper dataManager() {
        return App.get().dbHelper;
    }

    public static EventHandler eventHandler() {
        return eventHandler;
    }

    /** The dialogs that launcher items open. */
    public static class EventHandler {
        /** Lets the user rename the item; OK hands the new name to listener. */
        public void showEditDialog(Activity activity, Item item, DialogListener.OnEditDialogListener listener) {
            // The returned dialog is dropped here; callers that need it use the four-argument
            // form.
            showEditDialog(activity, item, null, listener);
        }

        /** The rename dialog with extra (if not null) under the name field. */
        public AlertDialog showEditDialog(Activity activity, Item item, View extra,
                                          final DialogListener.OnEditDialogListener listener) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            // This is 16 dp in pixels: at density 2.0 it is 32, so the sides get 32 px and the top
            // 16 px.
            int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding / 2, padding, 0);
            final EditText name = new EditText(activity);
            name.setInputType(InputType.TYPE_CLASS_TEXT);
            name.setHint(R.string.launcher_edit_name);
            // Starts from the current label, so OK without typing hands back the same name.
            name.setText(item.getLabel());
            content.addView(name);
            if (extra != null) content.addView(extra);
            // show() builds and displays the dialog and returns it; Cancel has no listener and
            // only closes it.
            return new AlertDialog.Builder(activity)
                    .setTitle(R.string.home_search_popup_edit)
                    .setView(content)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text is read when OK is pressed, so it holds what the user
                            // typed.
                            listener.onRename(name.getText().toString());
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
