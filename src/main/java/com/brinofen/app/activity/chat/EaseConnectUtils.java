/*
 * Rebuilds the chat server session. A worker thread logs the client out, a successful logout
 * triggers a fresh login, and each outcome is reported to the caller through ConnectLoginCall.
 */
package com.brinofen.app.activity.chat;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.utils.ThreadUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class EaseConnectUtils {

    /**
     * Logs out of the chat client on a worker thread, then logs back in under the current user id
     * and the saved account's chat password.
     * Every callback is delivered on the UI thread.
     */
    public static void ConnectHxLogin(final ConnectLoginCall callback) {
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // Login is issued only from the logout success path; onsuccess is posted
                        // as soon as this call returns.
                        ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(ZinTaoApplication.getUserId_2(), ZinTaoApplication.getAccount().getPwd());

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onsuccess();
                            }
                        });
                    }

                    @Override
                    public void onProgress(final int progress, final String status) {
                        // Progress values and status text from the SDK pass through unchanged.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, status);
                            }
                        });
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        // A logout error is forwarded as is and no login is attempted.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(code, message);
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Receives the outcome of ConnectHxLogin; each method is called on the UI thread, so
     * implementations may touch views directly.
     */
    public interface ConnectLoginCall {
        void onError(final int code, final String message);

        void onProgress(final int progress, final String status);

        void onsuccess();
    }
}
