/*
 * Binds MyTuan.TuanData rows to the same mytuan_can_adapter layout, branching on group_status
 * rather than on time alone. Status 1 grays out both buttons, status 2 shows a countdown with both
 * buttons active, and status 3 keeps bt_1 active and grays bt_2. In every branch the click
 * listeners only show toasts. setData manages the backing list, while each bind fills the texts,
 * loads images through ImageLoader and sets the round progress from people over people_limit.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.bean.MyTuan;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.round.RoundProgressBars;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TuidetuanAdapter extends BaseAdapter {

	private Context context;
	private List<MyTuan.TuanData> data;
	/**
	 * Holder of the row currently being bound; replaced on every getView call.
	 */
	private MyHolder holder;
	private long millsInFuture;
	private long now_time;
	private int group_status;
	public RefresherData mRefresherData;
	//计算百分比
	private static int currentProgress;
	/**
	 * Static and shared by all instances; they hold the counts of the row being bound and are
	 * overwritten on each bind.
	 */
	private static int currentPeople;
	private static int limitPeople;
	
	
	
	/**
	 * With isReflash the caller's list is used directly; otherwise the first call copies the data
	 * and later calls append. Observers are not notified here, so the list redraws only after
	 * notifyDataSetChanged.
	 */
	public void setData(List<MyTuan.TuanData> data, boolean isReflash, long now_time) {
		this.now_time = now_time;
		if (isReflash) {
			this.data = data;
		} else if (this.data == null) {
			this.data = new ArrayList<MyTuan.TuanData>(data);
		} else {
			this.data.addAll(data);
		}
	}

	public TuidetuanAdapter(Context context) {
		this.context = context;

	}

	@Override
	public int getCount() {
		// Zero until setData has been called.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each branch below resets the texts, backgrounds and listeners it
		// uses.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.mytuan_can_adapter, null);
			holder = new MyHolder();
			holder.touxiang = (CircleImageView) convertView
					.findViewById(R.id.iv_tuan_logo);
			holder.img = (ImageView) convertView
					.findViewById(R.id.iv_wocandetuan);
			holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_tuan_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_tuan_2);
			holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_tuan_3);
			holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_tuan_4);
			holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_tuan_5);
			holder.tv_zhanbi = (TextView) convertView.findViewById(R.id.tv_zhanbi);
			holder.bt_1 = (Button) convertView.findViewById(R.id.tuan_bt_1);
			holder.bt_2 = (Button) convertView.findViewById(R.id.tuan_bt_2);
			holder.progressBar = (RoundProgressBars) convertView.findViewById(R.id.roundProgressBar);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}

		holder.tv_1.setText("团长："+data.get(position).leader_name);
		// The current time is taken in seconds when the row is bound, so end_time is treated as
		// seconds; with end_time 5000 and the current time 4200 the remaining value is 800.
		millsInFuture = data.get(position).end_time -  System.currentTimeMillis() / 1000;
		group_status = data.get(position).group_status;

		// Only statuses 1, 2 and 3 are handled; any other value changes none of tv_2, tv_3, the
		// backgrounds or the listeners, so they keep what the recycled view last showed.
		if (group_status == 1) {

			// For status 1, time still remaining shows the same text as status 3, and zero or less
			// shows the ended text.
			if (millsInFuture > 0) {
				holder.tv_2.setText("该团已解散");
			} else {
				holder.tv_2.setText("该团已结束");
			}

			holder.tv_3.setText("");

			// Text colors are set in every branch, because a recycled view may come from any
			// status.
			holder.bt_1.setTextColor(Color.parseColor("#ffffff"));
			holder.bt_2.setTextColor(Color.parseColor("#ffffff"));

			holder.bt_1.setBackgroundResource(R.drawable.mytuan_bg_gray);
			holder.bt_2.setBackgroundResource(R.drawable.mytuan_bg_gray);

			holder.bt_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "团购已结束，无法在组团");
				}
			});

			holder.bt_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "团购已结束，无法在参团");
				}
			});

			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "该团已经结束~");
				}
			});
		} else if (group_status == 2) {
			// Logs the row's bargain_id and group_id at error level.
			Logger.e("ID" + data.get(position).bargain_id + "asasd"+"GROUP_ID"+data.get(position).group_id);

			holder.bt_1.setBackgroundResource(R.drawable.zz);
			holder.bt_2.setBackgroundResource(R.drawable.zz);

			holder.bt_1.setTextColor(Color.parseColor("#ffffff"));
			holder.bt_2.setTextColor(Color.parseColor("#ffffff"));

			// Only status 2 shows the countdown and sets tv_3's color; the other branches clear
			// tv_3.
			holder.tv_2.setText("团期剩余：");
			holder.tv_3.setText(DateUtils.getTimeFutureHour(millsInFuture));
			holder.tv_3.setTextColor(Color.parseColor("#ff4780"));

			holder.bt_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "点击我要组团当团长啦~~");

				}
			});

			holder.bt_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "点击斧头再砍~ 砍到最低价！！！");
				}
			});

			// An empty listener clears the toast listener a status 1 or 3 row may have left on
			// this view.
			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

		} else if (group_status == 3) {
			holder.tv_2.setText("该团已解散");
			holder.tv_3.setText("");

			// For status 3 bt_1 gets the active background while bt_2 is grayed.
			holder.bt_1.setBackgroundResource(R.drawable.zz);

			holder.bt_1.setTextColor(Color.parseColor("#ffffff"));
			holder.bt_2.setTextColor(Color.parseColor("#ffffff"));

			holder.bt_2.setBackgroundResource(R.drawable.mytuan_bg_gray);

			holder.bt_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "点击  我要组团   当团长啦~~");
				}
			});

			holder.bt_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "团购已解散，无法在砍价");

				}
			});
			holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "该团已经解散~");
				}
			});
		}
		holder.tv_4.setText("");
		holder.tv_5.setText("");
		// Both button labels are the same for every status and are set after the branches.
		holder.bt_1.setText("再组");
		holder.bt_2.setText("参团");
		
		//百分比
		currentPeople = data.get(position).people;
		// The counts feed both the tv_zhanbi text, for example 3/8, and the progress ring below.
		limitPeople = data.get(position).people_limit;
		holder.tv_zhanbi.setText(currentPeople+"/"+limitPeople);

		ImageLoader.getInstance().displayImage(
				BasicActivity.IMAGE_URL + data.get(position).logo,
				holder.touxiang);
		ImageLoader.getInstance().displayImage(
				BasicActivity.IMAGE_URL + data.get(position).banner, holder.img);
		
		//设置进度
		if (currentPeople >= limitPeople) {
			// At or over the limit the ring is pinned at 100, which also covers a limit of 0 when
			// the count is non-negative.
			holder.progressBar.setProgress(100);
		} else {
			// The percentage is truncated: 3 of 8 gives 37.5, which becomes 37.
			currentProgress = (int) (((double) currentPeople / (double) limitPeople) * 100);
			holder.progressBar.setProgress(currentProgress);
		}

		return convertView;
	}
	public interface RefresherData {
		void refresh();
	}
	public void setTuidedetuanListenner(RefresherData mRefresherData) {
		this.mRefresherData = mRefresherData;
	}
	/**
	 * Cached child views of one row, kept in the row's tag.
	 */
	public class MyHolder {
		RoundProgressBars progressBar; // 大进度条
		Button bt_1, bt_2;
		CircleImageView touxiang; // 团长图像
		ImageView img; // 团购图像
		TextView tv_1, tv_2, tv_3, tv_4, tv_5,tv_zhanbi;
	}

}
