/*
 * Builds and launches POST requests for a shop's paged goods lists: flash-sale goods, promotion
 * goods, home-page themes, the full goods list and a filtered search list. Each load method fills
 * an anonymous BaseHttpParams with its fields through addOtherParams. It then hands that to
 * HttpRequestManager with a string tag, the endpoint URL under ServerConfig.NEW_BASE_URL, the
 * class the reply is parsed into and the caller's callback. cleanKouBeiShopAllGood cancels by
 * those same five tags, so a tag changed in a load call must be changed there too.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.koubei.shop.ShopAllGoodsListInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopHomeListInfo;
import com.brinofen.app.bean.koubei.shop.ShopNewAllGoodsListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class KouBeiShopAllGoodManager {
	
	/**
	 * Page size sent as the string "20" by the flash-sale, promotion and full goods list requests.
	 */
	public static final int	PAGE_SIZE = 20;
	
	/**
	 * Smaller page size, sent as "10" by the home theme request and the filtered goods list
	 * request.
	 */
	public static final int PAGE_SIZE1 = 10;
	
	public static final int	FIRST_PAGE = 1;
	
	/**获取限时抢购列表**/
	public static void loadKouBeiShopSeckillList(Context context, final String store_id, final int page, IHttpResponseCallback<ShopClassifyTitleDataInfo> callback){
		// The anonymous subclass captures the arguments, which is why they are declared final;
		// page is sent as text, so page 3 becomes "3".
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("store_id", store_id);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadKouBeiShopSeckillList", ServerConfig.NEW_BASE_URL + "/Shop/Seckill/store_seckill_goods",ShopClassifyTitleDataInfo.class,params,callback);
	}

	/**促销类型列表接口**/
	public static void loadKouBeiShopPromotion(Context context, final String market_id,final String atype,final int page, IHttpResponseCallback<ShopClassifyTitleDataInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("market_id", market_id);
				params.put("atype", atype);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadKouBeiShopPromotion", ServerConfig.NEW_BASE_URL + "/Market/Promotion/promotion_join_goods",ShopClassifyTitleDataInfo.class,params,callback);
	}

	
	/**获取店铺首页主题栏目**/
	public static void loadKouBeiShopHomeGood(Context context, final String storeId,final int page,
			IHttpResponseCallback<ShopHomeListInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("store_id", storeId);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE1));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadKouBeiShopHomeGood", ServerConfig.NEW_BASE_URL + "/Shop/Theme/getStoreTheme",ShopHomeListInfo.class,params,callback);
		
	}
	/**获取店铺的全部商品**/
	public static void loadKouBeiShopAllGood(Context context, final String storeId,
										final  int page,final String userId, IHttpResponseCallback<ShopAllGoodsListInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("store_id", storeId);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
                // The f_user_id value depends on login state, not on userId: when logged out it is
                // "0" whatever userId holds, and when logged in userId is sent as given, even if
                // null or empty.
                if(ZinTaoApplication.isLogin()){
                    params.put("f_user_id", userId);
                }else{
                    params.put("f_user_id", "0");
                }
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadKouBeiShopAllGood", ServerConfig.NEW_BASE_URL + "/Shop/Store/goodsList",ShopAllGoodsListInfo.class,params,callback);
	}
    /**获取店铺的全部商品**/
    public static void loadNewKouBeiShopAllGood(Context context, final String storeId,
                                             final  int page, final String sort_by, final String sPrice, final String ePrice, IHttpResponseCallback<ShopNewAllGoodsListInfo> callback){
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("store_id", storeId);
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(PAGE_SIZE1));

                // Filters are optional: a null or empty sort_by, sPrice or ePrice leaves that key
                // out, so passing only sPrice "50" sends s_price but no e_price.
                if(!TextUtils.isEmpty(sort_by)){
                    params.put("sort_by", sort_by);
                }
                if(!TextUtils.isEmpty(sPrice)){
                    params.put("s_price", sPrice);
                }
                if(!TextUtils.isEmpty(ePrice)) {
                    params.put("e_price", ePrice);
                }
            }
        };

        // Same endpoint as ShopClassifyTitleManager.loadShopClassifyTitle, but the reply is parsed
        // into ShopNewAllGoodsListInfo and the request carries its own tag.
        HttpRequestManager.luanchPostHttpRequest(context, "loadNewKouBeiShopAllGood", ServerConfig.NEW_BASE_URL + "/Search/Goods/goods_list",ShopNewAllGoodsListInfo.class,params,callback);
    }
	/**
	 * Cancels by the five tags that this class's load methods pass; a new load method needs its
	 * tag added here to be cleared with the rest.
	 */
	public static void cleanKouBeiShopAllGood() {
		HttpRequestProxy.cancelHttpRequestByTag("loadKouBeiShopAllGood");
        HttpRequestProxy.cancelHttpRequestByTag("loadNewKouBeiShopAllGood");
		HttpRequestProxy.cancelHttpRequestByTag("loadKouBeiShopSeckillList");
		HttpRequestProxy.cancelHttpRequestByTag("loadKouBeiShopHomeGood");
		HttpRequestProxy.cancelHttpRequestByTag("loadKouBeiShopPromotion");
	}
	
	
}
