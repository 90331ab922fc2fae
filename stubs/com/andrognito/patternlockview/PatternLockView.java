/*
 * Stand-in for the pattern lock view of the com.andrognito.patternlockview library, which is not
 * served here. A 3x3 grid of dots: touching and dragging joins dots into a pattern, the listeners
 * hear start, progress, completion and clearing, and setViewMode colours the drawn pattern as
 * correct or wrong.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private static final int SIZE = 3;
    private static final int COLOR_DOT = Color.parseColor("#E0E0E0");
    private static final int COLOR_CORRECT = Color.parseColor("#4FC3F7");
    private static final int COLOR_WRONG = Color.parseColor("#FF5252");

    public enum PatternViewMode {
        CORRECT, WRONG
    }

    /** One dot of the grid; its id counts row by row from 0 (top left) to 8 (bottom right). */
    public static class Dot {
        private final int row, column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * SIZE + column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternViewMode viewMode = PatternViewMode.CORRECT;

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(PatternViewMode mode) {
        viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot whose touch circle holds the point, or null. */
    private Dot hit(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    private boolean isSelected(Dot dot) {
        for (Dot d : pattern) {
            if (d.getId() == dot.getId()) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                for (PatternLockViewListener l : listeners) l.onStarted();
                addHit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addHit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addHit(event.getX(), event.getY());
                if (!pattern.isEmpty()) {
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener l : listeners) l.onComplete(done);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addHit(float x, float y) {
        Dot dot = hit(x, y);
        if (dot == null || isSelected(dot)) return;
        pattern.add(dot);
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) l.onProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        int selected = viewMode == PatternViewMode.WRONG ? COLOR_WRONG : COLOR_CORRECT;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(selected);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                paint.setColor(isSelected(new Dot(row, column)) ? selected : COLOR_DOT);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
    }
}
