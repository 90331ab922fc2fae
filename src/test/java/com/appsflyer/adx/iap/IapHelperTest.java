/*
 * Tests the in-app purchase helper. With no billing service in the package manager, both
 * remove-ads buttons stay visible, ads stay on and a click opens RemoveAdsActivity. With a billing
 * service, a successful purchase result for the lifetime product turns ads off in AppConfig and
 * shows a thank-you toast.
 */
package com.appsflyer.adx.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;

import com.appsflyer.adx.commons.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IapHelperTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetHelper() {
        // IapHelper keeps one instance per process; each test starts from the app it runs in.
        ReflectionHelpers.setStaticField(IapHelper.class, "instance", null);
    }

    @Test
    public void withoutBillingServiceButtonsStayAndAdsAreNotRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No billing service is registered in this test's package manager.
        IapHelper.getInstance(activity).init();
        RemoveAdsButton button = new RemoveAdsButton(activity);
        RemoveAdsImageButton imageButton = new RemoveAdsImageButton(activity);

        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, imageButton.getVisibility());
        assertFalse(AppConfig.getInstance(context).isRemoveAds());

        button.performClick();
        // The text button opens the remove-ads screen.
        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseCallbackRemovesAds() {
        // A billing service is found, so init() sets up the billing library's handler.
        ResolveInfo billing = new ResolveInfo();
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "InAppBillingService";
        // Registered for the billing bind intent restricted to the store package, so resolving
        // that intent finds this service.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), billing);
        // The application, not an activity, serves as context here.
        IapHelper helper = IapHelper.getInstance(context);
        helper.init();

        // The purchase flow's result, as the billing screen hands it back.
        String purchase = "{\"productId\":\"" + VipPack.LIFETIME.getSkuId(context) + "\",\"purchaseToken\":\"token\",\"purchaseTime\":1}";
        // RESPONSE_CODE 0 is the billing API's OK code; the purchase data and an empty signature
        // come along with it.
        helper.onActivityResult(32459, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", ""));

        assertTrue(AppConfig.getInstance(context).isRemoveAds());
        assertEquals("Thank you! All ads have been removed", ShadowToast.getTextOfLatestToast());
    }
}
