/*
 * Wraps the BaseBean response envelope around a GrouponDataInfo read from the "data" key. clear
 * and addAll pass through to that object, so successive pages can be collected in one instance.
 */
package com.brinofen.app.bean.cargo.sale.groupon;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 拼单列表信息
 * 
 */
public class GrouponListInfo extends BaseBean {

    private static final long serialVersionUID = -3476014530590910046L;

    @SerializedName("data")
    private GrouponDataInfo grouponDataInfo;

    public GrouponDataInfo getGrouponDataInfo() {
        return grouponDataInfo;
    }

    public void setGrouponDataInfo(GrouponDataInfo grouponDataInfo) {
        this.grouponDataInfo = grouponDataInfo;
    }

    @Override
    public String toString() {
        return "GrouponListInfo [grouponDataInfo=" + grouponDataInfo + "]";
    }

    /**
     * 清理历史数据
     */
    public void clear() {
        if (null != this.grouponDataInfo) {
            this.grouponDataInfo.clear();
        }
    }

    /**
     * 综合数据信息
     * @param otherInfo 进行加载数据
     */
    public void addAll(GrouponListInfo otherInfo) {
        if (null == otherInfo || null == otherInfo.getGrouponDataInfo()) {
            return;
        }

        if (null == this.grouponDataInfo) {
            this.grouponDataInfo = new GrouponDataInfo();
        }
        // The source wrapper keeps its data object, but GrouponDataInfo.addAll empties that
        // object's list.
        this.grouponDataInfo.addAll(otherInfo.getGrouponDataInfo());
    }

}
