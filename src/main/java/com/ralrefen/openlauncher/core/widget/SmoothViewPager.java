package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the desktop and of the effect preview; PageTransformer is the type of the effects
 * in Definitions.listTransformer.
 */
public class SmoothViewPager extends ViewPager {

    public interface PageTransformer extends ViewPager.PageTransformer {
    }

    public SmoothViewPager(Context context) {
        super(context);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
