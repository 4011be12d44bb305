/*
 * Maps a numeric jump type on a home slide, a topic or a profile event to an app screen and opens
 * it. Each forward2DiffWithType overload returns early when info or context is null, sets one
 * Intent in a switch, and calls startActivity at the end only if a case set it. Cases that
 * navigate through another helper or after an asynchronous load leave the intent null or return
 * early. Type codes not listed, and listed codes with empty cases, do nothing.
 */
package com.brinofen.app.help.banner;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.buy.CategoryActivity;
import com.brinofen.app.activity.buy.FightGroupActivity;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.cargo.CargoSpecialActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.chat.EaseConnectUtils;
import com.brinofen.app.activity.community.bean.EssayDetailBean;
import com.brinofen.app.activity.community.manager.EssayDetailManager;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.profile.ProfileCenterEventInfo;
import com.brinofen.app.help.DialogUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.HttpCommonForward;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.UIUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.hyphenate.chat.EMClient;

/**
 * 【各个界面使用的跳转方案】
 *
 *  1.Pager轮播图的不同界面跳转
 *
 *  2.动态消息界面Banner图的不同界面跳转
 *    订单列表和购物车不用这里
 */
public class BannerForwardHelper {
	
	/**
	 * 在某些界面上轮播图以及各种推荐（类型相同），而且可以统一跳转逻辑
	 * @param context 上下文
	 * @param info
	 */
	public static void forward2UnifyWithType(Context context, SlideInfo info) {
		switch (info.getType()) {
			case 1: // 链接URL
				
				break;
			case 2: // 专题Id
				
				break;
			case 3: // 专题Url
				
				break;
			case 4: // 红包
				
				break;
			case 5: // 礼券
				
				break;


			case 6: // 商品Id web短链接（和inter保持一致）
				
				break;
			case 7: // 推荐商品
				
				break;
			case 8: // 最新（保留）
				
				break;
			case 9: // 标签
				
				break;
			case 10: // 分会场
				
				break;
			case 11: // 进入聊天界面特定地点的聊天界面
				
				break;
			case 12: // 跳转到酆咨讯商品详情
				
				break;
		}
	}
	
	
	/**
	 * 首页SlideInfo界面跳转
	 * redirec的处理： String.contains("http") ? redirec : SHARE_BASE_URL + redirec
	 * @param context
	 * @param info
	 */
	public static void forward2DiffWithType(Context context, SlideInfo info) {
		// Stays null for any type that starts no activity here, so the check at the end skips
		// startActivity.
		Intent intent = null;

		if (info == null) {
			return;
		}

		if (context == null) {
			return;
		}

		int type = info.getType();
		
		Logger.e("跳转的类型》》》》》》》》》》》》》》》" + type);
		
		switch (type) {
			case 1: // 链接URL
				break;
			case 2: // 话题Id
				break;
			case 3: // 专题Url
				//约定：如果包含“http” 直接跳转至webview, 否则拼接配置文件中专题URL跳转至webview
				intent = new Intent(context, ShareLotteryActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, an existing ShareLotteryActivity in the task is
				// reused and the activities above it are cleared, rather than a new copy being
				// stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", info.getTitle());
				// Example: a redirec of "topic/12.html" becomes SHARE_BASE_URL + "topic/12.html".
				// A value that contains "http" anywhere is used as is.
				intent.putExtra("url", info.getRedirec().contains("http") ? info.getRedirec()
						: ServerConfig.SHARE_BASE_URL + info.getRedirec());
				break;
			case 4: // 活动Id URL
				intent = new Intent(context, TopicDetailActivity.class);
				intent.putExtra("topic_id", info.getInfoId());
				break;
			case 5: // 抽奖Url
				intent = new Intent(context, ShareLotteryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("url", info.getRedirec());
				intent.putExtra("title", info.getTitle());
				break;
			case 6: // 文章详情
				// Declared final so the anonymous callback can capture it.
				final String shareId = info.getInfoId();
				
				//获得数据成功之后跳转详情
				EssayDetailManager.loadEssayDetial(context, shareId, ZinTaoApplication.getUserId_2(),
						new GsonHttpRequestProxy.IHttpResponseCallback<EssayDetailBean>() {

					@Override
					public void httpResponseSuccess(int event, EssayDetailBean response) {
						
						// Navigation happens only when event is 0, status is 1 and data is
						// non-null. Any other successful response does nothing.
						if (event == 0 && response.getStatus() == 1) {
							if (response.getData() != null) {
				
								DisplayToDetailHelp.toDisplayDetial(context,  shareId,response.getData().getShare_type(), null);
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String msg) {
						// On a request error, the server's message is shown as a long toast.
						ToastUtils.showLongToast(context, msg);
					}

				});
				// Returns at once because navigation happens later in the callback, if it happens
				// at all.
				return;
			case 7: // 特卖
				intent = new Intent(context, CargoSaleActivity.class);
				intent.putExtra("cargo_specail_name", info.getTitle());
				intent.putExtra("cargo_specail_id", info.getInfoId());
				break;
			case 8: // 最新（保留）

				break;
			case 9: // 标签
				break;
			case 10: // 分会场
				intent = new Intent(context, CargoSpecialActivity.class);
				intent.putExtra("cargo_specail_id", info.getInfoId());
				break;
			case 11: // 进入聊天界面
				// A user who is not logged in is sent to login, and nothing else happens.
				if (!ZinTaoApplication.isLogin()) {
					IntentUtils.forward2Login(context);
					return;
				}
			
				// If the chat client already has a session, the group data is loaded for the info
				// id. Otherwise a dialog offers to reconnect, and the user is not taken to the
				// chat after reconnecting.
				if (EMClient.getInstance().isLoggedInBefore()) {
					HttpCommonForward.loadGroupsData(context, info.getInfoId());
				} else {
					DialogUtils.showMaterialCommonDialog(context, 
							UIUtils.getResources().getString(R.string.join_group_fail_tip), 
							new MaterialDialog.SingleButtonCallback() {

								@Override
								public void onClick(@NonNull MaterialDialog dialog,
										@NonNull DialogAction which) {
									if (which == DialogAction.POSITIVE) {
										// Runs only on the positive button. Success or failure is
										// reported by toast.
										EaseConnectUtils.ConnectHxLogin(new EaseConnectUtils.ConnectLoginCall() {
											
											@Override
											public void onsuccess() {
												ToastUtils.showLongToast(context, "连接成功");
											}
											
											@Override
											public void onProgress(int local, String status) {
												
											}
											
											@Override
											public void onError(int code, String message) {
												ToastUtils.showLongToast(context, 
														"连接失败，建议退出重新登录");
												
											}
										});
									}
							}
						});
				}
				
				return;
			case 12: // 跳转到酆咨讯商品详情
				// 跳转到商品详情
				IntentUtils.toGoodsDetail(context, info.getInfoId());
				return;
			case 13:
				// 跳转到所有分类
				intent = new Intent(context, CategoryActivity.class);
				break;
			case 14:
				// 跳转到拼单页面
				intent = new Intent(context, FightGroupActivity.class);
				break;
			case 15:
				// Same target and extras as case 5, but without CLEAR_TOP, so a new instance is
				// stacked.
				intent = new Intent(context, ShareLotteryActivity.class);
				intent.putExtra("url", info.getRedirec());
				intent.putExtra("title", info.getTitle());
				break;
			case 16:
				// 跳转到拼单详情
				intent = new Intent(context, GrouponGoodsDetailActivity.class);
				intent.putExtra("goodId", info.getInfoId());
				// Unlike the profile-event overload, the circle id is also passed to the groupon
				// detail screen.
				intent.putExtra("circle_id", info.getCircle_id());
				break;
		}
		
		if (intent != null) {
			context.startActivity(intent);
		}
	}
	
	/**
	 * 首页Topic界面跳转
	 * @param info
	 */
	public static void forward2DiffWithType(Context context, TopicInfo info) {
		Intent intent = null;

		if (info == null) {
			return;
		}

		if (context == null) {
			return;
		}

		// Topic records use linkType as the switch key, topicName as the title, and topicUrl as
		// the id for cases 4, 6, 7 and 10.
		int linkType = info.getLinkType();

		switch (linkType) {
			case 1: // 链接URL
				break;
			case 2: // 话题Id
				break;
			case 3: // 专题Url
				intent = new Intent(context, ShareLotteryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", info.getTopicName());
				intent.putExtra("url", info.getRedirec().contains("http") ? info.getRedirec()
						: ServerConfig.SHARE_BASE_URL + info.getRedirec());

				break;
			case 4: // 活动Id URL
				intent = new Intent(context, TopicDetailActivity.class);
				intent.putExtra("topic_id", info.getTopicUrl());
				break;
			case 5: // 抽奖Url
				intent = new Intent(context, ShareLotteryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("url", info.getRedirec());
				intent.putExtra("title", info.getTopicName());
				break;
			case 6: // 文章详情Url
				final String shareId = info.getTopicUrl();
				
				//获得数据成功之后跳转详情
				EssayDetailManager.loadEssayDetial(context, shareId, ZinTaoApplication.getUserId_2(),
						new GsonHttpRequestProxy.IHttpResponseCallback<EssayDetailBean>() {

					@Override
					public void httpResponseSuccess(int event, EssayDetailBean response) {
						
						if (event == 0 && response.getStatus() == 1) {
							if (response.getData() != null) {
				
								DisplayToDetailHelp.toDisplayDetial(context,  shareId,response.getData().getShare_type(), null);
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String msg) {
						ToastUtils.showLongToast(context, msg);
					}

				});
				
				// The intent stays null here, so the final check skips startActivity while the
				// essay load completes on its own.
				break;
			case 7: // 特卖
				intent = new Intent(context, CargoSaleActivity.class);
				// Only the id is passed. Unlike the slide overload, no sale name extra is sent.
				intent.putExtra("cargo_specail_id", info.getTopicUrl());
				break;
			case 8: // 最新（保留）

				break;
			case 9: // 标签
				break;
			case 10: // 分会场
				intent = new Intent(context, CargoSpecialActivity.class);
				intent.putExtra("cargo_specail_id", info.getTopicUrl());
				break;
			
			// Types 11, 12 and 14 to 16 have no case for topics, so they do nothing.
			case 13:
				// 跳转到所有分类
				intent = new Intent(context, CategoryActivity.class);
				break;
		}
		
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Follows the same scheme for profile events. Type 3 always opens WebViewActivity, type 6
	 * hands the id straight to DisplayToDetailHelp without a prior load, and type 16 passes no
	 * circle id.
	 */
	public static void forward2DiffWithType(Context context, ProfileCenterEventInfo info) {
		Intent intent = null;

		if (info == null) {
			return;
		}

		if (context == null) {
			return;
		}

		int type = info.getType();

		switch (type) {
			case 1: // 链接URL
				break;
			case 2: // 话题Id
				break;
			case 3: // 专题Url
				intent = new Intent(context, WebViewActivity.class);
				// Unlike the other overloads, there is no "http" check here: the base URL is
				// always put in front. For example, "a.html" becomes SHARE_BASE_URL + "a.html".
				String url = ServerConfig.SHARE_BASE_URL + info.getRedirec();
				Logger.d("devurl->" + url);
				intent.putExtra("url", url);
				break;
			case 4: // 活动Id URL
				intent = new Intent(context, TopicDetailActivity.class);
				intent.putExtra("topic_id", info.getInfoId());
				break;
			case 5: // 抽奖Url
				intent = new Intent(context, ShareLotteryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("url", info.getRedirec());
				intent.putExtra("title", info.getTitle());

				break;
			case 6: // 商品-文章 详情url
				// The helper handles navigation itself, so intent stays null and nothing is
				// started at the end.
				DisplayToDetailHelp.urlToDisplayDetial(context, info.getInfoId());

				break;
			case 7: // 特卖
				intent = new Intent(context, CargoSaleActivity.class);
				intent.putExtra("cargo_specail_id", info.getInfoId());

				break;
			case 8: // 最新（保留）

				break;
			case 9: // 标签
				break;
			case 10: // 分会场
				intent = new Intent(context, CargoSpecialActivity.class);
				intent.putExtra("cargo_specail_id", info.getTitle());

				intent.putExtra("cargo_specail_id", info.getInfoId());

				break;

			case 13:
				// 跳转到所有分类
				intent = new Intent(context, CategoryActivity.class);
				break;
			case 14:
				// 跳转到拼单页面
				intent = new Intent(context, FightGroupActivity.class);
				break;
			case 15:
				intent = new Intent(context, ShareLotteryActivity.class);
				intent.putExtra("url", info.getRedirec());
				intent.putExtra("title", info.getTitle());
				break;
			case 16:
				// 跳转到拼单详情
				intent = new Intent(context, GrouponGoodsDetailActivity.class);
				intent.putExtra("goodId", info.getInfoId());
				break;
		}

		if (intent != null) {
			context.startActivity(intent);
		}

	}
}
