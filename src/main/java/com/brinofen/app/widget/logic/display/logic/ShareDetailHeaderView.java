/*
 * Renders the header of a share detail screen from one ShareInfo: author avatar, nickname,
 * signature and follow state, then cover title, category, description and tagged picture, then
 * share, comment and love counts. setShareRelativeDatas stores the ShareInfo and fills the views
 * through its helpers. The avatar click and the follow click both act on that stored object: the
 * avatar opens the author's profile, and the follow click hands the object to the registered
 * callback. setShareNum must come after a non-null ShareInfo has been set, because it reads and
 * updates that same object. The boolean constructor hides the author block before any data
 * arrives.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.CoverContentInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

/**
 * 用途：builder头部view
 * 当data数据信息展示时
 */
public class ShareDetailHeaderView extends LinearLayout implements View.OnClickListener {

	private CircleImageView mAvatar; 						// 头像
	private TextView mNinkname; 							// 昵称
	private TextView mShareTitle;		 					// 标题
	private PictureTagView mPictureTagView;					// 图片及标签
	private TextView mSharenum;									// 分享人数
	private TextView mCommentnum;									// 分享评论数
	private TextView mLovenum;									// 分享喜欢数
	private TextView mConcernStatus; 						// 关注
	private TextView mShareCategory;						// bq
	private TextView mShareContent; 						// 标签介绍
	private ImageView mUserLayoutBg;
	private TextView mSign;				//个性签名

	private RelativeLayout user_layout;
	private ShareInfo mShareInfo; 							// 所需数据的封装bean
	private IonClickConcernCallback mClickConcernCallback; 	// 关注接口回调
	/**
	 * When true, the user block is removed, the category is made invisible but still takes space,
	 * and the title is centered; it is read only once, in initViews.
	 */
	private boolean ishide=false;
	public ShareDetailHeaderView(Context context) {
		super(context);
		initViews(context);
	}

	public ShareDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ShareDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	public ShareDetailHeaderView(Context context ,boolean ishide) {
		super(context);
		// Assigned before initViews because that method reads it; the other constructors leave it
		// false, so they show the user block.
		this.ishide = ishide;
		initViews(context);
	}

	/** 关注按钮点击接口回调 */
	public interface IonClickConcernCallback {
		void onClickConcern(ShareInfo shareInfo);
	}

	@Override
	public void onClick(View v) {
		// Listeners for these two ids are registered only in displayUserAvatar and
		// displayUserConcernStatus, so clicks do nothing until data has been rendered.
		if(v.getId() == R.id.widget_share_detail_header_view_avatar){
			forward2ProfileIndex(); // 跳转至个人
		}else if(v.getId() == R.id.widget_share_detail_header_view_concern_status){
			// The callback receives the same ShareInfo object held here, so any change it makes is
			// seen by later reads such as setShareNum.
			if(mClickConcernCallback != null) mClickConcernCallback.onClickConcern(mShareInfo);
		}
	}

	/** 设置关注按钮点击接口回调 */
	public void setOnClickConcernCallback(IonClickConcernCallback clickConcernCallback) {
		this.mClickConcernCallback = clickConcernCallback;
	}

	/** 跳入个人主页 */
	private void forward2ProfileIndex() {
		// Stays null until setShareRelativeDatas gets a non-null ShareInfo; the author id is
		// passed under the "user_id" extra key.
		if(mShareInfo != null){
			Intent intent = new Intent(getContext(), ProfileIndexActivity.class);
			intent.putExtra("user_id", mShareInfo.getUserId()); // 设置选中用户id
			getContext().startActivity(intent);
		}
	}

	/** 水化组件 */
	private void initViews(Context context) {
		// Inflated with attachToRoot true, so the layout's views become children of this
		// LinearLayout and the findViewById calls below can reach them.
		LayoutInflater.from(context).inflate(R.layout.widget_share_detail_header_view_layout, this, true);
		user_layout=(RelativeLayout)findViewById(R.id.user_layout);
		mSign = (TextView) findViewById(R.id.display_best_select_item_sign);
		mShareTitle = (TextView) findViewById(R.id.widget_share_detail_header_view_title);
		mNinkname = (TextView) findViewById(R.id.widget_share_detail_header_view_nickname);
		mAvatar = (CircleImageView) findViewById(R.id.widget_share_detail_header_view_avatar);
		mUserLayoutBg = (ImageView) findViewById(R.id.widget_share_detail_header_view_user_bg);
		mShareCategory = (TextView) findViewById(R.id.widget_share_detail_header_view_category);
		mConcernStatus = (TextView) findViewById(R.id.widget_share_detail_header_view_concern_status);
		mShareContent=(TextView) findViewById(R.id.widget_share_detail_header_view_share_content);
		mSharenum=(TextView) findViewById(R.id.display_share_detail_share_num);
		mCommentnum=(TextView) findViewById(R.id.display_share_detail_group_love_comment_num);
		mLovenum=(TextView) findViewById(R.id.display_share_detail_group_love_love_num);
		mPictureTagView=(PictureTagView) findViewById(R.id.widget_share_detail_header_view_picture_tag_view);
		// INVISIBLE keeps the category's space in the layout, while GONE frees the space of the
		// user block.
		if(ishide){
			user_layout.setVisibility(GONE);
			mShareCategory.setVisibility(INVISIBLE);
			mShareTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		}else{
			user_layout.setVisibility(VISIBLE);
			mShareCategory.setVisibility(VISIBLE);
		}
	}

