/*
 * Wraps the endpoints of a special sale session: loading its details, reading the cart item count,
 * and two variants of adding goods to the cart. Each method builds an anonymous BaseHttpParams
 * whose addOtherParams puts that endpoint's fields into the map it is given. It then posts through
 * HttpRequestManager under a fixed string tag. Each clear method cancels by the same tag, so a
 * launch tag and its matching clear tag must stay identical or cancellation will not find the
 * request.
 */
package com.brinofen.app.manager.sale.specialsession;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.sale.specialsession.AddToCartData;
import com.brinofen.app.bean.sale.specialsession.ShoppingCartCountData;
import com.brinofen.app.bean.sale.specialsession.SpecialSessionDetailData;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 
 * @ClassName: SpecialSessionDetailManager
 * @Description: 符号专场详情http 请求任务
 * 
 */
public class SpecialSessionDetailManager {

  /**
   * 
   * @Title: getSpecialSessionDetail
   * @Description: 获取特卖专场数据信息
   * @param context
   * @param id
   * @param callback
   * @return: void
   */
  public static void getSpecialSessionDetail(Context context, final String id,
      GsonHttpRequestProxy.IHttpResponseCallback<SpecialSessionDetailData> callback) {
    // The arguments are declared final because the anonymous subclass captures them when it fills
    // the map.
    BaseHttpParams httpParams = new BaseHttpParams(context) {
      @Override
      public void addOtherParams(Map<String, String> map) {
        map.put("id", id);
      }
    };
    Logger.e("id>>>" + id);
    // Unlike the other three requests, which use NEW_BASE_URL, this one is built on
    // ServerConfig.BASE_URL.
    HttpRequestManager.luanchPostHttpRequest(context, "getSpecialSessionDetail", ServerConfig.BASE_URL + "/groupon/groupon_detail",
        SpecialSessionDetailData.class, httpParams, callback);
  }

  /**
   * 
   * @Title: getShoppingCartCount
   * @Description: 获取购物车中的数量
   * @param context
   * @param userId
   * @param callback
   * @return: void
   */
  public static void getShoppingCartCount(Context context, final String userId,
      GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartCountData> callback) {
    BaseHttpParams httpParams = new BaseHttpParams(context) {
      @Override
      public void addOtherParams(Map<String, String> map) {
        // When the user id is null or empty, user_id is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(userId)) {
          map.put("user_id", userId);
        }
      }
    };
    HttpRequestManager.luanchPostHttpRequest(context, "getShoppingCartCount", ServerConfig.NEW_BASE_URL + "/Apistore/Cart/cart_goods_count",
        ShoppingCartCountData.class, httpParams, callback);
  }

  /**
   * 
   * @Title: addToCart
   * @Description: 添加产品到购物车
   * @param context
   * @param goodId
   * @param userId
   * @param goodNum
   * @param gnId
   * @param callback
   * @return: void
   */
  public static void addToCart(Context context, final String goodId, final String userId, final String goodNum,
      final String gnId, GsonHttpRequestProxy.IHttpResponseCallback<AddToCartData> callback) {
    BaseHttpParams httpParams = new BaseHttpParams(context) {
      @Override
      public void addOtherParams(Map<String, String> map) {
        // gn_id, goods_id and goods_num are always put, even when null. Only user_id is
        // conditional, on the same empty check as the cart count request.
        map.put("gn_id", gnId);
        map.put("goods_id", goodId);
        if (!TextUtils.isEmpty(userId)) {
          map.put("user_id", userId);
        }
        map.put("goods_num", goodNum);
      }
    };
    HttpRequestManager.luanchPostHttpRequest(context, "addToCart", ServerConfig.NEW_BASE_URL + "/Apistore/Cart/add_to_cart",
        AddToCartData.class, httpParams, callback);
  }
  /**
   * 加入购物车（没有gn_id，增加货品ID） 
   */
  public static void addToCartWithoutGn(Context context, final String goodId,final String productId,
      final String userId, final int goodNum, final String gnId,
      GsonHttpRequestProxy.IHttpResponseCallback<AddToCartData> callback) {
    // Compared with addToCart, this variant also sends product_id, and it always sends user_id.
    // Here gn_id is the optional field.
    BaseHttpParams httpParams = new BaseHttpParams(context) {
      @Override
      public void addOtherParams(Map<String, String> map) {
        map.put("goods_id", goodId);
        map.put("user_id", userId);
        // The quantity arrives as an int and is converted, so 3 is sent as "3".
        map.put("goods_num", String.valueOf(goodNum));
        // 可选 没有的话就不添加
        if (!TextUtils.isEmpty(gnId)) {
          map.put("gn_id", gnId);
        }
        
        map.put("product_id", productId);
        
        
      }
    };
    HttpRequestManager.luanchPostHttpRequest(context, "addToCartWithoutGn",
        ServerConfig.NEW_BASE_URL + "/Apistore/Cart/add_to_cart_ver_2", AddToCartData.class,
        httpParams, callback);
  }

  /**
   * 
   * @Title: clearGetSpecialSessionDetailRequestTask
   * @Description: 清楚获取专场详细的数据请求
   * @return: void
   */
  public static void clearGetSpecialSessionDetailRequestTask() {
    // This cancels by the tag passed to luanchPostHttpRequest in getSpecialSessionDetail. If
    // either string changes, both must change together.
    HttpRequestManager.cancelHttpRequestByTag("getSpecialSessionDetail");
  }

  /**
   * 
   * @Title: clearShoppingCartCountRequestTask
   * @Description: 清楚获取购物车中产品数量
   * @return: void
   */
  public static void clearShoppingCartCountRequestTask() {
    HttpRequestManager.cancelHttpRequestByTag("getShoppingCartCount");
  }

  /**
   * 
   * @Title: clearAddToCartRequestTask
   * @Description: 清楚添加到购物车的请求任务
   * @return: void
   */
  public static void clearAddToCartRequestTask() {
    HttpRequestManager.cancelHttpRequestByTag("addToCart");
  }

  /**
   * This is the cancel counterpart for addToCartWithoutGn. Its tag is separate from addToCart's,
   * so clearing one does not cancel the other.
   */
  public static void clearAddToCartWithoutGnTask(){
    HttpRequestManager.cancelHttpRequestByTag("addToCartWithoutGn");
  }
}
