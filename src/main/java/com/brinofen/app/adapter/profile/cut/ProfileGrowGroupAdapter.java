/*
 * Shows the user's in-progress group buys and handles quitting a group and commission actions from
 * each row. getView reuses a ViewHolder kept in the row tag, then diaplayData binds the row in a
 * fixed order. WhetherPastDue sets the status line and the click handlers for the picture, quit
 * and commission buttons; the texts and progress follow. setCommissionStatus runs last, so its
 * background and listener override the commission settings made earlier. The quit button opens a
 * JoinGroupDialog whose confirm listener calls OutOfGrow, and a successful server reply removes
 * that entry and refreshes the list.
 */
package com.brinofen.app.adapter.profile.cut;

import android.app.AlertDialog;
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
 * 用于我的拼团中正在进行中的团活动
 */
public class ProfileGrowGroupAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	private List<GrowListInfo> mGrowListInfo;
	/**
	 * Row currently being bound. WhetherPastDue and setCommissionStatus read this field, so it
	 * must be set before they run.
	 */
	private GrowListInfo mGrowListData;
	private Context mContext;
	private int mJoinNum; // 已参与拼团的人数
	private int mJoinNumMax; // 拼团最多人数
	private String mAttechment;
	/**
	 * Seconds left before the bound row's end time, recomputed for every row.
	 */
	private long mGrowNowTime;
	
	/**
	 * Holds the most recently opened quit dialog so the confirm listener can dismiss it.
	 */
	private JoinGroupDialog joinTuanDialog; // 退团的Dialog
	/**
	 * Holds the last commission dialog shown.
	 */
	private AlertDialog dialog;             // 兑换的dialog

	/**
	 * Rows only appear after this call, because getCount returns 0 until a list is given. The
	 * ViewHolder sizes its picture from the context stored here.
	 */
	public void resetData(List<GrowListInfo> growListInfo, String mAttech, Context context,long time) {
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// Inflates only when no recycled view is offered; otherwise the tagged holder is reused.
		if (convertView == null) {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.profile_grow_join_item, viewGroup, false);
			viewHolder = new ViewHolder(convertView, viewGroup.getContext());
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		diaplayData(position,viewHolder);
		return convertView;
	}

	private void diaplayData(final int position,ViewHolder viewHolder) {
		if (mGrowListInfo != null) {
			// Set first because the helpers called below read this field, not the position.
			mGrowListData = mGrowListInfo.get(position);
			
			WhetherPastDue(viewHolder,position);
			
			
			// A null buy count skips this text.
			if (mGrowListData.getmGroupBuyNum() != null) {
				viewHolder.mGrowTime.setText(mContext.getString(R.string.profile_grow_group_buy_num) + mGrowListData.getmGroupBuyNum() + mContext.getString(R.string.profile_grow_group_unit));
			}
			 
			// A null commission total is shown as 0 with the same prefix and unit.
			if (mGrowListData.getMoney_total() != null) {
				viewHolder.mGrowOther.setText(mContext.getString(R.string.profile_grow_group_groupon_commission) + mGrowListData.getMoney_total() + mContext.getString(R.string.profile_grow_group_unit_pay));
			} else {
				viewHolder.mGrowOther.setText(mContext.getString(R.string.profile_grow_group_groupon_commission) + "0" + mContext.getString(R.string.profile_grow_group_unit_pay));
			}

			// A maximum of "0" leaves the count blank instead of showing a ratio such as 2/0.
			if(!mGrowListData.getmJoinMaxNum().equals("0")) {
				viewHolder.mGrowNumPercent.setText(mGrowListData.getmJoinNum() + "/" + mGrowListData.getmJoinMaxNum());
			} else {
				viewHolder.mGrowNumPercent.setText("");
			}
			GlideImageLoader.loadAvatarImageWithString(mContext,mAttechment + mGrowListData.getLogo(),viewHolder.mGrowColonelAvatar);
			GlideImageLoader.loadImageWithString(mContext,mAttechment + mGrowListData.getmPic(),viewHolder.mGrowPic);
			// Both counts must be integer strings, since Integer.parseInt throws
			// NumberFormatException otherwise.
			mJoinNum = Integer.parseInt(mGrowListData.getmJoinNum());
			mJoinNumMax = Integer.parseInt(mGrowListData.getmJoinMaxNum());
			// A full group shows 100. This branch also catches a maximum of 0 whenever the joined
			// count is not negative.
			if(mJoinNum >= mJoinNumMax ){
				viewHolder.mRoundProgressBars.setProgress(100);
			} else {
				// The result is cut toward zero: 5 of 6 joined gives 83.33, shown as 83.
				int currentProgress = (int) (((double)mJoinNum / (double)mJoinNumMax) * 100);
				viewHolder.mRoundProgressBars.setProgress(currentProgress);
			}
			//按钮的状态，置换
			setCommissionStatus(viewHolder);
		}
	}
	
	/**  判断拼团队是否过期**/
	private void WhetherPastDue(ViewHolder viewHolder,final int position){
		// end_time is compared with the current time turned from milliseconds into seconds. Zero
		// or less means the group has ended.
		mGrowNowTime = Long.parseLong (mGrowListData.getEnd_time()) - System.currentTimeMillis()/1000;
		if(mGrowNowTime <= 0){
			//若过期,则显示以下内容并使按钮失效
			viewHolder.mGrowGroupOut.setVisibility(View.INVISIBLE);
			viewHolder.mGrowCommission.setBackgroundResource(R.drawable.mytuan_bg_gray);
			// The leader-name view carries the status line: the ended text here, the remaining
			// time in the other branch.
			viewHolder.mGrowColonelName.setText(mContext.getString(R.string.profile_grow_exit_end));
			
			//若拼团活动过期,点击退团按钮提示已结束
			viewHolder.mGrowGroupOut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showLongToast(mContext,mContext.getString(R.string.profile_grow_exit_end));
				}
			});
			
			/** 拼团已结束，点击图片提示已结束 **/
			viewHolder.mGrowPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showLongToast(mContext,mContext.getString(R.string.profile_grow_exit_end));
				}
			});
		}else if (mGrowNowTime > 0) {
			//若拼团活动没过期,点击组团退出正在拼团状态,点击拼团退团,按钮正常显示
			viewHolder.mGrowGroupOut.setVisibility(View.VISIBLE);
			viewHolder.mGrowGroupOut.setBackgroundResource(R.drawable.zzz);
			viewHolder.mGrowColonelName.setText(mContext.getString(R.string.profile_grow_exit_surplus_time) + DateUtils.getTimeFutureHour(mGrowNowTime));
			
			//拼团还没结束，点击之后查看拼团详情
			viewHolder.mGrowPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//bargainId groupId
					Intent intent = new Intent(mContext, BargainGroupDetailActivity.class);
					// Reads the list when clicked, using the captured position.
					// notifyDataSetChanged rebinds rows, so positions are refreshed after a
					// removal.
					intent.putExtra("groupId", mGrowListInfo.get(position).getGroup_id());
					intent.putExtra("bargainId", mGrowListInfo.get(position).getBargain_id());
					mContext.startActivity(intent);
				}
			});
			
			viewHolder.mGrowGroupOut.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new dialog is built on each click and kept in joinTuanDialog.
					// MyDialogOkListener gets the row position and dismisses that dialog on
					// confirm.
					joinTuanDialog = new JoinGroupDialog(mContext, mContext.getResources().getString(R.string.profile_grow_join_tip), View.GONE, 0, 0, 0, View.GONE, mContext.getResources().getString(R.string.profile_grass_unpass_sure), mContext.getResources().getString(R.string.profile_grass_unpass_cencal), new MyDialogOkListener(position));
					joinTuanDialog.show();
				}
			});
			
			/** 拼团没有结束，点击兑换佣金时弹出提示 **/
			viewHolder.mGrowCommission.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtils.showLongToast(mContext, "团购还没有结束，不能兑换佣金哦~");
				}
			});
		}
	}
	
	/**状态置换**/
	private void setCommissionStatus(ViewHolder viewHolder){
		//设置不可变颜色的属性
		viewHolder.mGrowCommission.setBackgroundResource(R.drawable.mytuan_bg_gray);
			// The checks are separate ifs. Status "1" matches both this block and the last one, so
			// the later listener wins while this block's text stays.
			if(mGrowListData.getCommission_status().equals("1")){
				viewHolder.mGrowCommission.setText(mContext.getString(R.string.profile_grow_group_exchange_commission));
				viewHolder.mGrowCommission.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.showLongToast(mContext, mContext.getString(R.string.profile_grow_group_no_commission));
					}
				});
			}
		
			if(mGrowListData.getCommission_status().equals("2")){
				viewHolder.mGrowCommission.setText(mContext.getString(R.string.profile_grow_group_exchange_commission));
				viewHolder.mGrowCommission.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.showLongToast(mContext, mContext.getString(R.string.profile_grow_group_unpay));
					}
				});
			}
			if(mGrowListData.getCommission_status().equals("3")){
				viewHolder.mGrowCommission.setText(mContext.getString(R.string.profile_grow_group_pay_commission));
				viewHolder.mGrowCommission.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.showLongToast(mContext, mContext.getString(R.string.profile_grow_group_user_commission_pay));
					}
				});
			}
			// Status "1" gets the active background and a click that opens the commission dialog,
			// replacing the toast listener set above.
			if(mGrowListData.getCommission_status().equals("1")) {
				// 在这弹出兑换的dialog
				viewHolder.mGrowCommission.setBackgroundResource(R.drawable.zz);
				viewHolder.mGrowCommission.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						/** 弹出兑换佣金的对话框 **/
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
						View view = View.inflate(mContext, R.layout.dialog_commission_show, null);
						builder.setView(view);
						dialog = builder.show();
					}
				});
			}
	}

	/**
	 * 退团中的点击确定按钮
	 */
	class MyDialogOkListener implements View.OnClickListener {

		/**
		 * Row position captured when the quit dialog was opened.
		 */
		private int index;

		public MyDialogOkListener(int mIndex) {
			this.index = mIndex;
		}

		@Override
		public void onClick(View v) {
			// Dismisses the dialog held in the field, which is the one opened most recently.
			joinTuanDialog.dismiss();
			OutOfGrow(index);
		}
	}
	
	/**退团**/
	private void OutOfGrow(final int index){
		// Captured so the reply removes this exact object, even if positions change before the
		// reply arrives.
		final GrowListInfo item = mGrowListInfo.get(index);
		// The null checks and the request both read the item at index.
		if(item.getBargain_id() != null && item.getGroup_id() != null && ZinTaoApplication.getUserId_2() != null){
			ProfileGrowOutManager.loadOutGrowData(mContext, mGrowListInfo.get(index).getBargain_id(), ZinTaoApplication.getUserId_2(), 
					mGrowListInfo.get(index).getGroup_id(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo>(){
						@Override
						public void httpResponseSuccess(int requestCode,ProfileGrowOutInfo t) {
							// The server message is shown whatever the status. The row is removed
							// only when requestCode is 0 and status is 1.
							if (t != null) {
								ToastUtils.showLongToast(mContext, t.getMessage());
								if (requestCode == 0 && t.getStatus() == 1) {
									// 删除集合里这个对象 刷新界面
									mGrowListInfo.remove(item);
									notifyDataSetChanged();
								}
							}
						}
						@Override
						public void httpResponseEror(int requestCode, String errorTip) {
							// Network or server failures only show the error text; the list is
							// left unchanged.
							ToastUtils.showLongToast(mContext, errorTip);
						}
			});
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
		/**
		 * Bound to profile_grow_cut_out, the button this adapter uses for quitting;
		 * profile_grow_out is hidden below.
		 */
		private Button mGrowGroupOut;
		private Button mGrowCommission;
		
		private ImageView mGrowPic;
		private CircleImageView mGrowColonelAvatar;
		private RoundProgressBars mRoundProgressBars;
		
		public ViewHolder(View rootView, Context mContext){
			mGrowColonelName = (TextView) rootView.findViewById(R.id.grow_colonel_name);
			mGrowTime = (TextView) rootView.findViewById(R.id.grow_time);
			mGrowOther = (TextView) rootView.findViewById(R.id.grow_other);
			// Visible here because it carries the commission total.
			mGrowOther.setVisibility(View.VISIBLE);
			
			mGrowNumPercent = (TextView) rootView.findViewById(R.id.grow_num_percent);
			mGrowOut = (Button) rootView.findViewById(R.id.profile_grow_out);
			mGrowGroupOut = (Button) rootView.findViewById(R.id.profile_grow_cut_out);
			mGrowCommission = (Button) rootView.findViewById(R.id.profile_grow_commission);
			
			mGrowPic = (ImageView) rootView.findViewById(R.id.profile_grow_logo);
			mGrowColonelAvatar = (CircleImageView) rootView.findViewById(R.id.grow_colonel_avatar);
			mRoundProgressBars = (RoundProgressBars) rootView.findViewById(R.id.roundProgressBar);
			
			//去掉控件
			mGrowOut.setVisibility(View.INVISIBLE);
			
			//给组团退团按钮设置样式
			mGrowGroupOut.setText(mContext.getString(R.string.profile_grow_exit));
			// Hidden until WhetherPastDue shows it for a group that still has time left.
			mGrowGroupOut.setVisibility(View.INVISIBLE);
			
			//设置佣金属性
			mGrowCommission.setText(mContext.getString(R.string.profile_grow_group_exchange_commission));
			mGrowCommission.setVisibility(View.VISIBLE);
			
			//设置拼团图片的占位
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(ProfileGrowGroupAdapter.this.mContext) * 2 / 5,ScreenUtils.getScreenWidth(ProfileGrowGroupAdapter.this.mContext) * 2 / 5);
			mGrowPic.setLayoutParams(layoutParams);
		}
	}

}
