/*
 * Bottom action bar for the share detail screen. It shows the love and favorite counts with their
 * selected state, and turns clicks on its love, favorite and send-comment buttons into CLICK_TYPE
 * values passed to one registered callback. Every setVisibility call plays an enter or exit
 * animation before applying the new visibility. Data comes in only through setRelativeDatas, and
 * the bar keeps no ShareInfo of its own.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;

/**
 * 用途：分享详情页弹出layout，可更换动画等
 */
public class ShareDetailPopLayout extends LinearLayout implements
		View.OnClickListener {

	private TextView mLoveNum; // 喜欢
	private TextView mFavoriteNum; // 收藏
	private TextView mSendComment; // 评论

	private IonClickAction mClickAction; // 按钮点击事件

	private Animation mAnimationIn; // 动画进入
	private Animation mAnimationOut; // 动画推出

	public ShareDetailPopLayout(Context context) {
		super(context);
		initViews(context);
	}

	public ShareDetailPopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/** 弹出点击事件 */
	public enum CLICK_TYPE {
		FAVORITE_CLICK, LOVE_CLICK, SEND_COMMENT_CLICK,
	}

	/** 定义接口 */
	public interface IonClickAction {
		void onClick(CLICK_TYPE clickType);
	}

	@Override
	public void onClick(View v) {
		// Stays null for any other id, and the callback is still called with that null; only the
		// three buttons register this listener, so each of their clicks maps to a value.
		CLICK_TYPE clickType = null;
		switch (v.getId()) {
		case R.id.share_detail_pop_layout_favorite:
			clickType = CLICK_TYPE.FAVORITE_CLICK;
			break;
		case R.id.share_detail_pop_layout_love:
			clickType = CLICK_TYPE.LOVE_CLICK;
			break;
		case R.id.share_detail_pop_layout_send_comment:
			clickType = CLICK_TYPE.SEND_COMMENT_CLICK;
			break;
		default:
			break;
		}
		if (mClickAction != null) {
			mClickAction.onClick(clickType);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Clearing first stops any running enter or exit animation, so the new one starts from its
		// beginning.
		clearAnimation();
		if (visibility == View.VISIBLE) {
			// Both animations are loaded on first use and cached, so repeated toggles reuse the
			// same two objects.
			if (mAnimationIn == null) {
				mAnimationIn = AnimationUtils.loadAnimation(getContext(),
						R.anim.anim_share_tool_bar_in);
			}
			startAnimation(mAnimationIn);
		} else {
			if (mAnimationOut == null) {
				mAnimationOut = AnimationUtils.loadAnimation(getContext(),
						R.anim.anim_share_tool_bar_out);
			}
			startAnimation(mAnimationOut);
		}
		// The animation plays even when the visibility does not change; for example, setting
		// VISIBLE twice replays the enter animation.
		super.setVisibility(visibility);
	}

	/** 初始化组件 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.share_detail_pop_layout_layout, this, true);
		mLoveNum = (TextView) findViewById(R.id.share_detail_pop_layout_love);
		mFavoriteNum = (TextView) findViewById(R.id.share_detail_pop_layout_favorite);
		mSendComment = (TextView) findViewById(R.id.share_detail_pop_layout_send_comment);
		// Called after the lookups above, because registerListener uses all three fields.
		registerListener(); // 注册监听
	}

	/** 设置按钮点击事件 */
	public void setOnClickAction(IonClickAction clickAction) {
		this.mClickAction = clickAction;
	}

	/** 注册监听 */
	private void registerListener() {
		mLoveNum.setOnClickListener(this);
		mFavoriteNum.setOnClickListener(this);
		mSendComment.setOnClickListener(this);
	}

	/** 设置相关数据 */
	public void setRelativeDatas(ShareInfo shareInfo) {
		if (shareInfo == null)
			return;

		mLoveNum.setText(String.valueOf(shareInfo.getLoveNum()));
		mFavoriteNum.setText(String.valueOf(shareInfo.getFavoriteNum()));
		// Only the value 1 marks the view as selected; any other value clears it, so a reused bar
		// never keeps a stale selection.
		if (shareInfo.getIsLove() == 1) {
			mLoveNum.setSelected(true);
		} else {
			mLoveNum.setSelected(false);
		}
		if (shareInfo.getIsFavorite() == 1) {
			mFavoriteNum.setSelected(true);
		} else {
			mFavoriteNum.setSelected(false);
		}
	}

}
