/*
 * Opens order and evaluation screens one after another and checks that each lays out and shows
 * what the rule's stub server answers. The second test runs logged out and exercises the
 * evaluation list's filter tab and useful vote.
 */
package com.brinofen.app.activity.profile.order;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.profile.ProfileExpressActivity;
import com.brinofen.app.activity.profile.ProfileOrderNewActivity;
import com.brinofen.app.activity.profile.ProfileOrderPaySuccessActivity;
import com.brinofen.app.activity.profile.evaluate.EvauateAllActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The order and evaluation screens that only older code (or nothing) starts: each opens with its
 * layout and shows what it loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OtherOrderScreensTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Test
    public void olderOrderScreensOpen() {
        logIn();
        // Only the tab titles and the empty-list text are checked, with no settle beforehand.
        ProfileOrderNewActivity tabs = start(ProfileOrderNewActivity.class, intent(ProfileOrderNewActivity.class));
        assertTrue(texts(tabs).toString(), texts(tabs).containsAll(Arrays.asList("所有订单", "待付款", "待发货", "待收货", "暂无订单")));

        ProfileOrderRefundActivity refund = start(ProfileOrderRefundActivity.class, intent(ProfileOrderRefundActivity.class));
        server.settle();
        // The refund list is checked only for its list view, not for any rows.
        assertTrue(refund.getWindow().getDecorView().findViewById(com.brinofen.app.R.id.activity_profile_order_base_list_view) != null);

        ProfileExpressActivity express = start(ProfileExpressActivity.class, intent(ProfileExpressActivity.class)
                .putExtra("order_sn", (CharSequence) "SN1003").putExtra("user_id", (CharSequence) "1001"));
        server.settle();
        assertEquals("SN1003", server.last("/lologistics").field("order_sn"));
        assertTrue(texts(express).toString(), texts(express).containsAll(Arrays.asList("顺丰速运", "SF100200300", "婴儿湿巾",
                "2023-11-15 10:00:00快件已到达上海浦东集散中心")));

        ProfileGrouponOrderActivity groupon = start(ProfileGrouponOrderActivity.class, intent(ProfileGrouponOrderActivity.class));
        server.settle();
        assertTrue(texts(groupon).toString(), texts(groupon).containsAll(Arrays.asList("我的拼团", "全部", "等待成团", "拼团成功", "拼团失败")));

        ProfileOrderPaySuccessActivity paid = start(ProfileOrderPaySuccessActivity.class, intent(ProfileOrderPaySuccessActivity.class));
        tap(paid, "查看订单");
        // follow fails unless 查看订单 started ProfileOrderActivity.
        follow(paid, ProfileOrderActivity.class);
    }

    @Test
    public void allEvaluationsOfAGoodsFilterAndVoteUseful() {
        // Clears the account, so the useful vote below meets a logged-out user.
        ZinTaoApplication.setAccount(null);
        EvauateAllActivity all = start(EvauateAllActivity.class, intent(EvauateAllActivity.class).putExtra("appraise_product_id", "503"));
        server.settle();
        assertEquals("503", server.last("/Shop/Goods/appraise_list").field("goods_id"));
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("全部 2", "追加 1", "有图 1", "湿巾很厚实，宝宝用着不过敏", "性价比高")));

        tap(all, "有图 1");
        server.settle();
        // Tapping the 有图 tab reloads the list with filter 2.
        assertEquals("2", server.last("/Shop/Goods/appraise_list").field("filter"));

        all.findViewById(com.brinofen.app.R.id.usefull).performClick();
        follow(all, ProfileLoginActivity.class);
        // Logged out, the vote opens the log-in screen and sends no /userfull_appraise request.
        assertNull(server.last("/userfull_appraise"));
    }
}
