/*
 * Declares shared string keys, each a compile-time constant whose value is the lowercase
 * snake_case form of its field name. A sender and a receiver that reference the same field agree
 * on the key without repeating the literal. Because these are constant strings, the compiler
 * inlines them into every class that uses them, so changing a value means recompiling those
 * classes too.
 */
package com.brinofen.app.manager.help.constant;

public class IntentExtraConstant {

	public static final String SHARE_ID = "share_id";
	
	public static final String SCAN_RESULT = "scan_result";
	
	public static final String IS_FROM_GOODS = "is_from_goods";
	
	public static final String IS_COMMENT_ENTER = "is_comment_enter";
	
	public static final String IS_FROM_PROFILE_INDEX = "is_from_profile_index";
	
	public static final String MESSAGE_NUM = "message_num";
	
	public static final String GOVERNMENT_MESSAGE = "government_message";
	
	public static final String USER_ID = "user_id";
	
	/**分享*/
	public static final String SHARE = "share";
	
	/**收藏*/
	public static final String FAVORITE = "favorite";
	
	/**成长详情ID*/
	public static final String GROW_ID = "grow_id";
	
	/**话题ID*/
	public static final String TOPIC_ID = "topic_id";
	
	/**成长班id*/
	public static final String CLAZZ_ID = "clazz_id";
	
	/**分类名称*/
	public static final String CATEGORY_NAME = "category_name";
	
	/**专题tagName*/
	public static final String TAG_NAME = "tag_name";
	
	public static final String PUBLISH_2_TAB_MAIN = "publish_2_tab_main";
}
