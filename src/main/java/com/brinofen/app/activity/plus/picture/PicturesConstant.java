/*
 * Gathers the constants the picture screens share: string keys for extras passed between screens
 * in an Intent, request and result codes for activity results, flags telling a screen where it was
 * opened from, and a table of colour filters. The request and result codes from 111 to 126 are all
 * distinct, so a single result handler can tell every round trip apart. The from-flags restart at
 * 1 in each group, so a flag must be read together with the key it arrived under. FLITER_DATA and
 * FLITER_NAME are parallel arrays indexed by the same filter number.
 */
package com.brinofen.app.activity.plus.picture;

/**
 * 
 * @ClassName: PicturesConstant 
 * @Description: 
 * 与图片组件相关的公用变量
 *
 */
public class PicturesConstant {
	
	public static final String KEY_INTENT_PUT_CLIP_IMAGE_URL = "clipImageUrl";//intent 跳转剪切图片是传递图片url的key
	public static final String KEY_INTENT_PUT_FLAG_TO_ALBUM="toAlbumFlag";//从发布子活动进入相册的独特标识
	public static final String KEY_INTENT_PUT_TAG_TYPE="tagType";
	/**
	 * TestTagActivity reads the literal "tags" instead of this constant, so changing this value
	 * means changing that screen too.
	 */
	public static final String KEY_INTENT_PUT_TAGS="tags";
	
	public static final String KEY_INTENT_PUT_IMAGE_SELECTED = "imageSelected";
	public static final String KEY_BUNDLE_IMAGEBUCET="imageBucket";
	public static final String KEY_INTETN_PUT_IMAGEITEM="imageItem";
	public static final String KEY_INTENT_PUT_IMAGE_SELECT_LIMIT_COUNT="imageLimitCount";
	public static final String KEY_INTENT_PUT_EDIT_TAG_TAGINFO="tagInfo";
	public static final String KEY_INTENT_PUT_FROM_TAB_PHOTOS_REQUEST="fromTabPhotoRequest";//是否是tab点击跳转进来的
	public static final String KEY_INTENT_PUT_PHOTO_FILE_PATH_FROM_EDIT_PAGE="photoPathFromEditPage";//平凡草请求组件发布页传递的图片路径
	/**
	 * TestTagActivity also reads this key's value as a literal, so both must stay equal.
	 */
	public static final String KEY_INTENT_PUT_IMAGEITEM_TO_EDITIMAGE_FROM_BEAUTIFY_IMAGE = "imageItemFromBeautifyImage";//从美化图片返回修剪图片的原图路径
	public static final String KEY_INTENT_PUT_PLANT_GRASS_REQUEST_CURRENT_SHOW_PHOTO="currentShowPhoto";//从相册中传送当前页面要显示的图片的URL路径
	public static final String HAS_IN_PICTURE="hasInPicture";//传递从相册中传递是否有图片
	public static final String KEY_INTENT_PUT_RETURN_IMAGE_PATH_FROM_BEAUTY_PICTURE="returnImagePath";//传递从美化图片中返回的修剪好的图片路径
	public static final String KEY_INTENT_PUT_IS_COVER="isCover";//传递是否是设置封面的                               
	
	/**
	 * Upper bound on how many tags an image may carry, kept here so every screen that counts tags
	 * uses the same limit of 10.
	 */
	public static final int TAG_COUNT_LIMIT = 10;
	
	/**
	 * Each request and result code from here to 126 is unique, so a new code must be chosen
	 * outside 111 to 126 or its result would be mistaken for an existing one.
	 */
	public static final int REQUEST_CODE_FOR_TAG_NAME = 111;
	public static final int RESULT_CODE_FOR_TAGINFO = 112;
	
	public static final int REQUEST_CODE_FOR_CLIP_IMAGE = 113;
	public static final int RESULT_CODE_FOR_CLIP_IMAGE = 114;
	
