/*
 * Backs a list of groups with one row per GroupDataListInfo, or a single empty-state row when
 * there is no data. getView reuses or inflates a row, and bindData fills it. It sets the leader
 * name, loads two images from mAttachment plus a path, and draws a progress ring from member count
 * over limit. dealStatusEvent then picks a status text and click toasts from the status code and
 * the seconds left until the end time. resetData supplies both the list and the path prefix.
 */
package com.brinofen.app.adapter.profile.group;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.profile.group.GroupDataListInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.round.RoundProgressBars;

import java.util.List;

public class GroupExitGroupAdapter extends BaseAdapter
{

	/**
	 * Rows to show, set only through resetData; null or empty switches the adapter to its one-row
	 * empty state.
	 */
	private List<GroupDataListInfo> groupDataListInfos;
	/**
	 * Prefix prepended to each banner and logo path before loading, set by resetData.
	 */
	private String mAttachment = null;
	/**
	 * Created lazily from the first parent's context in getView and reused afterwards.
	 */
	private LayoutInflater mLayoutInflater = null;
	private String mEmptyTips;
	/**
	 * Returns 1 for a null or empty list so the ListView still asks for one row, which getView
	 * turns into the empty-state view; e.g. 0 items gives 1, 4 items gives 4.
	 */
	@Override
	public int getCount()
	{
		return groupDataListInfos != null && groupDataListInfos.size() != 0? groupDataListInfos.size() : 1;
	}

	/**
	 * No item objects or stable ids are exposed: every position yields null here and 0 from
	 * getItemId.
	 */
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

	/**
	 * Inflation uses a null parent, hence the lint suppression; the row root's layout params are
	 * then not resolved against the list.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, final ViewGroup viewGroup)
	{
		if(mLayoutInflater == null)
		{
			mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
		}
		
		if(groupDataListInfos != null && groupDataListInfos.size() != 0)
		{
			ViewHolder viewHolder;
			// The holder is stored under the layout id as tag key, so a recycled empty-state view,
			// which lacks this tag, is inflated anew rather than cast to the wrong holder.
			if(convertView == null || convertView.getTag(R.layout.fragment_profile_grow_exit_item) == null)
			{
				convertView = mLayoutInflater.inflate(R.layout.fragment_profile_grow_exit_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(R.layout.fragment_profile_grow_exit_item,viewHolder);
			}else
			{
				viewHolder = (ViewHolder)convertView.getTag(R.layout.fragment_profile_grow_exit_item);
			}
			
			bindData(position,viewGroup,viewHolder);
		}else
		{
			// Empty branch: the shared helper builds or reuses the empty view with the group tip
			// text.
			mEmptyTips = viewGroup.getContext().getString(R.string.common_empty_group_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, viewGroup);
		}
		
		return convertView;
	}

	/**
	 * Binds the item at position; a null entry leaves the recycled row showing whatever it held
	 * before.
	 */
	private void bindData(int position, final ViewGroup viewGroup,final ViewHolder viewHolder)
	{
		final GroupDataListInfo mGroupDataListInfo = groupDataListInfos.get(position); 
		
		if(mGroupDataListInfo != null)
		{
			viewHolder.mGroupColoneName.setText("团长：" + mGroupDataListInfo.getLeaderName());
			GlideImageLoader.loadAvatarImageWithString(viewGroup.getContext(),mAttachment + (mGroupDataListInfo.getBanner()),viewHolder.mGroupBanner);
			GlideImageLoader.loadAvatarImageWithString(viewGroup.getContext(), mAttachment + (mGroupDataListInfo.getLogo()), viewHolder.mCircleImageView);
			
            String mJoinGroupNum = mGroupDataListInfo.getPeople();
            String mAllGroupNum = mGroupDataListInfo.getPeopleLimit();
            
            setProgress(viewHolder, mJoinGroupNum, mAllGroupNum);
            
    		String mGroupStatus = mGroupDataListInfo.getStatus();
            // End time is read as epoch seconds and compared with the current time in seconds;
            // e.g. end 1000 and now 400 gives 600 left. A non-numeric end time makes Long.valueOf
            // throw.
            long mSurplusaTime = Long.valueOf(mGroupDataListInfo.getEndTime()) - System.currentTimeMillis()/1000;
            dealStatusEvent(viewGroup, viewHolder, mGroupStatus, mSurplusaTime);
            
		}
	}

	/**
	 * Shows "joined/limit" and sets the ring: a full or overfull group gives 100, otherwise the
	 * ratio truncated to a percent, e.g. 3 of 8 gives 37.5, shown as 37. A limit of 0 takes the
	 * first branch, so no division by zero occurs; both strings must be integers or parseInt
	 * throws.
	 */
	private void setProgress(final ViewHolder viewHolder, String mJoinGroupNum, String mAllGroupNum)
	{
		viewHolder.mPrecentTips.setText(mJoinGroupNum + "/" + mAllGroupNum);
		
		if(Integer.parseInt(mJoinGroupNum) >= Integer.parseInt(mAllGroupNum))
		{
			viewHolder.mRoundProgressBars.setProgress(100);
		}else
		{
			int currentProgress = (int)(((double)Integer.parseInt(mJoinGroupNum)/(double)Integer.parseInt(mAllGroupNum))*100.0);
			viewHolder.mRoundProgressBars.setProgress(currentProgress);
		}
	}

