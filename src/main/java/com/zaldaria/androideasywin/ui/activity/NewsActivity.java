package com.zaldaria.androideasywin.ui.activity;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.main.NewsFragment;

/**
 * 新闻：shows NewsFragment, which is none of MainActivity's tabs; like 7/36, Digits5, Happy8 and Quick3 it has
 * no route in the app and is started by the system.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void initViews() {
        NewsFragment news = new NewsFragment();
        // BaseFragment loads once it is shown, as a pager tells its page
        news.setUserVisibleHint(true);
        // The fragment goes into fl_content of activity_news. commit() runs the add later on the
        // main thread, not inside initViews.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, news).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }
}
