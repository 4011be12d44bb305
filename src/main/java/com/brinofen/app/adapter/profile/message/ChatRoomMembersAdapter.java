/*
 * Feeds a list of chat room members to an adapter view, with one row per member showing a round
 * avatar and a nickname. The caller passes the list and a Context to the constructor. The list is
 * held by reference, so later changes to it appear when the view redraws. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.brinofen.app.adapter.profile.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.profile.message.MembersItemInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMembersAdapter extends BaseAdapter {

    private List<MembersItemInfo> mAllMemberList;
    private Context context;
    public ChatRoomMembersAdapter(ArrayList<MembersItemInfo> mAllMemberList,
                                  Context context2) {
        // The list must not be null, because getCount and getView read it directly with no check.
        context=context2;
        this.mAllMemberList=mAllMemberList;
    }
    @Override
    public int getCount() {
        return mAllMemberList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View mView;

        // With no recycled row, the layout is inflated and its two child views are cached in a
        // holder on the tag, so later binds of this row skip findViewById.
        if(convertView==null){
            mHolder=new ViewHolder();
            mView= LayoutInflater.from(context).inflate(R.layout.chatroom_members_item,null);

            mHolder.mImgView=(CircleImageView) mView.findViewById(R.id.header_image);
            mHolder.mName= (TextView) mView.findViewById(R.id.name);

            mView.setTag(mHolder);

        }else{
            mView=convertView;
            mHolder= (ViewHolder) mView.getTag();
        }
        MembersItemInfo itemInfo=mAllMemberList.get(position);

        // The logo string goes to the loader exactly as stored, with no path prefix added, unlike
        // the other message adapters.
        GlideImageLoader.loadAvatarImageWithString(context,itemInfo.getLogo(),mHolder.mImgView);
        mHolder.mName.setText(itemInfo.getNickname());

        return mView;
    }

    class ViewHolder{
        private CircleImageView mImgView;
        private TextView mName;

    }
}
