/*
 * Lays out bargain goods two per row, followed by one poster image per row, as a single list with
 * two view types. Goods rows come first, and n goods take n/2 + n%2 rows; the description images
 * fill the rows after them. Each method converts a list position back to a goods index (2*position
 * and 2*position+1) or to a poster index (position minus the number of goods rows). Callers set
 * the attachment path, cheap price and data, then call refreshData. Tapping either cell of a goods
 * row opens BargainGoodDetailActivity for that good, using the row position stored as the cell's
 * tag.
 */
package com.brinofen.app.adapter.group;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.BargainGoodDetailActivity;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupGoods;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupGoodsData;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.group.BargainGoodNewView;

public class BargainGroupNewAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Activity mActivity;
	private LayoutInflater mLayoutInflater;
	private String attachmentPath;
	private BargainGroupGoodsData bargainGroupGoodsData;
	/**
	 * Passed unchanged to every BargainGoodNewView together with its good.
	 */
	private double cheapPrice;
	
	/**
	 * Returned by getItemViewType; these values must stay between 0 and getViewTypeCount()-1 so
	 * the list recycles each row only into a view of the same kind.
	 */
	private static final int LAYOUT_TYPE_GOOD = 0;
	private static final int LAYOUT_TYPE_POSTER = 1;
	
	public BargainGroupNewAdapter(Activity activity) {
		this.mActivity = activity;
	}
	
	public void setAttachmentPath(String attachmentPath) {
		this.attachmentPath = attachmentPath;
	}
	
	public void setCheapPrice(double cheapPrice) {
		this.cheapPrice = cheapPrice;
	}
	
	public void setData(BargainGroupGoodsData bargainGroupGoodsData) {
		this.bargainGroupGoodsData = bargainGroupGoodsData;
	}
	
	/**
	 * The setters do not notify the list themselves, so call this after them to have the rows
	 * redrawn.
	 */
	public void refreshData() {
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// For example, 5 goods and 3 description images give 2 + 1 goods rows plus 3 poster rows,
		// 6 in total. With no data the count is 0, so no other method is asked for a row before
		// setData.
		return null == bargainGroupGoodsData ? 0 : bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()/2+bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()%2+bargainGroupGoodsData.getBargainGroupGoodsDatas().getDesc().size();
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
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// With 5 goods, positions 0 to 2 are goods rows and positions 3 onward are posters.
		return position < bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()/2+bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()%2 ? LAYOUT_TYPE_GOOD : LAYOUT_TYPE_POSTER;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The convertView handed in here was created for the same view type, so each branch can
		// cast its tag to the matching holder.
		int type = getItemViewType(position);
		switch (type) {
			case LAYOUT_TYPE_GOOD:
				convertView = getGoodView(position, convertView, parent);
				break;
			case LAYOUT_TYPE_POSTER:
				convertView = getPosterView(position, convertView, parent);
				break;
		}
		
		return convertView;
	}

	private View getPosterView(int position, View convertView, ViewGroup parent) {
		// The inflater is created on first use and kept for later rows.
		if(null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(mActivity);
		}
		
		ViewHolderPoster viewHolderPoster;
		
		if(null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.list_view_poster, parent, false);
			viewHolderPoster = new ViewHolderPoster(convertView);
			convertView.setTag(viewHolderPoster);
		} else {
			viewHolderPoster = (ViewHolderPoster)convertView.getTag();
		}
		
		initPosterViewData(position, viewHolderPoster);
		
		return convertView;
	}

	/**
	 * Subtracts the number of goods rows to index the description list: with 5 goods, position 3
	 * loads desc entry 0. The URL is attachmentPath joined directly to that entry.
	 */
	private void initPosterViewData(int position, ViewHolderPoster viewHolderPoster) {
		
		GlideImageLoader.loadImageWithString(mActivity, 
				attachmentPath + bargainGroupGoodsData.getBargainGroupGoodsDatas().getDesc().get(position - (bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()/2+bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()%2)),
				viewHolderPoster.imagePoster);
	}

	private View getGoodView(int position, View convertView, ViewGroup parent) {
		if(null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(mActivity);
		}
		
		ViewHolderGood viewHolderGood;
		
		if(null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.list_view_bargain_group_goods, parent, false);
			viewHolderGood = new ViewHolderGood(convertView);
			convertView.setTag(viewHolderGood);
		} else {
			viewHolderGood = (ViewHolderGood)convertView.getTag();
		}
		
		initGoodViewData(position, viewHolderGood);
		
		return convertView;
	}

	private void initGoodViewData(int position, ViewHolderGood viewHolderGood) {
		
		// Both cells carry the row position, which onClick turns back into a goods index.
		viewHolderGood.bargainGoodViewLeft.setTag(position);
		viewHolderGood.bargainGoodViewRight.setTag(position);
		BargainGroupGoods bargainGroupGoods = bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().get(position);
		// The left cell shows good 2*position, which exists for every goods row.
		viewHolderGood.bargainGoodViewLeft.setData(bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().get(position*2), cheapPrice, attachmentPath);
		viewHolderGood.bargainGoodViewLeft.setOnClickListener(this);
		
		// With an even count every goods row is full, so the right cell always has good
		// 2*position+1.
		if (bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size() % 2 == 0) {
			// VISIBLE is set again because a recycled row may have had its right cell hidden.
			viewHolderGood.bargainGoodViewRight.setVisibility(View.VISIBLE);
			viewHolderGood.bargainGoodViewRight.setData(bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().get(position*2+1), cheapPrice, attachmentPath);
			viewHolderGood.bargainGoodViewRight.setOnClickListener(this);
		} else {
			// With an odd count only the last goods row lacks a second good; with 5 goods, row 2
			// would need index 5.
			if (position*2+1 < bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().size()) {
				viewHolderGood.bargainGoodViewRight.setVisibility(View.VISIBLE);
				viewHolderGood.bargainGoodViewRight.setData(bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().get(position*2+1), cheapPrice, attachmentPath);
				viewHolderGood.bargainGoodViewRight.setOnClickListener(this);
			} else {
				// INVISIBLE rather than GONE keeps the empty cell's space, so the left cell keeps
				// its place in the row.
				viewHolderGood.bargainGoodViewRight.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * The id is sent as the "goodId" extra to BargainGoodDetailActivity.
	 */
	private void forward2BargainGoodDetail(String goodId) {
	Intent intent = new Intent(mActivity, BargainGoodDetailActivity.class);
	intent.putExtra("goodId", goodId);
		mActivity.startActivity(intent);
	}

	/**
	 * Holds the two cells of a goods row so that a recycled row skips findViewById.
	 */
	class ViewHolderGood {
		public BargainGoodNewView bargainGoodViewLeft;
		public BargainGoodNewView bargainGoodViewRight;
		
		public ViewHolderGood(View convertView) {
			bargainGoodViewLeft = (BargainGoodNewView) convertView.findViewById(R.id.bargain_good_view_left);
			bargainGoodViewRight = (BargainGoodNewView) convertView.findViewById(R.id.bargain_good_view_right);
		}
	}
	
	class ViewHolderPoster {
		public ImageView imagePoster;
		
		public ViewHolderPoster(View convertView) {
			imagePoster = (ImageView)convertView.findViewById(R.id.image_poster);
			// The cast relies on the poster's parent being a LinearLayout. The params object is
			// changed in place, with the width set to the screen width and the height to half of
			// it through the 320/640 ratio, so a 1080-pixel screen gives 540.
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) imagePoster.getLayoutParams();
			params.width = ScreenUtils.getScreenWidth(mActivity);
			params.height = (params.width * 320 / 640);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position set in initGoodViewData, and the view id picks which of the
		// row's two goods was tapped.
		int position = (Integer)v.getTag();
		String goodId = null;
		switch (v.getId()) {
		case R.id.bargain_good_view_left:
			goodId = bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().get(position*2).getId();
			break;
		case R.id.bargain_good_view_right:
			goodId = bargainGroupGoodsData.getBargainGroupGoodsDatas().getGoods().get(position*2+1).getId();
			break;
		}
		
		// If the view id matches neither cell, goodId stays null and is still passed on.
		forward2BargainGoodDetail(goodId);
	}
}
