package com.alnolor.base.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    @Test
    public void storesReferrerAndHandsItToTracking() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=test", SharedPreferencesLibUtil.getValue(app, "referrer"));
        assertEquals(1, ShadowLog.getLogsForTag("TrackingReferrer").size());
        assertTrue(ShadowLog.getLogsForTag("TrackingReferrer").get(0).msg.contains("utm_source=test"));
    }
}
