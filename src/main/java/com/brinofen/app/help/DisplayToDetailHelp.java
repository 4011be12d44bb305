/*
 * Opens the detail screen for a post, choosing the screen by its share type. toDisplayDetial
 * starts the activity directly from an id and type; urlToDisplayDetial first loads the post by id
 * over HTTP, then passes the returned id and type to toDisplayDetial, or shows a toast with the
 * server message on failure.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brinofen.app.activity.community.activity.detail.EssayDetailActivity;
import com.brinofen.app.activity.display.NewDisplayShareDetailsActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.ShareDetailManager;

/**
 * 首页长短贴进入详情的帮助类
 */
public class DisplayToDetailHelp {
    public static final String LONG_DISPLAY_TYPE = "1" ;
    public static final String SHORT_DISPLAY_TYPE = "2";
    public static void toDisplayDetial(Context context,String shareId , String shareType, String content) {
        // Without both an id and a type no screen can be chosen, so the call does nothing.
        if(shareId == null || shareType == null) {
            return;
        }
        // Type "1" opens NewDisplayShareDetailsActivity with the id under "share_id"; any other
        // value, including "2", opens EssayDetailActivity under "essay_id".
        if(TextUtils.equals(shareType , LONG_DISPLAY_TYPE)) {
            Intent intent = new Intent(context, NewDisplayShareDetailsActivity.class);
            intent.putExtra("share_id", shareId);
            context.startActivity(intent);
        }else{

            Intent intent = new Intent(context, EssayDetailActivity.class);
            intent.putExtra("essay_id", shareId);
            context.startActivity(intent);
        }
    }

    /**
     * 通过id获取长短贴的详情，再跳转到对应的详情页面
     * @param context
     * @param shareId
     */
    public static void urlToDisplayDetial(final Context context, final String shareId) {
        // The request also carries the current user id from the application; the result arrives
        // later in one of the two callbacks below.
        ShareDetailManager.loadShareDetailById(context, shareId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ShareDetailInfo>() {
            @Override
            public void httpResponseSuccess(int errorCode, ShareDetailInfo bean) {
                // Status 1 counts as success; only then is the returned share info used to route
                // to a detail screen.
                if (bean.getStatus() == 1) {
                    toDisplayDetial(context, bean.getSharenfo().getShareId(), bean.getSharenfo().getShare_type(), "");
                } else {
                    ToastUtils.showShortToast(context, bean.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int errorCode, String message) {
                ToastUtils.showShortToast(context, message);
            }
        });
    }
}
