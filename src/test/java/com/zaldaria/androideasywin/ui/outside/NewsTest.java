/*
 * Checks the news screens with real draw passes switched on for each test, so a tapped tab moves
 * the pager as on a device. newsPage starts NewsActivity and returns its NewsFragment. category
 * selects a tab and returns that visible page's list once it has rows and the pager has settled.
 * The first test matches the Promotions list to the server's category 2 news and follows the first
 * row to a web page loading its address. The second forces a categories error and then an empty
 * news list, checking the empty view each time.
 */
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
import com.zaldaria.androideasywin.ui.activity.NewsActivity;
import com.zaldaria.androideasywin.ui.activity.WebNewsDetailsActivity;
import com.zaldaria.androideasywin.ui.main.NewsFragment;
import com.zaldaria.androideasywin.ui.news.NewsListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.util.Map;

/** D4 news by category, on NewsActivity (no route in the app: the system starts it). Drawn as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest extends OutsideTest {

    /** The screen draws its frames, which move the pager to the page of a tapped tab, as on a device. */
    @Before
    public void drawAsADevice() {
        ShadowView.setUseRealDrawTraversals(true);
    }

    @After
    public void drawAsBefore() {
        // The setting is static, so it is turned back off after each test rather than carried into
        // later ones.
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** The news screen started as the system starts it, and its news page. */
    private NewsFragment newsPage() {
        // fl_content holds the news fragment; the cast fails if anything else is there.
        return (NewsFragment) start(NewsActivity.class, null).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The shown list of the category at this tab position, once its rows are laid out in the window. */
    private RecyclerView category(NewsFragment news, int position) {
        ((TabLayout) news.getView().findViewById(R.id.tl_news)).getTabAt(position).select();
        // The pager keeps several pages as child fragments, and only the selected tab's page has
        // its user-visible hint set.
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            if (page instanceof NewsListFragment && page.getUserVisibleHint()) {
                RecyclerView list = page.getView().findViewById(R.id.rv_news);
                // Rows arrive from the server asynchronously, so the list is empty until this wait
                // ends.
                waitUntil(() -> list.getChildCount() > 0);
                advance(500);   // the pager scrolls to it
                return list;
            }
        }
        // Reached when no list page is marked visible after the tab is selected.
        throw new AssertionError("no page shown");
    }

    @Test
    public void aCategoryListsTheServersNewsAndOpensOne() throws Exception {
        NewsFragment news = newsPage();
        AppCompatActivity host = (AppCompatActivity) news.getActivity();
        TabLayout tabs = news.getView().findViewById(R.id.tl_news);
        // Tabs come from the server's categories, so the wait ends once all three are added.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("Promotions", tabs.getTabAt(1).getText().toString());

        RecyclerView list = category(news, 1);
        // Tab 1, Promotions, is category 2 on the server, and its page 1 is compared row by row.
        JSONArray served = ask("news_list", Map.of("category_id", 2, "page", 1)).getJSONObject("data").getJSONArray("notices");
        assertEquals(served.length() + 1, list.getAdapter().getItemCount());   // and the footer
        for (int i = 0; i < served.length(); i++) {
            // Each row's texts begin with its title line, in the server's order.
            assertTrue(texts(list.getChildAt(i)).startsWith(served.getJSONObject(i).getString("title") + "\n"));
        }

        // The first row must be reachable on screen before it is tapped.
        assertReachable(list.getChildAt(0));
        list.getChildAt(0).performClick();
        WebNewsDetailsActivity details = start(WebNewsDetailsActivity.class, next(host));
        // The details screen holds its WebView as the first child of fl_content.
        WebView page = (WebView) ((FrameLayout) details.findViewById(R.id.fl_content)).getChildAt(0);
        JSONObject first = served.getJSONObject(0);
        assertEquals(first.getString("detail_url"), shadowOf(page).getLastLoadedUrl());
        // A news item's detail address is the site address plus /news/ and its id.
        assertEquals(server.siteUrl() + "/news/" + first.getLong("id"), first.getString("detail_url"));
        assertTrue(texts(details.getWindow().getDecorView()).contains(first.getString("title")));
    }

    @Test
    public void aServerErrorOrAnEmptyCategoryShowsTheEmptyView() throws Exception {
        // Categories fail once with 1009, so the first screen shows its empty view and keeps the
        // tabs gone.
        server.backend().answerNext("get_categories_list", 1009, "Service unavailable", null);
        NewsFragment news = newsPage();
        View empty = news.getView().findViewById(R.id.ll_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No news at the moment\n", texts(empty));
        assertEquals(View.GONE, news.getView().findViewById(R.id.tl_news).getVisibility());

        // This time categories load, but the next news list answers with no notices and zero
        // pages.
        server.backend().answerNext("news_list", 0, "News", new JSONObject(Map.of("notices", new JSONArray(), "total_pages", 0)));
        news = newsPage();
        TabLayout tabs = news.getView().findViewById(R.id.tl_news);
        waitUntil(() -> tabs.getTabCount() == 3);
        // The first child page's own empty view is the one expected to show "No records".
        View noNews = news.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_empty);
        waitUntil(() -> noNews.getVisibility() == View.VISIBLE);
        assertEquals("No records\n", texts(noNews));
    }
}
