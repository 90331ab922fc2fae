/*
 * Reports the integer chosen in a number picker dialog to its caller.
 */
package com.ralrefen.openlauncher.util;

public interface ToolDialogNumberPickerCallback {
    void onSelect(int value);
}
