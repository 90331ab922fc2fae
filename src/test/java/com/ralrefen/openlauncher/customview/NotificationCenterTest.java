/*
 * Tests NotificationCenter with a NotificationServiceCustom listener holding three active
 * notifications, one from package a and two from package b. The list starts with a header, a title
 * and one row per app. Tapping the two-notification group expands it, swiping a row cancels that
 * notification through the listener, and the title row's delete button cancels the rest, leaving a
 * single item.
 */
package com.ralrefen.openlauncher.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.adapter.NotificationAdapter;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.iphone.ios13.launcherios13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    private static void layOut(View view) {
        // The view has no window, so it is measured and laid out by hand at 480 by 2000. This is
        // redone after each adapter change so the new rows get view holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void activeNotificationsAreGroupedPerAppExpandedSwipedAndCleared() {
        // create() runs first so the listener can serve as the panel's context.
        NotificationServiceCustom listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        Notification notification = new Notification.Builder(listener, "c").setContentTitle("Hi").build();
        shadowOf(listener).addActiveNotification("com.example.a", 1, notification);
        shadowOf(listener).addActiveNotification("com.example.b", 2, notification);
        shadowOf(listener).addActiveNotification("com.example.b", 3, notification);

        NotificationCenter notificationCenter = new NotificationCenter(listener);
        layOut(notificationCenter);
        RecyclerView list = notificationCenter.rcView;
        // Header, title, one row per app.
        assertEquals(4, list.getAdapter().getItemCount());

        // The two-notification group is the one with the group row type; a tap expands it.
        int group = list.getAdapter().getItemViewType(2) == 2 ? 2 : 3;
        list.findViewHolderForAdapterPosition(group).itemView.performClick();
        // Expanding adds b's two notifications: 4 + 2 = 6.
        assertEquals(6, list.getAdapter().getItemCount());

        // Swiping the single-notification group cancels it through the listener.
        layOut(notificationCenter);
        ((NotificationAdapter) list.getAdapter()).onSwipe(list.findViewHolderForAdapterPosition(group == 2 ? 5 : 2));
        // Cancelling a's one notification leaves b's two.
        assertEquals(2, listener.getActiveNotifications().length);

        // The title row's clear button cancels the rest.
        layOut(notificationCenter);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_lock_screen_main_group_title_ivDelete).performClick();
        assertEquals(0, listener.getActiveNotifications().length);
        // With every notification cancelled, one item remains in the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
