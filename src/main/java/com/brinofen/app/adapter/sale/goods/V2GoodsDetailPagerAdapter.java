/*
 * Shows the product images on the goods detail screen as swipeable pages, one page for each
 * PhotoJio in the list. setData swaps in a new list and refreshes the pager. instantiateItem
 * inflates a page, adds it to the pager and starts an asynchronous load of IMAGE_URL plus the
 * photo's path. A progress bar on the page follows the load's progress. The page view itself
 * serves as the page key, so isViewFromObject compares views and destroyItem removes that same
 * view.
 */
package com.brinofen.app.adapter.sale.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.PhotoJio;
import com.brinofen.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

/**
 * 商品广告adapter.
 * <p>功能详述：商品详情界面内的广告pager
 */
public class V2GoodsDetailPagerAdapter extends PagerAdapter {
	
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private List<PhotoJio> adsList;

	/**
	 * The context is only used to get the inflater; the display options are handed unchanged to
	 * every image load.
	 */
	public V2GoodsDetailPagerAdapter(Context context,DisplayImageOptions options) {
		this.inflater = LayoutInflater.from(context);
		this.options = options;
	}

	/**
	 * Passing null empties the pager, because getCount then reports 0.
	 */
	public void setData(List<PhotoJio> adsList){
		this.adsList = adsList;
		notifyDataSetChanged();
	}
	/**
	 * The object here is the page view that instantiateItem returned, so it can be removed from
	 * the pager directly.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return adsList != null ?adsList.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// The view is inflated with attachToRoot false so it gets the pager's layout params; it is
		// added explicitly further down.
		View imageLayout = inflater.inflate(R.layout.v2_goods_img_pager_item, view, false);
		ImageView imageWall = (ImageView)imageLayout.findViewById(R.id.imageView);
		final ProgressBar progress = (ProgressBar)imageLayout.findViewById(R.id.progressBar1);
		
		// A photo with an empty path still gets a page, but no load starts and the progress bar
		// keeps its layout's default visibility.
		if (!StringUtils.isEmpty(adsList.get(position).getImg())) {
			// The spinner is shown when loading starts and hidden on failure, completion or
			// cancellation.
			ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+adsList.get(position).getImg(), imageWall, options,new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progress.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					progress.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					progress.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					progress.setVisibility(View.GONE);
				}
			});
		}
		((ViewPager) view).addView(imageLayout, 0);
		return imageLayout;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches by equality with the view returned from instantiateItem.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores its input, so pages are rebuilt from the
		// current list.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
