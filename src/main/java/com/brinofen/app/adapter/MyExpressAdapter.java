/*
 * Shows one row per logistics record of a MyExpress, with the record's time and its context text
 * run together in a single text view.
 */
package com.brinofen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.MyExpress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 物流信息列表适配器
 *
 */
public class MyExpressAdapter extends BaseAdapter {
	private Context context;
	private MyExpress myexpress;
	/**
	 * Holder of the most recently bound row, reassigned on each getView call.
	 */
	private Myholder holder;
	/**
	 * Image options with a transparent stub, memory and disc caching, and a view reset before
	 * loading.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.transparent).cacheInMemory()
			.resetViewBeforeLoading().cacheOnDisc().build();

	public MyExpressAdapter(Context context, MyExpress myexpress) {
		this.context = context;
		this.myexpress = myexpress;
	}

	@Override
	public int getCount() {
		// The row count follows data.logistics, so myexpress and its data must be non-null when
		// the list asks for the count.
		return myexpress.data.logistics.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates the row and caches its views on first use; recycled rows reuse the holder
		// stored in the tag.
		if (view == null) {

			view = View.inflate(context, R.layout.lv_mypress, null);
			holder = new Myholder();
			holder.mygood_iv = (ImageView) view.findViewById(R.id.iv_point);
			holder.mypress_content = (TextView) view
					.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			holder = (Myholder) view.getTag();
		}
		// Time and context are joined with no separator between them.
		holder.mypress_content
				.setText(myexpress.data.logistics.get(position).time
						+ myexpress.data.logistics.get(position).context);

		return view;
	}

	public class Myholder {
		TextView mypress_content;
		ImageView mygood_iv;

	}
}
