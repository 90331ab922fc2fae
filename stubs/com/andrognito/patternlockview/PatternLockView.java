/*
 * Stand-in for com.andrognito.patternlockview.PatternLockView, of a library no registry serves.
 * Own small replacement written from its callers: a 3x3 grid of light dots; a touch drag joins the
 * dots it passes, the listeners hear start, progress, completion and clearing, and the view mode
 * colours the drawn pattern (CORRECT white, WRONG red).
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
    private static final int COLOR_DOT = Color.parseColor("#FFD1D1D6");
    private static final int COLOR_CORRECT = Color.WHITE;
    private static final int COLOR_WRONG = Color.parseColor("#FFFF3B30");

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternViewMode viewMode = PatternViewMode.CORRECT;
    /**
     * Finger position while a drag is on, for the line from the last dot to the finger.
     */
    private boolean drawing = false;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : listeners) listener.onCleared();
    }

    public void setViewMode(PatternViewMode mode) {
        viewMode = mode;
        invalidate();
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new drag starts a new pattern.
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                drawing = true;
                for (PatternLockViewListener listener : listeners) listener.onStarted();
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener listener : listeners) listener.onComplete(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Adds the dot under (x, y) when the finger is within a third of a cell of its centre and the
     * dot is not in the pattern yet.
     */
    private void addDotAt(float x, float y) {
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth());
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight());
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE) return;
        if (Math.hypot(x - centerX(column), y - centerY(row)) > Math.min(cellWidth(), cellHeight()) / 3) return;
        for (Dot dot : pattern) {
            if (dot.getId() == row * SIZE + column) return;
        }
        pattern.add(new Dot(row, column));
        for (PatternLockViewListener listener : listeners) listener.onProgress(new ArrayList<>(pattern));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 10;
        int color = viewMode == PatternViewMode.WRONG ? COLOR_WRONG : COLOR_CORRECT;
        paint.setColor(color);
        paint.setStrokeWidth(radius / 2);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        boolean[] selected = new boolean[SIZE * SIZE];
        for (Dot dot : pattern) selected[dot.getId()] = true;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean on = selected[row * SIZE + column];
                paint.setColor(on ? color : COLOR_DOT);
                canvas.drawCircle(centerX(column), centerY(row), on ? radius * 1.6f : radius, paint);
            }
        }
    }

    public enum PatternViewMode {
        CORRECT, WRONG
    }

    /**
     * One dot of the grid; its id counts row by row from 0 (top left) to 8 (bottom right).
     */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * SIZE + column;
        }
    }
}
