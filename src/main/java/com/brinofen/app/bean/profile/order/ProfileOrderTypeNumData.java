/*
 * Carries one OrderTypeNumInfo as the data of a BaseBean subclass, stored and returned by
 * reference.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;

public class ProfileOrderTypeNumData extends BaseBean {

    private OrderTypeNumInfo data;

    public OrderTypeNumInfo getData() {
        return data;
    }

    public void setData(OrderTypeNumInfo data) {
        this.data = data;
    }
}
