/*
 * Stand-in for the Hyphenate chat SDK's EMClient: an in-memory chat client on this device, with
 * no server and no remote peer. Accounts made by createAccount live in memory; the client is not
 * logged in until login is called with such an account, and it counts as connected while logged
 * in. Sent messages only go into the local conversation (chatManager()).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    static final int ERROR_USER_EXISTS = 203;
    static final int ERROR_USER_NOT_FOUND = 204;
    static final int ERROR_BAD_PASSWORD = 202;
    static final int ERROR_NO_SERVER = 300;

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager(chatManager);
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.length() == 0) {
            throw new HyphenateException(ERROR_USER_NOT_FOUND, "empty user name");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(ERROR_USER_EXISTS, "user already exists: " + username);
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        String stored;
        synchronized (this) {
            stored = accounts.get(username);
        }
        if (stored == null) {
            callback.onError(ERROR_USER_NOT_FOUND, "user not found: " + username);
        } else if (!stored.equals(password)) {
            callback.onError(ERROR_BAD_PASSWORD, "wrong password");
        } else {
            if (!username.equals(currentUser)) {
                chatManager.clear();
            }
            currentUser = username;
            callback.onSuccess();
        }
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
