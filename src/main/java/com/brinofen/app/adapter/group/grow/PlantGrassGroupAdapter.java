/*
 * Shows a feed of grow-group posts (avatar, main picture, goods name, price, comment count, post
 * date, type badge, grass count) and lets a logged-in user toggle growing grass on a post. Image
 * addresses are built from the shared PlantGrassTuan attachment path plus each item's file name.
 * Avatar taps open the poster's profile. Grass-icon taps reach this adapter's onClick, which reads
 * the row index from the icon's tag and sends a join or cancel request. A successful reply updates
 * that item's count and flag in place before redrawing, and users who are not logged in are sent
 * to the login help screen.
 */
package com.brinofen.app.adapter.group.grow;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.GrowGrassOrCancer;
import com.brinofen.app.bean.PlantGrassTuan;
import com.brinofen.app.bean.PlantGrassTuanData;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.GrowGrassOrCancerParser;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlantGrassGroupAdapter extends BaseAdapter implements
		View.OnClickListener {
	/**
	 * Supplies the attachment path prefix for every image address in the list.
	 */
	private PlantGrassTuan plantGrassTuan;

	/**
	 * Held by reference; getView reads it and onClick changes entries in place after server
	 * replies.
	 */
	private List<PlantGrassTuanData> listPlantGrass;

	private Context context;

	/**
	 * Reassigned on every getView call and only read within that same call.
	 */
	private ViewHolder viewHolder;

	/**
	 * Shows a transparent stub, clears the view before loading so a recycled row does not flash
	 * its previous image, and caches downloads on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent).resetViewBeforeLoading()
			.cacheOnDisc().build();

	public PlantGrassGroupAdapter(Context context,
			PlantGrassTuan plantGrassTuan,
			List<PlantGrassTuanData> listPlantGrass) {
		this.context = context;
		this.listPlantGrass = listPlantGrass;
		this.plantGrassTuan = plantGrassTuan;
	}

	@Override
	public int getCount() {
		return listPlantGrass.size();
	}

	@Override
	public Object getItem(int position) {
		return listPlantGrass.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_view_plant_grass_group, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageUserIcon = (CircleImageView) convertView
					.findViewById(R.id.image_plant_grass_tuan_user_icon);
			viewHolder.txNickName = (TextView) convertView
					.findViewById(R.id.tx_plant_grass_tuan_nickname);
			viewHolder.txTimeAgo = (TextView) convertView
					.findViewById(R.id.tx_plant_grass_time_how_long_ago);
			viewHolder.imageMainPic = (ImageView) convertView
					.findViewById(R.id.image_plant_grass_tuan_main_pic);
			// The main picture spans the screen width at a 640:440 ratio; e.g. 1080 px wide gives
			// 1080*440/640 = 742 px tall after integer division. FrameLayout params are used, so
			// the picture's parent must be a FrameLayout.
			viewHolder.imageMainPic.setLayoutParams(new FrameLayout.LayoutParams(
					context.getResources().getDisplayMetrics().widthPixels, context.getResources()
							.getDisplayMetrics().widthPixels * 440 / 640));
			viewHolder.txGoodName = (TextView) convertView
					.findViewById(R.id.tx_plant_grass_tuan_good_name);
			viewHolder.txGoodPrice = (TextView) convertView.findViewById(R.id.tx_plant_grass_tuan_good_price);
			viewHolder.txComment = (TextView) convertView
					.findViewById(R.id.tx_plant_grass_tuan_comment);
			viewHolder.imagePlantGrass = (ImageView) convertView
					.findViewById(R.id.image_plant_grass_tuan_plant_grass);
			viewHolder.imageTuanType = (ImageView) convertView.findViewById(R.id.image_plant_grass_tuan_type_icon);

			viewHolder.txGrassNum = (TextView) convertView
					.findViewById(R.id.tx_plant_grass_tuan_grass_num);
			
			viewHolder.imagePlantGrass.setTag(position);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final PlantGrassTuanData plantGrassTuanData = listPlantGrass.get(position);
		
		// Rewritten on every bind so a recycled icon reports its current position to onClick.
		viewHolder.imagePlantGrass.setTag(position);
		// The adapter itself handles the tap and dispatches by view id.
		viewHolder.imagePlantGrass.setOnClickListener(this);


		ImageLoader.getInstance().displayImage(
						plantGrassTuan.getAttachment_path()
								+ plantGrassTuanData.getLogo(),
						viewHolder.imageUserIcon, options);
		// A new listener is created per bind so it captures this row's data and opens the profile
		// of the user actually shown.
		viewHolder.imageUserIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ProfileIndexActivity.class);
				intent.putExtra("user_id", plantGrassTuanData.getUser_id());
				context.startActivity(intent);
			}
		});
		ImageLoader.getInstance().displayImage(
				plantGrassTuan.getAttachment_path()
						+ plantGrassTuanData.getMain_pic(),
				viewHolder.imageMainPic, options);
		viewHolder.txNickName.setText(plantGrassTuanData.getNickname());
		viewHolder.txGoodName.setText(plantGrassTuanData.getGoods_name());
		viewHolder.txGoodPrice.setText("¥" + plantGrassTuanData.getPrice());
		// Concatenating with an empty string turns the value into text before setText.
		viewHolder.txComment.setText(plantGrassTuanData.getComment()+"");
		
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // add_time is a string holding seconds, multiplied by 1000 for Date's milliseconds; e.g.
        // "1500000000" becomes 1500000000000 ms. A non-numeric value throws NumberFormatException
        // out of getView.
        long add_time = Long.parseLong(plantGrassTuanData.getAdd_time()); 
        String sd = sdf.format(new Date(add_time * 1000));      // 时间戳转换成时间	                
        viewHolder.txTimeAgo.setText(sd);
		
		// Is_num "1" shows the grown icon; any other value, including null, shows the ungrown one.
		if ("1".equals(plantGrassTuanData.getIs_num())) {
			viewHolder.imagePlantGrass.setImageResource(R.drawable.plant_grass_tuan_grow_grass_done);
		} else {
			viewHolder.imagePlantGrass.setImageResource(R.drawable.plant_grass_tuan_grow_grass_undone);
		}
		// Types "1" and "2" pick a badge; any other value leaves whatever badge the recycled view
		// last showed.
		if ("1".equals(plantGrassTuanData.getGrow_type())) {
			viewHolder.imageTuanType.setImageResource(R.drawable.plant_grass_tuan_new_bud);
		} else if ("2".equals(plantGrassTuanData.getGrow_type())) {
			viewHolder.imageTuanType.setImageResource(R.drawable.plant_grass_tuan_old_branch);
		}

		viewHolder.txGrassNum.setText(plantGrassTuanData.getNum()+"");
		return convertView;
	}

	/**
	 * Refreshed from the application's logged-in user id on each tap before a request is sent.
	 */
	private String USER_ID;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_plant_grass_tuan_plant_grass:
			if (ZinTaoApplication.isLogin()) {
				USER_ID = ZinTaoApplication.getUserId_2();
				// The row index comes from the tag set in getView.
				final int index = (Integer) v.getTag();
				// Is_boss "1" marks the user's own post: only a refusal toast is shown, and no
				// request is sent.
				if ("1".equals(listPlantGrass.get(index).getIs_boss())) {
					Utils.toastShowTips(context, "不能给自己长草");
				} else {
					final String growId = listPlantGrass.get(index).getGrow_id();
					String operation = "";
					// Is_num "0" sends join; any other value, including null, sends cancel.
					if ("0".equals(listPlantGrass.get(index).getIs_num())) {
						operation = "join";
					} else {
						operation = "cancel";
					}
					HttpRequestManager.create().growGrassOrCancer(context, USER_ID, growId,
							operation, new AjaxCallBack<String>() {

								@Override
								public void onStart() {
									super.onStart();
								}

								@Override
								public void onSuccess(String t) {
									super.onSuccess(t);
									try {
										if (!StringUtils.isEmpty(t)) {
											GrowGrassOrCancerParser growGrassOrCancerParser = new GrowGrassOrCancerParser();
											GrowGrassOrCancer growGrassOrCancer = growGrassOrCancerParser
													.parseGrowGrassOrCancer(t);
											if ("1".equals(growGrassOrCancer
													.getStatus())) {
												// On status "1", the reply's extra field carries the
												// new grass count and is parsed to an int. The item
												// is marked grown and the list redrawn. A
												// non-numeric extra throws and is caught below.
												listPlantGrass.get(index).setNum(Integer.parseInt(growGrassOrCancer.getData().getExtra()));
												Utils.toastShowTips(context, "长草了~");
												listPlantGrass.get(index).setIs_num("1");
												notifyDataSetChanged();
											} else if ("-1".equals(growGrassOrCancer
													.getData().getStatus())) {
												// In this branch the count also comes from extra,
												// and the flag is cleared so the icon switches back
												// to ungrown.
												Utils.toastShowTips(context, "小草枯萎了~");
												listPlantGrass.get(index).setNum(Integer.parseInt(growGrassOrCancer.getData().getExtra()));
												listPlantGrass.get(index).setIs_num("0");
												notifyDataSetChanged();
											} else if ("0".equals(growGrassOrCancer
													.getStatus())) {
												// A status of "0" only shows a failure toast; the
												// item is left unchanged.
												Utils.toastShowTips(context, "长草失败");
											}
										} else {
											// An empty response body is reported as a connection
											// failure, and nothing is changed.
											Utils.toastShowTips(context, "网络连接失败");
										}
									} catch (Exception e) {
										// Any parsing or conversion error ends here with a generic
										// error toast, leaving the item unchanged.
										Utils.toastShowTips(context, "系统异常");
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									super.onFailure(t, errorNo, strMsg);
									// Transport failure: a toast is shown and the list is not
									// touched.
									Utils.toastShowTips(context, "网络不可用");
								}

							});

				}
				} else {
					// Without a login, the login help screen opens instead of sending a request.
					Intent intent = new Intent(context, AccountLoginHelpActivity.class);
					context.startActivity(intent);
			}
			break;

		}

	}

	class ViewHolder {
		public CircleImageView imageUserIcon;
		public ImageView imageMainPic;
		public ImageView imagePlantGrass;
		public ImageView imageTuanType;
		public TextView txNickName;
		public TextView txTimeAgo;
		public TextView txGoodName;
		public TextView txGrassNum;
		public TextView txComment;
		public TextView txGoodPrice;
	}
}
