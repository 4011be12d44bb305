/*
 * Lists second-level categories, each as a title above a NoScrollGridView of its children. Each
 * bind builds a fresh CateGridAdapter and fills it with that row's child list and the shared image
 * prefix. It also sets a grid click listener that opens the class title screen with the tapped
 * child's cid. setData supplies the list and the prefix and then redraws.
 */
package com.brinofen.app.adapter.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.bean.buy.category.CategoryChildList;
import com.brinofen.app.widget.listview.NoScrollGridView;

import java.util.List;

/**
 * 类别界面右侧Listview适配器
 */
public class CategoryRightAdapter extends BaseAdapter{

	private String mAttachment;
	private LayoutInflater mLayoutInflater;
	
	//子标签们
	private List<CategoryChildList> childList;

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (childList == null || childList.size() == 0) ? 0 : childList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		if(mLayoutInflater == null){
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.adapter_category_right_layout, null,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if(childList == null || childList.size() == 0){
			
		}else{
			// A new grid adapter on each bind keeps a recycled row from showing the children of
			// the row it held before.
			CateGridAdapter  cateAdapter = new CateGridAdapter();
			final CategoryChildList  childData = childList.get(position);
			if(childData != null){
				viewHolder.mStairName.setText(childData.getCateName());
				viewHolder.mNoScrollGridView.setAdapter(cateAdapter);
				// setData notifies, so the grid draws the children even though the adapter was
				// attached while it was still empty.
				cateAdapter.setData(childData.getChild(),mAttachment);
				
				//点击分类打开分类标题界面
				viewHolder.mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent classTitleIntent = new Intent(parent.getContext(), ShopClassifyTitleActivity.class); 
						// Here position is the grid cell index, which hides the outer row
						// position. It indexes the same child list handed to cateAdapter, so cell
						// i opens child i.
						classTitleIntent.putExtra("shop_class_id", childData.getChild().get(position).getCid());
						parent.getContext().startActivity(classTitleIntent);
					}
				});
			}
		}
		return convertView;
	}
	
	public void setData(List<CategoryChildList> childList, String attachment){
		this.mAttachment = attachment;
		this.childList = childList;
		notifyDataSetChanged();
	}
	
	private static class ViewHolder{
		private TextView mStairName;
		private NoScrollGridView mNoScrollGridView;
		
		public ViewHolder(View view){
			this.mStairName = (TextView) view.findViewById(R.id.stair_right_name);
			this.mNoScrollGridView = (NoScrollGridView) view.findViewById(R.id.cate_gridview);
		}
	}
}
