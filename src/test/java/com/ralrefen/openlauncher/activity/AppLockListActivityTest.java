/*
 * Sets up the app-lock list activity under Robolectric through create, start and resume, then
 * checks that the three view fields it exposes are non-null, so layout binding ran during setup.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLockListActivityTest {

    @Test
    public void opensWithItsLayoutBound() {
        AppLockListActivity activity = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        assertNotNull(activity.ivBack);
        assertNotNull(activity.cbAll);
        assertNotNull(activity.rcView);
    }
}
