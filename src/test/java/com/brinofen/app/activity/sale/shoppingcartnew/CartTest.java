/*
 * Drives the newer cart screen, its edit screen and the store coupon screen against the stub shop
 * server. Each test reaches a state through real clicks, long presses and dialog taps. It then
 * checks both the shown texts and the fields of the requests the stub recorded. Some tests serve
 * edited or partial copies of the stored data from a separate stub, so the rest keep the unchanged
 * documents. The around helper climbs from a view showing a text to the nearest ancestor holding a
 * given id, and row applies it to an item's check box.
 */
package com.brinofen.app.activity.sale.shoppingcartnew;

import static com.brinofen.app.activity.profile.order.Screens.clickInDialog;
import static com.brinofen.app.activity.profile.order.Screens.follow;
import static com.brinofen.app.activity.profile.order.Screens.intent;
import static com.brinofen.app.activity.profile.order.Screens.start;
import static com.brinofen.app.activity.profile.order.Screens.tap;
import static com.brinofen.app.activity.profile.order.Screens.texts;
import static com.brinofen.app.activity.profile.order.Screens.toast;
import static com.brinofen.app.activity.profile.order.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.CommunityTestSupport;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromCartActivity;
import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.FreshEventBus;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The cart by store, editing it, claiming a store's coupons from it. */
/* A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Serves the stored shop data and records each request, so the tests can read the fields that
     * were sent.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Each test gets its own event bus rule.
     */
    @Rule
    public final FreshEventBus events = new FreshEventBus();

    /**
     * Holds the data directories built by the tests that serve partial data.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * The screen is returned only after its first cart index request has arrived and its answer
     * has settled, so callers see a loaded cart.
     */
    private NewShoppingCartActivity openCart() {
        NewShoppingCartActivity cart = start(NewShoppingCartActivity.class, intent(NewShoppingCartActivity.class));
        ShopServer.idleUntil(() -> server.last("/Apistore/Cart/cart_index") != null);
        server.settle();
        return cart;
    }

    /** The nearest view around the one showing text that holds a view with this id. */
    private static View around(android.app.Activity screen, String text, int id) {
        // Climbs parents until one holds the id. The view found is the smallest container shared
        // by the text and the wanted control.
        View view = withText(screen, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View row(android.app.Activity cart, String goodsName) {
        // The item check box marks a goods row, so row returns the view holding both the name and
        // the quantity buttons.
        return around(cart, goodsName, R.id.activity_shopping_cart_child_check);
    }

    /** Stores with their goods and totals; a long press deletes an item once confirmed. */
    @Test
    public void cartShowsStoresAndDeletesAnItem() {
        NewShoppingCartActivity cart = openCart();
        List<String> shown = texts(cart);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "小鹿家居旗舰店", "北欧陶瓷马克杯", "亚麻桌布", "海淘美妆馆", "保湿面霜", "满199减20", "¥217.00", "总价 ¥237.00")));

        // Deleting takes a long press on the row and then a confirmation in the dialog. The delete
        // request names the cloth's cart id 9002.
        row(cart, "亚麻桌布").performLongClick();
        clickInDialog("确定");
        ShopServer.idleUntil(() -> server.last("/Apistore/Cart/cart_del") != null);
        assertEquals("9002", server.last("/Apistore/Cart/cart_del").field("cart_id"));
    }

    /** Quantities stay within stock: + at the stock or on an item out of stock sends nothing. */
    @Test
    public void quantityEditsStayWithinStock() {
        NewShoppingCartActivity cart = openCart();
        // The mug holds 3 with 3 in stock, so + is refused with a toast.
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.tx_good_num_operate_add).performClick();
        assertEquals("添加数量不得超过库存！", toast());
        // The cream is refused for being out of stock or invalid.
        row(cart, "保湿面霜").findViewById(R.id.tx_good_num_operate_add).performClick();
        assertEquals("库存不足或失效商品无法修改商品数量！", toast());
        // Settles first, so any quantity change that had been sent would be recorded before the
        // null check.
        server.settle();
        assertNull(server.last("/Apistore/Cart/cart_change"));

        // The - button is allowed at the stock and sends 2 for cart 9001.
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.tx_good_num_operate_subtract).performClick();
        ShopServer.idleUntil(() -> server.last("/Apistore/Cart/cart_change") != null);
        StubShopServer.Request change = server.last("/Apistore/Cart/cart_change");
        assertEquals("9001", change.field("cart_id"));
        assertEquals("2", change.field("goods_num"));
    }

    /** A cart quantity above the stock shows as the stock; - lowers it from there instead of refusing it as over stock. */
    @Test
    public void minusWorksWhenTheCartHoldsMoreThanTheStock() throws Exception {
        // Only the first goods_num of 3, the mug's, is raised to 5. The stock stays at 3.
        String doc = new String(Files.readAllBytes(new File(ShopServer.DATA, "Apistore/Cart/cart_index.json").toPath()), StandardCharsets.UTF_8);
        // 北欧陶瓷马克杯: 5 in the cart, 3 in stock
        StubShopServer more = CommunityTestSupport.serverAnswering("/Apistore/Cart/cart_index",
                doc.replaceFirst("\"goods_num\": \"3\"", "\"goods_num\": \"5\""));
        try {
            NewShoppingCartActivity cart = start(NewShoppingCartActivity.class, intent(NewShoppingCartActivity.class));
            ShopServer.idleUntil(() -> texts(cart).contains("北欧陶瓷马克杯"));
            row(cart, "北欧陶瓷马克杯").findViewById(R.id.tx_good_num_operate_subtract).performClick();
            assertTrue(ShopServer.idleUntil(() -> !more.requests("/Apistore/Cart/cart_change").isEmpty()));
            // The row shows 3, the stock, so - sends 2. Counting from the 5 in the cart would send
            // 4.
            assertEquals("2", more.requests("/Apistore/Cart/cart_change").get(0).field("goods_num"));
        } finally {
            more.stop();
        }
    }

    /** Fewer than five left: the row tells how many remain. */
    @Test
    public void lowStockIsShown() {
        NewShoppingCartActivity cart = openCart();
        TextView stock = (TextView) row(cart, "北欧陶瓷马克杯").findViewById(R.id.activity_shopping_cart_child_good_stock);
        // The mug has 3 in stock, under five, so the stock line is visible with its count.
        assertEquals(View.VISIBLE, stock.getVisibility());
        assertEquals("仅剩3件", stock.getText().toString());
    }

    /** Checking out needs a selection; select-all picks the goods that can be bought and opens checkout. */
    @Test
    public void checkoutTakesTheSelectedGoods() {
        NewShoppingCartActivity cart = openCart();
        // With nothing selected, the payment button only shows a toast.
        cart.findViewById(R.id.activity_shopping_cart_payment).performClick();
        assertEquals("请选择要结算的商品", toast());

        cart.findViewById(R.id.activity_shopping_cart_select_all_btn).performClick();
        server.settle();
        // Select-all reloads the cart with ids 9001 and 9002 checked. The cream is left out
        // because it cannot be bought.
        assertEquals("9001, 9002", server.last("/Apistore/Cart/cart_index").field("check_cart_ids"));
        cart.findViewById(R.id.activity_shopping_cart_payment).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(FillOutOrderFromCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001, 9002", next.getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS));
    }

    /** A selected item that is deleted is no longer taken to checkout. */
    @Test
    public void deletedItemLeavesTheCheckout() {
        NewShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.activity_shopping_cart_select_all_btn).performClick();
        server.settle();
        // After select-all, the cloth is deleted through the long press and the dialog. Checkout
        // then passes only the mug's 9001.
        row(cart, "亚麻桌布").performLongClick();
        clickInDialog("确定");
        ShopServer.idleUntil(() -> server.last("/Apistore/Cart/cart_del") != null);
        server.settle();
        cart.findViewById(R.id.activity_shopping_cart_payment).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals("9001", next.getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS));
    }

    /** Deleting the last goods empties the cart: its goods and the edit button leave, the empty cart shows. */
    @Test
    public void deletingTheLastGoodsShowsTheEmptyCart() throws Exception {
        // Builds data/Apistore/Cart holding the full cart index and a delete answer whose carts
        // list is empty.
        File cartData = new File(folder.newFolder("data"), "Apistore/Cart");
        cartData.mkdirs();
        Files.copy(new File(ShopServer.DATA, "Apistore/Cart/cart_index.json").toPath(), new File(cartData, "cart_index.json").toPath());
        Files.write(new File(cartData, "cart_del.json").toPath(), ("{\"status\": 1, \"message\": \"成功\", \"attachment_path\": \"\","
                + " \"data\": {\"price\": \"¥0.00\", \"original_price\": \"0.00\", \"re_pirce\": \"0.00\", \"carts\": []}}")
                .getBytes(StandardCharsets.UTF_8));
        // The stub root is two levels above the cart directory, the data folder, so request paths
        // resolve to Apistore/Cart/... as in the shared data.
        StubShopServer bare = new StubShopServer(cartData.getParentFile().getParentFile()).start();
        try {
            ShopServer.pointAppAt(bare.baseUrl());
            NewShoppingCartActivity cart = start(NewShoppingCartActivity.class, intent(NewShoppingCartActivity.class));
            ShopServer.idleUntil(() -> texts(cart).contains("亚麻桌布"));
            row(cart, "亚麻桌布").performLongClick();
            clickInDialog("确定");
            // The empty answer to the delete must show the empty-cart text. The cloth and the edit
            // button must both be gone.
            assertTrue(ShopServer.idleUntil(() -> texts(cart).contains("购物车还是空的")));
            List<String> shown = texts(cart);
            assertTrue(shown.toString(), !shown.contains("亚麻桌布") && !shown.contains("编辑"));
        } finally {
            bare.stop();
        }
    }

    /** The edit screen opens with all goods checked, as 全选 shows; it deletes the checked goods and the cart reloads; nothing checked, nothing sent. */
    @Test
    public void editDeletesCheckedGoods() {
        NewShoppingCartActivity cart = openCart();
        tap(cart, "编辑");
        ShoppingCartEditActivity edit = follow(cart, ShoppingCartEditActivity.class);
        ShopServer.idleUntil(() -> server.last("/Apistore/Cart/cart_list") != null);
        // The edit screen loads its goods through the cart list request, so it is settled before
        // the check boxes are read.
        server.settle();
        View selectAll = edit.findViewById(R.id.activity_shopping_cart_edit_select_all_btn);
        assertTrue(selectAll.isSelected());
        for (String goods : new String[] {"北欧陶瓷马克杯", "亚麻桌布", "保湿面霜"}) {
            assertTrue(goods, row(edit, goods).findViewById(R.id.activity_shopping_cart_child_check).isSelected());
        }

        // Tapping select-all while all are checked clears every item. Delete then only shows a
        // toast and sends no batch delete.
        tap(selectAll);
        tap(edit, "删除");
        assertEquals("请选择商品~~", toast());
        assertNull(server.last("/Apistore/Cart/del_batch"));

        row(edit, "亚麻桌布").findViewById(R.id.activity_shopping_cart_child_check).performClick();
        // Counts the cart index loads before deleting, so the check after it proves a reload
        // happened.
        int loads = server.requests("/Apistore/Cart/cart_index").size();
        tap(edit, "删除");
        ShopServer.idleUntil(() -> server.last("/Apistore/Cart/del_batch") != null);
        server.settle();
        // Only the cloth was checked again, so the batch delete names just 9002.
        assertEquals("9002", server.last("/Apistore/Cart/del_batch").field("cart_id"));
        assertEquals("删除成功", toast());
        assertTrue("the cart reloads", server.requests("/Apistore/Cart/cart_index").size() > loads);
    }

    /** A store's coupons open from the cart and one is claimed. */
    @Test
    public void claimsAStoreCouponFromTheCart() {
        NewShoppingCartActivity cart = openCart();
        tap(cart, "领券");
        CartCouponActivity coupons = follow(cart, CartCouponActivity.class);
        ShopServer.idleUntil(() -> server.last("/Market/UserCoupon/viable_draw_coupon") != null);
        server.settle();
        // Opening coupons from the cart sends the store's id 201 in the coupon list request.
        assertEquals("201", server.last("/Market/UserCoupon/viable_draw_coupon").field("store_id"));
        assertTrue(texts(coupons).contains("20代金券"));

        around(coupons, "20代金券", R.id.cart_coupon_get).findViewById(R.id.cart_coupon_get).performClick();
        ShopServer.idleUntil(() -> server.last("/Market/UserCoupon/draw_coupon") != null);
        server.settle();
        // Claiming the 20 coupon sends its coupon id 71, and success is shown as a toast.
        assertEquals("71", server.last("/Market/UserCoupon/draw_coupon").field("coupon_id"));
        assertEquals("领取成功", toast());
    }

    /** A claim the server does not answer leaves the coupon unclaimed and says so. */
    @Test
    public void failedClaimShowsTheError() throws Exception {
        // The stub's data holds only the coupon list, so the claim request finds no document to
        // answer with.
        File data = folder.newFolder("data");
        File doc = new File(data, "Market/UserCoupon/viable_draw_coupon.json");
        doc.getParentFile().mkdirs();
        Files.copy(new File(ShopServer.DATA, "Market/UserCoupon/viable_draw_coupon.json").toPath(), doc.toPath());
        StubShopServer bare = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(bare.baseUrl());
            CartCouponActivity coupons = start(CartCouponActivity.class,
                    intent(CartCouponActivity.class).putExtra("cart_coupon", "201"));
            ShopServer.idleUntil(() -> !bare.requests("/viable_draw_coupon").isEmpty());
            // The main looper is idled once after the list request arrives, so its answer is
            // handled before the list is waited for.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShopServer.idleUntil(() -> texts(coupons).contains("20代金券"));
            View get = around(coupons, "20代金券", R.id.cart_coupon_get).findViewById(R.id.cart_coupon_get);
            get.performClick();
            ShopServer.idleUntil(() -> "服务器正忙，请稍后再试".equals(toast()));
            assertEquals("服务器正忙，请稍后再试", toast());
            // After the failed claim the get button stays unselected, so the coupon still shows as
            // unclaimed.
            assertTrue(!get.isSelected());
        } finally {
            bare.stop();
        }
    }

    /** Unchecking a checked store takes none of its goods to checkout, not even its unchecked sold-out one. */
    @Test
    public void anUncheckedStoreSendsNoneOfItsGoods() throws Exception {
        String doc = new String(Files.readAllBytes(new File(ShopServer.DATA, "Apistore/Cart/cart_index.json").toPath()), StandardCharsets.UTF_8);
        // 小鹿家居旗舰店 checked; 亚麻桌布 sold out and unchecked
        StubShopServer sold = CommunityTestSupport.serverAnswering("/Apistore/Cart/cart_index", doc.replaceFirst("\"is_check\": \"0\"", "\"is_check\": \"1\"")
                .replaceFirst("\"surplus_stock\": \"10\",(\\s*\"goods_status\": \"1\",\\s*\"status\": \"1\",\\s*)\"is_checked\": \"1\"", "\"surplus_stock\": \"0\",$1\"is_checked\": \"0\""));
        try {
            NewShoppingCartActivity cart = start(NewShoppingCartActivity.class, intent(NewShoppingCartActivity.class));
            ShopServer.idleUntil(() -> texts(cart).contains("亚麻桌布"));
            // Clicking the checked store's box unchecks it and sends a second cart index request.
            around(cart, "小鹿家居旗舰店", R.id.activity_shopping_cart_group_check).findViewById(R.id.activity_shopping_cart_group_check).performClick();
            assertTrue(ShopServer.idleUntil(() -> sold.requests("/Apistore/Cart/cart_index").size() == 2));
            // That second request sends an empty id list, not even the sold-out cloth's id.
            assertEquals("", sold.requests("/Apistore/Cart/cart_index").get(1).field("check_cart_ids"));
        } finally {
            sold.stop();
        }
    }
}
