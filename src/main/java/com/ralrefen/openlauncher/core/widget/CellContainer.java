/*
 * Lays its children out in an equal grid. Each child's LayoutParams holds its column and row.
 * onMeasure splits the measured size by the column and row counts and makes every child exactly
 * one cell. onLayout then puts each child at its column and row times the cell size.
 */
package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of columnCount x rowCount equal cells; each child fills the cell it was added to.
 */
public class CellContainer extends ViewGroup {
    /**
     * The counts divide the width and height in onMeasure and onLayout, so each must stay at least
     * 1.
     */
    private int columnCount = 1;
    private int rowCount = 1;

    public CellContainer(Context context) {
        super(context);
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int columnCount, int rowCount) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        // Cell sizes are recomputed on the next pass. Children keep their x and y even if these
        // now lie past the new grid.
        requestLayout();
    }

    /** Puts the view into cell x (column), y (row). */
    public void addViewToGrid(View view, int x, int y) {
        addView(view, new LayoutParams(x, y));
    }

    /** The views in the cells. */
    public List<View> getAllCells() {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cells.add(getChildAt(i));
        }
        return cells;
    }

    /** The view in cell point.x (column), point.y (row); null if the cell is empty. */
    public View coordinateToChildView(Point point) {
        // A linear scan. If two children share a cell, the one added first is returned.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.x == point.x && lp.y == point.y) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer division leaves the remainder unused at the right and bottom. For example, a
        // width of 1000 over 3 columns gives cells of 333, leaving 1 pixel.
        int cellWidth = width / columnCount;
        int cellHeight = height / rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell size is taken from the bounds given to the layout. Child positions are relative
        // to this view's own top-left corner.
        int cellWidth = (r - l) / columnCount;
        int cellHeight = (b - t) / rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // For example, column 2 with a cellWidth of 270 gives a left edge of 540.
            int left = lp.x * cellWidth;
            int top = lp.y * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are replaced by cell (0, 0), so a plain addView puts the child
        // in the top-left cell.
        return new LayoutParams(0, 0);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;

        public LayoutParams(int x, int y) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.x = x;
            this.y = y;
        }
    }
}
