package com.brinofen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论时选取的本地图片（文件路径）横向列表
 */
public class V2CommentImgAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	private List<String> list;

	public V2CommentImgAdapter(Context context, DisplayImageOptions options) {
		this.mInflater = LayoutInflater.from(context);
		this.options = options;
	}

	public void setData(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.v2_mycomment_img_item, parent, false);
		}
		ImageView goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
		// 本地文件路径
		ImageLoader.getInstance().displayImage("file://" + list.get(position), goodsImg, options);
		return convertView;
	}
}
