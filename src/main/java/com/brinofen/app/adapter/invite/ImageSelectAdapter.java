/*
 * Grid of chosen image paths plus one trailing add tile, capped by a maximum count. Delete and add
 * taps are reported to DeleteActionCallback with the cell position. The caller owns the path list
 * and must refresh the adapter after changing it.
 */
package com.brinofen.app.adapter.invite;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.ArrayList;

public class ImageSelectAdapter extends BaseAdapter {
	private DeleteActionCallback mDeleteActionCallback;
	private int mMaxCount;
	private Context context;
	private ArrayList<String> mDataList;

	public ImageSelectAdapter(ArrayList<String> mDataList, Context context,DeleteActionCallback mDeleteActionCallback,int mMaxCount) {
		this.context = context;
		this.mDataList = mDataList;
		this.mDeleteActionCallback = mDeleteActionCallback;
		this.mMaxCount = mMaxCount;

	}

	@Override
	public int getCount() {
		// One extra cell for the add tile, e.g. two images give three cells with the add tile at
		// position 2.
		return mDataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_image_item, null);
			mHolder.image_image_of_album = (ImageView) convertView.findViewById(R.id.image_image_of_album);
			mHolder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Reset first because the max-count check below may have hidden this recycled view.
		mHolder.image_image_of_album.setVisibility(View.VISIBLE);
		// The last position, equal to the list size, is the add tile.
		if (position == mDataList.size()) {
			mHolder.image_image_of_album.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.add_pic));
			mHolder.image_delete.setVisibility(View.GONE);
			mHolder.image_image_of_album.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.e("image_delete+image_delete");
					mDeleteActionCallback.onAddAction(position);
				}
			});

		} else {
			GlideImageLoader.loadAvatarImageWithString(context, mDataList.get(position),mHolder.image_image_of_album);
			mHolder.image_delete.setVisibility(View.VISIBLE);
			// Clears the add listener a recycled add tile may still carry, so tapping an image
			// adds nothing.
			mHolder.image_image_of_album.setOnClickListener(null);
		}

		// Once the list holds mMaxCount images, the add tile sits at position mMaxCount and is
		// hidden. With a maximum of 9 and nine images, positions 0 to 8 show images and position 9
		// is blank.
		if (position == mMaxCount) {
			mHolder.image_image_of_album.setVisibility(View.GONE);
			mHolder.image_delete.setVisibility(View.GONE);
		}

		// Set on every cell, but the add tile keeps the delete icon hidden, so only image cells
		// can fire it.
		mHolder.image_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDeleteActionCallback.onDeleteAction(position);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView image_image_of_album;
		private ImageView image_delete;
	}

	public interface DeleteActionCallback {
		public void onDeleteAction(int position);

		public void onAddAction(int position);
	}
}
