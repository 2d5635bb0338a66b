/*
 * Serves a fixed list of fragments to a ViewPager by index, with the page count taken from the
 * list size.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    /**
     * Because the super call is left out, pages are not torn down when they leave the offscreen
     * range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不调用super.destroyItem()，Fragment不会被销毁
    }
}
