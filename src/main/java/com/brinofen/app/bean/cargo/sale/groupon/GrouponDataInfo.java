/*
 * Holds the list of groupon entries that Gson reads from the "groupon" key and lets several pages
 * be merged into one list. addAll appends the other object's entries to this list and then empties
 * the other object's list, so the source is drained after each merge.
 */
package com.brinofen.app.bean.cargo.sale.groupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼单列表数据信息
 * 
 */
public class GrouponDataInfo implements Serializable {

    private static final long serialVersionUID = -7532106653563850006L;

    @SerializedName("groupon")
    private List<GrouponInfo> grouponInfos;

    public List<GrouponInfo> getGrouponInfos() {
        return grouponInfos;
    }

    public void setGrouponInfos(List<GrouponInfo> grouponInfos) {
        this.grouponInfos = grouponInfos;
    }

    @Override
    public String toString() {
        return "GrouponDataInfo [grouponInfos=" + grouponInfos + "]";
    }

    /**
     * 清理历史数据
     */
    public void clear() {
        if (null != this.grouponInfos) {
            this.grouponInfos.clear();
        }
    }

    /**
     * 综合数据信息
     * @param otherDataInfo 进行加载数据
     */
    public void addAll(GrouponDataInfo otherDataInfo) {
        if (null == otherDataInfo || null == otherDataInfo.getGrouponInfos()) {
            return;
        }

        if (null == this.grouponInfos) {
            this.grouponInfos = new ArrayList<GrouponInfo>();
        }
        
        // Entries are appended in the order they arrive and duplicates are kept.
        this.grouponInfos.addAll(otherDataInfo.getGrouponInfos());
        // Clearing empties only the source's list; this list keeps its own references to the moved
        // entries.
        otherDataInfo.clear();
    }

}
