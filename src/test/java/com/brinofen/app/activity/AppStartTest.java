/*
 * Robolectric tests drive the launch screen against a local ShopServer that serves documents from
 * a private temp copy of the stub data, so each test can rewrite or delete the launch banner
 * document before starting the screen. Each scenario stores a guide version code in shared
 * preferences, builds the splash activity, lets the server answer, then steps the main looper's
 * clock and reads the next started intent to see where, when and with which extras the screen
 * routes.
 */
package com.brinofen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.LaunchBaseData;
import com.brinofen.app.help.PackageUtils;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.testutil.ShopServer;
import com.android.volley.RequestQueue;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launch screen (optional ad with dwell time, skip, tap) and the first-run guide,
 * with the routing rule between the guide and the main tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Copied once for the class into a temp directory, so rewriting documents here leaves the
     * shared stub data untouched; the server rule below serves from this copy.
     */
    private static final File DATA = StartTestData.copyOfServerData();
    /**
     * The document answered for /Apistore/Cms/app_start; launchBanner rewrites or deletes it
     * before each launch.
     */
    private static final File LAUNCH = new File(DATA, "Apistore/Cms/app_start.json");

    @Rule
    public final ShopServer server = new ShopServer(DATA);

    private final Context app = RuntimeEnvironment.getApplication();

    /** Writes the launch banner document the server answers with (null: no document, HTTP 404). */
    private static void launchBanner(String dwellTime, String type) throws Exception {
        // A null dwell time deletes the document so the server answers 404, which the no-banner
        // case checks; deleting an absent file is no error.
        if (dwellTime == null) {
            Files.deleteIfExists(LAUNCH.toPath());
            return;
        }
        // Dwell time and type are spliced in as JSON strings; the late-banner test replaces the
        // same ${base} placeholder with server.baseUrl() when it serves this document itself.
        StartTestData.write(DATA, "Apistore/Cms/app_start", "{\"status\":1,\"message\":\"\",\"attachment_path\":\"${base}/Attachment/\","
                + "\"data\":{\"circle_id\":\"\",\"info_id\":\"8\",\"type\":\"" + type + "\",\"img_url\":\"launch/start.png\","
                + "\"title\":\"春季上新\",\"redirec\":\"/act/spring\",\"dwell_time\":\"" + dwellTime + "\"}}");
    }

    /** Starts the launcher as the app does, with the given stored guide version, and waits for the banner. */
    private AppSplashActivity splash(int storedVersionCode) {
        // The splash compares this stored code with the installed one: a stored code below it
        // sends the user to the guide, an equal or higher one to the main tab.
        SharedPreferencesUtil.put(app, "versioncode", storedVersionCode);
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // Lets the banner request be answered before the test inspects views or steps time.
        server.settle();
        return splash;
    }

    /**
     * Advances the main looper's clock by the given milliseconds, running every delayed message
     * due in that span, so splash timers fire without real waiting.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Removes and returns the next intent the activity started, or null when none, so each later
     * call sees only newer starts.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsTheAdForItsDwellTimeThenOpensTheMainTab() throws Exception {
        // A dwell time of 3 seconds: at 1.5 s nothing has started although the plain launch leaves
        // at 1 s, and at 3.5 s the main tab has opened.
        launchBanner("3", "3");
        AppSplashActivity splash = splash(PackageUtils.getVersionCode());

        assertNotNull(server.last("/Apistore/Cms/app_start"));
        TextView jump = (TextView) splash.findViewById(R.id.jump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activity_app_splash_imageview).getVisibility());
        pass(1500);
        // Half way through the countdown the skip button's text still begins with its label and a
        // space.
        assertTrue(jump.getText().toString().startsWith("跳过 "));
        assertNull("the default one-second timer is replaced by the dwell time", next(splash));

        pass(2000);
        Intent intent = next(splash);
        assertEquals(TabMainActivity.class.getName(), intent.getComponent().getClassName());
        // The timeout route carries CLEAR_TOP and no ad extra, and the splash finishes itself.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(intent.hasExtra("is_ad"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipAndAdTap() throws Exception {
        launchBanner("5", "3");
        AppSplashActivity splash = splash(PackageUtils.getVersionCode());
        splash.findViewById(R.id.jump).performClick();
        Intent skipped = next(splash);
        assertEquals(TabMainActivity.class.getName(), skipped.getComponent().getClassName());
        assertFalse(skipped.hasExtra("is_ad"));
        // 6 s is past the 5 s dwell time, so a countdown still running after the skip would have
        // started a second intent here.
        pass(6000);
        assertNull("skip cancels the countdown", next(splash));

        // A fresh splash for the tap: the ad tap forwards the whole banner as the start_launch
        // extra together with is_ad.
        splash = splash(PackageUtils.getVersionCode());
        splash.findViewById(R.id.activity_app_splash_imageview).performClick();
        Intent ad = next(splash);
        assertEquals(TabMainActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getBooleanExtra("is_ad", false));
        LaunchBaseData data = (LaunchBaseData) ad.getSerializableExtra("start_launch");
        assertEquals("/act/spring", data.getData().getRedirec());
    }

    @Test
    public void adWithoutTypeIgnoresTheTap() throws Exception {
        // With an empty type the image tap starts nothing, yet the 2 s dwell time still ends at
        // the main tab after 2.1 s.
        launchBanner("2", "");
        AppSplashActivity splash = splash(PackageUtils.getVersionCode());
        splash.findViewById(R.id.activity_app_splash_imageview).performClick();
        assertNull(next(splash));
        pass(2100);
        assertFalse(next(splash).hasExtra("is_ad"));
    }

    @Test
    public void noDwellTimeOrNoBannerKeepsTheOneSecondLaunch() throws Exception {
        // An empty dwell time hides the skip button and keeps the one-second timer, so 1.1 s is
        // enough to reach the main tab.
        launchBanner("", "3");
        AppSplashActivity splash = splash(PackageUtils.getVersionCode());
        assertEquals(View.GONE, splash.findViewById(R.id.jump).getVisibility());
        pass(1100);
        assertEquals(TabMainActivity.class.getName(), next(splash).getComponent().getClassName());

        // No document at all gives the same outcome: after the recorded 404 the one-second launch
        // stays in place.
        launchBanner(null, null);
        splash = splash(PackageUtils.getVersionCode());
        assertEquals(404, server.last("/Apistore/Cms/app_start").status);
        pass(1100);
        assertEquals(TabMainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void aBannerAnsweringAfterTheOneSecondLaunchOpensNoSecondScreen() throws Exception {
        launchBanner("3", "3");
        // The slow server below answers with this same banner, so the placeholder is resolved here
        // with the ShopServer's base URL.
        byte[] banner = new String(Files.readAllBytes(LAUNCH.toPath()), "UTF-8").replace("${base}", server.baseUrl()).getBytes("UTF-8");
        // The latch holds the response on the server thread until the one-second launch has
        // already left.
        CountDownLatch late = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                late.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, banner.length);
            exchange.getResponseBody().write(banner);
            exchange.close();
        });
        slow.start();
        AtomicBoolean answered = new AtomicBoolean();
        // Set when Volley finishes a request, telling the test that the late banner has been
        // delivered to the app.
        RequestQueue.RequestFinishedListener<Object> done = request -> answered.set(true);
        try {
            // Points the app's base URL at the slow server before the splash is built, so its
            // banner request goes there.
            ServerConfig.NEW_BASE_URL = "http://127.0.0.1:" + slow.getAddress().getPort();
            AppSplashActivity splash = splash(PackageUtils.getVersionCode());
            // Added after setup: the request is already queued but still held by the latch, so its
            // finish is still observed.
            HttpRequestManager.sRequestQueue.addRequestFinishedListener(done);
            pass(1100);
            assertEquals(TabMainActivity.class.getName(), next(splash).getComponent().getClassName());

            // Releases the answer; after Volley delivers it, 4 s would cover a 3 s dwell countdown
            // had the late banner started one.
            late.countDown();
            assertTrue(ShopServer.idleUntil(answered::get));
            pass(4000);
            assertNull("the late banner starts no second countdown", next(splash));
        } finally {
            // Released again in case an assertion failed first, so the server thread is not left
            // waiting when the server stops.
            late.countDown();
            HttpRequestManager.sRequestQueue.removeRequestFinishedListener(done);
            slow.stop(0);
        }
    }

    @Test
    public void backOnTheLaunchScreenOpensNothingLater() throws Exception {
        launchBanner("3", "3");
        // Same steps as splash(), but the controller is kept so the activity can be taken through
        // pause, stop and destroy.
        SharedPreferencesUtil.put(app, "versioncode", PackageUtils.getVersionCode());
        ActivityController<AppSplashActivity> launch = Robolectric.buildActivity(AppSplashActivity.class).setup();
        server.settle();
        // Back, then full teardown; 4 s later covers both the 1 s timer and the 3 s dwell time,
        // and neither may start a screen.
        launch.get().onBackPressed();
        launch.pause().stop().destroy();
        pass(4000);
        assertNull(next(launch.get()));
    }

    @Test
    public void newerInstalledVersionGoesToTheGuideEvenOnAnAdTap() throws Exception {
        launchBanner("3", "3");
        // A stored code one below the installed one means the guide is unseen for this version, so
        // even the ad tap opens the guide, without the ad extra.
        AppSplashActivity splash = splash(PackageUtils.getVersionCode() - 1);
        splash.findViewById(R.id.activity_app_splash_imageview).performClick();
        Intent intent = next(splash);
        assertEquals(AppGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("is_ad"));

        // A stored code above the installed one still counts as seen, so the 3 s dwell time ends
        // at the main tab.
        splash = splash(PackageUtils.getVersionCode() + 1);
        pass(3100);
        assertEquals(TabMainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void theGuidePagerShowsItsPage() {
        // A plain support FragmentActivity hosts the last guide page so that fragment's layout is
        // inflated and checked on its own.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.brinofen.app.adapter.AppGuideAdapter adapter = new com.brinofen.app.adapter.AppGuideAdapter(host.getSupportFragmentManager());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, adapter.getItem(adapter.getCount() - 1)).commitNow();
        assertNotNull(host.findViewById(R.id.activity_guide_item_image_view));
    }

    @Test
    public void guideStoresTheVersionAndOpensTheMainTab() {
        // Stored 0 is below the installed code; the start button then opens the main tab with
        // CLEAR_TOP and finishes the guide.
        SharedPreferencesUtil.put(app, "versioncode", 0);
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class).setup().get();
        guide.findViewById(R.id.activity_guide_start).performClick();

        Intent intent = next(guide);
        assertEquals(TabMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(guide.isFinishing());
        // The first-run flag in the app.info preferences may be written after the click returns,
        // so the test waits for it before reading the stored version, which now equals the
        // installed one.
        assertTrue(ShopServer.idleUntil(() -> !app.getSharedPreferences("app.info", Context.MODE_PRIVATE).getBoolean("isFirst", true)));
        assertEquals(PackageUtils.getVersionCode(), (int) (Integer) SharedPreferencesUtil.get(app, "versioncode", 0));
    }
}
