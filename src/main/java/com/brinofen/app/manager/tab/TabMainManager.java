/*
 * Requests the message statistics for one user from the social message endpoint and delivers the
 * parsed MessageData to the callback. The request is tagged "getMessage" so that
 * cancerGetMessageTask can abort it.
 */
package com.brinofen.app.manager.tab;

import android.content.Context;

import com.brinofen.app.bean.tab.MessageData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 
 * @ClassName: TabMainManager
 * @Description: 首页获取消息数据类
 * 
 */
public class TabMainManager {
  
  /**
   * 
   * @Title: getMessage
   * @Description: 获取用户的消息统计
   * @param context
   * @param userId
   *                 用户Id值
   * @param callback
   *                 回调
   * @return: void
   */
  public static void getMessage(Context context, final String userId,
      GsonHttpRequestProxy.IHttpResponseCallback<MessageData> callback) {
    BaseHttpParams mBaseHttpParams = new BaseHttpParams(context) {

      @Override
      public void addOtherParams(Map<String, String> map) {
        // user_id is put even when it is null or empty, unlike the cart requests that skip a blank
        // id.
        map.put("user_id", userId);
      }
    };

    HttpRequestManager.luanchPostHttpRequest(context, "getMessage",
        ServerConfig.NEW_BASE_URL + "/Social/Message/message_statistics", MessageData.class,
        mBaseHttpParams, callback);
  }

  /**
   * 
   * @Title: cancerGetMessageTask
   * @Description: 取消获取消息任务
   * @return: void
   */
  public static void cancerGetMessageTask() {
    HttpRequestManager.cancelHttpRequestByTag("getMessage");
  }
}
