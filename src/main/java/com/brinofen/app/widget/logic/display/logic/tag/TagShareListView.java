/*
 * One grid cell for a tag's share: a square cover thumbnail, title, nickname, avatar and love
 * count. setRelativeData stores the share, registers click handling and fills the views. Taps on
 * the cell or its comment area open the share detail page, while taps on the love area go to the
 * registered IonClickLoveAction with the current share. Hiding the cell drops its image, so a
 * reused cell shows no stale cover.
 */
package com.brinofen.app.widget.logic.display.logic.tag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

public class TagShareListView extends LinearLayout implements View.OnClickListener {

	private TextView mLoveNum;
	private TextView mCommentNum;
	private TextView mContent;
	private ImageView mImageView;
	/**
	 * The share last passed to setRelativeData, possibly null; read at click time.
	 */
	private ShareInfo mSharenfo;
	private RelativeLayout mCommentLayout;
	private CircleImageView mLogo;
	private RelativeLayout mLoveLayout;
	private IonClickLoveAction clickLoveAction;

	public TagShareListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TagShareListView(Context context) {
		super(context);
		init(context);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Clearing the bitmap on INVISIBLE or GONE lets TagShareRowLayout hide an unused cell
		// without leaving the previous cover in it.
		if (visibility != VISIBLE) {
			mImageView.setImageBitmap(null);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this) {
			forward2ShareDetail(false);
		} else if (v == mCommentLayout) {
			forward2ShareDetail(true);
		} else {
			if (clickLoveAction != null) {
				clickLoveAction.onClickLoveAction(mSharenfo);
			}
		}
	}

	public void setOnClickLoveAction(IonClickLoveAction mClickLoveAction) {
		this.clickLoveAction = mClickLoveAction;
	}

	private void forward2ShareDetail(boolean isToComment) {
		if (mSharenfo != null) {
			DisplayToDetailHelp.toDisplayDetial(getContext(), mSharenfo.getShareId(), mSharenfo.getShare_type(), null);
		}
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View child = inflater.inflate(R.layout.tag_share_list_view_layout, this, true);
		int gap = DensityUtils.dp2px(context, 8);
		// Two columns need three gaps: left, middle and right. With a 1080-pixel screen and a
		// 24-pixel gap, (1080 - 72) / 2 = 504, so the cell and its square thumbnail are 504 pixels
		// wide.
		int projectWidth = ScreenUtils.getScreenWidth(context) - gap * 3;
		int imageWidth = (int) (projectWidth / 2f);
		LayoutParams mLayoutParams = new LayoutParams(imageWidth, LayoutParams.WRAP_CONTENT);
		mLoveNum = (TextView) findViewById(R.id.tag_share_list_love);
		mContent = (TextView) findViewById(R.id.tag_share_list_content);
		mImageView = (ImageView) findViewById(R.id.tag_share_list_thumb);
		mCommentNum = (TextView) findViewById(R.id.tag_share_list_comment);
		mLogo = (CircleImageView) findViewById(R.id.logo);
		mLoveLayout = (RelativeLayout) findViewById(R.id.tag_share_list_love_layout);
		mCommentLayout = (RelativeLayout) findViewById(R.id.tag_share_list_comment_layout);
		child.setLayoutParams(mLayoutParams);

		mImageView.setLayoutParams(new LayoutParams(imageWidth, imageWidth));
	}

	public void setRelativeData(Activity activity, String basePath, ShareInfo mTagShareInfo) {
		this.mSharenfo = mTagShareInfo;
		if (mTagShareInfo != null) {
			// Listeners are attached only once a non-null share arrives, so a cell never given
			// data ignores taps.
			registerListener();
			setLoveStatus(activity, mTagShareInfo);
			mContent.setText(mTagShareInfo.getShareTitle());
			mCommentNum.setText(mTagShareInfo.getNickname());

			// Both the cover and the avatar load only when cover info exists; each URL is basePath
			// joined directly with the path.
			if (mTagShareInfo.getCoverContentInfo() != null) {
				GlideImageLoader.loadImageWithString(activity, basePath + mTagShareInfo.getCoverContentInfo().getPic(), mImageView);
				GlideImageLoader.loadAvatarImageWithString(activity, basePath + mTagShareInfo.getLogo(), mLogo);
			}
		}
	}

	private void setLoveStatus(Activity activity, ShareInfo mTagShareInfo) {
		// Only an isLove of 1 marks the count selected; any other value shows it unselected.
		if (mTagShareInfo.getIsLove() == 1) {
			mLoveNum.setSelected(true);
		} else {
			mLoveNum.setSelected(false);
		}
		mLoveNum.setText(String.valueOf(mTagShareInfo.getLoveNum()));
	}

	private void registerListener() {
		mLoveLayout.setOnClickListener(this);
		mCommentLayout.setOnClickListener(this);
		setOnClickListener(this);
	}

	public interface IonClickLoveAction {
		void onClickLoveAction(ShareInfo shareInfo);
	}

}
