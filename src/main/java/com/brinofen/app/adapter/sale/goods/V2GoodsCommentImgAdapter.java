/*
 * Lays out a comment's image URLs three per row. Row p shows entries 3p, 3p+1 and 3p+2, each
 * prefixed with the image base URL and loaded into its slot. Clicking a slot opens WebViewActivity
 * with a page URL built from the server base, the comment id passed to setData, and that image's
 * absolute index. Slots past the end of the list are made INVISIBLE rather than removed.
 */
package com.brinofen.app.adapter.sale.goods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.WebViewActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品详情界面，评论图片展示Adapter。
 * 
 */
public class V2GoodsCommentImgAdapter extends BaseAdapter {

	Context context;
	List<String> list;
	LayoutInflater mInflater;
	DisplayImageOptions options;
	/**
	 * Comment id passed to setData together with the URLs; it is used only in the click target
	 * URLs.
	 */
	String id;

	public V2GoodsCommentImgAdapter(Context context, DisplayImageOptions options) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.options = options;
	}

	public void setData(List<String> list, String id) {
		this.list = list;
		this.id = id;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 7 URLs give (7+2)/3 = 3 rows, holding 3, 3 and 1 images.
		return list != null ? (list.size() + 2) / 3 : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_goods_comment_img_item,
					null);

			mHolder.goodsImg1 = (ImageView) convertView
					.findViewById(R.id.goodsImg1);
			mHolder.goodsImg2 = (ImageView) convertView
					.findViewById(R.id.goodsImg2);
			mHolder.goodsImg3 = (ImageView) convertView
					.findViewById(R.id.goodsImg3);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The first slot always exists for a valid row, because p < ceil(n/3) implies 3p < n.
		String itemJio = list.get(position * 3);
		if (!StringUtils.isEmpty(itemJio)) {
			LogUtils.i("IMAGE_URL", BasicActivity.IMAGE_URL + itemJio);
			ImageLoader.getInstance().displayImage(
					BasicActivity.IMAGE_URL + itemJio, mHolder.goodsImg1,
					options);

			mHolder.goodsImg1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent in = new Intent(context, WebViewActivity.class);
					// The index is the image's absolute position in the list; for example, row 1's
					// first slot sends 3.
					in.putExtra("url", ServerConfig.BASE_URL
							+ "/groupon/groupon_buy_pic/id/" + id + "/index/"
							+ position * 3);
					context.startActivity(in);
					

				}
			});

		}

		// Hides both trailing slots first and then reveals only those within bounds. With 7 URLs,
		// row 2 shows only index 6 and keeps the other two slots invisible.
		mHolder.goodsImg2.setVisibility(View.INVISIBLE);
		mHolder.goodsImg3.setVisibility(View.INVISIBLE);

		if (position * 3 + 1 < list.size()) {

			mHolder.goodsImg2.setVisibility(View.VISIBLE);
			itemJio = list.get(position * 3 + 1);

			if (!StringUtils.isEmpty(itemJio)) {
				LogUtils.i("IMAGE_URL", BasicActivity.IMAGE_URL + itemJio);
				ImageLoader.getInstance().displayImage(
						BasicActivity.IMAGE_URL + itemJio, mHolder.goodsImg2,
						options);

				mHolder.goodsImg2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent in = new Intent(context, WebViewActivity.class);
						in.putExtra("url", ServerConfig.BASE_URL
								+ "/groupon/groupon_buy_pic/id/" + id
								+ "/index/" + (position * 3 + 1));
						context.startActivity(in);
					}
				});

			}
		}

		if ((position * 3 + 2) < list.size()) {

			mHolder.goodsImg3.setVisibility(View.VISIBLE);
			itemJio = list.get(position * 3 + 2);

			if (!StringUtils.isEmpty(itemJio)) {
				LogUtils.i("IMAGE_URL", BasicActivity.IMAGE_URL + itemJio);
				ImageLoader.getInstance().displayImage(
						BasicActivity.IMAGE_URL + itemJio, mHolder.goodsImg3,
						options);

				mHolder.goodsImg3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent in = new Intent(context, WebViewActivity.class);
						in.putExtra("url", ServerConfig.BASE_URL
								+ "/groupon/groupon_buy_pic/id/" + id
								+ "/index/" + (position * 3 + 2));
						context.startActivity(in);
					}
				});

			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView goodsImg1, goodsImg2, goodsImg3;
	}
}