	public static final int REQUEST_CODE_FOR_PHOTO_ALBUM = 115;
	public static final int REQUEST_CODE_FOR_PHOTO_ALBUM_FOR_COVER = 116;
	public static final int REQUEST_CODE_FOR_PHOTO_ALBUM_EDITIMAGE_HEADER_PLUSSIGN = 117;//发布头部的+号相册
	public static final int REQUEST_CODE_FOR_PHOTO_ALBUM_FROM_PLANT_GRASS_REQUEST = 118;//平凡草进入相册
	public static final int RESULT_CODE_FOR_PHOTO_ALBUM_OK = 119;
	
	
	public static final int REQUEST_CODE_FOR_BEAUTY_PICTURE = 120;
	public static final int REQUEST_CODE_FOR_BEAUTY_COVER = 121;
	public static final int RESULT_CODE_BREATY_PICTURE_COMPLETE = 122;
	
	public static final int REQUEST_CODE_FOR_CAMERA=123;//跳转到照相
	public static final int RESULT_CODE_FOR_CAMERA=124;//从照相返回
	public static final int REQUEST_CODE_PLANT_GRASS_REQUEST_TO_ORIGINAL_PHOTO =125;
	public static final int RESULT_CODE_PLANT_GRASS_REQUEST_TO_ORIGINAL_PHOTO =126;
	
	/**
	 * Sources from which the edit-image screen can be opened, numbered 1 to 6.
	 */
	public static final int INTENT_FLAG_TO_EDITIMAGE_FROM_ALBUM = 1;
	public static final int INTENT_FLAG_TO_EDITIMAGE_FROM_CAMERA=2;
	public static final int INTENT_FLAG_TO_EDITIMAGE_FROM_DRAFT=3;
	public static final int INTENT_FLAG_TO_EDITIMAGE_FROM_EDIT=4;
	public static final int INTENT_FLAG_TO_SEND_PIC_RECORD=5;
	public static final int INTENT_FLAG_TO_APPLY_SALES=6;
	
	/**
	 * These album flags reuse 1 to 4 from the edit-image group above, for example 4 means tab bar
	 * here but edit page there, so compare them only against flags sent under the same key.
	 */
	public static final int INTENT_FLAG_TO_ALBUM_FROM_TABBAR = 4;
	public static final int INTENT_FLAG_TO_ALBUM_FROM_EDITIMAGE = 3;
	public static final int INTENT_FLAG_TO_ALBUM_FROM_PLANT_GRASS_GROUP = 1;
	public static final int INTETN_FLAG_TO_ALBUM_FROM_PLANT_GRASS_REQUEST = 2;
	
	public static final String INTENT_FOR_PICTURE = "forPicture";
	/**
	 * Tag mode and filter mode are 0 and 1, the same values as TAG_TEXT_CHANGE_EVENT_BRAND and
	 * _GOOD, so these sets are told apart only by where they are used.
	 */
	public static final int FLITER_IMAGE_TYPE_TAG = 0;
	public static final int FLITER_IMAGE_TYPE_FLITER = 1;
	
	/**
	 * -1 lies outside the 0 and 1 used by the two events below, so it can be checked separately
	 * from them.
	 */
	public static final int TAG_TEXT_CHANGE_EVENT_NOT_RECOMMEND = -1;
	public static final int TAG_TEXT_CHANGE_EVENT_BRAND = 0;
	public static final int TAG_TEXT_CHANGE_EVENT_GOOD = 1;
	//压缩长和高的单位像素
	public static final int COMPRESS_BITMAP_MAXNUMOFPIXELS=500;
	
