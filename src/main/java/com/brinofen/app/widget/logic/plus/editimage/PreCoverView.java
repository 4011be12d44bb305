/*
 * Builds a read-only preview header for a draft cover. It inflates the header layout, sizes the
 * cover image, fills in the category, title and description, and places the cover's tags over the
 * image. The constructor looks up the views and then binds the data, so the view from getView is
 * complete once the constructor returns. Tag positions are scaled to the image's laid-out size, so
 * that size must be set before tags are placed.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.picture.ImageUtils;

import java.util.List;

public class PreCoverView {
	
	private ImageView mIvImage ;
	
	private TextView mTvCategory ;

	private TextView mTvCoverTitle ;
	
	private EditTagContainerLayout mTagContainer ;
	
	private TextView mTvDesc ;
	
	private View preCoverView ;
	
	private RelativeLayout.LayoutParams relativeLayoutParams ;

	private Activity mContext ;
	
	private DraftCoverInfo mCoverInfo ;
	
	public PreCoverView(Activity activity , DraftCoverInfo coverInfo) {
		mContext = activity ;
		mCoverInfo = coverInfo ;
		initView() ;
		initData() ;
	}

	private void initView() {
		preCoverView = View.inflate(mContext, R.layout.headview_preview, null);
		mIvImage = (ImageView) preCoverView.findViewById(R.id.iv_cover_preview) ;
		mTvCategory = (TextView) preCoverView.findViewById(R.id.tv_category_preview) ;
		mTvCoverTitle = (TextView) preCoverView.findViewById(R.id.tv_covertitle_preview) ;
		mTagContainer = (EditTagContainerLayout) preCoverView.findViewById(R.id.preview_tag_cover_item) ;
		mTvDesc = (TextView) preCoverView.findViewById(R.id.tv_desc_cover_preview) ;
	}

	private void initData() {
		relativeLayoutParams = (RelativeLayout.LayoutParams) mIvImage.getLayoutParams() ;
		if (relativeLayoutParams == null) {
			relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.WRAP_CONTENT) ;
		} else {
			relativeLayoutParams.width = ScreenUtils.getScreenWidth(mContext) ;
			relativeLayoutParams.height = ScreenUtils.getScreenWidth(mContext) ;
		}
		mIvImage.setLayoutParams(relativeLayoutParams);
		initTag(mCoverInfo , mTagContainer) ;

		// Category and title are set only when non-empty, so the layout's own text stays
		// otherwise. An empty description hides its view instead.
		if (!TextUtils.isEmpty(mCoverInfo.getCateName())) {
			mTvCategory.setText(mCoverInfo.getCateName());
		}
		if (!TextUtils.isEmpty(mCoverInfo.getShareTitle())) {
			mTvCoverTitle.setText(mCoverInfo.getShareTitle());
		}
		if (!TextUtils.isEmpty(mCoverInfo.getDesc())) {
			mTvDesc.setText(mCoverInfo.getDesc()) ;
		} else {
			mTvDesc.setVisibility(View.GONE) ;
		}
	}
	
	public View getView() {
		return preCoverView ;
	}
	
	/**
	 * 初始化底部Tag显示
	 * @param pictureInfo
	 * @param containerLayout
	 */
	private void initTag(DraftCoverInfo pictureInfo , EditTagContainerLayout containerLayout) {
		// Hides every tag view first, so views with no matching tag in this cover stay hidden.
		containerLayout.hideAllTagViews() ;
		List<TagInfo> tagDatas = pictureInfo.getDraftTagInfos() ;

		for (int index = 0; index < tagDatas.size(); index++) {
			TagInfo tagInfo = tagDatas.get(index) ;
			// Reuses the container's existing tag view at the same index. The container must
			// therefore hold at least as many tag views as the cover has tags.
			EditTagView tagView = containerLayout.getmPictureTagViews().get(index) ;
			TagInfo targetTagInfo = ImageUtils.resCoordinate2Target(tagInfo , tagInfo.getxPosition(), tagInfo.getyPosition(), pictureInfo.getWidth(), pictureInfo.getHeight(), relativeLayoutParams.width, relativeLayoutParams.height) ;
			tagView.setTagInfo(targetTagInfo);
			// Tags whose mapped position falls outside the view are hidden. The others are placed
			// with left and top margins inside the RelativeLayout.
			if (targetTagInfo.isInView()) {
				tagView.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams  tagParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams() ;
				tagParams.leftMargin = targetTagInfo.getxRealPosition() ;
				tagParams.topMargin = targetTagInfo.getyRealPosition() ;
				tagView.setLayoutParams(tagParams);
			} else {
				tagView.setVisibility(View.GONE);
			}
		}
	}

}
