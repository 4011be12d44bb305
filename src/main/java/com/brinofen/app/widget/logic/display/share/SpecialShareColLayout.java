/*
 * Shows one shared-post card: a square cover image, its description, the poster's avatar and
 * nickname, a like count and a liked indicator. The child views are looked up once at
 * construction. setData fills them from a ShareInfo, joining staticRoot to each image path, and
 * makes a tap on the cover open the post's detail page.
 */
package com.brinofen.app.widget.logic.display.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

public class SpecialShareColLayout extends LinearLayout{
	
	private Context mContext;
	private ImageView mSpecialIsLove;
	private ImageView mShareLogo;
	private TextView mShareContent;
	private CircleImageView mUserLogo;
	private TextView mUserName;
	private TextView mShareLoveAcount;

	public SpecialShareColLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public SpecialShareColLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SpecialShareColLayout(Context context) {
		super(context);
		initView(context);
	}
	
	/**初始化根视图
	 * @param context
	 */
	private void initView(Context context) {
		//加载特惠分享条目视图
		LayoutInflater.from(context).inflate(R.layout.special_share_item, this, true);
		// init must run after inflation, because it looks up the inflated children.
		init(context);
	}
	
	/**初始化控件
	 * @param context
	 */
	private void init(Context context) {
		mContext = context;
		mSpecialIsLove = (ImageView)findViewById(R.id.special_share_love_image);
		mShareLogo = (ImageView)findViewById(R.id.share_logo);
		mShareContent = (TextView)findViewById(R.id.share_desc);
		mUserLogo = (CircleImageView)findViewById(R.id.user_logo);
		mUserName = (TextView)findViewById(R.id.user_name);
		mShareLoveAcount = (TextView)findViewById(R.id.share_love_acount);
		
		LinearLayout.LayoutParams params = (LayoutParams) mShareLogo.getLayoutParams();
		// The cover is made square at half of the screen width less 60 px, e.g. (1080 - 60) / 2 =
		// 510 px on a 1080 px screen.
		params.width = params.height = (ScreenUtils.getScreenWidth(mContext) - 60)/2;
		mShareLogo.setLayoutParams(params);
	}
	
	/**连接图片服务器服务器地址和资源地址
	 * @param shareData
	 * @param staticRoot
	 */
	public void setData(final ShareInfo shareData, String staticRoot){
		//晒图
		GlideImageLoader.loadImageWithString(mContext, staticRoot + shareData.getCoverContentInfo().getPic(), mShareLogo);
		//晒图描述
		mShareContent.setText(shareData.getCoverContentInfo().getDesc());
		//用户头像
		GlideImageLoader.loadAvatarImageWithString(mContext, staticRoot + shareData.getLogo(), mUserLogo);
		//用户昵称
		mUserName.setText(shareData.getNickname());
		//赞数量
		mShareLoveAcount.setText(shareData.getLoveNum() + "");
		//是否赞
		if(shareData.getIsLove() == 1){
			// Only an isLove value of exactly 1 marks the indicator selected; every other value
			// clears it, so a reused card does not keep the state from an earlier post.
			mSpecialIsLove.setSelected(true);
		}else{
			mSpecialIsLove.setSelected(false);
		}
		//设置监听器
		if (!TextUtils.isEmpty(shareData.getShareId())) {
			// The click listener is set only when shareId is non-empty. Otherwise any listener
			// from an earlier setData call is removed.
			mShareLogo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The final shareData is captured, so the tap opens the post from the setData
					// call that set this listener; null is passed as the last argument.
					DisplayToDetailHelp.toDisplayDetial(mContext, shareData.getShareId(),shareData.getShare_type(),null);
				}
			});
		} else {
			mShareLogo.setOnClickListener(null);
		}
	}

}
