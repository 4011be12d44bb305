/*
 * Hosts a FliterImageView and a set of draggable TagView labels inside an inner FrameLayout, each
 * placed by its leftMargin and topMargin. onTouch drives each tag. On a press it records the
 * finger offset from the tag corner and posts a delayed long-press check. Moves shift the margins
 * within bounds. On release, a short tap flips the tag's side and anything else reports the final
 * position. A long press opens a delete confirmation. Changes reach the host through CallBackTag,
 * which must be set before images are tapped, tags are added, the bitmap is replaced or a touch
 * ends.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.widget.actionsheet.MaterialDialog;

import java.util.List;

/**
 * 图片打标签界面
 *
 */
public class PictureTagLayout extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

	/**
	 * Read once in the constructor. Used for the bottom reserve and as the right limit when
	 * flipping a tag.
	 */
	private int screenWidth;
	
	/**
	 * 起始位置像素
	 */
	private float startX, startY;
	
	/**
	 * TagView 点击范围
	 */
	private static final int CLICK_RANGE = 5;

	/**
	 * Press counter. Each press adds one and each posted long-press check subtracts one, so only
	 * the check from the newest press can reach zero. Example: press at 0 ms gives 1, press at 500
	 * ms gives 2, the check at 1000 ms leaves 1 and does nothing, and the check at 1500 ms reaches
	 * 0 and may fire.
	 */
	private int mCount;
	/**
	 * 按下时触摸点与标签左上角的偏移
	 */
	private float XDelta, YDelta;
	
	/**
	 * Parent of all tags. Its child count before an insert sets the stagger offset for new tags.
	 */
	private FrameLayout flImageContainer;
	
	/**
	 * 是否已经移动过
	 */
	private boolean isMoved;
	
	/**
	 * 是否已经释放
	 */
	private boolean isReleased;
	
	/**
	 * 需要移动的View
	 */
	private View mCurrentTouchView;
	
	/**
	 *  长时间执行的的任务
	 */
	private Runnable mLongPressRunnable;
	
	/**
	 * 长点击时间
	 */
	private static final long LONG_CLICK_RANGE = 1000;
	
	/**
	 * Tag底部移动范围
	 */
	private int bottomRange;
	
	/**
	 *  布局里面的 ImageView
	 */
	private FliterImageView fliterImageTag;
	
	/**
	 * 是否执行"长点击" 事件
	 */
	private boolean hasPerformedLongClick;

	/**
	 * Used without a null check everywhere below.
	 */
	private CallBackTag callBackTag;

	/**
	 *  回调事件--也可以理解为接口
	 */
	public void setCallBackTag(CallBackTag callBackTag) {
		this.callBackTag = callBackTag;
	}

	public PictureTagLayout(Context context) {
		this(context, null);
	}

	public PictureTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = ScreenUtils.getScreenWidth(context);
		initView();
	}

	/**
	 * Inflated with attach set to true, so the layout's views become children of this FrameLayout.
	 */
	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_picture_tag, this, true);
		
		/**
		 *  设置 ImageView 的点击事件
		 *  点击图片--弹出修改标签 类型
		 */
		fliterImageTag = (FliterImageView) view.findViewById(R.id.image_picture_tag);
		fliterImageTag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the image, not a tag, asks the host to open the tag-type chooser.
				callBackTag.callBackTagTypeWindow();
			}
		});
		flImageContainer = (FrameLayout) view.findViewById(R.id.fl_image_container);
		
		/**
		 *  设置 Runnable<长按事件处理>
		 */
		mLongPressRunnable = new Runnable() {
			@Override
			public void run() {
				mCount--;
				// Fires only when this is the newest pending check and the finger is still down
				// and has not left the tap radius. The flag set afterwards blocks the side flip on
				// release.
				if (mCount <= 0 && !isReleased && !isMoved) {
					mCurrentTouchView.performLongClick();
					hasPerformedLongClick = true;
				}
			}
		};
	}

	/**
	 * Restores saved tags at their stored positions without any callbacks.
	 */
	public void initImage(Bitmap bitmap, List<TagInfo> listTag) {
		fliterImageTag.setBitmap(bitmap, 0, 0);
		for (int i = 0; i < listTag.size(); i++) {
			addTagView(listTag.get(i));
		}
	}

	public void initTagMoveEdge(boolean hasRange) {
		if (hasRange) {
			// Reserves 30% of the screen width above the bottom edge. On a 1080 px wide screen
			// that is 324 px, which new tags sit above and dragged tags cannot enter.
			bottomRange = (int) (screenWidth * 0.3f);
		} else {
			bottomRange = 0;
		}
	}
	
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	public void addTagView(TagInfo tagInfo, Context context) {
		// Adds a new tag, places it near the bottom centre, and reports it to the host.
		TagView tagView = new TagView(context);
		tagView.setOnLongClickListener(this);
		tagView.setTag(tagInfo);
		tagView.initTagView(tagInfo);
		int count = flImageContainer.getChildCount();
		flImageContainer.addView(tagView, count);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// The new tag has not been laid out yet, so it is measured unconstrained to get its
		// natural size.
		int cw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int ch = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tagView.measure(cw, ch);
		int tagViewW = tagView.getMeasuredWidth();
		int tagViewH = tagView.getMeasuredHeight();
		// This layout must already be laid out for these sizes to be nonzero. Example: 1080 px
		// wide and high, tag 200x60, count 1, bottomRange 324 gives leftMargin 440 and topMargin
		// 696. Count 3 would move it 20 px right and 20 px up.
		params.leftMargin = this.getWidth() / 2 - tagViewW / 2 + ((count - 1) * 10);
		params.topMargin = this.getHeight() - tagViewH - ((count - 1) * 10) - bottomRange;

		tagView.setLayoutParams(params);
		// Records the position and measured size on the TagInfo so the host gets them through the
		// two callbacks below.
		tagInfo.setxBeautyPosition(params.leftMargin);
		tagInfo.setyBeautyPosition(params.topMargin);
		tagInfo.setEditAgain(false);
		tagInfo.setScaleTagWidth(tagViewW);
		tagInfo.setScaleTagHeight(tagViewH);
		callBackTag.callBackAddTag(tagInfo);
		callBackTag.callBackTagWH(tagInfo);
		tagView.setOnTouchListener(this);
	}

	/**
	 * Re-creates a saved tag at its stored margins. Unlike the public overload, it does not
	 * measure, stagger or call back.
	 */
	private void addTagView(TagInfo tagInfo) {
		TagView tagView = new TagView(getContext());
		tagView.setOnLongClickListener(this);
		tagView.setTag(tagInfo);
		tagView.initTagView(tagInfo);
		int count = flImageContainer.getChildCount();
		flImageContainer.addView(tagView, count);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) tagInfo.getxBeautyPosition();
		params.topMargin = (int) tagInfo.getyBeautyPosition();

		tagView.setLayoutParams(params);
		tagView.setOnTouchListener(this);
	}

	public void updateBitmap(float[] values, Bitmap bitmap) {
		fliterImageTag.setValues(values);
		fliterImageTag.invalidate();
	}
	
	/**
	 * 更新滤镜
	 * @param values : 滤镜值
	 */
	public void updateBitmap(float[] values) {
		fliterImageTag.setValues(values);
		fliterImageTag.invalidate();
	}
	
	/**
	 * Replaces the bitmap and recomputes the matrix, then asks the host to reposition every tag
	 * for the new image.
	 */
	public void updateBitmap(Bitmap bitmap, float[] values) {
		fliterImageTag.setBitmap(bitmap, 0, 0);
		fliterImageTag.setValues(values);
		fliterImageTag.invalidate();
		callBackTag.callBackUpdateAllTagLocation();
	}

	/**
	 * 处理标签的拖动、点击反向及长按
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 触摸点相对屏幕的坐标
		final float rawX = event.getRawX();
		final float rawY = event.getRawY();
		// Masking drops the pointer index bits, so secondary-finger events land in the POINTER
		// cases and are ignored.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// 单点按下的情况
			case MotionEvent.ACTION_DOWN: {
				// Resets per-gesture state; the long-press check runs LONG_CLICK_RANGE ms later.
				hasPerformedLongClick = false;
				mCurrentTouchView = v;
				isReleased = false;
				isMoved = false;
				mCount++;
				postDelayed(mLongPressRunnable, LONG_CLICK_RANGE);
				// 触摸点相对屏幕的坐标
				startX = event.getRawX();
				startY = event.getRawY();

				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				// Keeps the finger's grip point on the tag: during moves the margin is the raw
				// position minus this offset.
				XDelta = rawX - lParams.leftMargin;
				YDelta = rawY - lParams.topMargin;
				break;
			}
			// 单点按起的情况
			case MotionEvent.ACTION_UP:
				Logger.e("MotionEvent.ACTION_UP>>tagView.width" + v.getWidth());
				isReleased = true;
				// 触摸点相对屏幕的坐标
				float endX = event.getRawX();
				float endY = event.getRawY();
				// 如果是单纯的点击 , 进行左右反向
				if (Math.sqrt(Math.pow((endX - startX), 2) + Math.pow((endY - startY), 2)) < CLICK_RANGE) {
					// After a successful flip the animation end reports the position, so the
					// report below is skipped.
					if (reverseTag(v, rawX - XDelta, rawY - YDelta)) {
						return false;
					}
				}
				// 回调标签位置
				callBackTag.callBackTagLocation(((FrameLayout.LayoutParams) v.getLayoutParams()).leftMargin,
						((FrameLayout.LayoutParams) v.getLayoutParams()).topMargin,((TagInfo) v.getTag()).getIdentification());
				break;
				
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			
			case MotionEvent.ACTION_POINTER_UP:
				break;
			
			case MotionEvent.ACTION_MOVE: {
				// View滚动
				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				lParams.leftMargin = (int) (rawX - XDelta);
				lParams.topMargin = (int) (rawY - YDelta);

				// If the new left edge would cross either side, the tag keeps its laid-out left,
				// so horizontal motion stops instead of clamping to the edge.
				if (lParams.leftMargin <= 0 || lParams.leftMargin + v.getWidth() >= this.getWidth()) {
					lParams.leftMargin = v.getLeft();// 避免出边界
				}
				Logger.e("ACTION_MOVE>>>v.getTop" + v.getTop());
				Logger.e("ACTION_MOVE>>>v.getHeight()" + v.getHeight());
				Logger.e("ACTION_MOVE>>>this.getHeight()" + this.getHeight());
				Logger.e("ACTION_MOVE>>>bottomRange" + bottomRange);
				// Same rule vertically, with the lower limit raised by bottomRange.
				if (lParams.topMargin <= 0 || (lParams.topMargin + v.getHeight() >= this.getHeight() - bottomRange)) {
					lParams.topMargin = v.getTop();
				}
				v.setLayoutParams(lParams);
				// 触摸点相对屏幕的坐标
				endX = event.getRawX();
				endY = event.getRawY();

				// 如果移动距离太短
				if (Math.sqrt(Math.pow((endX - startX), 2)
						+ Math.pow((endY - startY), 2)) < CLICK_RANGE) {
					isMoved = false;
				} else {
					isMoved = true;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				// Marks the gesture released so a pending long-press check does nothing.
				isReleased = true;
				break;
			default:
				break;
		}
		// Returns true for every action except a successful flip on release.
		return true;
	}

	/**
	 * 反向标签，并判断是否有足够的位置
	 * 
	 * @param v
	 *            标签view
	 * @param startX
	 *            标签开始位置
	 * @return 是否反向成功
	 */
	@SuppressLint("NewApi")
	private boolean reverseTag(View v, float startX, float startY) {
		// A release that follows a fired long press never flips the tag.
		if (hasPerformedLongClick) {
			return false;
		}
		int cw = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int ch = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		v.measure(cw, ch);
		int width = v.getMeasuredWidth();

		Logger.e("tagView.width" + width);
		final TagView tagView = (TagView) v;

		final TagInfo tagInfo = (TagInfo) v.getTag();
		// Reverse 0 becomes 1 only if the space left of the tag is at least its width. Reverse 1
		// becomes 0 only if its right edge plus its width stays within the screen. Any other value
		// skips both checks.
		if (tagInfo.getReverse() == 0) {
			if (v.getLeft() < (width)) {
				ToastUtils.showLongToast(getContext(), getResources().getString(R.string.reverse_tag_remind));
				return false;
			}
			tagInfo.setReverse(1);
		} else if (tagInfo.getReverse() == 1) {
			if (v.getRight() + width > screenWidth) {
				ToastUtils.showLongToast(getContext(), getResources().getString(R.string.reverse_tag_remind));
				return false;
			}
			tagInfo.setReverse(0);
		}
		
		tagView.updateTagViewReverse(tagInfo);

		FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
		// Moves the tag to where the finger offset puts it, then measures again because the
		// flipped layout can change its width.
		lParams.leftMargin = (int) startX;
		lParams.topMargin = (int) startY;
		v.setLayoutParams(lParams);
		v.measure(cw, ch);

		int tagVW = v.getMeasuredWidth();

		int tmpW = 0;
		// Flipping to 1 shifts the tag left by its new width, and flipping to 0 shifts it right.
		if (tagInfo.getReverse() == 1) {
			tmpW = -tagVW;
		} else if (tagInfo.getReverse() == 0){
			tmpW = tagVW;
		}
		
		final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
		lp.leftMargin = v.getLeft() + tmpW;
		
		// Each animation frame writes both the margin and the left edge, then requests layout, so
		// the position holds across the next layout pass.
		tagView.translateReverse(v.getLeft(), tmpW, new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
					lp.leftMargin =(Integer) arg0.getAnimatedValue();
					v.setLeft((Integer) arg0.getAnimatedValue());
					v.requestLayout();
				}
			}, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// Reports the position once the slide has finished, not at its start.
				callBackTag.callBackTagLocation(v.getLeft(), v.getTop(), 
						((TagInfo) v.getTag()).getIdentification());
			}
		});
		return true;
	}

	/**
	 * 判断点击位置，减少副作用
	 */
	@SuppressLint("NewApi")
	private boolean judgeClickLocation(View v, MotionEvent event, ImageView button) {
		boolean shouldEdit = false;

		if (button.getVisibility() == View.GONE) {
			button.setVisibility(View.VISIBLE);
		} else {
			if (button.getVisibility() == View.VISIBLE) {
				float rawX = event.getX();
				float rawY = event.getY();
				float distanceTagViewFromLeft = rawX
						- (v.getPaddingLeft() + v.getWidth() + v.getPaddingRight());

				float distanceTagViewFromTop = rawY
						- (v.getPaddingTop() + v.getHeight() + v.getPaddingBottom());

				float deleteX = - (button.getPaddingLeft() + button.getWidth() + button.getPaddingRight());

				float deleteY = - (button.getPaddingTop() + button.getHeight() + button.getPaddingBottom());

				if ((distanceTagViewFromLeft - 15) >= deleteX && distanceTagViewFromTop >= deleteY) {
					shouldEdit = true;
				} else {
					button.setVisibility(View.GONE);
				}
			}
		}
		return shouldEdit;
	}

	/**
	 * Confirms before deleting. On confirm the host is told the identification before the view
	 * leaves the container.
	 */
	private void deleteTag(final View tagViewAll) {
		final String strTagIdentification = ((TagInfo) tagViewAll.getTag()).getIdentification();
		new MaterialDialog(getContext())
			.setTitle(getResources().getString(R.string.delete_good_remind_title))
			.setMessage(getResources().getString(R.string.remove_remove_tag_text))
			.setPositiveButton(getResources().getString(R.string.dialog_remove_tag_positive_button_text),
					new MaterialDialog.OnClickListener() {
						@Override
						public void onClick(MaterialDialog dialog) {
							dialog.dismiss();
							callBackTag.callBackRemoveTag(strTagIdentification);
							flImageContainer.removeView(tagViewAll);
						}
					})
			.setNegativeButton(getResources().getString(R.string.dialog_remove_tag_negative_button_text),
					new MaterialDialog.OnClickListener() {
						@Override
						public void onClick(MaterialDialog dialog) {
							dialog.dismiss();
						}
					}).show();
		}

	@Override
	public boolean onLongClick(View v) {
		// A long press, which the delayed check fires by calling performLongClick, opens the
		// delete dialog. Returning true consumes it.
		deleteTag(v);
		return true;
	}

	/**
	 * 才用接口的方式进行回调--确定点击后的接口
	 *
	 */
	public interface CallBackTag {
		void callBackAddTag(TagInfo tagInfo);

		void callBackRemoveTag(String tagIdentification);

		void callBackTagWH(TagInfo tagInfo);

		/**
		 * The coordinates are the tag's left and top margins in container pixels.
		 */
		void callBackTagLocation(float startX, float startY, String identification);

		void callBackUpdateAllTagLocation();
		/**
		 *  点击编辑标签类型 回调
		 */
		void callBackTagTypeWindow();
	}

}
