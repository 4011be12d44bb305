/*
 * Grid of child categories, each cell showing an image and a name. setData supplies the list and
 * the URL prefix together and then triggers a redraw. getItem returns null and getItemId returns
 * 0, so callers work from the position. Each cell's image is made square when its ViewHolder is
 * first built.
 */
package com.brinofen.app.adapter.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.buy.category.CategoryLastChildList;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 品类右侧分类的Grid适配器
 */
public class CateGridAdapter extends BaseAdapter{
	private String mAttachment;
	private LayoutInflater mLayoutInflater;
	
	//子标签们
	private List<CategoryLastChildList> child;
	
	@Override
	public int getCount() {
		// A null or empty list gives zero cells.
		return (child == null || child.size() == 0) ? 0 : child.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.adapter_cate_grid_layout, null,false);
			viewHolder = new ViewHolder(convertView, parent.getContext());
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		if(child == null || child.size() == 0){
			
		}else{
			final CategoryLastChildList CateLastListData = child.get(position);
			if(CateLastListData != null){
				// The image URL is the attachment prefix joined to the child's image path.
				GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + CateLastListData.getImage(), viewHolder.mCateImage);
				viewHolder.mCateName.setText(CateLastListData.getCateName());
			}
		}
		return convertView;
	}
	
	/**
	 * Replaces both the list reference and the prefix, then notifies so the grid rebinds every
	 * cell.
	 */
	public void setData(List<CategoryLastChildList> child,String attachment){
		this.mAttachment = attachment;
		this.child = child;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder{
		private ImageView mCateImage;
		private TextView mCateName;
		public ViewHolder(View view,Context context){
			this.mCateImage = (ImageView) view.findViewById(R.id.cate_grid_image);
			this.mCateName = (TextView) view.findViewById(R.id.cate_grid_name);
			
			// square image: three per row within two thirds of the screen width
			ViewGroup.LayoutParams params = mCateImage.getLayoutParams();
			// Integer math, the same for width and height. On a 1080 px screen: 1080 * 2 / 3 =
			// 720, 720 - 72 = 648, 648 / 3 = 216 px per side.
			params.width = (ScreenUtils.getScreenWidth(context) * 2/3 - 24 * 3)/3;
			params.height = (ScreenUtils.getScreenWidth(context) * 2/3 - 24 * 3)/3;
			
			mCateImage.setLayoutParams(params);
		}
		
		
	}

	
}
