/*
 * Shows ProfileGrassDataInfo rows like the other adapters here, but every row also has a visible
 * cancel button that removes the entry through the server. resetPassData supplies the rows and an
 * image prefix. getView returns one placeholder row when there are no rows, and otherwise a
 * recycled or fresh profile_grass_item view whose ViewHolder tag holds its children. Tapping
 * cancel opens a JoinGroupDialog; its confirm listener, MyDialogOkListener, remembers the row
 * position, dismisses the dialog and calls deleteGrass. deleteGrass sends the delete request
 * through ProfileGrassManager, and after a successful reply it drops the entry from the shared
 * list and redraws.
 */
package com.brinofen.app.adapter.profile.grass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrassDataInfo;
import com.brinofen.app.bean.profile.ProfileGrasssInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.ProfileGrassManager;
import com.brinofen.app.widget.dialog.group.JoinGroupDialog;

import java.util.List;

/**
 *种草团通过列表等待 -buy now
 *
 */
public class ProfileGrassPassAdapter extends BaseAdapter {

	/**
	 * Kept by reference from resetPassData; deleteGrass removes entries from this same list
	 * object, so the caller's list shrinks too.
	 */
	private List<ProfileGrassDataInfo> mProfileGrassDataInfo;
	private LayoutInflater  mLayoutInflater;
	private String mEmptyTips;
	private String mAttachment;
	/**
	 * Holds only the dialog most recently opened by a cancel tap; MyDialogOkListener dismisses
	 * whatever this field refers to when confirm is pressed.
	 */
	private JoinGroupDialog joinTuanDialog;
	private int mWidth;
	private int mHeight;
	/**
	 * Refreshed on every getView call. The dialog, the toasts and the delete request all use it.
	 */
	private Context context;

	/**
	 * Replaces the rows and image prefix and redraws; null or empty switches the list to its
	 * placeholder row.
	 */
	public void resetPassData(List<ProfileGrassDataInfo> mProfileGrassData,String mAttach ) {
		mProfileGrassDataInfo=mProfileGrassData;
		mAttachment=mAttach;
		notifyDataSetChanged();
	}

	/**
	 * Returns 1 for a null or empty list so the placeholder row is drawn; otherwise one row per
	 * entry.
	 */
	@Override
	public int getCount() {
		return (null == mProfileGrassDataInfo || mProfileGrassDataInfo.size() == 0)
				? 1 : mProfileGrassDataInfo.size();

	}

