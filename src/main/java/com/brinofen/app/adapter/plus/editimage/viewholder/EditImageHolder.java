/*
 * Builds and recycles the list row for an image entry in the draft editor. getImageConvertView
 * reuses the holder stored on the row or inflates a new row, then binds the picture and its tags
 * and attaches the click handlers. Each click is reported through CallBackEditImage with the row
 * position, so the owner of the callback does the beautify, delete or add/edit work. Tag views
 * come from the tag container and are matched to the item's tags by index.
 */
package com.brinofen.app.adapter.plus.editimage.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.editimage.CallBackEditImage;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.plus.editimage.BaseDialog;
import com.brinofen.app.widget.logic.plus.editimage.ConfirmDeleteDialog;
import com.brinofen.app.widget.logic.plus.editimage.EditTagContainerLayout;
import com.brinofen.app.widget.logic.plus.editimage.EditTagView;
import com.brinofen.app.widget.logic.plus.editimage.PlusPopupWindow;

import java.util.List;

/**
 * Caches the row's child views so that a recycled row skips findViewById.
 */
public class EditImageHolder {
	ImageView ivImage;
	ImageView ivBeautifyImage;
	ImageView ivDeleteImage;
	ImageView ivAddAndEdit;
	EditTagContainerLayout tagContainer;
	
	public EditImageHolder(View convertView,Context context) {
		ivImage=(ImageView)convertView.findViewById(R.id.iv_image_imageitem);
		ivBeautifyImage=(ImageView)convertView.findViewById(R.id.iv_beautify_image);
		ivDeleteImage=(ImageView)convertView.findViewById(R.id.iv_delete_image);
		ivAddAndEdit=(ImageView)convertView.findViewById(R.id.iv_addandedit);
		tagContainer=(EditTagContainerLayout)convertView.findViewById(R.id.editimage_tag_content_item);
	}
	
	/**
	 * Sizes the image to the full screen width at a 3:4 height-to-width ratio, whatever shape the
	 * picture has. For a 1080-pixel-wide screen the height is 810. A new RelativeLayout params
	 * object is made only when the view has none yet.
	 */
	private static void initImageParams(Context context,EditImageHolder holder){
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)holder.ivImage.getLayoutParams();
		if(params==null){
			params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		params.width=ScreenUtils.getScreenWidth(context);
		//图片的高度跟宽度的比是3 ：4
		params.height=(int)(params.width*0.75f);
		holder.ivImage.setLayoutParams(params);
	}

	public static View getImageConvertView(final BaseAdapter adapter,LayoutInflater inflater,final int position,View convertView,final ViewGroup parent,final List<DraftContentInfo> editContentInfos,final CallBackEditImage callBack){
		final DraftContentInfo contentInfo=editContentInfos.get(position);
		final EditImageHolder holder;
		// The holder is stored with the layout id as its key. A recycled row inflated from a
		// different layout has no tag under this key, so a fresh row is inflated instead.
		if(convertView!=null&&convertView.getTag(R.layout.image_item_edit)!=null){
			holder=(EditImageHolder)convertView.getTag(R.layout.image_item_edit);
		}else{
			convertView=inflater.inflate(R.layout.image_item_edit, parent,false);
			holder=new EditImageHolder(convertView, parent.getContext());
			convertView.setTag(R.layout.image_item_edit, holder);
		}
		bindImageDatas(parent,contentInfo,parent.getContext(),holder);
		// Listeners are attached again on every bind because they capture position. Old listeners
		// would report the position of the item the row showed before.
		registerClickListener(adapter,position,parent,holder,contentInfo,callBack);
		return convertView;
	}
	
	private static void registerClickListener(final BaseAdapter adapter,final int position,final ViewGroup parent,
			final EditImageHolder holder,DraftContentInfo contentInfo,final CallBackEditImage callBack){
		holder.ivImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.callBackBeautifyImage(position);
			}
		});
		
		holder.ivBeautifyImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.callBackBeautifyImage(position);
			}
		});
		
		// The confirm dialog is made on the first click and reused on later clicks through this
		// same listener. Any button closes it, but only the confirm button reports the delete.
		holder.ivDeleteImage.setOnClickListener(new View.OnClickListener() {
			
			private ConfirmDeleteDialog confirmDeleteDialog;

			@Override
			public void onClick(View v) {
				showConfirmDeleteDialog();
			}

			private void showConfirmDeleteDialog() {
				if(confirmDeleteDialog==null){
					confirmDeleteDialog=new ConfirmDeleteDialog(parent.getContext(),R.style.transparentFrameWindowStyle);
					confirmDeleteDialog.setOnDialogButtonActionListener(new BaseDialog.DialogButtonActionListener() {
						
						@Override
						public void OnDialogButtonActionListener(View view) {
							if(view.getId()==R.id.bt_confirmdelete_edit){
							    callBack.callBackDeleteItem(position);
							}
							if(confirmDeleteDialog!=null){
								confirmDeleteDialog.closeDialog();
							}
						}
					});
				}
				confirmDeleteDialog.showDialog();
			}
		});
		holder.ivAddAndEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PlusPopupWindow(parent.getContext(), v, null, callBack,position).showPopupWindow(v);
			}
		});
	}
	
	private static void bindImageDatas(ViewGroup parent,DraftContentInfo contentInfo,Context context,EditImageHolder holder){
		initImageParams(context, holder);
		// The parent's context must be an Activity, because it is cast to one for the loader.
		GlideImageLoader.loadEditImageWithString((Activity)parent.getContext(), contentInfo.getPic(), holder.ivImage);
		initTag(parent.getContext(),contentInfo,holder.tagContainer);
    }
	
	private static void initTag(Context context,DraftContentInfo contentInfo,EditTagContainerLayout tagContainer){
		// A recycled row may still show the previous item's tags, so all of them are hidden first.
		// Tags outside the view are then skipped and stay hidden.
		tagContainer.hideAllTagViews();
		List<TagInfo> tagInfos=contentInfo.getTagInfos();
		TagInfo tagInfo;
		EditTagView tagView;
		RelativeLayout.LayoutParams params;
		for(int i=0;i<tagInfos.size();i++){
			tagInfo=tagInfos.get(i);
			// The i-th tag is drawn by the container's i-th tag view, so the container must hold
			// at least as many tag views as the item has tags. The stored real position is used
			// directly as the left and top margin.
			tagView=tagContainer.getmPictureTagViews().get(i);
			if(tagInfo.isInView()){
				tagView.setTagInfo(tagInfo);
				params=(RelativeLayout.LayoutParams)tagView.getLayoutParams();
				params.leftMargin=tagInfo.getxRealPosition();
				params.topMargin=tagInfo.getyRealPosition();
				tagView.setLayoutParams(params);
			}
		}
	}
}
