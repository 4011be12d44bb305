/*
 * Fills rows of the zhongcaoadapter layout from ZhongcaoData items: product image, name, price in
 * pink, the group leader's nickname and an empty fourth text, with the layout's button hidden.
 * Tapping a row opens GrowGrassDetailActivity for that item's grow_id and user_id. setData either
 * replaces the list or appends a page to it. getView reuses inflated views through a Myholder kept
 * in each view's tag.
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
import com.brinofen.app.bean.Zhongcao_tongguo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Zhongcao_daishehenAdapter extends BaseAdapter {

	private Context context;
    public boolean isReflash = true;
	public List<Zhongcao_tongguo.ZhongcaoData> data;
	/**
	 * Scratch holder that is overwritten on every getView call. The row's click listener reads
	 * data, not this field.
	 */
	private Myholder Myholder_2;
	private Zhongcao_tongguo tongguo;
	

	public Zhongcao_daishehenAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Does not notify the list, so the caller must call notifyDataSetChanged afterwards. A refresh
	 * keeps the caller's list itself. The first append copies into a new ArrayList, and later
	 * appends add to whichever list is held. Appending a null list fails.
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
		// Always returns null; rows are read from data by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, android.view.ViewGroup arg2) {
		
		if (view == null) {
			
			view = View.inflate(context, R.layout.zhongcaoadapter, null);
			
			Myholder_2 = new Myholder();
			
			Myholder_2.iv_cao_1 = (ImageView) view.findViewById(R.id.iv_cao_1);
			
			Myholder_2.iv_cao_1.setScaleType(ImageView.ScaleType.FIT_XY);
			
			Myholder_2.tv_cao_1 = (TextView) view.findViewById(R.id.tv_cao_1);
			
			Myholder_2.tv_cao_2 = (TextView) view.findViewById(R.id.tv_cao_2);
			
			Myholder_2.tv_cao_3 = (TextView) view.findViewById(R.id.tv_cao_3);
			Myholder_2.tv_cao_4 = (TextView) view.findViewById(R.id.tv_cao_4);
	
			Myholder_2.bt_1 = (Button) view.findViewById(R.id.bt_cao);
			// The button is hidden once at inflation and never shown here, so recycled rows keep
			// it hidden.
			Myholder_2.bt_1.setVisibility(View.GONE);
			Myholder_2.ll_cao = (LinearLayout) view.findViewById(R.id.ll_cao);
			
			view.setTag(Myholder_2);
		} else {
			
			Myholder_2 = (Myholder) view.getTag();
		}
		ImageLoader.getInstance().displayImage(
				BasicActivity.IMAGE_URL + data.get(position).main_pic,
				Myholder_2.iv_cao_1);
		Myholder_2.tv_cao_1.setText(data.get(position).goods_name);
		Myholder_2.tv_cao_2.setText("¥" + data.get(position).price);
		Myholder_2.tv_cao_2.setTextColor(Color.parseColor("#f73674"));
		Myholder_2.tv_cao_3.setText("团长：" + data.get(position).nick_name);
		Myholder_2.tv_cao_4.setText("");
		
			// A new listener is set on every bind, replacing the one a recycled view carried. It
			// looks up data by position at tap time.
			Myholder_2.ll_cao.setOnClickListener(new View.OnClickListener() {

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
		return view;
	}

	class Myholder {
		private TextView tv_cao_1;
		private TextView tv_cao_2;
		private TextView tv_cao_3;
		private TextView tv_cao_4;
		private ImageView iv_cao_1;
		private Button bt_1;
		private LinearLayout ll_cao;
	}
}
