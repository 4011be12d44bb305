/*
 * Covers group-buy, bargain-group and grow-grass screens under Robolectric against the ShopServer
 * rule. Each screen opens through ChatTestSupport.open, and tests check on-screen texts and fields
 * of recorded requests. Every test starts logged in through ChatTestSupport.logIn and ends with
 * the account cleared. Some tests steer the network on purpose: pointAppAt sends requests to an
 * address the test expects to fail and back again, a separate StubShopServer replaces one answer,
 * and waitWithoutIdling lets requests leave without running the main looper so that answers queue
 * in order. Private helpers reach into the my-groups fragments and XListView internals to find
 * lists, count rows and trigger load-more.
 */
package com.brinofen.app.activity.group;

import static com.brinofen.app.activity.chat.ChatTestSupport.open;
import static com.brinofen.app.activity.chat.ChatTestSupport.root;
import static com.brinofen.app.activity.chat.ChatTestSupport.shows;
import static com.brinofen.app.activity.chat.ChatTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinofen.app.activity.CommentActivity;
import com.brinofen.app.activity.buy.FightGroupActivity;
import com.brinofen.app.activity.buy.FightGroupOrderDetailActivity;
import com.brinofen.app.activity.chat.ChatTestSupport;
import com.brinofen.app.activity.profile.ProfileGrassActivity;
import com.brinofen.app.activity.profile.ProfileGrassNewActivity;
import com.brinofen.app.activity.profile.ProfileGrowActivity;
import com.brinofen.app.activity.profile.ProfileTuanActivity;
import com.brinofen.app.activity.profile.group.ProfileCenterGrassActivity;
import com.brinofen.app.activity.profile.group.ProfileCenterGroupActivity;
import com.brinofen.app.activity.profile.order.ProfileGrouponOrderActivity;
import com.brinofen.app.activity.sale.confirmorder.ConfirmOrderFromGroupActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.fragment.CanjiadetuanFragment;
import com.brinofen.app.fragment.ZudetuanFragment;
import com.brinofen.app.activity.community.CommunityTestSupport;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.PullRefreshHelper;
import com.brinofen.app.widget.xlistview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Group-buys, my group-buys, and the older bargain-group and grow-grass screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Logs in the account ChatTestSupport uses; tests that need a logged-out start clear it
     * themselves.
     */
    @Before
    public void logIn() {
        ChatTestSupport.logIn();
    }

    /**
     * Clears the account so the next test starts from its own login.
     */
    @After
    public void logOut() {
        ZinTaoApplication.setAccount(null);
    }

    /**
     * Builds an explicit intent on the Robolectric application; callers add the extras each screen
     * reads.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The group-buy list shows the server's group-buys. */
    @Test
    public void groupBuyList_showsGroupBuys() {
        FightGroupActivity list = open(FightGroupActivity.class, intent(FightGroupActivity.class));
        assertTrue(shows(list, "婴儿湿巾拼团装"));
        // Only checks that the list request was made; none of its fields are asserted.
        assertTrue(server.last("/Market/Fight/fightList") != null);
    }

    /** My group-buys by status; a group order's detail lists who joined. */
    @Test
    public void myGroupBuys_andGroupOrderDetail() {
        ProfileGrouponOrderActivity mine = open(ProfileGrouponOrderActivity.class, intent(ProfileGrouponOrderActivity.class));
        assertTrue(shows(mine, "婴儿湿巾拼团装"));
        // The status text 还差1人成团 comes from the loaded group data, and the request carries the
        // logged-in user 1024.
        assertTrue(texts(root(mine)).contains("还差1人成团"));
        assertEquals("1024", server.last("/Shop/Groupon/my_groupon").field("user_id"));

        // The list screen is passed as context, so the started intent is read from that screen and
        // opened by hand.
        FightGroupOrderDetailActivity.startGroupOrderDetail(mine, "c11");
        FightGroupOrderDetailActivity detail = open(FightGroupOrderDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        assertTrue(shows(detail, "豆豆爸"));
        assertEquals("c11", server.last("/Market/Fight/circleJoinMembers").field("circle_id"));
    }

    /** Nothing routes here: the bargain-group screens open with the extras their callers put. */
    @Test
    public void bargainGroupScreens_open() {
        // the older screens read the user id from the older login's properties file
        java.util.Properties oldLogin = new java.util.Properties();
        oldLogin.setProperty("uid", "1024");
        LoginService.saveProUserInfo(RuntimeEnvironment.getApplication(), oldLogin);
        // The detail is opened only to check that it starts with these extras; nothing on it is
        // asserted.
        open(BargainGroupDetailActivity.class, intent(BargainGroupDetailActivity.class).putExtra("bargainId", "61").putExtra("groupId", "7"));
        BargainGroupRankingListActivity ranking = open(BargainGroupRankingListActivity.class, intent(BargainGroupRankingListActivity.class).putExtra("bargainId", "61"));
        assertTrue(shows(ranking, "小鹿妈妈"));
        // a loaded banner sizes the header's pager to the screen width
        android.view.View pager = ranking.findViewById(com.brinofen.app.R.id.vp_tuan_image_take_turns);
        assertTrue(ShopServer.idleUntil(() -> pager.getLayoutParams().width > 0));
        BargainGroupShoppingCartActivity cart = open(BargainGroupShoppingCartActivity.class, intent(BargainGroupShoppingCartActivity.class).putExtra("bargainId", "61").putExtra("groupId", "7"));
        // 全选, then 结算(2): the confirm screen shows the goods and fee, and its order leaves the payment unpaid
        assertTrue(shows(cart, "婴儿纸尿裤L码"));
        // Select-all runs only after the cart text has shown. A cart that failed to load ignores
        // both buttons, as the failing-cart test shows.
        cart.findViewById(com.brinofen.app.R.id.cb_tuan_shopping_cart_select_all).performClick();
        cart.findViewById(com.brinofen.app.R.id.btn_tuan_shopping_cart_set_account).performClick();
        ConfirmOrderFromGroupActivity confirm = open(ConfirmOrderFromGroupActivity.class, shadowOf(cart).getNextStartedActivity());
        assertTrue(shows(confirm, "宝宝米粉两盒装") && shows(confirm, "商品总额：￥317.00")); // goods 307 and fee 10
        confirm.findViewById(com.brinofen.app.R.id.btn_footer_shopping_settle_account).performClick();
        // Submitting ends with the confirm screen finishing. The goods field lists good 9101 once
        // and good 9102 twice as JSON, and the address is 802.
        assertTrue(ShopServer.idleUntil(confirm::isFinishing));
        assertEquals("[{\"goods_id\":9101,\"goods_num\":1},{\"goods_id\":9102,\"goods_num\":2}]", server.last("/Apistore/Order/bargain_order").field("goods"));
        assertEquals("802", server.last("/Apistore/Order/bargain_order").field("address_id"));
        assertEquals("支付已取消，订单待付款", ShadowToast.getTextOfLatestToast());
        // The remaining screens are opened to check that they start; the last two must also show
        // their tab texts.
        open(BargainGoodDetailActivity.class, intent(BargainGoodDetailActivity.class).putExtra("goodId", "9001"));
        assertTrue(shows(open(ProfileTuanActivity.class, intent(ProfileTuanActivity.class)), "我组的团"));
        assertTrue(shows(open(ProfileCenterGroupActivity.class, intent(ProfileCenterGroupActivity.class)), "我组的"));
        // Settles so that requests still running from the opened screens are answered before the
        // test returns.
        server.settle();
    }

    /** Leaving both joined groups before the first answer comes drops each group once (no stale row index). */
    @Test
    public void myCenterGroups_twoQuickLeavesDropBothGroups() {
        ProfileCenterGroupActivity groups = open(ProfileCenterGroupActivity.class, intent(ProfileCenterGroupActivity.class));
        assertTrue(shows(groups, "小鹿妈妈"));
        server.settle();
        android.widget.ListView list = groups.findViewById(com.brinofen.app.R.id.activity_profile_group_listview);
        java.util.List<android.view.View> exits = new java.util.ArrayList<android.view.View>();
        // Rows without an exit control are skipped; the two joined groups must each give one.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View exit = list.getChildAt(i).findViewById(com.brinofen.app.R.id.group_exit_out);
            if (exit != null) {
                exits.add(exit);
            }
        }
        assertEquals(2, exits.size());
        // the first row's answer is queued before the second row is left, so it is delivered first
        exits.get(0).performClick();
        // The wait runs on real time without running the main looper. The first leave's answer
        // therefore stays queued while the second row is left, with the row positions both clicks
        // saw.
        waitWithoutIdling(() -> server.requests("/Bargain/Group/quit_group").size() == 1);
        exits.get(1).performClick();
        waitWithoutIdling(() -> server.requests("/Bargain/Group/quit_group").size() == 2);
        server.settle();
        // Requests go out in click order, group 7 then group 15. Once both answers are applied,
        // neither member name is shown, so neither answer removed the wrong row.
        assertEquals("7", server.requests("/Bargain/Group/quit_group").get(0).field("group_id"));
        assertEquals("15", server.requests("/Bargain/Group/quit_group").get(1).field("group_id"));
        assertFalse(texts(root(groups)).contains("小红"));
        assertFalse(texts(root(groups)).contains("小鹿妈妈"));
    }

    /**
     * Polls done every 10 ms for up to 5000 ms of wall time, then sleeps another 300 ms either way
     * so an answer has time to be queued. It never runs the looper. Hitting the time limit does
     * not fail the test; the caller's later assertions do. On interrupt it restores the interrupt
     * flag, and during polling it returns at once, skipping the extra sleep.
     */
    private static void waitWithoutIdling(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Leaving a group after loading more pages shows the reloaded first page once, not after the rows already shown. */
    @Test
    public void myGroups_leaveAfterLoadingMore_showsTheFirstPageOnce() {
        ProfileTuanActivity tuan = open(ProfileTuanActivity.class, intent(ProfileTuanActivity.class));
        // Waits until the joined-groups fragment has made its view and its list shows a 退团 button.
        assertTrue(ShopServer.idleUntil(() -> tuanList(tuan, CanjiadetuanFragment.class) != null
                && ChatTestSupport.first(tuanList(tuan, CanjiadetuanFragment.class), android.widget.Button.class, "退团") != null));
        server.settle();
        XListView joined = tuanList(tuan, CanjiadetuanFragment.class);
        pullUp(joined);
        server.settle();
        // Page 2 answers the same two groups, so after the load-more the adapter holds 2 + 2 = 4
        // rows.
        assertEquals(4, rows(joined)); // page 2 answers the same two groups

        ChatTestSupport.first(joined, android.widget.Button.class, "退团").performClick();
        server.settle();
        // Leaving a group reloads page 1. The list must then hold only that page's 2 rows;
        // appending it to the 4 already shown would give 6.
        assertEquals("1", server.last("/Bargain/User/bargain_join").field("page"));
        assertEquals(2, rows(joined));
    }

    /** A load-more of my groups that fails asks for the same page again on the next pull-up. */
    @Test
    public void myGroups_loadMoreThatFails_asksForThatPageAgain() {
        ProfileTuanActivity tuan = open(ProfileTuanActivity.class, intent(ProfileTuanActivity.class));
        assertTrue(ShopServer.idleUntil(() -> tuanList(tuan, ZudetuanFragment.class) != null
                && rows(tuanList(tuan, ZudetuanFragment.class)) == 2));
        server.settle();
        XListView led = tuanList(tuan, ZudetuanFragment.class);
        // Pointing the app at an address the test expects to fail makes the page 2 load-more fail,
        // and its progress dialog must still close.
        ShopServer.pointAppAt("http://127.0.0.1:9");
        pullUp(led);
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(ShopServer.idleUntil(() -> !progress.isShowing())); // dismissed when the request has failed
        ShopServer.pointAppAt(server.baseUrl());
        pullUp(led);
        server.settle();
        // Back on the real server, the next pull-up asks for page 2 again, not 3, with the status
        // 3 this fragment sends.
        assertEquals("2", server.last("/Bargain/User/bargain_join").field("page"));
        assertEquals("3", server.last("/Bargain/User/bargain_join").field("status"));
    }

    /** The list of the my-groups tab that fragment type shows, or null before it is made. */
    private static XListView tuanList(ProfileTuanActivity tuan, Class<? extends android.support.v4.app.Fragment> type) {
        // The first fragment of that type that has a view wins. A fragment whose view is not made
        // yet is skipped, so the method gives null and idleUntil keeps waiting.
        for (android.support.v4.app.Fragment fragment : tuan.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return (XListView) fragment.getView().findViewById(com.brinofen.app.R.id.listview_mytuan);
            }
        }
        return null;
    }

    /** What a pull-up past the list's end does: the list's load-more callback. */
    private static void pullUp(XListView list) {
        // Reaches the private helper and its load-more listener by field name, so renaming mHelper
        // or mOnLoadMoreListener breaks every test that calls this.
        PullRefreshHelper helper = ReflectionHelpers.getField(list, "mHelper");
        ((OnLoadMoreListener) ReflectionHelpers.getField(helper, "mOnLoadMoreListener")).onLoadMore(list);
    }

    /** Rows the list's own adapter holds, without the refresh header and load-more footer. */
    private static int rows(XListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // Once the list has a header or footer, it wraps the adapter. The wrapped adapter counts
        // only data rows: two groups give 2, while the wrapper would also count the header and
        // footer.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getCount();
    }

    /** The bargain goods' comment sends the good-use and try ratings each in its own field. */
    @Test
    public void bargainGoodsCommentSendsEachRatingInItsField() {
        // Ratings 5 and 2 are set as floats and sent as 5.0 and 2.0, each in its own field.
        CommentActivity comment = open(CommentActivity.class, intent(CommentActivity.class).putExtra("goodId", "9001"));
        ((android.widget.RatingBar) comment.findViewById(com.brinofen.app.R.id.comment_gooduse_rating)).setRating(5);
        ((android.widget.RatingBar) comment.findViewById(com.brinofen.app.R.id.comment_try_rating)).setRating(2);
        comment.findViewById(com.brinofen.app.R.id.title_publish).performClick();
        assertTrue(ShopServer.idleUntil(() -> server.last("/goods_comment/comment") != null));
        assertEquals("5.0", server.last("/goods_comment/comment").field("gooduse_exp"));
        assertEquals("2.0", server.last("/goods_comment/comment").field("try_exp"));
        server.settle();
    }

    /** The comment button of a bargain good's detail comments on that good. */
    @Test
    public void bargainGoodDetailCommentsOnItsGood() {
        BargainGoodDetailActivity detail = open(BargainGoodDetailActivity.class, intent(BargainGoodDetailActivity.class).putExtra("goodId", "9001"));
        detail.findViewById(com.brinofen.app.R.id.btn_bargain_good_detail_comment).performClick();
        // The detail's comment button starts CommentActivity with the good's id, and publishing
        // from it sends id 9001.
        CommentActivity comment = open(CommentActivity.class, shadowOf(detail).getNextStartedActivity());
        comment.findViewById(com.brinofen.app.R.id.title_publish).performClick();
        assertTrue(ShopServer.idleUntil(() -> server.last("/goods_comment/comment") != null));
        assertEquals("9001", server.last("/goods_comment/comment").field("id"));
        server.settle();
    }

    /** A detail opened from a link without a group id follows the group the user turns out to be in after logging in. */
    @Test
    public void bargainGroupDetail_withoutGroupId_followsTheJoinedGroupAfterLogin() {
        // Clears the account made in the @Before, so the my-group button starts the login screen
        // instead of loading a group.
        ZinTaoApplication.setAccount(null);
        BargainGroupDetailActivity detail = open(BargainGroupDetailActivity.class, intent(BargainGroupDetailActivity.class).putExtra("bargainId", "61"));
        detail.findViewById(com.brinofen.app.R.id.btn_bargain_group_detail_my_group).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        ChatTestSupport.logIn();
        // The login is completed by logging in and delivering RESULT_OK. The screen then loads the
        // user's group 7 and shows its member 小红.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(shows(detail, "小红"));
        assertEquals("7", server.last("/Bargain/Bargain/bargain_group").field("group_id"));
        server.settle();
    }

    /** When the bargain cart fails to load, 全选 and 结算 do nothing. */
    @Test
    public void bargainGroupCart_thatFailedToLoad_ignoresSelectAllAndCheckout() {
        // Stopping the rule's server makes the cart load fail with the 网络不可用 toast. Afterwards,
        // select-all and checkout must start no activity.
        server.server().stop();
        BargainGroupShoppingCartActivity cart = open(BargainGroupShoppingCartActivity.class, intent(BargainGroupShoppingCartActivity.class).putExtra("bargainId", "61").putExtra("groupId", "7"));
        assertTrue(ShopServer.idleUntil(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast())));
        cart.findViewById(com.brinofen.app.R.id.cb_tuan_shopping_cart_select_all).performClick();
        cart.findViewById(com.brinofen.app.R.id.btn_tuan_shopping_cart_set_account).performClick();
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        server.settle();
    }

    /** Nothing routes here: the grow-grass screens open and list the server's grass; the fans' page switches between its two groups and its 申请种草 opens a request form that checks for pictures. */
    @Test
    public void growGrassScreens_open() {
        FansCommanderActivity fans = open(FansCommanderActivity.class, intent(FansCommanderActivity.class));
        // The grass tab shows the request image. Its form refuses to upload without a picture, and
        // the bargain tab hides the image again.
        fans.findViewById(com.brinofen.app.R.id.fans_commander_tab_grass).performClick();
        assertEquals(android.view.View.VISIBLE, fans.getImageViewRequest().getVisibility());
        fans.getImageViewRequest().performClick();
        PlantGrassRequestActivity request = open(PlantGrassRequestActivity.class, shadowOf(fans).getNextStartedActivity());
        request.findViewById(com.brinofen.app.R.id.btn_request_for_plant_grass_request_upload).performClick();
        assertEquals("请添加图片~", ShadowToast.getTextOfLatestToast());
        fans.findViewById(com.brinofen.app.R.id.fans_commander_tab_bargain).performClick();
        assertEquals(android.view.View.GONE, fans.getImageViewRequest().getVisibility());

        open(GrowGrassDetailActivity.class, intent(GrowGrassDetailActivity.class).putExtra("grow_id", "5").putExtra("user_id", "1024"));
        assertTrue(shows(open(ProfileGrassActivity.class, intent(ProfileGrassActivity.class)), "宝宝安抚海马"));
        ProfileGrassNewActivity grass = open(ProfileGrassNewActivity.class, intent(ProfileGrassNewActivity.class));
        assertTrue(shows(grass, "名称：婴儿防胀气奶瓶") && shows(grass, "商品：宝宝安抚海马"));
        ((android.support.v4.view.ViewPager) grass.findViewById(com.brinofen.app.R.id.profile_grass_viewpager)).setCurrentItem(2);
        assertTrue(shows(grass, "名称：儿童电动牙刷"));
        open(ProfileCenterGrassActivity.class, intent(ProfileCenterGrassActivity.class));
        open(ProfileGrowActivity.class, intent(ProfileGrowActivity.class));
        server.settle();
    }

    /** A group whose members' answer carries no list opens with no members instead of closing the app. */
    @Test
    public void groupDetailWithoutAMemberList_staysOpen() throws Exception {
        // circleJoinMembers answers status 1 without a member list. The test waits for that
        // request on the stub, then keeps the looper running a little longer.
        StubShopServer noList = CommunityTestSupport.serverAnswering("/Market/Fight/circleJoinMembers", "{\"status\":1,\"message\":\"\"}");
        try {
            FightGroupOrderDetailActivity detail = open(FightGroupOrderDetailActivity.class,
                    intent(FightGroupOrderDetailActivity.class).putExtra("circle_id", "c12"));
            assertTrue(ShopServer.idleUntil(() -> !noList.requests("/Market/Fight/circleJoinMembers").isEmpty()));
            long quiet = System.currentTimeMillis() + 500;
            // The result of this idleUntil is ignored. It only runs the looper for about 500 ms so
            // the members answer is handled before the texts are read.
            ShopServer.idleUntil(() -> System.currentTimeMillis() > quiet);
            // With no members listed, no text ending in 发起拼团 may appear.
            assertTrue(texts(root(detail)).stream().noneMatch(text -> text.endsWith("发起拼团")));
        } finally {
            noList.stop();
        }
    }

    /** Leaving a running group whose request fails tells the user it failed, not that it succeeded. */
    @Test
    public void myGroups_leaveThatFailsSaysSo() {
        ProfileTuanActivity tuan = open(ProfileTuanActivity.class, intent(ProfileTuanActivity.class));
        assertTrue(ShopServer.idleUntil(() -> ChatTestSupport.first(root(tuan), android.widget.Button.class, "退团") != null));
        server.settle();
        ShopServer.pointAppAt("http://127.0.0.1:9");
        // Clearing earlier toasts makes the awaited toast the answer to this leave. With the
        // failing address, it must read 退团失败.
        ShadowToast.reset();
        ChatTestSupport.first(root(tuan), android.widget.Button.class, "退团").performClick();
        assertTrue(ShopServer.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("退团失败", ShadowToast.getTextOfLatestToast());
    }
}
