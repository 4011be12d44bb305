/*
 * One entry of the profile page's growth data, filled by Gson from JSON. The snake_case fields
 * match their keys by name, and the m-prefixed fields are renamed through SerializedName. Every
 * value, counts and times included, is kept as a String, so callers parse numbers themselves.
 * toString prints all fields.
 */
package com.brinofen.app.bean.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人中心里的养成数据
 *
 */
public class GrowListInfo  implements Serializable
{
    private static final long serialVersionUID = -1977359753061840665L;
    /**
     * Fields without an annotation must keep the exact JSON key spelling, because Gson matches
     * them by field name.
     */
    private String bargain_id;
    private String group_id;
    /**
     * Read from the JSON key "status"; the getter and setter names follow the field, not the key.
     */
    @SerializedName(value = "status")
    private String mStatus;
    private String leader_id;
    /**
     * Count read from the "people" key and stored as text. Compare it with mJoinMaxNum only after
     * parsing both, because string comparison ranks "9" above "10".
     */
    @SerializedName(value = "people")
    private String mJoinNum;
    /**
     * Taken from the "banner" key rather than a key named like the field.
     */
    @SerializedName(value = "banner")
    private String mPic;
    private String start_time;
    private String end_time;
    /**
     * Limit read from "people_limit", also as text; if the key is missing, the field stays null.
     */
    @SerializedName(value = "people_limit")
    private String mJoinMaxNum;
    private String logo;
    private String leader_name;
    private String group_status;
    /**
     * Taken from the "buy_people" key.
     */
    @SerializedName(value = "buy_people")
    private String mGroupBuyNum;
    /**
     * Kept as a String, so no rounding or number formatting happens here; that is left to the
     * caller.
     */
    private String money_total;
    private String commission_status;

    public String getBargain_id()
    {
        return bargain_id;
    }

    public void setBargain_id(String bargain_id)
    {
        this.bargain_id = bargain_id;
    }

    public String getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }

    public String getmStatus()
    {
        return mStatus;
    }

    public void setmStatus(String mStatus)
    {
        this.mStatus = mStatus;
    }

    public String getLeader_id()
    {
        return leader_id;
    }

    public void setLeader_id(String leader_id)
    {
        this.leader_id = leader_id;
    }

    public String getmJoinNum()
    {
        return mJoinNum;
    }

    public void setmJoinNum(String mJoinNum)
    {
        this.mJoinNum = mJoinNum;
    }

    public String getmPic()
    {
        return mPic;
    }

    public void setmPic(String mPic)
    {
        this.mPic = mPic;
    }

    public String getStart_time()
    {
        return start_time;
    }

    public void setStart_time(String start_time)
    {
        this.start_time = start_time;
    }

    public String getEnd_time()
    {
        return end_time;
    }

    public void setEnd_time(String end_time)
    {
        this.end_time = end_time;
    }

    public String getmJoinMaxNum()
    {
        return mJoinMaxNum;
    }

    public void setmJoinMaxNum(String mJoinMaxNum)
    {
        this.mJoinMaxNum = mJoinMaxNum;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getLeader_name()
    {
        return leader_name;
    }

    public void setLeader_name(String leader_name)
    {
        this.leader_name = leader_name;
    }

    public String getGroup_status()
    {
        return group_status;
    }

    public void setGroup_status(String group_status)
    {
        this.group_status = group_status;
    }

    public String getmGroupBuyNum()
    {
        return mGroupBuyNum;
    }

    public void setmGroupBuyNum(String mGroupBuyNum)
    {
        this.mGroupBuyNum = mGroupBuyNum;
    }

    public String getMoney_total()
    {
        return money_total;
    }

    public void setMoney_total(String money_total)
    {
        this.money_total = money_total;
    }

    public String getCommission_status()
    {
        return commission_status;
    }

    public void setCommission_status(String commission_status)
    {
        this.commission_status = commission_status;
    }

    @Override
    public String toString()
    {
        // Joins every field and prints nulls as "null", so the output suits debug logs rather than
        // display.
        return "GrowListInfo [bargain_id=" + bargain_id + ", group_id=" + group_id + ", mStatus=" + mStatus + ", leader_id=" + leader_id
                        + ", mJoinNum=" + mJoinNum + ", mPic=" + mPic + ", start_time=" + start_time + ", end_time=" + end_time
                        + ", mJoinMaxNum=" + mJoinMaxNum + ", logo=" + logo + ", leader_name=" + leader_name + ", group_status="
                        + group_status + ", mGroupBuyNum=" + mGroupBuyNum + ", money_total=" + money_total + ", commission_status="
                        + commission_status + "]";
    }
}
