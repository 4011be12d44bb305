/*
 * Lets the user write a tag for a picture and returns it to the caller as a TagInfo. The intent's
 * "tagType" picks which ViewStub is inflated: 0 gives a brand field and a goods field, and 1 gives
 * a single text field. Brand and goods text changes come back through callBackTagTextChangeEvent,
 * which queries TagRecommendManager and shows the matches in lvTagRecommend. Tapping a match fills
 * the field and records its id. The next button builds a TagInfo with a type code and a time
 * stamp. brandTagRecommendId and goodTagRecommendId are shared between the tap handler, the text
 * callback and the goods query.
 */
package com.brinofen.app.activity.plus.picture;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.plus.pictures.BrandTagRecommendAdapter;
import com.brinofen.app.adapter.plus.pictures.GoodTagRecommendAdapter;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.picture.BrandTagRecommendData;
import com.brinofen.app.bean.plus.picture.BrandTagRecommendDatas;
import com.brinofen.app.bean.plus.picture.GoodTagRecommendData;
import com.brinofen.app.bean.plus.picture.GoodTagRecommendDatas;
import com.brinofen.app.help.TimeUtil;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.plus.pictures.TagRecommendManager;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.widget.logic.plus.pictures.CleanableEditText;
import com.brinofen.app.widget.logic.plus.pictures.CustomAlertDialog;

public class EditTagActivity extends BaseActivity implements View.OnClickListener,CustomAlertDialog.OnDialogOkListener,AdapterView.OnItemClickListener,CleanableEditText.CallBackTagTextChangeEvent {
	
	/**
	 * Read from the intent with -1 as the default; only 0 and 1 inflate a view and get a keyboard.
	 */
	private int tagType;
	
	private PullRefreshListView lvTagRecommend;
	
	private CleanableEditText etBrandTag;
	
	private CleanableEditText etGoodTag;
	
	private CleanableEditText etTextTag;
	
	private View brandTagView;
	
	private View textTagView;
	
	private TextView txTitle;
	
	private TextView txTitleNext;
	
	private ImageView imageTitleBack;
	
	private InputMethodManager inputMethodManager;
	
	private BrandTagRecommendAdapter mBrandTagRecommendAdapter;
	
	private GoodTagRecommendAdapter mGoodTagRecommendAdapter;
	
	private BrandTagRecommendData mBrandTagRecommendData;
	
	private GoodTagRecommendData mGoodTagRecommendData;
	
	/**
	 * Only read, so every recommendation query asks for page 1.
	 */
	private int page = 1;
	
	/**当前用户选中推荐品牌标签的ID*/
	private String brandTagRecommendId = "";
	
	/**当前用户选中推荐商品标签的ID*/
	private String goodTagRecommendId = "";
	
	@Override
	protected void clearRequestTask() {
		TagRecommendManager.clearRequestTask();
	}

	@Override
	protected void requestRelativeDatas() {
		
		// Relies on txTitle already being assigned by initializeViews.
		txTitle.setText(getString(R.string.edit_tag_title));
		// The holders and adapters must exist before any text change fires a query, because the
		// response callbacks and the show methods write into them.
		mBrandTagRecommendData = new BrandTagRecommendData();
		mGoodTagRecommendData = new GoodTagRecommendData();
		mBrandTagRecommendAdapter = new BrandTagRecommendAdapter();
		mGoodTagRecommendAdapter = new GoodTagRecommendAdapter();
	}
	
	private void prepareData(){
		tagType = getIntent().getIntExtra("tagType", -1);
	}
	
	protected void initializeViews() {
		super.initializeViews();
		// tagType has to be read before initTagTypeView, since it chooses which stub to inflate.
		prepareData();
		imageTitleBack = (ImageView) findViewById(R.id.app_black_action_bar_back_id);
		imageTitleBack.setVisibility(View.VISIBLE);
		txTitleNext = (TextView) findViewById(R.id.tx_action_bar_black_next);
		txTitleNext.setVisibility(View.VISIBLE);
		txTitle = (TextView) findViewById(R.id.app_black_action_bar_title);
		lvTagRecommend = (PullRefreshListView) findViewById(R.id.lv_edit_tag_tag_recommend);
		initTagTypeView(); 
	}
	
	protected void registerListener() {
		super.registerListener();
		imageTitleBack.setOnClickListener(this);
		txTitleNext.setOnClickListener(this);
		lvTagRecommend.setOnItemClickListener(this);
	}
	
