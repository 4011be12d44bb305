/*
 * Wraps one ChatRoomCoupon payload in data beside the fields inherited from BaseBean; the
 * accessors store and return that reference unchanged.
 */
package com.brinofen.app.bean.group;

import com.brinofen.app.bean.BaseBean;
import com.hyphenate.easeui.model.ChatRoomCoupon;

/**
 * 聊天 优惠券 bean 类
 */
public class ChatCouponBaseBean extends BaseBean {
    
    private static final long serialVersionUID = 3543252366961758925L;
    
    private ChatRoomCoupon data;

    public ChatRoomCoupon getData() {
        return data;
    }

    public void setData(ChatRoomCoupon data) {
        this.data = data;
    }

}
