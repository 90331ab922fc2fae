/*
 * A ViewPager whose touch paging can be switched off. While swipeEnable is false, both touch hooks
 * return false without calling the superclass, so drags neither change pages nor get intercepted
 * from child views.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerExt extends ViewPager {
    private boolean swipeEnable = true;

    public ViewPagerExt(@NonNull Context context) {
        super(context);
    }

    public ViewPagerExt(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, the superclass never sees the event, and children keep receiving the
        // gesture.
        return this.swipeEnable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports the event as unconsumed to the parent.
        return this.swipeEnable && super.onTouchEvent(event);
    }
}
