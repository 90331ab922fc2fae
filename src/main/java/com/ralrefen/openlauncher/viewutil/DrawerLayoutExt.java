package com.ralrefen.openlauncher.viewutil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The home screen's root: the desktop as content and the SlideMenu as the drawer that a swipe from
 * the left edge pulls in.
 */
public class DrawerLayoutExt extends DrawerLayout {

    public DrawerLayoutExt(Context context) {
        super(context);
    }

    public DrawerLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
