/*
 * Binds a list of group-buy rows from MyTuan.TuanData to a list view, showing each row's texts,
 * logo, banner and a people-count progress ring. setData supplies the rows and a reference time,
 * and getView measures each row's remaining time, end_time minus now_time, against that time. In
 * getView, commission_status picks what the first button does, and only status 4 opens a dialog
 * that posts getYongjin. The second button calls tuituan while time remains and, on success, calls
 * the registered RefresherData so the host can reload. The holder, the dialog and the counters are
 * shared fields that each bind or click overwrites.
 */
package com.brinofen.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 开团列表
 */
public class ZudetuanAdapter extends BaseAdapter {
	/**
	 * Rows being shown; it stays null until setData runs, and getCount treats null as empty.
	 */
	private List<MyTuan.TuanData> data;
	private Context context;
	/**
	 * Holder of the row bound most recently; each getView call reassigns it.
	 */
	private MyHolder holder;
	private long millsInFuture;
	private Handler mhandler;
	/**
	 * Reference time from the last setData call; every row's remaining time is measured against
	 * this one value.
	 */
	private long now_time;
	private int commission_status;
	private String Yongjin;
	/**
	 * Dialog opened by the latest status-4 click; the cancel button, the OK path and the success
	 * callback all dismiss whatever this field holds at that moment.
	 */
	private AlertDialog dialog;
	/**
	 * Set through setZudetuanListenner and may stay null, so it is checked before use.
	 */
	public RefresherData mRefresherData;

	/**
	 * The MyTuan argument is not stored; rows arrive only through setData.
	 */
	public ZudetuanAdapter(Context context, MyTuan data) {
		this.context = context;
	}

	/**
	 * With refresh true the passed list itself becomes the data; with no list yet it is copied
	 * into a new ArrayList; otherwise it is appended, so 10 rows after 20 give 30. now_time is
	 * replaced in every case.
	 */
	public void setData(List<MyTuan.TuanData> data, boolean refresh, long now_time) {
		this.now_time = now_time;
		if (refresh) {
			this.data = data;
		} else if (this.data == null) {
			this.data = new ArrayList<MyTuan.TuanData>(data);
		} else {
			this.data.addAll(data);
		}

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int arg0) {
		// getItem returns null and getItemId returns 0 for every position; rows read data by
		// position directly.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// Only a newly inflated row looks up its views and stores them in the tag; a recycled view
		// reuses the stored holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mytuan_can_adapter, null);
			holder = new MyHolder();
			holder.touxiang = (CircleImageView) convertView.findViewById(R.id.iv_tuan_logo);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_wocandetuan);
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

		holder.tv_2.setText("购买人数：");
		holder.tv_3.setText(data.get(position).buy_people + "人");
		holder.tv_3.setTextColor(Color.parseColor("#ff4780"));
		holder.tv_4.setText("团购佣金:");
		holder.tv_5.setText(data.get(position).money_total + "元");
		holder.tv_5.setTextColor(Color.parseColor("#ff4780"));
		
		// Text and background are reset on every bind because a recycled view may still show the
		// status-3 text or status-4 background of an earlier row.
		holder.bt_1.setText("兑换佣金");
		holder.bt_1.setBackgroundResource(R.drawable.mytuan_bg_gray);

		// Values 1 to 4 each set a click listener; any other value leaves whatever listener this
		// recycled button already had.
		commission_status = data.get(position).commission_status;

