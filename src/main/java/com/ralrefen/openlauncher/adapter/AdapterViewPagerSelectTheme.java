/*
 * Backs a two-page pager with two theme-selection fragments that are made once in the constructor.
 * getItem returns those same instances rather than new ones. select marks one page selected and
 * the other unselected. changeFullscreen first pushes one full-screen flag to both pages and then
 * applies the same selection.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.fragment.SelectThemeFragment;

public class AdapterViewPagerSelectTheme extends FragmentStatePagerAdapter {
    /**
     * Both fragments live as long as the adapter does.
     */
    private SelectThemeFragment selectThemeFragment0, selectThemeFragment1;

    public AdapterViewPagerSelectTheme(FragmentManager fm) {
        super(fm);
        selectThemeFragment0 = SelectThemeFragment.newInstance(0);
        selectThemeFragment1 = SelectThemeFragment.newInstance(1);
    }

    public Fragment getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, including negative values or values of 2 and up, yields the
        // second fragment.
        if (position == 0) {
            return selectThemeFragment0;
        } else {
            return selectThemeFragment1;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void changeFullscreen(int position, boolean isFullscreen) {
        if (selectThemeFragment0 == null || selectThemeFragment1 == null) return;
        // Both pages get the same flag, and exactly one is selected. Position 0 selects the first
        // page and any other position selects the second.
        selectThemeFragment0.setFullscreen(isFullscreen);
        selectThemeFragment1.setFullscreen(isFullscreen);
        if (position == 0) {
            selectThemeFragment0.select();
            selectThemeFragment1.unSelect();
        } else {
            selectThemeFragment1.select();
            selectThemeFragment0.unSelect();
        }
    }

    /**
     * Uses the same selection rule as changeFullscreen but leaves the full-screen flag as it is.
     */
    public void select(int positionSelect){
        if (positionSelect == 0) {
            selectThemeFragment0.select();
            selectThemeFragment1.unSelect();
        } else {
            selectThemeFragment1.select();
            selectThemeFragment0.unSelect();
        }
    }
}
