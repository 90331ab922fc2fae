/*
 * Callback pair that DialogText calls when its yes or its no button is tapped.
 */
package com.ralrefen.openlauncher.customview;

public interface DialogTextListener {
    void onClickYes();
    void onClickNo();
}
