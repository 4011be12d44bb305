/*
 * Plain data holder for a goods rating response. On top of BasicJio's fields it carries the goods
 * as a GoodsJio, its photos, the comment list, the per-aspect rating strings and whether the user
 * has already rated. Accessors pass values through with no validation, so any field stays null or
 * 0 until a parser fills it.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

public class GoodsCommentJio extends BasicJio {
	private String id; //商品id
	private String notice;
	/**
	 * Ratings are kept as strings, so comparing them numerically means parsing them first.
	 */
	private String gooduseExp; //使用评价
	private String costsExp; //性价比评价
	private String tryExp;
	private String safetyExp; //安全度
	/**
	 * An int flag rather than a boolean; it is 0 until set.
	 */
	private int isCommented; //是否给该商品打过分
	private GoodsJio goodsJio;
	private List<PhotoJio> goodsPhoto;
	/**
	 * Lists are stored and returned by reference, so changes made through a getter's result show
	 * up in this object.
	 */
	private List<CommentJio> comments;
	private String mid;
	private String wish;
	
	public int getIsCommented() {
		return isCommented;
	}
	public void setIsCommented(int isCommented) {
		this.isCommented = isCommented;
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
	public GoodsJio getGoodsJio() {
		return goodsJio;
	}
	public void setGoodsJio(GoodsJio goodsJio) {
		this.goodsJio = goodsJio;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public List<PhotoJio> getGoodsPhoto() {
		return goodsPhoto;
	}
	public void setGoodsPhoto(List<PhotoJio> goodsPhoto) {
		this.goodsPhoto = goodsPhoto;
	}
	public List<CommentJio> getComments() {
		return comments;
	}
	public void setComments(List<CommentJio> comments) {
		this.comments = comments;
	}
	public String getWish() {
		return wish;
	}
	public void setWish(String wish) {
		this.wish = wish;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	
}
