package com.brinofen.app.activity.sale.shoppingcart;

import static com.brinofen.app.activity.profile.order.Screens.clickInDialog;
import static com.brinofen.app.activity.profile.order.Screens.intent;
import static com.brinofen.app.activity.profile.order.Screens.logIn;
import static com.brinofen.app.activity.profile.order.Screens.start;
import static com.brinofen.app.activity.profile.order.Screens.texts;
import static com.brinofen.app.activity.profile.order.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The older cart screen: the cart by store, one more of an item, deleting an item once confirmed. */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartNewTest {

    @Rule
    public final ShopServer server = new ShopServer();

    private static View row(ShoppingCartNewActivity cart, String goodsName) {
        View view = withText(cart, goodsName);
        while (view.findViewById(R.id.btn_shopping_cart_good_delete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The cart opens with nothing checked; checking one item counts it and its price. */
    @Test
    public void checkingAnItemCountsItAndItsPrice() {
        logIn();
        ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
        ShopServer.idleUntil(() -> texts(cart).contains("北欧陶瓷马克杯"));
        row(cart, "北欧陶瓷马克杯").findViewById(R.id.cb_shopping_cart_child_select).performClick();
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList("合计：￥78.00", "结算(1)")));
    }

    @Test
    public void showsTheCartChangesAQuantityAndDeletesAnItem() {
        logIn();
        ShoppingCartNewActivity cart = start(ShoppingCartNewActivity.class, intent(ShoppingCartNewActivity.class));
        ShopServer.idleUntil(() -> texts(cart).contains("亚麻桌布"));
        assertEquals("1001", server.last("/Apistore/Cart/cart_list").field("user_id"));
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList(
                "小鹿家居旗舰店", "北欧陶瓷马克杯", "亚麻桌布", "海淘美妆馆", "保湿面霜", "结算(0)")));

        row(cart, "北欧陶瓷马克杯").findViewById(R.id.tx_good_num_operate_add).performClick();
        ShopServer.idleUntil(() -> texts(row(cart, "北欧陶瓷马克杯")).contains("3"));
        StubShopServer.Request change = server.last("/Apistore/Cart/update_cart");
        assertEquals("9001", change.field("cart_id"));
        assertEquals("3", change.field("goods_num"));

        row(cart, "亚麻桌布").findViewById(R.id.btn_shopping_cart_good_delete).performClick();
        clickInDialog("删除");
        ShopServer.idleUntil(() -> !texts(cart).contains("亚麻桌布"));
        assertEquals("9002", server.last("/Apistore/Cart/del_single").field("cart_id"));
        assertFalse(texts(cart).contains("亚麻桌布"));
        assertTrue(texts(cart).contains("北欧陶瓷马克杯"));
    }
}
