/*
 * Shows the news tab. loadData sets the title, wires the empty-state image as a retry button and
 * fetches the news categories. When the fetch succeeds with at least one category, the categories
 * become tabs over a pager. Any failure or empty result hides the pager and tabs and shows an
 * empty view instead. Only connection and request errors enable the empty image, so only those can
 * be retried by tapping it.
 */
package com.zaldaria.androideasywin.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.RepeatClickChecker;
import com.zaldaria.androideasywin.data.achieve.GetNewsCategories;
import com.zaldaria.androideasywin.data.entity.Categories;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.adapter.CategoriesPagerAdapter;
import com.zaldaria.androideasywin.widget.NoScrollViewPager;

import java.util.List;

public class NewsFragment extends BaseFragment {

    private Context context;
    /**
     * Filled from the request on success and read by showCategoryTabs to build the pager adapter.
     */
    private List<Categories> categories;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_news)
    TabLayout tlNews;
    @BindView(R.id.vp_news)
    NoScrollViewPager vpNews;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set here before loadData, which reads resources through it.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void loadData() {
        tvTitle.setText(context.getResources().getText(R.string.news_fragment_title));
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that RepeatClickChecker reports as a repeat for this view id within the
                // 300 window is ignored and starts no new fetch.
                if (!RepeatClickChecker.checkRepeatClick(v.getId(), 300L))
                    loadCategories();
            }
        });
        loadCategories();
    }

    /**
     * 获取新闻分类
     */
    private void loadCategories() {
        // request is final so the callback can read the parsed categories from it in onSuccess.
        final GetNewsCategories request = new GetNewsCategories();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String retMsg) {
                categories = request.getCategories();
                // A null or empty list is treated like an empty answer, not a connection failure,
                // so retry stays disabled.
                if (categories != null && categories.size() > 0) {
                    showCategoryTabs();
                } else {
                    showEmptyState(false);
                }
            }

            @Override
            public void onConnectError(String errorName) {
                showEmptyState(true);
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
                showEmptyState(true);
            }

            @Override
            public void onEmptyError() {
                showEmptyState(false);
            }

            @Override
            public void onParseError(String errorName) {
                showEmptyState(false);
            }

            @Override
            public void onRespDataError(ErrorMsg msg) {
                showEmptyState(false);
            }
        };
        // The request and callback are handed to DialogRequestCallback; the created object is not
        // kept here.
        new DialogRequestCallback(context, getChildFragmentManager(), request, callback, true, false);
    }

    /**
     * 显示分类Tab
     */
    private void showCategoryTabs() {
        vpNews.setVisibility(View.VISIBLE);
        tlNews.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);

        // A new adapter is built from the current categories on each success. The tabs are linked
        // only after the adapter is set, so setupWithViewPager creates one tab per page.
        CategoriesPagerAdapter adapter = new CategoriesPagerAdapter(getChildFragmentManager(), categories);
        vpNews.setAdapter(adapter);
        vpNews.setOpenScroll(true);
        tlNews.setupWithViewPager(vpNews);
    }

    /**
     * 显示空界面和点击重新获取处理
     */
    private void showEmptyState(boolean connError) {
        vpNews.setVisibility(View.GONE);
        tlNews.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);

        // true enables the image for retry and shows the network error text; false disables it and
        // shows the other error text.
        if (connError) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(context.getResources().getString(R.string.error_text_net_error));
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(context.getResources().getString(R.string.error_text_fleet_0004));
        }
    }

}
