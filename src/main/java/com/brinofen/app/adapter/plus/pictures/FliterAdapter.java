/*
 * Binds a list of filters to a RecyclerView, where each item is a square preview that draws one
 * shared bitmap with the filter's values, plus the filter's name. The preview's side is four
 * fifths of the height given to the constructor. An item that is marked selected gets a highlight
 * background. Callers set the bitmap and the click listener, then call one of the refreshData
 * methods so the bound items pick up the change.
 */
package com.brinofen.app.adapter.plus.pictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.plus.picture.Fliter;
import com.brinofen.app.widget.logic.plus.pictures.FliterImageView;

import java.util.List;

public class FliterAdapter extends RecyclerView.Adapter<FliterAdapter.ViewHolder> {
	/**
	 * The adapter keeps this list and does not copy it, so the caller's changes, such as the
	 * select flags, show after refreshData.
	 */
	private List<Fliter> fliters;
	private LayoutInflater mLayoutInflater;
	private OnFliterItemClickListener onFliterItemClickListener;
	/**
	 * The same bitmap backs every preview; it is null until setFliterBitmap is called.
	 */
	private Bitmap mBitmap;
	/**
	 * Item height in pixels; the preview square is four fifths of it, so 100 gives an 80 by 80
	 * preview.
	 */
	private int fliterImageHeight;
	private Context mContext;

	public void setOnItemClick(OnFliterItemClickListener onFliterItemClickListener) {
		this.onFliterItemClickListener = onFliterItemClickListener;
	}

	public FliterAdapter(List<Fliter> fliters, int height, Context mContext) {
		this.fliters = fliters;
		this.fliterImageHeight = height;
		this.mContext = mContext;
	}

	public void setFliterBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
	}

	public void refreshData() {
		notifyDataSetChanged();
	}

	public void refreshData(int position) {
		notifyItemChanged(position);
	}

	@Override
	public int getItemCount() {
		return fliters.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
		}

		View view = mLayoutInflater.inflate(R.layout.recycler_view_fliter_item, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
		// Gives the bitmap the same four-fifths size that ViewHolder applies to the view's layout
		// params.
		viewHolder.imageFliter.setBitmap(mBitmap, 1, fliterImageHeight * 4 / 5);
		viewHolder.imageFliter.setValues(fliters.get(i).getFliterData());
		viewHolder.txName.setText(fliters.get(i).getFliterName());

		// The else branch clears the background so a recycled view does not keep the highlight
		// from an earlier selected item.
		if (fliters.get(i).isSelect()) {
			// 选中了
			viewHolder.flImageFliter.setBackground(mContext.getResources().getDrawable(R.drawable.shape_fliter_item));
		} else {
			viewHolder.flImageFliter.setBackground(null);
		}

		// A listener is attached only while one is set, so setOnItemClick must come before binding
		// for clicks to reach it.
		if (onFliterItemClickListener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position that was passed when the item was bound.
					onFliterItemClickListener.onFliterItemClick(viewHolder.itemView, i);
				}
			});
		}
	}

	/**
	 * viewholder
	 * 
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		public TextView txName;
		public FliterImageView imageFliter;
		public FrameLayout flImageFliter;

		public ViewHolder(View view) {
			super(view);
			imageFliter = (FliterImageView) view.findViewById(R.id.image_fliter);
			flImageFliter = (FrameLayout) view.findViewById(R.id.fl_image_fliter);

			// 计算图片大小
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageFliter.getLayoutParams();
			// Integer math, so a height of 99 gives 79 (396 / 5).
			layoutParams.height = fliterImageHeight * 4 / 5;
			layoutParams.width = fliterImageHeight * 4 / 5;
			imageFliter.setLayoutParams(layoutParams);

			txName = (TextView) view.findViewById(R.id.tx_name);
		}
	}

	public interface OnFliterItemClickListener {
		void onFliterItemClick(View itemView, int position);
	}
}
