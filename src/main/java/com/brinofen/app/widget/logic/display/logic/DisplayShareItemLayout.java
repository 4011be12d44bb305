/*
 * Renders one shared post from a ShareInfo: nickname, title, category, hit count, relative date,
 * description, tagged cover picture, and the love, comment, favorite and follow controls with
 * their counts and selected states. Three public setters share setCommonShareDatas.
 * setShareItemDatas also loads the avatar and wires the category link, setHeaderShareItemDatas
 * first removes the content line limit, and setProfileShareItemDatas hides the user block. The
 * most recently bound ShareInfo is kept in mSharenfo and reported by the click handlers. Love,
 * comment and follow taps go to the IonClickConcernAction listener, so setOnClickConcernAction
 * must be called before those taps arrive. Avatar, category and other taps start activities
 * directly.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.category.CategoryShareListActivity;
import com.brinofen.app.activity.display.favorite.FavoriteListActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

/**
 * This view is the click listener for several children, and clickButton tells them apart by view
 * id.
 */
public class DisplayShareItemLayout extends LinearLayout implements View.OnClickListener {
	private TextView mShareDate;
	private TextView mLikeNum;
	private TextView mBrowerNum;
	private TextView mCommentNum;
	private TextView mFavoriteNum;
	private TextView mNinkname;
	private TextView mShareTitle;
	private TextView mShareCategory;
	private TextView mShareContent;
	private Button mConcernStatus;
	private RelativeLayout mUserLayout;
	private CircleImageView mAvatar;
	private ImageView mUserLayoutBg;
	/**
	 * The flag is read when the category is tapped, not when the listener is registered, so
	 * changing it later still takes effect.
	 */
	private boolean isDisableClickCategory;

	public enum CLICK_ACTION_TYPE {
		CLICK_CONCERN, CLICK_LOVE, CLICK_COMMENT
	}

	/**
	 * Receives the action type and the post bound at the time of the tap, so the caller can update
	 * the server and rebind.
	 */
	public interface IonClickConcernAction {
		public void onClickConcernAction(CLICK_ACTION_TYPE clickType,
				ShareInfo shareInfo);
	}

	private PictureTagView mPictureTagView;
	private IonClickConcernAction mClickConcernAction;

	public DisplayShareItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public DisplayShareItemLayout(Context context) {
		super(context);
		init(context);
	}

	@Override
	public void onClick(View v) {
		clickButton(v);
	}