	/**
	 * Each entry holds 20 floats as four rows of five, the row-major layout of an Android
	 * ColorMatrix: a row gives the R, G, B and A multipliers plus an added offset for one output
	 * channel. Entry 0 is the identity, so every pixel passes through unchanged. In entry 2 the
	 * first row gives red as 1.16R + 0.2G - 0.14B + 0.06A - 20, so a pixel with R=G=B=100 and
	 * A=255 comes out with red at 116 + 20 - 14 + 15.3 - 20 = 117.3.
	 */
	public static final float[][] FLITER_DATA = {
		// 原图
		{ 1, 0, 0, 0, 0, 
			0, 1, 0, 0, 0,
			0, 0, 1, 0, 0, 
			0, 0, 0, 1, 0 },
		// 第五大道
		{ 1.6f, -0.144f,-0.024f, -0.16f, 0.0f,
			-0.072f,1.528f, -0.024f, -0.16f, 0.0f,
			-0.072f,0.8f, 0f, 0.37f, -60f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f },
		// 玛莎
		{	1.16f, 0.2f, -0.14f, 0.06f, -20f,
			0.18f, 1.16f, -0.14f, 0.06f, -20f,
			0.2f, -0.14f, 1.16f, 0.06f, -20f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 香槟丽舍
		{	1.36f, 0.3f, -0.4f, 0.06f, -50f, 
			0.05f, 1.08f, 0.2f, 0.06f, -50f, 
			0.23f, 0.3f, 0.5f, 0.24f, -50f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
			// 银座
		{	1.4f, -0.144f, -0.6f, 0.38f, -70f, 
			-0.072f, 1.196f, -0.024f, 0.18f, -70f, 
			-0.072f, -0.144f, 1.216f, 0.24f, -70f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 中环
		{	1.4f, 0.5f, -0.8f, -0.15f, -70f, 
			-0.2f, 0.8f, 0.7f, 0.1f, -70f, 
			-0.05f, 0.1f, 1.3f, 0.14f, -70f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 明洞
		{	1.04f, 0.8f, -0.6f, 0.15f, -60f, 
			-0.2f, 1.42f, -0.024f, 0.1f, -60f, 
			-0.6f, 0.6f, 1.02f, 0.14f, -50f, 
			0.0f, 0.0f, 0.0f,1.0f, 0.0f },
		// 老佛爷
		{	1.5f, -0.1f, -0.4f, 0.13f, -62f,
			0.04f, 1.2f, -0.1f, -0.07f, -66f,
			-0.4f, -0.6f, 1.9f, 0.22f, -60f,
			0.0f, 0.0f, 0.0f, 1f, 0.0f },
		// 乐天
		{	1.1f, 0.4f, -0.34f, 0.05f, -37f, 
			-0.2f, 0.9f, 0.5f, 0.0f, -37f, 
			0.1f, 0.2f, 0.8f, 0.0f, -37f, 
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 新光天地
		{	1.2f,  0.3f, -0.3f, 0.06f, -70f, 
			-0.4f, 1.44f, 0.3f, 0.06f, -70f, 
			-0.3f, 0.3f, 1.1f, 0.1f, -60f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 连卡佛
		{	1.4f, 0.3f, -0.3f, 0.14f, -80f, 
			-0.4f, 1.6f, 0.2f, 0.14f, -80f, 
			-0.3f, 0.3f, 1.2f,  0.18f, -70f, 
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 梅西
		{	1.12f,  0.5f, -0.4f, 0.14f, -68f, 
			-0.2f, 0.82f, 0.6f, 0.14f, -68f, 
			-0.4f, 0.3f, 1.3f, 0.14f, -68f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 西武
		{	1.35f,  0.4f, -0.6f, 0.154f, -70f,
			-0.2f, 1.1f, 0.3f, 0.14f, -70f, 
			-0.2f, 0.2f, 1f, 0.18f, -30f, 
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f }, 
		// 哈洛德
		{	0.8f, -0.04f,  0.0f, -0.18f,   80f, 
			0f,    0.86f,  0f, -0.18f,   80f,
			0.16f,-0.04f,  0.8f,  -0.18f,   80f,
			0.0f,  0.0f,  0.0f, 1.0f, 0.0f }
	};
	/**
	 * The 14 names line up index by index with the 14 matrices in FLITER_DATA, index 0 being the
	 * untouched image, so adding or reordering a filter means editing both arrays in the same
	 * order.
	 */
	public static final String[] FLITER_NAME = { "原图", "第五大道", "玛莎", "香槟丽舍", "银座",
			"中环", "明洞", "老佛爷", "乐天", "新光天地", "连卡佛", "梅西", "西武", "哈洛德" };
}
