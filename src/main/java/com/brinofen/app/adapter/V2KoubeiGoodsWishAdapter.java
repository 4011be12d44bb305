/*
 * Shows up to five avatars of users who added a goods item to their wish list. Each avatar is
 * loaded from the image base URL plus the user's logo path, with rounded corners and a default
 * user image shown while it loads.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.view.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 口碑商品心愿用户头像适配器，最多显示5个
 *
 */
public class V2KoubeiGoodsWishAdapter extends BaseAdapter{
	
	Context context;
	LayoutInflater mInflater;
	List<UserInfoJio> list;
	DisplayImageOptions options;
	public V2KoubeiGoodsWishAdapter(Context context,DisplayImageOptions options){
		this.context=context;
		mInflater = LayoutInflater.from(context);
		// The options passed in are replaced here by fixed ones: corners rounded by 5, a default
		// user stub, a view reset before loading, and disc caching.
		this.options=new DisplayImageOptions.Builder()
		.displayer(new RoundedBitmapDisplayer(5))
		.showStubImage(R.drawable.v2_comment_user_def)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.build();
	}
	
	public void setData(List<UserInfoJio> list){
		this.list=list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Caps the count at five: 8 users give 5 rows, 3 give 3, and a null list gives 0.
		return list != null ? list.size() > 5 ? 5 : list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Works only for positions within the count, and the list must be non-null.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflates the cell and caches its image view on first use; recycled cells reuse it from
		// the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_koubei_wish_item,null);
			mHolder.item=(SquareImageView) convertView.findViewById(R.id.item_img);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		UserInfoJio itemJio=list.get(position);
		// Loads only when the user is present and has a non-empty logo path.
		if(itemJio!=null&&!StringUtils.isEmpty(itemJio.getLogo())){
			ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+itemJio.getLogo(), mHolder.item,options);
		}
		return convertView;
	}
	
	/**
	 * Holds the single avatar view of a cell, stored as the cell's tag.
	 */
	class ViewHolder {
		SquareImageView item;
	}

}
