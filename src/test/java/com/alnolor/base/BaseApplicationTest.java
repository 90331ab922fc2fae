/*
 * Robolectric tests of the application object: putEvents returns true only the first time it sees
 * an event name, and isPurchase turns true only for a purchase recorded under "premium".
 */
package com.alnolor.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnolor.base.utils.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void eachEventIsReportedOnce() {
        // A second call with the same name returns false, while a new name still returns true.
        assertTrue(app.putEvents("test_event_once"));
        assertFalse(app.putEvents("test_event_once"));
        assertTrue(app.putEvents("test_event_other"));
    }

    @Test
    public void purchaseCountsOnlyWhenRecordedForPremium() {
        assertFalse(app.isPurchase());
        Settings.setPurchase("other_product", true);
        assertFalse(app.isPurchase());
        Settings.setPurchase("premium", true);
        assertTrue(app.isPurchase());
        // Set back to false so the recorded purchase does not carry past this test.
        Settings.setPurchase("premium", false);
    }
}
