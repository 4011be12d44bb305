/*
 * Shows a bargain-group response as a list whose first rows each hold two goods side by side and
 * whose remaining rows each hold one poster image from the description list. Row count, row type
 * and poster index all rest on the same rounded-up half of the goods count, computed separately in
 * getCount, getItemViewType and getView, so the three must stay in step. Recycled views are split
 * by the two view types, each carrying its own holder in the view's tag. Tapping a good opens the
 * goods detail screen with that good's id.
 */
package com.brinofen.app.adapter.group;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.group.BargainGoodDetailActivity;
import com.brinofen.app.bean.group.bargain.BargainGroupGoods;
import com.brinofen.app.bean.group.bargain.BargainGroupGoodsDataGood;
import com.brinofen.app.widget.logic.group.BargainGoodView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 砍价-商品列表-适配器
 */
public class BargainGroupDetailAdapter extends BaseAdapter
{

	/** 商品类型的布局类型 */
	private final static int LAYOUT_TYPE_GOOD = 0;

	/** 海报的布局类型 */
	private final static int LAYOUT_TYPE_HAIBAO = 1;

	/**
	 * Held by reference; its data, goods list and desc list must all be non-null whenever the list
	 * counts or binds rows.
	 */
	private BargainGroupGoods tuanBargainGoods;

	/** 海报类型的ViewHolder */
	private ViewHolderHaiBao holderHaiBao;

	/** 海报图片加载设置 */
	private DisplayImageOptions options;

	/**
	 * Overwritten on each bind, like holderHaiBao; the holder for a given row is the one in that
	 * row's tag.
	 */
	private ViewHolderGood holderGood;
	/**砍价至最低价*/
	private String cheapPrice;
	/**标识是否显示砍价至最低价*/
	private boolean isShowCheapPrice;
	
	/**
	 * 
	 * @param tuanBargainGoods
	 * @param context
	 * @param isShowCheapPrice 是否显示砍价至最低价
	 */
	public BargainGroupDetailAdapter(BargainGroupGoods tuanBargainGoods, Context context, boolean isShowCheapPrice)
	{
		// Posters use the same default drawable for loading, empty URI and failure, cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.v2_goods_img_def).showImageForEmptyUri(R.drawable.v2_goods_img_def).showImageOnFail(R.drawable.v2_goods_img_def).cacheInMemory().cacheOnDisc().build();

		this.tuanBargainGoods = tuanBargainGoods;
		this.context = context;
		this.isShowCheapPrice = isShowCheapPrice;
	}

	/**
	 * The price reaches every good view only when rows are next bound.
	 */
	public void setCheapPrice(String cheapPrice)
	{
		this.cheapPrice = cheapPrice;
	}

	/**
	 * Used for inflation, display metrics and starting the detail activity from click listeners.
	 */
	private Context context;

	@Override
	public int getCount()
	{
		// Goods rows are the goods count halved and rounded up, plus one row per desc entry; 5
		// goods and 3 desc entries give 3 + 3 = 6 rows.
		int temp = 0;
		if (tuanBargainGoods.getData().getGoods().size() % 2 == 0)
		{
			temp = tuanBargainGoods.getData().getGoods().size() / 2;
		} else
		{
			temp = (tuanBargainGoods.getData().getGoods().size() + 1) / 2;
		}
		return temp + tuanBargainGoods.getData().getDesc().size();
	}

