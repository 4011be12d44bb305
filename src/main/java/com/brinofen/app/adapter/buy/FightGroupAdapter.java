/*
 * Binds group-buy entries through BaseQuickAdapter.convert. Each entry has a store header, a goods
 * block with prices, group size and count labels, and, when a recommended circle has joined users,
 * a join section with avatars. Tapping the store opens the shop page. Tapping the goods block or
 * go_group opens GrouponGoodsDetailActivity with goodId, and join_group also passes circle_id.
 * setAttachment supplies the prefix for every image URL, so it should be called before items are
 * bound.
 */
package com.brinofen.app.adapter.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.GrouponGoodsDetailActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.bean.buy.group.GroupListBean;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.view.FlowGroupView;

import java.util.ArrayList;
import java.util.List;

public class FightGroupAdapter extends BaseQuickAdapter<GroupListBean.GroupData,BaseViewHolder> {
	/**
	 * Context used for loading images and starting activities from the click listeners.
	 */
	private Context context;
	private String mAttachment;

	public FightGroupAdapter(@LayoutRes int layoutResId, @Nullable List<GroupListBean.GroupData> data, Context context) {
		super(layoutResId, data);
		this.context = context;
	}

	public void setAttachment(String attachment){
		mAttachment = attachment;
	}


	@Override
	protected void convert(BaseViewHolder helper, GroupListBean.GroupData item) {
		if(item != null){
			final GroupListBean.GroupData.StoreBean storeBean = item.getStore();
			if(storeBean != null){
				helper.setText(R.id.group_store_name,storeBean.getStore_name());
				GlideImageLoader.loadImageWithString(context, mAttachment + storeBean.getLogo(), (ImageView) helper.getView(R.id.group_store_logo));
				helper.getView(R.id.store_layout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						KouBeiShopActivity.IntentShop(context,storeBean.getStore_id());
					}
				});
			}
			final GroupListBean.GroupData.GoodsBean goodsBean = item.getGoods();
			if(goodsBean != null){
				// A fixed suffix is added after the photo path in this URL only. The store and
				// avatar URLs have none.
				GlideImageLoader.loadImageWithString(context,mAttachment
						+ goodsBean.getPhoto() + "@!w200_mfit", (ImageView) helper.getView(R.id.group_goods_logo));
				helper.setText(R.id.group_goods_name,goodsBean.getName());
				helper.setText(R.id.sale_price,"¥ " + goodsBean.getPrice());
				// The struck-through original price is written only when a deleted price exists.
				// Otherwise the view is cleared.
				if(!TextUtils.isEmpty(goodsBean.getDel_price())){
					TextView tv = helper.getView(R.id.height_price);
					tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					tv.setText("原价 ¥" + goodsBean.getDel_price());
				}else{
					helper.setText(R.id.height_price, "");
				}
				helper.getView(R.id.group_goods_layout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GrouponGoodsDetailActivity.class);
						intent.putExtra("goodId", goodsBean.getGoods_id());
						context.startActivity(intent);
					}
				});
				helper.getView(R.id.go_group).setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GrouponGoodsDetailActivity.class);
						intent.putExtra("goodId", goodsBean.getGoods_id());
						context.startActivity(intent);
					}
				});
			}
			helper.setText(R.id.group_goods_sku,item.getFight_num() + "人成团");
			helper.setText(R.id.group_all_num,"已成团" + item.getFight_count() + "个");
			final GroupListBean.GroupData.RecommendCircleBean circleBean = item.getRecommend_circle();
			// Both visibility branches are set because rows are recycled and may still have the
			// join section shown.
			if(circleBean != null && circleBean.getJoin_users() != null){
				helper.getView(R.id.group_need_num).setVisibility(View.VISIBLE);
				helper.getView(R.id.join_group_layout).setVisibility(View.VISIBLE);
				helper.setText(R.id.still_need_num,"还差" + circleBean.getUser_shortfall() + "人");
				List<GroupListBean.GroupData.RecommendCircleBean.JoinUsersBean> joinList = circleBean.getJoin_users();
				if(joinList != null && joinList.size() > 0){
					// The first joined user's logo goes to group_boss_logo. The loop below skips
					// index 0 and any null entries, so the flow view shows only the others. With
					// users [A, B, C], the boss is A and the flow shows B and C.
					GlideImageLoader.loadAvatarImageWithString(context,mAttachment + joinList.get(0).getLogo(), (ImageView) helper.getView(R.id.group_boss_logo));
					FlowGroupView flowGroupView = helper.getView(R.id.group_user);
					List<String> list = new ArrayList<>();
					for (int i = 0,length = joinList.size(); i < length; i++) {
						if(joinList.get(i) != null){
							if(i == 0){
								continue;
							}else{
								list.add(mAttachment + joinList.get(i).getLogo());
							}
						}
					}
					flowGroupView.setFlag(true);
					flowGroupView.setUrls(list,mContext);
				}
				helper.getView(R.id.join_group).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GrouponGoodsDetailActivity.class);
						intent.putExtra("circle_id",circleBean.getCircle_id());
						// goodId is added only when the goods block exists. circle_id is always
						// sent.
						if(goodsBean != null) intent.putExtra("goodId", goodsBean.getGoods_id());
						context.startActivity(intent);
					}
				});
				String content = "TA开了一个" + item.getFight_num() + "人团，快来一起拼吧～";
				SpannableString sp = new SpannableString(content);
				// The prefix "TA开了一个" is 6 characters and the tail "团，快来一起拼吧～" is 9, so the span
				// colours the group size plus "人". With fight_num 3 the text has 17 characters,
				// and 6..8 covers "3人".
				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0084")), 6, sp.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				helper.setText(R.id.group_need_num,sp);
			}else{
				// Without a circle or joined users, both the need label and the join layout are
				// removed from the layout.
				helper.getView(R.id.group_need_num).setVisibility(View.GONE);
				helper.getView(R.id.join_group_layout).setVisibility(View.GONE);
			}
		}
	}
}
