/*
 * Binds each group-buying order to a row of item_mygroupon_layout and wires two tap targets. Each
 * row shows the name, sale and market prices, photo, group size and progress, and a status label.
 * Image URLs are built by prefixing the photo path with the attachment base path given to the
 * constructor. The order-detail button opens ProfileOrderDetailActivity with the order number. The
 * invite button builds a WebShareInfo pointing at the group's web page and passes it to
 * NewShareUtils.mGlobalShare, which reports progress through a UMShareListener.
 */
package com.brinofen.app.fragment.groupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.activity.profile.order.ProfileOrderDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.GrouponDataBean;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.UIUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.share.NewShareUtils;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.actionsheet.ShareCommonActionSheet;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class GrouponBookingAdapter extends BaseQuickAdapter<GrouponDataBean,BaseViewHolder>{

	private Activity mContext;
	private String mAttachment;
	private ShareCommonActionSheet mShareCommonActionSheet;
	
	/**
	 * data is handed straight to BaseQuickAdapter as the row list; mAttachment is the base path
	 * that every goods_photo value is appended to.
	 */
	public GrouponBookingAdapter(Activity con, List data,String mAttachment) {
		super(R.layout.item_mygroupon_layout,data);
		this.mContext=con;
		this.mAttachment= mAttachment;
	}
	@Override
	protected void convert(BaseViewHolder helper, final GrouponDataBean item) {
				((TextView)helper.getView(R.id.title)).setText(item.getGoods_name());
				// The num text has two lines: how many people a group needs, then how many groups
				// have already formed.
				helper.setText(R.id.price,"￥"+item.getSale_price()).setText(R.id.num,item.getFight_num()+"人成团\n"+"已成团"+item.getFight_count()+"个");
				GlideImageLoader.loadImageWithString(mContext, mAttachment+item.getGoods_photo(), (ImageView)helper.getView(R.id.imageView));
				TextView orderStatusView=(TextView)helper.getView(R.id.order_status);
				TextView originalPrice=(TextView)helper.getView(R.id.original_price);
				TextView lackNum=(TextView)helper.getView(R.id.lack_num);
				Button inviteGroup=(Button)helper.getView(R.id.invite_group);
				originalPrice.setText("￥ "+item.getMarket_price());
				// setFlags replaces the paint's flags, so strike-through and antialiasing become
				// the only ones set on this text.
				originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置删除线
				// A shortfall of "0" hides the missing-members line; any other value shows it,
				// e.g. "2" reads as two more people needed.
				if(item.getUser_shortfall().equals("0")){
					lackNum.setVisibility(View.GONE);
				}else{
					lackNum.setVisibility(View.VISIBLE);
					lackNum.setText("还差"+item.getUser_shortfall()+"人成团");
				}

				// Status "1" means the group is still waiting to fill and is the only case that
				// shows the invite button; "2" is success and "3" is failure, shown in the
				// v2_color_99 colour.
				switch (item.getStatus()){
					case "1":
						inviteGroup.setVisibility(View.VISIBLE);
						orderStatusView.setTextColor(ContextCompat.getColor(mContext,R.color.red_button_bg));
						orderStatusView.setText("等待成团");
						break;
					case "2":
						orderStatusView.setTextColor(ContextCompat.getColor(mContext,R.color.red_button_bg));
						orderStatusView.setText("拼团成功");
						inviteGroup.setVisibility(View.GONE);
						break;
					case "3":
						inviteGroup.setVisibility(View.GONE);
						orderStatusView.setTextColor(ContextCompat.getColor(mContext,R.color.v2_color_99));
						orderStatusView.setText("拼团失败");
						break;
				}
				// The listeners are created anew on every bind so each one captures the current
				// row's item, since a row's views are reused for other items.
				helper.getView(R.id.order_detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext, ProfileOrderDetailActivity.class);
						intent.putExtra("order_detail_order_sn", item.getOrder_sn());
						mContext.startActivity(intent);
					}
				});
				inviteGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("你妹的的》》》》invite_group");
						WebShareInfo shareInfo = new WebShareInfo();
						UMImage shareImage = new UMImage(mContext, mAttachment + item.getGoods_photo());
						shareInfo.setShareImage(shareImage);
						// For goods id 42 and circle id 7, the target becomes WEB_URL_GOODS_DETAIL
						// followed by /reputationdetail2/fight?id=42&tp=n&circle_id=7.
						shareInfo.setShareTargetUrl(ServerConfig.WEB_URL_GOODS_DETAIL + String.format("/reputationdetail2/fight?id=%s",item.getGoods_id())+"&tp=n&circle_id="+item.getCircle_id());
						shareInfo.setShareTitle(item.getGoods_name());
						shareInfo.setShareContent(UIUtils.getString(R.string.share_content_groupon_goods));
						shareInfo.setDid(SystemUtils.getDeviceId());
						shareInfo.setFrom(101);
						shareInfo.setUserId(ZinTaoApplication.getUserId_2());
						// Only the start and success callbacks give feedback; errors and
						// cancellations end silently.
						NewShareUtils.mGlobalShare(mContext, shareInfo, new UMShareListener() {
							@Override
							public void onStart(SHARE_MEDIA share_media) {
								ToastUtils.showLongToast(mContext, R.string.share_start_tip);
							}
							@Override
							public void onResult(SHARE_MEDIA share_media) {
								ToastUtils.showLongToast(mContext, R.string.share_success_tip);
							}
							@Override
							public void onError(SHARE_MEDIA share_media, Throwable throwable) {
							}
							@Override
							public void onCancel(SHARE_MEDIA share_media) {
							}
						});
					}
				});
	}


}