	@Override
	public Object getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public int getViewTypeCount()
	{
		// Two types, matching the constants 0 and 1, since the list requires each type to lie in
		// the range from 0 up to this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		int temp = 0;
		if (tuanBargainGoods.getData().getGoods().size() % 2 == 0)
		{
			temp = tuanBargainGoods.getData().getGoods().size() / 2;
		} else
		{
			temp = (tuanBargainGoods.getData().getGoods().size() + 1) / 2;
		}
		// With 5 goods the cut-off is 3, so positions 0 to 2 are goods rows and 3 onward are
		// posters.
		return position < temp ? LAYOUT_TYPE_GOOD : LAYOUT_TYPE_HAIBAO;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Log.e("position>>>>>>>", "》》》》》》" + position);
		// Copied so the row index can be stored as the tag on the good views.
		final int index = position;
		int viewType = getItemViewType(position);
		if (null == convertView)
		{
			switch (viewType)
			{
			case LAYOUT_TYPE_GOOD:
				convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_bargain_goods, parent, false);

				holderGood = new ViewHolderGood();
				
				//砍价的商品-左边item
				holderGood.bargainGoodViewLeft = (BargainGoodView) convertView.findViewById(R.id.bargain_good_left);
				//砍价的商品-右边item
				holderGood.bargainGoodViewRight = (BargainGoodView) convertView.findViewById(R.id.bargain_good_right);

				convertView.setTag(holderGood);
				break;
			case LAYOUT_TYPE_HAIBAO:
				convertView = LayoutInflater.from(context).inflate(R.layout.list_view_bargain_group_poster, parent, false);
				holderHaiBao = new ViewHolderHaiBao();

				// The image width is set to the screen width and its height to width * 326 / 720,
				// e.g. 1080 px gives 489 px. These LinearLayout params are what the cast in the
				// poster branch relies on.
				holderHaiBao.imageHaiBao = (ImageView) convertView.findViewById(R.id.image_haibao);

				// 高度根据手机屏幕进行锁定
				holderHaiBao.imageHaiBao.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().widthPixels * 326 / 720));

