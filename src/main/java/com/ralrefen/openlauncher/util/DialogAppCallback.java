/*
 * Pair of callbacks a dialog calls after its OK or Cancel button.
 */
package com.ralrefen.openlauncher.util;

public interface DialogAppCallback {
    void okDialog();
    void cancelDialog();
}
