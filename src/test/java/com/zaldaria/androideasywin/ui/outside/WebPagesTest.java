/*
 * Checks the screens that show web content or fixed app text: the game rules list and its detail
 * page, the social page and About. loaded takes the WebView out of the fl_content frame and asks
 * Robolectric's shadow for the last URL passed to it. Each web check therefore compares the
 * address a page requested, not what it rendered. The rules test opens Home and waits for its game
 * menu before opening the rules list, and it expects that list to show those games.
 */
package com.zaldaria.androideasywin.ui.outside;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.AboutActivity;
import com.zaldaria.androideasywin.ui.activity.IntroductionListActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.WebContactActivity;
import com.zaldaria.androideasywin.ui.activity.WebIntroductionDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** X4 game rules, X6 the social page, S7 About. */
public class WebPagesTest extends OutsideTest {

    /**
     * The page must have placed its WebView as the first child of fl_content; any other child
     * makes the cast throw, and a WebView that has loaded nothing yields null.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) ((FrameLayout) page.findViewById(R.id.fl_content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void theRulesListHoldsTheHomeGamesAndLoadsTheRulesOfTheOneTapped() {
        // the Home tab keeps the games the server lists (the free trial has no rules)
        MainActivity main = start(MainActivity.class, null);
        GridView menu = main.findViewById(R.id.gv_menu);
        // Opening the rules list only after Home's menu is filled means the list is built from
        // games that have already arrived.
        waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);

        IntroductionListActivity rules = start(IntroductionListActivity.class, null);
        GridView games = rules.findViewById(R.id.gv_list);
        // A GridView that is not attached has no size and binds no children. Measuring it at 1080
        // px wide with up to 5000 px of height and laying it out makes every item a child that
        // texts can read.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        games.layout(0, 0, 1080, games.getMeasuredHeight());
        assertEquals("Mega 6/37\nLotto 5/90\nScratch Cards\nFootball Jackpot\nSports\nSlots\nRoulette\nSic Bo\nJacks or Better\nDeuces Wild\n",
                texts(games));
        // Child 1 is the second game in the list above. Its intent carries 6 in "from", and the
        // detail page is expected to load /rules/game/6 from it.
        games.getChildAt(1).findViewById(R.id.container).performClick();
        Intent intent = next(rules);
        assertEquals(6, intent.getIntExtra("from", 0));
        assertEquals(server.siteUrl() + "/rules/game/6", loaded(start(WebIntroductionDetailsActivity.class, intent)));
    }

    @Test
    public void theSocialPageLoadsTheFacebookOrTwitterPage() {
        // Both pages take a "from" selector and a "path". With 1 the path is appended to the
        // Facebook base. With 2 the handle's leading @ does not appear in the Twitter address.
        Intent facebook = new Intent(RuntimeEnvironment.getApplication(), WebContactActivity.class).putExtra("from", 1).putExtra("path", "/easywin");
        assertEquals("https://www.facebook.com/easywin", loaded(start(WebContactActivity.class, facebook)));
        Intent twitter = new Intent(RuntimeEnvironment.getApplication(), WebContactActivity.class).putExtra("from", 2).putExtra("path", "@easywin");
        assertEquals("https://twitter.com/easywin", loaded(start(WebContactActivity.class, twitter)));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("About", ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }
}
