/*
 * Drives a category picker. Each outer row shows a category title above a non-scrolling grid of
 * its sub-categories, and each grid cell shows a name and an image loaded from the attachment
 * prefix plus the cell's picture path. Tapping a sub-category image sends its id and name back to
 * the hosting Activity as result code 1101 and finishes that Activity. resetDate supplies the
 * data, and the outer adapter builds a new grid adapter for every row it binds.
 */
package com.brinofen.app.adapter.display.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.category.CategoryInfo;
import com.brinofen.app.bean.display.category.CategoryListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.listview.NoScrollGridView;

import java.util.List;

@SuppressLint("InflateParams")
public class CategorySelectAdapter extends BaseAdapter {

	private List<CategoryInfo> mCategoryInfos;

	private LayoutInflater mLayoutInflater;
	
	private String mAttachment;

	/**
	 * The attachment prefix is always replaced, but a null list leaves the previous list in place,
	 * so passing null only redraws with the new prefix.
	 */
	public void resetDate(List<CategoryInfo> categoryInfos, String attachment) {
		this.mAttachment = attachment;
		if (categoryInfos != null) {
			this.mCategoryInfos = categoryInfos;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null and empty lists both give zero rows; no placeholder row is shown.
		if (mCategoryInfos == null || mCategoryInfos.size() == 0) {
			return 0;
		}
		return mCategoryInfos.size();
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
		ViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = mLayoutInflater.inflate(R.layout.category_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		bindDatas(position, parent, holder);
		return convertView;
	}

	private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
		if (mCategoryInfos != null && mCategoryInfos.size() > 0) {
			CategoryInfo categoryInfo = mCategoryInfos.get(position);
			if (categoryInfo != null) {
				holder.mCategoryTitle.setText(categoryInfo.getName());
				// With a null sub list the grid's adapter is cleared, so a recycled row does not
				// keep the grid adapter from its earlier binding.
				if (categoryInfo.getSub() != null) {
					// A new grid adapter is built on every bind and holds this category's sub list
					// directly, so a recycled row's grid always shows the category it is now bound
					// to.
					CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(categoryInfo.getSub(), mAttachment);
					holder.mCateGridView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					holder.mCateGridView.setAdapter(null);
				}
			}
		}

	}

	class ViewHolder {
		private TextView mCategoryTitle;
		private NoScrollGridView mCateGridView;

		public ViewHolder(View convertView) {
			mCategoryTitle = (TextView) convertView.findViewById(R.id.category_name);
			mCateGridView = (NoScrollGridView) convertView.findViewById(R.id.category_gridview);
		}
	}

	/**
	 * Static nested adapter for one category's grid. It holds no reference to the outer adapter,
	 * only the sub list and attachment prefix passed in.
	 */
	private static class CategoryGridViewAdapter extends BaseAdapter {
		private List<CategoryListInfo> sub;
		private LayoutInflater mLayoutInflater;
		private String mAttachment;

		public CategoryGridViewAdapter(List<CategoryListInfo> sub, String attachment) {
			this.sub = sub;
			this.mAttachment = attachment;
		}

		@Override
		public int getCount() {
			if (sub == null || sub.size() == 0) {
				return 0;
			}
			return sub.size();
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
		public View getView(int position, View convertView, final ViewGroup parent) {
			if (mLayoutInflater == null) {
				mLayoutInflater = LayoutInflater.from(parent.getContext());
			}
			ViewHolderGrid holder;
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolderGrid) convertView.getTag();
			} else {
				convertView = mLayoutInflater.inflate(R.layout.adapter_catrgory_grid, parent, false);
				holder = new ViewHolderGrid(convertView, parent.getContext());
				convertView.setTag(holder);
			}
			// The position comes from this grid's getCount, which is the sub list's size, so it
			// indexes within that list.
			final CategoryListInfo cateList = sub.get(position);
			if (cateList != null) {
				holder.mCategoryName.setText(cateList.getName());
				// The image address is plain string concatenation: prefix "p/" and picture "a.png"
				// give "p/a.png". A null prefix would become the text "null" at the front.
				GlideImageLoader.loadImageWithString(parent.getContext(), mAttachment + cateList.getPic(),
						holder.mCategoryImage);

				// The listener is rebuilt on every bind, so a recycled cell returns the entry it
				// currently shows. The grid's context is cast to Activity, and setResult reaches a
				// caller only if that Activity was started for a result.
				holder.mCategoryImage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Activity context = (Activity) parent.getContext();
						Intent intent = new Intent();
						intent.putExtra("category_id", cateList.getClassifyId());
						intent.putExtra("category_name", cateList.getName());
						// The caller must check for code 1101 to read the "category_id" and
						// "category_name" extras.
						context.setResult(1101, intent);
						context.finish();
					}
				});
			}
			return convertView;
		}

		class ViewHolderGrid {
			private TextView mCategoryName;
			private ImageView mCategoryImage;

			public ViewHolderGrid(View convertView, Context context) {
				mCategoryName = (TextView) convertView.findViewById(R.id.category_name);
				mCategoryImage = (ImageView) convertView.findViewById(R.id.category_image);
				// The image's layout params are cast to RelativeLayout.LayoutParams, so the image
				// must sit directly inside a RelativeLayout in adapter_catrgory_grid.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCategoryImage.getLayoutParams();
				// Makes the image a square whose side is the screen width minus 130, divided by 4
				// with integer division; for a width of 1080 pixels, (1080 - 130) / 4 = 237. This
				// runs only when a holder is created, so recycled cells keep the size they were
				// given then.
				params.height = params.width = (ScreenUtils.getScreenWidth(context)-130) / 4;
				mCategoryImage.setLayoutParams(params);
			}
		}
	}
}
