/*
 * Hosts four main tabs, Home, Recharge, Personal and More, as fragments in a pager with custom tab
 * views. A tap on a tab goes through tabClickListener, which for Recharge and Personal first needs
 * a session id, from memory or from stored preferences, and otherwise opens login. The pager's
 * page-change listener then restyles every tab. Intent extras and a stored flag move the pager to
 * Recharge or Home, and fromOverdue makes onResume jump to Home and refresh the fragments; the
 * back key shows a dialog instead of leaving.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.tools.AppUpdater;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.PagerFragmentAdapter;
import com.zaldaria.androideasywin.ui.main.HomeFragment;
import com.zaldaria.androideasywin.ui.main.MoreFragment;
import com.zaldaria.androideasywin.ui.main.PersonalFragment;
import com.zaldaria.androideasywin.ui.main.RechargeFragment;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class MainActivity extends BaseActivity {

    @BindView(R.id.tl_main_tabs)
    TabLayout tlMainTabs;
    @BindView(R.id.vp_main_pages)
    NoScrollViewPager vpMainPages;

    /**
     * Parallel arrays indexed by tab position; tabIcons holds the unselected icons.
     */
    private String[] tabTitles;
    private int[] tabIcons;
    /**
     * Fragments in tab order. refreshPages and the More-tab methods cast by index, so this order
     * must stay as built in initViews.
     */
    private List<Fragment> fragments;

    /**
     * Set from the intent on create and on each new intent, and consumed once by onResume.
     */
    private boolean fromOverdue = false;

    /**
     * Tab 0 starts bold with the pressed Home icon because the pager opens on page 0. The other
     * tabs get their normal icon from tabIcons.
     */
    private View createTabView(int i) {
        View tabView = View.inflate(activity, R.layout.tab_view, null);
        TextView tvTab = (TextView) tabView.findViewById(R.id.tv_tab_title);
        ImageView ivIcon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
        ImageView ivPoint = (ImageView) tabView.findViewById(R.id.iv_tab_point);
        tvTab.setText(tabTitles[i]);
        if (i == 0) {
            tvTab.getPaint().setFakeBoldText(true);
            ivIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.tab_icon_home_pressed));
        } else {
            tvTab.getPaint().setFakeBoldText(false);
            ivIcon.setImageDrawable(activity.getResources().getDrawable(tabIcons[i]));
        }
        return tabView;
    }

    /**
     * Chooses the icon by comparing the tab's shown title with the four tab strings, not by i. A
     * title matching none keeps its current icon, and the text is made bold only when selected.
     */
    private void updateTabStyle(final TabLayout.Tab tab, int i, boolean isSelect) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tvTab = (TextView) tabView.findViewById(R.id.tv_tab_title);
            ImageView ivIcon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
            ImageView ivPoint = (ImageView) tabView.findViewById(R.id.iv_tab_point);
            if (isSelect) {
                tvTab.getPaint().setFakeBoldText(true);
                String str = tvTab.getText().toString();
                if (getString(R.string.home).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_home_pressed));
                } else if (getString(R.string.recharge).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_recharge_pressed));
                } else if (getString(R.string.personal).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_personal_pressed));
                } else if (getString(R.string.more).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_more_pressed));
                }
            } else {
                tvTab.getPaint().setFakeBoldText(false);
                String str = tvTab.getText().toString();
                if (getString(R.string.home).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_home));
                } else if (getString(R.string.recharge).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_recharge));
                } else if (getString(R.string.personal).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_personal));
                } else if (getString(R.string.more).equals(str)) {
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_more));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        fromOverdue = getIntent().getBooleanExtra("fromOverdue", false);
        tabTitles = new String[]{
                getString(R.string.home),
                getString(R.string.recharge),
                getString(R.string.personal),
                getString(R.string.more)
        };

        tabIcons = new int[]{
                R.drawable.tab_icon_home,
                R.drawable.tab_icon_recharge,
                R.drawable.tab_icon_personal,
                R.drawable.tab_icon_more
        };

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new RechargeFragment());
        fragments.add(new PersonalFragment());
        fragments.add(new MoreFragment());
        // A limit of 3 with four pages keeps every page within range of whichever page is
        // selected.
        vpMainPages.setOffscreenPageLimit(3);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        vpMainPages.setOpenScroll(false);
        vpMainPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tlMainTabs.getTabAt(position);
                updateTabStyle(tab, position, true);
                int count = tlMainTabs.getTabCount();
                for (int i = 0; i < count; i++) {
                    if (i != position) {
                        updateTabStyle(tlMainTabs.getTabAt(i), i, false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vpMainPages.setAdapter(adapter);

        // Builds one custom tab per pager page. Each tab view's parent holds its index as a tag
        // and carries tabClickListener, which reads that tag.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tlMainTabs.newTab();
            tab.setCustomView(createTabView(i));
            if (null != tab.getCustomView()){
                View parent = (View) tab.getCustomView().getParent();
                parent.setTag(i);
                parent.setOnClickListener(tabClickListener);
            }
            tlMainTabs.addTab(tab, i);
        }
        // The pager shows the Recharge tab once it has its adapter.
        if (getIntent().getBooleanExtra("fromRegister",false)){
            showRechargeTab();
        }
        // An update check runs each time this screen is created.
        AppUpdater updater = new AppUpdater(activity, getSupportFragmentManager());
        updater.checkUpdate(false);

    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            // Tabs 1 and 2 need a session. With no session id in memory, the stored sid and
            // accountBalance must both be non-empty. If either is empty, login opens and the tab
            // stays; otherwise the stored sid becomes the session id before switching.
            if (index == 1 || index == 2){
                if (MyApplication.sessionId == null){
                    String sid = PrefsUtils.getString2(activity, "cfg", "sid");
                    String accountBalance = PrefsUtils.getString2(activity, "user_message", "accountBalance");
                    if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(accountBalance)) {
                        Intent activate = new Intent(activity, LoginActivity.class);
                        startActivity(activate);
                        return;
                    }else {
                        MyApplication.sessionId = sid;
                        TabLayout.Tab tab = tlMainTabs.getTabAt(index);
                        if (null != tab) {
                            tab.select();
                        }
                        vpMainPages.setCurrentItem(index, false);
                    }
                }else {
                    TabLayout.Tab tab = tlMainTabs.getTabAt(index);
                    if (null != tab) {
                        tab.select();
                    }
                    vpMainPages.setCurrentItem(index, false);
                }
            }else {
                // The tab strip and the pager are not linked here, so both are switched; the
                // pager's change listener then restyles the tabs.
                TabLayout.Tab tab = tlMainTabs.getTabAt(index);
                if (null != tab) {
                    tab.select();
                }
                vpMainPages.setCurrentItem(index, false);
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super, so it does not close this screen. The dialog's button
        // restarts the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogFactory.showStatusDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityStack.getInstance().restartApp(activity);
                }
            }, 0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, so fromRegister and
        // fromOverdue are read from it; the following onResume then acts on fromOverdue.
        setIntent(intent);
        if (getIntent().getBooleanExtra("fromRegister",false)){
            showRechargeTab();
        }
        fromOverdue = getIntent().getBooleanExtra("fromOverdue", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //充值逾期后，默认进入首页，并刷新数据
        if (fromOverdue){
            // Cleared first so that the refresh runs once for each overdue intent.
            fromOverdue = false;
            refreshPages();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start; goHome clears the flag, so each time it is set it moves the user
        // to Home only once.
        if(PrefsUtils.getBoolean2(activity,"cfg","betGoHome")){
            goHome();
        }
    }

    public void goHome() {
        PrefsUtils.putBoolean2(activity,"cfg","betGoHome",false);
        vpMainPages.setCurrentItem(0, false);

    }

    public void showRechargeTab(){
        vpMainPages.setCurrentItem(1,false);
    }

    /**
     * 刷新页面数据
     */
    public void refreshPages() {
        if (vpMainPages != null) {
            vpMainPages.setCurrentItem(0, false);
        }
        // Relies on the fragment order from initViews: 0 Home, 1 Recharge, 3 More. Personal at
        // index 2 is not refreshed.
        if (activity != null && fragments != null && fragments.size() != 0) {
            ((HomeFragment) fragments.get(0)).showLoginButton();
            ((RechargeFragment) fragments.get(1)).clearSubstitute();
            ((MoreFragment) fragments.get(3)).updateAccountViews();
        }

    }

    /**
     * Index 3 is the More fragment in the order built by initViews.
     */
    public void refreshMoreTab() {
        if (activity != null && fragments != null && fragments.size() != 0) {
            ((MoreFragment) fragments.get(3)).updateCustomServiceVisibility();
        }
    }

    public void resetMoreTab() {
        if (activity != null && fragments != null && fragments.size() != 0) {
            ((MoreFragment) fragments.get(3)).updateDailyRewardsVisibility();
        }
    }
}
