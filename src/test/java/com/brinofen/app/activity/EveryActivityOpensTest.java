/*
 * Walks every activity the package manager lists for the app, and for each one sets the login
 * state, builds its intent with the extras prepared in extras(), attaches a tab host parent where
 * HOSTS names one, runs setup, waits for its content view, lets the server settle, then destroys
 * it. Failures are collected rather than thrown, so one run reports every broken screen with the
 * deepest cause of its exception.
 */
package com.brinofen.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brinofen.app.activity.sale.filloutorder.FillOutOrderFromCartActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.group.ChatTipDataBean;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateSucData;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderStoreDatas;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.utils.LoginService;
import com.brinofen.app.help.LoginStoreHelper;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every activity the manifest declares opens under the host with its layout: with the extras its
 * caller puts, logged in where the screen reads the user, and inside its tab host where it is a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryActivityOpensTest {

    /**
     * Stripped from manifest names to get the short keys of LOGGED_IN and HOSTS, and prepended by
     * put() to form the full keys of the extras map.
     */
    private static final String P = "com.brinofen.app.activity.";

    /** Screens that read the logged-in user. */
    private static final List<String> LOGGED_IN = Arrays.asList("FootPrintActivity", "V2UserSetActivity",
            "profile.ProfileFootPrintActivity", "account.AccountModifyPwdActivity",
            "profile.userinfo.ProfileUserInfoActivity", "sale.order.ConformOrderForGoodsActivity",
            "sale.order.ConformOrderShoppingCartActivity", "sale.shoppingcart.ShoppingCartReplaceActivity", "plus.TabBarAddActivity");

    /** Tab children and the TabActivity that hosts them. */
    private static final Map<String, String> HOSTS = new HashMap<>();
    static {
        // Key is the tab child's short name, value the short name of the TabActivity built as its
        // parent; the host is only built, never set up.
        HOSTS.put("display.DisplayTabActivity", "TabMainActivity");
        HOSTS.put("display.category.CategoryBestSelectActivity", "display.category.CategoryShareListActivity");
        HOSTS.put("display.category.CategoryConcernActivity", "display.category.CategoryShareListActivity");
    }

    /**
     * Answers the screens' requests during the walk; this class writes no documents of its own.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    /** The extras each screen's caller puts. */
    private static Map<String, Bundle> extras() {
        // One 640 by 480 image item serves the album and picture screens, and the same path and
        // tag list feed the draft content and cover.
        ImageItem image = new ImageItem();
        image.setImagePath("/sdcard/a.jpg");
        image.setResWidth(640);
        image.setResHeight(480);
        ArrayList<TagInfo> tags = new ArrayList<>(Arrays.asList(new TagInfo()));
        DraftContentInfo content = new DraftContentInfo();
        content.setPic("/sdcard/a.jpg");
        content.setWidth(640);
        content.setType(2);
        content.setTagInfos(tags);
        // A draft with a cover, one content entry of type 2 and an empty topic list, for the edit
        // preview screen.
        DraftInfo draft = new DraftInfo();
        DraftCoverInfo cover = new DraftCoverInfo();
        cover.setPic("/sdcard/a.jpg");
        cover.setWidth(640);
        cover.setHeight(480);
        cover.setDraftTagInfos(new ArrayList<TagInfo>());
        draft.setDraftCoverInfo(cover);
        draft.setDraftContentInfos(new ArrayList<>(Arrays.asList(content)));
        draft.setDraftTopicInfos(new ArrayList<DraftTopicInfo>());
        Gson gson = new Gson();
        // Built from JSON with Gson so the nested data fields are filled without setters; the
        // screen reads it from a Bundle nested in the extras under "bundle".
        EvaluateSucData evaluated = gson.fromJson("{\"status\":1,\"data\":{\"goods_id\":\"1\",\"store_id\":\"1\","
                + "\"store_name\":\"店\",\"logo\":\"a.png\",\"is_follow\":\"1\"}}", EvaluateSucData.class);
        Bundle evaluateBundle = new Bundle();
        evaluateBundle.putSerializable("evaluate_suc_data", evaluated);
        // One share URL reused by the web, lottery and big-image screens.
        String url = ServerConfig.SHARE_BASE_URL + "/home/desc?id=1";

        Map<String, Bundle> m = new HashMap<>();
        put(m, "WebViewActivity", "url", url);
        put(m, "display.ShareLotteryActivity", "title", "因淘用户协议", "url", url);
        put(m, "album.OriginalPhotoActivity", "imageSelected", new ArrayList<>(Arrays.asList(image)), "currentShowPhoto", 0);
        put(m, "album.ShowBigImageActivity", "position", 0, "isurl", true, "images", new ArrayList<>(Arrays.asList(url)));
        // The three search result screens take the same keyword and tag extras.
        for (String s : new String[]{"cargo.CargoSearchResultActivity", "cargo.SendProductCargoSearchResultActivity",
                "display.search.DisplaySearchResultActivity"}) {
            put(m, s, "key", "奶粉", "tag", "1");
        }
        put(m, "display.search.SearchMoreStoresActivity", "keyWords", "奶粉");
        put(m, "search.DisplaySearchActivity", "search_display", "奶粉", "tag", "1");
        put(m, "chat.ChatActivity", "userId", "7", "storeName", "店", "storeLogo", "a.png", "from_goods", true, "koubei_store_id", "1");
        put(m, "chat.ChatTipDetailActivity", "chat_tips_detail",
                gson.fromJson("{\"list\":[{\"id\":\"1\",\"title\":\"公告\",\"content\":\"内容\"}]}", ChatTipDataBean.class));
        put(m, "community.activity.edit.EssayEidtImageActivity", "ESSAY_EDIT_IMAGE", new ArrayList<>(Arrays.asList(content)));
        put(m, "plus.editimage.PreActivity", "draftInfo", draft);
        put(m, "plus.picture.CropImageActivity", "imageItem", image);
        put(m, "plus.picture.PicturesActivity", "isCover", false, "imageItem", image, "tags", tags);
        put(m, "plus.picture.TestTagActivity", "imageItemFromBeautifyImage", image, "tags", tags);
        put(m, "profile.evaluate.EvaluateSuccessActivity", "bundle", evaluateBundle);
        put(m, "profile.userinfo.ProfileUserInfoBabyMessageActivity", "mUserInfoSex", "1");
        // The coupon screen gets an empty store data object and FillOutOrderFromCartActivity.TAG
        // under FromQuckBuy.
        put(m, "sale.coupon.CouponOfUseActivity", "coupon", new ConfirmOrderStoreDatas(), "FromQuckBuy", FillOutOrderFromCartActivity.TAG);
        return m;
    }

    /**
     * keyValues alternates key and value, e.g. put(m, "WebViewActivity", "url", url) gives one
     * string extra under "url" for P + "WebViewActivity"; an odd count fails with an index error
     * on the last key.
     */
    private static void put(Map<String, Bundle> m, String screen, Object... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object v = keyValues[i + 1];
            // The typed putters are tried in order String, Integer, Boolean, Bundle; any other
            // value, lists included, must be Serializable or the cast throws.
            if (v instanceof String) b.putString(key, (String) v);
            else if (v instanceof Integer) b.putInt(key, (Integer) v);
            else if (v instanceof Boolean) b.putBoolean(key, (Boolean) v);
            else if (v instanceof Bundle) b.putBundle(key, (Bundle) v);
            else b.putSerializable(key, (Serializable) v);
        }
        // Keyed by the full class name, as the manifest reports it.
        m.put(P + screen, b);
    }

    /** Logs in as the login screens keep the account, and as the older screens read it. */
    private static void logIn(Context context, boolean in) {
        // With in false only the application's account is set to null.
        if (!in) {
            ZinTaoApplication.setAccount(null);
            return;
        }
        // The same account is set on the application, stored as JSON by LoginStoreHelper and saved
        // through LoginService with phone, password and id, so screens reading any of the three
        // find a user.
        AccountInfo account = new AccountInfo();
        account.setId("7");
        account.setPhone("13800000000");
        account.setNickname("小红");
        account.setType("1");
        ZinTaoApplication.setAccount(account);
        LoginStoreHelper.storeAccount(context, new Gson().toJson(account));
        LoginService.saveProUserInfo(context, "13800000000", "123456", "7");
    }

    @Test
    public void everyDeclaredActivityOpensWithItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills info.activities from the manifest Robolectric loaded.
        PackageInfo info = context.getPackageManager().getPackageInfo("com.brinofen.app", PackageManager.GET_ACTIVITIES);
        Map<String, Bundle> extras = extras();
        List<String> failures = new ArrayList<>();
        for (ActivityInfo activityInfo : info.activities) {
            String name = activityInfo.name;
            try {
                // Login state is set before every screen, so a screen after a logged-in one has no
                // application account unless it is listed too.
                logIn(context, LOGGED_IN.contains(name.substring(P.length())));
                Intent intent = new Intent(context, Class.forName(name));
                // Screens without an entry start with a bare intent.
                if (extras.containsKey(name)) intent.putExtras(extras.get(name));
                @SuppressWarnings("unchecked")
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent);
                // The parent is set before setup, so a tab child already has its TabActivity host
                // when onCreate runs.
                String host = HOSTS.get(name.substring(P.length()));
                if (host != null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> hostType = (Class<? extends Activity>) Class.forName(P + host);
                    shadowOf(controller.get()).setParent(Robolectric.buildActivity(hostType).get());
                }
                Activity activity = controller.setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Some screens set their layout once a pool thread has answered.
                if (!ShopServer.idleUntil(() -> content.getChildCount() > 0 || activity.isFinishing())) {
                    // A screen that finishes itself within the wait passes without content.
                    failures.add(name + ": no content");
                }
                // The screen's own answers arrive before the next screen opens, and it closes.
                server.settle();
                // Torn down before the next screen, so only one activity of the walk is alive at a
                // time.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                // Walks to the root cause so reflection and runtime wrappers do not hide the real
                // exception in the report.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // The message counts failures against all declared activities and lists one failure per
        // line.
        assertTrue(failures.size() + " of " + info.activities.length + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
