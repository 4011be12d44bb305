/*
 * Static helpers that each build an explicit Intent for one screen, put that screen's extras under
 * fixed key names and start it from the given context. Methods that set FLAG_ACTIVITY_NEW_TASK
 * also work from an application context. getTopIntent differs from the rest: it starts nothing and
 * returns an intent that brings back this app's topmost activity, or the package launch intent
 * when no task of the app is running.
 */
package com.brinofen.app.help;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.album.ShowBigImageActivity;
import com.brinofen.app.activity.album.SingleBigImageActivity;
import com.brinofen.app.activity.buy.CategoryActivity;
import com.brinofen.app.activity.buy.FightGroupActivity;
import com.brinofen.app.activity.cargo.CargoGoodsDetailActivity;
import com.brinofen.app.activity.cargo.CargoSaleActivity;
import com.brinofen.app.activity.cargo.CargoSpecialActivity;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.activity.koubei.KouBeiBrandActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.activity.profile.GoodsCollectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 *
 */
public class IntentUtils {
	
	/**
	 * 跳转到查看大图
	 * @param position
	 * @param path_list
	 * @param isurl
	 */
	public static void toBigImage(Context context ,int position ,ArrayList<String> path_list, boolean isurl){
		// No NEW_TASK flag is added, so context must be an Activity context here and in the other
		// methods that omit it.
		Intent intent = new Intent(context, ShowBigImageActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("isurl", isurl);
		intent.putStringArrayListExtra("images", path_list);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到查看大图
	 * @param path
	 */
	public static void toSingleBigImage(Context context , String path){
		Intent intent = new Intent(context, SingleBigImageActivity.class);
		intent.putExtra("url", path);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到口碑商品列表
	 * @param context
	 * @param brand_id
	 */
	public static void toBrand(Context context ,String brand_id){
		Intent intent = new Intent(context, KouBeiBrandActivity.class);
		intent.putExtra("koubei_brand_id", brand_id);
		// CLEAR_TOP without NEW_TASK: if KouBeiBrandActivity is already in the back stack, the
		// activities above it are finished rather than a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转商品
	 * @param context
	 * @param good_id
	 */
	public static void toGoodsDetail(Context context ,String good_id){
		Intent intent = new Intent(context, CargoGoodsDetailActivity.class);
		intent.putExtra("goods_detail_enter_type", false);
		intent.putExtra("goodId", good_id);
		// setFlags replaces all flags instead of adding to them, which makes no difference here
		// because the intent is new.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转店铺列表
	 * @param context
	 * @param shop_id
	 */
	public static void toShopDetail(Context context ,String shop_id){
		Intent intent = new Intent(context, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id", shop_id);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转登录页面
	 * @param context
	 */
	public static void forward2Login(Context context){
		Intent mIntent = new Intent(context, ProfileLoginActivity.class);
		// NEW_TASK allows calls from a non-Activity context, and CLEAR_TOP removes whatever sits
		// above an existing login screen in its task.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mIntent);
	}

	
	public static void forward2GoodsCollectList(Context context){
		Intent mIntent = new Intent(context, GoodsCollectActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mIntent);
	}
	
	
	/**
	 * WebCacheClear.clearWebViewCache runs synchronously before the launch, so its work is done
	 * before ShareLotteryActivity starts with url and title as extras.
	 */
	public static void forward2WebView(Context context ,String url ,String title){
		//清除缓存
		WebCacheClear.clearWebViewCache(context);
		Intent intent = new Intent(context, ShareLotteryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
	
	public static void forward2Topic(Context context ,String topic_id){
		Intent intent = new Intent(context, TopicDetailActivity.class);
		intent.putExtra("topic_id", topic_id);
		context.startActivity(intent);
	}
	
	
	/**
	 * 跳转特卖详情
	 * 
	 * @param context
	 * @param special_id
	 *            特卖id
	 */
	public static void forward2SaleDetail(Context context, String special_id) {
		Intent mIntent = new Intent(context, CargoSaleActivity.class);
		// This method and forward2CargoSpecial both send the id under the key "cargo_specail_id",
		// spelled exactly this way, so the receiving activity has to read that key.
		mIntent.putExtra("cargo_specail_id", special_id);
		context.startActivity(mIntent);
	}
	
	/**
	 * 跳转出货专场详情
	 * 
	 * @param context
	 * @param special_id
	 *            出货专场id
	 */
	public static void forward2CargoSpecial(Context context, String special_id) {
		Intent mIntent = new Intent(context, CargoSpecialActivity.class);
		mIntent.putExtra("cargo_specail_id", special_id);
		context.startActivity(mIntent);
	}
	
	/**
	 * 跳转商品分类
	 * 
	 * @param context
	 */
	public static void forward2GoodCategory(Context context) {
		Intent mIntent = new Intent(context, CategoryActivity.class);
		context.startActivity(mIntent);
	}
	
	/**
	 * @param context
	 * @param ref_cid
	 *            团购id
	 * @param goodId
	 *            商品id
	 */
	public static void forward2GrouponGoodDetail(Context context,
			String ref_cid, String goodId) {
		Intent mIntent = new Intent(context, GrouponGoodsDetailActivity.class);
		// The groupon id is sent under the key "circle_id", not under a name based on ref_cid.
		mIntent.putExtra("circle_id", ref_cid);
		mIntent.putExtra("goodId", goodId);
		context.startActivity(mIntent);
	}

	/**
	 * @param context
	 *            跳转团购列表
	 */
	public static void forward2GrouponList(Context context) {
		Intent mIntent = new Intent(context, FightGroupActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 在Application中使用，后台运行后回到app应用
	 * 
	 * @return
	 */
	public static Intent getTopIntent(Context context) {
		Intent intent = null;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// The list is limited to 100 tasks, most recent first. The platform may return only the
		// caller's own tasks, which is enough because only this package is matched.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(100);

		for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {

			// The first match, meaning the most recently used task of this app, ends the search.
			if (runningTaskInfo.topActivity.getPackageName().equals(
					context.getPackageName())) {
				try {
					// Rebuilds the intent from the top activity's class name. SINGLE_TOP sends the
					// intent to an existing top instance through onNewIntent instead of creating a
					// copy.
					intent = new Intent(context, Class.forName(runningTaskInfo.topActivity.getClassName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				return intent;
			}
		}
		// Reached when no running task belongs to this package. The launch intent gets the same
		// flags so that it can start from an application context.
		intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getApplicationInfo().packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		return intent;
	}
	
	
}
