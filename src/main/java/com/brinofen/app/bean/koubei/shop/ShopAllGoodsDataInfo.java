/*
 * Holds a shop's page of data: store details, follow state, promotion lists and the product list.
 * Only the product list supports merging. size, clear and addAll act on goodsInfos alone, so later
 * pages can be appended to the first while the store details from the first page stay as they
 * were. The wrapper classes ShopAllGoodsListInfo and ShopNewArrialInfo delegate to these three
 * methods.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*店铺所有商品信息*/
public class ShopAllGoodsDataInfo implements Serializable {
	private static final long serialVersionUID = 3636040045676144210L;

	/**
	 * logo and des have no annotation, so they bind to JSON keys of the same name.
	 */
	private String logo;
	private String des;
	
	/**
	 * Bound to "store_id" as an int, unlike the String ids in other records; when the key is
	 * missing the value stays 0.
	 */
	@SerializedName("store_id")
	private int storeId;
	
	@SerializedName("store_name")
	private String storeName;
	
	@SerializedName("bg_img")
	private String storeBgImage;
	
	/**
	 * JSON "product" maps to this list; it is null until parsed or until addAll creates it.
	 */
	@SerializedName("product")
	private List<GoodsInfo> goodsInfos;

	/**
	 * Kept as a String as received; this class never interprets its value.
	 */
	@SerializedName("is_follow")
	private String isFollow;
	/**
	 * From here on, fields have no annotation and rely on the JSON key equalling the field name.
	 */
	private String member_id;
	/**
	 * promotion_entries and promotion_bar share one element type but are separate lists, filled
	 * from separate keys.
	 */
	private List<ShopPromotionListItemInfo> promotion_entries;
	private String top_img;
	private String sort_by;
	private String is_top;
	private String hx_user;
	private String wangwang;
	/**
	 * Counts arrive as strings; none is converted or compared with goodsInfos.size().
	 */
	private String new_goods_total;
	private String goods_total;
	private String share_sum;
	private String body_img;
	private String announcements;
	private List<ShopPromotionListItemInfo> promotion_bar;
	private String promotion_cnt;
	
	
	public String getPromotion_cnt() {
		return promotion_cnt;
	}

	public void setPromotion_cnt(String promotion_cnt) {
		this.promotion_cnt = promotion_cnt;
	}

	public List<ShopPromotionListItemInfo> getPromotion_bar() {
		return promotion_bar;
	}

	public void setPromotion_bar(List<ShopPromotionListItemInfo> promotion_bar) {
		this.promotion_bar = promotion_bar;
	}

	public String getAnnouncements() {
		return announcements;
	}

	public void setAnnouncements(String announcements) {
		this.announcements = announcements;
	}

	public String getBody_img() {
		return body_img;
	}

	public void setBody_img(String body_img) {
		this.body_img = body_img;
	}

	public String getShare_sum() {
		return share_sum;
	}

	public void setShare_sum(String share_sum) {
		this.share_sum = share_sum;
	}

	public String getGoods_total() {
		return goods_total;
	}

	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}

	public String getNew_goods_total() {
		return new_goods_total;
	}

	public void setNew_goods_total(String new_goods_total) {
		this.new_goods_total = new_goods_total;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public String getHx_user() {
		return hx_user;
	}

	public void setHx_user(String hx_user) {
		this.hx_user = hx_user;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getSort_by() {
		return sort_by;
	}

	public void setSort_by(String sort_by) {
		this.sort_by = sort_by;
	}

	public String getTop_img() {
		return top_img;
	}

	public void setTop_img(String top_img) {
		this.top_img = top_img;
	}

	public List<ShopPromotionListItemInfo> getPromotion_entries() {
		return promotion_entries;
	}

	public void setPromotion_entries(List<ShopPromotionListItemInfo> promotion_entries) {
		this.promotion_entries = promotion_entries;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}

	public String getStoreBgImage() {
		return storeBgImage;
	}

	public void setStoreBgImage(String storeBgImage) {
		this.storeBgImage = storeBgImage;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public List<GoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

	/**
	 * Prints only eight of the fields: logo, description, store details, goods, follow state and
	 * member id; the rest are left out.
	 */
	@Override
	public String toString() {
		return "ShopAllGoodsDataInfo [logo=" + logo + ", des=" + des + ", storeBgImage=" + storeBgImage + ", storeId=" + storeId + ", storeName=" + storeName
				+ ", goodsInfos=" + goodsInfos + ", isFollow=" + isFollow + ", member_id=" + member_id + "]";
	}

	/**
	 * Returns 0 when the list was never set, so an empty page and a missing list both read as 0.
	 */
	public int size() {
		if (goodsInfos != null) {
			return goodsInfos.size();
		}
		return 0;
	}

	/**
	 * Empties the product list in place and leaves the store fields unchanged; a null list stays
	 * null.
	 */
	public void clear() {
		if (goodsInfos != null) {
			goodsInfos.clear();
		}
	}

	/**
	 * Does nothing when the donor or its product list is null. Otherwise it creates the list if
	 * needed, appends the donor's products after the current ones, then clears the donor's list.
	 * Example: holding 20 and merging a page of 20 gives size() 40 here and 0 on the donor.
	 */
	public void addAll(ShopAllGoodsDataInfo baseInfo) {
		if (baseInfo != null && baseInfo.getGoodsInfos() != null) {
			if (goodsInfos == null) {
				goodsInfos = new ArrayList<GoodsInfo>();
			}
			goodsInfos.addAll(baseInfo.getGoodsInfos());
			baseInfo.clear();
		}
	}
}
