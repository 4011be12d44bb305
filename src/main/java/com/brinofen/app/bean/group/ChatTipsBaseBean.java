/*
 * Wraps a ChatTipDataBean as data beside the BaseBean fields; toString shows only data, not
 * inherited fields, and prints "null" when data is unset.
 */
package com.brinofen.app.bean.group;

import com.brinofen.app.bean.BaseBean;

public class ChatTipsBaseBean extends BaseBean {
    
    private static final long serialVersionUID = 3543252366961758925L;
    
    private ChatTipDataBean data;

    public ChatTipDataBean getData() {
        return data;
    }

    public void setData(ChatTipDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChatTipsBaseBean [data=" + data + "]";
    }
}
