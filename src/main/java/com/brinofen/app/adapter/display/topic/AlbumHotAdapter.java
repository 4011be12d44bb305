/*
 * Lists hot albums one per row, or one empty-tip row when there are none. resetDatas stores the
 * album list and the attachment path prefix, then redraws. bindDatas fills the title, the creator,
 * the essay and follower counts, and the avatar loaded from prefix plus logo. It hands the cover
 * content to HotAlbumContainer and wires the row so that a tap opens FindSpecialActivity for that
 * album. Activities are started with the context passed to the constructor, not the parent view's
 * context.
 */
package com.brinofen.app.adapter.display.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.find.FindSpecialActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.koubei.AlbumInfo;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.logic.display.logic.HotAlbumContainer;

import java.util.List;

/***
 * 热门专辑的adapter
 *
 */
public class AlbumHotAdapter extends BaseAdapter {

    /**
     * Context used only to build and start the album-detail Intent on click.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<AlbumInfo> mTopicHotInfos;
    private String mAttachmentPath;

    public AlbumHotAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // No data still yields one row so the empty-tip view has a slot.
        return (mTopicHotInfos == null || mTopicHotInfos.size() == 0) ? 1 : mTopicHotInfos.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null == mLayoutInflater){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        if(mTopicHotInfos == null || mTopicHotInfos.size() <= 0){
            convertView=CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "当前没有更多专辑~~", parent);
        }else{
            ViewHolder holder = null;
            // A recycled view is reused only if it carries this layout's holder under the
            // layout-id key; any other view is replaced by a fresh inflation.
            if(null == convertView || null == convertView.getTag(R.layout.fragment_discover_hot_album_item_layout)){
                convertView = mLayoutInflater.inflate(R.layout.fragment_discover_hot_album_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.layout.fragment_discover_hot_album_item_layout, holder);
            }else{
                holder = (ViewHolder) convertView.getTag(R.layout.fragment_discover_hot_album_item_layout);
            }
            bindDatas(position, parent, holder);
        }
        return convertView;
    }

    /***
     * 重置当前listView的展示列表
     *
     * @param datas 要刷新的数据集合
     */
    public void resetDatas(List<AlbumInfo> datas, String mAttachmentPath) {
        // The caller's list is kept by reference, not copied.
        this.mTopicHotInfos = datas;
        this.mAttachmentPath = mAttachmentPath;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView mTitleDes;//标题描述
        private TextView mCreate;//创建人

        //随笔和粉丝人数
        private TextView mEssayNum;
        private TextView mFansNum;

        private HotAlbumContainer mTopicHotPictureContainer;
        private CircleImageView mAvatar;
		//点击进入专辑页
		private LinearLayout mToAlbum;

        public ViewHolder(View view) {
            mTitleDes = (TextView) view.findViewById(R.id.hot_album_desc);
            mCreate = (TextView) view.findViewById(R.id.hot_album_item_create);
            mEssayNum = (TextView) view.findViewById(R.id.essay_num);
            mFansNum = (TextView) view.findViewById(R.id.fans_num);
            mTopicHotPictureContainer = (HotAlbumContainer) view.findViewById(R.id.hot_album_item_picture_container);
            mAvatar = (CircleImageView) view.findViewById(R.id.hot_album_header_user_avatar);
			mToAlbum = (LinearLayout) view.findViewById(R.id.to_hot_album);
        }
    }

    private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
        // Declared final so the click listener below can capture this album.
        final AlbumInfo mTopicHotInfo = mTopicHotInfos.get(position);
        if (mTopicHotInfo != null) {
            //标题
            holder.mTitleDes.setText(mTopicHotInfo.getFa_name());
            //创建者
            holder.mCreate.setText("由"+mTopicHotInfo.getNickname()+"创建");
            //随笔数
            holder.mEssayNum.setText("随笔"+mTopicHotInfo.getShare_count());
            //粉丝数
            holder.mFansNum.setText("关注 "+mTopicHotInfo.getFans_num());
            //加载用户头像
            GlideImageLoader.loadAvatarImageWithString(holder.mAvatar.getContext(), mAttachmentPath + mTopicHotInfo.getLogo(), holder.mAvatar);
            //专辑随笔封面
            holder.mTopicHotPictureContainer.setTopicShareDatas((Activity) parent.getContext(), mTopicHotInfo.getCover_content(), mAttachmentPath);

			// A new listener is set on every bind, so a recycled row always opens the album it
			// currently shows. mAttachmentPath is read when the click happens.
			holder.mToAlbum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(context,FindSpecialActivity.class);
					// Passes the album id, picture, attachment prefix and owner user id under the
					// extra keys FindSpecialActivity reads.
					intent.putExtra("favorite_id",mTopicHotInfo.getFa_id());
					intent.putExtra("favorite_image",mTopicHotInfo.getFa_pic());
					intent.putExtra("favorite_attach",mAttachmentPath);
					intent.putExtra("user_id", mTopicHotInfo.getFa_user_id());
					context.startActivity(intent);
				}
			});
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
