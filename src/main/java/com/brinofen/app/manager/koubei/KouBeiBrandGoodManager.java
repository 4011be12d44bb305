/*
 * Sends two brand-page POST requests: a paged list of one brand's products, and that brand's
 * hot-sale goods ranking. Each method builds an anonymous BaseHttpParams whose addOtherParams adds
 * the fields for that request, then posts to a path under ServerConfig.NEW_BASE_URL with a string
 * tag. clearLoadSaleBrandTask cancels by those same tag strings, so the strings must stay in step.
 */
package com.brinofen.app.manager.koubei;

import android.content.Context;

import com.brinofen.app.bean.koubei.brand.BrandGoodsListInfo;
import com.brinofen.app.bean.profile.FavoriteGoodsInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class KouBeiBrandGoodManager {

    public  static final int FIRST_PAGE = 1;
    public  static final int PAGE_SIZE  = 20;   //page size

    /**
     * page is sent as decimal text, and page_size is always PAGE_SIZE: page 3 sends page=3 and
     * page_size=20. KouBeiBrandManager.loadSaleBrand uses the same tag, loadSaleBrand, for the
     * same endpoint.
     */
    public static void loadSaleBrand(final Context context, final String mBrandId, final int page, GsonHttpRequestProxy.IHttpResponseCallback<BrandGoodsListInfo> callback){
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("brand_id", mBrandId);
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(PAGE_SIZE));
            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadSaleBrand", ServerConfig.NEW_BASE_URL + "/Brand/Master/brand_product", BrandGoodsListInfo.class, httpParams, callback);
    }

    public static void loadHotSaleGoods(final Context context, final String brandId, GsonHttpRequestProxy.IHttpResponseCallback<FavoriteGoodsInfo> callback){
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("brand_id", brandId);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadHotSaleGoods", ServerConfig.NEW_BASE_URL + "/Shop/TopRank/brand_goods_rank", FavoriteGoodsInfo.class, httpParams, callback);
    }

    /**
     * Cancels both of this class's requests, not only loadSaleBrand.
     */
    public static void clearLoadSaleBrandTask(){
        HttpRequestManager.cancelHttpRequestByTag("loadSaleBrand");
        HttpRequestManager.cancelHttpRequestByTag("loadHotSaleGoods");
    }
}
