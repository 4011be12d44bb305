/*
 * Binds a list of feed entries to rows and routes each row click to a screen chosen by the entry's
 * type code. Each row shows a two-line day/hour stamp, a title, a logo for the type, and a body
 * specific to that type. setData replaces the list and stores a server time stamp, which click
 * handlers copy onto the objects they pass on; addData appends later pages. Click handlers cast
 * the context to ProfileFootPrintActivity, or to Activity for type 5, so the adapter must be built
 * with that activity. Tapping any row's logo flips the shared isFilter flag and asks that activity
 * to reload page 1, either filtered to the tapped entry's type or unfiltered.
 */
package com.brinofen.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.activity.V2MyCommentActivity;
import com.brinofen.app.activity.profile.ProfileFootPrintActivity;
import com.brinofen.app.activity.sale.goods.V2GoodsDetailActivity;
import com.brinofen.app.activity.sale.groupon.V2GrouponDetailActivity;
import com.brinofen.app.parser.jio.FeedDetailJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class V2UserFeedAdapterNew extends BaseAdapter {
	/**
	 * Server time stamp from the last setData. addData leaves it unchanged, so appended pages
	 * share it. Row clicks stamp it onto the groupon or goods object they send.
	 */
	long nowTime;
	/**
	 * Null until setData or addData is called; getCount treats null as an empty list.
	 */
	List<FeedDetailJio> list;
	LayoutInflater mInflater;
	Context context;
	DisplayImageOptions options;
	/**
	 * One flag shared by every row's logo listener. After a tap that requested a type filter it is
	 * true, so the next tap on any logo requests the unfiltered feed, whatever that entry's type.
	 */
	private boolean isFilter;

	/** 构造方法 */
	public V2UserFeedAdapterNew(Context context, DisplayImageOptions options) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.options = options;
	}

	/**
	 * set data
	 * 
	 * @param list
	 */
	public void setData(List<FeedDetailJio> list, long nowTime) {
		this.nowTime = nowTime;
		// Keeps the caller's list reference, so later addData calls append into that same list
		// object.
		this.list = list;
		notifyDataSetChanged();

	}

	public void addData(List<FeedDetailJio> list) {
		// If addData runs before setData it starts a fresh list. A null page adds nothing and
		// skips the refresh.
		if (this.list == null) {
			this.list = new ArrayList<FeedDetailJio>();
		}
		if (list != null) {
			this.list.addAll(list);
			notifyDataSetChanged();
		}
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A recycled row reuses the child views cached in its tag, so findViewById runs only when
		// a row is first inflated.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_user_feed_listitem, null);
			mHolder.time = (TextView) convertView.findViewById(R.id.time);
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.logo = (ImageView) convertView.findViewById(R.id.logo);
			mHolder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.goods_layout);
			mHolder.goodsCommentIndex = (TableLayout) convertView.findViewById(R.id.comment_index);
			mHolder.goodsTitle = (TextView) convertView.findViewById(R.id.goods_title);
			mHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
			mHolder.grouponImg = (ImageView) convertView.findViewById(R.id.groupon_img);
			mHolder.remindTime = (TextView) convertView.findViewById(R.id.remindTime);
			mHolder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final FeedDetailJio itemJio = list.get(position);
		// Recycled rows keep the visibility left by their previous type, so the optional parts are
		// hidden before each bind. For example, a row reused from a type-1 entry would otherwise
		// still show its groupon image under a type-4 entry. An entry whose type is not 1, 2, 4 or
		// 5 gets only its time, title and logo listener rewritten.
		mHolder.goodsLayout.setVisibility(View.GONE);
		mHolder.grouponImg.setVisibility(View.GONE);
		mHolder.remindTime.setVisibility(View.GONE);
		mHolder.status.setVisibility(View.GONE);
		if (itemJio != null) {
			// day
			StringBuffer sb = new StringBuffer();
			sb.append(itemJio.getDay());
			sb.append("\n");
			sb.append(itemJio.getHour());
			mHolder.time.setText(sb.toString());
			mHolder.title.setText(itemJio.getTitle());
			// Each bound row gets its own listener holding this entry, so the filter uses the type
			// of the row that was tapped.
			mHolder.logo.setOnClickListener(new FilterOnClickListener(itemJio));
			// 分类 1提醒2跟团4收藏5评论
			// 提醒
			if ("1".equals(itemJio.getType())) {
				mHolder.grouponImg.setVisibility(View.VISIBLE);
				mHolder.grouponImg.setScaleType(ImageView.ScaleType.FIT_START);
				mHolder.logo.setImageResource(R.drawable.v2_mine_label_tixing);
				// Photo paths are relative and are appended to BasicActivity.IMAGE_URL. When there
				// is no photo, the null-uri call still hands the recycled view to the loader
				// rather than skipping it.
				if (itemJio.getGrouponTable() != null && !StringUtils.isEmpty(itemJio.getGrouponTable().getPhoto())) {
					ImageLoader.getInstance().displayImage(
							BasicActivity.IMAGE_URL + itemJio.getGrouponTable().getPhoto(), mHolder.grouponImg);
				} else {
					ImageLoader.getInstance().displayImage(null, mHolder.grouponImg);
				}
				mHolder.remindTime.setVisibility(View.VISIBLE);
				mHolder.remindTime.setText(itemJio.getAlarmtime());
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 跟团
						GroupBuyJio jio = itemJio.getGrouponTable();
						if (jio != null) {
							// The click does nothing when the entry has no groupon table.
							// Otherwise the groupon is stamped with nowTime and isApply "1", and
							// the result returns under USER_FEED_REMIND.
							jio.setNowTime(nowTime);
							jio.setIsApply("1");
							Intent in = new Intent(context, V2GrouponDetailActivity.class);
							in.putExtra("jio", jio);
							((ProfileFootPrintActivity) context).startActivityForResult(in, ProfileFootPrintActivity.USER_FEED_REMIND);
						}
					}
				});
			}
			// 跟团
			else if ("2".equals(itemJio.getType())) {
				mHolder.goodsLayout.setVisibility(View.VISIBLE);
				// Types 2 and 5 set the comment-index table to INVISIBLE, so it still takes space;
				// only type 4 shows it.
				mHolder.goodsCommentIndex.setVisibility(View.INVISIBLE);
				mHolder.logo.setImageResource(R.drawable.v2_mine_label_tuangou);
				mHolder.status.setVisibility(View.VISIBLE);
				// Types 2, 4 and 5 read getGoods() without a null check, so those entries must
				// carry a goods object.
				if (!StringUtils.isEmpty(itemJio.getGoods().getPhoto())) {
					ImageLoader.getInstance().displayImage(
							BasicActivity.IMAGE_URL + itemJio.getGoods().getPhoto(), mHolder.goodsImg);
				} else {
					ImageLoader.getInstance().displayImage(null, mHolder.goodsImg);
				}
				mHolder.goodsTitle.setText(itemJio.getGoods().getName());
				// An end time of 0 counts as unknown. Otherwise the value is multiplied by 1000
				// before formatting, treating it as seconds; for example, 1500000000 becomes
				// 1500000000000 ms.
				if (itemJio.getGrouponTable() != null && itemJio.getGrouponTable().getEndTime() != 0) {
					mHolder.status.setText("团购结束时间："
							+ Utils.getDateFormat(itemJio.getGrouponTable().getEndTime() * 1000));
				} else {
					mHolder.status.setText("团购结束时间：未知");
				}
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GoodsJio jio = itemJio.getGoods();
						// Changes the entry's own goods object on every click, so the stored entry
						// keeps the latest nowTime and groupon fields.
						jio.setNowTime(nowTime);
						// Start time, end time and id are copied from the groupon table onto the
						// goods object before it is sent, when there is a groupon table.
						if (itemJio.getGrouponTable() != null) {
							jio.setStarttime(itemJio.getGrouponTable().getStartTime());
							jio.setEndtime(itemJio.getGrouponTable().getEndTime());
							jio.setGnId(itemJio.getGrouponTable().getId());
						}
						// 跟团
						Intent in = new Intent(context, V2GoodsDetailActivity.class);
						in.putExtra("jio", jio);
						((ProfileFootPrintActivity) context).startActivity(in);
					}
				});

			}
			// 收藏
			else if ("4".equals(itemJio.getType())) {
				mHolder.goodsLayout.setVisibility(View.VISIBLE);
				mHolder.goodsCommentIndex.setVisibility(View.VISIBLE);
				mHolder.logo.setImageResource(R.drawable.v2_mine_label_shoucang);
				if (!StringUtils.isEmpty(itemJio.getGoods().getPhoto())) {
					ImageLoader.getInstance().displayImage(
							BasicActivity.IMAGE_URL + itemJio.getGoods().getPhoto(), mHolder.goodsImg);
				} else {
					ImageLoader.getInstance().displayImage(null, mHolder.goodsImg);
				}
				mHolder.goodsTitle.setText(itemJio.getGoods().getName());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GoodsJio jio = itemJio.getGoods();
						// Favourite entries send the goods object with only nowTime added and no
						// groupon fields.
						jio.setNowTime(nowTime);
						
						// 普通商品
						Intent in = new Intent(context, V2GoodsDetailActivity.class);
						in.putExtra("jio", jio);
						((ProfileFootPrintActivity) context).startActivity(in);
					}
				});
			}
			// 评论
			else if ("5".equals(itemJio.getType())) {
				mHolder.goodsLayout.setVisibility(View.VISIBLE);
				mHolder.goodsCommentIndex.setVisibility(View.INVISIBLE);
				mHolder.logo.setImageResource(R.drawable.v2_mine_label_pinglun);
				if (!StringUtils.isEmpty(itemJio.getGoods().getPhoto())) {
					ImageLoader.getInstance().displayImage(
							BasicActivity.IMAGE_URL + itemJio.getGoods().getPhoto(), mHolder.goodsImg);
				} else {
					ImageLoader.getInstance().displayImage(null, mHolder.goodsImg);
				}
				mHolder.goodsTitle.setText(itemJio.getGoods().getName());
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 评论
						Intent in = new Intent(context, V2MyCommentActivity.class);
						// Sends the whole feed entry rather than its goods object, and the result
						// returns under USER_FEED_COMMENT.
						in.putExtra("jio", itemJio);
						((Activity) context).startActivityForResult(in, ProfileFootPrintActivity.USER_FEED_COMMENT);
					}
				});
			}
		}
		return convertView;

	}

	/**
	 * Collects the entries whose type equals the argument into a new list. Every entry needs a
	 * non-null type, because equals is called on it.
	 */
	private List<FeedDetailJio> getFilter(String type) {
		List<FeedDetailJio> filterList = new ArrayList<FeedDetailJio>();
		for (int i = 0; i < list.size(); i++) {
			FeedDetailJio item = list.get(i);
			if (item.getType().equals(type)) {
				filterList.add(item);
			}
		}
		return filterList;
	}

	class ViewHolder {
		LinearLayout goodsLayout;
		ImageView grouponImg;
		ImageView goodsImg;
		TableLayout goodsCommentIndex;
		TextView goodsTitle;
		TextView time;
		TextView title;
		ImageView logo;
		TextView remindTime;
		TextView status;

	}

	/**
	 * Holds the tapped row's entry so that a filter request can use its type.
	 */
	class FilterOnClickListener implements OnClickListener {
		FeedDetailJio itemJio;

		public FilterOnClickListener(FeedDetailJio itemJio) {
			this.itemJio = itemJio;
		}

		@Override
		public void onClick(View v) {
			// 切换按当前类型筛选与显示全部
			if (isFilter) {
				((ProfileFootPrintActivity) context).curentPage = 1;
				((ProfileFootPrintActivity) context).getFeed(((ProfileFootPrintActivity) context).curentPage, "", false);
				// The flag flips as soon as the reload is requested, not when the reload returns.
				isFilter = false;
			} else {
				((ProfileFootPrintActivity) context).curentPage = 1;
				((ProfileFootPrintActivity) context).getFeed(((ProfileFootPrintActivity) context).curentPage, itemJio.getType(), false);
				isFilter = true;
			}

		}
	}

}
