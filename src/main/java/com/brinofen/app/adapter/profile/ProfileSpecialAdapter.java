/*
 * Shows a user's albums, each row with the album name, the owner's avatar and counts, and up to
 * four cover pictures. resetDatas sets the list and the image path prefix together and redraws.
 * When there is no data, getCount reports 1 and getView returns a placeholder with fixed text.
 * Tapping any cover opens FindSpecialActivity for that album, and tapping the owner block opens
 * ProfileIndexActivity for the owner.
 */
package com.brinofen.app.adapter.profile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.find.FindSpecialActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.find.ProfileSpecailList;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class ProfileSpecialAdapter extends BaseAdapter {

	private List<ProfileSpecailList> list;
	private LayoutInflater mLayoutInflater;
	private String mAttachmentPath;
	@Override
	public int getCount() {
		// A null or empty list counts as one row so the placeholder can show; otherwise the count
		// is the list size.
		return list == null ? 1 : (list.size() == 0 ? 1 : list.size());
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
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}
		if(list != null && list.size() > 0){
			ViewHolder mHolder;
			// The holder is keyed by the layout id, so a recycled placeholder view, which lacks
			// this tag, is replaced by a fresh item.
			if (convertView == null || convertView.getTag(R.layout.adapter_profile_special_layout) == null) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_profile_special_layout, parent, false);
				// The context is passed in so the holder can size the cover images from the screen
				// width.
				mHolder = new ViewHolder(convertView,parent.getContext());
				convertView.setTag(R.layout.adapter_profile_special_layout, mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag(R.layout.adapter_profile_special_layout);
			}
			bindDatas(position, parent, mHolder);
		}else{
			// The placeholder text is a fixed literal here, not a string resource.
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "当前没有更多专辑~~", parent);
		}

		return convertView;
	}


	public void resetDatas(List<ProfileSpecailList> list, String mAttachmentPath){
		this.list = list;
		this.mAttachmentPath = mAttachmentPath;
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		private TextView mSpecialTips;
		private ImageView mSpecialImage1;
		private ImageView mSpecialImage2;
		private ImageView mSpecialImage3;
		private ImageView mSpecialImage4;
		private TextView mShareName;
		private CircleImageView mUserLogo;
		private TextView mShareAcount;
		private TextView mFansAcount;
		private LinearLayout mUserDataLayout;

		public ViewHolder(View mContentView,Context context) {
			mShareName = (TextView) mContentView.findViewById(R.id.shape_name);
			mSpecialTips = (TextView) mContentView.findViewById(R.id.special_tips);
			mSpecialImage1 = (ImageView) mContentView.findViewById(R.id.special_image1);
			mSpecialImage2 = (ImageView) mContentView.findViewById(R.id.special_image2);
			mSpecialImage3 = (ImageView) mContentView.findViewById(R.id.special_image3);
			mSpecialImage4 = (ImageView) mContentView.findViewById(R.id.special_image4);
			mUserLogo = (CircleImageView) mContentView.findViewById(R.id.share_user_logo);
			mFansAcount = (TextView) mContentView.findViewById(R.id.share_fans_acount);
			mShareAcount = (TextView) mContentView.findViewById(R.id.share_acount);
			mUserDataLayout = (LinearLayout) mContentView.findViewById(R.id.user_data_layout);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mSpecialImage1.getLayoutParams();
			int width = ScreenUtils.getScreenWidth(context);
			// Makes each cover square, a quarter of the screen width less 240 px; e.g. 1080 px
			// wide gives (1080-240)/4 = 210 px per side.
			params.width = params.height = (width - 240)/4;
			// The same LayoutParams instance is shared by all four images, so they always keep
			// identical sizes.
			mSpecialImage1.setLayoutParams(params);
			mSpecialImage2.setLayoutParams(params);
			mSpecialImage3.setLayoutParams(params);
			mSpecialImage4.setLayoutParams(params);
		}
	}
	
	private void bindDatas(final int position, final ViewGroup parent,final ViewHolder holder) {
		// This local name hides the field, which is reached as this.list.
		final ProfileSpecailList list = this.list.get(position);
		if (list == null)
			return;

		holder.mSpecialTips.setText(list.getFaName());
		holder.mShareName.setText(list.getNickname());
		// Both counts are shown with a fixed text label in front.
		holder.mShareAcount.setText("随笔"+list.getShareAcount());
		holder.mFansAcount.setText("关注"+list.getFansAcount());
		// The avatar URL is the attachment prefix followed by the user's logo.
		GlideImageLoader.loadAvatarImageWithString(parent.getContext(), mAttachmentPath + list.getLogo(), holder.mUserLogo);
		setSpecialImage(parent, holder, list);
		
		registener(parent, holder, list);
	}

	private void setSpecialImage(ViewGroup parent, ViewHolder holder,ProfileSpecailList list) {
		// Hides all four covers first, because a recycled holder may still show the previous
		// album's pictures.
		holder.mSpecialImage1.setVisibility(View.INVISIBLE);
		holder.mSpecialImage2.setVisibility(View.INVISIBLE);
		holder.mSpecialImage3.setVisibility(View.INVISIBLE);
		holder.mSpecialImage4.setVisibility(View.INVISIBLE);
		// getPics must not be null. Each branch shows as many covers as there are pictures, e.g. 2
		// pictures make images 1 and 2 visible, and 3 and 4 stay hidden.
		if (list.getPics().size() == 1) {
			holder.mSpecialImage1.setVisibility(View.VISIBLE);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(0).getPic(), holder.mSpecialImage1);
		}
		if (list.getPics().size() == 2) {
			holder.mSpecialImage1.setVisibility(View.VISIBLE);
			holder.mSpecialImage2.setVisibility(View.VISIBLE);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(0).getPic(), holder.mSpecialImage1);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(1).getPic(), holder.mSpecialImage2);
		}
		if (list.getPics().size() == 3) {
			holder.mSpecialImage1.setVisibility(View.VISIBLE);
			holder.mSpecialImage2.setVisibility(View.VISIBLE);
			holder.mSpecialImage3.setVisibility(View.VISIBLE);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(0).getPic(), holder.mSpecialImage1);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(1).getPic(), holder.mSpecialImage2);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(2).getPic(), holder.mSpecialImage3);
		}
		// With more than four pictures, only the first four are shown.
		if (list.getPics().size() >= 4) {
			holder.mSpecialImage1.setVisibility(View.VISIBLE);
			holder.mSpecialImage2.setVisibility(View.VISIBLE);
			holder.mSpecialImage3.setVisibility(View.VISIBLE);
			holder.mSpecialImage4.setVisibility(View.VISIBLE);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(0).getPic(), holder.mSpecialImage1);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(1).getPic(), holder.mSpecialImage2);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(2).getPic(), holder.mSpecialImage3);
			GlideImageLoader.loadImageWithString(parent.getContext(),
					mAttachmentPath + list.getPics().get(3).getPic(), holder.mSpecialImage4);
		}
	}
	
	/**
	 * Listeners are reset on each bind so they capture this row's album and not one from an
	 * earlier use of the view.
	 */
	private void registener(final ViewGroup parent,ViewHolder holder,final ProfileSpecailList specailList){
		holder.mSpecialImage1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardToSpecial(parent, specailList);
			}
		});
		holder.mSpecialImage4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardToSpecial(parent, specailList);
			}
		});
		holder.mSpecialImage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardToSpecial(parent, specailList);
			}
		});
		holder.mSpecialImage3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardToSpecial(parent, specailList);
			}
		});
		
		holder.mUserDataLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the owner's profile page with the owner id under "user_id".
				Intent intent = new Intent(parent.getContext(),ProfileIndexActivity.class);
				intent.putExtra("user_id", specailList.getFaUserId());
				// CLEAR_TOP drops activities above an existing ProfileIndexActivity instead of
				// stacking a duplicate.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				parent.getContext().startActivity(intent);
			}
		});
	}
	
	private void forwardToSpecial(ViewGroup parent,ProfileSpecailList specailList){
		Intent intent = new Intent(parent.getContext(),FindSpecialActivity.class);
		// FindSpecialActivity gets the album id under "favorite_id" and the owner id under
		// "user_id".
		intent.putExtra("favorite_id", specailList.getFaId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("user_id", specailList.getFaUserId());
		parent.getContext().startActivity(intent);
	}
	
}
