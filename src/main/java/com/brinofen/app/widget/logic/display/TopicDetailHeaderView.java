/*
 * Shows the header of a topic detail screen. It inflates a fixed layout, fills the name,
 * description, author nickname, avatar and banner from a TopicInfo, and handles taps.
 * setTopicDatas should run before any tap, because it stores the topic and user id that onClick
 * and the banner handler read. A tap on the follow button goes to the registered
 * IonClickTopicAction, a tap on the avatar or nickname opens the author's profile, and a tap on
 * the banner opens a screen chosen by the topic's link type.
 */
package com.brinofen.app.widget.logic.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.activity.group.BargainGroupRankingListActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionDetailNewActivity;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

/**
 * 话题详情的头部界面
 */
public class TopicDetailHeaderView extends LinearLayout implements View.OnClickListener{

	private ImageView mTopicImage;
	private TextView  mTopicName;
	private TextView  mTextNickname;
	private TextView  mDescription;
	private Button    mConcern;
	private CircleImageView mAvatar;
	/**
	 * Set through setOnClickTopicAction; while it is null, taps on the follow button do nothing.
	 */
	private IonClickTopicAction mIonClickTopicAction;
	private String     mUserId;
	private TopicInfo   mTopicInfo;
	
	private Intent intent;
	
	public TopicDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TopicDetailHeaderView(Context context) {
		super(context);
		initViews(context);
	} 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Passes the stored topic, which stays null until setTopicDatas gets a non-null one;
			// the button's look changes only through displayConcernStatus, not here.
			case R.id.topic_detail_header_view_concern:
				if(mIonClickTopicAction != null){
					mIonClickTopicAction.onClickTopicAction(mTopicInfo);
				} break;
			// Avatar and nickname share one branch, and both open the profile of mUserId, which
			// stays null until a topic has been set.
			case R.id.topic_detail_header_view_avatar:
			case R.id.topic_detail_header_view_ninkname:
				intent = new Intent(getContext(), ProfileIndexActivity.class);
				intent.putExtra("user_id", mUserId);
				getContext().startActivity(intent); break;
			default:break;
		}
	}
	
	private void initViews(Context context){
		LayoutInflater.from(context).inflate(R.layout.topic_detail_header_view_layout, this , true);
		mConcern = (Button) findViewById(R.id.topic_detail_header_view_concern);
		mDescription = (TextView) findViewById(R.id.topic_detail_header_view_desc);
		mAvatar = (CircleImageView) findViewById(R.id.topic_detail_header_view_avatar);
		mTopicName = (TextView) findViewById(R.id.topic_detail_header_view_topic_name);
		mTextNickname = (TextView) findViewById(R.id.topic_detail_header_view_ninkname);
		mTopicImage = (ImageView) findViewById(R.id.topic_detail_header_view_topic_image);
		// The banner height is a quarter of the screen width, so a screen 1080 px wide gives a
		// banner 270 px high.
		RelativeLayout.LayoutParams fp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(context) * 1.0f / 4));
		mTopicImage.setLayoutParams(fp);
		
		mConcern.setOnClickListener(this);
		mAvatar.setOnClickListener(this);
		mTextNickname.setOnClickListener(this);
	}

	public void setOnClickTopicAction(IonClickTopicAction mIonClickTopicAction) {
		this.mIonClickTopicAction = mIonClickTopicAction;
	}
	
	/**
	 * A null topicInfo is still stored, clearing mTopicInfo, but it leaves every view and mUserId
	 * unchanged. Logo and topic image paths get serverAddress prefixed, and atys is the context
	 * Glide loads them with.
	 */
	public void setTopicDatas(Activity atys,String serverAddress, final TopicInfo topicInfo){
		this.mTopicInfo = topicInfo;
		if(topicInfo != null){
			mUserId = topicInfo.getUserId();
			displayConcernStatus(topicInfo.getIsIdol());
			mTextNickname.setText(topicInfo.getNickname());
			mDescription.setText(topicInfo.getTopicDesc());
			mTopicName.setText("#"+topicInfo.getTopicName()+"#");
			
			GlideImageLoader.loadAvatarImageWithString(atys, serverAddress + topicInfo.getLogo(), mAvatar);
			GlideImageLoader.loadImageWithString(atys, serverAddress + topicInfo.getTopicImg(), mTopicImage);
			// The banner listener is set here rather than in initViews because it needs this
			// topic; each call replaces the previous listener.
			mTopicImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					forAd2Forward(topicInfo);
				}
			});
		}
	}
	
	/**
	 * 0 shows the add-follow icon; any other value shows the already-followed icon.
	 */
	public void displayConcernStatus(int status){
		if(status==0){
			mConcern.setBackgroundResource(R.drawable.display_share_add_concern_icon);
		}else{
			mConcern.setBackgroundResource(R.drawable.display_share_yet_concern_icon);
		}
	}
	/**
	 * 进行调转
	 * @param topicInfo 点击之后按其link类型判断目标
	 */
	private void forAd2Forward(TopicInfo topicInfo) {
		Intent intent = null;
		Logger.e("返回的link类型：" + topicInfo.getLinkType());
		// Each link type picks a target and passes topicUrl under its own extra key: 1 opens a
		// bargain ranking, 2 a special session, 4 another topic, and 5 a web page at topicUrl
		// itself. Any other type leaves intent null, so nothing starts.
		switch (topicInfo.getLinkType()) {
			case 1:
				intent = new Intent(getContext(), BargainGroupRankingListActivity.class);
				intent.putExtra("bargainId", topicInfo.getTopicUrl());
				break;
			case 2:
				intent = new Intent(getContext(), SpecialSessionDetailNewActivity.class);
				intent.putExtra("specialSessionId", topicInfo.getTopicUrl());
				break;
			case 3:
				// Only the exact string "10" is handed to the system with ACTION_VIEW; any other
				// id loads the same URL pattern inside WebViewActivity.
				if("10".equals(topicInfo.getTopicUrl())){                     //图文页面跳转
					String url = ServerConfig.SHARE_BASE_URL + "/home/desc?id=" + topicInfo.getTopicUrl();
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				}else{                                                        //普通网页跳转
					intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("url", ServerConfig.SHARE_BASE_URL + "/home/desc?id=" + topicInfo.getTopicUrl());
				}
				break;
			case 4:
				intent = new Intent(getContext(), TopicDetailActivity.class);
				intent.putExtra("topic_id", topicInfo.getTopicUrl());
				break;
			case 5:
				intent = new Intent(getContext(), WebViewActivity.class);
				intent.putExtra("url", topicInfo.getTopicUrl());
				break;
			default:
				break;
		}
		// Covers the default branch, where no target was chosen.
		if(intent != null){
			getContext().startActivity(intent);
		}
	}
	
    /**
     *话题的回调接口
     */
    public interface IonClickTopicAction{
    	public void onClickTopicAction(TopicInfo topicInfo);
    }

}
