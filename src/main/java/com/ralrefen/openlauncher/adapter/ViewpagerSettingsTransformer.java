/*
 * Supplies a two-page pager whose pages are two demo views, built once in the constructor and
 * reused. instantiateItem adds the matching demo view to the container and returns that same view
 * as the page key. isViewFromObject matches pages by identity, and destroyItem removes the view
 * again. The getters give callers the same two instances the pager shows.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.core.viewutil.SmoothPagerAdapter;
import com.ralrefen.openlauncher.customview.SettingsTransformerDemo0;
import com.ralrefen.openlauncher.customview.SettingsTransformerDemo1;

public class ViewpagerSettingsTransformer extends SmoothPagerAdapter {
    private Context context;

    public SettingsTransformerDemo0 getSettingsTransformerDemo0() {
        return settingsTransformerDemo0;
    }

    public SettingsTransformerDemo1 getSettingsTransformerDemo1() {
        return settingsTransformerDemo1;
    }

    private SettingsTransformerDemo0 settingsTransformerDemo0;
    private SettingsTransformerDemo1 settingsTransformerDemo1;

    public ViewpagerSettingsTransformer(Context context) {
        this.context = context;
        settingsTransformerDemo0 = new SettingsTransformerDemo0(context);
        settingsTransformerDemo1 = new SettingsTransformerDemo1(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any position other than 0 maps to the second demo. With getCount fixed at 2, only 0 and
        // 1 occur.
        if (position == 0) {
            container.addView(settingsTransformerDemo0);
            return settingsTransformerDemo0;
        } else {
            container.addView(settingsTransformerDemo1);
            return settingsTransformerDemo1;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are the page index as text, "0" and "1".
        return position + "";
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
