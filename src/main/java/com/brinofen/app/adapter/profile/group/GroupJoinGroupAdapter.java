/*
 * Backs a list of joined groups with one row per GroupDataListInfo, or a single empty-state row
 * when there is no data. bindData fills each row with a progress ring, the leader name, a member
 * count and two images. It also sets a time text from the gap between the item's end time and the
 * mNowTime passed to resetData. While time remains the exit button sends an exit request, and a
 * successful reply removes that item from the shared list and redraws. resetData supplies the
 * list, path prefix and reference time together.
 */
package com.brinofen.app.adapter.profile.group;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrowOutInfo;
import com.brinofen.app.bean.profile.group.GroupDataListInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.group.ProfileCenterGroupManager;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.round.RoundProgressBars;

import java.util.List;

public class GroupJoinGroupAdapter extends BaseAdapter
{

	private List<GroupDataListInfo> groupDataListInfos;
	private String mAttachment = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Reference time from resetData, subtracted from each item's end time, so both must use the
	 * same unit; it is not refreshed while the list is shown.
	 */
	private long mNowTime;
	private String mEmptyTips;
	/**
	 * Returns 1 for a null or empty list so getView can produce the empty-state row.
	 */
	@Override
	public int getCount()
	{
		return groupDataListInfos!= null && groupDataListInfos.size() != 0? groupDataListInfos.size() : 1;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, final ViewGroup viewGroup)
	{
		if(mLayoutInflater == null)
		{
			mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
		}
		
		if(groupDataListInfos!= null && groupDataListInfos.size() != 0)
		{
			ViewHolder viewHolder;
			// The tag keyed by layout id keeps the empty-state view from being reused as an item
			// row.
			if(convertView == null || convertView.getTag(R.layout.fragment_profile_grow_join_item) == null)
			{
				convertView = mLayoutInflater.inflate(R.layout.fragment_profile_grow_join_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(R.layout.fragment_profile_grow_join_item,viewHolder);
			}else
			{
				viewHolder = (ViewHolder)convertView.getTag(R.layout.fragment_profile_grow_join_item);
			}
			
			bindData(position, viewGroup, viewHolder);
		}else
		{
			mEmptyTips = viewGroup.getContext().getString(R.string.common_empty_grass_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, viewGroup);
		}
		return convertView;
	}

	private void bindData(int position, final ViewGroup viewGroup,final ViewHolder viewHolder)
	{
		final GroupDataListInfo mGroupDataListInfo = groupDataListInfos.get(position);
		
		if(mGroupDataListInfo != null)
		{
			setProgress(viewHolder,mGroupDataListInfo);
			
			// End time minus mNowTime, cast to int; e.g. end 5000 and reference 3200 gives 1800, a
			// positive value that selects the active branch. The end time must parse as an int.
			int millsInFuture = (int)(Integer.parseInt(mGroupDataListInfo.getEndTime()) - mNowTime );
			dealwithStatus(position, viewGroup, viewHolder, mGroupDataListInfo, millsInFuture);
			
            viewHolder.mGroupName.setText(mGroupDataListInfo.getLeaderName());
            viewHolder.mShowGroupPrecent.setText(mGroupDataListInfo.getPeople()+"/"+mGroupDataListInfo.getPeopleLimit());
            GlideImageLoader.loadImageWithString(viewGroup.getContext(),mAttachment + (mGroupDataListInfo.getBanner()), viewHolder.mGroupLogo);
            GlideImageLoader.loadAvatarImageWithString(viewGroup.getContext(),mAttachment + (mGroupDataListInfo.getLogo()), viewHolder.mCircleImageView);
		}
	}

	private void dealwithStatus(final int position,
			final ViewGroup viewGroup, final ViewHolder viewHolder,
			final GroupDataListInfo mGroupDataListInfo, int millsInFuture)
	{
		// Ended branch restores the text color captured from the layout, since a recycled row may
		// still carry the pink color set by the active branch.
		if(millsInFuture<= 0)
		{
			viewHolder.mShowGroupTime.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_end));
			viewHolder.mShowGroupTime.setTextColor(viewHolder.mDefaultTimeColors);
			viewHolder.mExitGroup.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
				}
			});
			viewHolder.mGroupLogo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
				}
			});
		}else
		{
			viewHolder.mShowGroupTime.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_surplus_time)+DateUtils.getTimeFutureHour(millsInFuture));
			viewHolder.mShowGroupTime.setTextColor(Color.parseColor("#ff4780"));
			// Clears the ended-state toast a recycled row might still have on its logo.
			viewHolder.mGroupLogo.setOnClickListener(null);
			viewHolder.mExitGroup.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View V)
				{
					dealwithExitGroup(position,viewGroup,mGroupDataListInfo);
				}
			});
		}
	}

	/**
	 * Full or over-limit groups show 100, otherwise the truncated percent, e.g. 2 of 6 members
	 * gives 33. A limit of 0 gives 0 - 0 >= 0 and so skips the division.
	 */
	private void setProgress(final ViewHolder viewHolder,GroupDataListInfo mGroupDataListInfo)
	{
		int mBuyNum = Integer.parseInt(mGroupDataListInfo.getPeopleLimit());
		int mPeopleNum = Integer.parseInt(mGroupDataListInfo.getPeople());
		if(mPeopleNum-mBuyNum>=0)
		{
			viewHolder.mRoundProgressBars.setProgress(100);
		}else
		{
			int currentProgress = (int)(((double)mPeopleNum/(double)mBuyNum)*100.0);
			viewHolder.mRoundProgressBars.setProgress(currentProgress);
		}
	}

	private class ViewHolder
	{

		private ImageView mGroupLogo;
		private TextView mGroupName;
		private TextView mShowGroupTime;
		private TextView mShowGroupPrecent;
		private Button mExitGroup;
		private RoundProgressBars mRoundProgressBars;
		private CircleImageView mCircleImageView;
		/**
		 * Text colors read from the freshly inflated layout, before any binding changes them, and
		 * used to undo the active color.
		 */
		private ColorStateList mDefaultTimeColors;
		public ViewHolder(View view)
		{
			mGroupLogo = (ImageView)view.findViewById(R.id.profile_group_logo);
			mGroupName = (TextView)view.findViewById(R.id.group_colonel_name);
			mShowGroupTime = (TextView)view.findViewById(R.id.group_show_status);
			mDefaultTimeColors = mShowGroupTime.getTextColors();
			mShowGroupPrecent = (TextView)view.findViewById(R.id.group_num_percent);
			mExitGroup = (Button)view.findViewById(R.id.group_exit_out);
			mRoundProgressBars = (RoundProgressBars)view.findViewById(R.id.roundProgressBar);
			mCircleImageView = (CircleImageView)view.findViewById(R.id.group_colonel_avatar);
		}
	}

	/**
	 * Replaces data without notifying; callers must call notifyDataSetChanged.
	 */
	public void resetData(List<GroupDataListInfo> mGroupInfo,
			String mAttach,long mnowTime)
	{
		this.groupDataListInfos = mGroupInfo;
		this.mAttachment = mAttach;
		this.mNowTime = mnowTime;
	}

	//退团
	private void dealwithExitGroup(final int position,
			final ViewGroup viewGroup, final GroupDataListInfo mGroupDataListInfo)
	{
		// Sends the exit request with the item's bargain id, the current user id and the group id.
		// The reply's message is toasted whenever a body arrives, but the row is removed only when
		// code is 0 and status is 1. Removal is by object, so it mutates the list passed to
		// resetData.
		ProfileCenterGroupManager.laodExitGroupData(viewGroup.getContext(),mGroupDataListInfo.getBargainId(),ZinTaoApplication.getUserId_2(),mGroupDataListInfo.getGroupId(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo>()
		{

			@Override
			public void httpResponseSuccess(int code, ProfileGrowOutInfo t)
			{
				if(t != null)
				{
					ToastUtils.showLongToast(viewGroup.getContext(), t.getMessage());
					if(code == 0 && t.getStatus() == 1)
					{
						groupDataListInfos.remove(mGroupDataListInfo);
						notifyDataSetChanged();
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String errorTip)
			{
				ToastUtils.showLongToast(viewGroup.getContext(), errorTip);
			}
			
		});
	}

}
