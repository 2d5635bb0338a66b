package com.zaldaria.androideasywin.ui.activity;

import com.zaldaria.androideasywin.data.entity.NewsListNotices;

/**
 * 新闻详情：the page of the news item that NewsListAdapter passes in the extra "path" (its detail_url),
 * titled with the item's title until the page gives its own: the same page screen as the game rules.
 */
public class WebNewsDetailsActivity extends WebIntroductionDetailsActivity {

    @Override
    void loadPage() {
        // The "path" extra carries a NewsListNotices, not an address. Its title shows until the
        // page reports its own.
        NewsListNotices notice = (NewsListNotices) getIntent().getSerializableExtra("path");
        tvTitle.setText(notice.title);
        webView.loadUrl(notice.detail_url);
    }
}
