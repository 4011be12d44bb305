/*
 * Shows a user's group entries as rows, or a single placeholder row when there are none. resetData
 * must be called first with the list, an image path prefix and a reference time. getView then
 * recycles or inflates a row and binds it. Binding sets the counts, the images, a countdown that
 * decides what the exit and banner clicks do, and a progress ring. Clicks call the group managers
 * over the network: a successful exit removes the entry from the shared list and refreshes, and a
 * commission exchange goes through a dialog whose handle is kept in a field shared by all rows.
 */
package com.brinofen.app.adapter.profile.group;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrowOutInfo;
import com.brinofen.app.bean.profile.group.GroupCommissionInfo;
import com.brinofen.app.bean.profile.group.GroupDataListInfo;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.group.GroupCommisssionManager;
import com.brinofen.app.manager.profile.group.ProfileCenterGroupManager;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.round.RoundProgressBars;

import java.util.List;

public class GroupOrgGroupAdapter extends BaseAdapter {

	/**
	 * Set by resetData and held by reference, so a successful exit in loadExitGroup also removes
	 * the entry from the caller's list.
	 */
	private List<GroupDataListInfo> mGroupDataListInfo;
	private String mEmptyTips;
	private LayoutInflater mLayoutInflater;
	/**
	 * Prefix joined to each entry's banner and logo paths to form the string handed to the image
	 * loader.
	 */
	private String mAttachment;
	/**
	 * Each entry's end time is compared with this value, which changes only through resetData, so
	 * the countdown text does not advance between resets.
	 */
	private long mNowTime;
	/**
	 * Only the last dialog shown is held, so a cancel button always dismisses the most recently
	 * opened dialog.
	 */
	private AlertDialog dialog;
	
	@Override
	public int getCount() {
		// An empty or null list still reports one row so the placeholder can be shown; a list of
		// three entries gives 3.
		return (mGroupDataListInfo == null || mGroupDataListInfo.size() == 0) ? 1 : mGroupDataListInfo.size();
	}

	@Override
	public Object getItem(int index) {
		// No item lookup is offered; rows read the list directly by position.
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Created from the first parent's context and reused for every later row.
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
		}
		
