/*
 * Sends the install-referrer broadcast to the application, lets the receiver handle it, and checks
 * that the referrer extra is stored in shared preferences under "referrer".
 */
package com.alnolor.base.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    @Test
    public void storesTheReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        // Broadcasts are delivered on the main looper, so without idling the receiver would not
        // have run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=test", SharedPreferencesLibUtil.getValue(app, "referrer"));
    }
}
