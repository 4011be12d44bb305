/*
 * Binds ended or expired group-buy rows into a list, using the profile_grow_join_item layout.
 * resetData supplies the list, an image path prefix and the context. getView reuses each row's
 * ViewHolder through the view tag, then bindExitData fills the row. bindExitData first sets the
 * status text and the regroup button through dealGroupStatus, then the leader name, the
 * joined/maximum count, two images and a round progress percentage. The count and remaining-time
 * fields are shared scratch values, rewritten for every row that is bound.
 */
package com.brinofen.app.adapter.profile.cut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.GrowListInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.round.RoundProgressBars;

import java.util.List;

/** 拼团已结束的adapter （过期的）**/
public class ProfileGrowExitAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private List<GrowListInfo> mGrowListInfo;
	/**
	 * Row currently being bound; overwritten on each bindExitData call.
	 */
	private GrowListInfo mGrowListData;
	private Context mContext;
	private int mJoinNum; // 已参与拼团的人数
	private int mJoinNumMax; // 拼团最多人数
	/**
	 * Prefix put in front of the logo and picture paths to form the image addresses.
	 */
	private String mAttechment;
	/**
	 * Seconds left before the row's end time; the value passed to resetData is replaced each time
	 * a row is bound.
	 */
	private long mGrowNowTime;
	
	 
	/**
	 * Rows only appear after this call, because getCount returns 0 until a list is given. The
	 * ViewHolder sizes its picture from the context stored here.
	 */
	public void resetData(List<GrowListInfo> growListInfo, String mAttech, Context context, long time){
		this.mGrowListInfo = growListInfo;
		this.mAttechment = mAttech;
		this.mContext = context;
		this.mGrowNowTime = time;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mGrowListInfo == null ? 0 : mGrowListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound by position straight from the list, so no item or id is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when no recycled view is offered. Otherwise the holder saved
		// in the tag is reused, keeping its one-time setup from the ViewHolder constructor.
		if(convertView == null){
			if(mLayoutInflater == null){
				mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.profile_grow_join_item, viewGroup, false);
			viewHolder = new ViewHolder(convertView, viewGroup.getContext());
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindExitData(position, viewHolder);
		return convertView;
	}
	
	/** 绑定三个拼团都会有的数据 **/
	private void bindExitData(int position, ViewHolder viewHolder){
		if( mGrowListInfo != null ){
			mGrowListData = mGrowListInfo.get(position);

			dealGroupStatus(position,viewHolder);			
			
			viewHolder.mGrowColonelName.setText(mContext.getString(R.string.profile_grow_exit_colonel)+ mGrowListData.getLeader_name());
			// A maximum of "0" leaves the count blank instead of showing a ratio such as 2/0.
			if(!mGrowListData.getmJoinMaxNum().equals("0")){
				viewHolder.mGrowNumPercent.setText(mGrowListData.getmJoinNum()+"/"+mGrowListData.getmJoinMaxNum());
			}else{
				viewHolder.mGrowNumPercent.setText("");
			}
			
			GlideImageLoader.loadAvatarImageWithString(mContext, mAttechment + mGrowListData.getLogo(), viewHolder.mGrowColonelAvatar);
			GlideImageLoader.loadImageWithString(mContext, mAttechment + mGrowListData.getmPic(), viewHolder.mGrowPic);
			
			// Both counts must be integer strings, since Integer.parseInt throws
			// NumberFormatException otherwise.
			mJoinNum = Integer.parseInt(mGrowListData.getmJoinNum());
			mJoinNumMax = Integer.parseInt(mGrowListData.getmJoinMaxNum());
			// A full or overfull group shows 100. This branch also catches a maximum of 0 whenever
			// the joined count is not negative.
			if(mJoinNum >= mJoinNumMax ){
				viewHolder.mRoundProgressBars.setProgress(100);
			}else{
				// The result is cut toward zero: 3 of 8 joined gives 0.375 * 100 = 37.5, shown as
				// 37.
				int currentProgress = (int) (((double)mJoinNum / (double)mJoinNumMax) * 100);
				viewHolder.mRoundProgressBars.setProgress(currentProgress);
			}
		}
	}
	
	private void dealGroupStatus(int position ,ViewHolder viewHolder){
		// end_time is compared with the current time turned from milliseconds into seconds. Zero
		// or less means the group has ended.
		mGrowNowTime = Long.parseLong (mGrowListInfo.get(position).getEnd_time()) - System.currentTimeMillis()/1000;
		Logger.e("状态吗："+mGrowListInfo.get(position).getGroup_status());
		// Hidden by default, so only status "2" with time left shows the button; status "3" sets
		// its text but keeps it hidden.
		viewHolder.mGrowCommission.setVisibility(View.INVISIBLE);
		if (mGrowNowTime > 0) {
			if (mGrowListInfo.get(position).getGroup_status().equals("1")) {
				//若不中团,则显示以下内容
				viewHolder.mGrowTime.setText("该团已解散");
			}
			
			if (mGrowListInfo.get(position).getGroup_status().equals("2")){
				//若成团,则显示以下内容
				viewHolder.mGrowTime.setText("团期剩余:"+DateUtils.getTimeFutureHour(mGrowNowTime));
				viewHolder.mGrowCommission.setText("再组");
				viewHolder.mGrowCommission.setVisibility(View.VISIBLE);		
			}

			if (mGrowListInfo.get(position).getGroup_status().equals("3")){
				//若解散,则显示以下内容
				viewHolder.mGrowTime.setText("该团已解散");
				viewHolder.mGrowCommission.setText("再组");
			}
		}else{
			//若过期,则显示以下内容
			viewHolder.mGrowTime.setText("该团已结束");
		}
	}
	
	/**
	 * 列表项控件的持有者
	 */
	private class ViewHolder{
		private TextView mGrowColonelName;
		private TextView mGrowTime;
		private TextView mGrowOther;
		private TextView mGrowNumPercent;
		private Button mGrowOut;
		private Button mGrowCommission;
		
		private ImageView mGrowPic;
		private CircleImageView mGrowColonelAvatar;
		private RoundProgressBars mRoundProgressBars;
		
		public ViewHolder(View rootView, Context mContext){
			mGrowColonelName = (TextView) rootView.findViewById(R.id.grow_colonel_name);
			mGrowTime = (TextView) rootView.findViewById(R.id.grow_time);
			mGrowOther = (TextView) rootView.findViewById(R.id.grow_other);
			// This adapter shows no extra text line, so it is hidden once when the row is created.
			mGrowOther.setVisibility(View.INVISIBLE);
			
			mGrowNumPercent = (TextView) rootView.findViewById(R.id.grow_num_percent);
			mGrowOut = (Button) rootView.findViewById(R.id.profile_grow_cut_out);
			mGrowCommission = (Button) rootView.findViewById(R.id.profile_grow_commission);
			
			mGrowPic = (ImageView) rootView.findViewById(R.id.profile_grow_logo);
			mGrowColonelAvatar = (CircleImageView) rootView.findViewById(R.id.grow_colonel_avatar);
			mRoundProgressBars = (RoundProgressBars) rootView.findViewById(R.id.roundProgressBar);
			
			//去掉控件
			mGrowOut.setVisibility(View.INVISIBLE);
			mGrowTime.setVisibility(View.VISIBLE);
			
			//设置随意退的属性
			mGrowCommission.setBackgroundResource(R.drawable.zz);
			// Default label; dealGroupStatus overwrites it for statuses "2" and "3".
			mGrowCommission.setText(mContext.getString(R.string.profile_grow_exit_restitution));
			mGrowCommission.setVisibility(View.INVISIBLE);
			
			//设置拼团图片的占位
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(ProfileGrowExitAdapter.this.mContext) * 2 / 5,ScreenUtils.getScreenWidth(ProfileGrowExitAdapter.this.mContext) * 2 / 5);
			mGrowPic.setLayoutParams(layoutParams);
		}
	}

}
