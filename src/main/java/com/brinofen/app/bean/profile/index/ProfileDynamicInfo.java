/*
 * Describes one entry in a personal activity feed, read from JSON through Gson annotations. The
 * status and type codes are ints. getGrowStatusString turns growStatus and the count num into a
 * display label, such as "3人 种草成功~", and caches it on first call. The constants hold the status
 * codes that this label logic recognizes.
 */
package com.brinofen.app.bean.profile.index;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心动态
 */
public class ProfileDynamicInfo implements Serializable {

	private static final long serialVersionUID = -6521958165466095503L;
	
	
	/** 小草已领取状态 */
	public static final int GROW_STATUS_RECEIVED = 1;
	/** 小草发芽中状态 */
	public static final int GROW_STATUS_GROWING = 2;
	
	/** 种草成功 */
	public static final int GROW_STATUS_SUCCESS = 3;
	/** 种草失败 */
	public static final int GROW_STATUS_ERROR = 4;
	
	/**
	 * Code 6 gets its own label in getGrowStatusString. Code 5 has no constant here and produces
	 * no label.
	 */
	public static final int GROW_STATUS_NO_PASS = 6;
	
	/** "activity_type": "2" */
	@SerializedName("activity_type")
	private int activityType;
	
	/** "add_time_format": {"year": "2012","month": "12","day": "06","time": "00:50"}*/
	@SerializedName("add_time_format")
	private ProfileAddTimeFormatInfo timeFormatInfo;
	
	/** "pic": 图片地址列表 */
	@SerializedName("pic")
	private List<String> pics;
	
	/**
	 * The goods name and grow id are absent unless the server sends them, and stay null otherwise.
	 */
	@SerializedName("goods_name")
	private String goodsName;
	
	@SerializedName("grow_id")
	private String growId;
	
	/**
	 * addTime holds the raw text, while timeFormatInfo holds the same moment already split into
	 * year, month, day and time parts.
	 */
	@SerializedName("add_time")
	private String addTime;
	
	
	/**	 "is_leader": "0" */
	@SerializedName("is_leader")
	private int isLeader;
	
	/**	 "num": "0"  */
	private int num;
	
	/**	 "grow_type": 是否是加草活动（ 1是非加草 2是加草） */
	@SerializedName("grow_type")
	private int growType;
	
	/**	 "grow_status": 小草状态1：小草已领取  2：发芽中   3：长草成功  4：种草失败  */
	@SerializedName("grow_status")
	private int growStatus;
	
	/**
	 * Filled lazily by getGrowStatusString. The setters never reset it, so changing growStatus or
	 * num after the first call does not change a label that is already built.
	 */
	private String growStatusString;

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public ProfileAddTimeFormatInfo getTimeFormatInfo() {
		return timeFormatInfo;
	}

	public void setTimeFormatInfo(ProfileAddTimeFormatInfo timeFormatInfo) {
		this.timeFormatInfo = timeFormatInfo;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGrowId() {
		return growId;
	}

	public void setGrowId(String growId) {
		this.growId = growId;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public int getIsLeader() {
		return isLeader;
	}

	public void setIsLeader(int isLeader) {
		this.isLeader = isLeader;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getGrowType() {
		return growType;
	}

	public void setGrowType(int growType) {
		this.growType = growType;
	}

	public int getGrowStatus() {
		return growStatus;
	}

	public void setGrowStatus(int growStatus) {
		this.growStatus = growStatus;
	}
	
	
	/**
	 * Builds the label only while the cache is null. For example, growStatus 2 with num 5 gives
	 * "5人 长草中~", and every later call returns that same string. Status 1 maps to the sprouting
	 * phrase and status 2 to the growing phrase. Any code other than 1, 2, 3, 4 or 6 leaves the
	 * cache null, so the method returns null and runs the checks again on each call.
	 */
	public String getGrowStatusString() {
		if (growStatusString == null) {
			if (growStatus == GROW_STATUS_RECEIVED) {
				growStatusString = num + "人 发芽中~";
			}else if (growStatus == GROW_STATUS_GROWING) {
				growStatusString = num + "人 长草中~";
			}else if (growStatus == GROW_STATUS_SUCCESS) {
				growStatusString = num + "人 种草成功~";
			}else if (growStatus == GROW_STATUS_ERROR) {
				growStatusString = num + "人 种草失败~";
			}else if (growStatus == GROW_STATUS_NO_PASS) {
				growStatusString = num + "人 小草夭折了~";
			}
		}
		
		return growStatusString;
	}

	/**
	 * Omits the cached label, so the output looks the same before and after getGrowStatusString
	 * has run.
	 */
	@Override
	public String toString() {
		return "ProfileDynamicInfo [activityType=" + activityType
				+ ", timeFormatInfo=" + timeFormatInfo + ", pics=" + pics
				+ ", goodsName=" + goodsName + ", growId=" + growId
				+ ", addTime=" + addTime + ", isLeader=" + isLeader + ", num="
				+ num + ", growType=" + growType + ", growStatus=" + growStatus
				+ "]";
	}

}
