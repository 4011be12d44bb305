/*
 * Lists the users the viewer follows, or shows one empty-view row when the list is null or empty.
 * For each user it sets the nickname and avatar, then a follow button whose text and style depend
 * on whether the user is already followed. The button is hidden on the viewer's own entry. Button
 * taps go to the IonConcernAction callback with that row's FansInfo; the callback decides what to
 * do and then calls resetDats with new data. getView needs the parent's context to be an Activity
 * for the avatar load.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.FansInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

/**
 * 我的中心 -我的关注 列表
 * 
 *
 */
@SuppressLint("InflateParams")
public class ProfileConcernAdapter extends BaseAdapter {
	
	private IonConcernAction ionConcernAction;
	
	private LayoutInflater mLayoutInflater;
	
	/**
	 * Stored by reference from resetDats, so the caller owns the list.
	 */
	private List<FansInfo> mFansInfos;
	
	private String mEmptyConcernTip;
	
	//图片服务器路径
	private String mAttachmentPath;
	
	//设置点击事件
	public void setOnConcernAction(IonConcernAction ionConcernAction) {
		this.ionConcernAction = ionConcernAction;
	}
	
	//填充服务器路径
	public void setAttachmentPath(String path) {
		this.mAttachmentPath = path;
	}
	
	public void resetDats(List<FansInfo> list) {
		this.mFansInfos = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// With no items, one row remains, so position 0 shows the empty tip.
		return mFansInfos == null || mFansInfos.size() == 0 ? 1 : mFansInfos.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		View view = null;
		// The same check as getCount, so position 0 in the empty case never reaches
		// mFansInfos.get.
		if (mFansInfos == null || mFansInfos.size() == 0) {
			mEmptyConcernTip = parent.getContext().getString(R.string.common_display_love_list);
			view = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyConcernTip, parent);
		} else {
			view = createConcernView(position, convertView, parent);
		}
		
		
		return view;
	}

	@SuppressLint("ViewTag")
	private View createConcernView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView != null) {
			// The holder is keyed by the layout id, so a convertView that was the empty view is
			// replaced with a fresh fans row.
			if (convertView.getTag(R.layout.profile_fans_item_layout) != null) {
				mHolder = (ViewHolder) convertView.getTag(R.layout.profile_fans_item_layout);
			} else {
				convertView = mLayoutInflater.inflate(R.layout.profile_fans_item_layout, null);
				mHolder = new ViewHolder(convertView);
				convertView.setTag(R.layout.profile_fans_item_layout, mHolder);
			}
			
		} else {
			convertView = mLayoutInflater.inflate(R.layout.profile_fans_item_layout, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(R.layout.profile_fans_item_layout, mHolder);
		}
		
		bindDatas(position, parent, mHolder);
		
		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder mHolder) {
		final FansInfo fansInfo = mFansInfos.get(position);
		if (fansInfo != null) {
			mHolder.nickname.setText(fansInfo.getNickname());
			// The cast fails when the list's context is not an Activity.
			GlideImageLoader.loadAvatarImageWithString((Activity) parent.getContext(),
					mAttachmentPath + fansInfo.getLogo(), mHolder.circleImageView);
			
			// Own entry: the button is made INVISIBLE, which keeps its space, so the user cannot
			// follow themselves.
			if (!TextUtils.isEmpty(fansInfo.getUserId())) {
				if (fansInfo.getUserId().equals(ZinTaoApplication.getUserId_2())) {
					mHolder.btnOPeration.setVisibility(View.INVISIBLE);
				} else {
					mHolder.btnOPeration.setVisibility(View.VISIBLE);
					displayConcernStatus(parent, mHolder, fansInfo);
				}
			}
			
		}
		
	}

	private void displayConcernStatus(ViewGroup parent, ViewHolder mHolder, final FansInfo fansInfo) {
		// Only isIdol == 1 counts as followed: the cancel text and grey 0xff999999. Any other
		// value shows the follow text in the action bar color.
		if (fansInfo.getIsIdol() == 1) {
			mHolder.btnOPeration.setText(R.string.concern_status_cancel_tip);
			mHolder.btnOPeration.setBackgroundResource(R.drawable.shape_yet_concern_drawable);
			mHolder.btnOPeration.setTextColor(0xff999999);
		} else {
			mHolder.btnOPeration.setText(R.string.concern_status_concern_tip);
			mHolder.btnOPeration.setBackgroundResource(R.drawable.shape_no_concern_drawable);
			mHolder.btnOPeration.setTextColor(parent.getContext().getResources().getColor(R.color.action_bar_color));
		}
		
		// The listener is set again on each bind, so a recycled button always reports the FansInfo
		// now shown in its row.
		mHolder.btnOPeration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ionConcernAction != null) {
					ionConcernAction.onConcernAction(fansInfo);
				}
			}
		});
		
	}

	private class ViewHolder {
		private TextView nickname;
		private Button btnOPeration;
		private CircleImageView circleImageView;
		
		public ViewHolder(View parent) {
			nickname = (TextView) parent.findViewById(R.id.profile_fans_layout_nickname);
			btnOPeration = (Button) parent.findViewById(R.id.profile_fans_layout_status);
			circleImageView = (CircleImageView) parent.findViewById(R.id.profile_fans_layout_avatar);
		}
	}
	
	/**
	 * Receives the FansInfo of the row whose button was tapped; a null listener makes taps do
	 * nothing.
	 */
	public interface IonConcernAction {
		void onConcernAction(FansInfo concernInfo);
	}

}
