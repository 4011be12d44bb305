/*
 * Drives the checkout screens under Robolectric. A screen is started with the extras its caller
 * would send, and the test idles until the stub shop has recorded the checkout request and settle
 * has run. It then taps submit and checks the request fields, the toast and the next started
 * activity. Payment goes through the static AliPayUtil.sPayService, which unpaidAgain sets back to
 * a cancelled result after every test. Tests that need other server data copy the shop's data,
 * edit one document, start their own StubShopServer and point the app at it.
 */
package com.brinofen.app.pay.alipay;

import static com.brinofen.app.activity.profile.order.Screens.follow;
import static com.brinofen.app.activity.profile.order.Screens.intent;
import static com.brinofen.app.activity.profile.order.Screens.start;
import static com.brinofen.app.activity.profile.order.Screens.tap;
import static com.brinofen.app.activity.profile.order.Screens.texts;
import static com.brinofen.app.activity.profile.order.Screens.toast;
import static com.brinofen.app.activity.profile.order.Screens.type;
import static com.brinofen.app.activity.profile.order.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.address.EditAddressActivity;
import com.brinofen.app.activity.cargo.CargoPaySucceedActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.sale.coupon.CouponOfUseActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromBuyPromptlyActivity;
import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromCartActivity;
import com.brinofen.app.activity.sale.filloutorder.GrouponCommitOrderActivity;
import com.brinofen.app.activity.sale.order.ConformOrderForGoodsActivity;
import com.brinofen.app.activity.sale.order.ConformOrderShoppingCartActivity;
import com.brinofen.app.activity.sale.shoppingcart.ShoppingCartConstants;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.FreshEventBus;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.utils.LoginService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Confirm an order (from the cart, buy now, group-buy), pick its
 * coupon, pay; the payment stand-ins leave the order unpaid unless a test says it was paid.
 */
