/*
 * Builds the goods search and promotion requests behind the category filter screen: a filtered
 * goods list, an everyone-buys list, goods joined to a promotion, a promotion's detail, and goods
 * tied to a coupon. Every method fills an anonymous BaseHttpParams through addOtherParams and
 * launches a POST with a tag, URL, response class and callback via HttpRequestManager. The list
 * requests read the mutable static PAGE_SIZE, so assigning it changes the page size of every later
 * call. Optional filters are added only when non-empty. cancelTask cancels by the tags loadData,
 * loadShopClassifyTitle, loadPromotionDetail, loadPromotionDetailList and loadEveryoneBuyData.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.koubei.shop.PartGoodsDataInfo;
import com.brinofen.app.bean.koubei.shop.PromotionDetailDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 分类-筛选接口
 *
 */
public class ShopClassifyTitleManager {
	/**默认一页显示条数**/
	public static int PAGE_SIZE = 10;

	/** 一级分类排序的标识**/
	public static String SORT_BY = "1";
	/**
	 * 获取商品分类筛选接口
	 *  @param context 上下文
	 * @param sPrice 最低价
	 * @param ePrice 最高价
	 * @param store_id 店铺id
	 * @param scid 二级分类id：
	 * @param page 请求的第几页数据
	 * @param sortBy  排序规则
	 * @param cid 一级分类id
	 * @param bid 品牌id
	 * @param callback 回调函数
	 */
	public static void loadShopClassifyTitle(Context context, final String store_id, final String scid, final String sPrice,final String ePrice,
			final int page, final String sortBy, final String cid, final String bid, IHttpResponseCallback<ShopClassifyTitleDataInfo> callback){
		// Every string filter is checked with TextUtils.isEmpty, so null and "" both mean no
		// filter; e.g. store_id "12" and cid "3" with nothing else sends only store_id, cid, page
		// and page_size.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(sPrice)){
					params.put("s_price", sPrice);
				}
				if(!TextUtils.isEmpty(ePrice)) {
					params.put("e_price", ePrice);
				}
				if (!TextUtils.isEmpty(store_id)) {
					params.put("store_id", store_id);
				}
                if (!TextUtils.isEmpty(scid)) {
                    params.put("scid", scid);
                }
				// page and page_size are always sent, page_size from the shared PAGE_SIZE, which
				// is 10 unless some caller has reassigned it.
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				if(!TextUtils.isEmpty(sortBy)) {
					params.put("sort_by", sortBy);
				}
				if (!TextUtils.isEmpty(cid)) {
					params.put("cid", cid);
				}
				if (!TextUtils.isEmpty(bid)) {
					params.put("bid", bid);
				}
			}
		};
		// Same goods_list endpoint as KouBeiShopAllGoodManager.loadNewKouBeiShopAllGood, with the
		// added scid, cid and bid filters and a different reply type.
		HttpRequestManager.luanchPostHttpRequest(context, "loadShopClassifyTitle", ServerConfig.NEW_BASE_URL + "/Search/Goods/goods_list",ShopClassifyTitleDataInfo.class,params,callback);
	}

	/**
	 * 获取大家都在买的商品
	 * @param page 请求的第几页数据
	 * @param cid 一级分类id
	 * @param callback 回调函数
	 */
	public static void loadEveryoneBuyData(Context context, final int page, final String cid, final String p_p_cid,
			IHttpResponseCallback<ShopClassifyTitleDataInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {

				// cid and p_p_cid are optional here, but page, page_size and the fixed marker
				// s=everyone_buy are sent on every call.
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				if(!TextUtils.isEmpty(cid)) {
					params.put("cid", cid);
				}
				if (!TextUtils.isEmpty(p_p_cid)) {
					params.put("p_p_cid", p_p_cid);
				}
				params.put("s","everyone_buy");
            }
        };
		String url = ServerConfig.NEW_BASE_URL + "/Shop/Goods/everyone_buy";

        HttpRequestManager.luanchPostHttpRequest(context, "loadEveryoneBuyData", url, ShopClassifyTitleDataInfo.class, params, callback);
	}

    /**
     * Same endpoint and filters as loadPromotionDetailList, but it also sends market_id and atype
     * on every call, even when null. It uses its own tag "loadPromotionDetailLists", which differs
     * from that method's tag by one letter.
     */
    public static void loadPromotionDetailLists(Context context, final String market_id,final String atype, final String store_id, final String goods_id, final String sPrice, final String ePrice,
                                                final int page, final String sortBy,  final String no_goods_id,
                                                IHttpResponseCallback<ShopClassifyTitleDataInfo> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                // market_id and atype are put unconditionally, unlike the filters below, which are
                // skipped when empty.
                params.put("market_id", market_id);
                params.put("atype", atype);
                if(!TextUtils.isEmpty(sPrice)){
                    params.put("s_price", sPrice);
                }
                if(!TextUtils.isEmpty(ePrice)) {
                    params.put("e_price", ePrice);
                }
                if(!TextUtils.isEmpty(store_id)){
                    params.put("store_id", store_id);
                }
                if(!TextUtils.isEmpty(goods_id)){
                    params.put("goods_id", goods_id);
                }
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(PAGE_SIZE));
                if(!TextUtils.isEmpty(sortBy)) {
                    params.put("sort_by", sortBy);
                }
                if (!TextUtils.isEmpty(no_goods_id)) {
                    params.put("no_goods_id", no_goods_id);
                }
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadPromotionDetailLists", ServerConfig.NEW_BASE_URL + "/Market/Promotion/promotion_join_goods",ShopClassifyTitleDataInfo.class,params,callback);
    }
	/**
	 * 促销活动列表
	 * @param sPrice 最低价
	 * @param ePrice 最高价
	 * @param page 请求的第几页数据
	 * @param store_id 店铺id
	 * @param goods_id 商品id
	 * @param sortBy  排序规则
	 * @param no_goods_id 活动排除商品id
	 * @param callback 回调函数
	 */
	public static void loadPromotionDetailList(Context context, final String store_id, final String goods_id, final String sPrice, final String ePrice,
			final int page, final String sortBy,  final String no_goods_id,
			IHttpResponseCallback<ShopClassifyTitleDataInfo> callback) {
		// Filters behave as in loadShopClassifyTitle: each optional one is dropped when null or
		// empty, while page and the shared PAGE_SIZE are always present; a call with only sortBy
		// "2" and page 1 sends sort_by, page and page_size.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(sPrice)){
					params.put("s_price", sPrice);
				}
				if(!TextUtils.isEmpty(ePrice)) {
					params.put("e_price", ePrice);
				}
				if(!TextUtils.isEmpty(store_id)){
					params.put("store_id", store_id);
				}
				if(!TextUtils.isEmpty(goods_id)){
					params.put("goods_id", goods_id);
				}
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				if(!TextUtils.isEmpty(sortBy)) {
					params.put("sort_by", sortBy);
				}
				if (!TextUtils.isEmpty(no_goods_id)) {
					params.put("no_goods_id", no_goods_id);
				}
			}
		};
		// Shares the promotion_join_goods endpoint with loadPromotionDetailLists and
		// KouBeiShopAllGoodManager.loadKouBeiShopPromotion, each under its own tag.
		HttpRequestManager.luanchPostHttpRequest(context, "loadPromotionDetailList", ServerConfig.NEW_BASE_URL + "/Market/Promotion/promotion_join_goods",ShopClassifyTitleDataInfo.class,params,callback);
	}

	/**
	 * 获取促销活动详情
	 * @param market_id 活动类型值
	 * @param atype 活动类型
	 * @param callback 回调函数
	 */
	public static void loadPromotionDetail(Context context, final String market_id,final String atype, IHttpResponseCallback<PromotionDetailDataInfo> callback) {
		// Both fields are sent as given, with no empty check, and the reply is parsed into
		// PromotionDetailDataInfo instead of a goods list.
		BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
            	params.put("market_id", market_id);
            	params.put("atype", atype);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadPromotionDetail", ServerConfig.NEW_BASE_URL + "/Market/Promotion/getDetail",PromotionDetailDataInfo.class,params,callback);
    }

    /**
     * 搜索标准
     * @param coupon_id 优惠券id
     */
    public static void loadSearchCriteria(Context context, final String coupon_id, IHttpResponseCallback<PartGoodsDataInfo> callback) {
		// Sends only coupon_id, with no paging, to couponGoodsList; loadData below pages through
		// coupon_goods instead.
		BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
            	params.put("coupon_id", coupon_id);
            }
        };
		HttpRequestManager.luanchPostHttpRequest(context, "loadSearchCriteria", ServerConfig.NEW_BASE_URL + "/Market/Promotion/couponGoodsList", PartGoodsDataInfo.class, params, callback);

	}
    /**
     * 加载数据
     * @param coupon_id 优惠券id
     * @param page 页码
     * @param pageSize 每页条数
     * @param callback 回调函数
     */
    public static void loadData(Context context, final String coupon_id, final int page,final int pageSize, IHttpResponseCallback<PartGoodsDataInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
            	// Unlike the other list methods here, page size comes from the caller rather than
            	// PAGE_SIZE; loadData(ctx, "7", 2, 20, cb) sends coupon_id "7", page "2" and
            	// page_size "20".
            	params.put("coupon_id", coupon_id);
             	params.put("page", String.valueOf(page));
             	params.put("page_size", String.valueOf(pageSize));
            }
        };

		HttpRequestManager.luanchPostHttpRequest(context, "loadData", ServerConfig.NEW_BASE_URL + "/Market/Promotion/coupon_goods",PartGoodsDataInfo.class,params,callback);
	}

    /**
     * 取消网络请求方法
     *
     */
    public static void cancelTask() {
        // Cancels by tag; each string must equal the tag its load method passes, e.g. "loadData"
        // for loadData.
        HttpRequestManager.cancelHttpRequestByTag("loadData");
        HttpRequestManager.cancelHttpRequestByTag("loadShopClassifyTitle");
        HttpRequestManager.cancelHttpRequestByTag("loadPromotionDetail");
		HttpRequestManager.cancelHttpRequestByTag("loadPromotionDetailList");
		HttpRequestManager.cancelHttpRequestByTag("loadEveryoneBuyData");
    }
}
