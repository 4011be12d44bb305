/*
 * Shows the groups the user has joined as list rows, and lets them quit a group through a confirm
 * dialog. resetData supplies the list, the image URL prefix and the Context, and must come first:
 * getCount stays 0 until then, and ViewHolder sizes its picture from that Context. getView reuses
 * rows through ViewHolder, and displayDatas fills each row from the remaining time and join
 * counts. Pressing the quit button opens a JoinGroupDialog whose confirm handler,
 * MyDialogOkListener, dismisses it and calls deleteGrow. deleteGrow removes the row only after the
 * server reports success.
 */
package com.brinofen.app.adapter.profile.cut;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.BargainGroupDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrowOutInfo;
import com.brinofen.app.bean.profile.GrowListInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.group.grow.ProfileGrowOutManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.dialog.group.JoinGroupDialog;
import com.brinofen.app.widget.round.RoundProgressBars;

import java.util.List;

/**
 * 已参加砍价adapter
 */
public class ProfileGrowJoinAdapter extends BaseAdapter{
	private LayoutInflater mLayoutInflater;
	private List<GrowListInfo> mGrowListInfo;
	/**
	 * Scratch fields rewritten on every displayDatas call, so they only hold the values of the row
	 * bound most recently.
	 */
	private GrowListInfo mGrowListData;
	private Context mContext;
	private long mGrowNowTime;
	/**
	 * Holds the dialog shown most recently, so that MyDialogOkListener can dismiss it.
	 */
	private JoinGroupDialog joinTuanDialog;
	private String mAttechment;
	private int mJoinNum;//参团人数,
	private int mJoinNumMax;//团成功人数,
	
	/**
	 * The time argument is not stored; remaining time is worked out from the device clock in
	 * displayDatas.
	 */
	public void resetData(List<GrowListInfo> growListInfo,String mAttech,Context context,long time){
		this.mGrowListInfo = growListInfo;
		this.mAttechment = mAttech;
		this.mContext = context;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mGrowListInfo == null ? 0 : mGrowListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The inflater is created once, from the first parent, and kept for every later row.
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
			}
			convertView = mLayoutInflater.inflate(
					R.layout.profile_grow_join_item, viewGroup, false);
			viewHolder = new ViewHolder(convertView,viewGroup.getContext());
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		displayDatas(position,viewHolder);
		
