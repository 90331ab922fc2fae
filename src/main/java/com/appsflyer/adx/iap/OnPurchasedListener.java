/*
 * Receives purchase and billing-error callbacks from IapHelper; once one is registered, IapHelper
 * stops setting the remove-ads flag itself.
 */
package com.appsflyer.adx.iap;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.anjlab.android.iab.v3.TransactionDetails;

public interface OnPurchasedListener {

    void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details);

    void onBillingError(int errorCode, @Nullable Throwable error);
}
