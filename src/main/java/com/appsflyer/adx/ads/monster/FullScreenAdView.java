/*
 * Builds a full-screen native ad card entirely in code and fills it from a MonsterAd. initView
 * creates every child view, stores it in a field and positions it with RelativeLayout rules. The
 * cover sits on top, the action button is pinned to the bottom, a vertical container fills the
 * space between them, and a close button floats at the top-right. showAd then writes the ad's
 * text, images and rating into those fields. The getters hand the same views to the base class, so
 * initView must have run before showAd or any getter is used.
 */
package com.appsflyer.adx.ads.monster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adx.ads.ImageView9x16;
import com.appsflyer.adx.commons.BitmapUtils;
import com.appsflyer.adx.commons.Convert;
import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ViewUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;

public class FullScreenAdView extends BaseAdView {
    private TextView title;
    private TextView advertiserName;
    private RatingBar ratingBar;
    /**
     * Stays GONE unless showAd receives a rating count.
     */
    private TextView rateDetail;
    private TextView description;
    private ImageView icon;
    private ImageView cover;
    private ImageView store;
    private Button actionButton;
    /**
     * Tapping it finishes the hosting Activity.
     */
    private ImageView close;

    public FullScreenAdView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        cover = new ImageView9x16(getContext());
        RelativeLayout.LayoutParams coverParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cover.setLayoutParams(coverParam);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A generated id is required because the container's BELOW rule refers to the cover by id.
        cover.setId(ViewUtils.createIdView());
        addView(cover);
        actionButton = new Button(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The button is pinned to the parent's bottom edge, with 32dp side margins and 16dp
        // vertical margins.
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.leftMargin = ResourceUtils.dpToPx(getContext(), 32);
        param.rightMargin = ResourceUtils.dpToPx(getContext(), 32);
        param.topMargin = ResourceUtils.dpToPx(getContext(), 16);
        param.bottomMargin = ResourceUtils.dpToPx(getContext(), 16);
        actionButton.setLayoutParams(param);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setBackground(createBgAction());
        // The container's ABOVE rule uses this id, so the button needs it before the container is
        // laid out.
        actionButton.setId(ViewUtils.createIdView());
        addView(actionButton);

        LinearLayout llContainer = new LinearLayout(getContext());
        RelativeLayout.LayoutParams llParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT height, the ABOVE and BELOW rules clip the container to the gap
        // between the cover and the button.
        llParam.addRule(RelativeLayout.ABOVE, actionButton.getId());
        llParam.addRule(RelativeLayout.BELOW, cover.getId());
        llContainer.setLayoutParams(llParam);
        llContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        llContainer.setPadding(ResourceUtils.dpToPx(getContext(), 32), ResourceUtils.dpToPx(getContext(), 16), ResourceUtils.dpToPx(getContext(), 32), 0);
        addView(llContainer);
        icon = new ImageView(getContext());
        // The icon is a fixed 64dp square, whatever the size of the loaded image.
        icon.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.dpToPx(getContext(), 64), ResourceUtils.dpToPx(getContext(), 64)));
        llContainer.addView(icon);
        title = new TextView(getContext());
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParam.topMargin = ResourceUtils.dpToPx(getContext(), 16);
        title.setLayoutParams(titleParam);
        title.setTypeface(null, Typeface.BOLD);
        // Long titles stop at two lines and end with an ellipsis.
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        llContainer.addView(title);
        advertiserName = new TextView(getContext());
        advertiserName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        advertiserName.setTextColor(Color.BLACK);
        // Half opacity shows the advertiser as secondary text under the title.
        advertiserName.setAlpha(0.5f);
        advertiserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        llContainer.addView(advertiserName);

        // Passing ratingBarStyleSmall as the default style attribute gives the compact,
        // non-interactive star bar.
        ratingBar = new RatingBar(getContext(), null, android.R.attr.ratingBarStyleSmall);
        LinearLayout.LayoutParams ratingParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingParam.topMargin = ResourceUtils.dpToPx(getContext(), 16);
        ratingBar.setLayoutParams(ratingParam);
        llContainer.addView(ratingBar);
        rateDetail = new TextView(getContext());
        rateDetail.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // GONE, not INVISIBLE, so the row takes no height until showAd has a review count to show.
        rateDetail.setVisibility(GONE);
        rateDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        llContainer.addView(rateDetail);

        description = new TextView(getContext());
        LinearLayout.LayoutParams desParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        desParam.topMargin = ResourceUtils.dpToPx(getContext(), 32);
        description.setLayoutParams(desParam);
        description.setLayoutParams(desParam);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        description.setMaxLines(2);
        description.setEllipsize(TextUtils.TruncateAt.END);
        // This padding sits inside the container's own 32dp side padding, so the description text
        // is inset 64dp from each edge.
        description.setPadding(ResourceUtils.dpToPx(getContext(), 32), 0, ResourceUtils.dpToPx(getContext(), 32), 0);
        llContainer.addView(description);

        close = new ImageView(getContext());
        // The close button is a 24dp square, 8dp from the top and right edges.
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(Convert.dpToPx(getContext(), 24), Convert.dpToPx(getContext(), 24));
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParam.rightMargin = Convert.dpToPx(getContext(), 8);
        closeParam.topMargin = Convert.dpToPx(getContext(), 8);
        close.setLayoutParams(closeParam);
        close.setBackground(createBg());
        // The close glyph is decoded at runtime from an embedded Base64 image through BitmapUtils,
        // so no drawable resource is needed.
        close.setImageBitmap(BitmapUtils.bitmapFromBase64("iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAABSUlEQVR42u3ayw6CMBBA0a7w43z8KGri4+NkhSWRpAsRsLQz096bzL6cBE1LnSMiIiIiIiIioolOflo/jeAadn4ufvYacTo/vZ+bENKA8/ysodOEFOL0QkghTh8gHTTi5Eb6hhMiHSWBzhMLG+eeGOkXzjitJFDzQZBAWoIj9XsojmQGRwLJHE6I9JhZ+CNy4WZxciCZx0mJVAxOCqTicLZEKhYnRJp7wOfEAxaPE4NUDc4/SNXhrEWqEmfNq1MtTixSFTj/IlWFsxapShyAeMX4keZvXiPOACB1xm0Cp3GyHwLU44TbkiqQYjaexSNtsSvP8SHALE6xSCnOc4pBSnnYZR4px0mgWaScx6QxHwKKxzGHJHnAbgLpKry5XIJ0kQQaLkpqvoL3cgoucx6czkucKnDGjk7XNWBVOGNcJCciIiIiIiIi0t8b55hYiHsFa1kAAAAASUVORK5CYII="));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
        // Added last, so it draws above the cover image it overlaps.
        addView(close);
    }

    private Drawable createBg() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The semi-transparent white oval keeps the close glyph visible over any cover image.
        drawable.setColor(Color.parseColor("#90FFFFFF"));
        return drawable;
    }

    private StateListDrawable createBgAction() {
        StateListDrawable bg = new StateListDrawable();
        // Leaving a state, such as releasing a press, fades between the two backgrounds over 400
        // ms.
        bg.setExitFadeDuration(400);
        // StateListDrawable uses the first entry that matches. The empty state set matches
        // everything, so the pressed entry must be added first or it would never show.
        bg.addState(new int[]{android.R.attr.state_pressed}, createRectangle(Color.parseColor("#298c13")));
        bg.addState(new int[]{}, createRectangle(Color.parseColor("#37af1c")));
        return bg;
    }

    private Drawable createRectangle(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Both button backgrounds share a 3dp corner radius and differ only in fill color.
        shape.setCornerRadius(ResourceUtils.dpToPx(getContext(), 3));
        shape.setColor(color);
        return shape;
    }

    @Override
    public void showAd(final MonsterAd monsterAd) {
        // Without a banner URL the cover is not loaded and keeps whatever it already shows.
        if (monsterAd.getBanner() != null)
            ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getBanner(), getAdCoverView());
        getAdTitleView().setText(monsterAd.getTitle());
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), getAdIconView());
        getAdDescriptionView().setText(monsterAd.getDescription());
        getAdActionView().setText(monsterAd.getCallAction());
        // The rate must be a numeric string: "4.5" shows four and a half stars. A non-numeric or
        // null value leaves the stars as they are, and the fields below are still filled.
        try {
            getAdRating().setRating(Float.parseFloat(monsterAd.getRate()));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        // A missing name and the literal text "null" are both treated as absent, and the
        // advertiser line is left unchanged.
        if (monsterAd.getDevName() != null && !monsterAd.getDevName().equals("null")) {
            getAdvertiserView().setText(monsterAd.getDevName());
        }
        if (monsterAd.getRateCount() != null) {
            rateDetail.setVisibility(VISIBLE);
            // A rate of "4.5" with count "120" displays "(4.5 - 120 reviews)".
            rateDetail.setText(String.format("(%s - %s reviews)", monsterAd.getRate(), monsterAd.getRateCount()));
        }
        getAdActionView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured MonsterAd opens its own store page using this view's context.
                monsterAd.goPlayStore(getContext());
            }
        });
    }

    @Override
    public Button getAdActionView() {
        return actionButton;
    }

    @Override
    public ImageView getAdCoverView() {
        return cover;
    }

    @Override
    public ImageView getAdIconView() {
        return icon;
    }

    @Override
    public RatingBar getAdRating() {
        return ratingBar;
    }

    @Override
    public TextView getAdDescriptionView() {
        return description;
    }

    @Override
    public TextView getAdTitleView() {
        return title;
    }

    @Override
    public TextView getAdvertiserView() {
        return advertiserName;
    }

    @Override
    public ImageView getStoreView() {
        return store;
    }
}
