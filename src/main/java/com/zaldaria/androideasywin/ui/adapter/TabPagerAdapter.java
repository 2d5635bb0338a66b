/*
 * Supplies a fixed list of fragments to a view pager, one page per fragment in list order, and
 * titles the first two tabs from string resources.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must be non-null and hold one fragment
        // per tab.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions above 1 get an empty title, so any third fragment would appear as an untitled
        // tab.
        if(position == 0)
            return context.getResources().getString(2131689983);
        else if(1 == position)
            return context.getResources().getString(2131689984);
        else
            return "";
    }
}
