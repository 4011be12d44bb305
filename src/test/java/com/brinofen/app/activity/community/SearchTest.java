/*
 * Drives the cargo search screen under Robolectric against the ShopServer rule. Each test checks
 * which result activity a given flag extra leads to and which request the search sends. Each test
 * builds a start intent with flag 1, 2 or 4, adding send_product when a product is picked. It
 * waits for the screen's data, then searchFor types a key, taps search and starts whatever
 * activity that tap launched. Assertions read the latest recorded request for a path, and the
 * result code and extras that a picking screen sets before it finishes.
 */
package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.ancestor;
import static com.brinofen.app.activity.community.CommunityTestSupport.find;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static com.brinofen.app.activity.community.CommunityTestSupport.startByIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.cargo.CargoSearchResultActivity;
import com.brinofen.app.activity.cargo.SendProductCargoSearchResultActivity;
import com.brinofen.app.activity.display.search.DisplaySearchResultActivity;
import com.brinofen.app.activity.search.DisplaySearchActivity;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.logic.display.search.DisplaySearchShareColLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search goods, search shares with goods and stores, pick a product or a share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchTest {

    /**
     * Each test gets its own server. server.last(path) gives the newest request recorded for that
     * path, or null when none came, which the blank-search test relies on.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Starts the search screen and fails the test unless the loaded screen shows 白衬衫, so every
     * caller begins only after the screen's data has arrived.
     */
    private CargoSearchActivity search(Intent in) {
        CargoSearchActivity s = start(CargoSearchActivity.class, in);
        assertTrue(showsWhenLoaded(s, "白衬衫"));
        return s;
    }

    /**
     * Types the key into the filter box, taps search and starts the activity the tap launched. It
     * returns null when the tap started nothing, which is how a refused search shows up to
     * callers.
     */
    private Activity searchFor(CargoSearchActivity s, String key) {
        ((EditText) s.findViewById(R.id.filter_edit)).setText(key);
        s.findViewById(R.id.search_tv).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        return next == null ? null : startByIntent(next);
    }

    @Test
    public void searchingGoodsShowsHotWordsHistoryAndResults() {
        // Flag 2 is the goods search: the hot words (通勤包) show before any search, the result is
        // CargoSearchResultActivity and the keyword goes to search_goods.
        CargoSearchActivity s = search(intent(CargoSearchActivity.class).putExtra("flag", 2));
        assertTrue(shows(s.getWindow().getDecorView(), "通勤包"));
        Activity result = searchFor(s, "衬衫");
        assertEquals(CargoSearchResultActivity.class, result.getClass());
        assertTrue(showsWhenLoaded(result, "纯棉白衬衫"));
        assertEquals("衬衫", server.last("/Search/Search/search_goods").field("keyword"));
    }

    @Test
    public void aBlankSearchIsRefused() {
        CargoSearchActivity s = search(intent(CargoSearchActivity.class).putExtra("flag", 2));
        // A key of only spaces counts as blank: no activity starts, a toast asks for valid content
        // and no search_goods request reaches the server.
        assertNull(searchFor(s, "   "));
        assertEquals("请输入有效内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/Search/Search/search_goods"));
    }

    @Test
    public void searchingFromHomeShowsSharesGoodsAndStores() {
        // Flag 1 searches everything, so the result screen shows shares and stores together and
        // the keyword goes to the general search path instead of search_goods.
        CargoSearchActivity s = search(intent(CargoSearchActivity.class).putExtra("flag", 1));
        Activity result = searchFor(s, "白");
        assertEquals(DisplaySearchResultActivity.class, result.getClass());
        assertTrue(showsWhenLoaded(result, "通勤包怎么选"));
        assertTrue(shows(result.getWindow().getDecorView(), "小白衣橱"));
        assertEquals("白", server.last("/Search/Search/search").field("keyword"));
    }

    @Test
    public void pickingAProductToSend() {
        // Adding send_product to flag 2 swaps in the picking result screen, which hands the chosen
        // product back instead of opening it.
        CargoSearchActivity s = search(intent(CargoSearchActivity.class).putExtra("flag", 2).putExtra("send_product", true));
        Activity result = searchFor(s, "衬衫");
        assertEquals(SendProductCargoSearchResultActivity.class, result.getClass());
        assertTrue(showsWhenLoaded(result, "纯棉白衬衫"));
        GridView grid = ancestor(find(result.getWindow().getDecorView(), "纯棉白衬衫"), GridView.class);
        // Clicking position 0 picks the first product. The screen then sets result code 521 with
        // productId 301 and finishes.
        grid.performItemClick(null, 0, 0);
        assertEquals(521, shadowOf(result).getResultCode());
        assertEquals("301", shadowOf(result).getResultIntent().getStringExtra("productId"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void pickingAShareToSend() {
        // Unlike the other tests, this one skips search(), starting the screen directly and only
        // settling the server before it types the key.
        CargoSearchActivity s = start(CargoSearchActivity.class, intent(CargoSearchActivity.class).putExtra("flag", 4));
        server.settle();
        Activity result = searchFor(s, "早餐");
        assertEquals(DisplaySearchActivity.class, result.getClass());
        assertTrue(showsWhenLoaded(result, "一周早餐"));
        // Clicking the column layout that holds the share's title picks it, setting result code
        // 523 with shareId 202.
        ancestor(find(result.getWindow().getDecorView(), "一周早餐"), DisplaySearchShareColLayout.class).performClick();
        assertEquals(523, shadowOf(result).getResultCode());
        assertEquals("202", shadowOf(result).getResultIntent().getStringExtra("shareId"));
    }
}
