/*
 * Draws a three-tab header (essays, messages, favorites) with a sliding underline image beneath
 * the radio buttons. A click goes through onClick to switchTabList, which records the new index,
 * notifies the registered callback, then updateTabState checks the matching button and
 * startMoveLine slides the underline from the previous tab's position to the new one.
 * mCurrentIndex and mPreIndex are the shared state: the first tracks the selected tab, the second
 * where the underline currently sits. The message badge and the essay and favorite labels are
 * refreshed separately through resetMessageAllNum and resetEssayAllNum.
 */
package com.brinofen.app.widget.logic.profile;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.index.ProfileShareListInfo;
import com.brinofen.app.bean.profile.message.MessageNumDataInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;

public class ProfileCenterThridHeaderView extends LinearLayout implements View.OnClickListener
{	
	private ImageView									mOperationLine;
	private RadioButton 								mProfileCenterCollect;
	private RadioButton 								mProfileCenterShareEssay;
	private RadioButton 								mProfileCenterInformation;
	private TextView 									mMessageNum;
	private IonSwitchTabCallback						mTabCallback;
	private MessageNumDataInfo							mMessageNumDataInfo;
	
	/**
	 * Fixed width of the underline, 60dp in pixels; together with mScrollOffest it gives the x
	 * position of each tab slot.
	 */
	private float										mScrollWidth = 0;
	/**
	 * Half the gap on each side of a 60dp underline within its slot; w + 2 × offset equals exactly
	 * one third of the screen, since 3w + 6 × (screen − 3w) / 6 = screen.
	 */
	private float										mScrollOffest = 0;

	/**
	 * Both start on the essay tab, so the first tap on essay does nothing and the underline starts
	 * at x = 0.
	 */
	private int											mCurrentIndex = ProfileCenterThridHeaderView.CenterEssay;
	private int 										mPreIndex = ProfileCenterThridHeaderView.CenterEssay;
	
	public final static int	CenterEssay 				= 0;
	public final static int CenterMessage 				= 1;
	public final static int CenterCollect 				= 2;
			
