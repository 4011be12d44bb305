/*
 * Opens the category, flash-sale, special and quick-buy screens against the stub server and checks
 * the requests they make, the goods they list and the quick-buy totals. Two tests swap in
 * single-path servers from CommunityTestSupport and stop them in finally. One of these edits the
 * stub's own quick-buy document so that a store holds a bonded item. Another points the app at a
 * local address to get a failed request and checks what the screen shows.
 */
package com.brinofen.app.activity.cargo;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brinofen.app.R;
import com.brinofen.app.activity.buy.CategoryActivity;
import com.brinofen.app.activity.community.CommunityTestSupport;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;



/** Categories and brands, flash sales, specials and quick-buy lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SalesAndCategoriesTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Test
    public void categoriesAndBrands() {
        CategoryActivity categories = start(CategoryActivity.class, intent(CategoryActivity.class));
        server.settle();
        assertNotNull(server.last("/Shop/Category/getlist"));
        shows(texts(categories), "湿巾", "牙刷");
    }

    @Test
    public void flashSaleShowsItsGoods() {
        // The sale id comes back as the id field of the detail request.
        CargoSaleActivity sale = start(CargoSaleActivity.class, intent(CargoSaleActivity.class)
                .putExtra("cargo_specail_id", "501").putExtra("cargo_specail_name", "春季母婴特卖").putExtra("CARGO_is_going_on", true));
        server.settle();
        assertEquals("501", server.last("/Shop/Groupon/detail").field("id"));
        shows(texts(sale), "宝宝爽身粉", "儿童牙刷套装");
    }

    @Test
    public void specialShowsItsGoods() {
        CargoSpecialActivity special = start(CargoSpecialActivity.class, intent(CargoSpecialActivity.class).putExtra("cargo_specail_id", "601"));
        server.settle();
        shows(texts(special), "宝宝爽身粉");
    }

    @Test
    public void quickBuyListOfASpecial() {
        logIn();
        CargoQuickBuyActivity quick = start(CargoQuickBuyActivity.class, intent(CargoQuickBuyActivity.class).putExtra("cargo_specail_id", "501"));
        server.settle();
        assertNotNull(server.last("/App/NewGroupon/one_click_buy"));
        shows(texts(quick), "贝贝优选店", "宝宝爽身粉", "￥12.9");
        // Selecting all gives 125.80. After unselecting all and selecting one store's group, the
        // total is 93.00, so the rest of the full selection added 32.80.
        tap(quick, "全选");
        assertTrue(quick.findViewById(R.id.activity_cargo_quike_buy_check).isSelected());
        shows(texts(quick), "合计：￥125.80");
        tap(quick, "全选");
        // The group checkbox is found through the parent of the store-name text, so it is that
        // store's own checkbox.
        tap(((android.view.View) withText(quick, "暖暖母婴馆").getParent()).findViewById(R.id.activity_cargo_quike_buy_group_check));
        shows(texts(quick), "合计：￥93.00");
    }

    /** A store whose selected goods hold a bonded item before a normal one still counts as bonded: with a second store selected, settling stops with the notice. */
    @Test
    public void quickBuyKeepsAStoreWithBondedGoodsApart() throws Exception {
        logIn();
        // Reads the default quick-buy document from the stub's data folder.
        String doc = new String(Files.readAllBytes(new File(ShopServer.DATA, "App/NewGroupon/one_click_buy.json").toPath()), StandardCharsets.UTF_8);
        // 贝贝优选店: 宝宝爽身粉 bonded, then 儿童牙刷套装 normal
        StubShopServer bonded = CommunityTestSupport.serverAnswering("/App/NewGroupon/one_click_buy",
                doc.replaceFirst("\"is_bonded\": 0", "\"is_bonded\": 2"));
        try {
            CargoQuickBuyActivity quick = start(CargoQuickBuyActivity.class, intent(CargoQuickBuyActivity.class).putExtra("cargo_specail_id", "501"));
            ShopServer.idleUntil(() -> texts(quick).contains("贝贝优选店"));
            tap(quick, "全选");
            // With both stores selected, settling is refused: no activity is started and a dialog
            // shows the notice.
            tap(quick, "去结算");
            assertNull(shadowOf(quick).getNextStartedActivity());
            assertNotNull(ShadowDialog.getLatestDialog());
            shows(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "保税商品需与普通商品分开结算");
        } finally {
            bonded.stop();
        }
    }

    @Test
    public void quickBuyReportsAFailedRequest() {
        logIn();
        // Points the app at a local port, so the request fails.
        ShopServer.pointAppAt("http://127.0.0.1:9");
        CargoQuickBuyActivity quick = start(CargoQuickBuyActivity.class, intent(CargoQuickBuyActivity.class).putExtra("cargo_specail_id", "501"));
        assertTrue(ShopServer.idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        // The message argument prints the texts shown if the store name appears anyway.
        assertTrue(texts(quick).toString(), !texts(quick).contains("贝贝优选店"));
    }

    @Test
    public void anEndedFlashSaleShowsTheServersMessage() throws Exception {
        // Status 0 with a message: the screen shows the message as a toast.
        StubShopServer ended = CommunityTestSupport.serverAnswering("/Shop/Groupon/detail", "{\"status\":0,\"message\":\"专场已结束\"}");
        try {
            start(CargoSaleActivity.class, intent(CargoSaleActivity.class)
                    .putExtra("cargo_specail_id", "502").putExtra("cargo_specail_name", "春季母婴特卖").putExtra("CARGO_is_going_on", true));
            // showedToast checks every toast shown, not only the latest.
            assertTrue(ShopServer.idleUntil(() -> ShadowToast.showedToast("专场已结束")));
        } finally {
            ended.stop();
        }
    }
}
