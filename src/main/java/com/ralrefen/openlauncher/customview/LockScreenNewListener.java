/*
 * Callback interface with a single unlock event.
 */
package com.ralrefen.openlauncher.customview;

public interface LockScreenNewListener {
    public void unLock();
}
