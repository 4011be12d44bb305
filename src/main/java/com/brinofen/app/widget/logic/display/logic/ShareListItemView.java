/*
 * Shows one shared post as a list row. The constructors inflate a fixed layout and cache its child
 * views once. Each public set call then fills them from a ShareInfo: texts and counters, the cover
 * picture with its tags, a flow of topic, brand and category chips, and the click targets. Taps on
 * the like, comment, follow, favorite and share controls go through onClick to the registered
 * IonClickConcernAction, together with the ShareInfo from the last set call. Any other view routed
 * to onClick opens the author's profile, and the avatar is the only other view given this
 * listener.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.annotation.SuppressLint;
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
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TopicViewHolder;
import com.brinofen.app.bean.display.BrandInfo;
import com.brinofen.app.bean.display.CateInfo;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.TopicsInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class ShareListItemView extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Holds the tag chips. It is emptied and refilled on every bind, so a reused row never keeps
	 * the chips of an earlier share.
	 */
	private FlowLayout mTagsFlowlayout;
	/**
	 * Receives every counter and follow tap. It must be set through setOnClickConcernAction before
	 * any of those controls can be tapped.
	 */
	private IonClickConcernAction mClickConcernAction;

	/**
	 * Tells the listener which control was tapped; CLICK_CONCERN comes from the follow button.
	 */
	public enum CLICK_ACTION_TYPE {CLICK_CONCERN, CLICK_LOVE, CLICK_COMMENT, CLICK_FAVORITE, CLICK_SHARE}
	
	/**
	 * The ShareInfo from the last set call, which may be null. Every tap reports this object, not
	 * the one that was current when its listener was registered.
	 */
	private ShareInfo mSharenfo;
	
	private TextView mShareDate;
	private TextView mSign;
	
	private TextView mLikeNum;
	private TextView mBrowerNum;
	private TextView mShareNum;
	private TextView mCommentNum;
	private TextView mFavoriteNum;
	private TextView mNinkname;
	private TextView mShareTitle;
	private CircleImageView mAvatar;
	private ImageView mUserLayoutBg;
	private Button mConcernStatus;
	private PictureTagView mPictureTagView;
	
	private RelativeLayout mUserLayout;
	
	private TextView mShareCategory;
	private TextView mShareContent;
	
	//是否屏蔽分类点击跳转
	private boolean isDisableClickCategory;
	
	/**
	 * Both constructors inflate and look up the child views at once, so the row is ready before
	 * any set call.
	 */
	public ShareListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShareListItemView(Context context) {
		super(context);
		init(context);
	}
	
	
	/**
	 * A single handler for the like, comment, share, favorite, follow and avatar views, each of
	 * which registers this view as its listener during a bind.
	 */
	@Override
	public void onClick(View view) {
		clickButton(view);
	}
	
	/**
	 * Its callback gets mSharenfo as it stands at tap time, which is null if the last bind passed
	 * null.
	 */
	public interface IonClickConcernAction {
		public void onClickConcernAction(CLICK_ACTION_TYPE actionType, ShareInfo shareItemInfo);
	}
	
	public void setOnClickConcernAction(IonClickConcernAction clickAction) {
		this.mClickConcernAction = clickAction;
	}
	
	/**
	 * attachToRoot is true, so the inflated children become part of this view; initViews relies on
	 * this when its findViewById calls search this view.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.display_best_select_item_layout, this, true);
		initViews(context);
	}
	
	/**
	 * Read only when the category label is tapped, so it can be set before or after a bind.
	 */
	public void setDisableClickCategory(boolean isDisableClickCategory) {
		this.isDisableClickCategory = isDisableClickCategory;
	}
	
	/**
	 * The casts must match the element types in the layout, or construction throws
	 * ClassCastException.
	 */
	private void initViews(Context context) {
		mTagsFlowlayout = (FlowLayout) findViewById(R.id.tags_flow_layout);
		mShareDate = (TextView) findViewById(R.id.display_best_select_item_date);
		mSign = (TextView) findViewById(R.id.display_best_select_item_sign);
		mLikeNum = (TextView) findViewById(R.id.display_best_select_item_like_num);
		mBrowerNum = (TextView) findViewById(R.id.display_best_select_item_brower_num);
		mShareNum = (TextView) findViewById(R.id.display_best_select_item_share_num);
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
	
	/**
	 * @param showConcern 是否显示关注按钮
	 * @param imageBaseUrl 图片基础URL
	 * @param currentTimes 当前时间
	 * @param info ShareInfo 最新请求到的数据
	 */
	public void setShareItemDatas(final Activity activity, boolean showConcern, String imageBaseUrl, long currentTimes, ShareInfo info) {
		// Stored before the null check, so a null bind also changes what later taps report.
		this.mSharenfo = info;
		if(info != null) {
			// Common data first, then the avatar, then the category click. The avatar step is what
			// sets this path apart from setProfileShareItemDatas.
			setCommonShareDatas(activity, showConcern, imageBaseUrl, currentTimes, info);
			displayUserAvatar(activity, imageBaseUrl, info);
			registerClickCategoryListener(activity, info);
		}
	}

	/**
	 * Captures activity and info when the data is bound, but reads isDisableClickCategory only
	 * when the label is tapped.
	 */
	private void registerClickCategoryListener(final Activity activity, final ShareInfo info) {
		mShareCategory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isDisableClickCategory) return;
				forward2CategoryShareList(activity, info);
			}
		});
	}
	
	/**
	 * Lifts the line limit on the content text before binding so the header shows all of it;
	 * nothing in this class sets the limit back.
	 */
	public void setHeaderShareItemDatas(final Activity activity, boolean showConcern, String imageBaseUrl, long currentTimes, ShareInfo info) {
		//取消分享内容最大显示行
		mShareContent.setMaxLines(Integer.MAX_VALUE);
		setShareItemDatas(activity, showConcern, imageBaseUrl, currentTimes, info);
	}
	
	/**
	 * The profile variant loads no avatar and registers no avatar tap. It hides the whole user
	 * block even when info is null.
	 */
	public void setProfileShareItemDatas(Activity activity, boolean showConcern, String imageBaseUrl, long currentTimes, ShareInfo info) {
		this.mSharenfo = info;
		if(info != null) {
			setCommonShareDatas(activity, showConcern, imageBaseUrl, currentTimes, info);
			registerClickCategoryListener(activity, info);
		}
		mUserLayout.setVisibility(View.GONE);
	}

	/**
	 * Callers pass a non-null info. getSign must also be non-null, because isEmpty is called on it
	 * directly.
	 */
	private void setCommonShareDatas(final Activity activity, boolean showConcern,
			String imageBaseUrl, long currentTimes, ShareInfo info) {
		mNinkname.setText(info.getNickname()); 
		if(info.getSign().isEmpty()) {
			mSign.setVisibility(View.GONE);
		} else {
			mSign.setText(info.getSign());
			mSign.setVisibility(View.VISIBLE);
		}
		mShareTitle.setText(info.getFilterTitle());
		mShareCategory.setText(info.getCateName());
		mBrowerNum.setText(String.valueOf(info.getHit()));
		mShareDate.setText(info.getFriendlyTime(currentTimes));
		setCoverContentDatas(activity, imageBaseUrl, info);
		displayShareStatusDatas(activity, showConcern, info);
	}
	
	/**
	 * Only hides the date; no bind call in this class makes it visible again.
	 */
	public void hidePublishDate() {
		mShareDate.setVisibility(View.GONE);
	}
	
	/**
	 * Each helper resets both the selected states and the listeners, so rebinding a reused row
	 * overwrites the state of the previous share.
	 */
	private void displayShareStatusDatas(Activity activity, boolean showConcern, ShareInfo info) {
		displayShareRelativeData(info);
		displayCommentRelativeData(info);
		displayLoveRelativeDatas(activity, info);
		displayFavoriteRelativeData(activity, info);
		displayConcernRelativeDatas(showConcern, info);
		//添加流布局标签
		initTagsChildViews(activity, info);
	}

	private void displayShareRelativeData(ShareInfo info) {
		mShareNum.setOnClickListener(this);
		mShareNum.setText(info.getShare_num());
	}

	private void displayCommentRelativeData(ShareInfo info) {
		mCommentNum.setOnClickListener(this);
		mCommentNum.setText(String.valueOf(info.getCommentNum()));
	}

	private void displayUserAvatar(Activity activity, String imageBaseUrl, ShareInfo info) {
		mAvatar.setOnClickListener(this);
		// The avatar URL is the base URL with the relative logo path appended.
		GlideImageLoader.loadAvatarImageWithString(activity, imageBaseUrl + info.getLogo(), mAvatar);
	}

	private void displayFavoriteRelativeData(Activity activity, ShareInfo info) {
		mFavoriteNum.setText(String.valueOf(info.getFavoriteNum()));
		// Favorite shows as selected only when the flag is exactly 1; any other value shows it
		// unselected.
		if(info.getIsFavorite() == 1) {
			mFavoriteNum.setSelected(true);				
		} else {
			mFavoriteNum.setSelected(false);	
		}
		mFavoriteNum.setOnClickListener(this);
	}

	private void displayConcernRelativeDatas(boolean showConcern, ShareInfo info) {
		// When the button is hidden, no listener is registered, but a listener from an earlier
		// bind stays attached.
		mConcernStatus.setVisibility(showConcern ? VISIBLE : GONE);
		if(showConcern) {
			if(info.getIsIdol() == 1) {
				mConcernStatus.setSelected(true);
			} else {
				mConcernStatus.setSelected(false);
			}
			mConcernStatus.setOnClickListener(this);
		}
	}

	private void displayLoveRelativeDatas(Context context, ShareInfo info) {
		mLikeNum.setOnClickListener(this);
		// Like uses the opposite test: any value other than 0 counts as liked. For example, 2
		// shows as liked, while favorite and follow need exactly 1.
		if (info.getIsLove() == 0) {
			mLikeNum.setSelected(false);
		} else {
			mLikeNum.setSelected(true);
		}
		mLikeNum.setText(String.valueOf(info.getLoveNum()));
	}

	private void setCoverContentDatas(Activity activity, String imageBaseUrl, ShareInfo info) {
		CoverContentInfo contentInfo = info.getCoverContentInfo();
		// With no cover info, the content text and the picture keep whatever an earlier bind set.
		if(contentInfo != null) {
			// Visibility is decided from the raw getDesc, but the shown text comes from
			// getFilterDesc.
			if(!TextUtils.isEmpty(contentInfo.getDesc())) {
				mShareContent.setVisibility(View.VISIBLE);
				mShareContent.setText(contentInfo.getFilterDesc());
			}else {
				mShareContent.setVisibility(View.GONE);
			}
			// The picture URL is the base URL plus the relative pic path; its size and tag list go
			// along with it.
			mPictureTagView.setRelativeDatas(activity, imageBaseUrl + contentInfo.getPic(), contentInfo.getWidth(), contentInfo.getHeight(), contentInfo.getTagInfos());
		}
	}
	
	/**
	 * Dispatches on view id. The five action ids go to the listener, and any other id falls
	 * through to the profile jump.
	 */
	private void clickButton(View view) {
		if(view.getId() == R.id.display_best_select_item_like_num) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_LOVE, mSharenfo);
		} else if(view.getId() == R.id.display_best_select_item_comment_num) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_COMMENT, mSharenfo);
		} else if(view.getId() == R.id.display_best_select_item_concern_status) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_CONCERN, mSharenfo);
		} else if(view.getId() == R.id.display_best_select_item_favorites_num) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_FAVORITE, mSharenfo);
		} else if(view.getId() == R.id.display_best_select_item_share_num) {
			mClickConcernAction.onClickConcernAction(CLICK_ACTION_TYPE.CLICK_SHARE, mSharenfo);
		} else {
			forward2ProfileIndex();
		}
	}

	/**
	 * The name is taken from the label's current text, which setCommonShareDatas filled from
	 * getCateName.
	 */
	private void forward2CategoryShareList(Activity activity, ShareInfo info) {
		Intent intent = new Intent(activity, CategoryShareListActivity.class);
		intent.putExtra("category_name", mShareCategory.getText().toString());
		intent.putExtra("clazz_id", info.getClassId());
		activity.startActivity(intent);
	}
	
	/**
	 * Used by the category chips; the name and id come from the chip's own CateInfo rather than
	 * from the share.
	 */
	private void forward2NewCategoryShareList(Activity activity, CateInfo info) {
		Intent intent = new Intent(activity, CategoryShareListActivity.class);
		intent.putExtra("category_name", info.getCn());
		intent.putExtra("clazz_id", info.getClass_id());
		activity.startActivity(intent);
	}
	
	private void forward2ProfileIndex() {
		// mSharenfo is null after a null bind; a tap then does nothing.
		if(mSharenfo != null) {
			Intent intent = new Intent(getContext(), ProfileIndexActivity.class);
			intent.putExtra("user_id", mSharenfo.getUserId());
			getContext().startActivity(intent);
		}
	}
	
	/**
	 * 设置标签列表
	 * @param activity
	 * @param shareInfo
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor" })
	private void initTagsChildViews(final Activity activity, ShareInfo shareInfo) {
		//设置子标签的参数
		MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margins are raw pixel values. The topic and brand chips are added with this params
		// object.
		params.leftMargin = 0;
		params.rightMargin = 20;
		params.topMargin = 5;
		params.bottomMargin = 5;
		// Cleared before the null check, so a share without tags leaves the flow empty.
		mTagsFlowlayout.removeAllViews();

			// Only getTags is checked for null; the three lists it returns are used directly.
			if (shareInfo != null && shareInfo.getTags() != null) {
					List<CateInfo> cate = shareInfo.getTags().getCate();	
					List<BrandInfo> brand = shareInfo.getTags().getBrand();
					List<TopicsInfo> topics = shareInfo.getTags().getTopics();
					
					// Chips are added in this order: topics, then brands, then categories. A topic
					// named Summer is shown as "#Summer#".
					for (int i = 0; i < topics.size(); i++) {
						TextView tagsItem = new TextView(activity);
					    // Captured once per pass, so each chip opens its own topic.
					    final String topId = topics.get(i).getTopic_id();
						tagsItem.setText("#" + topics.get(i).getTopic_name() + "#");
						tagsItem.setPadding(10, 5, 10, 5);
						tagsItem.setTextColor(activity.getResources().getColor(R.color.edit_tag_recommend_tag_text_color));
						tagsItem.setBackgroundResource(R.drawable.share_tags_brand_drawable);
						tagsItem.setClickable(true);
						tagsItem.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								TopicViewHolder.forward2TopicDetail(activity, topId);
							}
						});
						mTagsFlowlayout.addView(tagsItem, params);
					}
					
					for (int i = 0; i < brand.size(); i++) {
						TextView tagsItem = new TextView(activity);
						final String brandId = brand.get(i).getBid();						
						tagsItem.setText(brand.get(i).getBn());
						tagsItem.setPadding(10, 5, 10, 5);
						tagsItem.setTextColor(activity.getResources().getColor(R.color.edit_tag_recommend_tag_text_color));
						// Brand chips alone carry a leading icon.
						tagsItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.share_tags_brand), null, null, null);
						tagsItem.setBackgroundResource(R.drawable.share_tags_brand_drawable);
						tagsItem.setClickable(true);
						tagsItem.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								IntentUtils.toBrand(activity, brandId);
							}
						});
						mTagsFlowlayout.addView(tagsItem, params);						
					}	
				
					//设置子标签的参数
					MarginLayoutParams params_1 = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params_1.leftMargin = 0;
					params_1.rightMargin = 30;
					params_1.topMargin = 5;
					params_1.bottomMargin = 5;
					for (int i = 0; i < cate.size(); i++) {
						TextView tagsItem = new TextView(activity);
					    final CateInfo cateInfo = cate.get(i);
						tagsItem.setText(cate.get(i).getCn());
						tagsItem.setPadding(10, 6, 10, 6);
						tagsItem.setTextColor(activity.getResources().getColor(R.color.edit_tag_recommend_tag_text_color));
						tagsItem.setBackgroundResource(R.drawable.share_tags_brand_drawable);
						tagsItem.setClickable(true);
						tagsItem.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Opens the category list whatever isDisableClickCategory says,
								// since that flag only guards the category label.
								forward2NewCategoryShareList(activity, cateInfo);
							}
						});
						
						
						mTagsFlowlayout.addView(tagsItem, params_1);
					}
			}
	}	
	
}
