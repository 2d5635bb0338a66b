/*
 * Serves a caller-built list of fragments to a ViewPager, one page per entry in list order. Page
 * titles are fixed: position 0 is the deposit title, position 1 is the withdrawal title, and any
 * later page gets an empty title.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldaria.androideasywin.R;

import java.util.List;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;

    public RecordPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The fragment list must be non-null, since its size is read directly.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the first two positions have titles, so a third fragment would show an empty tab
        // label.
        if (0 == position) {
            return context.getResources().getString(R.string.filter_menu_deposit);
        } else if (1 == position) {
            return context.getResources().getString(R.string.filter_menu_withdrawal);
        }
        return "";
    }

}
