/*
 * Lists saved drafts, each row showing a cover sized to the screen width, a category label placed
 * over the cover, a title and a delete button. The adapter handles delete clicks itself. It reads
 * the row position from the button's tag and passes it to the callback registered through
 * setDraftDeleteCallBack, which must be set before any delete is tapped.
 */
package com.brinofen.app.adapter.plus.draft;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.help.FileUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 
 * 草稿adapter
 * 
 */
public class DraftAdapter extends BaseAdapter implements OnClickListener {

	private List<Draft> listDrafts;
	private Context context;
	/**
	 * Holds whichever row holder was bound last; it is reassigned on every getView call rather
	 * than kept per row.
	 */
	private ViewHolder viewHolder;
	private int screenWidth;
	private DraftDeleteCallBack draftDeleteCallBack;

	public DraftAdapter(List<Draft> listDrafts, Context context) {
		super();
		this.listDrafts = listDrafts;
		this.context = context;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getCount() {
		// The constructor's list is held by reference and must be non-null.
		return listDrafts.size();
	}

	@Override
	public Object getItem(int position) {
		return listDrafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_view_draft_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageCover = (ImageView) convertView.findViewById(R.id.image_draft_cover);
			LayoutParams params = (LayoutParams) viewHolder.imageCover.getLayoutParams();
			params.width = screenWidth;
			// The cover keeps a 4:3 ratio: a 1080-pixel screen gives a 1080 by 810 image.
			params.height = screenWidth * 3 / 4;
			viewHolder.imageCover.setLayoutParams(params);
			viewHolder.txCategory = (TextView) convertView.findViewById(R.id.tx_draft_category);
			params = (LayoutParams) viewHolder.txCategory.getLayoutParams();
			// Places the category 70% of the way down the cover; for an 810-pixel cover the top
			// margin is 567.
			params.topMargin = (int) ((screenWidth * 3 / 4) * 0.7);
			viewHolder.txCategory.setLayoutParams(params);
			viewHolder.txTitle = (TextView) convertView.findViewById(R.id.tx_draft_title);
			viewHolder.txDelete = (TextView) convertView.findViewById(R.id.tx_draft_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The tag is refreshed on every bind, so a recycled delete button reports its current
		// position and not the one it was created for.
		viewHolder.txDelete.setTag(position);
		viewHolder.txDelete.setOnClickListener(this);
		Draft draft = listDrafts.get(position);
		viewHolder.txCategory.setText(draft.getCategory());
		viewHolder.txTitle.setText(draft.getTitle());
		// Paths containing the local or cache directory load as given. Other paths load as given
		// if the file exists; otherwise they are prefixed with ImagePathConfig.Attachment. Every
		// case passes the removed-image drawable.
		if (draft.getCoverPath().contains(ImagePathConfig.LOCAL_PATH) || draft.getCoverPath().contains(ImagePathConfig.CACHE_PATH)) {
			GlideImageLoader.loadImageWithString(context, draft.getCoverPath(), viewHolder.imageCover, context.getResources().getDrawable(R.mipmap.image_has_removed_icon));
		} else {
			if (FileUtils.isExistFile(draft.getCoverPath())) {
				GlideImageLoader.loadImageWithString(context, draft.getCoverPath(), viewHolder.imageCover,
						context.getResources().getDrawable(R.mipmap.image_has_removed_icon));
			} else {
				GlideImageLoader.loadImageWithString(context, ImagePathConfig.Attachment + draft.getCoverPath(),
						viewHolder.imageCover, context.getResources().getDrawable(R.mipmap.image_has_removed_icon));
			}
		}

		return convertView;
	}

	class ViewHolder {
		public ImageView imageCover;
		public TextView txCategory;
		public TextView txTitle;
		public TextView txDelete;
	}

	@Override
	public void onClick(View v) {
		// The position comes from the tag set in getView; only the delete button's id triggers the
		// callback.
		int index = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.tx_draft_delete:
			draftDeleteCallBack.draftDeleteCallBack(index);
			break;
		default:
			break;
		}
	}

	public void setDraftDeleteCallBack(DraftDeleteCallBack draftDeleteCallBack) {
		this.draftDeleteCallBack = draftDeleteCallBack;
	}

	public interface DraftDeleteCallBack {

		/**
		 * 
		 * 删除草稿的回调
		 * 
		 * @param position
		 */
		public void draftDeleteCallBack(int position);
	}

}
