/*
 * Callback through which KeyBoardPIN reports a full four-digit PIN.
 */
package com.ralrefen.openlauncher.core.customview;

public interface KeyBoardPINListener {
    public void onDone(String pin);
}
