package com.brinofen.app.activity.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.help.DoubleClickUtils;
import com.brinofen.app.manager.help.aliyun.AliyunOssHelper;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Small helpers shared by the community tests: start a screen, log in, look for shown text. */
public final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    /** Logs in as userId; in the server documents 7 is 小桃 (author of share 101), 8 is 阿布. */
    public static void logIn(String userId) {
        AccountInfo account = new AccountInfo();
        account.setId(userId);
        account.setNickname("小桃");
        ZinTaoApplication.setAccount(account);
    }

    public static void logOut() {
        ZinTaoApplication.setAccount(null);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @SuppressWarnings("unchecked")
    public static Activity startByIntent(Intent next) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The nearest ancestor of v of the given class (the clickable row around a label). */
    public static <V extends View> V ancestor(View v, Class<V> type) {
        ViewParent p = v.getParent();
        while (p != null && !type.isInstance(p)) {
            p = p.getParent();
        }
        return type.cast(p);
    }

    /**
     * Taps a view and lets the main looper run what the tap posted (ButterKnife's click listeners
     * stay disabled until their re-enable message has run).
     */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Re-enables ButterKnife clicks that an earlier test left waiting on a looper it no longer has. */
    public static void allowButterKnifeClicks() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the last click of DoubleClickUtils (a static clock shared by every screen and test). */
    public static void forgetLastClick() {
        try {
            java.lang.reflect.Field f = DoubleClickUtils.class.getDeclaredField("sLastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Forgets the upload stand-in AliyunOssHelper keeps: it stores pictures under the files dir of
     * the test that first uploaded, not of the running one.
     */
    public static void forgetOssService() {
        try {
            java.lang.reflect.Field f = AliyunOssHelper.class.getDeclaredField("sOssService");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts a second stand-in server on a copy of the shop documents without the given paths (so
     * those requests fail with HTTP 404) and points the app at it; stop it at the end of the test.
     */
    public static StubShopServer serverWithout(String... paths) throws IOException {
        Path to = copyOfShopData();
        for (String path : paths) {
            Files.delete(to.resolve(path.substring(1) + ".json"));
        }
        return started(to);
    }

    /** Like serverWithout, but the document at path answers json instead. */
    public static StubShopServer serverAnswering(String path, String json) throws IOException {
        Path to = copyOfShopData();
        Files.write(to.resolve(path.substring(1) + ".json"), json.getBytes(StandardCharsets.UTF_8));
        return started(to);
    }

    private static StubShopServer started(Path data) throws IOException {
        StubShopServer s = new StubShopServer(data.toFile()).start();
        ShopServer.pointAppAt(s.baseUrl());
        return s;
    }

    private static Path copyOfShopData() throws IOException {
        final Path from = ShopServer.DATA.toPath();
        final Path to = Files.createTempDirectory("shopdata");
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(q);
                } else {
                    Files.copy(p, q);
                }
            }
        }
        return to;
    }

    /** True when a shown TextView under root has text containing s. */
    public static boolean shows(View root, String s) {
        return find(root, s) != null;
    }

    public static boolean showsWhenLoaded(Activity a, String s) {
        return ShopServer.idleUntil(() -> shows(a.getWindow().getDecorView(), s));
    }

    public static TextView find(View v, String s) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(s)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
