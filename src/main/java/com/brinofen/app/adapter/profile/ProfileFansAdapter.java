/*
 * Feeds a list of fans or followed users, and shows one placeholder row when the data is null or
 * empty. getView picks between the shared empty view and an item row. Item rows reuse a ViewHolder
 * stored under the item layout's id tag, and bindDatas fills in the nickname, avatar and follow
 * button. Each follow button passes its row's FansInfo to the callback set through
 * setOnConcernAction. Set the attachment path before data arrives, because it is put in front of
 * every avatar logo.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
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
 * 关注、粉丝列表适配器
 */
@SuppressLint("InflateParams") 
public class ProfileFansAdapter extends BaseAdapter {

	/**关注操作的回调接口*/
	public interface IonConcernAction {
		
		/**关注操作时的回调方法*/
		public void onConcernAction(FansInfo fansInfo);
		
	}
	
	/**列表数据源*/
	private List<FansInfo> mFansInfos;
	
	/**布局加载者*/
	private LayoutInflater mLayoutInflater;
	
	/**没有粉丝、关注时的提示语*/
	private String mEmptyFansTip;
	
	/**用户头像存储服务器地址*/
	private String mAttachmentPath;
	
	/**关注操作回调接口*/
	private IonConcernAction mIonConcernAction;
	
	/**
	 * 设置用户头像存储服务器地址
	 * @param mAttachmentPath
	 */
	public void setAttachmentPath(String mAttachmentPath) {
		this.mAttachmentPath = mAttachmentPath;
	}
	
	/**
	 * 设置关注操作的回调接口
	 * @param mIonConcernAction
	 */
	public void setOnConcernAction(IonConcernAction mIonConcernAction) {
		this.mIonConcernAction = mIonConcernAction;
	}
	
	/**
	 * 重置数据源
	 * @param mFansInfos
	 */
	public void resetDats(List<FansInfo> mFansInfos){
		
		// Keeps the caller's list reference and redraws straight away, so rows rebuild from this
		// list on the next layout pass.
		this.mFansInfos = mFansInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		// Reports 1 when there is no data so that the placeholder occupies position 0; for example
		// 0 fans gives a count of 1, and 5 fans gives 5.
		return (mFansInfos != null && mFansInfos.size() != 0) ? mFansInfos.size() : 1;
	}

	@Override
	public Object getItem(int position) {
	
		// Rows are bound from mFansInfos directly in bindDatas, not through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@SuppressLint("ViewTag") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(mLayoutInflater == null)
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		// The tip is reloaded from the parent's context on every call, so it follows that
		// context's current resources.
		mEmptyFansTip = parent.getContext().getString(R.string.common_empty_fans_tip);
		// Uses the same emptiness test as getCount, so the single counted row is always sent to
		// the placeholder.
		return (mFansInfos != null && mFansInfos.size() != 0) ? createFansView(position, convertView, parent) : CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyFansTip, parent);
	}
	
	@SuppressLint("ViewTag") 
	private View createFansView(int position,View convertView,ViewGroup parent){
		
		ViewHolder vh = null;
		
		// The holder is keyed by the layout id, so a recycled placeholder view has no such tag and
		// gets replaced by a fresh inflation instead of a wrong cast.
		if(convertView == null || convertView.getTag(R.layout.profile_fans_item_layout) == null){
			
			// Inflated with a null root, so the parent's layout params are not applied to the
			// item.
			convertView = mLayoutInflater.inflate(R.layout.profile_fans_item_layout, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(R.layout.profile_fans_item_layout, vh);
		}else
			vh = (ViewHolder) convertView.getTag(R.layout.profile_fans_item_layout);
		
		bindDatas(position, parent, vh);
		
		return convertView;
	}
	
	/**
	 * 绑定数据
	 * @param position
	 * @param parent
	 * @param vh
	 */
	private void bindDatas(int position,ViewGroup parent,ViewHolder vh){
		
		FansInfo fansInfo = mFansInfos.get(position);
		if(fansInfo == null)
			return;
		vh.nickname.setText(fansInfo.getNickname());
		GlideImageLoader.loadAvatarImageWithString((Activity) parent.getContext(), mAttachmentPath + fansInfo.getLogo(), vh.circleImageView);
		// Hides the button on the row that matches the logged-in user's id; INVISIBLE keeps its
		// space so the row layout does not shift.
		if(fansInfo.getUserId() != null && fansInfo.getUserId().equals(ZinTaoApplication.getUserId_2())){
			
			vh.btnOPeration.setVisibility(View.INVISIBLE);
			
		}else{
		
			vh.btnOPeration.setVisibility(View.VISIBLE);
			displayConcernStatus(parent, vh, fansInfo);
		}
		
	}
	
	/**
	 * 显示关注状态
	 * @param parent
	 * @param vh
	 * @param fansInfo
	 */
	private void displayConcernStatus(final ViewGroup parent,final ViewHolder vh,final FansInfo fansInfo){
		
		// Only 1 counts as already followed and shows the cancel label; any other value shows the
		// follow label in the action bar color.
		if(fansInfo.getIsIdol() == 1){
			
			vh.btnOPeration.setText(R.string.concern_status_cancel_tip);
			vh.btnOPeration.setBackgroundResource(R.drawable.shape_yet_concern_drawable);
			vh.btnOPeration.setTextColor(0xFF999999);
		}else{
			
			vh.btnOPeration.setText(R.string.concern_status_concern_tip);
			vh.btnOPeration.setBackgroundResource(R.drawable.shape_no_concern_drawable);
			vh.btnOPeration.setTextColor(parent.getContext().getResources().getColor(R.color.action_bar_color));
		}
		
		// A new listener is set on every bind, so a recycled button always reports the FansInfo of
		// the row it now shows.
		vh.btnOPeration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks are dropped until a callback has been set.
				if(mIonConcernAction != null)
					mIonConcernAction.onConcernAction(fansInfo);
			}
		});
	}
	
	private class ViewHolder{
		
		/**用户呢称*/
		private TextView nickname;
		
		/**关注操作按钮*/
		private Button btnOPeration;
		
		/**头像*/
		private CircleImageView circleImageView;
		
		public ViewHolder(View convertView){
			
			this.nickname = (TextView) convertView.findViewById(R.id.profile_fans_layout_nickname);
			this.btnOPeration = (Button) convertView.findViewById(R.id.profile_fans_layout_status);
			this.circleImageView = (CircleImageView) convertView.findViewById(R.id.profile_fans_layout_avatar);
		}
	}

}
