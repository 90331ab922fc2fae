package com.ralrefen.openlauncher.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.viewutil.DesktopCallBack;
import com.ralrefen.openlauncher.core.viewutil.SmoothPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen pages: a pager of CellContainer grids.
 */
public class Desktop extends SmoothViewPager implements DesktopCallBack {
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

        // Pages that setItems dropped are taken out of the pager.
        @Override
        public int getItemPosition(Object object) {
            int position = pages.indexOf(object);
            return position >= 0 ? position : POSITION_NONE;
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

    public CellContainer getCurrentPage() {
        return pages.get(getCurrentItem());
    }

    /** Adds an empty page of columnCount x rowCount cells at the end. */
    public CellContainer addPage(int columnCount, int rowCount) {
        CellContainer page = new CellContainer(getContext());
        page.setGridSize(columnCount, rowCount);
        pages.add(page);
        adapter.notifyDataSetChanged();
        return page;
    }

    /**
     * Makes the pages anew and lays the items out row by row, starting a new page whenever one is
     * full. There is always at least one page.
     */
    public void setItems(List<Item> items, int columnCount, int rowCount) {
        pages.clear();
        adapter.notifyDataSetChanged();
        CellContainer page = addPage(columnCount, rowCount);
        for (int i = 0; i < items.size(); i++) {
            int cell = i % (columnCount * rowCount);
            if (cell == 0 && i > 0) page = addPage(columnCount, rowCount);
            Item item = items.get(i);
            item.setPosition(cell % columnCount, cell / columnCount);
            page.addViewToGrid(newItemView(item), item.getX(), item.getY());
        }
    }

    /** Shows the item in cell x, y of the current page. */
    @Override
    public void addItemToCell(Item item, int x, int y) {
        getCurrentPage().addViewToGrid(newItemView(item), x, y);
    }

    @Override
    public void removeItem(View view) {
        if (view != null && view.getParent() instanceof CellContainer) {
            ((CellContainer) view.getParent()).removeView(view);
        }
    }

    private AppItemView newItemView(Item item) {
        AppItemView view = new AppItemView(getContext());
        view.setItem(item, Setup.appSettings().getIconSize(), Setup.appSettings().isDesktopShowLabel());
        return view;
    }
}
