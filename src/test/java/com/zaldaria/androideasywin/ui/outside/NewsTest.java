package com.zaldaria.androideasywin.ui.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.WebNewsDetailsActivity;
import com.zaldaria.androideasywin.ui.main.NewsFragment;
import com.zaldaria.androideasywin.ui.news.NewsListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** D4 news by category: NewsFragment is no tab of MainActivity, so it runs here in an activity of the test's own. */
public class NewsTest extends OutsideTest {

    /** The news page, shown as a tab of a pager shows it. */
    private NewsFragment newsPage(AppCompatActivity host) {
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        news.setUserVisibleHint(true);
        return news;
    }

    /** The shown list page of the category at this tab position, once its rows are in. */
    private RecyclerView category(AppCompatActivity host, NewsFragment news, int position) {
        ((TabLayout) news.getView().findViewById(R.id.tl_news)).getTabAt(position).select();
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            if (page instanceof NewsListFragment && page.getUserVisibleHint()) {
                return rows(host, page.getView(), R.id.rv_news);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void aCategoryListsTheServersNewsAndOpensOne() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment news = newsPage(host);
        TabLayout tabs = news.getView().findViewById(R.id.tl_news);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("Promotions", tabs.getTabAt(1).getText().toString());

        RecyclerView list = category(host, news, 1);
        JSONArray served = ask("news_list", Map.of("category_id", 2, "page", 1)).getJSONObject("data").getJSONArray("notices");
        assertEquals(served.length() + 1, list.getChildCount());   // and the footer
        for (int i = 0; i < served.length(); i++) {
            assertTrue(texts(list.getChildAt(i)).startsWith(served.getJSONObject(i).getString("title") + "\n"));
        }

        list.getChildAt(0).performClick();
        WebNewsDetailsActivity details = start(WebNewsDetailsActivity.class, next(host));
        WebView page = (WebView) ((FrameLayout) details.findViewById(R.id.fl_content)).getChildAt(0);
        JSONObject first = served.getJSONObject(0);
        assertEquals(first.getString("detail_url"), shadowOf(page).getLastLoadedUrl());
        assertEquals(server.siteUrl() + "/news/" + first.getLong("id"), first.getString("detail_url"));
        assertTrue(texts(details.getWindow().getDecorView()).contains(first.getString("title")));
    }

    @Test
    public void aServerErrorOrAnEmptyCategoryShowsTheEmptyView() throws Exception {
        server.backend().answerNext("get_categories_list", 1009, "Service unavailable", null);
        NewsFragment news = newsPage(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        View empty = news.getView().findViewById(R.id.ll_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No news at the moment\n", texts(empty));
        assertEquals(View.GONE, news.getView().findViewById(R.id.tl_news).getVisibility());

        server.backend().answerNext("news_list", 0, "News", new JSONObject(Map.of("notices", new JSONArray(), "total_pages", 0)));
        news = newsPage(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        TabLayout tabs = news.getView().findViewById(R.id.tl_news);
        waitUntil(() -> tabs.getTabCount() == 3);
        View noNews = news.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_empty);
        waitUntil(() -> noNews.getVisibility() == View.VISIBLE);
        assertEquals("No records\n", texts(noNews));
    }
}
