/*
 * Shows one recommended user as an avatar, a nickname and a follow button, and keeps that button
 * in step with the server. setData fills the views and installs the click handlers. A button tap
 * calls addUserConcern or cancelUserConcern; on a successful reply each one flips the bean's
 * is_idol flag and rebinds the button to the opposite action. The bean passed to setData is
 * captured by these callbacks, so its is_idol value is changed in place.
 */
package com.brinofen.app.widget.logic.display;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.bean.DisplayRecommendBean;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.CircleImageView;

/**
 * <ul>分发关注模块，每个关注item的放置布局</ul>
 */
public class ConcernItemLayout extends LinearLayout
{
    /**
     * Kept from construction and used for image loading, toasts and starting the profile screen.
     */
    private Context mContext;
	private CircleImageView mUserAvatar;
	private TextView mUserName;
	private Button mAddCencern;
	
	public ConcernItemLayout(Context context) 
	{
		super(context);
		initLayout(context);
	}
	
	public ConcernItemLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		initLayout(context);
	}
	
	public ConcernItemLayout(Context context, AttributeSet attrs,
			int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
		initLayout(context);
	}
	
	private void initLayout(Context context)
	{
	    mContext = context;
		// Inflating with this as root and attachToRoot true puts the layout's children directly
		// under this LinearLayout, so initView's findViewById calls only work after this line.
		LayoutInflater.from(context).inflate(R.layout.display_cencer_itemt_layout, this, true);
		initView();
	}
	
	private void initView()
	{
		mUserAvatar = (CircleImageView)findViewById(R.id.user_logo);
		mUserName = (TextView)findViewById(R.id.user_name);
		mAddCencern = (Button)findViewById(R.id.add_cencern);
	}
	
	/**
	 * The logo path is appended to urlString with nothing in between, so urlString must end with
	 * any needed separator. A null bean leaves the views and listeners from an earlier call
	 * untouched.
	 */
	public void setData(final DisplayRecommendBean.DataBean dataBean, String urlString)
	{
		if(dataBean != null)
		{
			GlideImageLoader.loadAvatarImageWithString(mContext, urlString+dataBean.getLogo(), mUserAvatar);
			mUserName.setText(dataBean.getNickname());
			mUserAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CLEAR_TOP finishes any activities above an existing ProfileIndexActivity in
                    // the task instead of stacking them; the target user's id goes in the user_id
                    // extra.
                    Intent intent = new Intent(mContext, ProfileIndexActivity.class);
                    intent.putExtra("user_id", dataBean.getUser_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);                    
                }
            });
			
			// An is_idol of "1" means the user is already followed: the followed label,
			// unselected, and a tap cancels. Any other value shows the follow label, selected, and
			// a tap follows. The network callbacks below rebuild these same two states, so a
			// change of text or color must be made in every copy.
			if(dataBean.getIs_idol().equals("1"))
			{
				mAddCencern.setText("已关注");
				mAddCencern.setTextColor(getResources().getColor(R.color.v2_menu_text));
				mAddCencern.setSelected(false);
				mAddCencern.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// When not logged in, the tap does nothing and shows nothing.
						if(ZinTaoApplication.isLogin())
		                {
		                    cancelUserConcern(dataBean);
		                }
					}
				});
			}
			else
			{
				mAddCencern.setText("+ 关注");
				mAddCencern.setTextColor(getResources().getColor(R.color.pink_button_bg));
				mAddCencern.setSelected(true);
				mAddCencern.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ZinTaoApplication.isLogin())
		                {
		                    addUserConcern(dataBean);
		                }
					}
				});
			}
		}
	}
	
	/**
     * <ul>取消关注</ul>
     */
    private void cancelUserConcern(final DisplayRecommendBean.DataBean dataBean)
    {
        // Sends the target user's id and the logged-in user's id. The server's message is toasted
        // for any non-null reply, failed or not.
        UserConcernManager.cancelConcern(mContext, dataBean.getUser_id(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int responseState, BaseBean responseData) {
                if (responseData != null) {
                    ToastUtils.showShortToast(mContext, responseData.getMessage());
                    // Only responseState 0 together with status 1 counts as success; anything else
                    // leaves the bean and button as they were, so the user can tap again.
                    if (responseState == 0 && responseData.getStatus() == 1) {
                        dataBean.setIs_idol("0");
                        mAddCencern.setText("+ 关注");
                        mAddCencern.setTextColor(getResources().getColor(R.color.pink_button_bg));
                        mAddCencern.setSelected(true);
                        // Swapping the listener, not just the label, makes the next tap follow
                        // again rather than send a second cancel.
                        mAddCencern.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ZinTaoApplication.isLogin())
                                {
                                    addUserConcern(dataBean);
                                }
                            }
                        });
                    }
                }
            }
            
            @Override
            public void httpResponseEror(int state, String message) {
                // On an error the message is shown and the button keeps its current state.
                ToastUtils.showLongToast(mContext, message);
            }
        });
    }
	
	/**
     * <ul>关注用户</ul>
     */
    private void addUserConcern(final DisplayRecommendBean.DataBean dataBean)
    {
        UserConcernManager.addConcern(mContext, dataBean.getUser_id(), ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int responseState, BaseBean responseData) 
            {
                if (responseData != null) {
                    ToastUtils.showShortToast(mContext, responseData.getMessage());
                    // Mirror of the cancel path: on success the bean is marked as followed and the
                    // button is rebound to cancelUserConcern.
                    if (responseState == 0 && responseData.getStatus() == 1) {
                        dataBean.setIs_idol("1");
                        mAddCencern.setText("已关注");
                        mAddCencern.setTextColor(getResources().getColor(R.color.v2_menu_text));
                        mAddCencern.setSelected(false);
                        mAddCencern.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ZinTaoApplication.isLogin())
                                {
                                    cancelUserConcern(dataBean);
                                }
                            }
                        });
                    }
                }
            }
            
            @Override
            public void httpResponseEror(int state, String message) {
                ToastUtils.showLongToast(mContext, message);
            }
        }); 
    }
}