		return convertView;
	}

	private void displayDatas(final int position,ViewHolder viewHolder) {
		// The item is read again on each bind because recycled rows keep the listeners and texts
		// of earlier items.
		mGrowListData = mGrowListInfo.get(position);
		if(mGrowListData != null){
			viewHolder.mGrowColonelName.setText(mGrowListData.getLeader_name());
			// end_time is parsed as seconds and compared with the clock in seconds; for example an
			// end_time 3600 greater than now gives 3600. A non-numeric end_time makes
			// Long.parseLong throw NumberFormatException.
			mGrowNowTime = Long.parseLong(mGrowListData.getEnd_time())-(System.currentTimeMillis()/1000);
			
			// Both tests together accept only strictly positive values, so a group ending exactly
			// now is shown as ended.
			if(mGrowNowTime >= 0 && mGrowNowTime != 0){
				viewHolder.mGrowOut.setVisibility(View.VISIBLE);
				viewHolder.mGrowTime.setText("团期剩余:" + DateUtils.getTimeFutureHour(mGrowNowTime));
				
				// Listeners are set again on every bind so that a recycled row never keeps the
				// click behaviour of its earlier item.
				viewHolder.mGrowPic.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(mContext, BargainGroupDetailActivity.class);
						// The ids are read from the list when the click happens, using the
						// position captured at bind time.
						intent.putExtra("groupId", mGrowListInfo.get(position).getGroup_id());
						intent.putExtra("bargainId", mGrowListInfo.get(position).getBargain_id());
						mContext.startActivity(intent);
					}
				});
				
				viewHolder.mGrowOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    	// The confirm button gets a MyDialogOkListener that holds this row's
                    	// position, so confirming quits this group.
                    	joinTuanDialog = new JoinGroupDialog(mContext, mContext.getResources().getString(R.string.profile_grow_join_tip), View.GONE, 0, 0, 0, 
    							View.GONE, mContext.getResources().getString(R.string.profile_grass_unpass_sure), mContext.getResources().getString(R.string.profile_grass_unpass_cencal), new MyDialogOkListener(position));
    				    joinTuanDialog.show();
                    }
                });
                
			}else{
				
				// In the ended branch the quit button is hidden, and both the picture and the
				// button only show a toast.
				viewHolder.mGrowOut.setVisibility(View.GONE);
				viewHolder.mGrowTime.setText("该团已结束");
				
				viewHolder.mGrowPic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ToastUtils.showLongToast(mContext, "该团已结束~~");
					}
				});
				
				viewHolder.mGrowOut.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View arg0) {
	                    	ToastUtils.showLongToast(mContext, "该团已结束~~");
	                    }
	            });
			}
			
			// The text is cleared first so that a recycled row with a maximum of "0" does not keep
			// the previous row's count.
			viewHolder.mGrowNumPercent.setText("");
			if(!mGrowListData.getmJoinMaxNum().equals(String.valueOf(0))){
				viewHolder.mGrowNumPercent.setText(new StringBuilder(
					String.valueOf(mGrowListData.getmJoinNum()))
					.append("/")
					.append(mGrowListData.getmJoinMaxNum()).toString());	
			}
			
			// This overwrites the plain leader name set at the top of the method with the "团长："
			// prefixed form.
			viewHolder.mGrowColonelName.setText("团长："+mGrowListData.getLeader_name());
			
			// Image URLs are the attachment prefix joined with the item's path; a null prefix
			// becomes the text "null" through String.valueOf.
			GlideImageLoader.loadAvatarImageWithString(mContext,new StringBuilder(
					String.valueOf(mAttechment)).append(
					mGrowListData.getLogo()).toString(),
					viewHolder.mGrowColonelAvatar);
			
			GlideImageLoader.loadImageWithString(mContext,new StringBuilder(
					String.valueOf(mAttechment)).append(
					mGrowListData.getmPic()).toString(),
					viewHolder.mGrowPic);
			
			mJoinNum = Integer.parseInt(mGrowListData.getmJoinNum());
			mJoinNumMax = Integer.parseInt(mGrowListData.getmJoinMaxNum());
			// A full or over-full group shows 100. This branch also catches a maximum of 0 with no
			// members, so the division below never has a zero divisor in that case.
			if(mJoinNum >= mJoinNumMax){
				viewHolder.mRoundProgressBars.setProgress(100);
			}else{
				// Rounds down by int cast: 3 joined of 5 gives 0.6*100 = 60, and 2 of 3 gives 66.
				int currentProgress = (int)((double)mJoinNum/(double)mJoinNumMax*100);
				viewHolder.mRoundProgressBars.setProgress(currentProgress);
			}
		}
	}
	
	private class ViewHolder {
		private TextView mGrowColonelName;// 名字
		private TextView mGrowTime;
		private TextView mGrowOther;
		private TextView mGrowNumPercent;// 人数
		private Button mGrowOut;

		private ImageView mGrowPic;
		private CircleImageView mGrowColonelAvatar;
		private RoundProgressBars mRoundProgressBars;
		
		public ViewHolder(View rootView,Context mContext) {
			mGrowColonelName = (TextView) rootView.findViewById(R.id.grow_colonel_name);
			mGrowTime = (TextView) rootView.findViewById(R.id.grow_time);
			mGrowOther = (TextView) rootView.findViewById(R.id.grow_other);
			// The extra label is hidden but still takes space, because INVISIBLE keeps its place
			// in the layout.
			mGrowOther.setVisibility(View.INVISIBLE);

			mGrowNumPercent = (TextView) rootView.findViewById(R.id.grow_num_percent);
			mGrowOut = (Button)rootView.findViewById(R.id.profile_grow_out);

			mGrowPic = (ImageView) rootView.findViewById(R.id.profile_grow_logo);
			mGrowColonelAvatar = (CircleImageView) rootView.findViewById(R.id.grow_colonel_avatar);
			mRoundProgressBars = (RoundProgressBars)rootView.findViewById(R.id.roundProgressBar);
			//设置退出团为可见
			mGrowOut.setVisibility(View.VISIBLE);
			mGrowOut.setText("退团");
			mGrowOut.setBackgroundResource(R.drawable.mytuan_bg_gray);
			// A square picture two fifths of the screen width; on a 1080-pixel-wide screen that is
			// 432 by 432. This uses the adapter's Context, which only resetData sets.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ScreenUtils.getScreenWidth(ProfileGrowJoinAdapter.this.mContext) * 2 / 5,
					ScreenUtils.getScreenWidth(ProfileGrowJoinAdapter.this.mContext) * 2 / 5);
			mGrowPic.setLayoutParams(layoutParams);
		}
	}
	
	/*
	 * 退团确认对话框的确定按钮
	 */
	class MyDialogOkListener  implements View.OnClickListener {
		private int index;
		
		public MyDialogOkListener(int mIndex){
			index = mIndex;
		}
		@Override
		public void onClick(View v) {
			// The dialog is closed before the request starts, so a failed request leaves only a
			// toast.
			joinTuanDialog.dismiss();
			deleteGrow(index);
		}
	}
	
	/**
	 * 删除团
	 */
	private void deleteGrow(final int position) {
		// The item object is kept before the asynchronous request so that the success callback
		// removes this object even if positions change meanwhile.
		final GrowListInfo item = mGrowListInfo.get(position);
		// When the bargain id, the group id or the user id from ZinTaoApplication.getUserId_2() is
		// null, nothing is sent and no feedback is shown.
		if ((mGrowListInfo.get(position).getBargain_id() != null)
				&& (mGrowListInfo.get(position).getGroup_id() != null)
				&& (ZinTaoApplication.getUserId_2() != null)) {
			ProfileGrowOutManager.loadOutGrowData(
					mContext,
					mGrowListInfo.get(position).getBargain_id(),
					ZinTaoApplication.getUserId_2(),
					mGrowListInfo.get(position).getGroup_id(),
					new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo>() {

						@Override
						public void httpResponseSuccess(int reqCode,
								ProfileGrowOutInfo responseData) {
							// The server message is shown whether or not the quit succeeded.
							if (responseData != null) {
								ToastUtils.showLongToast(mContext,
										responseData.getMessage());
								// The row is removed only when the request code is 0 and the
								// status is 1; after that the list refreshes.
								if (reqCode == 0
										&& responseData.getStatus() == 1) {
									mGrowListInfo.remove(item);
									notifyDataSetChanged();
									
								}
							}
						}

						@Override
						public void httpResponseEror(int errorCode,
								String errorMsg) {
							ToastUtils.showLongToast(mContext,
									errorMsg);
						}
					});
		}
	}
}