		if (mGroupDataListInfo == null || mGroupDataListInfo.size() == 0) {
			mEmptyTips = viewGroup.getContext().getString(R.string.common_empty_group_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, viewGroup);
		} else {
			ViewHolder viewHolder = null;
			// The layout id is the tag key, so a recycled placeholder view has no holder and is
			// replaced by a freshly inflated item row.
			if (convertView == null || convertView.getTag(R.layout.fragment_profile_grow_org_item) == null) {
				convertView = mLayoutInflater.inflate(R.layout.fragment_profile_grow_org_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(R.layout.fragment_profile_grow_org_item, viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag(R.layout.fragment_profile_grow_org_item);
			}
			bindData(position, viewGroup, viewHolder);
		}
		return convertView;
	}

	private void bindData(final int position, final ViewGroup viewGroup, final ViewHolder viewHolder) {
		// Position indexes straight into the list, which is known to be non-empty in this branch;
		// null entries leave the recycled row showing its old data.
		final GroupDataListInfo groupDataListInfo = mGroupDataListInfo.get(position);
		if (groupDataListInfo != null) {
			viewHolder.mShoppingNum.setText(viewGroup.getContext().getString(R.string.profile_grow_group_buy_num) + groupDataListInfo.getBuyPeople()
					+ "人");
			viewHolder.mCommissionPrice.setText(viewGroup.getContext().getString(R.string.profile_grow_group_groupon_commission) + groupDataListInfo.getMoneyTotal()
					+ "元");
			GlideImageLoader.loadAvatarImageWithString(viewGroup.getContext(), mAttachment + groupDataListInfo.getBanner(), viewHolder.mGroupLogo);
			GlideImageLoader.loadAvatarImageWithString(viewGroup.getContext(), mAttachment + groupDataListInfo.getLogo(), viewHolder.mCircleImageView);
			dealwithConvertComm(viewGroup, viewHolder, groupDataListInfo);
			
			// The end time must be a numeric string or Long.parseLong throws. For example, an end
			// time of 1500 and a reference of 1000 give 500, an active row; any result of 0 or
			// less marks the row as ended.
			int surplusTime = (int) (Long.parseLong(groupDataListInfo.getEndTime())
					- mNowTime);
			dealwithStatus(position, viewGroup, viewHolder, groupDataListInfo, surplusTime);
			setProgress(viewHolder, groupDataListInfo);
		}
	}

	private void setProgress(ViewHolder viewHolder,
			GroupDataListInfo groupDataListInfo) {
		String mPeople = groupDataListInfo.getPeople();
		String mPeopleNum = groupDataListInfo.getPeopleLimit();

		// The raw strings are shown even when they are empty; only the ring depends on parsing
		// them.
		viewHolder.mShowGroupPrecent.setText(mPeople + "/" + mPeopleNum);
		
		// Both counts must be non-empty before parsing; otherwise the ring is not touched.
		if (!mPeople.isEmpty() && !mPeopleNum.isEmpty()) {

			int mNumPeople = Integer.parseInt(mPeople);
			int mNumAllPeople = Integer.parseInt(mPeopleNum);
			
			// Counts at or above the limit pin the ring at 100.
			if (mNumPeople >= mNumAllPeople) {
				viewHolder.mRoundProgressBars.setProgress(100);
			} else {
				// Truncating division keeps the ring below 100; 3 of 8 gives 0.375 × 100 = 37.5,
				// shown as 37.
				int currentProgress = (int) ((double) mNumPeople / mNumAllPeople * 100);
				viewHolder.mRoundProgressBars.setProgress(currentProgress);
			}
		}

	}

	private void dealwithStatus(final int position, final ViewGroup viewGroup,
			final ViewHolder viewHolder, final GroupDataListInfo groupDataListInfo,
			int surplusTime) {
		// Both branches set the exit listener, and the banner listener is set or cleared, so a
		// recycled row keeps nothing from the entry it showed before.
		if (surplusTime <= 0) {
			viewHolder.mGroupName.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_end));
			viewHolder.mExitGroup.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
				}
			});
			viewHolder.mGroupLogo.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_exit_end));
				}
			});
		} else {
			// The remaining amount is formatted by DateUtils and appended to the prefix string.
			viewHolder.mGroupName.setText(viewGroup.getContext().getString(R.string.profile_grow_exit_surplus_time) + DateUtils.getTimeFutureHour(surplusTime));
			viewHolder.mGroupLogo.setOnClickListener(null);
			viewHolder.mExitGroup.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					loadExitGroup(position, viewGroup, groupDataListInfo);
				}
			});
		}
	}

	private void dealwithConvertComm(final ViewGroup viewGroup,
			final ViewHolder viewHolder, final GroupDataListInfo groupDataListInfo) {
		viewHolder.mConvertComm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The status is read at click time. Codes "1" to "3" show a toast, "4" opens the
				// exchange dialog, and any other value or null does nothing.
				if (groupDataListInfo.getCommissionStaus() != null) {
					if (groupDataListInfo.getCommissionStaus().equals("1")) {
						ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_group_no_commission));
					} else if (groupDataListInfo.getCommissionStaus().equals("2")) {
						ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_group_unpay));
					} else if (groupDataListInfo.getCommissionStaus().equals("3")) {
						ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.profile_grow_group_user_commission_pay));
					} else if (groupDataListInfo.getCommissionStaus().equals("4")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(viewGroup.getContext()	);
						View view = View.inflate(viewGroup.getContext(), R.layout.activity_group_exchange_commission, null);
						// The account field is captured here so the exchange button can read what
						// was typed when it is pressed.
						final EditText mCommissionNum = (EditText) view.findViewById(R.id.commission_account);
						view.findViewById(R.id.commission_cancel).setOnClickListener(new OnClickListener() {
							
							public void onClick(View v) {
								if (dialog != null) {
									dialog.dismiss();
								}
							}
						});
						view.findViewById(R.id.commission_exchange).setOnClickListener(new OnClickListener() {
							
							public void onClick(View v) {
								String mNumCommission = mCommissionNum.getText().toString();
								// An empty account does not send a request; the user gets a prompt
								// instead.
								if (!mNumCommission.isEmpty()) {
									loadExchangeCommission(viewGroup, groupDataListInfo,
											mNumCommission);
								} else {
									ToastUtils.showLongToast(viewGroup.getContext(), viewGroup.getContext().getString(R.string.commission_id));
								}
							}
						});
						builder.setView(view);
						// builder.show returns the dialog, which is kept so the cancel button can
						// dismiss it.
						dialog = builder.show();
					}
				}
			}
		});
	}
	
	/**
	 * The adapter does not refresh itself here, so callers must call notifyDataSetChanged
	 * afterwards for the new data to appear.
	 */
	public void resetData(List<GroupDataListInfo> groupDataListInfo, String mAttach, long mnowTime) {
		this.mGroupDataListInfo = groupDataListInfo;
		mAttachment = mAttach;
		mNowTime = mnowTime;
	}

	/**
	 * Finds each child view once per inflated row and is reused through the tag on recycled rows.
	 */
	private class ViewHolder {
		private ImageView mGroupLogo;
		
		private CircleImageView mCircleImageView;
		
		private TextView mGroupName;
		
		private TextView mShoppingNum;
		
		private TextView mCommissionPrice;
		
		private TextView mShowGroupPrecent;

		private RoundProgressBars mRoundProgressBars;
		
		private Button mExitGroup;
		
		private Button mConvertComm;
		
		public ViewHolder(View view) {
			mGroupLogo = (ImageView) view.findViewById(R.id.group_org_banner);
			mGroupName = (TextView) view.findViewById(R.id.group_colone_name);
			mShoppingNum = (TextView) view.findViewById(R.id.group_shoppoing_num);
			mCommissionPrice = (TextView) view.findViewById(R.id.group_commission_price);
			mShowGroupPrecent = (TextView) view.findViewById(R.id.group_num_percent);
			mExitGroup = (Button) view.findViewById(R.id.group_exit_group);
			mConvertComm = (Button) view.findViewById(R.id.group_convert_commission);
			mRoundProgressBars = (RoundProgressBars) view.findViewById(R.id.roundProgressBar);
			mCircleImageView = (CircleImageView) view.findViewById(R.id.group_colonel_avatar);
		}
		
	}
	
	private void loadExitGroup(final int position, final ViewGroup viewGroup, final GroupDataListInfo groupDataListInfo) {
		// Sends the entry's bargain id, the current user id and the group id; the callback then
		// updates the list.
		ProfileCenterGroupManager.laodExitGroupData(viewGroup.getContext(), groupDataListInfo.getBargainId(),
				ZinTaoApplication.getUserId_2(), groupDataListInfo.getGroupId(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo>() {

					@Override
					public void httpResponseSuccess(int code, ProfileGrowOutInfo t) {
						if (t != null) {
							ToastUtils.showLongToast(viewGroup.getContext(), t.getMessage());
							// The server message is toasted for any non-null response, but the
							// entry is removed only when the code is 0 and the status is 1.
							if (code == 0 && t.getStatus() == 1) {
								// Removal is by object, not by position, so it still hits the
								// right entry if the list shifted after this row was bound.
								mGroupDataListInfo.remove(groupDataListInfo);
								notifyDataSetChanged();
							} 
						}
					}

					@Override
					public void httpResponseEror(int code, String errorTip) {
						ToastUtils.showLongToast(viewGroup.getContext(), errorTip);
					}
				});
	}
	
	private void loadExchangeCommission(final ViewGroup viewGroup, final GroupDataListInfo groupDataListInfo,
			String mNumCommission) {
		// Sends the bargain and group ids, the fixed value "1", the typed account and the user id.
		GroupCommisssionManager.loadExchange(viewGroup.getContext(), groupDataListInfo.getBargainId(),
				groupDataListInfo.getGroupId(), "1", mNumCommission, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<GroupCommissionInfo>() {

					@Override
					public void httpResponseSuccess(int code, GroupCommissionInfo t) {
						// The message is shown only when a response body exists.
						if (t != null) {
							ToastUtils.showLongToast(viewGroup.getContext(), t.getMessage());
						}
						if (code == 0) {
							t.getStatus();
						}
					}

					@Override
					public void httpResponseEror(int code, String errorTip) {
						// Failures show only the error text; the dialog and the list stay
						// unchanged.
						ToastUtils.showLongToast(viewGroup.getContext(), errorTip);
					}
				});
	}
	
}
