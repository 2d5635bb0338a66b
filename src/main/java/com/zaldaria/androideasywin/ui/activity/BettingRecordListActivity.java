/*
 * Hosts the betting records: a back arrow and a title above a tab strip whose pager holds a single
 * open-bets fragment. initViews reads the bound view fields, so it must run only after they are
 * bound. closePage and the back arrow both end the screen with finish.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.TabPagerAdapter;
import com.zaldaria.androideasywin.ui.betting.BettingRecordOpenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's sports bets, under the open bets tab.
 */
public class BettingRecordListActivity extends BaseActivity {

    /**
     * These are set by the matching binding class before initViews uses them.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_betting_record_list)
    TabLayout tlBettingRecordList;
    @BindView(R.id.vp_betting_record_list)
    ViewPager vpBettingRecordList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_betting_record_list;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.title_betting_record));

        // setupWithViewPager builds one tab per adapter page, so each fragment added to this list
        // becomes a tab; here there is one.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BettingRecordOpenFragment());
        // Passing the activity's own fragment manager ties the page fragment to this activity.
        vpBettingRecordList.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), activity, fragments));
        tlBettingRecordList.setupWithViewPager(vpBettingRecordList);
    }

    /**
     * Closes this screen; the open bets tab calls it when the session has expired.
     */
    public void closePage() {
        finish();
    }
}
