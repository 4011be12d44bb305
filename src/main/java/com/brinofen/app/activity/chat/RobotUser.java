/*
 * A chat user built from a username alone, adding nothing to EaseUser.
 */
package com.brinofen.app.activity.chat;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
    public RobotUser(String username) {
        super(username);
    }
}
