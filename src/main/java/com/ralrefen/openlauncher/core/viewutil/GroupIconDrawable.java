package com.ralrefen.openlauncher.core.viewutil;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.core.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon of a group: the icons of its first four items, two by two, on a light square.
 */
public class GroupIconDrawable extends Drawable {
    private final List<Drawable> icons = new ArrayList<>();
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float scale = 1f;

    public GroupIconDrawable(List<Item> items, int size) {
        this.size = size;
        background.setColor(Color.argb(160, 255, 255, 255));
        for (int i = 0; items != null && i < items.size() && icons.size() < 4; i++) {
            if (items.get(i).getIconProvider() != null) {
                icons.add(items.get(i).getIconProvider().getDrawableSynchronously(size / 2));
            }
        }
    }

    /** Grows the icon a little and back, as the group opens. */
    public void popUp() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.15f, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY());
        float radius = bounds.width() / 5f;
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, background);
        int pad = bounds.width() / 10;
        int cell = (bounds.width() - 3 * pad) / 2;
        for (int i = 0; i < icons.size(); i++) {
            int left = bounds.left + pad + (i % 2) * (cell + pad);
            int top = bounds.top + pad + (i / 2) * (cell + pad);
            icons.get(i).setBounds(left, top, left + cell, top + cell);
            icons.get(i).draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
