/*
 * Called when billing finishes initializing, replacing the default purchase-history check.
 */
package com.appsflyer.adx.iap;

public interface OnIapInitCompleted {
    void onIapInitCompleted();
}
