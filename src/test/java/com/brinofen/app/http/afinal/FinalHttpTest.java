/*
 * Runs the FinalHttp client against a StubShopServer that serves JSON files written to a temporary
 * folder, recording each callback in order together with whether it ran on the main looper.
 * Requests are asynchronous, so each test waits with ShopServer.idleUntil until Recorder has seen
 * onStart and one outcome. It then compares those callbacks with what the server recorded about
 * the request. The cases are a POST form and a GET query, the token carried by the params, a 404,
 * and a refused connection.
 */
package com.brinofen.app.http.afinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.http.util.ParamsTokenFactory;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The legacy FinalHttp client (net.impl.NetImpl's transport) against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class FinalHttpTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Records the callbacks in order, with the thread they came on. */
    private static class Recorder extends AjaxCallBack<String> {
        /**
         * Each entry is start, success:<on main looper>:<trimmed body> or failure:<on main
         * looper>, so a whole run compares as one list string.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds the code from the last onFailure and stays 0 until onFailure runs.
         */
        int errorNo;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(String t) {
            // The body is trimmed so that a trailing newline in the served file does not affect
            // the comparison.
            events.add("success:" + (Looper.myLooper() == Looper.getMainLooper()) + ":" + t.trim());
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            this.errorNo = errorNo;
            events.add("failure:" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        /**
         * Two events means onStart plus one outcome; the exact list is compared separately, so an
         * extra event would still show up there.
         */
        boolean done() {
            return events.size() >= 2;
        }
    }

    /**
     * A request to /path is answered from path.json under the folder root, so a path with slashes
     * needs its parent folders created before the server is started over the whole folder.
     */
    private StubShopServer serve(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        return new StubShopServer(folder.getRoot()).start();
    }

    @Test
    public void postSendsFormFieldsAndGetSendsQuery_callbackGetsBodyOnMainThread() throws Exception {
        StubShopServer server = serve("member/set_profile", "{\"status\":1}");
        try {
            HttpRequestParams params = new HttpRequestParams();
            params.put("nickname", "小明");
            Recorder post = new Recorder();
            // Only nickname is put into the params, yet platform=android is expected in the
            // received form as well.
            FinalHttp.post(server.baseUrl() + "/member/set_profile", params, post);
            assertTrue(ShopServer.idleUntil(post::done));
            // onStart comes first, and onSuccess runs on the main looper with the served body.
            assertEquals("[start, success:true:{\"status\":1}]", post.events.toString());
            StubShopServer.Request request = server.requests("/member/set_profile").get(0);
            assertEquals("POST", request.method);
            assertEquals("小明", request.form.get("nickname"));
            assertEquals("android", request.form.get("platform"));

            HttpRequestParams query = new HttpRequestParams();
            query.put("id", "42");
            Recorder get = new Recorder();
            FinalHttp.get(server.baseUrl() + "/member/set_profile", query, get);
            assertTrue(ShopServer.idleUntil(get::done));
            assertEquals("success:true:{\"status\":1}", get.events.get(1));
            // The second request to the same path is at index 1; GET fields arrive in the query,
            // not in the form.
            assertEquals("42", server.requests("/member/set_profile").get(1).query.get("id"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void paramsStringifiedBeforeSendingStillCarryTheTokenOfTheirFields() throws Exception {
        StubShopServer server = serve("member/set_profile", "{\"status\":1}");
        AccountInfo account = new AccountInfo();
        account.setId("7");
        // An account is set for this test and cleared in finally, so later tests start logged out.
        ZinTaoApplication.setAccount(account);
        try {
            HttpRequestParams params = new HttpRequestParams();
            params.put("nickname", "小明");
            // a log line stringifies the params before they are sent
            assertTrue(params.toString().contains("token="));
            Recorder post = new Recorder();
            FinalHttp.post(server.baseUrl() + "/member/set_profile", params, post);
            assertTrue(ShopServer.idleUntil(post::done));
            // The received form is copied so that token can be removed; recomputing the token over
            // all the remaining fields must give the token that was sent, even though toString had
            // already produced a token before sending.
            Map<String, String> form = new HashMap<>(server.requests("/member/set_profile").get(0).form);
            String token = form.remove("token");
            assertEquals(ParamsTokenFactory.getTokenString(form, false), token);
        } finally {
            ZinTaoApplication.setAccount(null);
            server.stop();
        }
    }

    @Test
    public void missingDocumentAndRefusedConnectionReachOnFailure() throws Exception {
        StubShopServer server = serve("goods/index", "{}");
        Recorder notFound = new Recorder();
        // Only goods/index.json exists, so /goods/missing gets a 404; it reaches onFailure with
        // errorNo 404, also on the main looper.
        FinalHttp.get(server.baseUrl() + "/goods/missing", notFound);
        assertTrue(ShopServer.idleUntil(notFound::done));
        assertEquals("[start, failure:true]", notFound.events.toString());
        assertEquals(404, notFound.errorNo);

        String base = server.baseUrl();
        // Stopping the server first leaves the base URL pointing at a closed port, so the POST
        // cannot connect; with no HTTP status, errorNo stays 0.
        server.stop();
        Recorder refused = new Recorder();
        FinalHttp.post(base + "/goods/index", new HttpRequestParams(), refused);
        assertTrue(ShopServer.idleUntil(refused::done));
        assertEquals("[start, failure:true]", refused.events.toString());
        assertEquals(0, refused.errorNo);
    }
}
