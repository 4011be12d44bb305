/*
 * Shows earning messages in a list, or a single empty-state row when there are none. The caller
 * pushes data through resetDatas, which stores the messages, the reference time for relative
 * timestamps and a path prefix for avatar images, then asks the list to redraw. getView either
 * binds a new or recycled item row through bindDatas, or returns the shared empty view from
 * CommonEmptyViewHolder. For every category except 4001, the message text has a placeholder that
 * is filled with the current user's nickname.
 */
package com.brinofen.app.adapter.profile.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.message.EarningMessageInfo;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class EarningMessageAdapter extends BaseAdapter{

    private List<EarningMessageInfo> mEarningMessageInfos;
    private LayoutInflater mLayoutInflater;
    private String mEmptyTips;

    public EarningMessageAdapter() {
        super();
    }

    @Override
    public int getCount() {
    	// Returning 1 for a null or empty list leaves room for the single empty-state row that
    	// getView builds.
    	if(mEarningMessageInfos != null && mEarningMessageInfos.size() != 0){
    		return mEarningMessageInfos.size();
    	}else{
    		return 1;
    	}
    }

    @Override
    public Object getItem(int position) {
    	// In the empty case there is no backing message for the placeholder row, so null is
    	// returned.
    	if(mEarningMessageInfos != null && mEarningMessageInfos.size() != 0){
    		return mEarningMessageInfos.get(position);
    	}else{
    		return null;
    	}
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reference time from resetDatas, so every row's friendly time is measured against the same
     * moment.
     */
    private long mNowTime ;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created lazily from the first parent's context, because the no-argument
        // constructor receives none.
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if(mEarningMessageInfos != null && mEarningMessageInfos.size() != 0){
            ViewHolder viewHolder;
            // The holder is stored under a layout-id key. A recycled empty-state view lacks that
            // tag, so it is replaced by a freshly inflated item row instead of being cast.
            if(convertView == null || convertView.getTag(R.layout.activity_earning_message_item_layout) == null){
                convertView = mLayoutInflater.inflate(R.layout.activity_earning_message_item_layout, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(R.layout.activity_earning_message_item_layout,viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.layout.activity_earning_message_item_layout);
            }
            bindDatas(position, parent, viewHolder);
        }else{
            mEmptyTips = parent.getContext().getString(R.string.earning_message_no_data_tips);
            convertView = CommonEmptyViewHolder .getEmptyView(mLayoutInflater,convertView,mEmptyTips,parent);
        }

        return convertView;
    }

    private void bindDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
		EarningMessageInfo earningMessageInfo = mEarningMessageInfos.get(position);
		if(earningMessageInfo != null){
			displayAvatar(parent, viewHolder, earningMessageInfo);
			viewHolder.mTitle.setText(earningMessageInfo.getTitle());
			viewHolder.mTime.setText(earningMessageInfo.getFriendlyTime(mNowTime));
            // Category 4001 content is shown as received; the other categories get the nickname
            // substitution below.
            if(earningMessageInfo.getCate() == 4001){
                viewHolder.mContent.setText(earningMessageInfo.getContent());
            } else {
                String cont=earningMessageInfo.getContent();
                String nickname = ZinTaoApplication.getNickName();
                // With no stored nickname, the raw text is shown with its placeholder still in it.
                if(TextUtils.isEmpty(nickname)){
                    viewHolder.mContent.setText(cont);
                    Logger.e("zhong"+cont);
                }else{
                    // replace swaps every occurrence, so "### earned 5" with the nickname "Ann"
                    // becomes "Ann earned 5".
                    String contenString = cont.replace("###",nickname);
                    viewHolder.mContent.setText(contenString);
                    Logger.e("zhong"+contenString);
                }
            }
		}
	}

    private void displayAvatar(ViewGroup parent, ViewHolder viewHolder,  EarningMessageInfo earningMessageInfo) {
        // The avatar address is the attachment prefix joined directly to the logo. For example,
        // the prefix "img/" and the logo "a.png" give "img/a.png". Loading uses the application
        // context.
        GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), mAttach + earningMessageInfo.getLogo(), viewHolder.mAvatar);
    }
    
    /**
     * Prefix for avatar addresses, set by resetDatas.
     */
    private String mAttach ;
    
    public void resetDatas(List<EarningMessageInfo> earningMessageInfos , long nowTime ,String attach){
        this.mEarningMessageInfos = earningMessageInfos;
        this.mNowTime = nowTime;
        notifyDataSetChanged();
        this.mAttach = attach;
    }
    
    private class ViewHolder{
        private CircleImageView mAvatar;
        private TextView mTime;
        private TextView mTitle;
        private TextView mContent;

        public ViewHolder(View view) {
        	mAvatar = (CircleImageView)view.findViewById(R.id.earning_message_item_avatar);
            mTime = (TextView)view.findViewById(R.id.earning_message_item_time);
            mTitle = (TextView)view.findViewById(R.id.earning_message_item_title);
            mContent = (TextView)view.findViewById(R.id.earning_message_item_content);
        }
    }
}
