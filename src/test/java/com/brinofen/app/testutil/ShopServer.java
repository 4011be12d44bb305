package com.brinofen.app.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.stubserver.StubShopServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * JUnit rule: starts the stand-in shop server on a data folder (default stubs/server/data) and
 * points the app's server URLs at it; stops it after the test.
 * <pre>@Rule public final ShopServer server = new ShopServer();</pre>
 */
public class ShopServer extends ExternalResource {

    public static final File DATA = new File("stubs/server/data");

    private final File data;
    private StubShopServer server;

    public ShopServer() {
        this(DATA);
    }

    public ShopServer(File data) {
        this.data = data;
    }

    @Override
    protected void before() throws Throwable {
        server = new StubShopServer(data).start();
        pointAppAt(server.baseUrl());
        // FileProvider keeps its roots for the whole run, while each test has its own storage folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Points every server URL of the app at base (no trailing slash). */
    public static void pointAppAt(String base) {
        ServerConfig.BASE_URL = base + "/app";
        ServerConfig.NEW_BASE_URL = base;
        ServerConfig.SHARE_BASE_URL = base;
        ServerConfig.WEB_URL_GOODS_DETAIL = base;
        ServerConfig.MAP_BASE_URL = base;
        ImagePathConfig.Attachment = base + "/Attachment/";
    }

    public StubShopServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Requests whose path ends with pathEnd, oldest first. */
    public List<StubShopServer.Request> requests(String pathEnd) {
        return server.requests(pathEnd);
    }

    /** The latest request whose path ends with pathEnd, or null. */
    public StubShopServer.Request last(String pathEnd) {
        List<StubShopServer.Request> list = server.requests(pathEnd);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Idles the main looper (answers are delivered there) until done is true, for up to 10 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles the main looper until no new request has come for 300 ms (at most 10 s). */
    public void settle() {
        final int[] seen = {-1};
        final long[] since = {0};
        idleUntil(() -> {
            int n = server.requests().size();
            long now = System.currentTimeMillis();
            if (n != seen[0]) {
                seen[0] = n;
                since[0] = now;
            }
            return now - since[0] >= 300;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
