/*
 * Bottom action bar for a share detail page. It shows like, favorite and comment counts and the
 * like and favorite states from a ShareInfo. It turns clicks on four child views into a
 * ShareDetailPopLayout.CLICK_TYPE and passes it to one registered IonClickAction. A click on the
 * like row is forwarded to the spark button, so a like is reported from the button's own click.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.varunest.sparkbutton.SparkButton;

public class ShareDetailBottom extends LinearLayout implements View.OnClickListener {

	private TextView mLoveNum;       //喜欢的数量
	private TextView mFavoriteNum; ////收藏的数量
	private TextView mSendComment; ////发表评论
	private LinearLayout mCollectLayout; ////收藏
	private SparkButton mPraiseBtn;  //点赞图标
	private LinearLayout mPraiseLayout;


	/**
	 * May be null, in which case taps still animate but nothing is reported.
	 */
	private ShareDetailPopLayout.IonClickAction mClickAction;   //详情页的弹出按钮,item被点击


	public ShareDetailBottom(Context context) {
		super(context);
		initViews(context);
	}

	public ShareDetailBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 重写点击
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Stays null for ids not listed below, and the callback then receives null.
		ShareDetailPopLayout.CLICK_TYPE type = null;
		switch (v.getId()){
			case R.id.share_detail_pop_layout_send_comment:
				type = ShareDetailPopLayout.CLICK_TYPE.SEND_COMMENT_CLICK;

				break;

			case R.id.praise_layout:
				type = ShareDetailPopLayout.CLICK_TYPE.LOVE_CLICK;


				// performClick re-enters onClick with praise_btn, which plays the animation and
				// reports LOVE_CLICK; returning here stops a second report.
				mPraiseBtn.performClick();
				return;

			case R.id.praise_btn:
				type = ShareDetailPopLayout.CLICK_TYPE.LOVE_CLICK;
				//点赞的 动画
				mPraiseBtn.playAnimation();
				// The button is left unchecked after a tap; only setRelativeDatas sets it checked,
				// from getIsLove().
				mPraiseBtn.setChecked(false);

				break;

			case R.id.collect_layout:
				type = ShareDetailPopLayout.CLICK_TYPE.FAVORITE_CLICK;
				break;
			default:
				break;
		}
		if (null != mClickAction){
			mClickAction.onClick(type);
		}

	}

	/**
	 * 初始化视图
	 * @param context
	 */
	private void initViews(Context context) {

	  // Every id looked up below must exist in this layout, or findViewById returns null and
	  // registerListener throws NullPointerException.
	  LayoutInflater.from(context).inflate(R.layout.share_detail_bottom_layout, this, true);

	  mLoveNum = (TextView)findViewById(R.id.share_detail_pop_layout_love);
	  mFavoriteNum = (TextView)findViewById(R.id.share_detail_pop_layout_favorite);
	  mSendComment = (TextView) findViewById(R.id.share_detail_pop_layout_send_comment);
	  mCollectLayout = (LinearLayout)findViewById(R.id.collect_layout);
	  mPraiseLayout = (LinearLayout)findViewById(R.id.praise_layout);
	  mPraiseBtn = (SparkButton)findViewById(R.id.praise_btn);
	  //注册监听
	  registerListener();
	}

	/**
	 * 此控件内的item被点击
	 * @param mClickAction
	 */
	public void setOnClickAction(ShareDetailPopLayout.IonClickAction mClickAction) {
		this.mClickAction = mClickAction;
	}

	private void registerListener() {
		mPraiseBtn.setOnClickListener(this);
		mSendComment.setOnClickListener(this);
		mCollectLayout.setOnClickListener(this);
		mPraiseLayout.setOnClickListener(this);
	}

	/**
	 * 使用服务端返回的数据
	 *
	 * @param detailTypeModel
	 */
	public void setRelativeDatas(ShareInfo detailTypeModel) {
		// A null model leaves the previous texts and states unchanged.
		if (null == detailTypeModel){
			return;
		}
		//喜欢的数量
		mLoveNum.setText("喜欢 " + String.valueOf(detailTypeModel.getLoveNum()));

		//收藏的数量
		mFavoriteNum.setText("收藏 " + String.valueOf(detailTypeModel.getFavoriteNum()));

		//评论
		mSendComment.setText("评论 " + String.valueOf(detailTypeModel.getCommentNum()));
		//是否被赞的状态
		if (detailTypeModel.getIsLove()== 1){
			// Only the value 1 counts as liked; any other value unchecks the button.
			mPraiseBtn.setChecked(true);
		}else{
			mPraiseBtn.setChecked(false);
		}
		//是否收藏的状态
        int isFavortie = detailTypeModel.getIsFavorite();
		if (isFavortie == 1){
			// The favorite state is shown through the selected state of the count text.
			mFavoriteNum.setSelected(true);
		}else{
			mFavoriteNum.setSelected(false);
		}

	}
}
