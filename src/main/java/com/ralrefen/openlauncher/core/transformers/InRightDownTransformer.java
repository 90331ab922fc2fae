/*
 * Moves pages vertically while fading them: the page leaving to the left rises, and the incoming
 * page starts below and slides up; each page is fully opaque only when centred.
 */
package com.ralrefen.openlauncher.core.transformers;

import android.view.View;

public class InRightDownTransformer extends BasePageTransformer {

    @Override
    public void handleInvisiblePage(View page, float position) {
        // Off-screen pages are reset, so a later swipe starts from an untranslated, opaque view.
        page.setTranslationY(0);
        page.setAlpha(1);
    }

    @Override
    public void handleLeftPage(View page, float position) {
        page.setTranslationY(page.getHeight() * position);
        page.setAlpha(1 + position);
    }

    @Override
    public void handleRightPage(View page, float position) {
        page.setTranslationY(page.getHeight() * position);
        page.setAlpha(1 - position);
    }

}
