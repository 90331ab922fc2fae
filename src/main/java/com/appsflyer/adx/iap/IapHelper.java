/*
 * Wraps one BillingProcessor and keeps AppConfig's remove-ads flag in step with purchases. init
 * must run after getInstance. If billing is unavailable, the processor stays null, the guarded
 * purchase helpers do nothing and the unguarded pass-through methods cannot be used. One
 * OnPurchasedListener at a time receives purchase and error callbacks; with none registered, a
 * purchase sets the flag directly. After billing initializes, owned purchases are reloaded and the
 * flag is recomputed, unless the application handles that step itself.
 */
package com.appsflyer.adx.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.commons.LogUtils;

public class IapHelper {
    private static final String TAG = "IapHelper";

    /**
     * Created lazily and never replaced, so only the Context from the first getInstance call is
     * used.
     */
    private static IapHelper instance = null;
    private Context context;
    private BillingProcessor bp;
    private OnPurchasedListener onPurchasedListener;

    private IapHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static IapHelper getInstance(Context context) {
        if (instance == null) instance = new IapHelper(context);
        return instance;
    }

    public void init() {
        // When the billing service is unavailable, bp stays null.
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            return;
        }
        bp = new BillingProcessor(context, null, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                // With no listener, a purchase is treated as removing ads. With a listener, the
                // listener is told instead and AppConfig is not changed here.
                if (onPurchasedListener == null) {
                    Toast.makeText(context, "Thank you! All ads have been removed", Toast.LENGTH_SHORT).show();
                    AppConfig.getInstance(context).setRemoveAds(true);
                } else {
                    onPurchasedListener.onProductPurchased(productId, details);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                LogUtils.log("onPurchaseHistoryRestored");
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                if (onPurchasedListener != null)
                    onPurchasedListener.onBillingError(errorCode, error);
            }

            @Override
            public void onBillingInitialized() {
                // context is the application context, so this branch runs only when the
                // Application class implements OnIapInitCompleted.
                if (context instanceof OnIapInitCompleted) {
                    ((OnIapInitCompleted) context).onIapInitCompleted();
                } else
                    checkPurchaseHistory();
            }
        });
        bp.initialize();
    }

    // Ads stay removed for a lifetime purchase, an active monthly subscription or a weekly pack bought within the last 7 days
    private void checkPurchaseHistory() {
        bp.loadOwnedPurchasesFromGoogle();
        // A weekly pack bought at time T counts while T + 604800000 ms is later than now. For
        // example, bought 6 days ago gives true; bought 8 days ago gives false.
        boolean flag = bp.isPurchased(VipPack.LIFETIME.getSkuId(context)) || bp.isSubscribed(VipPack.MONTHLY.getSkuId(context)) ||
                (bp.isPurchased(VipPack.WEEk.getSkuId(context)) && (bp.getPurchaseTransactionDetails(VipPack.WEEk.getSkuId(context)).purchaseInfo.purchaseData.purchaseTime.getTime() + (604800000)) > System.currentTimeMillis());

        // The flag is written even when false, so an expired pack or lapsed subscription turns ads
        // back on.
        AppConfig.getInstance(context).setRemoveAds(flag);
    }

    public void addOnBillingListener(OnPurchasedListener listener) {
        onPurchasedListener = listener;
    }

    /**
     * Consuming the SKU before purchasing lets the same product be bought again.
     */
    public void onPurchase(Activity activity, String skuId) {
        if (bp != null) {
            bp.consumePurchase(skuId);
            bp.purchase(activity, skuId);
        }
    }

    public void onOneTimePurchase(Activity activity, String productId) {
        if (bp != null) {
            bp.purchase(activity, productId);
        }
    }

    public void onSubscription(Activity activity, String productId) {
        if (bp != null) {
            bp.subscribe(activity, productId);
        }
    }

    public void onAutoSubscription(Activity activity, String msg) {
        // The product id comes from the package name: package com.example.app gives
        // com.example.app.remove_ads.
        String productId = activity.getPackageName() + ".remove_ads";
        // If ads are already removed, no billing call is made; only a registered listener is told,
        // with null details.
        if (AppConfig.getInstance(activity).isRemoveAds()) {
            if (onPurchasedListener != null) {
                onPurchasedListener.onProductPurchased(activity.getPackageName() + ".remove_ads", null);
            }
        } else {
            if (bp != null) {
                try {
                    if (bp.isSubscribed(productId)) {
                        AppConfig.getInstance(activity).setRemoveAds(true);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        bp.subscribe(activity, productId);
                    }
                } catch (NullPointerException e) {
                    bp.subscribe(activity, productId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onAutoSubscription(Activity activity) {
        String msg = "You have removed the ad, you do not need to pay again.";
        onAutoSubscription(activity, msg);
    }

    public void autoSubscipton(Context context) {
        context.startActivity(new Intent(context, RemoveAdsActivity.class));
    }

    public SkuDetails getSubscriptionListingDetails(String skuId) {
        return bp.getSubscriptionListingDetails(skuId);
    }

    public boolean isSubscribed(String productId) {
        return bp.isSubscribed(productId);
    }

    public void updateSubscription(Activity activity, String oldSkuId, String newSkuId1) {
        bp.updateSubscription(activity, oldSkuId, newSkuId1);
    }

    public void loadOwnedPurchasesFromGoogle() {
        bp.loadOwnedPurchasesFromGoogle();
    }

    /**
     * Activities that start a purchase must forward their result here so the processor can
     * complete the flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bp.handleActivityResult(requestCode, resultCode, data);
    }
}
