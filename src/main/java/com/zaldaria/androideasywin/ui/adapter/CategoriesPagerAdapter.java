/*
 * Builds one NewsListFragment page for each Categories entry and uses the category's name as the
 * tab title. Each page gets its category as a Serializable in a Bundle. Because
 * FragmentStatePagerAdapter can destroy and recreate off-screen pages, each fragment depends only
 * on that bundle.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaldaria.androideasywin.data.entity.Categories;
import com.zaldaria.androideasywin.ui.news.NewsListFragment;

import java.util.List;

public class CategoriesPagerAdapter extends FragmentStatePagerAdapter {
    private List<Categories> categories;

    public CategoriesPagerAdapter(FragmentManager fragmentManager, List<Categories> list) {
        super(fragmentManager);
        this.categories = list;
    }
    @Override
    public int getCount() {
        // The list must be non-null; unlike the RecyclerView adapters here, there is no null
        // check.
        return categories.size();
    }
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // getItem is called only when the pager needs a new page, so a fresh bundle and fragment
        // are built each time.
        bundle.putSerializable("categories", categories.get(position));
        return NewsListFragment.newInstance(bundle);
    }
    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
