/*
 * Renders the body of a shared post as a list of content blocks, one row per block, choosing a
 * text, image or goods row by each block's type code. resetDatas stores the ShareDetailInfo,
 * caches its attachment path, works out the image display width and refreshes. getView then passes
 * each position with the share info to getShareDetailGroupView, which looks up the block and
 * delegates to the matching view holder.
 */
package com.brinofen.app.activity.display;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.display.shareDetail.DisplayShareDetailsAdapter;
import com.brinofen.app.adapter.display.shareDetail.viewholder.GoodsViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.ImageViewHolder;
import com.brinofen.app.adapter.display.shareDetail.viewholder.TextViewHolder;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;

public class ShareDetailTopicAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	
	private Context context;
	
	private CommentListInfo commentListInfo;
	
	private ShareDetailInfo mShareDetailInfo;
	
	private String mAttachmentPath;
	
	/**
	 * Pixel width handed to image rows. It is set only in resetDatas and is zero before that.
	 */
	private int mDisplayWith;
	
	private DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment;
	
	@Override
	public int getCount() {
		// The count is taken from the share info's own size and is zero until resetDatas supplies
		// a detail. The same index is later used on the share info's detail content list.
		return mShareDetailInfo != null && mShareDetailInfo.getSharenfo().size() != 0 ? mShareDetailInfo.getSharenfo().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setmIonReplyComment(DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment) {
		this.mIonReplyComment = mIonReplyComment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		// mShareDetailInfo is read without a null check, which holds because getCount returns zero
		// until resetDatas has stored one.
		return getShareDetailGroupView(mLayoutInflater, position, convertView, parent, mShareDetailInfo.getSharenfo());
	}
	
	public void resetDatas(ShareDetailInfo mShareDetailInfo, Context context){
		this.mShareDetailInfo = mShareDetailInfo;
		this.context = context;
		this.commentListInfo = mShareDetailInfo.getcommentListInfo();
		this.mAttachmentPath = mShareDetailInfo.getAttachmentPath();
		// Screen width minus 20 dp of padding. For example, on a 1080 px screen at density 3 this
		// gives 1080 - 60 = 1020 px.
		this.mDisplayWith = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
		notifyDataSetChanged();
	}
	
	private View getShareDetailGroupView(LayoutInflater layoutInflater, int groupPosition, View convertView, ViewGroup parent, ShareInfo shareInfo){
		
		// A null block, or a type other than 1, 2 or 3, falls through and returns null for that
		// row.
		DetailContentInfo detailContentInfo = shareInfo.getDetailContentInfos().get(groupPosition);
		if (detailContentInfo != null){
			if (detailContentInfo.getType() == 1) {
				return TextViewHolder.getTextConvertView(layoutInflater, convertView, parent, detailContentInfo);
			} else if (detailContentInfo.getType() == 2) {
				// Image rows need both the attachment path, which serves as a base for the image
				// location, and the precomputed width to size the picture.
				return ImageViewHolder.getImageConvertView(layoutInflater, convertView, parent, mShareDetailInfo.getAttachmentPath(), mDisplayWith, detailContentInfo);
			} else if (detailContentInfo.getType() == 3){
				return GoodsViewHolder.getGoodsView(layoutInflater, convertView, parent, mShareDetailInfo.getAttachmentPath(), detailContentInfo);
			}
		}
		return null;
	}
	
	/**
	 * Caches the essay title, the more button and the container found by id in an inflated row.
	 */
	private class ViewHolder{
		
		private LinearLayout essay_container;
		
		private TextView essay_name;
		
		private Button essay_more;
		
		public ViewHolder(View convertView){
				essay_name = (TextView)convertView.findViewById(R.id.essay_name);
				essay_more = (Button)convertView.findViewById(R.id.essay_more);
				essay_container = (LinearLayout)convertView.findViewById(R.id.essay_container);
		}
	}
}
