/*
 * Builds the home screen: a banner pager with dot indicators, shortcut entries, and a game menu
 * shown either as a grid or as a list. loadData starts two requests. The ad request fills the
 * banner and stores service and feature switches. The home-index request picks the menu style and
 * writes the game lists to the "cfg" preferences. Views are bound by field and set to null on
 * unbind, so callbacks check them before use. The host must be a MainActivity because several
 * callbacks cast the context to it.
 */
package com.zaldaria.androideasywin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.data.achieve.GetAds;
import com.zaldaria.androideasywin.data.achieve.GetHomeIndex;
import com.zaldaria.androideasywin.data.entity.Ads;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.AdPagerAdapter;
import com.zaldaria.androideasywin.ui.adapter.GameMenuAdapter2;
import com.zaldaria.androideasywin.ui.adapter.GameListAdapter;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesActivity;
import com.zaldaria.androideasywin.ui.activity.IntroductionListActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.SweepCodeActivity;
import com.zaldaria.androideasywin.widget.HomeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks itself for the scan icon, the login text and the two shortcut rows; onClick tells
 * them apart by view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_banner_indicator)
    LinearLayout llBannerIndicator;
    @BindView(R.id.ll_helps)
    LinearLayout llHelps;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;
    @BindView(R.id.gv_menu)
    HomeGridView homeGridView;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private Context context;
    private AdPagerAdapter bannerAdapter;

    /**
     * Ad list from the last successful ad response; it sets both the banner content and the
     * indicator count, and may still be null when onComplete builds the adapter.
     */
    private List<Ads> ads;
    /**
     * One dot per ad, built in addBannerIndicators and resized in selectIndicator; both walk
     * ads.size(), so the two must stay the same length.
     */
    private ImageView[] indicators;
    private GameMenuAdapter2 gridAdapter;
    private GameListAdapter listAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for every later callback, including the casts to MainActivity, so it must stay the
        // hosting activity.
        context = getActivity();
        return inflater.inflate(2131427493, container, false);
    }

    @Override
    protected void loadData() {
        // The requests start before the listeners and the list layout manager are set, and their
        // callbacks fill the banner, indicators and menu.
        loadAds();
        loadHomeIndex();

        ivScan.setOnClickListener(this);
        vpBanner.setOffscreenPageLimit(1);
        // Turns 12 dp into pixels for the current screen, for example 24 px at a density of 2.0,
        // so the gap between banner pages scales with the display.
        vpBanner.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a finished page change moves the dot; scroll progress and state changes are
                // ignored.
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvLogin.setOnClickListener(this);
        llIntroduction.setOnClickListener(this);
        llDraw.setOnClickListener(this);

        // canScrollVertically returning false keeps the RecyclerView from scrolling vertically by
        // itself.
        rvList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                // Scanning needs a session, so a null or empty sessionId opens the login screen
                // instead, and the return stops the scan screen from opening too.
                if (TextUtils.isEmpty(MyApplication.sessionId)) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(context, SweepCodeActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_introduction:
                startActivity(new Intent(context, IntroductionListActivity.class));
                break;
            case R.id.ll_draw:
                startActivity(new Intent(context, DrawNoticesActivity.class));
                break;
        }
    }

    /**
     * Requests the banner ads and app config. On success it stores the service number with
     * brackets and double quotes removed, so a value of ["123"] is saved as 123. It also stores
     * the invite and task switches.
     */
    private void loadAds() {
        final GetAds getAds = new GetAds();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String msg) {

                // banner
                ads = getAds.getAds();
                // The dot row is built only when the response carried an ad list.
                if (ads != null) {
                    addBannerIndicators();
                }

                // prefs
                PrefsUtils.putString(context, "cfg", "serviceCall",
                        getAds.getService_tel().replace("[", "").replace("]", "").replace("\"", ""));
                PrefsUtils.putInt(context, "cfg", "inviteSwitch", getAds.getInvite_is_open());
                PrefsUtils.putInt(context, "cfg", "tasksSwitch", getAds.getTask_is_open());
                // A task switch of exactly 1 makes the host activity rebuild its "more" tab. The
                // value is stored whatever it is.
                if (1 == getAds.getTask_is_open()) {
                    ((MainActivity) context).resetMoreTab();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onComplete() {
                // The pager adapter is made once and attached only if the pager is still bound.
                // Later calls only hand it the new list, which may be null.
                if (bannerAdapter == null) {
                    bannerAdapter = new AdPagerAdapter(context, ads);
                    if (vpBanner != null) {
                        vpBanner.setAdapter(bannerAdapter);
                    }
                } else {
                    bannerAdapter.setAds(ads);
                }
            }
        };
        // onSuccess reads its results from this same getAds instance, so the object passed here
        // and the one read must match.
        new DialogRequestCallback(context, getFragmentManager(), getAds, callback, false, false);
    }

    /**
     * Adds one ImageView per ad to the indicator row. The first dot gets the selected size and the
     * rest the unselected size, and all share the same side margin. The array is filled even when
     * the row is unbound, so selectIndicator can still resize the views.
     */
    private void addBannerIndicators() {
        indicators = new ImageView[ads.size()];
        for (int i = 0; i < ads.size(); i++) {
            indicators[i] = new ImageView(context);
            indicators[i].setBackgroundResource(2131165294);
            // 首个指示点使用选中尺寸
            if (i == 0) {
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pa.width = context.getResources().getDimensionPixelOffset(2131099834);
                pa.height = context.getResources().getDimensionPixelOffset(2131099834);
                pa.setMargins(context.getResources().getDimensionPixelOffset(2131099835), 0, context.getResources().getDimensionPixelOffset(2131099835), 0);
                indicators[i].setLayoutParams(pa);
            } else {
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pa.width = context.getResources().getDimensionPixelOffset(2131099836);
                pa.height = context.getResources().getDimensionPixelOffset(2131099836);
                pa.setMargins(context.getResources().getDimensionPixelOffset(2131099835), 0, context.getResources().getDimensionPixelOffset(2131099835), 0);
                indicators[i].setLayoutParams(pa);
            }
            // The dot row can be cleared by unbind before the response arrives.
            if (llBannerIndicator != null) {
                llBannerIndicator.addView(indicators[i]);
            }
        }
    }

    private void selectIndicator(int position) {
        // Folds the pager position into the ad range. With 5 ads, position 7 maps to dot 2.
        int p = position % ads.size();
        for (int i = 0; i < ads.size(); i++) {
            // Each dot is first set to the selected size, and then every dot except p is shrunk to
            // the unselected size, so only one dot ends up large.
            LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) indicators[i].getLayoutParams();
            pa.width = context.getResources().getDimensionPixelOffset(2131099834);
            pa.height = context.getResources().getDimensionPixelOffset(2131099834);
            indicators[i].setLayoutParams(pa);
            if (p != i) {
                pa = (LinearLayout.LayoutParams) indicators[i].getLayoutParams();
                pa.width = context.getResources().getDimensionPixelOffset(2131099836);
                pa.height = context.getResources().getDimensionPixelOffset(2131099836);
                indicators[i].setLayoutParams(pa);
            }
        }
    }

    /**
     * Requests the home layout. Style "3x3" fills the grid and "1x1" fills the list, while an
     * empty or unknown style and every error callback fall back to showDefaultHome. In both
     * styles, server items are lower-cased and kept only if they are in the known game list, in
     * server order and with duplicates kept. Scratch and contact lists are then stored either way.
     */
    private void loadHomeIndex() {
        final GetHomeIndex homeIndex = new GetHomeIndex();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String msg) {
                if (!TextUtils.isEmpty(homeIndex.getStyle())) {
                    // Only this branch touches the grid; the list container keeps whatever
                    // visibility it already had.
                    if ("3x3".equals(homeIndex.getStyle())) {
                        PrefsUtils.putString(context, "cfg", "homePage", "3x3");
                        if (!TextUtils.isEmpty(homeIndex.getCurrency())) {
                            PrefsUtils.putString(context, "cfg", "currency", homeIndex.getCurrency());
                        }
                        String[] items = homeIndex.getItems();
                        if (items != null && items.length > 0) {
                            List<String> configList = new ArrayList<>();
                            configList.add("slot");                 // 拉霸
                            configList.add("roulette");             // 轮盘
                            configList.add("sicbo");                // 骰寶
                            configList.add("scratch");              // 刮刮乐
                            configList.add("37x6");
                            configList.add("90x5");
                            configList.add("free_try");             // 试玩
                            configList.add("betting");
                            configList.add("football_jackpot");     // 足球大奖
                            configList.add("jacks_poker");
                            configList.add("poker_wild");

                            List<String> items_ = new ArrayList<>();
                            for (String item : items) {
                                // Matching ignores case. For example, ["Slot", "Keno", "37X6"]
                                // becomes [slot, 37x6].
                                if (configList.contains(item.toLowerCase())) {
                                    items_.add(item.toLowerCase());
                                }
                            }

                            // 彩种控制显示
                            if (items_.contains("37x6") || items_.contains("90x5")) {
                                // The help row shows when either lotto game is present, and the
                                // lottoShow flag is written only when its stored value differs.
                                if (llHelps != null) {
                                    llHelps.setVisibility(View.VISIBLE);
                                }
                                if (!PrefsUtils.getBoolean2(context, "cfg", "lottoShow")) {
                                    PrefsUtils.putBoolean2(context, "cfg", "lottoShow", true);
                                }
                            } else {
                                if (llHelps != null) {
                                    llHelps.setVisibility(View.GONE);
                                }
                                if (PrefsUtils.getBoolean2(context, "cfg", "lottoShow")) {
                                    PrefsUtils.putBoolean2(context, "cfg", "lottoShow", false);
                                }
                            }

                            // betting 显示控制
                            boolean has = PrefsUtils.getBoolean2(context, "cfg", "bettingShow");
                            // bettingShow follows whether "betting" survived the filter and is
                            // rewritten only on a change.
                            if (items_.contains("betting")) {
                                if (!has) {
                                    PrefsUtils.putBoolean2(context, "cfg", "bettingShow", true);
                                }
                            } else {
                                if (has) {
                                    PrefsUtils.putBoolean2(context, "cfg", "bettingShow", false);
                                }
                            }

                            // 缓存
                            PrefsUtils.putString(context, "cfg", "homeList", items_.toString());

                            // 配置菜单
                            if (homeGridView != null) {
                                // The first response creates the grid adapter with items_. Later
                                // responses only call notifyDataSetChanged on the adapter already
                                // attached.
                                homeGridView.setVisibility(View.VISIBLE);
                                // 刷新
                                if (gridAdapter == null) {
                                    gridAdapter = new GameMenuAdapter2(context, items_);
                                    homeGridView.setAdapter(gridAdapter);
                                } else {
                                    gridAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if ("1x1".equals(homeIndex.getStyle())) {
                        // Same filtering and flags as the grid branch, but homeList is cached
                        // before the flags and the result goes to the vertical list.
                        PrefsUtils.putString(context, "cfg", "homePage", "1x1");
                        if (!TextUtils.isEmpty(homeIndex.getCurrency())) {
                            PrefsUtils.putString(context, "cfg", "currency", homeIndex.getCurrency());
                        }
                        String[] items = homeIndex.getItems();
                        if (items != null && items.length > 0) {
                            List<String> configList = new ArrayList<>();
                            configList.add("slot");                     // 拉霸
                            configList.add("roulette");                 // 轮盘
                            configList.add("sicbo");                    // 骰寶
                            configList.add("scratch");                  // 刮刮乐
                            configList.add("37x6");
                            configList.add("90x5");
                            configList.add("free_try");                 // 试玩
                            configList.add("betting");
                            configList.add("football_jackpot");         // 足球大奖
                            configList.add("jacks_poker");
                            configList.add("poker_wild");

                            List<String> items_ = new ArrayList<>();
                            for (String item : items) {
                                if (configList.contains(item.toLowerCase())) {
                                    items_.add(item.toLowerCase());
                                }
                            }

                            // 缓存
                            PrefsUtils.putString(context, "cfg", "homeList", items_.toString());

                            // 彩种控制显示
                            if (items_.contains("37x6") || items_.contains("90x5")) {
                                if (llHelps != null) {
                                    llHelps.setVisibility(View.VISIBLE);
                                }
                                if (!PrefsUtils.getBoolean2(context, "cfg", "lottoShow")) {
                                    PrefsUtils.putBoolean2(context, "cfg", "lottoShow", true);
                                }
                            } else {
                                if (llHelps != null) {
                                    llHelps.setVisibility(View.GONE);
                                }
                                if (PrefsUtils.getBoolean2(context, "cfg", "lottoShow")) {
                                    PrefsUtils.putBoolean2(context, "cfg", "lottoShow", false);
                                }
                            }

                            // betting 显示控制
                            boolean has = PrefsUtils.getBoolean2(context, "cfg", "bettingShow");
                            if (items_.contains("betting")) {
                                if (!has) {
                                    PrefsUtils.putBoolean2(context, "cfg", "bettingShow", true);
                                }
                            } else {
                                if (has) {
                                    PrefsUtils.putBoolean2(context, "cfg", "bettingShow", false);
                                }
                            }

                            // 配置菜单
                            if (llList != null) {
                                // The grid is never touched here. The list adapter is created
                                // once, and later responses only notify it.
                                llList.setVisibility(View.VISIBLE);
                                // 刷新
                                if (listAdapter == null) {
                                    listAdapter = new GameListAdapter(context, items_);
                                    rvList.setAdapter(listAdapter);
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        // A style other than "3x3" or "1x1" is treated like a missing one.
                        showDefaultHome();
                    }
                } else {
                    showDefaultHome();
                }

                // 刮刮乐列表
                if (homeIndex.getScratch() != null && homeIndex.getScratch().size() > 0) {
                    // An absent or empty scratch list is stored as an empty string, so an old list
                    // is overwritten.
                    PrefsUtils.putString(context, "cfg", "scratchList", homeIndex.getScratch().toString());
                } else {
                    PrefsUtils.putString(context, "cfg", "scratchList", "");
                }

                // 联系方式列表
                if (homeIndex.getContacts() != null && homeIndex.getContacts().size() > 0) {
                    // Contacts are stored as their toString form, and the host's "more" tab is
                    // refreshed only when there is at least one contact.
                    PrefsUtils.putString(context, "cfg", "contactList", homeIndex.getContacts().toString());
                    ((MainActivity) context).refreshMoreTab();
                } else {
                    PrefsUtils.putString(context, "cfg", "contactList", "");
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Request, response, connection, parse and empty errors all leave the screen with
                // the default game list.
                showDefaultHome();
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                showDefaultHome();
            }

            @Override
            public void onConnectError(String msg) {
                showDefaultHome();
            }

            @Override
            public void onParseError(String msg) {
                showDefaultHome();
            }

            @Override
            public void onEmptyError() {
                showDefaultHome();
            }
        };
        new DialogRequestCallback(context, getFragmentManager(), homeIndex, callback, false, false);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen. The login text shows only while no account phone is
        // stored under "user_message".
        super.onResume();
        // 登录按钮
        if (tvLogin != null) {
            String username = PrefsUtils.getString2(context, "user_message", "accountPhone");
            if (TextUtils.isEmpty(username)) {
                tvLogin.setVisibility(View.VISIBLE);
            } else {
                tvLogin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示登录按钮
     */
    public void showLoginButton() {
        // Shows the login text without checking the stored account. It does nothing once the view
        // is unbound.
        if (tvLogin != null) {
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears homePage and currency, caches a fixed list of seven games without lotto or betting,
     * shows the list container and clears lottoShow. bettingShow is left as it was. The grid is
     * not changed, and the adapter is built or refreshed only while the list view is bound.
     */
    private void showDefaultHome() {
        if (llHelps != null) {
            llHelps.setVisibility(View.GONE);
        }
        // 重置
        PrefsUtils.putString(context, "cfg", "homePage", "");
        PrefsUtils.putString(context, "cfg", "currency", "");
        List<String> defaultList = new ArrayList<>();
        defaultList.add("slot");
        defaultList.add("roulette");
        defaultList.add("sicbo");
        defaultList.add("scratch");
        defaultList.add("free_try");
        defaultList.add("jacks_poker");
        defaultList.add("poker_wild");
        PrefsUtils.putString(context, "cfg", "homeList", defaultList.toString());
        // 显示
        if (llList != null) {
            llList.setVisibility(View.VISIBLE);
        }
        if (PrefsUtils.getBoolean2(context, "cfg", "lottoShow")) {
            PrefsUtils.putBoolean2(context, "cfg", "lottoShow", false);
        }
        // 默认列表刷新
        if (rvList == null) {
            // Without the list view there is nothing to show, but the preferences above are
            // already written.
            return;
        }
        if (listAdapter == null) {
            listAdapter = new GameListAdapter(context, defaultList);
            rvList.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }
}
