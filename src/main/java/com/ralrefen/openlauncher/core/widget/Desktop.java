package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.core.viewutil.SmoothPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen pages: a pager of CellContainer grids.
 */
public class Desktop extends SmoothViewPager {
    private final List<CellContainer> pages = new ArrayList<>();
    private final SmoothPagerAdapter adapter = new SmoothPagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CellContainer page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public Desktop(Context context) {
        this(context, null);
    }

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public List<CellContainer> getPages() {
        return pages;
    }

    /** Adds an empty page of columnCount x rowCount cells at the end. */
    public CellContainer addPage(int columnCount, int rowCount) {
        CellContainer page = new CellContainer(getContext());
        page.setGridSize(columnCount, rowCount);
        pages.add(page);
        adapter.notifyDataSetChanged();
        return page;
    }
}