	/**
	 * Items are not exposed: getItem always returns null and every id is 0.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int posiont, View convertView, ViewGroup viewGroup) {
		if (null == mLayoutInflater) {
			mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
		}
		context = viewGroup.getContext();
		// Must match the empty test in getCount, because the single row reported for an empty list
		// has no entry for bindData to read.
		if (null == mProfileGrassDataInfo || mProfileGrassDataInfo.size() == 0) {
			mEmptyTips = viewGroup.getContext().getString(R.string.common_empty_grass_tips);
			convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView,
					mEmptyTips, viewGroup);
		} else {
			ViewHolder viewHolder = null;
			// Only a view carrying a ViewHolder tag is reused; anything else is replaced by a
			// fresh inflation.
			if (null == convertView || null == convertView.getTag()) {
				convertView = mLayoutInflater.inflate(R.layout.profile_grass_item, null);
				viewHolder = new ViewHolder(convertView,viewGroup);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			bindData(posiont, viewGroup, viewHolder);
		}

		return convertView;
	}

	private void bindData(final int position, ViewGroup viewGroup,
			ViewHolder viewHolder) {
		// position is final because the cancel listener below passes it to MyDialogOkListener when
		// the dialog is built.
		final ProfileGrassDataInfo dataInfo = mProfileGrassDataInfo.get(position);
		if (null != dataInfo) {
			viewHolder.mGrassName.setText("名称："+dataInfo.getmGoodsName());
			viewHolder.mGrassPrice.setText("￥:"+dataInfo.getmGoodsPrice());
			viewHolder.mGrassColonelName.setText("团长："+dataInfo.getmNickName());
			GlideImageLoader.loadImageWithString(viewGroup.getContext(),mAttachment+dataInfo.getmMainPic(), viewHolder.mGrassLogoImage);
			// Status "2" shows the waiting view, "3" buy-now, and "4" the fail view. Other values
			// change none of them, so a recycled row keeps its previous states.
			if(dataInfo.getmGoodsStatus().equals(String.valueOf(2))){
				viewHolder.mGrassBuyNow.setVisibility(View.INVISIBLE);
				viewHolder.mGrassClusteringFial.setVisibility(View.INVISIBLE);
				viewHolder.mGrassClusteringWaitting.setVisibility(View.VISIBLE);
			}else if(dataInfo.getmGoodsStatus().equals(String.valueOf(3))){
				viewHolder.mGrassBuyNow.setVisibility(View.VISIBLE);
				viewHolder.mGrassClusteringFial.setVisibility(View.INVISIBLE);
				viewHolder.mGrassClusteringWaitting.setVisibility(View.INVISIBLE);

			}else if(dataInfo.getmGoodsStatus().equals(String.valueOf(4))){
				viewHolder.mGrassBuyNow.setVisibility(View.INVISIBLE);
				viewHolder.mGrassClusteringFial.setVisibility(View.VISIBLE);
				viewHolder.mGrassClusteringWaitting.setVisibility(View.INVISIBLE);
			}

			// Replaced on every bind, so the dialog always carries the position this row shows
			// now. The confirm and cancel texts and the prompt all come from string resources.
			viewHolder.mGrassCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					joinTuanDialog = new JoinGroupDialog(context,context.getResources().getString(R.string.profile_grass_unpass_tip), View.GONE,0,0,0,View.GONE,context.getResources().getString(R.string.profile_grass_unpass_sure), context.getResources().getString(R.string.profile_grass_unpass_cencal), new MyDialogOkListener(position));
					joinTuanDialog.show();
				}
			});



		}
	}

	/**
	 * Runs after the user confirms. The request is sent only when the entry has a grow id and a
	 * current user id exists; otherwise nothing happens and no message is shown.
	 */
	private void deleteGrass(final int index) {
		// The entry object is captured now, so the reply removes this exact entry by object even
		// if the list shifted while the request was in flight.
		final ProfileGrassDataInfo deletedInfo = mProfileGrassDataInfo.get(index);
		if(mProfileGrassDataInfo.get(index).getGrow_id() != null && ZinTaoApplication.getUserId_2() !=null){
			ProfileGrassManager.loadDeleteData(context, ZinTaoApplication.getUserId_2(),mProfileGrassDataInfo.get(index).getGrow_id(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrasssInfo>() {

				@Override
				public void httpResponseSuccess(int headerStatus,ProfileGrasssInfo t) {
					// The server's message is shown on every reply, whether or not the delete took
					// effect.
					ToastUtils.showLongToast(context, t.getMessage());
					// Both conditions must hold: headerStatus 0 and body status 1. Any other pair
					// leaves the list untouched.
					if(headerStatus ==0 && t.getStatus()==1){
						mProfileGrassDataInfo.remove(deletedInfo);
						notifyDataSetChanged();
					}
				}


				@Override
				public void httpResponseEror(int headerStatus,String errorTip) {
					ToastUtils.showLongToast(context, errorTip);
				}
			});
		}

	}



	/**
	 * Confirm handler for the delete dialog; index is the row position captured when cancel was
	 * tapped.
	 */
	class MyDialogOkListener implements View.OnClickListener {
		private int index;
		public MyDialogOkListener(int mIndex){
			this.index=mIndex;
		}
		@Override
		public void onClick(View v) {
			joinTuanDialog.dismiss();
			deleteGrass(index);
		}	
	}

	private class ViewHolder{
		private ImageView mGrassLogoImage;
		private TextView  mGrassName;
		private TextView  mGrassPrice;
		private TextView  mGrassColonelName;
		private TextView  mGrassNum;
		private Button    mGrassCancel;
		private Button    mGrassBuyNow;
		private ImageView mGrassClusteringFial;
		private ImageView mGrassClusteringWaitting;

		/**
		 * Runs once per inflated row. Unlike the other two adapters, it shows the cancel button
		 * with a fixed label, while buy-now, both status images and the count text start GONE.
		 */
		public ViewHolder(final View rooterView, final ViewGroup viewGroup) {
			mGrassLogoImage=(ImageView) rooterView.findViewById(R.id.profile_grass_logo);
			mGrassName=(TextView) rooterView.findViewById(R.id.profile_grass_name);
			mGrassPrice=(TextView) rooterView.findViewById(R.id.profile_grass_price);
			mGrassColonelName=(TextView) rooterView.findViewById(R.id.profile_grass_colonel_name);
			mGrassNum=(TextView) rooterView.findViewById(R.id.profile_grass_colonel_num);
			mGrassCancel=(Button) rooterView.findViewById(R.id.profile_grass_cancel_delete);
			mGrassBuyNow=(Button) rooterView.findViewById(R.id.profile_grass_buy_now);
			mGrassClusteringFial=(ImageView) rooterView.findViewById(R.id.profile_grass_clustering_fail);
			mGrassClusteringWaitting=(ImageView) rooterView.findViewById(R.id.profile_grass_clustering_waitting);

			mGrassBuyNow.setVisibility(View.GONE);
			mGrassClusteringFial.setVisibility(View.GONE);
			mGrassClusteringWaitting.setVisibility(View.GONE);
			mGrassNum.setVisibility(View.GONE);
			mGrassCancel.setText("删除");
			mGrassCancel.setVisibility(View.VISIBLE);
			// Integer math with the multiply first, e.g. 720 px screen width gives 720*2/5 = 288
			// px; height copies width to keep the logo square.
			mWidth=ScreenUtils.getScreenWidth(viewGroup.getContext())*2/5;
			mHeight=mWidth;
			LinearLayout.LayoutParams mLogoImageParams=new LinearLayout.LayoutParams(mWidth,mHeight);
			mGrassLogoImage.setLayoutParams(mLogoImageParams);
		}

	}




}
