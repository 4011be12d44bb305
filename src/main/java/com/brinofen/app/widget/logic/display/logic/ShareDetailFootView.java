/*
 * Footer of a share detail page with two parts. One is a horizontal row of goods taken from a
 * ShareInfo's linked goods, with a More button that opens a shop category screen. The other is a
 * list of linked shares in a NoScrollListView backed by KoubeiAdapter. Both public setters store
 * the attachment path before displaying, because each display method passes it on to the item
 * views or the adapter. After each refill the list's height is set by measuring every row and
 * adding a fixed 500 px.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.adapter.koubei.KoubeiAdapter;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.widget.listview.NoScrollListView;
import com.brinofen.app.widget.logic.display.YouLikeGoodView;

import java.util.List;

/***
 * 详情
 */
public class ShareDetailFootView extends LinearLayout{

	/**
	 * Base path for attachment images, shared by both parts; whichever setter ran last sets it.
	 */
	private String attachmentPath;
	private RelativeLayout you_like_layout; //您喜欢的更多商品
	private LinearLayout you_like_good_container;
	private Button must_good_shop_more;
	private HorizontalScrollView you_like_hslayout;
	private NoScrollListView mRefreshListView;
	private KoubeiAdapter mKoubeiAdapter;  //口碑相关的子 更新
	private TextView essay_title;
	/**
	 * Set in initViews so every constructor fills it; used to build the goods views and to start
	 * the category activity.
	 */
	private Context context;

	public ShareDetailFootView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);

	}

	public ShareDetailFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public ShareDetailFootView(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}

	/**
	 * 初始化视图
	 *
	 * @param context
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.share_detail_footview, this, true);

		you_like_good_container = (LinearLayout) findViewById(R.id.you_like_good_container);
        you_like_layout = (RelativeLayout)findViewById(R.id.you_like_layout);
		mRefreshListView = (NoScrollListView) findViewById(R.id.essay_noScrollgridview);
		you_like_hslayout = (HorizontalScrollView)findViewById(R.id.you_like_hslayout);
		essay_title = (TextView)findViewById(R.id.essay_title);
		must_good_shop_more = (Button)findViewById(R.id.must_good_shop_more);
		//显示适配器
		mKoubeiAdapter = new KoubeiAdapter();
		mRefreshListView.setAdapter(mKoubeiAdapter);



	}


	/**
	 * 使用服务器端更新口碑分享
	 *
	 * @param shareInfo
	 */
	public void setShareFootRelativeDatas(final Activity activity, final ShareInfo shareInfo, String attachmentPath) {
		//附件地址
		this.attachmentPath = attachmentPath;

		// A null shareInfo leaves the goods row as it was.
		if (null != shareInfo) {
			//你可能喜欢的相关商品
			displayYouLikeGoodsDatas(shareInfo);

		}
	}


	/**
	 * 关联的分享列表
	 *
	 * @param
	 */
	public void setLinkShareDatas(Activity activity, List<ShareInfo> shareInfos, String attachmentPath) {
		//附件地址
		this.attachmentPath = attachmentPath;

		// A null list leaves the previous rows; an empty list clears them and sets the height to
		// 500 minus one divider height.
		if (null != shareInfos) {
			//关联的分享
			displayShareDatas(shareInfos);

		}
	}


	/**
	 * 显示你可能喜欢的商品
	 * @param sharenfo
	 */
	private void displayYouLikeGoodsDatas(final ShareInfo sharenfo) {
		// Clearing first stops repeated calls from stacking goods views.
		you_like_good_container.removeAllViews();

		// Requires getLinkGood() to be non-null; only the goods list inside it is null-checked.
		List<GoodsInfo> goodsInfos = sharenfo.getLinkGood().getGoodInfos();
		if (null != goodsInfos && goodsInfos.size() > 0) {
			you_like_layout.setVisibility(View.VISIBLE);
			you_like_hslayout.setVisibility(VISIBLE);
			int goodsNum = goodsInfos.size();
			for (int index = 0; index < goodsNum; index++) {
				GoodsInfo goodsInfo = goodsInfos.get(index);
				// Null entries are skipped but still counted, so if the last entry is null no view
				// is built with the last-item flag.
				if (null != goodsInfo) {
					// The flag is true only for the final index, e.g. index 2 when goodsNum is 3.
					YouLikeGoodView likeGoodView = new YouLikeGoodView(context,index == goodsNum - 1);

					likeGoodView.displayYouLikeData(context,attachmentPath, goodsInfo);

					you_like_good_container.addView(likeGoodView);
				}
			}

			// The listener is set only when goods exist, and reads the category name and id from
			// the ShareInfo when clicked.
			must_good_shop_more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopClassifyTitleActivity.class);
					intent.putExtra("shop_classify_title", sharenfo.getLinkGood().getCn());
					intent.putExtra("shop_class_id",sharenfo.getLinkGood().getCid());
					context.startActivity(intent);
				}
			});
		}else{
			you_like_layout.setVisibility(View.GONE);
			you_like_hslayout.setVisibility(GONE);
		}
	}


	/**
	 * 视页更新
	 *
	 * @param
	 */
	private void displayShareDatas(List<ShareInfo> shareInfos) {

		//准备数据，开始资源图片加载
		mKoubeiAdapter.resetDatas(shareInfos, attachmentPath);
		mKoubeiAdapter.notifyDataSetChanged();
		// Runs after the adapter is refilled so the measurement sees the new rows.
		setListViewHeightBasedOnChildren(mRefreshListView);
	}

	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Passing null as convertView makes the adapter build a fresh row just for measuring.
			View listItem = listAdapter.getView(i, null, listView);
			// Both measure specs are 0, so each row reports its natural size rather than one bound
			// to the list's width.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 200 px with 2 px dividers give 600 + 4 + 500 = 1104.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 500;
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	/**
	 * 回调
	 */
	public interface  IonClickConcernCallback{
		void onClickConcern(ShareInfo shareInfo);
	}


}
