/*
 * Starts the launcher's App under Robolectric and checks its start-up work. The desktop row count
 * is chosen from the screen shape and kept across a later onCreate, and the recent-apps list is
 * empty. The Facebook SDK is initialized, and an "action_tik_tok" event is posted on the EventBus.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.ralrefen.openlauncher.manager.EventBusEventItem;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Released by the first tick event; the test waits on it for at most five seconds.
     */
    private final CountDownLatch tick = new CountDownLatch(1);

    @Subscribe
    public void onMessageEvent(EventBusEventItem event) {
        // Other events on the bus are ignored.
        if (event.getAction().equals("action_tik_tok")) tick.countDown();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void startSetsUpSettingsDatabaseEventsAndTick() throws Exception {
        App app = App.get();
        // A screen at least twice as tall as wide gets six desktop rows, on the first start only.
        assertEquals(6, AppSettings.get().getDesktopRowCount());
        AppSettings.get().setDesktopRowCount(4);
        // A second onCreate keeps the count set in between, so the shape-based default is not
        // applied again.
        app.onCreate();
        assertEquals(4, AppSettings.get().getDesktopRowCount());

        assertTrue(app.dbHelper.getListRecent().isEmpty());
        assertTrue(FacebookSdk.isInitialized());

        // Subscribing only now means the tick awaited is one posted after start-up; unregistering
        // in finally keeps this test object off the bus even when the wait fails.
        EventBus.getDefault().register(this);
        try {
            assertTrue(tick.await(5, TimeUnit.SECONDS));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void shorterScreenGetsFiveRows() {
        // Robolectric's default screen is less than twice as tall as wide, so it gets five rows.
        assertEquals(5, AppSettings.get().getDesktopRowCount());
    }
}
