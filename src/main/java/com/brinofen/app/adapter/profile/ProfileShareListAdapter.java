/*
 * Lists a profile's share posts, with each row drawn by a ShareListItemView. resetDatas supplies
 * the list, the image path prefix and the server time together, and each bound row gets all three.
 * When there is no data, getCount reports 1 and getView returns the shared empty placeholder.
 * Follow and like clicks inside an item view go through an inner listener to the
 * IOnClickConcernAction set on this adapter.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.logic.display.logic.ShareListItemView;

import java.util.List;

/**
 * 个人中心晒单列表适配器
 */
public class ProfileShareListAdapter extends BaseAdapter {

	/**列表数据源*/
	private List<ShareInfo> mSharenfos;
	
	/**布局加载者*/
	private LayoutInflater mLayoutInflater;
	
	/**空时时的提示语*/
	private String mEmptyTips;
	
	/**晒图存储服务器地址*/
	private String mAttachPath;
	
	/**服务器当前时间*/
	private long mNowTime;
	
	/**是否显示关注已赞点击*/
	private boolean isShowConcernOption;
	
	/**关注点赞的点击操作回调接口*/
	private IOnClickConcernAction mClickConcernAction;
	
	/**
	 * The flag is fixed for the adapter's lifetime and is passed to every item view to decide
	 * whether the follow and like options appear.
	 */
	public ProfileShareListAdapter(boolean isShowConcernOption) {
		this.isShowConcernOption = isShowConcernOption;
		
		notifyDataSetChanged();
	}

	/**
	 * 重置数据源
	 * @param mSharenfos
	 * @param mAttachPath
	 * @param mNowTime
	 */
	public void resetDatas(List<ShareInfo> mSharenfos,String mAttachPath,long mNowTime){
		
		this.mSharenfos = mSharenfos;
		this.mAttachPath = mAttachPath;
		this.mNowTime = mNowTime;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		// Returns 1 for a null or empty list so the placeholder row has a position.
		return (mSharenfos != null && mSharenfos.size() != 0) ? mSharenfos.size() : 1;
	}

	@Override
	public ShareInfo getItem(int position) {
		
		return mSharenfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The row position doubles as its id.
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(mLayoutInflater == null)
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		
		// The empty tip is read from resources and stored in mEmptyTips each time the placeholder
		// is built.
		return (mSharenfos != null && !mSharenfos.isEmpty()) ? createDataConvertView(position, convertView, parent) : CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips = parent.getContext().getString(R.string.common_empty_share_tip), parent);
	}

	@SuppressLint("ViewTag") 
	private View createDataConvertView(int position,View convertView,ViewGroup parent){
		
		ViewHolder vh;
		
		/**创建布局*/
        if(convertView == null || convertView.getTag(R.layout.activity_display_best_select_item_layout) == null){
			
        	// Inflating against the parent without attaching applies the list's layout params to
        	// the item.
        	convertView = mLayoutInflater.inflate(R.layout.activity_display_best_select_item_layout, parent, false);
        	vh = new ViewHolder(convertView);
        	convertView.setTag(R.layout.activity_display_best_select_item_layout, vh);
		}else
			vh = (ViewHolder) convertView.getTag(R.layout.activity_display_best_select_item_layout);
        
		bindDatas(position, parent, vh);
        return convertView;
	}
	
	/**
	 * 设置关注点赞的点击操作回调接口
	 * @param mClickConcernAction
	 */
	public void setOnClickConcernAction(IOnClickConcernAction mClickConcernAction){
		
		this.mClickConcernAction = mClickConcernAction;
	}
	
	/**
     * 设置填充的数据
     * @param position
     */
    private void bindDatas(final int position,final ViewGroup parent,ViewHolder vh){
    	
    	ShareInfo shareInfo = mSharenfos.get(position);
    	if(shareInfo == null)
    		return;
    	// The parent's context must be an Activity; the path prefix and server time apply to every
    	// row alike.
    	vh.mBestSelectItemLayout.setProfileShareItemDatas((Activity)parent.getContext(), isShowConcernOption, mAttachPath , mNowTime, shareInfo);
    	/**设置关注点赞的点击回调接口*/
    	vh.mBestSelectItemLayout.setOnClickConcernAction(new ShareListItemView.IonClickConcernAction() {
			
			@Override
			public void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickIndex, ShareInfo shareInfo) {
				
				// The adapter's callback is read when the click happens, so a callback set after
				// binding still receives clicks.
				if(mClickConcernAction != null)
					mClickConcernAction.onClickConcernAction(clickIndex, shareInfo);
			}
		});
    }
	
	/**
	 * @description 关注、点赞点击操作回调接口
	 *
	 */
	public interface IOnClickConcernAction{
		
		/**点击关注或者点赞的回调方法*/
		void onClickConcernAction(ShareListItemView.CLICK_ACTION_TYPE clickIndex,ShareInfo shareInfo);
	}
	
	private class ViewHolder{
		
		/*      --------------------开始布局声明------------------    */
        private   	ShareListItemView    	mBestSelectItemLayout;
        
        public ViewHolder(View v) {
        	
            // The whole row is one ShareListItemView, which does its own inner layout.
            mBestSelectItemLayout = (ShareListItemView) v.findViewById(R.id.activity_best_select_item_layout);
        }
    }

}
