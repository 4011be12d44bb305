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
	public static void toBigImage(Context content ,int position ,ArrayList<String> path_list, boolean isurl){
		// No NEW_TASK flag is added, so content must be an Activity context here and in the other
		// methods that omit it.
		Intent intent = new Intent(content, ShowBigImageActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("isurl", isurl);
		intent.putStringArrayListExtra("images", path_list);
		content.startActivity(intent);
	}
	
	/**
	 * 跳转到查看大图
	 * @param path
	 */
	public static void toSingleBigImage(Context content , String path){
		Intent intent = new Intent(content, SingleBigImageActivity.class);
		intent.putExtra("url", path);
		content.startActivity(intent);
	}
	
	/**
	 * 跳转到口碑商品列表
	 * @param content
	 * @param brand_id
	 */
	public static void toBrand(Context content ,String brand_id){
		Intent intent = new Intent(content, KouBeiBrandActivity.class);
		intent.putExtra("koubei_brand_id", brand_id);
		// With CLEAR_TOP and no NEW_TASK, an existing KouBeiBrandActivity in the current task is
		// brought forward and the activities above it are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		content.startActivity(intent);
	}
	
	/**
	 * 跳转商品
	 * @param content
	 * @param good_id
	 */
	public static void toGoodsDetail(Context content ,String good_id){
		Intent intent = new Intent(content, CargoGoodsDetailActivity.class);
		intent.putExtra("goods_detail_enter_type", false);
		intent.putExtra("goodId", good_id);
		// NEW_TASK lets this be called from an Application or other non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		content.startActivity(intent);
	}
	
	/**
	 * 跳转店铺列表
	 * @param content
	 * @param shop_id
	 */
	public static void toShopDetail(Context content ,String shop_id){
		Intent intent = new Intent(content, KouBeiShopActivity.class);
		intent.putExtra("koubei_store_id", shop_id);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		content.startActivity(intent);
	}
	
	/**
	 * 跳转登录页面
	 * @param content
	 */
	public static void forward2Login(Context content){
		Intent mIntent = new Intent(content, ProfileLoginActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		content.startActivity(mIntent);
	}

	
	public static void forward2GoodsCollectList(Context content){
		Intent mIntent = new Intent(content, GoodsCollectActivity.class);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		content.startActivity(mIntent);
	}
	
	
	public static void forward2WebView(Context content ,String url ,String title){
		//清除缓存
		WebCacheClear.clearWebViewCache(content);
		Intent intent = new Intent(content, ShareLotteryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		content.startActivity(intent);
	}
	
	public static void forward2Topic(Context content ,String topic_id){
		Intent intent = new Intent(content, TopicDetailActivity.class);
		intent.putExtra("topic_id", topic_id);
		content.startActivity(intent);
	}
	
	
	/**
	 * 跳转特卖详情
	 * 
	 * @param content
	 * @param special_id
	 *            特卖id
	 */
	public static void forward2SaleDetail(Context content, String special_id) {
		Intent mIntent = new Intent(content, CargoSaleActivity.class);
		// The key is spelled "cargo_specail_id", the same as in forward2CargoSpecial; receivers
		// must read this exact spelling.
		mIntent.putExtra("cargo_specail_id", special_id);
		content.startActivity(mIntent);
	}
	
	/**
	 * 跳转出货专场详情
	 * 
	 * @param content
	 * @param special_id
	 *            出货专场id
	 */
	public static void forward2CargoSpecial(Context content, String special_id) {
		Intent mIntent = new Intent(content, CargoSpecialActivity.class);
		mIntent.putExtra("cargo_specail_id", special_id);
		content.startActivity(mIntent);
	}
	
	/**
	 * 跳转商品分类
	 * 
	 * @param content
	 */
	public static void forward2GoodCategory(Context content) {
		Intent mIntent = new Intent(content, CategoryActivity.class);
		content.startActivity(mIntent);
	}
	
	/**
	 * @param content
	 * @param ref_cid
	 *            团购id
	 * @param goodId
	 *            商品id
	 */
	public static void forward2GrouponGoodDetail(Context content,
			String ref_cid, String goodId) {
		Intent mIntent = new Intent(content, GrouponGoodsDetailActivity.class);
		mIntent.putExtra("circle_id", ref_cid);
		mIntent.putExtra("goodId", goodId);
		content.startActivity(mIntent);
	}

	/**
	 * @param content
	 *            跳转团购列表
	 */
	public static void forward2GrouponList(Context content) {
		Intent mIntent = new Intent(content, FightGroupActivity.class);
		content.startActivity(mIntent);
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

		// Since Android 5.0 this lists only the caller's own tasks, most recent first; at most 100
		// are checked.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(100);

		for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {

			// The first matching task wins, so the newest task of this app is used.
			if (runningTaskInfo.topActivity.getPackageName().equals(
					context.getPackageName())) {
				try {
					intent = new Intent(context, Class.forName(runningTaskInfo.topActivity.getClassName()));
					// SINGLE_TOP delivers the intent to an instance already on top instead of
					// creating a second one.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// If the class cannot be loaded, null is returned here without trying the launch
				// intent.
				return intent;
			}
		}
		intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getApplicationInfo().packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		return intent;
	}
	
	
}
