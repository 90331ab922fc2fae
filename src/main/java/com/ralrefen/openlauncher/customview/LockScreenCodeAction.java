/*
 * Receives LockScreenCode's unlock event after passing input, and back-text taps.
 */
package com.ralrefen.openlauncher.customview;

public interface LockScreenCodeAction {
    void unLock();

    void onBack();
}