	public ProfileCenterThridHeaderView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		initViews(context);
	}

	public ProfileCenterThridHeaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}
	
	public ProfileCenterThridHeaderView(Context context)
	{
		super(context);
		initViews(context);
	}
	
	@Override
	public void onClick(View v)
	{
		// Ids that match none of the cases are ignored.
		int id = v.getId();
		switch (id)
		{
		case R.id.profile_center_collect:
			switchTabList(ProfileCenterThridHeaderView.CenterCollect);
			break;

		case R.id.profile_center_information:
			switchTabList(ProfileCenterThridHeaderView.CenterMessage);
			break;

		case R.id.profile_center_share_essay:
			switchTabList(ProfileCenterThridHeaderView.CenterEssay);
			break;
		}
	}
	
	/**
	 * A null argument is stored but leaves the text and badge as they were.
	 */
	public void resetMessageAllNum(MessageNumDataInfo dataInfo)
	{
        this.mMessageNumDataInfo = dataInfo;
		if (mMessageNumDataInfo != null)
		{
		    String messageStr = getContext().getString(R.string.profiel_center_message);
		    // A sum of zero or less hides the badge with INVISIBLE, so it keeps its layout space;
		    // a positive sum appends a dot to the label and shows the number in the separate badge
		    // view.
		    if (mMessageNumDataInfo.getSum() == 0 || mMessageNumDataInfo.getSum() <= 0)
		    {
		        mProfileCenterInformation.setText(messageStr);
		        mMessageNum.setVisibility(View.INVISIBLE);
		    }
		    else
		    {
		        mMessageNum.setVisibility(View.VISIBLE);
		        mProfileCenterInformation.setText(messageStr+"·");
		        mMessageNum.setText(mMessageNumDataInfo.getSum()+"");
		    }
		}
	}	
	
	/**
	 * Leaves both labels unchanged when the info or its share data is null; each total is appended
	 * after a dot only when it is positive, e.g. a favorite total of 5 gives the favorite label
	 * followed by "·5".
	 */
	public void resetEssayAllNum(ProfileShareListInfo shareListInfo)
	{
		if (shareListInfo != null)
		{
			if (shareListInfo.getShareDataInfo() != null)
			{
				String essayStr = getContext().getString(R.string.profile_index_random_write_tip);
				if (shareListInfo.getShareDataInfo().getShareTotal() > 0)
				{
					mProfileCenterShareEssay.setText(essayStr+"·"+shareListInfo.getShareDataInfo().getShareTotal());
				}
				else
				{
					mProfileCenterShareEssay.setText(essayStr);
				}
				essayStr = getContext().getString(R.string.profile_center_collect);
				if (shareListInfo.getShareDataInfo().getFavoriteTotal() > 0)
				{
					mProfileCenterCollect.setText(essayStr+"·"+shareListInfo.getShareDataInfo().getFavoriteTotal());
				}
				else
				{
					mProfileCenterCollect.setText(essayStr);
				}
			}
			
		}	
		
	}
	public void setOnTabCallback(IonSwitchTabCallback tabCallback)
	{
		this.mTabCallback = tabCallback;
	}
	
	/**
	 * 添加头部数据
	 * @param context
	 */
	private void initViews(Context context)
	{
		// Attaches the layout directly to this view, so findViewById below can search it.
		LayoutInflater.from(context).inflate(R.layout.activity_profile_center_third_header_item, this,true);
		initContentView(context);
		registerListener();
	}
	
	/**
	 * 页面的UI初始化以及布局设置
	 */
	private void initContentView(Context context)
	{
		mScrollWidth = DensityUtils.dp2px(context, 60);
		// Gap between slots is (screen width - 3 × 60dp) / 6. On a 1080px screen where 60dp is
		// 180px this is (1080 - 540) / 6 = 90, giving slide distances of 180 + 180 = 360 for
		// collect and 360 + 360 = 720 for message.
		mScrollOffest = (ScreenUtils.getScreenWidth(context) - mScrollWidth * 3) / 6.0f;
		mOperationLine = (ImageView) findViewById(R.id.profile_center_essay_under_line);
		mProfileCenterCollect = (RadioButton) findViewById(R.id.profile_center_collect);
		mProfileCenterShareEssay = (RadioButton) findViewById(R.id.profile_center_share_essay);
		mProfileCenterInformation = (RadioButton) findViewById(R.id.profile_center_information);
		mMessageNum = (TextView) findViewById(R.id.message_bg_num);
		
		// Shifts the drawn line right by one offset, so at translation 0 it sits under the first
		// slot's 60dp area.
		Matrix matrix = new Matrix();
		matrix.postTranslate(mScrollOffest, 0);
		mOperationLine.setImageMatrix(matrix);
	}
	
	/**
	 * 界面控件的事件监听添加
	 */
	private void registerListener()
	{
		mProfileCenterShareEssay.setOnClickListener(this);
		mProfileCenterCollect.setOnClickListener(this);
		mProfileCenterInformation.setOnClickListener(this);
	}
	
	/**
	 * 各个选项的切换
	 */
	private void switchTabList(int index)
	{
		// Tapping the tab that is already selected returns early, so neither the callback nor the
		// underline animation runs.
		if (index == ProfileCenterThridHeaderView.CenterEssay)
		{
			if (mCurrentIndex ==ProfileCenterThridHeaderView.CenterEssay)
			{
				return ;
			}
			else
			{
				mCurrentIndex = index;
			}
		}
		else if (index == ProfileCenterThridHeaderView.CenterMessage)
		{
			if (mCurrentIndex ==ProfileCenterThridHeaderView.CenterMessage)
			{
				return ;
			}
			else
			{
				mCurrentIndex = index;
			}
		}
		else if (index == ProfileCenterThridHeaderView.CenterCollect)
		{
			if (mCurrentIndex ==ProfileCenterThridHeaderView.CenterCollect)
			{
				return ;
			}
			else
			{
				mCurrentIndex = index;
			}
		}
		
		// The callback fires before the buttons and underline change, and receives one of the
		// three index constants.
		if (mTabCallback != null)
		{
			mTabCallback.onSwitchTabCallback(mCurrentIndex);
		}
		updateTabState();
	}
	
	/**
	 * 刷新tab选项状态
	 */
	private void updateTabState()
	{
		// Each button's checked state is set explicitly, so exactly one ends up checked.
		if (mCurrentIndex == CenterEssay)
		{
			mProfileCenterShareEssay.setChecked(true);
			mProfileCenterCollect.setChecked(false);
			mProfileCenterInformation.setChecked(false);
		}
		else if (mCurrentIndex == CenterCollect)
		{
			mProfileCenterCollect.setChecked(true);
			mProfileCenterShareEssay.setChecked(false);
			mProfileCenterInformation.setChecked(false);
		}
		else if(mCurrentIndex == CenterMessage)
		{
			mProfileCenterInformation.setChecked(true);
			mProfileCenterShareEssay.setChecked(false);
			mProfileCenterCollect.setChecked(false);
		}
		startMoveLine();
	}
	
	/**
	 * 移动下面的游标
	 */
	private void startMoveLine()
	{
		// mPreIndex is updated after the animation starts, because createMoveAnimation reads it as
		// the start position.
		if (mPreIndex != mCurrentIndex)
		{
			Animation animation = createMoveAnimation();
			if (animation != null)
			{
				animation.setFillEnabled(true);
				// Fill-after keeps the underline at the end position once the 300 ms slide
				// finishes; without it the line would jump back to x = 0.
				animation.setFillAfter(true);
				animation.setDuration(300);
				mOperationLine.startAnimation(animation);
			}
			mPreIndex = mCurrentIndex;
		}
	}

	/**
	 * 创建移动的动画
	 */
	private Animation createMoveAnimation()
	{
		// Positions are essay 0, favorite w + 2o and message 2w + 4o, and each animation runs from
		// the old slot to the new one. For example, message to favorite on the 1080px screen goes
		// from 720 to 360.
		Animation animation = null;
		if (mCurrentIndex == CenterEssay)
		{
			if (mPreIndex == CenterCollect)
			{
				animation = new TranslateAnimation(mScrollWidth + 2 * mScrollOffest, 0, 0, 0);
			}
			else
			{
				// Any previous index other than favorite is taken to be message here.
				animation = new TranslateAnimation(2 * mScrollWidth + 4 * mScrollOffest, 0, 0, 0);
			}
		}
		else if(mCurrentIndex == CenterMessage)
		{
			if (mPreIndex == CenterEssay)
			{
				animation = new TranslateAnimation(0, 2 * mScrollWidth + 4 * mScrollOffest, 0, 0);
			}
			else
			{
				animation = new TranslateAnimation(mScrollWidth + 2 * mScrollOffest, 2 * mScrollWidth + 4 * mScrollOffest, 0, 0);
			}
		}
		else if (mCurrentIndex == CenterCollect)
		{
			if (mPreIndex == CenterEssay)
			{
				animation = new TranslateAnimation(0, mScrollWidth + 2 * mScrollOffest, 0, 0);
			}
			else
			{
				animation = new TranslateAnimation(2 * mScrollWidth + 4 * mScrollOffest, mScrollWidth + 2 * mScrollOffest, 0, 0);
			}
		}
		return animation;
	}
	
	/**
	 * 获取选项卡
	 */
	public RadioButton getHeaderViewRadio()
	{
	    // Returns the favorite tab's button.
	    return this.mProfileCenterCollect;
	}
	
	/**
	 * 切换选项卡接口
	 *
	 */
	public interface IonSwitchTabCallback
	{
		void onSwitchTabCallback(int index);
	}
}