	/**
	 * 渲染界面
	 * @param activity
	 * @param IP 图片地址前缀
	 * @param shareNum 未使用
	 * @param shareInfo
	 */
	public void setShareRelativeDatas(Activity activity,String IP,long shareNum,ShareInfo shareInfo) {
		// A null ShareInfo leaves every view and the stored ShareInfo as they were.
		if(shareInfo != null){ // 安全控制
			mShareInfo = shareInfo;
			displayUserConcernStatus(shareInfo); 	//设置关注还是取消关注
			mNinkname.setText(shareInfo.getNickname()); 		//设置昵称
			displayUserAvatar(activity, IP, shareInfo); 		//设置头像
			setCoverContentDatas(activity, IP, shareInfo);
			//是否有个性签名，有则显示，没有就隐藏
			if(shareInfo.getSign().isEmpty()){
				mSign.setVisibility(View.GONE);
			}else{
				mSign.setText(shareInfo.getSign());
				mSign.setVisibility(View.VISIBLE);
			}
			mSharenum.setText(shareInfo.getShare_num());
			mCommentnum.setText(String.valueOf(shareInfo.getCommentNum()));
			mLovenum.setText(String.valueOf(shareInfo.getLoveNum()));
		}
	}

	/** 设置是否已经关注按钮 */
	public void displayUserConcernStatus(ShareInfo shareInfo) {
		// Only the value 1 counts as followed; every other value, including 0, shows the
		// unfollowed state.
		if(shareInfo.getIsIdol()==1){
			mConcernStatus.setSelected( true);
		}else{
			mConcernStatus.setSelected( false); // 未关注状态
		}
		// Set again on each render; setting it replaces the previous listener, so repeated calls
		// still register it just once.
		mConcernStatus.setOnClickListener(this); // 跳转至关注
	}

	/** 设置用户头像 */
	private void displayUserAvatar(Activity activity, String IP, ShareInfo shareInfo) {
		mAvatar.setOnClickListener(this);
		// The URL is plain concatenation with nothing added between the parts: prefix "img/" and
		// logo "a.jpg" give "img/a.jpg", so the prefix must carry any separator. The background
		// always shows the same bundled overlay image, loaded with the application context.
		GlideImageLoader.loadAvatarImageWithString(activity, IP + shareInfo.getLogo(), mAvatar);
		GlideImageLoader.loadImageWithResid(ZinTaoApplication.getInstance().getAppContext(), R.mipmap.display_cover_overlay_icon, mUserLayoutBg);
	}

	/** 渲染用户分享的封面详情 */
	private void setCoverContentDatas(Activity activity,String IP, ShareInfo shareInfo) {
		CoverContentInfo coverContentBean = shareInfo.getCoverContentInfo();
		// Without cover info, the title, category, description and picture keep whatever they
		// showed before.
		if(coverContentBean != null){
			//根据内容是否为空判断显示和隐藏
			if(!TextUtils.isEmpty(coverContentBean.getDesc())){
				mShareContent.setVisibility(View.VISIBLE);
				mShareContent.setText(coverContentBean.getFilterDesc());

			}else{
				mShareContent.setVisibility(View.GONE);
			}
			mShareCategory.setText(coverContentBean.getCateName());// BQ
			mShareTitle.setText(coverContentBean.getFilterTitle()); // 标题
			// The picture URL is built the same way as the avatar URL, prefix plus relative path;
			// the cover's width, height and tags are passed along with it.
			mPictureTagView.setRelativeDatas(activity,IP+coverContentBean.getPic(),coverContentBean.getWidth(),coverContentBean.getHeight(),coverContentBean.getTagInfos());
		}
	}


	/**
	 * 分享后自增
     */
	public void setShareNum(){
		// mShareInfo must already be set, and Integer.valueOf throws NumberFormatException if the
		// stored count is not a decimal integer. Example: "12" becomes 13, and "13" is both
		// written back to the ShareInfo and shown, so the next call counts from 13.
		int nums=Integer.valueOf(mShareInfo.getShare_num());
		nums+=1;
		String str=nums+"";
		mShareInfo.setShare_num(str);
		mSharenum.setText(str);
	}

	/** 获取封面位置 */
	public PictureTagView getHeaderView(){
		// findViewById returns null when the layout lacks the id, so this returns null only in
		// that case.
		if(mPictureTagView != null){
			return mPictureTagView;
		}else{
			return null;
		}
	}

}
