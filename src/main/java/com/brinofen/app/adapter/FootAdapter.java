/*
 * Lists the feed entries of a FootPrint in the v2_user_feed_listitem layout. The FootPrint is
 * fixed at construction, and getCount and getView read footprint.data.feed directly, so data and
 * feed must be non-null while the adapter is attached. Each row shows a photo loaded through
 * ImageLoader, an end date formatted by DateUtils, the day and hour on two lines, the title and a
 * label icon chosen by the entry's type.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.bean.FootPrint;
import com.brinofen.app.help.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FootAdapter extends BaseAdapter{
	
	private Context context;
	private FootPrint footprint;
	private MyHolder holder;

	public FootAdapter(Context context,FootPrint footprint) {
		this.context = context;
		this.footprint = footprint;
	}

	@Override
	public int getCount() {
		// Reads the list size on each call, so changes to the feed list show after
		// notifyDataSetChanged.
		return footprint.data.feed.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated views are reused, and their children are cached in the tag as a MyHolder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.v2_user_feed_listitem, null);
			holder = new MyHolder();
			holder.groupon_img = (ImageView)convertView.findViewById(R.id.groupon_img);
			holder.logo = (ImageView)convertView.findViewById(R.id.logo);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else {
			holder = (MyHolder)convertView.getTag();
		}	
		ImageLoader.getInstance().displayImage(BasicActivity.IMAGE_URL+footprint.data.feed.get(position).photo, holder.groupon_img);
		holder.status.setText("该团于"+DateUtils.timeStamp2Date(footprint.data.feed.get(position).end_time,null)+"结束");
		// day and hour are joined with a newline so they display on two lines.
		holder.time.setText(footprint.data.feed.get(position).day+"\n"+footprint.data.feed.get(position).hour);
		holder.title.setText(footprint.data.feed.get(position).title);
		int types = footprint.data.feed.get(position).type;
		
		// Types 1, 4 and 5 each map to their own icon; 2, 3 and 6 share one icon. Any other type
		// sets no background, so a recycled row keeps the icon it last displayed.
		if (types == 1) {
			holder.logo.setBackgroundResource(R.drawable.v2_mine_lable_naozhong);
		}else if (types == 4) {
			holder.logo.setBackgroundResource(R.drawable.v2_mine_label_shoucang);
		}else if (types == 5) {
			holder.logo.setBackgroundResource(R.drawable.v2_mine_label_pinglun);
		}
		else if (types == 2 || types == 3) {
			holder.logo.setBackgroundResource(R.drawable.v2_mine_label_tixing);
		}else if (types == 6) {
			holder.logo.setBackgroundResource(R.drawable.v2_mine_label_tixing);
		}
		return convertView;
	}
	private class MyHolder{
		ImageView groupon_img;
		ImageView logo;
		TextView status;
		TextView time;
		TextView title;
	}
}
