/*
 * Sends POSTs through HttpRequestManager.luanchPostHttpRequest to a StubShopServer serving JSON
 * files from a temporary folder, and checks what reaches the IHttpResponseCallback. A valid body
 * arrives parsed into BaseBean. A body that is not JSON and a missing document both arrive on the
 * error path, each with its own code and message. Each call waits with ShopServer.idleUntil until
 * Result holds a bean or an error.
 */
package com.brinofen.app.http.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Managers' path: HttpRequestManager -> GsonHttpRequestProxy -> GsonHttpRequest over OkVolley. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps either the bean or the error as errorCode:errorMsg, and counts as done once either
     * arrives.
     */
    private static class Result implements GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> {
        BaseBean bean;
        String error;

        @Override
        public void httpResponseSuccess(int statusCode, BaseBean responseString) {
            bean = responseString;
        }

        @Override
        public void httpResponseEror(int errorCode, String errorMsg) {
            error = errorCode + ":" + errorMsg;
        }

        boolean done() {
            return bean != null || error != null;
        }
    }

    private void write(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A BaseHttpParams subclass adds user_id=7 through addOtherParams; the method blocks the test
     * until the callback has reported an outcome.
     */
    private Result post(StubShopServer server, String path) {
        BaseHttpParams params = new BaseHttpParams(RuntimeEnvironment.getApplication()) {
            @Override
            public void addOtherParams(Map<String, String> requestParams) {
                requestParams.put("user_id", "7");
            }
        };
        Result result = new Result();
        HttpRequestManager.luanchPostHttpRequest(RuntimeEnvironment.getApplication(), "test", server.baseUrl() + path,
                BaseBean.class, params, result);
        assertTrue(ShopServer.idleUntil(result::done));
        return result;
    }

    @Test
    public void jsonIsParsedIntoTheBean_andUnparsableBodyReachesTheErrorPath() throws Exception {
        write("ok", "{\"status\":1,\"message\":\"成功\",\"attachment_path\":\"http://img/\"}");
        write("broken", "<html>not json</html>");
        StubShopServer server = new StubShopServer(folder.getRoot()).start();
        try {
            Result ok = post(server, "/ok");
            // status, message and attachment_path are filled from the JSON keys of those names;
            // the last is read back through getAttachmentPath.
            assertEquals(1, ok.bean.getStatus());
            assertEquals("成功", ok.bean.getMessage());
            assertEquals("http://img/", ok.bean.getAttachmentPath());
            StubShopServer.Request request = server.requests("/ok").get(0);
            assertEquals("7", request.form.get("user_id"));
            // user_id came from addOtherParams; a token field is also sent, and only its length of
            // 32 characters is checked.
            assertEquals(32, request.form.get("token").length());

            Result broken = post(server, "/broken");
            assertEquals(null, broken.bean);
            // a ParseError has no HTTP status (ERROR_CODE) and no tip
            assertEquals("-1:", broken.error);

            Result missing = post(server, "/missing");
            // A missing document gives the HTTP status 404 with a fixed message for the user,
            // unlike the parse error, which gives -1 and an empty message.
            assertEquals("404:服务器正忙，请稍后再试", missing.error);
        } finally {
            // Pending requests are stopped before the server is.
            HttpRequestManager.stopAllGHttpRequests();
            server.stop();
        }
    }
}
