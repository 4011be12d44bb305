/*
 * Binds MyTuan.TuanData rows to the mytuan_can_adapter layout. setData replaces or appends to the
 * backing list and stores the reference time. getView subtracts that time from each row's end_time
 * to pick one of two states: a running row shows a countdown and a bt_2 that sends the tuituan
 * request, and an ended row only shows toasts. Every bind also loads the logo and banner through
 * ImageLoader and sets the round progress from people over people_limit. After a successful
 * request the RefresherData callback, if set, lets the owner reload.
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
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.MyTuan;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.round.RoundProgressBars;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CanjiatuanAdapter extends BaseAdapter {

	private Context context;
	private List<MyTuan.TuanData> data;
	/**
	 * Holder of the row being bound by the current getView call; setProgress reads this field, so
	 * it is only valid after getView has assigned it.
	 */
	private MyHolder holder;
	private long millsInFuture;
	private long now_time;
	/**
	 * These counters are static, so all instances share them; they hold the values of whichever
	 * row was bound last and are read by setProgress right after being set.
	 */
	private static int currentProgress;
	private static int currentPeople;
	private static int limitPeople;
	/**
	 * Called after a successful tuituan request; may stay null, in which case nothing reloads.
	 */
	public RefresherData mRefresherData;

	/**
	 * With isReflash the caller's list becomes the backing list as is; otherwise the first call
	 * copies the data and later calls append to it. Observers are not notified here, so the list
	 * redraws only after notifyDataSetChanged.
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

	public CanjiatuanAdapter(Context context) {
		this.context = context;

	}

	@Override
	public int getCount() {
		// Zero until setData has been called once.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are inflated once and then recycled, so every field and listener set below must be
		// set on every bind, or a reused row keeps its previous state.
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
			holder.RoundProgressBars = (RoundProgressBars) convertView.findViewById(R.id.roundProgressBar);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}

		holder.tv_1.setText("团长："+ data.get(position).leader_name);
		// bt_1 is hidden for every row in this adapter, while bt_2 is always shown with the same
		// label.
		holder.bt_1.setVisibility(View.GONE);
		holder.bt_2.setText("退团");
		// Remaining time is end_time minus the now_time from setData, so both must use the same
		// unit. Only a strictly positive result counts as running: end 1000 and now 400 give 600,
		// the running branch; end 1000 and now 1000 give 0, the ended branch.
		millsInFuture = data.get(position).end_time - now_time;

		// 如果参团的是进行中的，在设置此按钮可退团。
		if (millsInFuture >= 0 && millsInFuture != 0) {
			holder.tv_2.setText("团期剩余：");
			holder.tv_3.setText(DateUtils.getTimeFutureHour(millsInFuture));
			holder.tv_3.setTextColor(Color.parseColor("#ff4780"));

			// An empty listener replaces the toast listener that an ended row may have left on
			// this recycled view.
			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			
			holder.bt_2.setBackgroundResource(R.drawable.zzz);
			// The listener captures position, so it reads the bargain_id and group_id of the row
			// as it was at bind time.
			holder.bt_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new dialog is made on each click; it is shown in onStart and dismissed in
					// both onSuccess and onFailure.
					final CustomProgressDialog progress = new CustomProgressDialog(context);
					HttpRequestManager.create().tuituan(context,ZinTaoApplication.getUserId_2(), data.get(position).bargain_id , data.get(position).group_id, new AjaxCallBack<String>() {
						
						@Override
						public void onStart() {
							super.onStart();
							progress.show();
							
						}
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							progress.dismiss();
							Toast.makeText(context, "退团成功！", Toast.LENGTH_SHORT).show();
							System.out.println("----参加的团----"+t);
							// The adapter does not remove the row itself; the list changes only if
							// the owner reloads through this callback.
							if (mRefresherData != null) {
								mRefresherData.refresh();
							}
						}
						@Override
						public void onFailure(Throwable t, int errorNo,String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							progress.dismiss();
							Utils.toastShowTips(context, "退团失败");
						}
					});
					
				}
			});

		} else {
			// Reached when the remaining time is zero or negative.
			holder.tv_2.setText("该团已结束");
			holder.tv_3.setText("");
			holder.bt_2.setBackgroundResource(R.drawable.mytuan_bg_gray);
			holder.bt_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context, "该团已经结束！", Toast.LENGTH_SHORT).show();
				}
			});
			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.toastShowTips(context, "该团已经结束~");
				}
			});
		}
		// tv_4 and tv_5 are cleared on every bind.
		holder.tv_4.setText("");
		holder.tv_5.setText("");

		// The image paths in the bean are relative and are joined to BasicActivity.IMAGE_URL.
		ImageLoader.getInstance().displayImage(
				BasicActivity.IMAGE_URL + data.get(position).logo,
				holder.touxiang);
		ImageLoader.getInstance().displayImage(
				BasicActivity.IMAGE_URL + data.get(position).banner, holder.img);
		//计算进度条
		currentPeople = data.get(position).people;
		limitPeople = data.get(position).people_limit;
		// Must run after currentPeople and limitPeople are assigned, because setProgress reads
		// them and the holder field.
		setProgress();
		holder.tv_zhanbi.setText(currentPeople+"/"+limitPeople);
		return convertView;
	}
	/**
	 * At or above the limit the ring is pinned at 100, which also covers a limit of 0 when the
	 * count is non-negative. Otherwise the percentage is truncated: 3 of 8 gives 0.375 times 100,
	 * which is 37.5 and becomes 37.
	 */
	private void setProgress() {
		if (currentPeople >= limitPeople) {
			holder.RoundProgressBars.setProgress(100);
		} else {
			currentProgress = (int) (((double) currentPeople / (double) limitPeople) * 100);
			holder.RoundProgressBars.setProgress(currentProgress);
		}
	}
	/**
	 * Implemented by the owner to reload the data after a successful request.
	 */
	public interface RefresherData {
		void refresh();
	}
	public void setCanjiadetuanListenner(RefresherData mRefresherData) {
		this.mRefresherData = mRefresherData;
	}
	/**
	 * Cached child views of one row, kept in the row's tag.
	 */
	public class MyHolder {
		RoundProgressBars RoundProgressBars; // 大进度条
		Button bt_1, bt_2;
		CircleImageView touxiang; // 团长图像
		ImageView img; // 团购图像
		TextView tv_1, tv_2, tv_3, tv_4, tv_5,tv_zhanbi;
	}

}
