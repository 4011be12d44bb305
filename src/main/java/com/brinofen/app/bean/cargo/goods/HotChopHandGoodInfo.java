/*
 * Holds one product record as a flat set of fields: ids, names, prices, stock, tax rates, origin,
 * shipping, timestamps, status and flags, plus a list of promotion tags. Every scalar is a String,
 * including prices, counts, tax rates, weight and the coded flags, so any numeric use needs
 * parsing. No field carries a serialized-name annotation, so any name-based mapping uses these
 * field names as keys. Getters and setters only pass references through, and no value is checked
 * or converted.
 */
package com.brinofen.app.bean.cargo.goods;

import java.io.Serializable;
import java.util.List;

public class HotChopHandGoodInfo implements Serializable{

	private static final long serialVersionUID = -5734755597621431775L;
	
	private String goods_id; //商品id

    private String name; //商品名称

    private String short_name; //商品短标题

    private String cid; //经营分类ID

    private String bid; //品牌id

    private String store_id; //店铺id

    private String photo; //商品图片

    /**
     * Prices are strings, so comparing or adding them needs parsing first, and a blank or
     * non-numeric value makes a plain Double.parseDouble throw.
     */
    private String price; //商品现价

    private String hight_price; //商品原价（未打折时的金额）

    /**
     * The sign selects the meaning: "5" means five units available and "-5" means five pre-sale
     * reservations, so an availability test must parse the string and check for greater than zero,
     * not for non-zero.
     */
    private String surplus_stock; //剩余库存,正数为可用库存,当为负数时表示为预售商品预约量

    private String comment_sum; //商品评论数量

    private String collect_sum; //商品收藏数量

    /**
     * type and status hold their codes as strings, so compare them with equals against "1" or "2"
     * and not with ==.
     */
    private String type; //商品类型(1:普通商品,2:跨境商品)

    /**
     * Tax rates are strings with no stated unit or scale, and nothing here converts them to
     * numbers.
     */
    private String consume_tax; //消费税率

    private String appreciation_tax; //增值税率

    private String customs_tax; //关税率

    private String barea_id; //原产国（地区ID）

    private String country; //原产国

    private String currency; //币种

    private String unit; //商品单位

    private String weight; //重量（单位：kg）

    private String shipping_id; //运费id

    /**
     * Timestamps are kept as unparsed strings, and this class applies no format to them.
     */
    private String addtime; //添加时间

    private String updatetime; //修改时间

    private String status; //状态(1：正常,2：删除,3：管理员拒绝   )

    private String brief; //简介

    private String sasc_id; //特供id

    private String is_rec; //是否推荐(1:否,2:是)

    private String sort_by; //排序值

    private String gid; //国家id

    private String is_bonded; //是否是保税商品(1:是,0:否)
    
    private String sign_img; // 商品的视觉图片
    
    private String del_price; // 商品原价
    
    /**
     * promotionFlag is the only camelCase field and the only list, and it stays null, not empty,
     * until it is set.
     */
    private List<String> promotionFlag;	//促销标签

	/**
	 * Setters store the reference they are given, null included, and getters return it unchanged,
	 * so a caller who modifies the returned promotionFlag list also modifies this object's list.
	 */
	public String getDel_price() {
		return del_price;
	}

	public void setDel_price(String del_price) {
		this.del_price = del_price;
	}

	public List<String> getPromotionFlag() {
		return promotionFlag;
	}

	public void setPromotionFlag(List<String> promotionFlag) {
		this.promotionFlag = promotionFlag;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_id() {
		return this.goods_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getShort_name() {
		return this.short_name;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCid() {
		return this.cid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBid() {
		return this.bid;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_id() {
		return this.store_id;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhoto() {
		return this.photo;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return this.price;
	}

	public void setHight_price(String hight_price) {
		this.hight_price = hight_price;
	}

	public String getHight_price() {
		return this.hight_price;
	}

	public void setSurplus_stock(String surplus_stock) {
		this.surplus_stock = surplus_stock;
	}

	public String getSurplus_stock() {
		return this.surplus_stock;
	}

	public void setComment_sum(String comment_sum) {
		this.comment_sum = comment_sum;
	}

	public String getComment_sum() {
		return this.comment_sum;
	}

	public void setCollect_sum(String collect_sum) {
		this.collect_sum = collect_sum;
	}

	public String getCollect_sum() {
		return this.collect_sum;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setConsume_tax(String consume_tax) {
		this.consume_tax = consume_tax;
	}

	public String getConsume_tax() {
		return this.consume_tax;
	}

	public void setAppreciation_tax(String appreciation_tax) {
		this.appreciation_tax = appreciation_tax;
	}

	public String getAppreciation_tax() {
		return this.appreciation_tax;
	}

	public void setCustoms_tax(String customs_tax) {
		this.customs_tax = customs_tax;
	}

	public String getCustoms_tax() {
		return this.customs_tax;
	}

	public void setBarea_id(String barea_id) {
		this.barea_id = barea_id;
	}

	public String getBarea_id() {
		return this.barea_id;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWeight() {
		return this.weight;
	}

	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}

	public String getShipping_id() {
		return this.shipping_id;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getAddtime() {
		return this.addtime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdatetime() {
		return this.updatetime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getBrief() {
		return this.brief;
	}

	public void setSasc_id(String sasc_id) {
		this.sasc_id = sasc_id;
	}

	public String getSasc_id() {
		return this.sasc_id;
	}

	/**
	 * is_rec uses "1" for no and "2" for yes, while is_bonded uses "1" for yes and "0" for no, so
	 * the same "1" has opposite meanings in the two fields.
	 */
	public void setIs_rec(String is_rec) {
		this.is_rec = is_rec;
	}

	public String getIs_rec() {
		return this.is_rec;
	}

	public void setSort_by(String sort_by) {
		this.sort_by = sort_by;
	}

	public String getSort_by() {
		return this.sort_by;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getGid() {
		return this.gid;
	}

	public void setIs_bonded(String is_bonded) {
		this.is_bonded = is_bonded;
	}

	public String getIs_bonded() {
		return this.is_bonded;
	}

	public void setSign_img(String sign_img) {
		this.sign_img = sign_img;
	}

	/**
	 * The sign_img value is kept apart from photo, and nothing here falls back from one to the
	 * other.
	 */
	public String getSign_img() {
		return this.sign_img;
	}
}
