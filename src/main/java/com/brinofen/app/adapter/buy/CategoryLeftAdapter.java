/*
 * Shows the top-level category names and highlights one row with a visible indicator line and a
 * white background. Every other row gets a hidden line and a transparent background. While
 * selectItem is -1, row 0 gets the highlight. setItemPosition changes the choice but does not
 * refresh, so the highlight moves only when rows are bound again.
 */
package com.brinofen.app.adapter.buy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.buy.category.CategoryStairList;

import java.util.List;

/**
 * 一级分类左侧Listview适配器
 */
@SuppressLint("ResourceAsColor") 
public class CategoryLeftAdapter extends BaseAdapter{

	private LayoutInflater mLayoutInflater;
	/**
	 * -1 means no row has been picked yet.
	 */
	private int selectItem = -1;
	
	//一级分类
	private List<CategoryStairList> stairList;
	
	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (stairList == null || stairList.size() == 0) ? 0 : stairList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.adapter_categoty_left_layout, null,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if(stairList == null || stairList.size() == 0){
			
		}else{
			final CategoryStairList stairListData = stairList.get(position);
			if(stairListData != null){
				viewHolder.mstairName.setText(stairListData.getCateName());
			}
		}
		
		// Every branch sets both the line and the background because recycled rows keep their last
		// state. With selectItem 2, row 2 is highlighted and row 0 falls to the last branch.
		if(position == selectItem){
			viewHolder.mCateLeftLine.setVisibility(View.VISIBLE);
			viewHolder.mCateLeftLayout.setBackgroundColor(Color.WHITE);
		}else if(selectItem == -1){//默认选中第0条item
			if(position == 0){
				viewHolder.mCateLeftLine.setVisibility(View.VISIBLE);
				viewHolder.mCateLeftLayout.setBackgroundColor(Color.WHITE);
			}else{
				// INVISIBLE keeps the line's space reserved, unlike GONE.
				viewHolder.mCateLeftLine.setVisibility(View.INVISIBLE);
				viewHolder.mCateLeftLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}else{
			viewHolder.mCateLeftLine.setVisibility(View.INVISIBLE);
			viewHolder.mCateLeftLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		return convertView;
	}
	
	/**
	 * 获取一级分类数据
	 * @param stairList
	 */
	public void setData(List<CategoryStairList> stairList){
		// Stores the list by reference and notifies so the rows rebind.
		this.stairList = stairList;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取点击的item
	 * @param position
	 */
	public void setItemPosition(int position){
		// No notifyDataSetChanged is made here. The new highlight shows on the next bind, for
		// example after the caller refreshes the list.
		this.selectItem = position;
	}
	
	private static class ViewHolder{
		private TextView mstairName;
		private ImageView mCateLeftLine;
		private RelativeLayout mCateLeftLayout;
		
		public ViewHolder(View view){
			this.mstairName = (TextView) view.findViewById(R.id.stair_name);
			this.mCateLeftLine = (ImageView) view.findViewById(R.id.cate_left_line);
			this.mCateLeftLayout = (RelativeLayout) view.findViewById(R.id.category_left_layout);
		}
	}

}