		if (commission_status == 1) {    //拼团尚未结束未结算佣金还没产生
			holder.bt_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Utils.toastShowTips(context, "团购尚未结束，未结算还没产生佣金 ");

				}
			});

		} else if (commission_status == 2) {   //拼团已结算但是系统并未结给用户佣金
			holder.bt_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Utils.toastShowTips(context, "团购已结算但系统并未结算给用户");
				}
			});

		} else if (commission_status == 3) {     //用户已经将佣金提出
			holder.bt_1.setText("佣金已兑换");
			holder.bt_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Utils.toastShowTips(context, "用户已经将佣金提出");
				}
			});


		} else if (commission_status == 4) {
			// Only status 4 gets this background and the dialog that submits the request.
			holder.bt_1.setBackgroundResource(R.drawable.zz);
			holder.bt_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View arg0) {
					// When money_total is null the click does nothing.
					if (data.get(position).money_total != null) {
						Yongjin = data.get(position).money_total;
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						View view = View.inflate(context, R.layout.mytuan_yongjin, null);
						view.findViewById(R.id.button_quxiao).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
							}
						});
						view.findViewById(R.id.button_yongjin_ok).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// The account field is read from the dialog view at click time, so
								// it holds what the user has typed.
								final EditText zhanghu1 = (EditText) view.findViewById(R.id.et_zhanghu);

								final Editable zhanghu = zhanghu1.getText();

								// Empty input shows a toast and sends no request.
								if (zhanghu1.getText().toString() == null || zhanghu1.getText().length() == 0
										|| zhanghu1.getText().toString().equals("")) {

									Toast.makeText(context, "请输入支付宝信息！", Toast.LENGTH_SHORT).show();
								} else {
									duihuanyongjin(position, zhanghu);
								}

								System.out.println("------zhanghu1---" + zhanghu);
							}

							// 提交佣金提现申请
							private void duihuanyongjin(final int position, final Editable zhanghu) {

								// Sends bargain_id, group_id, the fixed "1", the typed text and
								// the current user id.
								HttpRequestManager
										.create()
										.getYongjin(context, data.get(position).bargain_id, data.get(position).group_id,
												"1", zhanghu + "", ZinTaoApplication.getUserId_2(),
												new AjaxCallBack<String>() {
													@Override
													public void onStart() {
														super.onStart();
													}

													@Override
													public void onSuccess(String t) {
														super.onSuccess(t);
														System.out.println("------zhanghu2---" + zhanghu);
														System.out.println("---------" + t);
														Utils.toastShowTips(context, "佣金已经申请提现成功");
														dialog.dismiss();
														// After 1500 ms the clicked button (arg0) turns gray
														// with the exchanged text; the row's
														// commission_status is not changed, so a later
														// rebind uses the old status again.
														mhandler = new Handler();
														mhandler.postDelayed(new Runnable() {

															@Override
															public void run() {
																((Button) arg0).setBackgroundResource(R.drawable.mytuan_bg_gray);
																((Button) arg0).setText("佣金已兑换");
															}
														}, 1500);

													}

													@Override
													public void onFailure(Throwable t, int errorNo, String strMsg) {
														super.onFailure(t, errorNo, strMsg);
														Utils.toastShowTips(context, "提取失败");
													}
												});

							}
						});

						builder.setView(view);
						dialog = builder.show();
					}

				}
			});

		}
		holder.bt_1.setTextColor(Color.parseColor("#ffffff"));
		holder.bt_2.setText("退团");

		// For example, end_time 5000 and now_time 2000 give 3000 ms left; zero or less counts as
		// ended.
		millsInFuture = data.get(position).end_time - now_time;
		if (millsInFuture < 0 || millsInFuture == 0) {
			holder.tv_1.setText("该团已结束");
			holder.bt_2.setBackgroundResource(R.drawable.mytuan_bg_gray);
			holder.bt_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Utils.toastShowTips(context, "该团已结束");
				}
			});

			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Utils.toastShowTips(context, "该团已经结束~");
				}
			});

		} else {		
			holder.tv_1.setText("团期剩余：" + DateUtils.getTimeFutureHour(millsInFuture));
			// An empty listener replaces the ended-row toast that a recycled view may still carry.
			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});

			holder.bt_2.setBackgroundResource(R.drawable.zzz);
			holder.bt_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The progress dialog is shown in onStart and dismissed on both success and
					// failure.
					final CustomProgressDialog progress = new CustomProgressDialog(context);

					HttpRequestManager
							.create()
							.tuituan(context, ZinTaoApplication.getUserId_2(),
									data.get(position).bargain_id, data.get(position).group_id,
									new AjaxCallBack<String>() {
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
											// Lets the host reload the rows after leaving a group.
											if (null != mRefresherData) {
												mRefresherData.refresh();
											}
										}

										@Override
										public void onFailure(Throwable t, int errorNo, String strMsg) {
											super.onFailure(t, errorNo, strMsg);
											progress.dismiss();
											Utils.toastShowTips(context, "退团失败");
										}
									});

				}
			});

		}
		// Image addresses are the IMAGE_URL prefix joined with the row's relative logo and banner
		// paths.
		ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL + data.get(position).logo, holder.touxiang);
		ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL + data.get(position).banner, holder.img);
		currentPeople = data.get(position).people;
		limitPeople = data.get(position).people_limit;
		// A full or overfull group shows 100; this also covers people_limit 0 with a non-negative
		// count, which avoids dividing by zero.
		if (currentPeople >= limitPeople) {
			holder.progressBar.setProgress(100);
		} else {
			// The int cast truncates, so 2 of 3 gives 66 and 3 of 10 gives 30.
			currentProgress = (int) (((double) currentPeople / (double) limitPeople) * 100);
			holder.progressBar.setProgress(currentProgress);
		}
		holder.tv_zhanbi.setText(currentPeople + "/" + limitPeople);

		return convertView;
	}

	/**
	 * Caches one row's views in its tag so recycled rows skip findViewById.
	 */
	public class MyHolder {
		CircleImageView touxiang;
		ImageView img;
		Button bt_1;
		Button bt_2;

		RoundProgressBars progressBar;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_zhanbi;
	}

	/**
	 * These static fields are shared by every adapter instance and only hold scratch values within
	 * one getView call.
	 */
	private static int currentProgress;
	private static int currentPeople;
	private static int limitPeople;
	/**
	 * Implemented by the host to reload data after a successful tuituan call.
	 */
	public interface RefresherData {
		void refresh();
	}

	public void setZudetuanListenner(RefresherData refresher) {
		mRefresherData = refresher;
	}
}
