/*
 * Base list adapter for recommendation tags of any item type T. It inflates or reuses a row that
 * holds one text tag and one image, and it keeps the row's holder in the view's tag. It then hands
 * the item and the shared attachment path to the subclass's initDatas, which fills the row.
 * Callers pass data through setData and then call refreshData, because setData itself does not
 * notify the list.
 */
package com.brinofen.app.adapter.plus.pictures;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;

import java.util.List;

/**
 * 推荐标签填充
 * 
 */
public abstract class TagRecommendAdapter<T> extends BaseAdapter {
	// 推荐列表数据
	private List<T> tagRecommendData;

	/** 布局填充器 */
	private LayoutInflater mLayoutInflater;

	/** 附件路径 */
	private String attachment_path;

	/**
	 * 填充数据
	 * 
	 * @param tagRecommendData
	 *            填充的数据
	 * @param attachment_path
	 *            附件路径
	 */
	public void setData(List<T> tagRecommendData, String attachment_path) {
		// The list is stored without a copy and without a notify call; refreshData has to follow.
		this.tagRecommendData = tagRecommendData;
		this.attachment_path = attachment_path;
	}

	public void refreshData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be shown before setData is called.
		return tagRecommendData == null ? 0 : tagRecommendData.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list.
		return tagRecommendData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		ViewHolder<T> viewHolder = null;
		// Every row comes from the same layout, so any convertView's tag can be taken to be this
		// holder.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_view_edit_tag_tag_recommend, parent, false);
			viewHolder = new ViewHolder<T>(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder<T>) convertView.getTag();
		}

		// 初始化数据
		initDatas(position, viewHolder, tagRecommendData.get(position), attachment_path);

		return convertView;
	}

	/**
	 * Static nested class, so it holds no reference to the adapter; subclasses reach its two
	 * public views directly.
	 */
	static class ViewHolder<T> {
		public TextView txRecommendTag;// 文字推荐标签
		public ImageView goods_image;// 商品图片

		public ViewHolder(View view) {
			txRecommendTag = (TextView) view.findViewById(R.id.tx_edit_tag_tag_name);
			goods_image = (ImageView) view.findViewById(R.id.goods_image);
		}
	}

	/********************************************** 数据初始化子类实现 ***************************************************/

	/**
	 * 数据初始化
	 * 
	 * @param position
	 *            适配器索引
	 * @param viewHolder
	 *            内容项
	 * @param t
	 *            当前数据
	 * @param attachment_path
	 *            附件路径
	 */
	protected abstract void initDatas(int position, ViewHolder<T> viewHolder, T t, String attachment_path);
}
