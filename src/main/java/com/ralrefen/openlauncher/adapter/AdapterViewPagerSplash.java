/*
 * Supplies one splash fragment per entry of Constant.BG. Each fragment is created lazily on first
 * request and cached by position, so repeated requests return the same instance.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.fragment.SplashFragment;
import com.ralrefen.openlauncher.util.Constant;

import java.util.HashMap;

public class AdapterViewPagerSplash extends FragmentStatePagerAdapter {
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();

    public AdapterViewPagerSplash(FragmentManager fm) {
        super(fm);
    }

    public Fragment getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Example: the first getItem(3) builds a fragment from Constant.BG[3] and stores it, and a
        // later getItem(3) returns that stored fragment. A position at or past BG.length throws on
        // its first request.
        if (mapFragment.containsKey(position)) {
            fragment = mapFragment.get(position);
        } else {
            fragment = SplashFragment.newInstance(Constant.BG[position]);
            mapFragment.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return Constant.BG.length;
    }
}
