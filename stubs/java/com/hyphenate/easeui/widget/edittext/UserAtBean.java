/*
 * Stand-in for the app's EaseUI UserAtBean: the group member picked for an "@" mention (posted on
 * the EventBus; the chat input menu inserts the name).
 */
package com.hyphenate.easeui.widget.edittext;

public class UserAtBean {

    private String user_id;
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
