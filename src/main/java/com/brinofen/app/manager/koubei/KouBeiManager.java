/*
 * Sends the POST requests behind the square's main page: recommended masters, recommended brands,
 * recommended shares, paged share lists and hot albums. Each method fills an anonymous
 * BaseHttpParams whose addOtherParams adds the fields for that request. It then calls
 * luanchPostHttpRequest with a tag, a URL under ServerConfig.NEW_BASE_URL, the response class and
 * the callback. The clear methods cancel by tag and cover the three recommendation requests, so
 * each tag must match the string used when that request was sent.
 */
package com.brinofen.app.manager.koubei;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.koubei.AlbumListInfo;
import com.brinofen.app.bean.koubei.KouBeiShareListInfo;
import com.brinofen.app.bean.koubei.brand.KouBeiBrandListInfo;
import com.brinofen.app.bean.koubei.master.KouBeiMasterListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 口袋广场页面网络Manager
 */
public class KouBeiManager {

    /**
     * 口袋广场-主页-大牌课堂接口
     * @param context
     * @param callback 请求网络回来的数据
     */
    public static void loadRecommendMasterList(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<KouBeiMasterListInfo> callback){
        // addOtherParams is empty, so the request carries only what BaseHttpParams adds by itself.
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {

            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadRecommendMasterList", ServerConfig.NEW_BASE_URL + "/Brand/Master/masterlist", KouBeiMasterListInfo.class, httpParams, callback);

    }

    /**
     * 口袋广场-主页-展示品牌列表数据接口
     * @param context
     * @param callback 请求网络回来的数据
     */
    public static void loadRecommandBrandList(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<KouBeiBrandListInfo> callback){
        // Adds no extra fields either; clearLoadRecommandBrandListTask cancels this request by the
        // tag loadRecommandBrandList.
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {

            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadRecommandBrandList", ServerConfig.NEW_BASE_URL + "/Brand/Master/recom_brand", KouBeiBrandListInfo.class, httpParams, callback);

    }

    /**
     * 口袋广场-主页-展示分享列表数据接口-默认请求全推荐。
     * @param context
     * @param callback 请求网络回来的数据
     */
    public static void loadRecommandShareList(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<KouBeiShareListInfo> callback){
        // Sends no filter or paging fields, unlike loadNonFeaturedShareList and loadLinkShareList,
        // which both post to the share_list path instead.
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {

            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadRecommandShareList", ServerConfig.NEW_BASE_URL + "/Brand/Master/recom_share", KouBeiShareListInfo.class, httpParams, callback);

    }


    /**
     * 口袋广场-主页-展示分享列表数据接口
     * @param context 上下文
     * @param callback 请求网络回来的数据
     * @param page page的分页
     * @param class_id 是关注的还是所有的
     */
    public static void loadNonFeaturedShareList(final Context context, final int page,final String class_id ,GsonHttpRequestProxy.IHttpResponseCallback<KouBeiShareListInfo> callback){
        // page_size is fixed at 10 and sent as text, and class_id is passed on as given. For
        // example, page 2 sends class_id, page=2 and page_size=10.
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("class_id",class_id);
                params.put("page", String.valueOf(page));
                params.put("page_size", "10");
            }
        };
        // Posts to the same endpoint as loadLinkShareList but under a different tag, so each
        // request can be cancelled on its own.
        HttpRequestManager.luanchPostHttpRequest(context, "loadNonFeaturedShareList", ServerConfig.NEW_BASE_URL + "/Social/ShareShow/share_list", KouBeiShareListInfo.class, httpParams, callback);

    }

    /**
     * 加载所有推荐分享数据接口
     * @param context
     * @param callback
     * @param page
     * @param filter_share_id 过滤分享数据过滤 id
     * @param class_id
     * @param page_size
     */
    public static void loadLinkShareList(final Context context, final int page, final int page_size, final String class_id ,final String filter_share_id ,GsonHttpRequestProxy.IHttpResponseCallback<KouBeiShareListInfo> callback){
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("class_id",class_id);
                params.put("page", String.valueOf(page));
                params.put("page_size",String.valueOf(page_size));
                // is_pick is always 1 here, and filter_share_id is sent as given. Unlike
                // loadNonFeaturedShareList, this method takes page_size from the caller, so page 3
                // with page_size 15 sends page=3 and page_size=15.
                params.put("is_pick","1");
                params.put("filter_share_id",filter_share_id);
                // TextUtils.isEmpty is true for both null and the empty string, so f_user_id is
                // left out whenever there is no user id. getUserId_2 is read twice, once for the
                // check and once for the value.
                if (!TextUtils.isEmpty(ZinTaoApplication.getUserId_2())){
                    params.put("f_user_id", ZinTaoApplication.getUserId_2());
                }
            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadLinkShareList", ServerConfig.NEW_BASE_URL + "/Social/ShareShow/share_list", KouBeiShareListInfo.class, httpParams, callback);
    }

    /**
     * 获取热门相册
     * @param context
     * @param page
     * @param callback
     */
    public static void loadHotAlbumList(final Context context, final int page, GsonHttpRequestProxy.IHttpResponseCallback<AlbumListInfo> callback){
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("page", String.valueOf(page));
                // Ten albums per page: page 4 sends page=4 and page_size=10.
                params.put("page_size", String.valueOf(10));
            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadHotAlbumList", ServerConfig.NEW_BASE_URL + "/social/favorite/getRecFavorite", AlbumListInfo.class, httpParams, callback);
    }

    /**
     * 清除 展示分享的网络请求
     */
    public static void clearLoadRecommandShareListTask() {
        // Cancels only the loadRecommandShareList tag; the share_list requests use other tags and
        // are not affected.
        HttpRequestManager.cancelHttpRequestByTag("loadRecommandShareList");
    }

    /**
     * 清除 展示品牌列表的网络请求
     */
    public static void clearLoadRecommandBrandListTask() {
        HttpRequestManager.cancelHttpRequestByTag("loadRecommandBrandList");
    }

    /**
     * 清除 展示专家列表的网络请求
     */
    public static void clearLoadRecommendMasterListTask() {
        // This tag is spelled Recommend, unlike the two Recommand tags above, and must match the
        // string loadRecommendMasterList sends exactly.
        HttpRequestManager.cancelHttpRequestByTag("loadRecommendMasterList");
    }

}
