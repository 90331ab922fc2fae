package com.ralrefen.openlauncher.core.viewutil;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of a SmoothViewPager.
 */
public abstract class SmoothPagerAdapter extends PagerAdapter {
}
