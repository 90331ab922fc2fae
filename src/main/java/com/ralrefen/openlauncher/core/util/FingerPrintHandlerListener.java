/*
 * Receives the outcome of a fingerprint scan: a failed match, an error with its code, help text,
 * or success.
 */
package com.ralrefen.openlauncher.core.util;

public interface FingerPrintHandlerListener {
    void failed(String message);

    void error(int errorCode, String message);

    void help(String message);

    void unLock();
}
