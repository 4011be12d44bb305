/*
 * Robolectric tests of the main tab screen against a ShopServer serving a private data copy: each
 * test writes the version-check answer first, since the screen asks for it on start, then builds
 * the activity and settles the server. Tab visibility is read from the fragments tagged tab_main_0
 * to tab_main_3, dialogs from ShadowDialog, started screens from the shadow's started-intent queue
 * and requests from what the server recorded. Some tests reach into internals: a reflected exit
 * timestamp, a hand-stepped drawer animation and download receivers invoked directly with the
 * activity as context.
 */
package com.brinofen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.activity.plus.TabBarAddActivity;
import com.brinofen.app.activity.profile.contactus.FeedBackActivity;
import com.brinofen.app.activity.profile.order.Screens;
import com.brinofen.app.bean.LaunchBaseData;
import com.brinofen.app.bean.LaunchDataName;
import com.brinofen.app.fragment.home2.BuyBuyFragment;
import com.brinofen.app.fragment.home2.DiscoverFragment;
import com.brinofen.app.fragment.home2.HomeFragment;
import com.brinofen.app.fragment.home2.PersonalCenterFragment;
import com.brinofen.app.help.banner.InterruptIntentUrils;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.testutil.ShopServer;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The main tab host (tabs, tab extra on create and on return, "+", the ad
 * target), the update check with download and install, double-back exit, page statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    /**
     * A temp copy so the version_check document can be rewritten per test.
     */
    private static final File DATA = StartTestData.copyOfServerData();

    @Rule
    public final ShopServer server = new ShopServer(DATA);

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Setup then settle, so the version check and other start-up requests are answered before the
     * test looks at dialogs, tabs or recorded requests.
     */
    private ActivityController<TabMainActivity> start(Intent intent) {
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class, intent).setup();
        server.settle();
        return controller;
    }

    /**
     * "tab" selects a tab by index; the same helper builds the "publish_2_tab_main" return from
     * publishing.
     */
    private static Intent tabIntent(String key, int value) {
        return new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class).putExtra(key, value);
    }

    /**
     * Checks the four tab tags and returns the class of the one fragment that is added and not
     * hidden; null when none is, and a second visible one fails the test.
     */
    private static Class<?> shownTab(TabMainActivity activity) {
        Class<?> shown = null;
        for (int i = 0; i < 4; i++) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("tab_main_" + i);
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void version(String version, int force, int platform) {
        StartTestData.write(DATA, "app/member/version_check", "{\"status\":1,\"message\":\"\",\"data\":{\"version\":\"" + version
                + "\",\"platform\":" + platform + ",\"force\":" + force + ",\"change\":\"修复已知问题\",\"url\":\"http://127.0.0.1/app-"
                + version + ".apk\"}}");
    }

    @Test
    public void tabsOpenOnCreateOnReturnAndByTheBar() {
        // Version 1.0 on platform 0 offers no update (see updateDialogRules), so no dialog gets in
        // the way.
        version("1.0", 0, 0);
        // Index 1 opens BuyBuyFragment; in these tests 0 is home and 3 the personal center.
        ActivityController<TabMainActivity> controller = start(tabIntent("tab", 1));
        TabMainActivity main = controller.get();
        assertEquals(BuyBuyFragment.class, shownTab(main));

        main.findViewById(R.id.tab_main_discover).performClick();
        assertEquals(DiscoverFragment.class, shownTab(main));

        // brought back with CLEAR_TOP (singleTask): the extra arrives through onNewIntent
        controller.newIntent(tabIntent("tab", 3).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertEquals(PersonalCenterFragment.class, shownTab(main));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.tab_main_profile)).isChecked());

        controller.newIntent(new Intent(app, TabMainActivity.class));
        assertEquals("no extra keeps the tab", PersonalCenterFragment.class, shownTab(main));

        // publish_2_tab_main with 0 opens the home tab and sets isFromPublishBack.
        controller.newIntent(tabIntent("publish_2_tab_main", 0));
        assertEquals(HomeFragment.class, shownTab(main));
        assertTrue(main.isFromPublishBack);

        // The plus button starts TabBarAddActivity instead of switching tabs.
        main.findViewById(R.id.tab_main_plus).performClick();
        assertEquals(TabBarAddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutATabExtraTheHomeTabOpens() {
        version("1.0", 0, 0);
        assertEquals(HomeFragment.class, shownTab(start(new Intent(app, TabMainActivity.class)).get()));
    }

    @Test
    public void theLegacyMenuMembersShowTheUserInTheSideMenu() {
        version("1.0", 0, 0);
        TabMainActivity main = start(new Intent(app, TabMainActivity.class)).get();
        com.brinofen.app.bean.profile.index.ProfileInfo info = new com.brinofen.app.bean.profile.index.ProfileInfo();
        info.setNickName("小桃");
        // Takes the attachment base URL and the profile; only the nickname is checked here.
        main.showMenuUserInfo(server.baseUrl() + "/Attachment/", info);
        assertEquals("小桃", ((TextView) main.findViewById(R.id.widget_profile_center_menu_user_nickname)).getText().toString());
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) main.findViewById(R.id.tab_main_drawer);
        // Each call flips the end-side drawer; slide lets the animation finish before the state is
        // read.
        main.toggleMenuStatus();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.END));
        main.toggleMenuStatus();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.END));
    }

    /** Plays the drawer's slide (nothing draws here, so the frames are stepped by hand). */
    private static void slide(android.support.v4.widget.DrawerLayout drawer) {
        // 60 frames of 16 ms, about one second; computeScroll advances the drawer's scroller once
        // per frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void theSplashAdOpensItsTarget() {
        version("1.0", 0, 0);
        // is_ad with a type 3 banner makes the screen open the banner target during create, while
        // the home tab still shows behind it.
        Intent intent = new Intent(app, TabMainActivity.class).putExtra("is_ad", true)
                .putExtra("start_launch", launch("3", "/act/spring", "8", ""));
        TabMainActivity main = start(intent).get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareLotteryActivity.class.getName(), web.getComponent().getClassName());
        // Type 3 joins the relative redirect to SHARE_BASE_URL, e.g. /act/spring becomes
        // SHARE_BASE_URL + "/act/spring", and the banner title rides along.
        assertEquals(ServerConfig.SHARE_BASE_URL + "/act/spring", web.getStringExtra("url"));
        assertEquals("春季上新", web.getStringExtra("title"));
        assertEquals(HomeFragment.class, shownTab(main));
    }

    @Test
    public void interceptToXOpensTheScreenOfEachType() {
        version("1.0", 0, 0);
        Activity main = start(new Intent(app, TabMainActivity.class)).get();
        // Each type picks a screen and the value passed: type 5 the redirect URL as is, types 4, 7
        // and 12 the info id under three different keys, type 16 the circle id.
        assertTarget(main, launch("5", "http://other.example/page", "", ""), ShareLotteryActivity.class, "url", "http://other.example/page");
        assertTarget(main, launch("4", "", "31", ""), TopicDetailActivity.class, "topic_id", "31");
        assertTarget(main, launch("7", "", "41", ""), CargoSaleActivity.class, "cargo_specail_id", "41");
        assertTarget(main, launch("12", "", "51", ""), CargoGoodsDetailActivity.class, "goodId", "51");
        assertTarget(main, launch("16", "", "61", "c9"), GrouponGoodsDetailActivity.class, "circle_id", "c9");
        InterruptIntentUrils.interceptToX(main, launch("99", "", "1", ""));
        assertNull("an unknown type opens nothing", shadowOf(main).getNextStartedActivity());
    }

    /**
     * Each check consumes the started intent, so the next check sees only its own start.
     */
    private static void assertTarget(Activity from, LaunchBaseData data, Class<?> screen, String key, String value) {
        InterruptIntentUrils.interceptToX(from, data);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /**
     * Builds a banner as the splash forwards it; the title is fixed, which
     * theSplashAdOpensItsTarget relies on.
     */
    private static LaunchBaseData launch(String type, String redirec, String infoId, String circleId) {
        LaunchDataName name = new LaunchDataName();
        name.setType(type);
        name.setRedirec(redirec);
        name.setInfo_id(infoId);
        name.setCircle_id(circleId);
        name.setTitle("春季上新");
        LaunchBaseData data = new LaunchBaseData();
        data.setData(name);
        return data;
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // 9.9 on platform 0 is offered as an update, so the update dialog shows on start.
        version("9.9", 0, 0);
        // Registering the downloads package makes it installed and enabled, so the positive button
        // downloads rather than showing the settings dialog of updateDialogRules.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        TabMainActivity main = start(new Intent(app, TabMainActivity.class)).get();

        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复已知问题", dialog.getContentView().getText().toString());
        // The download id is kept in preferences under download_id, which is how the test finds
        // the request.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = (Long) SharedPreferencesUtil.get(app, "download_id", -1L);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals("http://127.0.0.1/app-9.9.apk", shadowOf(request).getUri().toString());

        // the download finishes: the APK is there and the system says so
        File apk = new File(shadowOf(request).getDestination().getPath());
        // Nothing really downloads here, so the destination file is created by hand.
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        // Android hands a receiver registered by an activity that activity as its context
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Every receiver filtering on DOWNLOAD_COMPLETE is called directly instead of through a
        // sent broadcast, so its context can be the activity.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                wrapper.getBroadcastReceiver().onReceive(main, done);
            }
        }
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the APK through the app's FileProvider
        assertEquals("content://com.brinofen.app.fileprovider/update_apk/" + apk.getName(), install.getData().toString());

        // next launch: downloaded but not installed, so the install dialog comes instead
        ShadowDialog.reset();
        // The APK is still on disk from the step above, so this launch offers installation instead
        // of another download.
        Activity again = start(new Intent(app, TabMainActivity.class)).get();
        Dialog installDialog = ShadowDialog.getLatestDialog();
        assertTrue(installDialog.isShowing());
        click(installDialog, app.getString(R.string.now_install_tip));
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void updateDialogRules() {
        // force 1: the dialog cannot be cancelled and its negative button is gone.
        version("9.9", 1, 0);
        start(new Intent(app, TabMainActivity.class));
        com.afollestad.materialdialogs.MaterialDialog forced = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getActionButton(DialogAction.NEGATIVE).getVisibility());

        // the system download manager is switched off: the app offers its settings instead
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        app.getPackageManager().setApplicationEnabledSetting(downloads.packageName,
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        forced.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertNotNull(find(settings.getWindow().getDecorView(), app.getString(R.string.app_setting_download_manager_tip)));

        // Pairs of version and platform with force 0: the same 1.0, an older 0.9, and a newer 9.9
        // on platform 1 all end without a dialog, though the check was requested each time.
        for (String[] noUpdate : new String[][] { { "1.0", "0" }, { "0.9", "0" }, { "9.9", "1" } }) {
            ShadowDialog.reset();
            version(noUpdate[0], 0, Integer.parseInt(noUpdate[1]));
            start(new Intent(app, TabMainActivity.class));
            assertNotNull(server.last("/app/member/version_check"));
            assertNull("no update for version " + noUpdate[0] + " platform " + noUpdate[1], ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        version("1.0", 0, 0);
        TabMainActivity main = start(new Intent(app, TabMainActivity.class)).get();
        // Start-up requests are cleared so the count at the end covers only what the back presses
        // send.
        server.server().clearRequests();

        // The first press is consumed: it returns true, shows the exit toast and keeps the
        // activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(app.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // more than two seconds later the first press counts again
        Field exitTime = com.brinofen.app.activity.base.BaseTabMainActivity.class.getDeclaredField("mExitTime");
        exitTime.setAccessible(true);
        exitTime.setLong(main, System.currentTimeMillis() - 2500);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // This press follows the previous one within two seconds, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        server.settle();
        // Settled first so the queued statistics requests have reached the server before they are
        // counted.
        assertEquals(3, server.requests("/Apistore/Sensors/event_record").size());
    }

    @Test
    public void pagesClosedBeforeTheExitAreNotKeptByTheApp() {
        Screens.logIn();
        for (Class<? extends Activity> page : Arrays.asList(CommentActivity.class, FeedBackActivity.class)) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(page, new Intent(app, page).putExtra("goodId", "9001")).setup();
            // Only a weak reference is kept; nulling the controller drops the test's own strong
            // path to the activity.
            WeakReference<Activity> closed = new WeakReference<>(controller.get());
            controller.pause().stop().destroy();
            controller = null;
            // Up to 20 rounds of gc and looper idle, stopping early once collected; anything else
            // still holding the page fails with its name.
            for (int i = 0; i < 20 && closed.get() != null; i++) {
                System.gc();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(page.getSimpleName(), closed.get());
        }
    }

    @Test
    public void theMeTabRecordsItsPageView() {
        version("1.0", 0, 0);
        // Opening on tab 3 records page identifier 4_1, and no request for another tab's data is
        // made.
        start(tabIntent("tab", 3));
        assertEquals("4_1", server.last("/Apistore/Sensors/page_record").field("page_identify"));
        assertNull("other tabs are not created before they are chosen", server.last("/Social/Topic/shareHotClass"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with this exact text in the dialog, then idles the main looper so work
     * posted by the click runs.
     */
    private static void click(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        idle();
    }

    /**
     * Depth-first, in child order, returning the first TextView (buttons included, being
     * TextViews) whose text equals the string; contentEquals also matches styled CharSequence
     * text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
