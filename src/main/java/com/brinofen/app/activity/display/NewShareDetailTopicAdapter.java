/*
 * List adapter that draws the content blocks of one share detail. Each row shows either a text
 * block or an image with tags. resetDatas must be called first. It stores the detail, the context
 * used to inflate rows, the image server path and the display width, and then asks the list to
 * redraw.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.display.shareDetail.DisplayShareDetailsAdapter;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.widget.logic.display.logic.PictureDetailTagView;

public class NewShareDetailTopicAdapter extends BaseAdapter{

    private int mDisplayWith;						// 显示图片的最大宽度
    private Context context;
    private String mAttachmentPath;                //图片服务器路径
    private ShareDetailInfo mShareDetailInfo;		// 数据源
    private LayoutInflater mLayoutInflater;
    private CommentListInfo commentListInfo;
    private DisplayShareDetailsAdapter.IonReplyComment mIonReplyComment;		// 回复监听
    @Override
    public int getCount() {
        // With no data there are zero rows. The count comes from getSharenfo().size(), while
        // getView reads each row from getDetailContentInfos(), so the two must report the same
        // number of blocks.
        return mShareDetailInfo != null && mShareDetailInfo.getSharenfo().size() != 0 ?  mShareDetailInfo.getSharenfo().size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public void resetDatas(ShareDetailInfo shareDetailInfo,Context _context) {
        mShareDetailInfo = shareDetailInfo;
        context = _context;
        commentListInfo=shareDetailInfo.getcommentListInfo();
        mAttachmentPath = shareDetailInfo.getAttachmentPath();
        // Images span the screen width less DensityUtils.dp2px(20). For example, if that call
        // yields 60 on a screen 1080 pixels wide, the width is 1020.
        mDisplayWith = ScreenUtils.getScreenWidth(_context) - DensityUtils.dp2px(_context, 20.0F);
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows keep their ViewHolder in the view's tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
        	holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.display_share_details_group_image_text_layout, null);
			holder.mTextView = (TextView)convertView.findViewById(R.id.display_share_detail_group_text_view);
			holder.mPicTagView = (PictureDetailTagView) convertView.findViewById(R.id.display_share_detail_group_image_tag_view);
			convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        DetailContentInfo dInfo=mShareDetailInfo.getSharenfo().getDetailContentInfos().get(position);
        // Type 1 is a text block; every other type is drawn as an image. Both views' visibility is
        // set on every bind, because a recycled row may last have shown the other type.
        if (dInfo.getType() == 1) {
			holder.mTextView.setVisibility(View.VISIBLE);
			holder.mPicTagView.setVisibility(View.GONE);
			bindTextDatas(dInfo,holder);
		} else {
			holder.mTextView.setVisibility(View.GONE);
			holder.mPicTagView.setVisibility(View.VISIBLE);
			bindPicTagViewDatas(parent,mAttachmentPath,mDisplayWith,dInfo,holder);
		}

        return convertView;
    }
    private static void bindPicTagViewDatas(ViewGroup parent, String mAttachmentPath, int mDisplayWith, DetailContentInfo dInfo, ViewHolder holder) {
        // The row height is computed by the tag view's getScaleHeight from the display width and
        // the image's stored width and height.
        int scaleHeight = holder.mPicTagView.getScaleHeight(mDisplayWith, dInfo.getWidth(), dInfo.getHeight());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mDisplayWith, scaleHeight);
        holder.mPicTagView.setLayoutParams(lp);
        // The image address is the server path joined to the block's pic value. The parent's
        // context is cast to Activity, so this adapter must be in a list hosted by an Activity.
        holder.mPicTagView.setRelativeDatas((Activity) parent.getContext(), mAttachmentPath + dInfo.getPic(), dInfo.getWidth(), dInfo.getHeight(), dInfo.getTagInfos());
    }

    private static void bindTextDatas(DetailContentInfo dInfo,ViewHolder holder) {
    	holder.mTextView.setText(dInfo.getText());

    }
    private class ViewHolder{
    	private TextView mTextView;
    	private PictureDetailTagView mPicTagView;
    }
}
