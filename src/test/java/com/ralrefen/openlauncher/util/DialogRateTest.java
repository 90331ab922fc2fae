/*
 * Drives DialogRate in an AppCompatActivity, using Ui.latestDialog and Ui.press to reach the shown
 * dialog and its buttons. A two-star rating leads to a feedback dialog whose text is posted as
 * form fields to a local FeedbackServer named through a system property. A four-star rating asked
 * from the settings opens the store page and leaves the rate status as it was. The automatic
 * prompt depends on time since app start and on Settings' rate status: "later" sets status 1 and
 * the prompt waits longer, and "no" sets 4, which then stays.
 */
package com.ralrefen.openlauncher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alnolor.base.BaseApplication;
import com.alnolor.base.utils.Settings;
import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogRateTest {

    /**
     * JUnit creates a new test instance per method, so each test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private void rate(int starId) {
        // Passing true shows the dialog at once, as from the settings. The star is clicked before
        // the positive button.
        DialogRate.show(activity, true);
        Ui.latestDialog().findViewById(starId).performClick();
        Ui.press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void fewStarsSendTheFeedbackForm() throws Exception {
        FeedbackServer server = new FeedbackServer();
        // The property points the app at the local server. The finally block clears it and stops
        // the server even if an assertion fails.
        System.setProperty(BaseApplication.FEEDBACK_SERVER_PROPERTY, server.address());
        try {
            rate(R.id.dialog_rate_star2);
            ((EditText) Ui.latestDialog().findViewById(R.id.dialog_rate_feedback_et)).setText("Too slow");
            // The second positive press sends the text typed into the follow-up dialog.
            Ui.press(DialogInterface.BUTTON_POSITIVE);

            // Waits up to 10000 ms for a request. Null would mean nothing arrived.
            FeedbackServer.Post post = server.take(10000);
            assertNotNull(post);
            assertEquals("/android/apps/feedback.php", post.path);
            // With (?s), dot matches newlines, so the message, code and star fields must appear in
            // that order, each followed by its value.
            assertTrue(post.body.matches("(?s).*name=\"message\".*Too slow.*name=\"code\".*launcher.*name=\"star\".*2.*"));
        } finally {
            System.clearProperty(BaseApplication.FEEDBACK_SERVER_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void manyStarsOpenTheStore() {
        // Status 2 is set before rating, and four stars must leave it at 2.
        Settings.setStatusDialogRate(2);
        rate(R.id.dialog_rate_star4);
        // The store link is built from the activity's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Asked from the settings, the asking state stays.
        assertEquals(2, Settings.getStatusDialogRate());
    }

    @Test
    public void laterWaitsLongerAndNeverStopsAsking() {
        // Status 0 with a start time of now is too soon, so no dialog is shown at all.
        Settings.setStatusDialogRate(0);
        Settings.setTimeStartApp(System.currentTimeMillis());
        DialogRate.show(activity, false);
        assertNull(ShadowDialog.getLatestDialog());

        // Two hours after start, the prompt shows, and pressing "later" (NEUTRAL) sets status 1.
        Settings.setTimeStartApp(System.currentTimeMillis() - 2 * 3600000L);
        DialogRate.show(activity, false);
        Ui.press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, Settings.getStatusDialogRate());
        Dialog later = Ui.latestDialog();
        // Still two hours: the latest dialog is the same object, so status 1 shows no new prompt.
        Settings.setTimeStartApp(System.currentTimeMillis() - 2 * 3600000L);
        DialogRate.show(activity, false);
        assertSame(later, Ui.latestDialog());

        // Five hours is enough at status 1. Pressing NEGATIVE sets 4, and even a start time of 0
        // leaves it at 4.
        Settings.setTimeStartApp(System.currentTimeMillis() - 5 * 3600000L);
        DialogRate.show(activity, false);
        Ui.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, Settings.getStatusDialogRate());
        Settings.setTimeStartApp(0);
        DialogRate.show(activity, false);
        assertEquals(4, Settings.getStatusDialogRate());
    }
}
