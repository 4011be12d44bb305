/*
 * Feeds a list of goods rows. Each row has a thumbnail, a name, a sale price, a struck-through
 * original price, a sold-out flag, a type badge and an optional sign badge. The list, context and
 * attachment path are set only in the constructor. getView builds or reuses a row and passes it to
 * setGoodsRelativeData, which runs bindGoodsData for the flags and prices and then loads both
 * images.
 */
package com.brinofen.app.adapter.cargo;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class SendProductAdapter extends BaseAdapter{
	private List<GoodsInfo> mGoodsInfoList;
	private Context context;
	private String attachmentPath;
	
	public SendProductAdapter(List<GoodsInfo> mGoodsInfoList, Context context, String attachmentPath) {
		super();
		this.context = context;
		this.mGoodsInfoList = mGoodsInfoList;
		this.attachmentPath = attachmentPath;
	}
	
	@Override
	public int getCount() {
		// The count is the size of the list given to the constructor, and rows follow that same
		// list by position.
		return mGoodsInfoList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mGoodsInfoList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if(null == convertView){
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.send_product_item, null);
			mHolder.mBondedFlag = (ImageView) convertView.findViewById(R.id.widget_cargo_special_col_bonded_flag);
			mHolder.mSaleOutFlag = (ImageView) convertView.findViewById(R.id.widget_cargo_special_col_sale_out_flag);
			mHolder.mGoodsThumbnail = (ImageView) convertView.findViewById(R.id.widget_cargo_special_col_goods_thumbnail);
			mHolder.mGoodsShortName = (TextView) convertView.findViewById(R.id.widget_cargo_special_col_goods_short_name);
			mHolder.mGoodsSalePrice = (TextView) convertView.findViewById(R.id.widget_cargo_special_col_goods_sale_price);
			mHolder.mGoodsOrginPrice = (TextView) convertView.findViewById(R.id.widget_cargo_special_col_goods_orgin_price);
			mHolder.mGoodsSign = (ImageView) convertView.findViewById(R.id.cargo_sign_image);
			// Replaces the paint's flags with strike-through plus anti-aliasing. This is done once
			// per inflated row, since the holder keeps the view for reuse.
			mHolder.mGoodsOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(mHolder);
		}else{   
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Every row is bound with the attachment path fixed at construction.
		GoodsInfo mGoodsInfo = mGoodsInfoList.get(position);
		setGoodsRelativeData(mHolder, attachmentPath, mGoodsInfo);
		return convertView;
	}
	
	/**
	 * set the goods data according to the input parameters
	 */
	private void bindGoodsData(ViewHolder mHolder, GoodsInfo mGoodsInfo){
		/**
		 * set the goods tag and flag
		 */
		mHolder.mSaleOutFlag.setSelected(false);
		// The flag is cleared just before this check so a recycled sold-out row does not keep it.
		// A stock of 0 or -1 selects it.
		if(mGoodsInfo.getSurplusStock() <= 0){
			mHolder.mSaleOutFlag.setSelected(true);
		}
		// Type 2 loads the cargo_specail_bonded_icon resource and type 3 loads direct_mail. Any
		// other type clears the image so that a recycled row drops an earlier badge.
		if(mGoodsInfo.getType() == 2){
			GlideImageLoader.loadImageWithResid(context, R.mipmap.cargo_specail_bonded_icon, mHolder.mBondedFlag);
		} else if(mGoodsInfo.getType() == 3){
			/**
			 * type == 3代表的是直邮的商品
			 */
			GlideImageLoader.loadImageWithResid(context, R.mipmap.direct_mail, mHolder.mBondedFlag);
		} else {
			mHolder.mBondedFlag.setImageDrawable(null);
		}
		
		/**
		 * set the goods price data
		 */
		mHolder.mGoodsSalePrice.setText("￥" + mGoodsInfo.getPrice());
		// A null or empty original price hides the view with INVISIBLE, which keeps its space in
		// the layout.
		if(TextUtils.isEmpty(mGoodsInfo.getDel_price())){
			mHolder.mGoodsOrginPrice.setVisibility(View.INVISIBLE);
		}else{
			mHolder.mGoodsOrginPrice.setVisibility(View.VISIBLE);
			mHolder.mGoodsOrginPrice.setText("￥" + mGoodsInfo.getDel_price());
		}
		mHolder.mGoodsShortName.setText(mGoodsInfo.getName());
	}
	
	/**
	 * set the goods data according to the input parameters
	 */
	public void setGoodsRelativeData(ViewHolder mHolder, String goodsPath, GoodsInfo mGoodsInfo){
		// A null entry leaves the row as it was.
		if(null != mGoodsInfo){
			this.bindGoodsData(mHolder, mGoodsInfo);
			String imgPath = goodsPath + mGoodsInfo.getPhoto();
			GlideImageLoader.loadImageWithString(context, imgPath, mHolder.mGoodsThumbnail);
			// The sign is hidden first and shown only when sign_img is non-empty, so a recycled
			// row never keeps another entry's badge.
			mHolder.mGoodsSign.setVisibility(View.INVISIBLE);
			if((!TextUtils.isEmpty(mGoodsInfo.getSign_img())) && (!TextUtils.equals("",mGoodsInfo.getSign_img()))){
				mHolder.mGoodsSign.setVisibility(View.VISIBLE);
				GlideImageLoader.loadImageWithString(context, goodsPath + mGoodsInfo.getSign_img(), mHolder.mGoodsSign);
			}
		}
		
	}
	
	/**
	 * Plain field holder, filled one view at a time inside getView.
	 */
	class ViewHolder{
		private ImageView mBondedFlag;
		private ImageView mSaleOutFlag;
		private ImageView mGoodsThumbnail;
		private TextView mGoodsShortName;
		private TextView mGoodsSalePrice;
		private TextView mGoodsOrginPrice;
		private ImageView mGoodsSign;
	}
}
