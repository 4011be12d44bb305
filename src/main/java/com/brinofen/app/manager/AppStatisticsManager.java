/*
 * Builds and posts analytics events to the event_record endpoint on the new base URL. AppStatis
 * takes three generic string slots and a tag. The tag picks which event name and JSON argument
 * string go into the request, and what each slot means changes with the tag. Requests are launched
 * under the fixed tag "AppStatis", which cancelTask uses to cancel them.
 */
package com.brinofen.app.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;

import java.util.Map;

/**
 * app统计结果
 */

public class AppStatisticsManager {
    /**
     * @Fields START_APP : 启动app
     */
    public static String START_APP = "StartApp";
    /**
     * @Fields QUIT_APP : 退出APP
     */
    public static String QUIT_APP = "QuitApp";
    /**
     * @Fields CONTACTSERVICE : 联系客服
     */
    public static String CONTACTSERVICE = "ContactService";
    /**
     * 下拉刷新的页面统计
     */
    public static String EVALUATELIST="evaluate_list";
    /**
     * 默认刷新的页面统计
     */
    public static String EVALUATEDETAIL="evaluate_list";
    
    /**
     * @Fields INVITEFRIENDS : 邀请好友
     */
    public static String INVITEFRIENDS = "InviteFriends";

    /**
     * @Fields JOINSHARETOPIC : 加入到分享晒单
     */
    public static String JOINSHARETOPIC = "JoinShareTopic";

    /**
     * @Fields CHATOP : 聊天
     */
    public static String CHATOP = "ChatOp";

    /**
     * @Fields CLEARCACHE : 清除缓存
     */
    public static String CLEARCACHE = "ClearCache";

    /**
     * 上报统计事件
     * 
     * @param context
     * @param is_first
     *            第一个参数
     * @param is_first_today
     *            第二个参数
     * @param is_backound
     *            第三个参数
     * @param tag
     *            区分不同的数据统计, 取本类中的常量
     * @param responseCallback
     */
    public static void AppStatis(Context context, final String is_first , final String is_first_today,
            final String is_backound, final String tag,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback
            ) {

        // The anonymous BaseHttpParams captures the final arguments, so addOtherParams reads the
        // values passed to this call whenever it runs. If tag matches none of the constants, no
        // event or argument entry is added, and the request still goes out with only what
        // BaseHttpParams itself supplies.
        BaseHttpParams request = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                // Each branch is a separate if, not an else-if, so every constant whose value
                // equals tag writes its entries. TextUtils.equals compares by string content, so a
                // null tag matches none of the initialized constants.
                if (TextUtils.equals(tag, START_APP)) {
                    // Slot values are concatenated in as they are, so each one must already be a
                    // JSON value such as a number. For example, is_first "1", is_first_today "0"
                    // and is_backound "1" give "
                    // {"is_first":1,"is_first_today":0,"is_backound":1}", leading space included.
                    String value = " {\"is_first\":" + is_first + ",\"is_first_today\":" + is_first_today + ",\"is_backound\":" + is_backound + "}";
                    Logger.e("启动app"+value );
                    params.put("argument", value);
                    params.put("event", "StartApp");
                }
                
                if (TextUtils.equals(tag, QUIT_APP)) {
                  // QuitApp reads only is_first, as life_timer, and ignores the other two slots.
                  String value=  "{\"life_timer\":"+is_first +"}";
                  Logger.e(value);
                    params.put("event", "QuitApp");
                    params.put("argument", value);
                }

                if (TextUtils.equals(tag, CONTACTSERVICE)) {

                    params.put("event", "ContactService");
                    params.put("argument", "{}");
                }

                if (TextUtils.equals(tag, INVITEFRIENDS)) {
                    // Here is_first is the invite_code and is_first_today is the invite_type; "5"
                    // and "2" give {"invite_code":5,"invite_type":2}.
                    String value = "{\"invite_code\":"+is_first+",\"invite_type\":"+is_first_today+"}";
                    Logger.e(value);
                    params.put("argument", value);
                    params.put("event", "InviteFriends");
                }

                if (TextUtils.equals(tag, JOINSHARETOPIC)) {
                    // Only is_first is read, as topic_id.
                    String value = "{\"topic_id\":"+is_first +"}";
                    Logger.e(value);
                    params.put("argument", value);
                    params.put("event", "JoinShareTopic");
                }

                if (TextUtils.equals(tag, CHATOP)) {
                   // is_first carries chat_op_type and is_first_today carries target_id.
                   String value = "{\"chat_op_type\":"+is_first+",\"target_id\":"+is_first_today+"}";
                   Logger.e(value);
                    params.put("event", "ChatOp");
                    params.put("argument", value);
                }

                if (TextUtils.equals(tag, CLEARCACHE)) {

                    params.put("event", "ClearCache");
                    // ClearCache sends an empty argument string, while ContactService sends "{}".
                    params.put("argument", "");
                }
                // Both page-view branches send event "PageView", with is_first as page_identify
                // and is_first_today as uri. EVALUATEDETAIL and EVALUATELIST hold the same string,
                // so a tag matching one matches both, and the second block rewrites the same keys
                // with the same values.
                if(TextUtils.equals(tag, EVALUATEDETAIL)){
                    String  value="{\"page_identify\":"+is_first+",\"uri\":"+is_first_today+"}";
                    params.put("event", "PageView");
                    params.put("argument",value);
                }
                if(TextUtils.equals(tag, EVALUATELIST)){
                    String  value="{\"page_identify\":"+is_first+",\"uri\":"+is_first_today+"}";
                    params.put("event", "PageView");
                    params.put("argument",value);
                }

            }
            

        };

        // The tag "AppStatis" must stay identical to the one in cancelTask. The reply is parsed as
        // BaseBean and handed to responseCallback.
        HttpRequestManager.luanchPostHttpRequest(context, "AppStatis",
                ServerConfig.NEW_BASE_URL + "/Apistore/Sensors/event_record", BaseBean.class, request, responseCallback);
    }

    /**
     * @Title: cancelTask
     * @Description: 取消任务
     * @return void 返回类型
     */
    public static void cancelTask() {
        // Uses the same "AppStatis" tag that AppStatis launches with; the two strings must match
        // for cancellation to reach those requests.
        HttpRequestManager.cancelHttpRequestByTag("AppStatis");
    }
    
}
