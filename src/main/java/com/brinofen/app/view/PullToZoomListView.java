package com.brinofen.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.widget.CircleImageView;

/**
 * 个人资料页的下拉放大列表：头部背景可放大，头像放在头部中间
 */
public class PullToZoomListView extends com.brinofen.app.widget.listview.PullToZoomListView {

	private HeadPhotoView mHeadPhotoView;

	public PullToZoomListView(Context context) {
		super(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 头像放在头部中间，代替头部原有的头像和昵称 */
	public void setHeadPhotoMid() {
		ViewGroup message = (ViewGroup) getHeaderUserMessageLayout();
		for (int i = 0; i < message.getChildCount(); i++) {
			message.getChildAt(i).setVisibility(GONE);
		}
		int size = (int) (80 * getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		if (getHeadPhotoView().getParent() == null) {
			message.addView(getHeadPhotoView(), lp);
		}
	}

	/** 头像 */
	public HeadPhotoView getHeadPhotoView() {
		if (mHeadPhotoView == null) {
			mHeadPhotoView = new HeadPhotoView(getContext());
		}
		return mHeadPhotoView;
	}

	/** 头部背景图 */
	public ImageView getHeaderView() {
		return getHeaderImageView();
	}

	/** 圆形头像，可带白色外圈 */
	public static class HeadPhotoView extends CircleImageView {

		public HeadPhotoView(Context context) {
			super(context);
		}

		public void setHasOut(boolean hasOut) {
			if (hasOut) {
				GradientDrawable ring = new GradientDrawable();
				ring.setShape(GradientDrawable.OVAL);
				ring.setColor(0xffffffff);
				setBackgroundDrawable(ring);
				int padding = (int) (3 * getResources().getDisplayMetrics().density);
				setPadding(padding, padding, padding, padding);
			} else {
				setBackgroundDrawable(null);
				setPadding(0, 0, 0, 0);
			}
		}
	}
}
