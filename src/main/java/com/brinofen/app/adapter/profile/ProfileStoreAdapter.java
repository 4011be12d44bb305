/*
 * Lists stores with a name, a logo and up to two promotion labels. Unlike the profile adapters
 * that show a placeholder, it reports 0 rows when there is no data, so an empty list draws
 * nothing. setData sets the stores and the logo URL prefix together and redraws, and getView binds
 * each row through a ViewHolder kept in the view's default tag.
 */
package com.brinofen.app.adapter.profile;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.find.StoreListDataBean;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ProfileStoreAdapter extends BaseAdapter{

    private String mAttach;
    private List<StoreListDataBean> mstoreList;
    private LayoutInflater mLayoutInflater;

	@Override
	public int getCount() {
		
		// Null or empty data gives 0 rows, so getView is never called for an empty list.
		return (mstoreList != null && mstoreList.size() != 0) ? mstoreList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(mLayoutInflater == null)
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		
		ViewHolder vh;
		
		// Reuse depends on the default tag, so every view this adapter gets back must be one it
		// inflated.
		if(convertView == null){
			
			convertView = mLayoutInflater.inflate(R.layout.adapter_profile_store, null, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}else
			vh = (ViewHolder) convertView.getTag();	
		
		
        // getCount is 0 when the list is null, so this guard only matters if getView is called
        // directly.
        if(mstoreList != null){
			
        	StoreListDataBean storeInfo = mstoreList.get(position);
			// A null entry leaves the recycled row showing whatever it held before.
			if(storeInfo == null)
				return convertView;
        	
			vh.mStoreName.setText(storeInfo.getStoreName());
			// The logo URL is the attach prefix followed by the store's logo.
			GlideImageLoader.loadImageWithString(parent.getContext(), mAttach + storeInfo.getLogo(), vh.mStoreLogo);
        	
        	List<String> promotionFalgs = storeInfo.getPromotionFlag();
        	
        	// Shows at most two flags; e.g. ["a"] shows the first label and hides the second, and
        	// ["a","b","c"] shows "a" and "b" and ignores "c".
        	if(promotionFalgs != null && promotionFalgs.size() > 0){
			
        		// ImageView.VISIBLE and INVISIBLE are the constants inherited from View, so they
        		// work on these TextViews.
        		vh.mGoodsFlagOne.setVisibility(ImageView.VISIBLE);
        		vh.mGoodsFlagOne.setText(promotionFalgs.get(0));
				if(promotionFalgs.size() > 1) {
					vh.mGoodsFlagTwo.setVisibility(ImageView.VISIBLE);
					vh.mGoodsFlagTwo.setText(promotionFalgs.get(1));
				} else {
					vh.mGoodsFlagTwo.setVisibility(ImageView.INVISIBLE);
				}
			}else{
        		vh.mGoodsFlagOne.setVisibility(ImageView.INVISIBLE);
        		vh.mGoodsFlagTwo.setVisibility(ImageView.INVISIBLE);
			}
			
		}
		return convertView;
	}
	
	private static class ViewHolder{
        private TextView mStoreName;
        private TextView mGoodsFlagOne;
        private TextView mGoodsFlagTwo;
        private ImageView	mStoreLogo;
        
        public ViewHolder(View v) {
        	
            mStoreLogo = (ImageView) v.findViewById(R.id.profile_store_logo);
            mStoreName = (TextView) v.findViewById(R.id.profile_store_name);
            mGoodsFlagOne = (TextView) v.findViewById(R.id.goods_flag_one);
            mGoodsFlagTwo = (TextView) v.findViewById(R.id.goods_flag_two);
        }
    }
    
    /**
     * Takes the caller's list as it is, together with the logo URL prefix, and redraws.
     */
    public void setData(List<StoreListDataBean> storeList, String attach) {
        this.mAttach = attach;
        this.mstoreList = storeList;
        
        notifyDataSetChanged();
    }
    
}
