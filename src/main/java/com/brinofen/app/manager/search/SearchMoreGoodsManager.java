/*
 * Posts a keyword search for goods, one page at a time, with a fixed page size. A later cancelTask
 * call aborts the request by the tag it was launched with.
 */
package com.brinofen.app.manager.search;

import android.content.Context;

import com.brinofen.app.bean.cargo.sale.SaleListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 
 * @ClassName: SearchMoreGoodsManager
 * @Description: 搜索更多商品
 */
public class SearchMoreGoodsManager {

  public static final int FIRST_PAGE = 1;
  /**
   * Sent as page_size on every search request, so each page asks for at most 10 goods.
   */
  public static final int PAGE_SIZE = 10;

  /**
   * 
   * @Title: loadSearchMoreGood
   * @param context
   * @param keyword
   * @param page
   * @param callback
   * @return: void
   */
  public static void loadSearchMoreGood(Context context, final String keyword, final int page,
      GsonHttpRequestProxy.IHttpResponseCallback<SaleListInfo> callback) {

    BaseHttpParams httpParams = new BaseHttpParams(context) {

      @Override
      public void addOtherParams(Map<String, String> map) {
        map.put("keyword", keyword);
        // The page number goes out exactly as passed, with no check against FIRST_PAGE.
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(PAGE_SIZE));
      }
    };

    HttpRequestManager.luanchPostHttpRequest(context, "loadSearchMoreGood",
        ServerConfig.NEW_BASE_URL + "/Search/Search/search_goods", SaleListInfo.class, httpParams,
        callback);
  }

  /**
   * 
   * @Title: cancelTask
   * @Description: 取消搜索商品的请求任务
   * @return: void
   */
  public static void cancelTask() {
    // Cancellation goes through HttpRequestProxy, while the launch went through
    // HttpRequestManager. The tag "loadSearchMoreGood" matches the one used in loadSearchMoreGood.
    HttpRequestProxy.cancelHttpRequestByTag("loadSearchMoreGood");
  }

}
