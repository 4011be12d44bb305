/*
 * Lists notification messages, or one empty-state row when there are none. Each row shows an
 * avatar, nickname, title, content and a relative time. resetDatas supplies the messages, the
 * reference time and an attachment path prefix, then redraws. Rows of category 3001 show a "show
 * all" link that opens a detail activity carrying the whole message; all other rows hide the link.
 * Rows are recycled through a holder stored under a layout-id tag, so a recycled empty view is
 * never mistaken for an item row.
 */
package com.brinofen.app.adapter.profile.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.message.ProfileGovernmentMessageDetailActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.message.GovernmentMessageInfo;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class ProfileGovernmentMessageAdapter extends BaseAdapter{

    private List<GovernmentMessageInfo> mGovernmentMessageInfos;
    private LayoutInflater mLayoutInflater;
    private long nowTime;
    private String mAttachmentPath;
    private String mEmptyTips;
    
    public void resetDatas(List<GovernmentMessageInfo> governmentMessageInfos, long nowTime, String attachmentPath){
        this.mGovernmentMessageInfos = governmentMessageInfos;
        this.nowTime = nowTime;
        this.mAttachmentPath = attachmentPath;
        notifyDataSetChanged();
    }

    public ProfileGovernmentMessageAdapter() {
    	
		super();
	}

	@Override
    public int getCount() {
    	// Counting 1 for a null or empty list keeps room for the single empty-state row.
    	if(mGovernmentMessageInfos != null && mGovernmentMessageInfos.size() != 0){
    		return mGovernmentMessageInfos.size();
    	}else{
    		return 1;
    	}
    }

    @Override
	public Object getItem(int position) {

		// No item or id is exposed by position; hosts work from the list they passed to
		// resetDatas.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater comes from the first parent's context, because the constructor takes no
        // Context.
        if(mLayoutInflater == null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if(mGovernmentMessageInfos != null && mGovernmentMessageInfos.size() != 0){
            ViewHolder viewHolder;
            // Views without this keyed tag, such as a recycled empty-state view, are replaced by a
            // newly inflated item row.
            if(convertView == null || convertView.getTag(R.layout.activity_profile_government_item_layout) == null){
                convertView = mLayoutInflater.inflate(R.layout.activity_profile_government_item_layout,parent,false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(R.layout.activity_profile_government_item_layout,viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.layout.activity_profile_government_item_layout);
            }
            bindDatas(position, parent,viewHolder);
        } else{
        	mEmptyTips = parent.getContext().getString(R.string.profile_center_notification_no_data_tips);
        	convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, mEmptyTips, parent);
        }

        return convertView;
    }

    private void bindDatas(int position, final ViewGroup parent, ViewHolder viewHolder){
    	
        // The message and parent are final because the click listener below reads them when the
        // link is tapped.
        final GovernmentMessageInfo governmentMessageInfo = mGovernmentMessageInfos.get(position);
        if(governmentMessageInfo != null){
        	viewHolder.mNickname.setText(governmentMessageInfo.getNickname());
        	viewHolder.mAction.setText(governmentMessageInfo.getContent());
        	displayGovernmentAvatar(parent, viewHolder, governmentMessageInfo);
        	viewHolder.mTime.setText(governmentMessageInfo.getFriendlyTime(nowTime));
        	viewHolder.mTitle.setText(governmentMessageInfo.getTitle());
        }
        
        // The listener is reassigned on each bind, so a recycled row opens the message it
        // currently shows and not the one it held before.
        if(governmentMessageInfo.getCate() == 3001){
            viewHolder.mShowAll.setVisibility(View.VISIBLE);
            viewHolder.mShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole message object travels in the intent under "government_message",
                    // and CLEAR_TOP reuses a running detail activity instead of stacking another.
                    Intent intent = new Intent(parent.getContext() ,ProfileGovernmentMessageDetailActivity.class);
                    intent.putExtra("government_message",governmentMessageInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    parent.getContext().startActivity(intent);
                }
            });
        }else{
        	// INVISIBLE keeps the link's space in the layout, so rows are laid out the same
        	// whether or not the link shows.
        	viewHolder.mShowAll.setVisibility(View.INVISIBLE);
        }
    }

    
    private void displayGovernmentAvatar(ViewGroup parent, ViewHolder viewHolder, GovernmentMessageInfo governmentMessageInfo) {
	    // Logs the full avatar address, prefix plus logo, before it is loaded with the application
	    // context.
	    Logger.e("mAttachmentPath>>>"+mAttachmentPath+governmentMessageInfo.getLogo()) ;
        GlideImageLoader.loadAvatarImageWithString(ZinTaoApplication.getInstance().getAppContext(),mAttachmentPath + governmentMessageInfo.getLogo(),viewHolder.mAvatar);
    }
    
    
    
    private class ViewHolder{
    	private CircleImageView mAvatar;
    	private TextView mTime;
    	private TextView mTitle;
    	private TextView mAction;
    	private TextView mShowAll;
    	private TextView mNickname;
    	
        public  ViewHolder(View view){
        	mTime = (TextView)view.findViewById(R.id.profile_govern_message_time);
    		// The message content is shown in the view held as mAction. These ids must exist in
    		// the government item layout, or the matching fields stay null.
    		mAction = (TextView)view.findViewById(R.id.activity_profile_love_message_item_content);
    		mNickname = (TextView)view.findViewById(R.id.activity_profile_love_message_item_nickname);
    		mAvatar = (CircleImageView)view.findViewById(R.id.activity_profile_love_message_item_avatar);
    		mShowAll = (TextView)view.findViewById(R.id.show_more_message);
    		mTitle = (TextView)view.findViewById(R.id.activity_profile_love_message_item_title);
        }
    }
}
