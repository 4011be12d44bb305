/*
 * Supplies full-size image pages to a ViewPager. Each page is inflated on demand, filled by Glide
 * from the attachment prefix joined to the picture path, and removed when the pager discards it.
 */
package com.brinofen.app.activity.community.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.bean.PicsBean;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 显示图片大图内部viewPager
 */
public class ImagePagerAdapter extends PagerAdapter {
	private LayoutInflater mLayoutInflater;
	private List<PicsBean> picsList;
	private String mAttachment;

	public ImagePagerAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return picsList == null || picsList.size() == 0 ? 0 : picsList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching, so the page is added to the container only once, by the
		// explicit addView below.
		View itemView = mLayoutInflater.inflate(R.layout.adapter_image_pager_layout, container, false);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.image_pager_item);
		PicsBean picsBean = picsList.get(position);
		if(picsBean != null){
			// The URL is the prefix followed directly by the picture path, with no separator added
			// between them.
			GlideImageLoader.loadImageWithString(container.getContext(), mAttachment+picsBean.getPic(), imageView);
		}
		container.addView(itemView, 0);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so comparing the view with the
		// key is enough to match them.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager destroy and rebuild every page after
		// notifyDataSetChanged, so new pictures replace the old ones.
		return POSITION_NONE;
	}

	/** 设置图片信息 */
	public void setData(List<PicsBean> list, String attachment) {
		// A null or empty list is ignored, and the previous pictures and prefix stay.
		if(list == null || list.size() == 0){
			return;
		}
			Logger.e("设置图片信息");
			picsList = list;
			mAttachment = attachment;
			notifyDataSetChanged();
	}
}