				convertView.setTag(holderHaiBao);
				break;
			default:
				break;
			}
		} else
		{
			// The list only hands back a view of the same type, so the tag matches the holder
			// class for viewType.
			switch (viewType)
			{
			case LAYOUT_TYPE_GOOD:
				holderGood = (ViewHolderGood) convertView.getTag();
				break;
			case LAYOUT_TYPE_HAIBAO:
				holderHaiBao = (ViewHolderHaiBao) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (viewType)
		{
		case LAYOUT_TYPE_GOOD:
		{
			//左边的item展示
			holderGood.bargainGoodViewLeft.setData(tuanBargainGoods.getData().getGoods().get(position * 2), cheapPrice, isShowCheapPrice, tuanBargainGoods.getAttachment_path());
			// The left cell shows the good at position * 2, so row 1 shows good 2.
			holderGood.bargainGoodViewLeft.setTag(index);
			holderGood.bargainGoodViewLeft.setOnClickListener(new BargainGoodClickListener(tuanBargainGoods.getData().getGoods().get(position * 2)));
			
			
			//右边的item展示
			holderGood.bargainGoodViewRight.setTag(index);
			// The tag is the row index, so index1 * 2 + 1 is the index of the right-hand good.
			int index1 = (Integer) holderGood.bargainGoodViewRight.getTag();
			Log.e("index1>>>>>>>>>>>>>>>", "index1>>>>>>>>>>>>>>>" + index1);
			Log.e("(Integer)holderGood.bargainGoodViewRight.getTag()>>>>", "getTag()" + (index1 * 2 + 1));
			Log.e("tuanBargainGoods.getData().getGoods().size()>>>>>", "size>>>" + tuanBargainGoods.getData().getGoods().size());
			
			// With an even count every row has a right-hand good at position * 2 + 1.
			if (tuanBargainGoods.getData().getGoods().size() % 2 == 0)
			{
				holderGood.bargainGoodViewRight.setData(tuanBargainGoods.getData().getGoods().get(position * 2 + 1), cheapPrice, isShowCheapPrice, tuanBargainGoods.getAttachment_path());
				holderGood.bargainGoodViewRight.setClickListener(new BargainGoodClickListener(tuanBargainGoods.getData().getGoods().get(position * 2 + 1)));
			} else
			{
				//两边的数量不对等，为了对应的数量作出判断
				if ((index1 * 2 + 1) < tuanBargainGoods.getData().getGoods().size())
				{
					// With an odd count the last row has no right-hand good: 5 goods on row 2 give
					// 5, which is not below 5, so the right cell is made INVISIBLE and still takes
					// its layout space.
					holderGood.bargainGoodViewRight.setVisibility(View.VISIBLE);
					holderGood.bargainGoodViewRight.setData(tuanBargainGoods.getData().getGoods().get(position * 2 + 1), cheapPrice, isShowCheapPrice, tuanBargainGoods.getAttachment_path());
					holderGood.bargainGoodViewRight.setClickListener(new BargainGoodClickListener(tuanBargainGoods.getData().getGoods().get(position * 2 + 1)));
				} else
				{
					holderGood.bargainGoodViewRight.setVisibility(View.INVISIBLE);
				}

			}
			
			//两边的数量不对等，为了对应的数量作出判断
			if (((Integer) holderGood.bargainGoodViewRight.getTag()) * 2 + 1 < tuanBargainGoods.getData().getGoods().size())
			{
				holderGood.bargainGoodViewRight.setData(tuanBargainGoods.getData().getGoods().get(position * 2 + 1), cheapPrice, isShowCheapPrice, tuanBargainGoods.getAttachment_path());
				holderGood.bargainGoodViewRight.setClickListener(new BargainGoodClickListener(tuanBargainGoods.getData().getGoods().get(position * 2 + 1)));

			} else
			{
				holderGood.bargainGoodViewRight.setVisibility(View.INVISIBLE);
			}

			break;
		}
		case LAYOUT_TYPE_HAIBAO:
		{
			// Poster rows index the desc list by position minus the goods-row count; 5 goods and
			// position 4 give desc entry 1.
			int temp = 0;
			if (tuanBargainGoods.getData().getGoods().size() % 2 == 0)
			{
				temp = tuanBargainGoods.getData().getGoods().size() / 2;
			} else
			{
				temp = (tuanBargainGoods.getData().getGoods().size() + 1) / 2;
			}
			Log.e("URI", BasicActivity.IMAGE_URL + tuanBargainGoods.getData().getDesc().get(position - temp));
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holderHaiBao.imageHaiBao.getLayoutParams();

			// Only the first poster gets a 20 px top margin; others reset it to 0 because a
			// recycled view keeps the margin it last had.
			if ((position - temp) == 0)
			{
				params.topMargin = 20;
			} else
			{
				params.topMargin = 0;
			}
			holderHaiBao.imageHaiBao.setLayoutParams(params);

			// The poster URL is the attachment path joined with the desc entry.
			ImageLoader.getInstance().displayImage(tuanBargainGoods.getAttachment_path() + tuanBargainGoods.getData().getDesc().get(position - temp), holderHaiBao.imageHaiBao, options);

			break;
		}
		default:
			break;
		}
		return convertView;
	}

	class ViewHolderHaiBao
	{
		/** 海报图片 */
		public ImageView imageHaiBao;
	}

	class ViewHolderGood
	{
		/** 砍价商品-左边的展示*/
		public BargainGoodView bargainGoodViewLeft;
		/** 砍价商品-右边的展示*/
		public BargainGoodView bargainGoodViewRight;
	}
	
	/**
	 * Captures the good bound at the time the row was drawn; a tap starts the detail activity with
	 * its id under the "goodId" extra.
	 */
	class BargainGoodClickListener implements View.OnClickListener
	{
		private BargainGroupGoodsDataGood bargainGood;
		
		public BargainGoodClickListener(BargainGroupGoodsDataGood bargainGood)
		{
			super();
			this.bargainGood = bargainGood;
		}

		@Override
		public void onClick(View v)
		{
			// Uses the adapter's context, the one passed to the constructor, to build and start
			// the intent.
			Intent intent = new Intent(BargainGroupDetailAdapter.this.context, BargainGoodDetailActivity.class);
			intent.putExtra("goodId", bargainGood.getId());
			BargainGroupDetailAdapter.this.context.startActivity(intent);
		}
	}

}
