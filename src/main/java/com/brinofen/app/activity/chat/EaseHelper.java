/*
 * Process-wide singleton that sorts custom chat messages into kinds by their JSON extension
 * attributes and hands out a lazily created profile manager. Each check reads one attribute and
 * tests for one key inside it. A message without that attribute counts as not matching.
 */
package com.brinofen.app.activity.chat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

/**
 * 聊天帮助类：当前用户资料，自定义图文消息的类型判断
 */
public class EaseHelper {

	private static EaseHelper instance;

	private UserProfileManager userProfileManager;

	private EaseHelper() {
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public synchronized static EaseHelper getInstance() {
		if (instance == null) {
			instance = new EaseHelper();
		}
		return instance;
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public UserProfileManager getUserProfileManager() {
		if (userProfileManager == null) {
			userProfileManager = new UserProfileManager();
		}
		return userProfileManager;
	}

	/**
	 * 客服图文消息（订单、足迹）：msgtype 里有 order 或 track
	 */
	public boolean isPictureTxtMessage(EMMessage message) {
		JSONObject jsonObject = getJSONObject(message, "msgtype");
		// For example msgtype {"track":{...}} gives true, while {"goods":{...}} or no msgtype at
		// all gives false.
		return jsonObject != null && (jsonObject.has("order") || jsonObject.has("track"));
	}

	/**
	 * 商品消息：productType 里有 product
	 */
	public boolean isGoodsMessage(EMMessage message) {
		JSONObject jsonObject = getJSONObject(message, "productType");
		return jsonObject != null && jsonObject.has("product");
	}

	/**
	 * 随笔消息：shareType 里有 share
	 */
	public boolean isShareMessage(EMMessage message) {
		JSONObject jsonObject = getJSONObject(message, "shareType");
		return jsonObject != null && jsonObject.has("share");
	}

	/**
	 * 优惠券消息：couponType 里有 coupon
	 */
	public boolean isCouponMessage(EMMessage message) {
		JSONObject jsonObject = getJSONObject(message, "couponType");
		return jsonObject != null && jsonObject.has("coupon");
	}

	/**
	 * Returns null when the attribute is missing, and every is* check above treats null as no
	 * match.
	 */
	private JSONObject getJSONObject(EMMessage message, String key) {
		try {
			return message.getJSONObjectAttribute(key);
		} catch (HyphenateException e) {
			// 没有这个扩展属性
			return null;
		}
	}

	/**
	 * 当前用户的资料（头像），保存在 PreferenceManager
	 */
	public static class UserProfileManager {

		/**
		 * Passes straight through to the PreferenceManager singleton; the manager holds no state
		 * of its own.
		 */
		public void setCurrentUserAvatar(String avatar) {
			PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
		}
	}
}
