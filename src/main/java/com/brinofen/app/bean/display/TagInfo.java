/*
 * Holds one image tag: the coordinates, description, type and flip flag read from JSON, plus
 * screen positions and sizes that display code works out and stores back. The
 * getXRealPosition/getYRealPosition family treats the stored coordinate as a point in a frame of
 * size xViewPost by yViewPost. It scales the point's offset from the frame centre onto screen
 * pixels around a chosen centre. The result is cached in xRealPosition/yRealPosition, where 0
 * means not yet computed. A description containing "<|>" counts as several tips, which
 * getSplitTips splits once and keeps.
 */
package com.brinofen.app.bean.display;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 标签原始信息实体
 *
 */
public class TagInfo implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7542054717249806484L;

	/**
	 * Gson creates instances through this constructor, so the field initialisers run and type and
	 * reverse keep their defaults when the JSON lacks those keys.
	 */
	public TagInfo(){
		
	}
	
	/**
	 * Sets only the written coordinates, description and visibility; every cached screen position
	 * starts at 0, so the first getter call computes it.
	 */
	public TagInfo(float xPosition, float yPosition, String description,boolean isInView) {
		super();
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.description = description;
		this.isInView = isInView;
	}
	
	//0表示不可以翻转  1表示可以翻转
	public static final int TAG_UNREVERSE = 0;
	/**
	 * Values for reverse (JSON key "r"); nothing here checks that a stored value is one of them.
	 */
	public static final int TAG_REVERSE = 1;
	
	/**
	 * 标签所在图片View中的触点坐标 xRealPosition ; yRealPosition
	 */
	private int xRealPosition = 0;
	/**
	 * Cached screen coordinates where 0 also means "not computed", so a true result of 0 is
	 * recomputed on every call, while any other value is kept until a setter overwrites it.
	 */
	private int yRealPosition = 0;

	public float getRightXBottomPosition() {
		return rightXBottomPosition;
	}

	public void setRightXBottomPosition(float rightXBottomPosition) {
		this.rightXBottomPosition = rightXBottomPosition;
	}

	public float getRightYBottomPosition() {
		return rightYBottomPosition;
	}

	public void setRightYBottomPosition(float rightYBottomPosition) {
		this.rightYBottomPosition = rightYBottomPosition;
	}

	private float rightXBottomPosition;
	private float rightYBottomPosition;
	/**
	 * 标签的测量宽高
	 */
	private int measureWidth;
	private int measureHeight;
	
	/**
	 * 标签缩放后的宽高
	 */
	private float scaleTagWidth;
	/**
	 * Like the measured, mark and corner sizes, these are only stored, read back and printed here;
	 * the position getters never use them.
	 */
	private float scaleTagHeight;
	
	/**
	 * @return the scaleTagWidth
	 */
	public float getScaleTagWidth() {
		return scaleTagWidth;
	}

	/**
	 * @param scaleTagWidth the scaleTagWidth to set
	 */
	public void setScaleTagWidth(float scaleTagWidth) {
		this.scaleTagWidth = scaleTagWidth;
	}

	/**
	 * @return the scaleTagHeight
	 */
	public float getScaleTagHeight() {
		return scaleTagHeight;
	}

	/**
	 * @param scaleTagHeight the scaleTagHeight to set
	 */
	public void setScaleTagHeight(float scaleTagHeight) {
		this.scaleTagHeight = scaleTagHeight;
	}

	/**
	 * 标签的加权（书写）坐标（美女秀样式） X坐标 ; Y坐标
	 */
	@SerializedName("x")
	private float xPosition;
	/**
	 * JSON keys "x" and "y"; the position getters measure these from the frame centre, that is,
	 * from half of xViewPost and half of yViewPost.
	 */
	@SerializedName("y")
	private float yPosition;
	/**
	 * 标签的经过缩放过后的宽度 ; 标签的经过缩放过后的高度
	 */
	private float markWidth;
	private float markHeight;
	/**
	 * 标签在美女秀样式中的坐标
	 */
	private float xBeautyPosition;
	private float yBeautyPosition;
	/**
	 * 自定义标签是否是重新编辑过的，默认不是
	 */
	private boolean isEditAgain ;
	
	/**
	 * 获取自定义标签的加权（书写）X坐标
	 * @return the xBeautyPosition
	 */
	public float getxBeautyPosition() {
		return xBeautyPosition;
	}

	/**
	 * 获取自定义标签的加权（书写）Y坐标
	 * @return the yBeautyPosition
	 */
	public float getyBeautyPosition() {
		return yBeautyPosition;
	}

	/**
	 * 设置自定义标签的X坐标
	 * @param xBeautyPosition the xBeautyPosition to set
	 */
	public void setxBeautyPosition(float xBeautyPosition) {
		this.xBeautyPosition = xBeautyPosition;
	}

	/**
	 * 设置自定义标签的Y坐标
	 * @param yBeautyPosition the yBeautyPosition to set
	 */
	public void setyBeautyPosition(float yBeautyPosition) {
		this.yBeautyPosition = yBeautyPosition;
	}


	/**
	 * 标签类型为品牌TYPE_BRAND、款式TYPE_GOODNAME、其他TYPE_OTHER、学习的标签TYPE_COMBINE
	 */
	public static final int TYPE_BRAND = 1;
	public static final int TYPE_GOODNAME = 2;
	public static final int TYPE_OTHER = 3;
	public static final int TYPE_COMBINE = 4;
	
	/**
	 * 标签的图片上的触点坐标
	 */
	public int getxRealPosition() {
		return xRealPosition;
	}

	public int getyRealPosition() {
		return yRealPosition;
	}

	/**
	 * @param xRealPosition
	 *            the xRealPosition to set
	 */
	public void setxRealPosition(int xRealPosition) {

		// Writing 0 here makes the next getXRealPosition or getXRealPositionGap call compute a
		// fresh value.
		this.xRealPosition = xRealPosition;

	}

	/**
	 * @param yRealPosition
	 *            the yRealPosition to set
	 */
	public void setyRealPosition(int yRealPosition) {
		this.yRealPosition = yRealPosition;
	}

	/**
	 * 标签描述语句
	 */
	@SerializedName("tn")
	private String description;

	/**
	 * 标签类型
	 */
	@SerializedName("type")
	private int type = TYPE_OTHER;
	
	


	/**
	 * 标签是否可以左右翻转   0不可以翻转  1可以翻转
	 */
	@SerializedName("r")
	private int reverse = TAG_UNREVERSE;
	
	/**
	 * 标签是否在屏幕可视范围内
	 */
	private boolean isInView;

	/**
	 * 获取标签在图片上显示的坐标X
	 * 
	 * */
	public int getXRealPosition(Context context, float xViewPost,
			float yViewPost) {

		// A zero frame size becomes 1, so the scale below is never 0 and dividing by it cannot
		// give Infinity or NaN.
		if (xViewPost == 0) {
			xViewPost = 1;
		}
		if (yViewPost == 0) {
			yViewPost = 1;
		}
		
		// Computes only while the cache is 0; after that, the context and sizes passed in are
		// ignored.
		if (xRealPosition == 0) {

			float scaleX = 0, scaleY = 0;

			// A frame wider than tall takes its scale from height against screen height, any other
			// from width against screen width; either way the x offset is divided by that scale
			// and added to half the screen width, with the int cast truncating.
			if (xViewPost > yViewPost) {
				
				scaleY = yViewPost
						/ ScreenUtils.getScreenHeight(context);
				
				xRealPosition = (int) (ScreenUtils.getScreenWidth(context)
						/ 2.0F + (xPosition - xViewPost / 2) / scaleY);
				return xRealPosition;
				
			} else {

				// Example: screen width 1080, xViewPost 540, yViewPost 960 gives scaleX = 0.5, so
				// xPosition 400 maps to 540 + (400 - 270) / 0.5 = 800.
				scaleX = xViewPost
						/ ScreenUtils.getScreenWidth(context);
				
				xRealPosition = (int) (ScreenUtils.getScreenWidth(context)
						/ 2.0F + (xPosition - xViewPost / 2) / scaleX);
				
				return xRealPosition;
				
			}
		}
		
		return xRealPosition;
	}

	// 二级查看大图  取得Y真实坐标	
	public int getYRealPosition(Context context, float xViewPost,
			float yViewPost) {

		if (xViewPost == 0) {
			xViewPost = 1;
		}
		if (yViewPost == 0) {
			yViewPost = 1;
		}
		
		if (yRealPosition == 0) {

			float scaleX = 0, scaleY = 0;

			// Uses the same choice of scale as getXRealPosition, applied to the y offset from half
			// of yViewPost.
			if (xViewPost > yViewPost) {
				

				scaleY = yViewPost
						/ ScreenUtils.getScreenHeight(context);
				

				
				yRealPosition = (int) (ScreenUtils.getScreenHeight(context)
						/ 2.0F + (yPosition - yViewPost / 2) / scaleY);
				return yRealPosition;
				
			} else {

				scaleX = xViewPost
						/ ScreenUtils.getScreenWidth(context);
				

				// In this branch the centre is half the screen width; example: width 1080,
				// xViewPost 540, yViewPost 960, yPosition 600 gives 540 + 120 / 0.5 = 780.
				yRealPosition = (int) (ScreenUtils.getScreenWidth(context)
						/ 2.0F + (yPosition - yViewPost / 2) / scaleX);
				
				return yRealPosition;
			}
		}
		
		return yRealPosition;
	}
	
	// 二级查看大图  取得X真实坐标  此X坐标减少了左右两边各10dp
	public int getXRealPositionGap(Context context, float xViewPost,
			float yViewPost) {

		if (xViewPost == 0) {
			xViewPost = 1;
		}
		if (yViewPost == 0) {
			yViewPost = 1;
		}
		
		// This method uses the same xRealPosition cache as getXRealPosition, so whichever of the
		// two runs first on this object fixes the value both return afterwards.
		if (xRealPosition == 0) {

			float scaleX = 0, scaleY = 0;

			if (xViewPost > yViewPost) {
				

				scaleY = yViewPost
						/ ScreenUtils.getScreenHeight(context);
				

				
				xRealPosition = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20)) 
						/ 2.0F + (xPosition - xViewPost / 2) / scaleY);
				return xRealPosition;
				
			} else {

				// Example: if the screen is 1080 wide and 20dp comes to 60px, the usable width is
				// 1020; xViewPost 510 gives scaleX = 0.5, and xPosition 255 lands at 510.
				scaleX = xViewPost
						/ (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20));
				

				xRealPosition = (int)((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20))
						/ 2.0F + (xPosition - xViewPost / 2) / scaleX);
				
				return xRealPosition;
			}
		}
		
		return xRealPosition;
	}
	
	// 二级查看大图  取得Y真实坐标，以视图高度的一半为中心
	public int getYRealPositionGap(Context context, float xViewPost,
			float yViewPost) {

		if (xViewPost == 0) {
			xViewPost = 1;
		}
		if (yViewPost == 0) {
			yViewPost = 1;
		}
		
		if (yRealPosition == 0) {

			float scale;

			if (xViewPost > yViewPost) {
				scale = yViewPost
						/ ScreenUtils.getScreenHeight(context);
			} else {
				scale = xViewPost
						/ (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20));
			}

			// ratio is the frame height in screen pixels, so the centre is that of the scaled
			// frame, not of the screen; example: width 1080, 60px gap, xViewPost 540, yViewPost
			// 960 gives scale ≈ 0.529 and ratio ≈ 1813, so yPosition 480 becomes 906.
			float ratio = yViewPost/scale;
			yRealPosition = (int) (ratio/2
					+ (yPosition - yViewPost / 2) / scale);
		}
		
		return yRealPosition;
	}
	
	// 二级查看大图  取得Y真实坐标
	public int getYRealPositionGap(Context context, float xViewPost,
			float yViewPost, float margin) {

		if (xViewPost == 0) {
			xViewPost = 1;
		}
		if (yViewPost == 0) {
			yViewPost = 1;
		}
		
		// This method uses the same yRealPosition cache as the other y getters; margin/2 below
		// takes the place of a screen dimension as the centre.
		if (yRealPosition == 0) {

			float scaleX = 0, scaleY = 0;

			if (xViewPost > yViewPost) {
				

				scaleY = yViewPost
						/ ScreenUtils.getScreenHeight(context);
				

				
				yRealPosition = (int) (margin/2
						+ (yPosition - yViewPost / 2) / scaleY);
				return yRealPosition;
				
			} else {

				scaleX = xViewPost
						/ (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20));
				
				yRealPosition = (int) (margin/2
						+ (yPosition - yViewPost / 2) / scaleX);
				
				return yRealPosition;

			}
		}
		
		return yRealPosition;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getxPosition() {
		return xPosition;
	}

	public void setxPosition(float xPosition) {
		this.xPosition = xPosition;
	}

	public float getyPosition() {
		return yPosition;
	}

	public void setyPosition(float yPosition) {
		this.yPosition = yPosition;
	}

	public boolean isInView() {
		return isInView;
	}
	
	public void setInView(boolean isInView) {
		this.isInView = isInView;
	}

	/**
	 * Filled once by getSplitTips and kept, even if description changes afterwards.
	 */
	private String[] tips;


	/**
	 * Returns null when the description has no "<|>"; otherwise splits on that literal, with the
	 * pipe escaped because split takes a regex: "red<|>silk" gives ["red", "silk"], and trailing
	 * empty parts are dropped.
	 */
	public String[] getSplitTips() {
		if (isMutiTags() && tips == null) {
			tips = description.split("<\\|>");
		}
		return tips;
	}

	public boolean isMutiTags() {
		// Returns false for a null or empty description, so getSplitTips never calls split on
		// null.
		return !TextUtils.isEmpty(description)
				&& description.contains("<|>");
	}

	public float getMarkWidth() {
		return markWidth;
	}

	public void setMarkWidth(float markWidth) {
		this.markWidth = markWidth;
	}

	public float getMarkHeight() {
		return markHeight;
	}

	public void setMarkHeight(float markHeight) {
		this.markHeight = markHeight;
	}

	/**
	 * @return the measureWidth
	 */
	public int getMeasureWidth() {
		return measureWidth;
	}

	/**
	 * @param measureWidth the measureWidth to set
	 */
	public void setMeasureWidth(int measureWidth) {
		this.measureWidth = measureWidth;
	}

	/**
	 * @return the measureHeight
	 */
	public int getMeasureHeight() {
		return measureHeight;
	}

	/**
	 * @param measureHeight the measureHeight to set
	 */
	public void setMeasureHeight(int measureHeight) {
		this.measureHeight = measureHeight;
	}
	
	/************标签可翻转-追加的字段***********************/
	
	/**
	 * 品牌描述
	 */
	private String brandDescription;
	/**
	 * 款式标签内容
	 */
	private String goodDescription;
	/**
	 * 其他描述
	 */
	private String otherDescription;
	
	
	/**
	 * 标签编号
	 */
	private String identification;

	/**
	 * 品牌库里面搜索的标签
	 */
	private boolean brandTagRecommend;
	/**
	 * 商品库里面搜索的标签
	 */
	private boolean goodTagRecommend;
	
	
	@SerializedName("bid")
	private String brandTagRecommendId;
	
	@SerializedName("pid")
	private String goodTagRecommendId;

	public String getBrandTagRecommendId() {
		return brandTagRecommendId;
	}

	public void setBrandTagRecommendId(String brandTagRecommendId) {
		this.brandTagRecommendId = brandTagRecommendId;
	}

	public String getGoodTagRecommendId() {
		return goodTagRecommendId;
	}

	public void setGoodTagRecommendId(String goodTagRecommendId) {
		this.goodTagRecommendId = goodTagRecommendId;
	}

	public boolean isBrandTagRecommend() {
		return brandTagRecommend;
	}

	public void setBrandTagRecommend(boolean brandTagRecommend) {
		this.brandTagRecommend = brandTagRecommend;
	}

	public boolean isGoodTagRecommend() {
		return goodTagRecommend;
	}

	public void setGoodTagRecommend(boolean goodTagRecommend) {
		this.goodTagRecommend = goodTagRecommend;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public int getReverse() {
		return reverse;
	}

	public void setReverse(int reverse) {
		this.reverse = reverse;
	}

	public String getBrandDescription() {
		return brandDescription;
	}

	public void setBrandDescription(String brandDescription) {
		this.brandDescription = brandDescription;
	}

	public String getGoodDescription() {
		return goodDescription;
	}

	public void setGoodDescription(String goodDescription) {
		this.goodDescription = goodDescription;
	}

	public String getOtherDescription() {
		return otherDescription;
	}

	public void setOtherDescription(String otherDescription) {
		this.otherDescription = otherDescription;
	}

	
	/**
	 * 获取自定义标签是否是编辑过来的
	 * @return the isEditAgain
	 */
	public boolean isEditAgain() {
		return isEditAgain;
	}

	/**
	 * 设置自定义标签是否是编辑过来的
	 * @param isEditAgain the isEditAgain to set
	 */
	public void setEditAgain(boolean isEditAgain) {
		this.isEditAgain = isEditAgain;
	}

	@Override
	public String toString() {
		// Prints every field, including the cached screen positions and the split tips.
		return "TagInfo{" +
				"xRealPosition=" + xRealPosition +
				", yRealPosition=" + yRealPosition +
				", xPosition=" + xPosition +
				", yPosition=" + yPosition +
				", description='" + description + '\'' +
				", type=" + type +
				", reverse=" + reverse +
				", isInView=" + isInView +
				", markWidth=" + markWidth +
				", markHeight=" + markHeight +
				", xBeautyPosition=" + xBeautyPosition +
				", yBeautyPosition=" + yBeautyPosition +
				", isEditAgain=" + isEditAgain +
				", brandDescription='" + brandDescription + '\'' +
				", goodDescription='" + goodDescription + '\'' +
				", otherDescription='" + otherDescription + '\'' +
				", identification='" + identification + '\'' +
				", brandTagRecommend=" + brandTagRecommend +
				", goodTagRecommend=" + goodTagRecommend +
				", brandTagRecommendId='" + brandTagRecommendId + '\'' +
				", goodTagRecommendId='" + goodTagRecommendId + '\'' +
				", tips=" + Arrays.toString(tips) +
				", scaleTagWidth=" + scaleTagWidth +
				", scaleTagHeight=" + scaleTagHeight +
				", measureWidth=" + measureWidth +
				", measureHeight=" + measureHeight +
				", rightXBottomPosition=" + rightXBottomPosition +
				", rightYBottomPosition=" + rightYBottomPosition +
				'}';
	}
}
