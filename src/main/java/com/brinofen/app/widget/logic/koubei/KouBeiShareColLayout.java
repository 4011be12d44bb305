/*
 * Displays one share card: a square cover thumbnail, a title, the author's nickname and avatar,
 * and a like count. initViews inflates the card and sizes the thumbnail to half the screen width
 * less spacing. setShareRelativeData fills the views from a ShareInfo and wires two clicks. The
 * whole card opens the share's detail screen and the avatar opens the author's profile. Hiding the
 * card clears its images.
 */
package com.brinofen.app.widget.logic.koubei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

/**
 * 口袋分享主页面项的自定义组合控件
 */
public class KouBeiShareColLayout extends LinearLayout {

	private TextView mLike;
	private TextView mTitle;
	
	private TextView mNickname;
	private CircleImageView mAvatar;
	private ImageView mThumbnail;
	
	public KouBeiShareColLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public KouBeiShareColLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public KouBeiShareColLayout(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any state other than VISIBLE, INVISIBLE or GONE alike, drops the avatar and thumbnail
		// bitmaps. A hidden card thus shows no image from earlier data when shown again.
		if(visibility != View.VISIBLE){
			mAvatar.setImageBitmap(null);
			mThumbnail.setImageBitmap(null);
		}
	}
	
	private void initViews(Context context){
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int spacing = DensityUtils.dp2px(context, 24.0f);
		// Two cards share the screen width after 24dp of spacing. With a 1080px screen and 72px
		// spacing, each thumbnail is (1080 - 72) / 2 = 504px square.
		int displayWidth = (int) ((screenWidth - spacing) / 2.00f);
		
		//第一步:创建这个布局上显示的具体组件
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.widgte_kou_bei_share_col_layout, this, true);
		mLike = (TextView) findViewById(R.id.widget_kou_bei_share_col_like);
		mTitle = (TextView) findViewById(R.id.widget_kou_bei_share_col_title);
		
		mNickname = (TextView) findViewById(R.id.widget_kou_bei_share_col_nickname);
		mAvatar = (CircleImageView) findViewById(R.id.widget_kou_bei_share_col_avatar);
		mThumbnail = (ImageView) findViewById(R.id.widget_kou_bei_share_col_thumbnail);
		
		//第二步：设置封面图片显示的大小
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidth, displayWidth);
		// These are RelativeLayout params, so the thumbnail's parent in the inflated layout must
		// be a RelativeLayout.
		mThumbnail.setLayoutParams(layoutParams);
	}
	
	public void setShareRelativeData(Activity activity, String attchmentPath, final ShareInfo shareInfo){
		// A null share leaves the card's views and listeners as they were.
		if(shareInfo == null){
			return;
		}
		
		//第三步：注册点击事件
		registerClickListener(shareInfo);
		
		//第四步：设置文字和图片
		mTitle.setText(shareInfo.getShareTitle());
		mNickname.setText(shareInfo.getNickname());
		if(shareInfo.getCoverContentInfo() != null){
			// A fixed suffix from ImagePathConfig is appended to the cover path, and the
			// attachment prefix is put in front when loading.
			String pic = shareInfo.getCoverContentInfo().getPic() + ImagePathConfig.PATH_350;
			GlideImageLoader.loadImageWithString(activity, attchmentPath + pic, mThumbnail);
		}
		
		// The like count is shown as a plain number string.
		mLike.setText(String.valueOf(shareInfo.getLoveNum()));
		GlideImageLoader.loadAvatarImageWithString(activity, attchmentPath + shareInfo.getLogo(), mAvatar);
		mAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ProfileIndexActivity.class);
				// The author's id is passed under the "user_id" extra.
				intent.putExtra("user_id", shareInfo.getUserId());
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 注册点击事件，响应操作
	 */
	private void registerClickListener(final ShareInfo data) {
		// Each bind sets a new listener that replaces the old one, so the card always opens the
		// share it was last bound to.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				forward2ShareDetail(data);
			}
		});
	}
	
	/**
	 * 跳转到详情
	 */
	private void forward2ShareDetail(final ShareInfo data){
		String share_id = data.getShareId();
		String share_type = data.getShare_type();
		// Both the share id and the type are passed on, so DisplayToDetailHelp picks the detail
		// screen; the last argument is null here.
		DisplayToDetailHelp.toDisplayDetial(getContext(), share_id, share_type, null);
	}
}
