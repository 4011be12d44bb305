/*
 * Flat data holder for one goods item: identity and category ids, name, photo, prices, rating and
 * count fields, groupon state and period, status flags, and nested lists of members and comments.
 * Most values are stored as strings exactly as set, with isGroupon and isCommented as ints and
 * starttime and endtime as longs, so callers convert numbers themselves. Accessors do no
 * validation or copying, and unset fields stay null, 0 or 0L.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

public class GoodsJio extends BasicJio {
	/**
	 * Version id used by Java serialization; leave it unchanged unless old serialized forms should
	 * stop loading.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsAddtime;
	private String goodsUpdatetime;
	private String id;
	private String name;
	private String photo;
	/**
	 * Prices are strings, so sorting or arithmetic needs parsing; reallyPrice and grouponPrice are
	 * separate values set independently.
	 */
	private String reallyPrice;
	private String bid;
	private String gooduseExp;
	private String costsExp;
	private String zolSum;
	private String wishSum;
	private String isRe;
	private String commentSum;
	private String tryExp;
	private String safetyExp;
	private String barCode;
	/**
	 * An int flag, unlike the string flags isRe, isWished and soldout; it reads 0 until set.
	 */
	private int isGroupon;
	private String gooduseAvg;
	private String des;
	/**
	 * Also the storage behind getWish and setWish, so there is no separate wish field and writing
	 * through either pair changes what both return.
	 */
	private String isWished;
	private String gnId;
	private String grouponPrice;
	private String buyUrl;
	private String grouponAddtime;
	private String grouponUpdatetime;
	/**
	 * starttime and endtime are longs while the add and update times are strings, so comparing the
	 * two kinds needs a conversion first.
	 */
	private long starttime;
	private long endtime;
	private String sort;
	private String gid;
	private String goodsStatus;
	private String classTitle;
	private String collectSum;
	private String code;
	private String cid;
	private String shopId;
	/**
	 * Snake-case unlike the other fields, and its accessors keep the underscore: getIs_bonded and
	 * setIs_bonded.
	 */
	private String is_bonded;
	private String viewSum;
	private int isCommented;
	/**
	 * Nested lists are kept by reference, so the list passed to a setter is the very list the
	 * getter later returns.
	 */
	private List<UserInfoJio> memberList;
	private List<CommentJio> commentList;
	private String soldout;
	
	public String getIs_bonded() {
		return is_bonded;
	}
	public void setIs_bonded(String is_bonded) {
		this.is_bonded = is_bonded;
	}
	public String getIsWished() {
		return isWished;
	}
	public void setIsWished(String isWished) {
		this.isWished = isWished;
	}
	public String getClassTitle() {
		return classTitle;
	}
	public void setClassTitle(String classTitle) {
		this.classTitle = classTitle;
	}
	public List<UserInfoJio> getMemberList() {
		return memberList;
	}
	public void setMemberList(List<UserInfoJio> memberList) {
		this.memberList = memberList;
	}
	public List<CommentJio> getCommentList() {
		return commentList;
	}
	public void setCommentList(List<CommentJio> commentList) {
		this.commentList = commentList;
	}
	public int getIsGroupon() {
		return isGroupon;
	}
	public void setIsGroupon(int isGroupon) {
		this.isGroupon = isGroupon;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGnId() {
		return gnId;
	}
	public void setGnId(String gnId) {
		this.gnId = gnId;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getGrouponPrice() {
		return grouponPrice;
	}
	public void setGrouponPrice(String grouponPrice) {
		this.grouponPrice = grouponPrice;
	}
	public String getBuyUrl() {
		return buyUrl;
	}
	public void setBuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}
	public String getSoldout() {
		return soldout;
	}
	public void setSoldout(String soldout) {
		this.soldout = soldout;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getGrouponAddtime() {
		return grouponAddtime;
	}
	public void setGrouponAddtime(String grouponAddtime) {
		this.grouponAddtime = grouponAddtime;
	}
	public String getGrouponUpdatetime() {
		return grouponUpdatetime;
	}
	public void setGrouponUpdatetime(String grouponUpdatetime) {
		this.grouponUpdatetime = grouponUpdatetime;
	}
	public String getGoodsStatus() {
		return goodsStatus;
	}
	public void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}
	public long getStarttime() {
		return starttime;
	}
	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
	public long getEndtime() {
		return endtime;
	}
	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getReallyPrice() {
		return reallyPrice;
	}
	public void setReallyPrice(String reallyPrice) {
		this.reallyPrice = reallyPrice;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getGooduseExp() {
		return gooduseExp;
	}
	public void setGooduseExp(String gooduseExp) {
		this.gooduseExp = gooduseExp;
	}
	public String getCostsExp() {
		return costsExp;
	}
	public void setCostsExp(String costsExp) {
		this.costsExp = costsExp;
	}
	public String getViewSum() {
		return viewSum;
	}
	public void setViewSum(String viewSum) {
		this.viewSum = viewSum;
	}
	public String getCollectSum() {
		return collectSum;
	}
	public void setCollectSum(String collectSum) {
		this.collectSum = collectSum;
	}
	public String getZolSum() {
		return zolSum;
	}
	public void setZolSum(String zolSum) {
		this.zolSum = zolSum;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getWishSum() {
		return wishSum;
	}
	public void setWishSum(String wishSum) {
		this.wishSum = wishSum;
	}
	public String getIsRe() {
		return isRe;
	}
	public void setIsRe(String isRe) {
		this.isRe = isRe;
	}
	public String getCommentSum() {
		return commentSum;
	}
	public void setCommentSum(String commentSum) {
		this.commentSum = commentSum;
	}
	public String getTryExp() {
		return tryExp;
	}
	public void setTryExp(String tryExp) {
		this.tryExp = tryExp;
	}
	public String getSafetyExp() {
		return safetyExp;
	}
	public void setSafetyExp(String safetyExp) {
		this.safetyExp = safetyExp;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getBarCode() {
		return barCode;
	}
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	public String getGooduseAvg() {
		return gooduseAvg;
	}
	public void setGooduseAvg(String gooduseAvg) {
		this.gooduseAvg = gooduseAvg;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	/**
	 * An alias of getIsWished: after setIsWished("1"), getWish() returns "1", and after
	 * setWish("0"), getIsWished() returns "0".
	 */
	public String getWish() {
		return isWished;
	}
	public void setWish(String wish) {
		this.isWished = wish;
	}
	public String getGoodsAddtime() {
		return goodsAddtime;
	}
	public void setGoodsAddtime(String goodsAddtime) {
		this.goodsAddtime = goodsAddtime;
	}
	public String getGoodsUpdatetime() {
		return goodsUpdatetime;
	}
	public void setGoodsUpdatetime(String goodsUpdatetime) {
		this.goodsUpdatetime = goodsUpdatetime;
	}
	/**
	 * This count is separate from the isCommented fields of GoodsCommentJio and GroupStatusJio;
	 * each object's value is set independently.
	 */
	public int getIsCommented() {
		return isCommented;
	}
	public void setIsCommented(int isCommented) {
		this.isCommented = isCommented;
	}
}
