/*
 * Serves a fixed list of coupon page fragments to a pager and titles them: position 0 gets the
 * unused-coupons string, position 1 the used-coupons string, and any later page an empty title.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldaria.androideasywin.R;

import java.util.List;

/**
 * 优惠码列表分页适配器
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
	
	private Context context;
	private List<Fragment> fragments;
	
	public CouponPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// The page count follows the list passed in, which must not be null.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (0 == position) {
			return context.getResources().getString(R.string.coupon_pager_unUsed);
		} else if (1 == position) {
			return context.getResources().getString(R.string.coupon_pager_used);
		}
		else {
			return "";
		}
	}
}
