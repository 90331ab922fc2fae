/*
 * Declares a single callback, unLock, with no arguments or result, for implementers to supply.
 */
package com.ralrefen.openlauncher.customview;

public interface LockScreenAction {
    void unLock();
}