	/**
	 * 每种标签所对应的显示view
	 * 0代表品牌标签,1.代表文字标签
	 */
	private void initTagTypeView(){
		
		if(tagType == 0){
			brandTagView = ((ViewStub)findViewById(R.id.view_stub_brand_tag)).inflate();
			etBrandTag = (CleanableEditText) brandTagView.findViewById(R.id.et_brand_tag);
			etGoodTag = (CleanableEditText) brandTagView.findViewById(R.id.et_good_tag);
			etBrandTag.setCallBackTagTextChangeEvent(this);
			// The codes set here (0 brand, 1 goods) return as tagTextChangeEventType in
			// callBackTagTextChangeEvent; the text field gets -1 and no callback, so it never
			// triggers a query.
			etBrandTag.setTagTextChangeEvent(0);
			etGoodTag.setCallBackTagTextChangeEvent(this);
			etGoodTag.setTagTextChangeEvent(1);
			showKeyBoard(etBrandTag);
		}else if(tagType == 1){
			textTagView = ((ViewStub)findViewById(R.id.view_stub_text_tag)).inflate();
			etTextTag = (CleanableEditText) textTagView.findViewById(R.id.et_text_tag);
			etTextTag.setTagTextChangeEvent(-1);
			showKeyBoard(etTextTag);
		}
	}
	