	/**
	 * Dispatches on the status code string; codes other than "1", "2" or "3" change neither the
	 * status text nor any click listener, and a null status throws.
	 */
	private void dealStatusEvent(final ViewGroup viewGroup,
			final ViewHolder viewHolder, String mGroupStatus, long mSurplusaTime)
	{
		if(mGroupStatus.equals("1"))
		{
			dealwith1Status(viewGroup, viewHolder, mSurplusaTime);
		}else if(mGroupStatus.equals("2"))
		{
			dealwith2Status(viewGroup, viewHolder, mSurplusaTime);
		}else if(mGroupStatus.equals("3"))
		{
			dealwithStatus3(viewGroup, viewHolder);
		}
	}

	/**
	 * Status 3: shows the dissolved text, and all three clickable views only repeat it as a toast.
	 */
	private void dealwithStatus3(final ViewGroup viewGroup,
			final ViewHolder viewHolder)
	{
		viewHolder.mGroupStatus.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_dissolve));
		viewHolder.mOrgAgain.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_dissolve));
			}
		});
		viewHolder.mGroupBanner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_dissolve));
			}
		});
		viewHolder.mCutAgain.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_dissolve));
			}
		});
	}

	/**
	 * Status 2: while time remains, shows the remaining period via DateUtils, gives the two
	 * buttons their own toasts and gives the banner a click that does nothing. Once time is up
	 * only the text changes and listeners stay as they were.
	 */
	private void dealwith2Status(final ViewGroup viewGroup,
			final ViewHolder viewHolder, long mSurplusaTime)
	{
		if(mSurplusaTime>0)
	    {
	        viewHolder.mGroupStatus.setText("团期：" + DateUtils.getTimeFutureHour(mSurplusaTime));
	        viewHolder.mCutAgain.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					ToastUtils.showLongToast(viewGroup.getContext(), "点击我要组团当团长啦~~");
				}
			});
	        viewHolder.mOrgAgain.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View V)
				{
					ToastUtils.showLongToast(viewGroup.getContext(), "点击斧头再砍~ 砍到最低价！！！");
				}
			});
	        viewHolder.mGroupBanner.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
				}
			});
	    }else
	    {
			viewHolder.mGroupStatus.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_dissolve));
	    }
	}

	/**
	 * Status 1: the text depends on whether the end time has passed, but every click shows the
	 * ended message either way.
	 */
	private void dealwith1Status(final ViewGroup viewGroup,final ViewHolder viewHolder,long mSurplusaTime)
	{
		
		if(mSurplusaTime>0) //未过期
		{
			viewHolder.mGroupStatus.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_dissolve));
		}else
		{
			viewHolder.mGroupStatus.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_end));
		}
        viewHolder.mCutAgain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View V)
			{
				ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
			}
		});
        viewHolder.mOrgAgain.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Logger.e("zhixing");
				ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
			}
		});
        viewHolder.mGroupBanner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
			}
		});
	}

	/**
	 * Caches the row's child views once per inflated row so rebinding skips findViewById.
	 */
	private class ViewHolder
	{
		private ImageView mGroupBanner;
		private TextView mGroupColoneName;
		private TextView mGroupStatus;
		private TextView mPrecentTips;
		private RoundProgressBars mRoundProgressBars;
		private CircleImageView mCircleImageView;
		private Button mOrgAgain;
		private Button mCutAgain;
		public ViewHolder(View view)
		{
			mGroupBanner = (ImageView)view.findViewById(R.id.group_exit_banner);
			mGroupColoneName = (TextView)view.findViewById(R.id.group_colonel_name);
			mGroupStatus = (TextView)view.findViewById(R.id.group_show_status);
			mPrecentTips = (TextView)view.findViewById(R.id.group_num_percent);
			mRoundProgressBars = (RoundProgressBars)view.findViewById(R.id.roundProgressBar);
			mCircleImageView = (CircleImageView)view.findViewById(R.id.group_colonel_avatar);
			mOrgAgain = (Button)view.findViewById(R.id.group_exit_out);
			mCutAgain = (Button)view.findViewById(R.id.group_org_again);
		}
	}

	/**
	 * Replaces the list reference and path prefix without notifying; callers must call
	 * notifyDataSetChanged for the list to redraw.
	 */
	public void resetData(List<GroupDataListInfo> groupDataListInfo,
			String mAttach)
	{
		this.groupDataListInfos = groupDataListInfo;
		this.mAttachment = mAttach;
	}
}
