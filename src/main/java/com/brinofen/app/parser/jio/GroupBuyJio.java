/*
 * Holds one group-buy offer: descriptive strings, counters, flags, start, end and today times,
 * plus its goods list and photo list. It extends BasicJio, so a single offer also carries the
 * response status. Fields use mixed types. Some counters and flags are strings and others are
 * ints, and each time comes both as a long and as a separate formatted string. Nothing here keeps
 * a long and its matching formatted string in sync.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

/**
 * 团购
 */
public class GroupBuyJio extends BasicJio {

	private static final long serialVersionUID = 6981925851868891115L;

	/**
	 * The ids, display texts, price, postage and the apply and buy counts are strings. Price
	 * "9.90" must be parsed before any sum, and as text "10" sorts before "9".
	 */
	private String id;
	private String cid;
	private String title;
	private String des;
	private String photo;
	private String focusImg;
	private String color;
	private String price;
	private String postage;
	private String applyNum;
	private String buyNum;
	/**
	 * isApply and isAlam are strings, while isStart and isFinished below are ints. Check each flag
	 * with the type it is declared with.
	 */
	private String isApply;
	private String isAlam;
	private String topType;
	private String sort;
	/**
	 * count and pages are ints defaulting to 0. When nothing was set, a reader sees zero pages
	 * rather than a missing value.
	 */
	private int count;
	private int pages;
	/**
	 * groupStatus is an int here, unlike the string of the same name in CategoryJio and the object
	 * in FeedDetailJio.
	 */
	private int groupStatus;
	private int isStart;
	private int isFinished;
	/**
	 * The start, end and today times are longs stored as given, with no unit conversion. They
	 * default to 0 when unset.
	 */
	private long startTime;
	private long endTime;
	private long todayTime;
	/**
	 * The formatted time strings are set on their own. Changing startTime does not update
	 * startTimeFormate, so whoever sets one must set the other too if both are shown.
	 */
	private String startTimeFormate;
	private String endTimeFormate;
	private String todayTimeFormate;
	private String addtime;
	private String updatetime;
	/**
	 * Both lists are null until set. The getters return the stored lists themselves, so changes
	 * made through them affect this offer.
	 */
	private List<GoodsJio> goodsList;
	/**
	 * grouponPhotos holds PhotoJio items, each of which carries its own ids and sort string.
	 */
	private List<PhotoJio> grouponPhotos;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getFocusImg() {
		return focusImg;
	}

	public void setFocusImg(String focusImg) {
		this.focusImg = focusImg;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPostage() {
		return postage;
	}

	public void setPostage(String postage) {
		this.postage = postage;
	}

	public String getApplyNum() {
		return applyNum;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getIsApply() {
		return isApply;
	}

	public void setIsApply(String isApply) {
		this.isApply = isApply;
	}

	public String getIsAlam() {
		return isAlam;
	}

	public void setIsAlam(String isAlam) {
		this.isAlam = isAlam;
	}

	public String getTopType() {
		return topType;
	}

	public void setTopType(String topType) {
		this.topType = topType;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}

	public int getIsStart() {
		return isStart;
	}

	public void setIsStart(int isStart) {
		this.isStart = isStart;
	}

	public int getIsFinished() {
		return isFinished;
	}

	public void setIsFinished(int isFinished) {
		this.isFinished = isFinished;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getTodayTime() {
		return todayTime;
	}

	public void setTodayTime(long todayTime) {
		this.todayTime = todayTime;
	}

	public String getStartTimeFormate() {
		return startTimeFormate;
	}

	public void setStartTimeFormate(String startTimeFormate) {
		this.startTimeFormate = startTimeFormate;
	}

	public String getEndTimeFormate() {
		return endTimeFormate;
	}

	public void setEndTimeFormate(String endTimeFormate) {
		this.endTimeFormate = endTimeFormate;
	}

	public String getTodayTimeFormate() {
		return todayTimeFormate;
	}

	public void setTodayTimeFormate(String todayTimeFormate) {
		this.todayTimeFormate = todayTimeFormate;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public List<GoodsJio> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsJio> goodsList) {
		this.goodsList = goodsList;
	}

	public List<PhotoJio> getGrouponPhotos() {
		return grouponPhotos;
	}

	public void setGrouponPhotos(List<PhotoJio> grouponPhotos) {
		this.grouponPhotos = grouponPhotos;
	}
}
