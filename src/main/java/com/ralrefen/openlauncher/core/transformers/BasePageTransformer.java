/*
 * Splits the pager's per-page transform callback into three hooks chosen by the page's offset, so
 * subclasses only describe the left, right and off-screen cases.
 */
package com.ralrefen.openlauncher.core.transformers;

import android.view.View;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;

public abstract class BasePageTransformer implements SmoothViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // [-1, 0] is the page sliding out to the left, (0, 1] the one coming in from the right
        if (position < -1) {
            handleInvisiblePage(page, position);
        } else if (position <= 0) {
            // A centred page at exactly 0 goes to the left hook, so left formulas must give the
            // resting state at 0.
            handleLeftPage(page, position);
        } else if (position <= 1) {
            handleRightPage(page, position);
        } else {
            // Offsets past either neighbour reach the same invisible hook.
            handleInvisiblePage(page, position);
        }
    }
    public abstract void handleInvisiblePage(View page, float position);
    public abstract void handleLeftPage(View page, float position);
    public abstract void handleRightPage(View page, float position);
}
