/*
 * Shows the sub-list of a CategoryJio as a column of buttons where exactly one entry, at the
 * checked index, is highlighted. setData keeps the category, inserts a synthetic entry at position
 * 0 whose title is the string compared in the check and whose name and id are the parent's, and
 * redraws. Tapping an unselected button stores its position as the category's checked index and
 * redraws, so the selection lives in the CategoryJio and not in the adapter.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;

import com.brinofen.app.R;
import com.brinofen.app.parser.jio.CategoryJio;

/**
 * 二级分类列表, (categorys.getSubList())
 */
public class V2CategorySubMenuAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater mInflater;
	CategoryJio categorys;
	RadioButton tempId;
	
	public V2CategorySubMenuAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public void setData(CategoryJio categorys){
		// A null category or sub-list is ignored and the previous data stays in place.
		if(categorys == null || categorys.getSubList() == null){
			return ;
		}
		this.categorys = categorys;
		// The entry is added to the caller's own sub-list. The check on the first title keeps
		// repeated setData calls on the same object from adding a second copy. An empty sub-list
		// gets no entry.
		if (!this.categorys.getSubList().isEmpty() && !(this.categorys.getSubList().get(0).getTitle().equals("全部"))) {			
			// 加上一个“全部”
			this.categorys.getSubList().add(0, addAll());
		}
		notifyDataSetChanged();
	}
	
	/*
	 * 加上一个“全部”
	 */
	private CategoryJio addAll() {
		// The entry reuses the parent's name and id, so choosing it selects the parent category as
		// a whole.
		CategoryJio all = new CategoryJio() ;
		all.setTitle("全部");
		all.setName(categorys.getName());
		all.setId(categorys.getId());
		return all;
	}
	
	@Override
	public int getCount() {
		// Zero until valid data has been set.
		return categorys != null && categorys.getSubList() !=null ? 
				categorys.getSubList().size():0;
	}
	
	@Override
	public CategoryJio getItem(int position) {
		return categorys.getSubList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder ;
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_category_submenu_listitem, null);
			mHolder.checkBox = (Button) convertView.findViewById(R.id.item_btn);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		CategoryJio itemJio = getItem(position);
		if(itemJio != null){
			// Positions count the inserted entry, so checked index 0 is that entry and index 1 is
			// the first real sub-category.
			if(position == categorys.getCheckedIndex()){
				mHolder.checkBox.setBackgroundResource(R.drawable.v2_btns_258x70);
				mHolder.checkBox.setTextColor(context.getResources().getColor(android.R.color.white));
				// The selected button gets no listener, so tapping it again does nothing.
				mHolder.checkBox.setOnClickListener(null);
			}else {
				mHolder.checkBox.setBackgroundResource(R.drawable.v2_btn_258x70);
				mHolder.checkBox.setTextColor(context.getResources().getColor(R.color.v2_menu_text));
				mHolder.checkBox.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						// For example, tapping position 2 stores 2 as the checked index; the
						// redraw then highlights row 2 and removes its listener, while the row
						// selected before gets a listener again.
						categorys.setCheckedIndex(position);
						notifyDataSetChanged();
					}
				});
			}
			mHolder.checkBox.setText(itemJio.getTitle());
		}
		return convertView;
	}
	
	class ViewHolder {
		Button checkBox;
	}

}
