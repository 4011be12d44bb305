/*
 * Wraps a list of GrouponDataBean entries in data beside the inherited BaseBean fields; the list
 * reference is stored and returned as given and may be null.
 */
package com.brinofen.app.bean.group;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

/**
 * 拼团 bean 类
 */
public class GrouponBaseBean extends BaseBean {
    
    private static final long serialVersionUID = 3543252366961758925L;
    
    private List<GrouponDataBean> data;

    public List<GrouponDataBean> getData() {
        return data;
    }

    public void setData(List<GrouponDataBean> data) {
        this.data = data;
    }
}
