/*
 * Tests the full-screen native ad path. showAd on NativeInterstitialWrapper starts
 * NativeInterstitialActivity, which finishes during creation when it has no ad. FullScreenAdView
 * fills its title, advertiser, description, rating, review line and action button from a
 * MonsterAd. Its action opens the ad's link, and its close button finishes the activity.
 */
package com.appsflyer.adx.ads.wrapper.native_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.appsflyer.adx.ads.monster.FullScreenAdView;
import com.appsflyer.adx.commons.ad.MonsterAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeInterstitialWrapperTest {

    @Test
    public void showAdOpensInterstitialThatFinishesWithoutAd() {
        Application app = RuntimeEnvironment.getApplication();
        // Both other arguments are null, so there is no ad, yet showAd still starts the
        // interstitial screen from the application context.
        new NativeInterstitialWrapper(app, null, null).showAd();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeInterstitialActivity.class.getName(), started.getComponent().getClassName());
        // Only create() is run, since the activity already finishes during creation.
        Activity activity = Robolectric.buildActivity(NativeInterstitialActivity.class, started).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenAdViewShowsAdAndCloseFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAdView view = new FullScreenAdView(activity);
        activity.setContentView(view);

        // The assertions below tie the arguments to the view: title, description, two fields left
        // null, action text, rating "4.5", review count "120", advertiser "Studio" and the store
        // link.
        view.showAd(new MonsterAd("Puzzle", "A calm puzzle game", null, null, "Install", "4.5", "120", "Studio",
                "https://play.google.com/store/apps/details?id=com.example.puzzle"));

        assertEquals("Puzzle", view.getAdTitleView().getText().toString());
        assertEquals("Studio", view.getAdvertiserView().getText().toString());
        assertEquals("A calm puzzle game", view.getAdDescriptionView().getText().toString());
        assertEquals(4.5f, view.getAdRating().getRating(), 0f);
        // The review line is the fifth child of the rating bar's parent; rating "4.5" and count
        // "120" make it "(4.5 - 120 reviews)".
        TextView rateDetail = (TextView) ((android.view.ViewGroup) view.getAdRating().getParent()).getChildAt(4);
        assertEquals(View.VISIBLE, rateDetail.getVisibility());
        assertEquals("(4.5 - 120 reviews)", rateDetail.getText().toString());
        assertEquals("Install", view.getAdActionView().getText().toString());

        // The action button starts an ACTION_VIEW intent on the ad's link, checked through the
        // next started activity.
        view.getAdActionView().performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", store.getDataString());

        // The close button is the last child the view adds.
        view.getChildAt(view.getChildCount() - 1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenAdViewLeavesOutAbsentRatingAdvertiserAndReviewCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAdView view = new FullScreenAdView(activity);

        // Rating "3", a null review count and the advertiser given as the text "null".
        view.showAd(new MonsterAd("Puzzle", "", null, null, "Install", "3", null, "null", "https://example.com"));

        // The text "null" is shown as an empty advertiser, not printed.
        assertEquals("", view.getAdvertiserView().getText().toString());
        View rateDetail = ((android.view.ViewGroup) view.getAdRating().getParent()).getChildAt(4);
        // With no review count the review line is gone, even though rating "3" is set.
        assertEquals(View.GONE, rateDetail.getVisibility());

        // Without a rating the rest of the ad is still filled.
        view.showAd(new MonsterAd("Puzzle", "", null, null, "Install", null, null, "Studio", "https://example.com"));
        // A later showAd on the same view fills the advertiser again, so the view can be reused
        // for another ad.
        assertEquals("Studio", view.getAdvertiserView().getText().toString());
    }
}
