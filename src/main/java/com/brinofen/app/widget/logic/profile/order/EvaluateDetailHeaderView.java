/*
 * Fills the header of an evaluation detail screen from one EvaluateDetailBean.DetailBean. The
 * constructors inflate the layout and cache its views, and setData then writes the nickname,
 * review text, store reply, follow-up review, avatar, picture grid, date and star rating. A
 * section is shown only when its data is present. Tapping a grid picture opens a large-image view
 * over the full list of picture URLs. imageUrl is put in front of the logo and of every picture
 * path, so callers pass a base address and the bean carries relative paths.
 */
package com.brinofen.app.widget.logic.profile.order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.profile.order.evaluate.EvaluateGridAdapter;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailBean;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;

/**
 * 评价详情 顶部布局
 */
public class EvaluateDetailHeaderView extends LinearLayout {

	/**
	 * Kept for the image loader and for launching the large-image view from the grid click
	 * listener.
	 */
	private Context mContext;
	/**用户头像*/
	private CircleImageView mUserLogo;
	/** 用户昵称 */
	private TextView mUserName;
	/** 评价详情 */
	private TextView mContent;
	/** 商家回复 */
	private TextView mForEvaluate;
	/**对于时间*/
	private TextView mForTime;
	/** 追评内容 */
	private TextView mForContent;
	/**星级*/
	private RatingView mRatingBar;
	/** 评价时间*/
	private TextView mEvaluateTime;
	/** 评价图片 */
	private NoScrollGridView mNoScrollGridView;
	/**商家回复layout*/
	private LinearLayout mLinearLayout;
	/**追评Layout*/
	private LinearLayout mLinearLayoutFor;
	
	
	public EvaluateDetailHeaderView(Context context) {
		super(context);
		initLayout(context);
	}

	public EvaluateDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public EvaluateDetailHeaderView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayout(context);
	}

	/**
	 * 初始化View
	 * @param context
	 */
	private void initLayout(Context context) {
		mContext = context;
		// Inflated with attachToRoot true, so the layout's children become children of this view
		// and the findViewById calls below can reach them directly.
		LayoutInflater.from(context).inflate(R.layout.view_evaluate_detail_header, this, true);
		mUserLogo = (CircleImageView) findViewById(R.id.user_avatar);
		mUserName = (TextView) findViewById(R.id.user_name);
		mEvaluateTime = (TextView) findViewById(R.id.evaluate_time);
		mRatingBar = (RatingView) findViewById(R.id.rating);
		mContent = (TextView) findViewById(R.id.evaluate_content);
		mNoScrollGridView = (NoScrollGridView) findViewById(R.id.ellavuate_grid);
		mForEvaluate = (TextView) findViewById(R.id.forward_evaluate);
		mForTime = (TextView) findViewById(R.id.for_time);
		mForContent = (TextView) findViewById(R.id.forward_evaluate_content);
		mLinearLayout = (LinearLayout) findViewById(R.id.shop_reply_layout);
		mLinearLayoutFor = (LinearLayout) findViewById(R.id.for_layout);
	}

	/**解析评价详情数据*/
	public void setData(final EvaluateDetailBean.DetailBean bean, String imageUrl) {
		// A null bean leaves every view as it was.
		if (bean != null) {
			mUserName.setText(bean.getNickname());
			mContent.setText(bean.getAppraise_content());

			/** 商家回复 */
			if (!TextUtils.isEmpty(bean.getStore_reply()) && !TextUtils.equals(bean.getStore_reply(), "")) {
				mLinearLayout.setVisibility(View.VISIBLE);
				mForEvaluate.setText("商家回复：" + bean.getStore_reply());
			}
			
			String forTime = null;
			// Both timestamps are parsed only when a follow-up time is present; a non-numeric
			// time throws and the rest of this method is skipped.
			if (!TextUtils.isEmpty(bean.getAppend_appraise_time())) {
				String appendTime2Date = DateUtils.timeStamp2Date(bean.getAppend_appraise_time(),"yyyy-MM-dd");
				String appraiseTime2Date = DateUtils.timeStamp2Date(bean.getAppraise_time(),"yyyy-MM-dd");
				double append = Double.parseDouble(bean.getAppend_appraise_time());
				double appraise = Double.parseDouble(bean.getAppraise_time());
				// 时间戳以秒为单位，换算为天数
				double result = (append - appraise) / 86400.0;
				// A matching calendar date wins over the day count, so a follow-up a few hours
				// later on the same date reads 当天 rather than 1天.
				if (TextUtils.equals(appendTime2Date, appraiseTime2Date)) {
					forTime = "当天";
				} else {
					// Partial days round up, so the 1.04 above becomes 2天.
					forTime = (int) Math.ceil(result) + "天";
				}
			}
			/** 追评 */
			if (!TextUtils.isEmpty(bean.getAppend_appraise_content()) && !TextUtils.equals(bean.getAppend_appraise_content(), "")) {
				mLinearLayoutFor.setVisibility(View.VISIBLE);
				
				// The prefix is built on its own only so that its length can bound the colour
				// span.
				String  front = "用户" + forTime + "后追评：";
				String all = "用户" + forTime + "后追评：" + bean.getAppend_appraise_content();
				SpannableStringBuilder builder = new SpannableStringBuilder(all);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.evaluate));
				// Colours just the prefix. With 2天 the prefix 用户2天后追评： is 8 characters, so the
				// span 0 to 8 covers it and the review text keeps its default colour.
				builder.setSpan(redSpan, 0, front.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mForContent.setText(builder);
			}
			GlideImageLoader.loadAvatarImageWithString(mContext, imageUrl + bean.getLogo(), mUserLogo);
			/** 图片展示 */
			if (bean.getAppraise_pic() != null && bean.getAppraise_pic().size() != 0) {
				mNoScrollGridView.setVisibility(View.VISIBLE);
				EvaluateGridAdapter adapter = new EvaluateGridAdapter();
				mNoScrollGridView.setAdapter(adapter);
				adapter.setData(bean.getAppraise_pic(), imageUrl);
				
				// Built in the same order as the list given to the adapter, so a click position
				// indexes the matching full URL here.
				final ArrayList<String> picList = new ArrayList<String>();
				for (int i = 0, size = bean.getAppraise_pic().size(); i < size; i++) {
					picList.add(imageUrl + bean.getAppraise_pic().get(i));
				}
				mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Logger.e("data.getAppraise_pic()" + picList);
						IntentUtils.toBigImage(mContext, position, picList, true);
					}
				});
			} else {
				mNoScrollGridView.setVisibility(View.GONE);
			}

			mEvaluateTime.setText(DateUtils.timeStamp2Date(bean.getAppraise_time(), "yyyy-MM-dd"));
			// An empty score leaves the rating view unchanged, and a non-numeric score throws
			// NumberFormatException out of setData.
			if (!TextUtils.isEmpty(bean.getGoods_score())) {
				float rating = Float.parseFloat(bean.getGoods_score());
				mRatingBar.setRating(rating);
			}
		}
	}

}
