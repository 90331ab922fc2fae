/*
 * Callbacks from the launcher's dialogs. The edit dialog reports the entered name.
 */
package com.ralrefen.openlauncher.core.interfaces;

public interface DialogListener {
    interface OnEditDialogListener {
        void onRename(String name);
    }
}