	/**
	 * 聚焦弹起键盘
	 * @param keyboardShowView 
	 */
	private void showKeyBoard(EditText keyboardShowView){
		// The manager is kept in a field because onClick uses it later to toggle the soft input.
		inputMethodManager = (InputMethodManager) keyboardShowView.getContext().getSystemService(INPUT_METHOD_SERVICE);  
		inputMethodManager.showSoftInput(keyboardShowView, InputMethodManager.SHOW_FORCED); 
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_edit_tag;
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// The soft input is toggled before either button is handled. inputMethodManager is
		// assigned only in showKeyBoard.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_FORCED);  
		switch(v.getId()){
		case R.id.app_black_action_bar_back_id:
			finish();
			break;
		case R.id.tx_action_bar_black_next:
			prepareTagInfoData();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The list shows whichever adapter was set last, so the clicked item's class decides which
		// field is filled.
		handlerRecommendTagClickEvent(lvTagRecommend.getItemAtPosition(position));
	}
	
	/**
	 * 把用户选中的数据自动填充到控件上
	 * @param clickData 用户点击的数据实体
	 */
	private void handlerRecommendTagClickEvent(Object clickData){
		
		if(clickData instanceof BrandTagRecommendDatas){
			BrandTagRecommendDatas data = (BrandTagRecommendDatas) clickData;
			etBrandTag.setText(data.getBrandName());
			// The cursor goes to the end of the filled text. setEditTextLeftIcon sets the left
			// drawable that prepareTagInfoData later treats as the mark of a chosen
			// recommendation.
			etBrandTag.setSelection(data.getBrandName().length());
			etBrandTag.setEditTextLeftIcon();
			// The id is stored after setText. If setText fires the text callback, which clears
			// this id, the value stored here still survives.
			brandTagRecommendId = data.getBrandId();
		}else if(clickData instanceof GoodTagRecommendDatas){
			GoodTagRecommendDatas data = (GoodTagRecommendDatas) clickData;
			etGoodTag.setText(data.getShortName());
			etGoodTag.setSelection(data.getShortName().length());
			etGoodTag.setEditTextLeftIcon();
			goodTagRecommendId = data.getGoodsId();
		}
	}
	
	/**
	 * 准备要传递回去的标签信息数据
	 */
	private void prepareTagInfoData(){

		// Type codes set below: 1 brand only, 2 goods only, 4 both, 3 text tag.
		TagInfo tagInfo = new TagInfo();
		String brandTagText = null;
		String goodTagText = null;
		String otherTagText = null;
		
		if(tagType == 0){  //品牌标签和商品标签
			
			brandTagText = etBrandTag.getText().toString().trim();
			goodTagText = etGoodTag.getText().toString().trim();
			// Index 0 of getCompoundDrawables is the left drawable. A non-null value means a
			// recommendation was picked for that field.
			Drawable brandTagClickLeftDrawable = etBrandTag.getCompoundDrawables()[0];
			Drawable goodTagClickLeftDrawable = etGoodTag.getCompoundDrawables()[0];
			
			// If both fields are blank after trimming, the code shows a dialog and returns without
			// setting a result.
			if(TextUtils.isEmpty(brandTagText) && TextUtils.isEmpty(goodTagText)){
				showDialog(getResources().getString(R.string.tag_null_remind));
				return;
			}
			// Example: brand "" and goods "shoes" with the left icon set gives type 2,
			// goodTagRecommend true and goodDescription "shoes".
			if(TextUtils.isEmpty(brandTagText) && !TextUtils.isEmpty(goodTagText)){ //仅仅有商品标签数据
				if(goodTagClickLeftDrawable != null){   //左侧显示推荐标志,即选用了推荐标签
					tagInfo.setGoodTagRecommend(true);
				}else{
					tagInfo.setGoodTagRecommend(false);
				}
				tagInfo.setType(2);
				tagInfo.setGoodDescription(goodTagText);
			}
			if(!TextUtils.isEmpty(brandTagText) && TextUtils.isEmpty(goodTagText)){ // 仅仅有品牌标签数据
				if(brandTagClickLeftDrawable != null){
					tagInfo.setBrandTagRecommend(true);
				}else{
					tagInfo.setBrandTagRecommend(false);
				}
				tagInfo.setType(1);
				tagInfo.setBrandDescription(brandTagText);
			}
			if(!TextUtils.isEmpty(brandTagText) && !TextUtils.isEmpty(goodTagText)){ //两个数据都有
				tagInfo.setType(4);
				if(brandTagClickLeftDrawable != null){
					tagInfo.setBrandTagRecommend(true);
				}else{
					tagInfo.setBrandTagRecommend(false);
				}
				if(goodTagClickLeftDrawable != null){
					tagInfo.setGoodTagRecommend(true);
				}else{
					tagInfo.setGoodTagRecommend(false);
				}
				tagInfo.setBrandDescription(brandTagText);
				tagInfo.setGoodDescription(goodTagText);
			}
			// Both ids are copied for every tagType 0 outcome. Each is "" when no recommendation
			// was chosen or when a later edit cleared it.
			tagInfo.setGoodTagRecommendId(String.valueOf(goodTagRecommendId));
			tagInfo.setBrandTagRecommendId(String.valueOf(brandTagRecommendId));
		}else if(tagType == 1){ //文字标签
			tagInfo.setType(3);
			// Unlike the brand and goods fields, this text is not trimmed, so text made only of
			// spaces passes the empty check and is stored as it is.
			otherTagText = etTextTag.getText().toString();
			if(TextUtils.isEmpty(otherTagText)){
				showDialog(getResources().getString(R.string.tag_null_remind));
				return;
			}
			// The same text fills both otherDescription and description.
			tagInfo.setOtherDescription(otherTagText);
			tagInfo.setDescription(otherTagText);
		}
		
		/**
		 * 为每个TageInfo创建一个时间戳标识
		 */
		tagInfo.setIdentification(TimeUtil.getCurrentTimeStamp());
		// This is reached for tagType 0 with some text and for tagType 1 with text. It is also
		// reached for any other tagType, with a TagInfo that holds only the time stamp.
		forward2Picture(tagInfo);
	}
	/**
	 * 返回数据给上个Activity
	 * @param tagInfo
	 */
	private void forward2Picture(TagInfo tagInfo){
		Intent intentBack = new Intent(EditTagActivity.this,PicturesActivity.class);
		intentBack.putExtra("tagInfo", tagInfo);
		EditTagActivity.this.setResult(PicturesConstant.RESULT_CODE_FOR_TAGINFO, intentBack);
		EditTagActivity.this.finish();
	}
	
	/**
	 * 弹出提示框
	 * @param remindText 提示语
	 */
	private void showDialog(String remindText){
		CustomAlertDialog dialog = new CustomAlertDialog(EditTagActivity.this,remindText, View.VISIBLE, View.GONE,null, View.GONE);
		// This activity is the only OK listener, and it just dismisses the dialog.
		dialog.setOnDialogOkListener(this);
		dialog.show();
	}	

	@Override
	public void onDialogOkListener(View v, CustomAlertDialog customAlertDialog) {
		customAlertDialog.dismiss();
	}
	
	/**
	 * 获取品牌推荐标签数据
	 * @param currentPage
	 * @param content
	 */
	private void getBrandTagRecommendData(final String currentPage,String content){
		// The page goes to the manager as a String; each response either refreshes the list or
		// shows a toast.
		TagRecommendManager.getBrandTagRecommendByName(getApplicationContext(), 
									String.valueOf(currentPage), 
									content, 
									new GsonHttpRequestProxy.IHttpResponseCallback<BrandTagRecommendData>() {
			
			@Override
			public void httpResponseSuccess(int whatAction,BrandTagRecommendData brandTagRecommendData) {
				if(brandTagRecommendData != null){
					// Results are accepted only when whatAction is 0x00 and status is 1. Any other
					// response shows its message, and a null response is ignored.
					if(whatAction == 0x00 && brandTagRecommendData.getStatus() == 1){
						mBrandTagRecommendData.setBrandTagRecommendDatas(brandTagRecommendData.getBrandTagRecommendDatas());
						showBrandTagRecommendData(brandTagRecommendData);
					}else{
						//请求未成功,提示返回的信息
						String errorMsg = brandTagRecommendData.getMessage();
						ToastUtils.showShortToast(EditTagActivity.this, errorMsg);
					}
				}
			}
			
			@Override
			public void httpResponseEror(int whatAction, String errorMsg) {
				//请求接口报错
				ToastUtils.showShortToast(EditTagActivity.this, errorMsg);
			}
		});
	}

	/**
	 * 显示品牌推荐数据
	 * @param brandTagRecommendData
	 */
	private void showBrandTagRecommendData(BrandTagRecommendData brandTagRecommendData){
		mBrandTagRecommendAdapter.setData(brandTagRecommendData.getBrandTagRecommendDatas(), brandTagRecommendData.getAttachmentPath());
		// Setting the adapter on each response swaps the list between brand and goods results,
		// depending on which response arrived last.
		lvTagRecommend.setAdapter(mBrandTagRecommendAdapter);
	}
	
	/**
	 * 获取商品标签数据
	 * @param currentPage
	 * @param goodTagName
	 */
	private void getGoodTagRecommendData(final String currentPage,String goodTagName){
		// The goods query is filtered by the current brandTagRecommendId, which is "" when no
		// brand recommendation is chosen.
		TagRecommendManager.getGoodTagRecommendByName(getApplicationContext(), 
								String.valueOf(currentPage), 
								goodTagName, 
								brandTagRecommendId, 
								new GsonHttpRequestProxy.IHttpResponseCallback<GoodTagRecommendData>() {
			
			@Override
			public void httpResponseSuccess(int whatAction,GoodTagRecommendData goodTagRecommendData) {
				if(goodTagRecommendData != null){
					if(whatAction == 0x00 && goodTagRecommendData.getStatus() == 1){
						mGoodTagRecommendData.setGoodTagRecommendDatas(goodTagRecommendData.getGoodTagRecommendDatas());
						showGoodTagRecommendData(goodTagRecommendData);
					}else{
						//请求未成功,提示返回的信息
						String errorMsg = goodTagRecommendData.getMessage();
						ToastUtils.showShortToast(EditTagActivity.this, errorMsg);
					}
				}
			}
			
			@Override
			public void httpResponseEror(int whatAction, String errorMsg) {
				//请求接口报错
				ToastUtils.showShortToast(EditTagActivity.this, errorMsg);
			}
		});
	}
	
	/**
	 * 显示推荐的商品标签数据
	 * @param goodTagRecommendData
	 */
	protected void showGoodTagRecommendData(GoodTagRecommendData goodTagRecommendData) {
		mGoodTagRecommendAdapter.setData(goodTagRecommendData.getGoodTagRecommendDatas(), goodTagRecommendData.getAttachmentPath());
		lvTagRecommend.setAdapter(mGoodTagRecommendAdapter);
	}

	@Override
	public void callBackTagTextChangeEvent(int tagTextChangeEventType,String changeText) {
		
		// Non-blank text starts a query, while blank text only clears ids. A brand edit clears the
		// brand id and, if a goods recommendation was chosen, the goods id and goods field too.
		// Example: the user picks a brand, then a goods item, then edits the brand; a brand query
		// is sent, both ids become "", and etGoodTag is emptied.
		if(changeText != null && changeText.trim().length() > 0){
			if(tagTextChangeEventType == 0){
				getBrandTagRecommendData(String.valueOf(page),changeText);
				brandTagRecommendId = "";
				if(!TextUtils.isEmpty(goodTagRecommendId)){
					goodTagRecommendId = "";
					etGoodTag.setText("");
				}
			}else if(tagTextChangeEventType == 1){
				// A goods edit clears only goodTagRecommendId; the brand id stays in place to
				// filter this query.
				getGoodTagRecommendData(String.valueOf(page),changeText);
				goodTagRecommendId = "";
			}
		}else{
			if(tagTextChangeEventType == 0){
				brandTagRecommendId = "";
				if(!TextUtils.isEmpty(goodTagRecommendId)){
					goodTagRecommendId = "";
					etGoodTag.setText("");
				}
			}else if(tagTextChangeEventType == 1){
				goodTagRecommendId = "";
			}
		}
	}
	@Override
	public void finish() {
		super.finish();
	}
}
