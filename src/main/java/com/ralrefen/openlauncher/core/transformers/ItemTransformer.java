/*
 * Pairs a name with a pager page transformer in one mutable holder, and both can be replaced after
 * construction.
 */
package com.ralrefen.openlauncher.core.transformers;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;

public class ItemTransformer {
    /**
     * The empty default is always overwritten by the constructor, which stores whatever it is
     * given, including null.
     */
    private String name = "";
    private SmoothViewPager.PageTransformer transformer;

    public ItemTransformer(String name, SmoothViewPager.PageTransformer transformer) {
        this.name = name;
        this.transformer = transformer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SmoothViewPager.PageTransformer getTransformer() {
        return transformer;
    }

    public void setTransformer(SmoothViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }
}
