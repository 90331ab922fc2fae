package com.alnolor.base.util;

/**
 * The result of an in-app billing operation: a response code and a message that names it.
 */
public class IabResult {

    private String mMessage;

    public IabResult(int response, String message) {
        mMessage = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return mMessage;
    }
}
