/*
 * Stand-in for the Hyphenate chat SDK's EMClient: an in-memory chat client on this device, with
 * no server and no remote peer. The client is not logged in until login is called (any non-empty
 * user name; createAccount only refuses a name made twice), and it counts as connected while
 * logged in. Sent messages only go into the local conversation (chatManager()).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

public class EMClient {

    static final int ERROR_USER_EXISTS = 203;
    static final int ERROR_USER_NOT_FOUND = 204;
    static final int ERROR_NO_SERVER = 300;

    private static final EMClient INSTANCE = new EMClient();

    private final Set<String> accounts = new HashSet<String>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager(chatManager);
    private volatile String currentUser;
    private String lastUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.length() == 0) {
            throw new HyphenateException(ERROR_USER_NOT_FOUND, "empty user name");
        }
        if (!accounts.add(username)) {
            throw new HyphenateException(ERROR_USER_EXISTS, "user already exists: " + username);
        }
    }

    /** No account server here: any non-empty user name logs in (the password is not checked). */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0) {
            callback.onError(ERROR_USER_NOT_FOUND, "empty user name");
            return;
        }
        synchronized (this) {
            // another user's local conversations are not shown to this one
            if (lastUser != null && !username.equals(lastUser)) {
                chatManager.clear();
            }
            lastUser = username;
            currentUser = username;
        }
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