/* A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest {

    /**
     * The shared stub shop; server.last(path) gives the latest request recorded for a path.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    @Rule
    public final FreshEventBus events = new FreshEventBus();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * sPayService is static, so a test that makes payment succeed would otherwise leave it
     * succeeding for the tests that follow.
     */
    @After
    public void unpaidAgain() {
        AliPayUtil.sPayService = new AliPayUtil.PayService() {
            @Override
            public String pay(Activity activity, String orderInfo) {
                return AliPayUtil.RESULT_CANCEL;
            }
        };
    }

    /**
     * The cart ids go as one string with a comma and a space, and the shop receives them unchanged
     * in cart_ids.
     */
    private FillOutOrderFromCartActivity confirmFromCart() {
        Intent confirm = intent(FillOutOrderFromCartActivity.class)
                .putExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS, "9001, 9002");
        FillOutOrderFromCartActivity order = start(FillOutOrderFromCartActivity.class, confirm);
        // settle is called only once the request is recorded, so the screen has handled the answer
        // by the time the caller reads it.
        ShopServer.idleUntil(() -> server.last("/Apistore/Order/mulit_checkout") != null);
        server.settle();
        return order;
    }

    /** Like confirmFromCart, for a test that points the app at a shop of its own: waits for the full ￥ 197.00. */
    private static FillOutOrderFromCartActivity confirmFromOwnShop() {
        FillOutOrderFromCartActivity order = start(FillOutOrderFromCartActivity.class, intent(FillOutOrderFromCartActivity.class)
                .putExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS, "9001, 9002"));
        // server.last only sees the rule's shop, so with a shop of its own the test waits for the
        // shown total instead.
        ShopServer.idleUntil(() -> total(order).equals("￥ 197.00"));
        return order;
    }

    private static String total(Activity order) {
        // Reads the all_price view exactly as displayed, currency sign and space included.
        return ((TextView) order.findViewById(R.id.all_price)).getText().toString();
    }

    /**
     * Waits for the submit request and then for the screen to finish, so the toast and the next
     * activity checked afterwards are already there.
     */
    private void submit(Activity order, String path) {
        tap(order, "提交订单");
        ShopServer.idleUntil(() -> server.last(path) != null);
        ShopServer.idleUntil(order::isFinishing);
    }

    /** The unpaid state: the order list opens on its unpaid tab and the checkout closes. */
    private static void assertLeftUnpaid(Activity order, String message) {
        assertEquals(message, toast());
        // Robolectric records the activities the screen started; the next one must be the order
        // list opened with TAG order_unplay.
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(ProfileOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("order_unplay", next.getStringExtra("TAG"));
        assertTrue(order.isFinishing());
    }

    /** The cart's goods are confirmed and submitted; Alipay ends cancelled, the order stays unpaid. */
    @Test
    public void cartOrderIsSubmittedAndStaysUnpaid() {
        FillOutOrderFromCartActivity order = confirmFromCart();
        // The cart ids reach mulit_checkout unchanged, and the page shows the consignee, store and
        // goods from its answer.
        assertEquals("9001, 9002", server.last("/Apistore/Order/mulit_checkout").field("cart_ids"));
        assertTrue(texts(order).containsAll(java.util.Arrays.asList("王小明", "小鹿家居旗舰店", "亚麻桌布")));
        assertEquals("￥ 197.00", total(order));

        submit(order, "/Apistore/Order/multi_order_submit");
        StubShopServer.Request sent = server.last("/Apistore/Order/multi_order_submit");
        // 801 is the address id from the checkout answer and is sent back with the order along
        // with the same cart ids; pay_id 1 goes out when no platform was chosen, while choosing
        // WeChat sends 2 in the tests below.
        assertEquals("801", sent.field("address_id"));
        assertEquals("9001, 9002", sent.field("cart_ids"));
        assertEquals("1", sent.field("pay_id"));
        assertLeftUnpaid(order, "支付已取消，订单待付款");
    }

    /** WeChat Pay on a device without WeChat leaves the order unpaid. */
    @Test
    public void weChatPayWithoutWeChatStaysUnpaid() throws Exception {
        // the shop answers the order with the pay platform it was sent
        StubShopServer shop = shopWith("Apistore/Order/multi_order_submit.json", "\"pay_id\": 1", "\"pay_id\": 2");
        try {
            FillOutOrderFromCartActivity order = confirmFromOwnShop();
            // Choosing WeChat makes the order go out with pay_id 2.
            withText(order, "微信支付").performClick();
            tap(order, "提交订单");
            // Only the screen finishing is awaited; the submit request is read from the test's own
            // shop after that.
            ShopServer.idleUntil(order::isFinishing);
            assertEquals("2", shop.requests("/Apistore/Order/multi_order_submit").get(0).field("pay_id"));
            assertLeftUnpaid(order, "未安装微信或微信版本不支持支付，订单待付款");
        } finally {
            shop.stop();
        }
    }

    /** On the older confirm screen, WeChat checked on its own is the pay platform the order is sent with. */
    @Test
    public void weChatCheckedAloneIsSentAsThePayPlatform() throws Exception {
        StubShopServer shop = oldConfirmScreenShop();
        try {
            ConformOrderShoppingCartActivity order = startOldConfirmScreen();
            // The single cart line is shown with its quantity of 2 from goods_num.
            assertTrue(texts(order).contains("X 2"));
            // neither box checked yet: WeChat is checked on its own
            withText(order, "微信支付").performClick();
            // This screen's submit is a button found by its id, not by its text.
            order.findViewById(R.id.btn_shopping_cart_goto_jiesuan).performClick();
            // The toast is passed as the failure message, so a refused submit shows the reason.
            assertTrue(toast(), ShopServer.idleUntil(() -> !shop.requests("/Apistore/Order/multi_order_submit").isEmpty()));
            assertEquals("2", shop.requests("/Apistore/Order/multi_order_submit").get(0).field("pay_id"));
        } finally {
            shop.stop();
        }
    }

    /** On the older confirm screen, a message to the store over two lines is sent as the same text. */
    @Test
    public void messageOverTwoLinesIsSentAsTyped() throws Exception {
        StubShopServer shop = oldConfirmScreenShop();
        try {
            ConformOrderShoppingCartActivity order = startOldConfirmScreen();
            // The message contains a line break and a tab, to check that both survive being packed
            // into the request.
            type(order, R.id.et_conform_order_leave_word_to_merchant_shopping_cart, "周五前发货\n\t谢谢");
            withText(order, "微信支付").performClick();
            order.findViewById(R.id.btn_shopping_cart_goto_jiesuan).performClick();
            assertTrue(toast(), ShopServer.idleUntil(() -> !shop.requests("/Apistore/Order/multi_order_submit").isEmpty()));
            // one JSON string per store, its line break and tab escaped
            assertEquals("[\"周五前发货\\n\\t谢谢\"]", shop.requests("/Apistore/Order/multi_order_submit").get(0).field("message"));
        } finally {
            shop.stop();
        }
    }

    /** Serves the settlement in the form the older confirm screen reads: one store with one goods, the default address. */
    private StubShopServer oldConfirmScreenShop() throws IOException {
        // A logged-in user with id 1001 is stored before the screen starts, matching the user_id
        // in the served address.
        LoginService.saveProUserInfo(RuntimeEnvironment.getApplication(), "13800000000", "123456", "1001");
        // folder.newFolder fails when data already exists, so a test can build only one shop with
        // this method or shopWith.
        File data = folder.newFolder("data");
        File doc = new File(data, "Apistore/Order/mulit_checkout.json");
        doc.getParentFile().mkdirs();
        // One store, 201, with one cart line, 9001: 2 × 39 = 78 goods total, no shipping fee, and
        // the default address 801.
        Files.write(doc.toPath(), ("{\"status\":\"1\",\"message\":\"\",\"now_time\":\"1700000000\",\"attachment_path\":\"${base}/Attachment/\","
                + "\"data\":{\"has_address\":\"1\",\"total\":\"78\",\"cart_ids\":[\"9001\"],\"default_conginsee\":{\"address\":\"建国路88号\","
                + "\"address_id\":\"801\",\"area_name\":\"北京市 朝阳区 \",\"city\":\"110100\",\"consignee\":\"王小明\",\"default_address\":\"1\","
                + "\"district\":\"110105\",\"id_card\":\"\",\"mobile\":\"13812345678\",\"province\":\"110000\",\"real_name\":\"\",\"user_id\":\"1001\"},"
                + "\"goods_store\":[{\"shipping_fee\":0,\"total\":78,\"coupon\":[],\"carts\":[{\"cart_id\":\"9001\",\"source_id\":\"0\",\"bar_code\":\"6901\",\"code\":\"\",\"weight\":\"0.5\",\"market_price\":45,\"status\":\"1\",\"goods_id\":\"501\",\"goods_name\":\"棉麻抱枕\",\"photo\":\"goods/501.png\",\"price\":39,\"goods_num\":2,\"is_bonded\":\"0\"}],\"store\":{\"bonded_free\":199,"
                + "\"logo\":\"store/201.png\",\"normal_free\":99,\"store_id\":\"201\",\"store_name\":\"小鹿家居旗舰店\",\"wangwang\":\"\"}}]}}")
                .getBytes(StandardCharsets.UTF_8));
        StubShopServer shop = new StubShopServer(data).start();
        // The app's requests now go to this shop's base URL instead of the rule's.
        ShopServer.pointAppAt(shop.baseUrl());
        return shop;
    }

    private static ConformOrderShoppingCartActivity startOldConfirmScreen() {
        ConformOrderShoppingCartActivity order = start(ConformOrderShoppingCartActivity.class, intent(ConformOrderShoppingCartActivity.class)
                .putExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS, "9001"));
        // The screen counts as ready once the store name from the served document is shown.
        ShopServer.idleUntil(() -> texts(order).contains("小鹿家居旗舰店"));
        return order;
    }

    /** A group-buy without an address: one more goods raises the goods total, and the total with shipping stays. */
    @Test
    public void groupBuyWithoutAddressAddsToTheGoodsTotal() throws Exception {
        LoginService.saveProUserInfo(RuntimeEnvironment.getApplication(), "13800000000", "123456", "1001");
        // Removing the address id line from the bargain checkout answer leaves the group-buy
        // without an address.
        StubShopServer shop = shopWith("Apistore/Order/bargain_checkout.json", "\"address_id\": \"802\",", "");
        try {
            ConformOrderForGoodsActivity order = start(ConformOrderForGoodsActivity.class, intent(ConformOrderForGoodsActivity.class)
                    .putExtra("fromTuan", true).putExtra("bargainId", "61").putExtra("groupId", "7"));
            TextView goodsTotal = (TextView) order.findViewById(R.id.tx_total_good_price);
            // The goods total starts at 307.0; one more goods raises it by 129.0 to 436.0, and the
            // total with shipping is asserted to stay at 307.0.
            assertTrue(ShopServer.idleUntil(() -> goodsTotal.getText().toString().equals("总价: ¥ 307.0")));
            android.widget.ListView list = (android.widget.ListView) order.findViewById(R.id.lv_conform_order_goods);
            // The plus button in the first row of the goods list.
            list.getChildAt(0).findViewById(R.id.image_conform_order_goods_count_add).performClick();
            assertEquals("总价: ¥ 436.0", goodsTotal.getText().toString());
            assertEquals("总价(含运费): ¥307.0", ((TextView) order.findViewById(R.id.tx_shopping_cart_total_price)).getText().toString());
        } finally {
            shop.stop();
        }
    }

    /** Serves a copy of the shop's data in which one document has from replaced by to, and points the app at it. */
    private StubShopServer shopWith(String doc, String from, String to) throws IOException {
        // Also uses folder.newFolder("data"), so it cannot be combined with oldConfirmScreenShop
        // in one test.
        File data = folder.newFolder("data");
        copy(ShopServer.DATA.toPath(), data.toPath());
        Path answer = data.toPath().resolve(doc);
        // A plain text replace on the file read as UTF-8; if from does not occur, the document is
        // served unchanged, so from must match the file's exact spacing.
        Files.write(answer, new String(Files.readAllBytes(answer), StandardCharsets.UTF_8)
                .replace(from, to).getBytes(StandardCharsets.UTF_8));
        StubShopServer shop = new StubShopServer(data).start();
        ShopServer.pointAppAt(shop.baseUrl());
        return shop;
    }

    private static void copy(Path from, Path to) throws IOException {
        // Files.walk visits a directory before its entries, so each folder is created before files
        // are copied into it; the source root maps to the target root, which already exists.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string so that the two paths need not share a
                // file system.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
    }

    /** A paid order shows the payment result with recommended goods. */
    @Test
    public void paidOrderShowsThePaymentResult() {
        AliPayUtil.sPayService = new AliPayUtil.PayService() {
            @Override
            public String pay(Activity activity, String orderInfo) {
                // Success is returned only when the order info carries out_trade_no "SN20240001",
                // so payment must be asked for the order number the shop returned.
                return orderInfo.contains("out_trade_no=\"SN20240001\"") ? AliPayUtil.RESULT_SUCCESS : AliPayUtil.RESULT_CANCEL;
            }
        };
        FillOutOrderFromCartActivity order = confirmFromCart();
        submit(order, "/Apistore/Order/multi_order_submit");
        assertEquals("支付成功", toast());
        // follow opens the screen that the checkout started; its recommended goods come from
        // afterpay_product.
        CargoPaySucceedActivity result = follow(order, CargoPaySucceedActivity.class);
        ShopServer.idleUntil(() -> server.last("/App/index/afterpay_product") != null);
        server.settle();
        assertTrue(texts(result).contains("棉麻抱枕"));
    }

    /** The order's coupon is picked and taken off the total, and sent with the order. */
    @Test
    public void pickedCouponLowersTheTotal() {
        FillOutOrderFromCartActivity order = confirmFromCart();
        // The coupon entry is tapped by its label, which reads 1张优惠券 before any coupon is picked.
        tap(order, "1张优惠券");
        CouponOfUseActivity pick = follow(order, CouponOfUseActivity.class);
        android.widget.ListView list = (android.widget.ListView) pick.findViewById(R.id.lv_coupon_of_use);
        // Item positions count the list's headers, so the first coupon sits at the header count.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, first);
        assertTrue(pick.isFinishing());
        // The 20 coupon comes off the total: 197 − 20 = 177.
        assertEquals("￥ 177.00", total(order));
        assertTrue(texts(order).contains("已抵用￥：20.0"));

        submit(order, "/Apistore/Order/multi_order_submit");
        // The picked coupon's id is sent as a JSON array in uc_ids.
        assertEquals("[\"3301\"]", server.last("/Apistore/Order/multi_order_submit").field("uc_ids"));
    }

    /** A coupon picked again is taken off the full total, not off the total it already lowered. */
    @Test
    public void couponPickedAgainKeepsTheTotal() throws Exception {
        // The coupon is made worth 180, so one pick gives 197 − 180 = 17.
        StubShopServer shop = shopWith("Apistore/Order/mulit_checkout.json", "\"worth_amount\": \"20\"", "\"worth_amount\": \"180\"");
        try {
            FillOutOrderFromCartActivity order = confirmFromOwnShop();
            // The second round taps the entry by the label it shows after the first pick, and
            // picking again must still give 17, not 17 − 180.
            for (String coupon : new String[] {"1张优惠券", "已抵用￥：180.0"}) {
                tap(order, coupon);
                CouponOfUseActivity pick = follow(order, CouponOfUseActivity.class);
                android.widget.ListView list = (android.widget.ListView) pick.findViewById(R.id.lv_coupon_of_use);
                int first = list.getHeaderViewsCount();
                list.performItemClick(null, first, first);
                // The label is the assertion message, so a failure names the round it happened in.
                assertEquals(coupon, "￥ 17.00", total(order));
            }
        } finally {
            shop.stop();
        }
    }

    /** Buy one goods now: its order is confirmed and submitted with the chosen quantity. */
    @Test
    public void buyNowSubmitsTheGoods() {
        Intent buy = intent(FillOutOrderFromBuyPromptlyActivity.class)
                .putExtra("goodId", "501").putExtra("productId", "77").putExtra("goodsNum", "1");
        FillOutOrderFromBuyPromptlyActivity order = start(FillOutOrderFromBuyPromptlyActivity.class, buy);
        ShopServer.idleUntil(() -> server.last("/Apistore/Order/shortcut_checkout") != null);
        server.settle();
        // shortcut_checkout receives the goods id, and the total is one goods at 39.
        assertEquals("501", server.last("/Apistore/Order/shortcut_checkout").field("goods_id"));
        assertEquals("￥ 39.00", total(order));

        submit(order, "/Apistore/Order/short_submit");
        StubShopServer.Request sent = server.last("/Apistore/Order/short_submit");
        // short_submit carries the product, the quantity and the default address 801.
        assertEquals("77", sent.field("product_id"));
        assertEquals("1", sent.field("goods_num"));
        assertEquals("801", sent.field("address_id"));
    }

    /** A quantity typed with more digits than an int holds is refused as over the stock, and the count stays. */
    @Test
    public void buyNowRefusesAQuantityTooLongForAnInt() {
        FillOutOrderFromBuyPromptlyActivity order = start(FillOutOrderFromBuyPromptlyActivity.class, intent(FillOutOrderFromBuyPromptlyActivity.class)
                .putExtra("goodId", "501").putExtra("productId", "77").putExtra("goodsNum", "1"));
        ShopServer.idleUntil(() -> total(order).equals("￥ 39.00"));
        TextView quantity = (TextView) order.findViewById(R.id.fillout_show_num);
        // Eleven digits exceed Integer.MAX_VALUE (2147483647, ten digits), so the text cannot be
        // read as an int.
        quantity.setText("99999999999");
        assertTrue(toast(), toast().startsWith("商品最大库存为："));
        // The field goes back to the last valid quantity.
        assertEquals("1", quantity.getText().toString());
    }

    /** A quantity of zero typed for buy now becomes 1, in the field and in the order asked for again. */
    @Test
    public void buyNowTakesZeroAsOne() throws Exception {
        // The edited answer reports a quantity of 2, matching the goodsNum extra.
        StubShopServer shop = shopWith("Apistore/Order/shortcut_checkout.json", "\"goods_num\": 1,", "\"goods_num\": 2,");
        try {
            FillOutOrderFromBuyPromptlyActivity order = start(FillOutOrderFromBuyPromptlyActivity.class, intent(FillOutOrderFromBuyPromptlyActivity.class)
                    .putExtra("goodId", "501").putExtra("productId", "77").putExtra("goodsNum", "2"));
            assertTrue(ShopServer.idleUntil(() -> total(order).equals("￥ 39.00")));
            TextView quantity = (TextView) order.findViewById(R.id.fillout_show_num);
            assertEquals("2", quantity.getText().toString());
            // Zero is replaced by 1 in the field, and a new shortcut_checkout request is sent with
            // goods_num 1.
            quantity.setText("0");
            assertEquals("1", quantity.getText().toString());
            assertTrue(ShopServer.idleUntil(() -> shop.requests("/Apistore/Order/shortcut_checkout").size() > 1));
            assertEquals("1", shop.requests("/Apistore/Order/shortcut_checkout").get(1).field("goods_num"));
        } finally {
            shop.stop();
        }
    }

    /** A group-buy without any address: tapping the address header opens the page to add one. */
    @Test
    public void groupBuyWithoutAddressOpensTheNewAddressPage() throws Exception {
        // The edited answer has has_address 0 and renames default_conginsee, so no default address
        // is read.
        StubShopServer shop = shopWith("Apistore/Order/fight_checkout.json", "\"has_address\": 1,\n  \"default_conginsee\"",
                "\"has_address\": 0,\n  \"no_conginsee\"");
        try {
            GrouponCommitOrderActivity order = start(GrouponCommitOrderActivity.class, intent(GrouponCommitOrderActivity.class)
                    .putExtra("goodId", "501").putExtra("productId", "77").putExtra("goodsNum", "1").putExtra("circleId", "55"));
            ShopServer.idleUntil(() -> total(order).equals("￥ 39.00"));
            order.findViewById(R.id.to_address_layout).performClick();
            Intent next = shadowOf(order).getNextStartedActivity();
            assertEquals(EditAddressActivity.class.getName(), next.getComponent().getClassName());
            // The new-address page is opened with toEditAddressEvent 0; -1 is only the default
            // used when the extra is missing.
            assertEquals(0, next.getIntExtra("toEditAddressEvent", -1));
        } finally {
            shop.stop();
        }
    }

    /** Joining a group-buy submits the order for that group; unpaid, the order page closes. */
    @Test
    public void groupBuyOrderIsSubmittedForItsGroup() {
        Intent join = intent(GrouponCommitOrderActivity.class).putExtra("goodId", "501")
                .putExtra("productId", "77").putExtra("goodsNum", "1").putExtra("circleId", "55");
        GrouponCommitOrderActivity order = start(GrouponCommitOrderActivity.class, join);
        ShopServer.idleUntil(() -> server.last("/Apistore/Order/fight_checkout") != null);
        server.settle();
        // circleId travels as circle_id in both the checkout and the submit request.
        assertEquals("55", server.last("/Apistore/Order/fight_checkout").field("circle_id"));
        assertEquals("￥ 39.00", total(order));

        submit(order, "/Apistore/Order/fight_order_submit");
        assertEquals("55", server.last("/Apistore/Order/fight_order_submit").field("circle_id"));
        assertLeftUnpaid(order, "支付已取消，订单待付款");
    }
}
