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
import com.zaldaria.androideasywin.ui.adapter.PagerFragmentAdapter;
import com.zaldaria.androideasywin.ui.game.GameAllFragment;
import com.zaldaria.androideasywin.ui.game.GameWinFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's scratch and game tickets in two tabs: all tickets and winning tickets.
 */
public class GameRecordListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_game_record_list)
    TabLayout tlGameRecordList;
    @BindView(R.id.vp_game_record_list)
    ViewPager vpGameRecordList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_record_list;
    }

    /**
     * Back only closes this screen; nothing here is saved or handed back.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.title_game_record));

        // Fragment order sets the tab order: index 0 is all tickets, index 1 the winning ones.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GameAllFragment());
        fragments.add(new GameWinFragment());
        // The adapter must be set before setupWithViewPager, which builds one tab per page of the
        // adapter it finds.
        vpGameRecordList.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments));
        tlGameRecordList.setupWithViewPager(vpGameRecordList);
        // The pager adapter gives no titles, so the two tabs are named here.
        TabLayout.Tab allTab = tlGameRecordList.getTabAt(0);
        // getTabAt gives null when the index is past the last tab, so a shorter fragment list
        // leaves the text unset instead of crashing.
        if (allTab != null) {
            allTab.setText(getResources().getString(R.string.tab_game_record_all));
        }
        TabLayout.Tab winTab = tlGameRecordList.getTabAt(1);
        if (winTab != null) {
            winTab.setText(getResources().getString(R.string.tab_game_record_win));
        }
    }

    /**
     * Closes this screen; the record tabs call it when the session has expired.
     */
    public void closePage() {
        finish();
    }
}
