/*
 * Shows one reviewed goods item: its photo, its category title split over two lines, two star
 * ratings, the wish and comment counts, and a grid of members who wished for it. The constructor
 * inflates the layout and wires the grid to a V2KoubeiGoodsWishAdapter. setData then fills every
 * widget from one GoodsJio.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.adapter.V2KoubeiGoodsWishAdapter;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 口碑商品信息
 * 
 *
 */
public class V2KoubeiGoodsView extends LinearLayout {
	DisplayImageOptions options = new DisplayImageOptions.Builder()
    .showStubImage(android.R.color.transparent)
    .resetViewBeforeLoading()
    .cacheOnDisc()
    .build();
	
	Context context;
	
	public V2KoubeiGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater.from(context).inflate(R.layout.v2_koubei_goods, this,true);
		init();
	}
	
	private TextView goodsTitle;
	private ImageView goodsImg;
	private RatingBar gooduseExp,costExp;
	private TextView wishSum,commentSum;
	private GridView wishGv;
	private TextView wishMore;
	
	V2KoubeiGoodsWishAdapter adapter;
	
	private void init() {
		goodsTitle = (TextView) findViewById(R.id.goods_title);
		goodsImg = (ImageView) findViewById(R.id.goods_img);
		gooduseExp = (RatingBar) findViewById(R.id.goodsuse_exp);
		costExp = (RatingBar) findViewById(R.id.cost_exp);
		wishSum = (TextView) findViewById(R.id.wish_num);
		commentSum = (TextView) findViewById(R.id.comment_num);
		wishGv = (GridView) findViewById(R.id.wish_gv);
		wishMore = (TextView) findViewById(R.id.wish_more);
		
		// The adapter receives the same display options as the main photo.
		adapter = new V2KoubeiGoodsWishAdapter(context, options);
		wishGv.setAdapter(adapter);
	}
	
	/**
	 * goods must not be null, because its getters are called without a check.
	 */
	public void setData(GoodsJio goods) {
		//加载商品图
		if(!StringUtils.isEmpty(goods.getPhoto()))
			ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL + goods.getPhoto(), goodsImg, options);
		
		StringBuffer sb = new StringBuffer();
		// A title longer than two characters is split after the second one, so "宝宝美食" becomes
		// "宝宝\n美食". A title of two or fewer characters is shown as it is, and a null title gives
		// empty text.
		if(!StringUtils.isEmpty(goods.getClassTitle()) && goods.getClassTitle().length() > 2) {
			sb.append(goods.getClassTitle().substring(0,2));
			sb.append("\n");
			sb.append(goods.getClassTitle().substring(2));
		} else if (goods.getClassTitle() != null) {
			sb.append(goods.getClassTitle());
		}
		goodsTitle.setText(sb.toString());
		
		//评分
		gooduseExp.setRating(StringUtils.isEmpty(goods.getGooduseExp()) ? 0 : Utils.caleRating(Float.parseFloat(goods.getGooduseExp())));
		// An empty score gives 0 stars. Any other value is parsed with Float.parseFloat and passed
		// through Utils.caleRating, and a non-numeric string throws NumberFormatException.
		costExp.setRating(StringUtils.isEmpty(goods.getCostsExp()) ? 0 : Utils.caleRating(Float.parseFloat(goods.getCostsExp())));
		
		//喜欢、讨论   总数
		wishSum.setText(goods.getWishSum());
		commentSum.setText(goods.getCommentSum());
		
		//喜欢列表
		adapter.setData(goods.getMemberList());
		// The more link appears only when the adapter holds more than five entries: six shows it,
		// five hides it. INVISIBLE keeps its layout space either way.
		if(adapter.getCount() > 5) {
			wishMore.setVisibility(VISIBLE);
		} else {
			wishMore.setVisibility(INVISIBLE);
		}
		
		//设置点击事件
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
			
		});
	}
}
