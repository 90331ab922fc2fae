/*
 * Shrinks and optionally fades pages as they move away from centre, down to a minimum scale and
 * alpha. Both left and right pages use one shared computation, and off-screen pages are hidden
 * when fading is on.
 */
package com.ralrefen.openlauncher.core.transformers;

import android.view.View;

public class ZoomPageTransformer extends BasePageTransformer {

    private float mMinScale = 0.85f;
    private float mMinAlpha = 0.65f;

    /**
     * When false, no path touches alpha, so pages keep whatever alpha they already had.
     */
    private boolean isShowAlpha = true;

    public ZoomPageTransformer() {

    }

    public ZoomPageTransformer(float minAlpha, float minScale) {
        setMinAlpha(minAlpha);
        setMinScale(minScale);
    }

    /**
     * Keeps the default minimum scale and alpha and only toggles fading.
     */
    public ZoomPageTransformer(boolean isShowAlpha) {
        this.isShowAlpha = isShowAlpha;
    }

    @Override
    public void handleInvisiblePage(View page, float position) {
        if (isShowAlpha) {
            page.setAlpha(0);
        }

    }

    @Override
    public void handleLeftPage(View page, float position) {
        handler(page, position);
    }

    @Override
    public void handleRightPage(View page, float position) {
        handler(page, position);
    }

    private void handler(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // The page shrinks linearly with distance but never below the minimum: position 0.1 gives
        // 0.9, and position 0.5 gives 0.85.
        float scaleFactor = Math.max(mMinScale, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
        if (position < 0) {
            // Shifts the shrunken page back toward centre so the gap between neighbours narrows.
            // The right-hand branch uses the opposite sign.
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        if (isShowAlpha) {
            // Maps scale in the range from the minimum to 1 linearly onto alpha in the range from
            // the minimum to 1. Scale 0.9 gives 0.65 + (0.05 / 0.15) × 0.35, about 0.77.
            view.setAlpha(mMinAlpha + (scaleFactor - mMinScale) / (1 - mMinScale) * (1 - mMinAlpha));
        }
    }

    public void setMinAlpha(float minAlpha) {
        this.mMinAlpha = minAlpha;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }
}
