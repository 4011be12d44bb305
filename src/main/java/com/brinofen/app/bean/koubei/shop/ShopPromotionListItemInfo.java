/*
 * Holds one promotion entry from a shop's promotion list as plain string fields, with a getter and
 * setter for each and no other logic. None of the fields carries a naming annotation, so a
 * reflection-based serializer sees them under their snake_case names exactly as written.
 */
package com.brinofen.app.bean.koubei.shop;

import java.io.Serializable;

public class ShopPromotionListItemInfo implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -958499508851796778L;

	private String market_id;
	private String store_id;
	private String market_name;
	/**
	 * Start and end times are kept as raw text; nothing here parses or checks their format, so
	 * callers must interpret them.
	 */
	private String start_time;
	private String end_time;
	private String market_pic;
	private String tag;
	private String url;
	private String atype;
	private String text;
	/**
	 * Also unparsed text, like the start and end times.
	 */
	private String add_time;
	private String target_set;
	private String access_type;
	private String market_rule;
	
	/**
	 * Getters and setters assign and return references directly, with no null checks or defaults.
	 */
	public String getMarket_rule() {
		return market_rule;
	}
	public void setMarket_rule(String market_rule) {
		this.market_rule = market_rule;
	}
	public String getAccess_type() {
		return access_type;
	}
	public void setAccess_type(String access_type) {
		this.access_type = access_type;
	}
	public String getTarget_set() {
		return target_set;
	}
	public void setTarget_set(String target_set) {
		this.target_set = target_set;
	}
	public void setMarket_id(String market_id) {
		this.market_id = market_id;
	}
	public String getMarket_id(){
		return market_id;
	}
	public void setStore_id(String store_id){
		this.store_id = store_id;
	}
	public String getStore_id(){
		return store_id;
	}
	public void setMarket_name(String market_name){
		this.market_name = market_name;
	}
	public String getMarket_name(){
		return market_name;
	}
	public void setStart_time(String start_time){
		this.start_time = start_time;
	}
	public String getStart_time(){
		return start_time;
	}
	public void setEnd_time(String end_time){
		this.end_time = end_time;
	}
	public String getEnd_time(){
		return end_time;
	}
	public void setMarket_pic(String market_pic){
		this.market_pic = market_pic;
	}
	public String getMarket_pic(){
		return market_pic;
	}
	public void setTag(String tag){
		this.tag = tag;
	}
	public String getTag(){
		return tag;
	}
	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl(){
		return url;
	}
	public void setAtype(String atype){
		this.atype = atype;
	}
	public String getAtype(){
		return atype;
	}
	public void setText(String text){
		this.text = text;
	}
	public String getText(){
		return text;
	}
	public void setAdd_time(String add_time){
		this.add_time = add_time;
	}
	public String getAdd_time(){
		return add_time;
	}
}