	public void setOnClickConcernAction(
			IonClickConcernAction mOnClickConcernAction) {
		this.mClickConcernAction = mOnClickConcernAction;
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.display_best_select_item_layout, this, true);
		initViews(context);
	}

	public void setDisableClickCategory(boolean isDisableClickCategory) {
		this.isDisableClickCategory = isDisableClickCategory;
	}
	private void initViews(Context context) {
		mShareDate = (TextView) findViewById(R.id.display_best_select_item_date);
		mLikeNum = (TextView) findViewById(R.id.display_best_select_item_like_num);
		mBrowerNum = (TextView) findViewById(R.id.display_best_select_item_brower_num);
		mCommentNum = (TextView) findViewById(R.id.display_best_select_item_comment_num);
		mFavoriteNum = (TextView) findViewById(R.id.display_best_select_item_favorites_num);
		mNinkname = (TextView) findViewById(R.id.display_best_select_item_nickname);
		mShareTitle = (TextView) findViewById(R.id.display_best_select_item_title);
		mAvatar = (CircleImageView) findViewById(R.id.display_best_select_item_avatar);
		mUserLayoutBg = (ImageView) findViewById(R.id.display_best_select_item_user_bg);
		mShareCategory = (TextView) findViewById(R.id.display_best_select_item_category);
		mShareContent = (TextView) findViewById(R.id.display_best_select_item_share_content);
		mConcernStatus = (Button) findViewById(R.id.display_best_select_item_concern_status);
		mUserLayout = (RelativeLayout) findViewById(R.id.display_best_select_item_user_layout);
		mPictureTagView = (PictureTagView) findViewById(R.id.display_best_select_item_picture_tag);
	}

	public void setShareItemDatas(final Activity context, final boolean mShowConcern,
			String serverAddr, long currentTimestamp, final ShareInfo mSharenfo) {
		// The field is assigned before the null check. A null post therefore makes later clicks
		// report null, while the views keep the text from the earlier bind.
		this.mSharenfo = mSharenfo;
		if (mSharenfo != null) {
			setCommonShareDatas(context, mShowConcern, serverAddr,
					currentTimestamp, mSharenfo);
			displayUserAvatar(context, serverAddr, mSharenfo);
			registerClickCategoryListener(context, mSharenfo);
		}
	}

	private void registerClickCategoryListener(final Activity context,
			final ShareInfo mSharenfo) {
		// Each bind replaces the previous listener, which captures this call's ShareInfo and
		// context.
		mShareCategory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isDisableClickCategory){
					return;
				}
				forward2CategoryShareList(context, mSharenfo);
			}
			
		});
	}

	public void setHeaderShareItemDatas(final Activity context,
			final boolean mShowConcern, String serverAddr,
			long currentTimestamp, final ShareInfo mSharenfo) {
		// The line limit is never restored, so every later bind of this view also shows the full
		// content.
		mShareContent.setMaxLines(Integer.MAX_VALUE);
		setShareItemDatas(context, mShowConcern, serverAddr, currentTimestamp,
				mSharenfo);
	}

	/**
	 * This is the post reported by clickButton and read by forward2ProfileIndex. It changes on
	 * every bind.
	 */
	private ShareInfo mSharenfo;

	public void setProfileShareItemDatas(final Activity context,
			final boolean mShowConcern, String serverAddr,
			long currentTimestamp, final ShareInfo mSharenfo) {
		this.mSharenfo = mSharenfo;
		if (mSharenfo != null) {
			setCommonShareDatas(context, mShowConcern, serverAddr,
					currentTimestamp, mSharenfo);
			registerClickCategoryListener(context, mSharenfo);
		}
		// The user block is hidden even for a null post. This path neither loads the avatar nor
		// registers its listener.
		mUserLayout.setVisibility(View.GONE);
	}

	private void setCommonShareDatas(final Activity context,
			final boolean mShowConcern, String serverAddr,
			long currentTimestamp, final ShareInfo mSharenfo) {
		mNinkname.setText(mSharenfo.getNickname());
		mShareTitle.setText(mSharenfo.getFilterTitle());
		mShareCategory.setText(mSharenfo.getCateName());
		mBrowerNum.setText(String.valueOf(mSharenfo.getHit()));
		mShareDate.setText(mSharenfo.getFriendlyTime(currentTimestamp));
		setCoverContentDatas(context, serverAddr, mSharenfo);
		displayShareStatusDatas(context, mShowConcern, mSharenfo);
		// The cover overlay is loaded with the application context rather than the calling
		// activity.
		GlideImageLoader.loadImageWithResid(ZinTaoApplication.getInstance().getAppContext(),R.mipmap.display_cover_overlay_icon,mUserLayoutBg);
	}

	private void displayShareStatusDatas(final Activity context,
			final boolean mShowConcern, final ShareInfo mSharenfo) {
		displayCommentRelativeData(mSharenfo);
		displayLoveRelativeDatas(context, mSharenfo);
		displayFavoriteRelativeData(context, mSharenfo);
		displayConcernRelativeDatas(mShowConcern, mSharenfo);
	}

	private void displayCommentRelativeData(final ShareInfo mSharenfo) {
		mCommentNum.setOnClickListener(this);
		mCommentNum.setText(String.valueOf(mSharenfo.getCommentNum()));
	}

	private void displayUserAvatar(final Activity context, String serverAddr,
			final ShareInfo mSharenfo) {
		mAvatar.setOnClickListener(this);
		GlideImageLoader.loadAvatarImageWithString(context,
				serverAddr + mSharenfo.getLogo(), mAvatar);
	}

	private void displayFavoriteRelativeData(final Activity context,
			final ShareInfo mSharenfo) {
		mFavoriteNum.setText(String.valueOf(mSharenfo.getFavoriteNum()));
		// Only the value 1 marks the post as favorited. The love check below treats any non-zero
		// value as loved, so a value of 2 selects love but not favorite.
		if (mSharenfo.getIsFavorite() == 1) {
			mFavoriteNum.setSelected(true);
		} else {
			mFavoriteNum.setSelected(false);
		}
		mFavoriteNum.setOnClickListener(this);
	}

	private void displayConcernRelativeDatas(final boolean mShowConcern,
			final ShareInfo mSharenfo) {
		// When the follow button is hidden, no listener is attached to it in this call.
		mConcernStatus.setVisibility(mShowConcern ? View.VISIBLE : View.GONE);
		if (mShowConcern) {
			if (mSharenfo.getIsIdol() == 1) {
				mConcernStatus.setSelected(true);
			} else {
				mConcernStatus.setSelected(false);
			}
			mConcernStatus.setOnClickListener(this);
		}
	}

	private void displayLoveRelativeDatas(Context context,
			ShareInfo mSharenfo) {
		mLikeNum.setOnClickListener(this);
		if (mSharenfo.getIsLove() == 0) {
			mLikeNum.setSelected(false);
		} else {
			mLikeNum.setSelected(true);
		}
		mLikeNum.setText(String.valueOf(mSharenfo.getLoveNum()));
	}

	private void setCoverContentDatas(final Activity context,
			String serverAddr, final ShareInfo mSharenfo) {
		final CoverContentInfo mCoverContent = mSharenfo.getCoverContentInfo();
		if (mCoverContent != null) {
			// Visibility is decided by the raw description, but the filtered description is what
			// is displayed.
			if (TextUtils.isEmpty(mCoverContent.getDesc())) {
				mShareContent.setVisibility(View.GONE);
			} else {
				mShareContent.setVisibility(View.VISIBLE);
				mShareContent.setText(mCoverContent.getFilterDesc());
			}
			// The picture size is passed along with the URL and tag list so the tag view can place
			// the tags against the image.
			mPictureTagView.setRelativeDatas(context, serverAddr
					+ mCoverContent.getPic(), mCoverContent.getWidth(),
					mCoverContent.getHeight(), mCoverContent.getTagInfos());
		}
	}

	/**
	 * Ids not matched below fall to the last branch, which covers the favorite count and any other
	 * child that registers this view as its listener.
	 */
	private void clickButton(View v) {
		if (v.getId() == R.id.display_best_select_item_like_num) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_LOVE, mSharenfo);
		} else if (v.getId() == R.id.display_best_select_item_comment_num) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_COMMENT, mSharenfo);
		} else if (v.getId() == R.id.display_best_select_item_concern_status) {
			// Follow taps reach the listener with a null action type rather than an enum value.
			mClickConcernAction.onClickConcernAction(null, mSharenfo);
		} else if (v.getId() == R.id.display_best_select_item_avatar) {
			forward2ProfileIndex();
		} else {
			forward2FavoriteList();
		}
	}

	private void forward2CategoryShareList(Activity context,ShareInfo mSharenfo) {
		Intent mIntent = new Intent(context, CategoryShareListActivity.class);
		// The category name comes from the displayed text, so the next screen shows the same label
		// the user tapped.
		mIntent.putExtra("category_name", mShareCategory.getText().toString());
		mIntent.putExtra("clazz_id", mSharenfo.getClassId());
		context.startActivity(mIntent);
	}
	private void forward2FavoriteList() {
		Intent mIntent = new Intent(getContext(),
				FavoriteListActivity.class);
		// If FavoriteListActivity is already in the task, the activities above it are finished and
		// that instance is brought forward.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(mIntent);
	}
	private void forward2ProfileIndex() {
		// Before any bind, mSharenfo is null and an avatar tap does nothing.
		if(mSharenfo != null){
			Intent mIntent = new Intent(getContext(), ProfileIndexActivity.class);
			mIntent.putExtra("user_id", mSharenfo.getUserId());
			getContext().startActivity(mIntent);
		}
	}

	public void setLoveAndCommentGone() {
	}
}
