/*
 * A button that opens RemoveAdsActivity when clicked and shows or hides itself from AppConfig's
 * remove-ads flag. It registers with IapHelper at construction, so a purchase or billing error
 * makes it read the flag again.
 */
package com.appsflyer.adx.iap;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;

public class RemoveAdsButton extends Button implements OnPurchasedListener {

    public RemoveAdsButton(Context context) {
        super(context);
        init();
    }

    public RemoveAdsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // IapHelper holds a single listener, so this replaces any earlier registration, and only
        // the most recently registered view gets callbacks.
        IapHelper.getInstance(getContext()).addOnBillingListener(this);
        showOrHideView();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), RemoveAdsActivity.class));
            }
        });
    }

    private void showOrHideView() {
        boolean isRemoveAds = AppConfig.getInstance(getContext()).isRemoveAds();
        // GONE, unlike INVISIBLE, also frees the button's layout space once ads are removed.
        setVisibility(isRemoveAds ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        IapHelper.getInstance(getContext()).addOnBillingListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // The view reads the flag from AppConfig rather than from the callback arguments, so its
        // visibility always follows the stored setting.
        showOrHideView();
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // An error leaves the flag as it was, so a button shown before stays shown.
        showOrHideView();
    }
}
