/*
 * Stand-in for the app's EaseUI model ChatRoomCoupon: the coupon payload of a chat-room coupon
 * answer (bean.group.ChatCouponBaseBean); the app reads none of its fields.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class ChatRoomCoupon implements Serializable {

    private static final long serialVersionUID = 1L;
}
