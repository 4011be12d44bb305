/*
 * Robolectric tests that drive the web-facing screens from start to finish. Each test builds an
 * activity from an intent, reads the intent that activity started through its shadow, and checks
 * the requests that the ShopServer rule recorded. MiddleActivity receives LinkProperties control
 * parameters and must either route to a detail screen or start nothing; it finishes in both cases.
 * ShareLotteryActivity is reached from a banner or from a direct intent. The tests check the URL
 * its web view loads, the query values added to that URL, whether it asks for lottery share data,
 * and how its web view client handles links to the same host or to another host.
 */
package com.brinofen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.share.NewShareUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.microquation.linkedme.android.util.LinkProperties;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep links through MiddleActivity, banner and H5 pages, the share sheet over the
 * Umeng stand-in (the attempt ends cancelled).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * A fresh rule for each test; its recorded requests are read back by path through last() and
     * requests().
     */
    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Robolectric's application context, used to build explicit intents and to read the string
     * resources the screens show.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the arguments as key/value pairs, so ("type", "topic_detail", "id", "5") adds two
     * control parameters. An odd count makes params[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private Intent deepLink(String... params) {
        LinkProperties link = new LinkProperties();
        for (int i = 0; i < params.length; i += 2) {
            link.addControlParameter(params[i], params[i + 1]);
        }
        // The link travels under the extra key that MiddleActivity reads, so an intent built
        // without this helper carries no link at all.
        return new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", link);
    }

    private static Intent opened(Activity from) {
        // Robolectric removes the intent from the shadow's queue and returns null when nothing was
        // started, which the no-target cases assert.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aDeepLinkOpensItsScreenAndLeaves() {
        // setup() runs create, start and resume, and the deep link is handled inside that call.
        Activity middle = Robolectric.buildActivity(MiddleActivity.class, deepLink("type", "topic_detail", "id", "5")).setup().get();
        Intent topic = opened(middle);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The link's "id" value reaches the topic screen under the key "topic_id".
        assertEquals("5", topic.getStringExtra("topic_id"));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void deepLinkRules() {
        // With only type and id, goods_detail routes to the plain goods screen.
        Activity plain = Robolectric.buildActivity(MiddleActivity.class, deepLink("type", "goods_detail", "id", "12")).setup().get();
        assertEquals(CargoGoodsDetailActivity.class.getName(), opened(plain).getComponent().getClassName());
        // Adding circle_id switches the same goods_detail link to the groupon screen, and the
        // value c3 is passed on under the same key.
        Activity group = Robolectric.buildActivity(MiddleActivity.class,
                deepLink("type", "goods_detail", "id", "12", "circle_id", "c3")).setup().get();
        Intent groupon = opened(group);
        assertEquals(GrouponGoodsDetailActivity.class.getName(), groupon.getComponent().getClassName());
        assertEquals("c3", groupon.getStringExtra("circle_id"));
        // Three cases with no target: an unknown type, a missing type, and an intent with no link
        // extra. Each must start nothing and still finish.
        for (Intent nothing : new Intent[] { deepLink("type", "no_such_page", "id", "1"), deepLink("id", "1"),
                new Intent(app, MiddleActivity.class) }) {
            Activity middle = Robolectric.buildActivity(MiddleActivity.class, nothing).setup().get();
            assertNull(opened(middle));
            assertTrue(middle.isFinishing());
        }
    }

    @Test
    public void aBannerOpensItsH5PageWhichLoadsTheLotteryShare() {
        // A bare Activity is enough as the host, because the forward helper only needs something
        // to start the next screen from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SlideInfo banner = new SlideInfo();
        // Type 3 with a relative redirect; the assertion below shows that this path is appended to
        // SHARE_BASE_URL and passed as the "url" extra.
        banner.setType(3);
        banner.setTitle("抽奖");
        banner.setRedirec("/hotactivity/lottery?id=7");
        BannerForwardHelper.forward2DiffWithType(host, banner);
        Intent intent = opened(host);
        assertEquals(ServerConfig.SHARE_BASE_URL + "/hotactivity/lottery?id=7", intent.getStringExtra("url"));

        ShareLotteryActivity page = Robolectric.buildActivity(ShareLotteryActivity.class, intent).setup().get();
        // Settling lets the page's startup request finish before it is looked up.
        server.settle();
        assertEquals("抽奖", ((TextView) page.findViewById(R.id.app_action_bar_title)).getText().toString());
        String loaded = shadowOf((WebView) page.findViewById(R.id.activity_share_lottery_base_webview)).getLastLoadedUrl();
        // The page adds user_id=0 and from=app with '&', because the path already has a query.
        // startsWith leaves room for values added after them.
        assertTrue(loaded, loaded.startsWith(ServerConfig.SHARE_BASE_URL + "/hotactivity/lottery?id=7&user_id=0&from=app"));
        com.brinofen.app.stubserver.StubShopServer.Request lottery = server.last("/Social/statics/get_share_data");
        // The share-data request names the action lottery and carries the id 7 taken from the page
        // URL as aid.
        assertEquals("lottery", lottery.field("action"));
        assertEquals("7", lottery.field("aid"));

        // share the page; the share SDK stand-in ends every attempt as cancelled
        View share = page.findViewById(R.id.share_lottery);
        // Visible on the lottery page, unlike the service-centre page, where the same button is
        // GONE.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        ShareCommonActionSheet sheet = (ShareCommonActionSheet) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_common_action_sheet_weixin_item).performClick();
        // Idling the main looper runs the callbacks posted by the tap before the sheet and toast
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        server.settle();
        assertTrue(!sheet.isShowing());
        assertEquals(app.getString(R.string.share_start_tip), ShadowToast.getTextOfLatestToast());
        // The statistics path is checked with its own capitalisation; a null result means no such
        // request was recorded.
        assertNull("no statistics for a share that did not happen", server.last("/Social/Statics/get_statics"));
    }

    @Test
    public void theSameShareInfoSharedTwiceSendsTheSameLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final WebShareInfo info = new WebShareInfo();
        // A goods-detail target carrying id, tp and circle_id, which the share code is expected to
        // leave unchanged.
        info.setShareTargetUrl(ServerConfig.WEB_URL_GOODS_DETAIL + "/reputationdetail2/fight?id=12&tp=n&circle_id=5");
        info.setUserId("7");
        final List<String> shared = new ArrayList<>();
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Only onStart records anything, so the list grows by one for each attempt that
                // reaches the share SDK.
                shared.add(info.getShareTargetUrl());
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
        // Each round opens a new sheet, taps WeChat and idles the looper, so two entries mean both
        // attempts started.
        for (int i = 0; i < 2; i++) {
            NewShareUtils.mGlobalShare(host, info, listener);
            ShadowDialog.getLatestDialog().findViewById(R.id.share_common_action_sheet_weixin_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, shared.size());
        // Equal links show that sharing did not append anything to the target URL kept in info.
        assertEquals(shared.get(0), shared.get(1));
    }

    @Test
    public void aLinkToAnotherSiteIsOpenedWithoutTheUsersCode() {
        Intent intent = new Intent(app, ShareLotteryActivity.class).putExtra("url", server.baseUrl() + "/service/home?from=app");
        ShareLotteryActivity page = Robolectric.buildActivity(ShareLotteryActivity.class, intent).setup().get();
        server.settle();
        WebView web = (WebView) page.findViewById(R.id.activity_share_lottery_base_webview);
        // Calls the page's web view client directly, as the WebView would for a tapped link, and
        // then reads what the page loaded itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page");
        String away = shadowOf(web).getLastLoadedUrl();
        // A link to another host loads as given, without the autho_code value.
        assertTrue(away, away.startsWith("http://other.example/page") && !away.contains("autho_code"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/service/faq");
        String home = shadowOf(web).getLastLoadedUrl();
        // A link on the app's own host gets user_id and autho_code appended.
        assertTrue(home, home.startsWith(server.baseUrl() + "/service/faq?user_id=") && home.contains("&autho_code="));
    }

    @Test
    public void theServiceCentrePageCarriesTheUserAndLoadsNoLottery() {
        // The boolean "title" extra makes the page use the service-centre title instead of one
        // from the intent.
        Intent intent = new Intent(app, ShareLotteryActivity.class).putExtra("url", server.baseUrl() + "/service/home?from=app")
                .putExtra("title", true);
        ShareLotteryActivity page = Robolectric.buildActivity(ShareLotteryActivity.class, intent).setup().get();
        server.settle();
        assertEquals(app.getString(R.string.profile_service_tip), ((TextView) page.findViewById(R.id.app_action_bar_title)).getText().toString());
        String loaded = shadowOf((WebView) page.findViewById(R.id.activity_share_lottery_base_webview)).getLastLoadedUrl();
        // from=app appears twice because the given URL already had it and the page appends
        // user_id=0&from=app, followed by autho_code.
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "/service/home?from=app&user_id=0&from=app&autho_code="));
        // No lottery share data is requested and the share button is hidden when the URL is not a
        // lottery page.
        assertNull(server.last("/Social/statics/get_share_data"));
        assertEquals(View.GONE, page.findViewById(R.id.share_lottery).getVisibility());
    }

    @Test
    public void webViewActivityShowsTheGoodsTitle() {
        // The is_from_goods flag makes the page show the fixed goods-detail title.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", server.baseUrl() + "/app/groupon/groupon_buy_market/id/3")
                .putExtra("is_from_goods", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("商品详情", ((TextView) page.findViewById(R.id.app_action_bar_title)).getText().toString());
        assertNotNull(shadowOf((WebView) page.findViewById(R.id.activity_share_lottery_base_webview)).getLastLoadedUrl());
        // The action-bar back button closes the page.
        page.findViewById(R.id.app_back_id).performClick();
        assertTrue(page.isFinishing());
    }
}
