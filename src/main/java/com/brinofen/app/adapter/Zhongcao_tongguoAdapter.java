/*
 * Fills rows of the zhongcaoadapter layout from ZhongcaoData items and switches each row on its
 * grow_status. Status 3 shows a white buy button that opens V2GrouponDetailActivity for
 * new_groupon_id when groupon_type is 2, and the row tap does nothing. Status 2 shows the waiting
 * badge, and the row opens GrowGrassDetailActivity. Status 4 shows the failure badge, and the row
 * does nothing. setData replaces or appends a page without notifying, and getView reuses views
 * through a MyHolder in each view's tag.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.activity.group.GrowGrassDetailActivity;
import com.brinofen.app.activity.sale.groupon.V2GrouponDetailActivity;
import com.brinofen.app.bean.Zhongcao_tongguo;
import com.brinofen.app.bean.Zhongcaochengggongtiaozhuan;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Zhongcao_tongguoAdapter extends BaseAdapter {
	private Context context;
	private List<Zhongcao_tongguo.ZhongcaoData> data;
	/**
	 * Scratch holder that is overwritten on each getView call. The listeners read data by position
	 * instead.
	 */
	private MyHolder Myholder;
	private Zhongcaochengggongtiaozhuan zhongcaot;
	/**
	 * Holds the status of whichever row was bound last, not of any one row.
	 */
	public int State;

	public Zhongcao_tongguoAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The caller must call notifyDataSetChanged after this. A refresh keeps the caller's list. The
	 * first append copies into a new ArrayList, and later ones add to the held list. A null list
	 * fails on append.
	 */
	public void setData(List<Zhongcao_tongguo.ZhongcaoData> data,
			boolean isReflash) {
		if (isReflash) {
			this.data = data;
		} else {
			if (this.data == null) {
				this.data = new ArrayList<Zhongcao_tongguo.ZhongcaoData>(data);
			} else {
				this.data.addAll(data);
			}
		}
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = View.inflate(context, R.layout.zhongcaoadapter, null);

			Myholder = new MyHolder();
			Myholder.iv_cao_1 = (ImageView) view.findViewById(R.id.iv_cao_1);

			Myholder.iv_cao_1.setScaleType(ImageView.ScaleType.FIT_XY);

			Myholder.tv_cao_1 = (TextView) view.findViewById(R.id.tv_cao_1);
			Myholder.tv_cao_2 = (TextView) view.findViewById(R.id.tv_cao_2);
			Myholder.tv_cao_3 = (TextView) view.findViewById(R.id.tv_cao_3);
			Myholder.tv_cao_4 = (TextView) view.findViewById(R.id.tv_cao_4);
			Myholder.bt_cao = (Button) view.findViewById(R.id.bt_cao);

			Myholder.iv_chengtuanshibai = (ImageView) view
					.findViewById(R.id.iv_chengtuanshibai);
			Myholder.iv_dengdaichengtuan = (ImageView) view
					.findViewById(R.id.iv_dengdaichengtuan);

			Myholder.ll_cao = (LinearLayout) view.findViewById(R.id.ll_cao);

			view.setTag(Myholder);
		} else {
			Myholder = (MyHolder) view.getTag();
		}
		ImageLoader.getInstance().displayImage(
				BasicActivity.IMAGE_URL + data.get(position).main_pic,
				Myholder.iv_cao_1);
		Myholder.tv_cao_1.setText(data.get(position).goods_name);
		Myholder.tv_cao_2.setText("¥" + data.get(position).price);
		Myholder.tv_cao_2.setTextColor(Color.parseColor("#f73674"));
		Myholder.tv_cao_3.setText("团长：" + data.get(position).nick_name);
		Myholder.tv_cao_4.setText("种草人数：" + data.get(position).num);
		State = data.get(position).grow_status;

		// Any other status leaves the button, badges and row listener as the recycled view last
		// had them, or as the layout sets them for a new view.
		if (State == 3) {

			Myholder.bt_cao.setVisibility(View.VISIBLE);

			Myholder.bt_cao.setText("立即购买");
			Myholder.bt_cao.setTextColor(Color.parseColor("#ffffff"));
			Myholder.bt_cao.setBackgroundResource(R.drawable.zz);

			Myholder.bt_cao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// For any other groupon_type, the tap does nothing.
					if (data.get(position).groupon_type == 2) {
						Intent in = new Intent(context,
								V2GrouponDetailActivity.class);
						in.putExtra("id", data.get(position).new_groupon_id);
						context.startActivity(in);
					}
				}
			});
			// This no-op listener replaces one that a recycled status-2 row may carry, so tapping
			// a status-3 row does not open the detail screen.
			Myholder.ll_cao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			// Both badges are hidden but keep their space, since INVISIBLE, unlike GONE, still
			// takes part in layout.
			Myholder.iv_chengtuanshibai.setVisibility(View.INVISIBLE);
			Myholder.iv_dengdaichengtuan.setVisibility(View.INVISIBLE);
		} else if (State == 2) {

			Myholder.bt_cao.setVisibility(View.INVISIBLE);
			Myholder.iv_chengtuanshibai.setVisibility(View.INVISIBLE);
			Myholder.iv_dengdaichengtuan.setVisibility(View.VISIBLE);
			Myholder.ll_cao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							GrowGrassDetailActivity.class);
					intent.putExtra("grow_id", data.get(position).grow_id);
					intent.putExtra("user_id", data.get(position).user_id);
					intent.putExtra("is_from_profile_index", false);
					context.startActivity(intent);
				}
			});
		} else if (State == 4) {
			
			Myholder.bt_cao.setVisibility(View.INVISIBLE);
			Myholder.iv_dengdaichengtuan.setVisibility(View.INVISIBLE);
			Myholder.iv_chengtuanshibai.setVisibility(View.VISIBLE);

			// Another no-op listener, so a recycled status-2 row's detail link does not carry
			// over.
			Myholder.ll_cao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}

		return view;
	}

	class MyHolder {
		private TextView tv_cao_1;
		private TextView tv_cao_2;
		private TextView tv_cao_3;
		private TextView tv_cao_4;
		private ImageView iv_cao_1;
		private ImageView iv_chengtuanshibai;
		private ImageView iv_dengdaichengtuan;
		private Button bt_cao;
		private LinearLayout ll_cao;
	}
}
