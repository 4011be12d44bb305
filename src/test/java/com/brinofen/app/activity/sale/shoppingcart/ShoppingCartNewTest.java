/*
 * Drives both cart screens against the stub shop server after logging in. It checks the starting
 * selection and totals, one more of an item, and deleting an item after the dialog is confirmed.
 * It also covers two deletions confirmed before any answer, rapid taps on +, a store left checked
 * after one of its items is deleted, and checkout blocked by an out-of-date item. The row and
 * storeBox helpers climb from the view showing a name to the nearest ancestor holding the wanted
 * button. So they find a row by what it shows, not by its list position.
 */
package com.brinofen.app.activity.sale.shoppingcart;

import static com.brinofen.app.activity.profile.order.Screens.clickInDialog;
import static com.brinofen.app.activity.profile.order.Screens.intent;
import static com.brinofen.app.activity.profile.order.Screens.logIn;
import static com.brinofen.app.activity.profile.order.Screens.start;
import static com.brinofen.app.activity.profile.order.Screens.texts;
import static com.brinofen.app.activity.profile.order.Screens.toast;
import static com.brinofen.app.activity.profile.order.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.order.ConformOrderShoppingCartActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The older cart screen: the cart by store, one more of an item, deleting an item once confirmed. */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartNewTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Climbs parents from the view showing the goods name until one holds a delete button, and
     * takes that ancestor as the item's row.
     */
    private static View row(Activity cart, String goodsName) {
        View view = withText(cart, goodsName);
        while (view.findViewById(R.id.btn_shopping_cart_good_delete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Either cart screen opens with nothing checked; checking one item counts it and its price. */
    @Test
    public void bothCartsCountACheckedItemFromZero() {
        // Both carts load only for a logged-in user, so the session is set up before either screen
        // starts.
        logIn();
        checkTheMug(start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class)));
        checkTheMug(start(ShoppingCartActivity.class, intent(ShoppingCartActivity.class)));
    }

    private static void checkTheMug(Activity cart) {
        ShopServer.idleUntil(() -> texts(cart).contains("北欧陶瓷马克杯"));
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.cb_shopping_cart_child_select).performClick();
        // Nothing is checked at start, so one checked mug gives count 1. Its 78.00 is two mugs at
        // 39.00, the same quantity the + tests raise to 3. The shown texts are the failure
        // message.
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList("合计：￥78.00", "结算(1)")));
    }

    /** The check box of the store shown as storeName. */
    private static View storeBox(ShoppingCartNewActivity cart, String storeName) {
        View view = withText(cart, storeName);
        // Same climb as row, but it stops at the store's group check box and returns that box
        // rather than the row.
        while (view.findViewById(R.id.cb_shopping_cart_group_select) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.cb_shopping_cart_group_select);
    }

    /** A whole store checked with an out-of-date item blocks the checkout; unchecked again, it no longer does. */
    @Test
    public void aStoreWithAnOutOfDateItemBlocksTheCheckoutWhileChecked() throws Exception {
        logIn();
        // The cart list is copied from the shared data into a fresh directory and edited there, so
        // the other tests keep the unchanged document.
        String doc = "Apistore/Cart/cart_list.json";
        File data = Files.createTempDirectory("cart-out-of-date").toFile();
        File file = new File(data, doc);
        file.getParentFile().mkdirs();
        String json = new String(Files.readAllBytes(new File(ShopServer.DATA, doc).toPath()), StandardCharsets.UTF_8);
        // the face cream, the only item of its store, is out of date
        Files.write(file.toPath(), json.replace("\"status\": 1,\n     \"surplus_stock\": 5", "\"status\": 0,\n     \"surplus_stock\": 5")
                .getBytes(StandardCharsets.UTF_8));
        // A second stub serves the edited directory, and the app is pointed at it. The finally
        // block stops it even when an assertion fails.
        StubShopServer other = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(other.baseUrl());
            ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
            ShopServer.idleUntil(() -> texts(cart).contains("保湿面霜"));
            storeBox(cart, "海淘美妆馆").performClick();
            cart.findViewById(R.id.btn_footer_shopping_set_account).performClick();
            // With the cream's store checked, checkout shows the out-of-date reminder and starts
            // no screen.
            assertEquals(cart.getString(R.string.has_out_of_date_good_remind), toast());
            assertNull(shadowOf(cart).getNextStartedActivity());

            // Unchecking the cream's store and checking the other store passes both of that
            // store's cart ids, joined with a comma and a space.
            storeBox(cart, "海淘美妆馆").performClick();
            storeBox(cart, "小鹿家居旗舰店").performClick();
            cart.findViewById(R.id.btn_footer_shopping_set_account).performClick();
            Intent next = shadowOf(cart).getNextStartedActivity();
            assertEquals(ConformOrderShoppingCartActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("9001, 9002", next.getStringExtra(ShoppingCartConstants.KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS));
        } finally {
            other.stop();
        }
    }

    @Test
    public void showsTheCartChangesAQuantityAndDeletesAnItem() {
        logIn();
        ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
        ShopServer.idleUntil(() -> texts(cart).contains("亚麻桌布"));
        // The list request carries user id 1001. All five names show, and the count starts at
        // zero.
        assertEquals("1001", server.last("/Apistore/Cart/cart_list").field("user_id"));
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList(
                "小鹿家居旗舰店", "北欧陶瓷马克杯", "亚麻桌布", "海淘美妆馆", "保湿面霜", "结算(0)")));

        // One more mug raises its quantity from 2 to 3. The test waits until the row itself shows
        // 3 before reading the update request.
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.tx_good_num_operate_add).performClick();
        ShopServer.idleUntil(() -> texts(row(cart, "北欧陶瓷马克杯")).contains("3"));
        StubShopServer.Request change = server.last("/Apistore/Cart/update_cart");
        assertEquals("9001", change.field("cart_id"));
        assertEquals("3", change.field("goods_num"));

        row(cart, "亚麻桌布").findViewById(R.id.btn_shopping_cart_good_delete).performClick();
        // The item leaves only after the dialog is confirmed. Then the single-delete request names
        // the cloth's cart id 9002.
        clickInDialog("删除");
        ShopServer.idleUntil(() -> !texts(cart).contains("亚麻桌布"));
        assertEquals("9002", server.last("/Apistore/Cart/del_single").field("cart_id"));
        assertFalse(texts(cart).contains("亚麻桌布"));
        assertTrue(texts(cart).contains("北欧陶瓷马克杯"));
    }

    /** Two deletions confirmed before the first is answered each take out their own item. */
    @Test
    public void twoDeletionsConfirmedBeforeAnyAnswerRemoveTheirOwnItems() throws InterruptedException {
        logIn();
        ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
        ShopServer.idleUntil(() -> texts(cart).contains("亚麻桌布"));
        View mug = row(cart, "北欧陶瓷马克杯").findViewById(R.id.btn_shopping_cart_good_delete);
        View cloth = row(cart, "亚麻桌布").findViewById(R.id.btn_shopping_cart_good_delete);
        // the main looper is not idled, so the mug's answer waits there until the cloth is confirmed too
        mug.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();
        // Polls up to 500 times 10 ms for the mug's delete request to reach the stub before the
        // second deletion starts.
        for (int i = 0; i < 500 && server.requests("/Apistore/Cart/del_single").isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Gives the mug's answer time to come back and queue on the main looper, which is not
        // idled, before the cloth is confirmed.
        Thread.sleep(300);
        cloth.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();
        // Both requests must arrive and both items must leave, so each answer removed its own item
        // and not the other. The cream's store stays.
        assertTrue(ShopServer.idleUntil(() -> server.requests("/Apistore/Cart/del_single").size() == 2
                && !texts(cart).contains("亚麻桌布") && !texts(cart).contains("北欧陶瓷马克杯")));
        assertTrue(texts(cart).contains("保湿面霜"));
    }

    /** A checked item deleted from its store leaves the store checked once its remaining item is checked. */
    @Test
    public void aStoreIsCheckedWholeAgainAfterACheckedItemIsDeleted() {
        logIn();
        ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
        ShopServer.idleUntil(() -> texts(cart).contains("亚麻桌布"));
        // The cloth is checked and then deleted, which leaves the mug as the only item in its
        // store.
        row(cart, "亚麻桌布").findViewById(R.id.cb_shopping_cart_child_select).performClick();
        row(cart, "亚麻桌布").findViewById(R.id.btn_shopping_cart_good_delete).performClick();
        clickInDialog("删除");
        ShopServer.idleUntil(() -> !texts(cart).contains("亚麻桌布"));
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.cb_shopping_cart_child_select).performClick();
        // Checking the mug, now the store's only item, has to check the store box again.
        assertTrue(((CheckBox) storeBox(cart, "小鹿家居旗舰店")).isChecked());
    }

    /** Two taps on + before the first answer both send the same quantity, and the cart shows it once. */
    @Test
    public void twoQuickTapsOnPlusShowTheQuantitySent() {
        logIn();
        ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
        ShopServer.idleUntil(() -> texts(cart).contains("北欧陶瓷马克杯"));
        View plus = row(cart, "北欧陶瓷马克杯").findViewById(R.id.tx_good_num_operate_add);
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.cb_shopping_cart_child_select).performClick();
        // Both taps come before settle, so the second tap runs before any answer has arrived.
        plus.performClick();
        plus.performClick();
        server.settle();
        // Only the last update is read. It sends 3 rather than 4, so the second tap did not add on
        // top of the first.
        assertEquals("3", server.last("/Apistore/Cart/update_cart").field("goods_num"));
        assertTrue(texts(row(cart, "北欧陶瓷马克杯")).toString(), texts(row(cart, "北欧陶瓷马克杯")).contains("3"));
        // The checked mug's total follows the quantity sent: 3 at 39.00 gives 117.00.
        assertTrue(texts(cart).toString(), texts(cart).contains("合计：￥117.00"));
    }
}
