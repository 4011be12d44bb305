/*
 * Fills rows of the zhongcaoadapter layout from ZhongcaoweitongguoData items, hiding the fourth
 * text and showing a gray delete button. A tap sends delete_cao through HttpRequestManager with
 * ZinTaoApplication.getUserId_2() and the row's grow_id. On success the adapter calls the
 * RefresherData set through setWeitongguoListenner. The adapter removes no row itself, so any
 * reload is left to that callback. setData replaces or appends a page without notifying.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.Zhongcao_weitongguo;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Zhongcao_weitongguoAdapter extends BaseAdapter {

	private Context context;
    public boolean isReflash = true;
	public List<Zhongcao_weitongguo.ZhongcaoweitongguoData> data;
	private MyHolder Myholder;
	/**
	 * Null until setWeitongguoListenner is called. While it is null, a successful delete does not
	 * refresh the list.
	 */
	public RefresherData mRefresherData;
	

 public Zhongcao_weitongguoAdapter(Context context) {
	super();
	this.context = context;
}

/**
 * The caller must call notifyDataSetChanged after this. A refresh keeps the caller's list, and the
 * first append copies it into a new ArrayList. A null list fails on append.
 */
public void setData(List<Zhongcao_weitongguo.ZhongcaoweitongguoData> data,boolean isReflash) {
	
	if (isReflash) {
		this.data = data;
	} else {
		if (this.data == null) {
			this.data = new ArrayList<Zhongcao_weitongguo.ZhongcaoweitongguoData>(data);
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
public View getView(final int position, View view, android.view.ViewGroup arg2) {
	
	if (view == null) {
		
		view = View.inflate(context, R.layout.zhongcaoadapter, null);
		
		Myholder = new MyHolder();
		
		Myholder.iv_cao_1 = (ImageView) view.findViewById(R.id.iv_cao_1);

		Myholder.iv_cao_1.setScaleType(ImageView.ScaleType.FIT_XY);

		Myholder.tv_cao_1 = (TextView) view.findViewById(R.id.tv_cao_1);

		Myholder.tv_cao_2 = (TextView) view.findViewById(R.id.tv_cao_2);

		Myholder.tv_cao_3 = (TextView) view.findViewById(R.id.tv_cao_3);
		Myholder.tv_cao_4 = (TextView) view.findViewById(R.id.tv_cao_4);

		// INVISIBLE, not GONE, so the text still takes its space in the row.
		Myholder.tv_cao_4.setVisibility(View.INVISIBLE);

		Myholder.bt_cao = (Button) view.findViewById(R.id.bt_cao);
		Myholder.bt_cao.setVisibility(View.VISIBLE);
 
		Myholder.bt_cao.setBackgroundResource(R.drawable.mytuan_bg_gray);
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
	Myholder.tv_cao_3.setText("团长："+data.get(position).nick_name);


	// grow_status is only printed to standard output; it does not change the row.
	String m = data.get(position).grow_status;

	System.out.println("--------------------" + m);
	Myholder.bt_cao.setText("删除");

	Myholder.bt_cao.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// position is captured at bind time, while delete reads grow_id from data at tap time.
			// If the list is swapped after binding, the old position indexes the new list.
			delete(position);

		}

		private void delete(int position) {
			HttpRequestManager.create().delete_cao(context,
					ZinTaoApplication.getUserId_2(),
					data.get(position).grow_id,
					new AjaxCallBack<String>() {

						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							Log.e("删除订单", "" + t);

							if (mRefresherData != null) {
								mRefresherData.refresh();
							}
						}

						// A failure only reaches the superclass; the row stays and no refresh
						// runs.
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
						}
					});
		}
	});

	return view;
}

class MyHolder {
	private TextView tv_cao_1;
	private TextView tv_cao_2;
	private TextView tv_cao_3;

	private TextView tv_cao_4;

	private ImageView iv_cao_1;

	private Button bt_cao;
}


public void setWeitongguoListenner(RefresherData mRefresherData)
{
    this.mRefresherData=mRefresherData;
}
/**
 * Called once per successful delete. The adapter has no other hook back to its owner.
 */
public interface RefresherData
{
	  public void refresh();
}

}
