/*
 * Builds and recycles the read-only preview row for an image entry. Unlike the editor row, the
 * image height follows the picture's own width and height, scaled to the screen width. Each tag's
 * stored position is converted to that displayed size before its tag view is placed. The holder is
 * stored under the imageitem_preview layout id, so rows from other layouts are not reused for it.
 */
package com.brinofen.app.adapter.plus.editimage.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.plus.editimage.EditTagContainerLayout;
import com.brinofen.app.widget.logic.plus.editimage.EditTagView;

import java.util.List;

public class PreImageHolder{
	ImageView ivImage;
	EditTagContainerLayout tagContainer;
	
	public PreImageHolder(View convertView,Context context) {
		ivImage=(ImageView)convertView.findViewById(R.id.iv_imageitem_preview);
		tagContainer=(EditTagContainerLayout)convertView.findViewById(R.id.preview_tag_content_item);
	}
	
	/**
	 * The same display height is computed here for the params and in initTag for the tag
	 * coordinates, so the tags line up with the image as it is drawn.
	 */
	private static void initImageParams(DraftContentInfo contentInfo, Context context,PreImageHolder holder){
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)holder.ivImage.getLayoutParams();
		if(params==null){
			params=new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context),ImageUtils.getDisplayHeight(ScreenUtils.getScreenWidth(context),contentInfo.getWidth(),contentInfo.getHeight()));
		}
		params.width=ScreenUtils.getScreenWidth(context);
		params.height=ImageUtils.getDisplayHeight(ScreenUtils.getScreenWidth(context),contentInfo.getWidth(),contentInfo.getHeight());
		holder.ivImage.setLayoutParams(params);
	}
	
	public static View getPreImageConvertView(LayoutInflater inflater,View convertView,ViewGroup parent,DraftContentInfo contentInfo){
		PreImageHolder holder;
		if(convertView!=null&&convertView.getTag(R.layout.imageitem_preview)!=null){
			holder=(PreImageHolder)convertView.getTag(R.layout.imageitem_preview);
		}else{
			convertView=inflater.inflate(R.layout.imageitem_preview, parent,false);
			holder=new PreImageHolder(convertView, parent.getContext());
			convertView.setTag(R.layout.imageitem_preview, holder);
		}
		bindImageData(contentInfo,holder,parent.getContext());
		return convertView;
	}
	
	private static void bindImageData(DraftContentInfo contentInfo,PreImageHolder holder,Context context){
		initImageParams(contentInfo,context, holder);
		GlideImageLoader.loadImageWithString(context,contentInfo.getPic(), holder.ivImage);
		
		initTag(contentInfo, holder.tagContainer, context);
	}
	
	private static void initTag(DraftContentInfo contentInfo,EditTagContainerLayout tagContainer,Context context){
		// Clears the tags left by a recycled row before the item's own tags are placed.
		tagContainer.hideAllTagViews();
		List<TagInfo> tagInfos=contentInfo.getTagInfos();
		TagInfo primaryTagInfo;
		TagInfo tagInfo;
		EditTagView tagView;
		RelativeLayout.LayoutParams params;
		for(int i=0;i<tagInfos.size();i++){
			primaryTagInfo=tagInfos.get(i);
			// Tag views are taken by index, so the container needs at least as many views as the
			// item has tags.
			tagView=tagContainer.getmPictureTagViews().get(i);
			// Converts the tag's x and y from the picture's width and height to the screen width
			// and the display height. The result's real position becomes the tag view's left and
			// top margin, and isInView decides whether the tag shows.
			tagInfo=ImageUtils.resCoordinate2Target(primaryTagInfo, primaryTagInfo.getxPosition(), primaryTagInfo.getyPosition(), contentInfo.getWidth(), contentInfo.getHeight(), ScreenUtils.getScreenWidth(context),ImageUtils.getDisplayHeight(ScreenUtils.getScreenWidth(context), contentInfo.getWidth(), contentInfo.getHeight()));
			tagView.setTagInfo(tagInfo);
			// setTagInfo shows the tag view, so a tag that lands outside the view is hidden again.
			if(tagInfo.isInView()){
				tagView.setVisibility(View.VISIBLE);
				params=(RelativeLayout.LayoutParams)tagView.getLayoutParams();
				params.leftMargin=tagInfo.getxRealPosition();
				params.topMargin=tagInfo.getyRealPosition();
				tagView.setLayoutParams(params);
			}else{
				tagView.setVisibility(View.GONE);
			}
		}
	}
}
