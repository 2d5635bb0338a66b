/*
 * Serves a fixed list of bet record fragments to a pager and titles them: position 0 gets the
 * public tab string, position 1 the project tab string, and any later page an empty title.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldaria.androideasywin.R;

import java.util.List;

/**
 * 彩票投注记录分页适配器
 */
public class RecordPagerAdapter2 extends FragmentPagerAdapter {
	
	private Context context;
	private List<Fragment> fragments;
	
	public RecordPagerAdapter2(FragmentManager fm, Context context, List<Fragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int i) {
		// Returns the prebuilt fragment at the index, so the list must hold one for each page
		// counted by getCount.
		return fragments.get(i);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		if (0 == position) {
			return context.getResources().getString(R.string.lotto_record_public_tab);
		} else if (1 == position) {
			return context.getResources().getString(R.string.lotto_record_project_tab);
		}
		else {
			return "";
		}
	}
}
