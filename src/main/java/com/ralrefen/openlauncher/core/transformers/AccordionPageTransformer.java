/*
 * Squeezes pages horizontally during a swipe: the outgoing page shrinks toward its right edge and
 * the incoming page grows out from its left edge.
 */
package com.ralrefen.openlauncher.core.transformers;

import android.view.View;

public class AccordionPageTransformer extends BasePageTransformer {

    @Override
    public void handleLeftPage(View page, float position) {
        page.setPivotX(page.getWidth());
        // At position -0.25, scaleX is 0.75.
        page.setScaleX(1 + position);
    }

    @Override
    public void handleRightPage(View page, float position) {
        page.setPivotX(0);
        page.setScaleX(1 - position);
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }
}
