/*
 * Search entry screen that loads hot and history keywords for this device, shows each one as a
 * tappable chip in one of two flow layouts, and sends every search to a result screen through
 * skip2SearchResult. A search can come from typed text, a hot chip or a history chip, and it
 * carries the tag "1", "2" or "3" to match. The launching intent's "flag" extra chooses both the
 * input hint and the result screen. When a result screen returns, onActivityResult reloads both
 * keyword lists. It then either puts the returned key back in the box or closes this screen, in
 * some cases passing the data on to this screen's caller.
 */
package com.brinofen.app.activity.cargo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.display.search.DisplaySearchResultActivity;
import com.brinofen.app.activity.search.DisplaySearchActivity;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.search.SearchRootBean;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.cargo.CargoSearchManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.widget.logic.plus.pictures.CleanableEditText;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.dialog.CommonMsgDialog;
import com.umeng.analytics.MobclickAgent;

public class CargoSearchActivity extends BaseActivity {

	/**
	 * Latest hot/history response. Both chip builders read it, so it is assigned before either of
	 * them runs in the success callback.
	 */
	SearchRootBean searchRootBean;

	/** hot_flow_layout 布局*/
	FlowLayout hotflowlayout;
	FlowLayout historyflowlayout;

	private CleanableEditText filter_edit;
	private TextView tab_hot_tv,tab_history_tv;
	private ImageButton delete_iv;
	@Override
	protected void requestRelativeDatas() {
		loadSearchHistoryHotData();
		PageStatisticsManager.markPage(this, "did=" + SystemUtils.getDeviceId(), "5_1");	
	}
       /**
        * 加载历史搜索和热门搜索的数据
        */
	private void loadSearchHistoryHotData() {
		// Runs on start and again after every return from a result screen, so the history reflects
		// searches just made. On error the chips already shown stay as they are.
		CargoSearchManager.loadCargoHotSearch(this, 
				SystemUtils.getDeviceId(),
				new GsonHttpRequestProxy.IHttpResponseCallback<SearchRootBean>() {

					@Override
					public void httpResponseSuccess(int resultCode, SearchRootBean data) {
						searchRootBean=data;
						initHotChildViews();
						initHistoryChildViews();
					}

					@Override
					public void httpResponseEror(int resultCode, String errorMsg) {}
				});
	}
        /**
         * 删除全部历史搜索
         */
		private void deleteHistoryById() {
			CargoSearchManager.deleteHistoryById(this,
					SystemUtils.getDeviceId(),
					new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

						@Override
						public void httpResponseSuccess(int resultCode, BaseBean data) {
							// Only status 1 clears the history UI and shows the toast. Any other
							// status, or a network error, leaves the chips unchanged.
							if(data.getStatus()==1){
								historyflowlayout.removeAllViews();
								tab_history_tv.setVisibility(View.GONE);
								historyflowlayout.setVisibility(View.GONE);
								delete_iv.setVisibility(View.GONE);
								ToastUtils.showLongToast(getApplicationContext(), "删除成功");
							}
						}

						@Override
						public void httpResponseEror(int resultCode, String errorMsg) {
						}
					});
		}
       
	@Override
	protected void initializeViews() {
		super.initializeViews();
		historyflowlayout=(FlowLayout)findViewById(R.id.history_flow_layout);
		hotflowlayout=(FlowLayout)findViewById(R.id.hot_flow_layout);
		filter_edit= (CleanableEditText)findViewById(R.id.filter_edit);
	    // Opens the soft keyboard as soon as the input is bound. onPause closes it again.
	    KeyBoardUtils.openKeybord(filter_edit, this);
		tab_hot_tv=(TextView)findViewById(R.id.tab_hot_tv);
		tab_history_tv=(TextView)findViewById(R.id.tab_history_tv);
		delete_iv=(ImageButton)findViewById(R.id.delete_iv);
		findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Blank or whitespace-only input is rejected. A valid query is passed untrimmed,
				// so "  milk " is sent with its spaces.
				if ((filter_edit.getText().toString().trim()).equals("")) {
					Toast.makeText(getApplicationContext(), "请输入有效内容", Toast.LENGTH_SHORT).show();
				} else {
					skip2SearchResult(filter_edit.getText().toString(),"1");
				}
				

			}
		});
		
		delete_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonMsgDialog commonMsgDialog=new CommonMsgDialog(CargoSearchActivity.this, "清空提示", "确认清空搜索历史？");
				commonMsgDialog.show();
				// The server-side delete runs only from the dialog's ok callback, after the user
				// confirms.
				commonMsgDialog.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
					
					@Override
					public void ok() {
						deleteHistoryById();
					}
				});
			}
		});
		/** 设置不同flag的搜索框内hint提示语*/
	switch (getIntent().getIntExtra("flag", 1)) {
	case 1:
	    filter_edit.setHint("搜索商品/随笔/店铺");
		break;
	case 2:
		filter_edit.setHint("搜索商品/店铺");
			break;
	case 3:
		filter_edit.setHint("搜索商品/随笔/店铺");
		break;
	case 4:
		break;
	}
		filter_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME search action and a hardware Enter key-down. The event may
                // be null for IME actions, hence the null check. Returning false on blank input
                // leaves the key to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||(event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) { 
                	 if ((filter_edit.getText().toString().trim()).equals("")) {
        				Toast.makeText(getApplicationContext(), "请输入有效内容", Toast.LENGTH_SHORT).show();
        				return false;
        			} else {
        				
        				skip2SearchResult(filter_edit.getText().toString(),"1");
        			}
                    return true;
                }
                return false;
            }
        });
	}
	@SuppressLint("ResourceAsColor")
	private void initHotChildViews() {
		hotflowlayout.removeAllViews();
		// An empty hot list hides the heading and the layout and returns early. A non-empty list
		// shows them again, because an earlier load may have hidden them.
		if (searchRootBean.getData().getHot().size()==0) {
			tab_hot_tv.setVisibility(View.GONE);
			hotflowlayout.setVisibility(View.GONE);
			return;
		} else {
			tab_hot_tv.setVisibility(View.VISIBLE);
			hotflowlayout.setVisibility(View.VISIBLE);
		}
		// One params object is shared by every chip. The margins and the padding below are raw
		// pixel values, not dp.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		margin.leftMargin = 5;
		margin.rightMargin = 25;
		margin.topMargin = 26;
		margin.bottomMargin = 5;
		for (int i = 0; i < searchRootBean.getData().getHot().size(); i++) {
			final TextView view = new TextView(this);
			view.setText(searchRootBean.getData().getHot().get(i).getWord());
			view.setPadding(22, 10, 22, 10);
			view.setTextColor(getResources().getColor(R.color.search_tab_textcolor));
			view.setBackgroundResource(R.drawable.bg_search_tab);
			view.setClickable(true);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The word is copied into the box before navigating, so the box already holds
					// it if the result screen later returns the key for editing.
					filter_edit.setText(view.getText().toString());
					skip2SearchResult(filter_edit.getText().toString(),"2");
				}
			});
			hotflowlayout.addView(view, margin);
		}
	}
	/**
	 * Builds history chips the same way as hot chips, but reads getKeyword, also toggles the
	 * delete button, and searches with tag "3".
	 */
	@SuppressLint("ResourceAsColor")
	private void initHistoryChildViews() {
		historyflowlayout.removeAllViews();
		Logger.e("searchRootBean>>>>>"+searchRootBean.getData().getHistory().size());
		if (searchRootBean.getData().getHistory().size() == 0) {// 如果历史搜索为空，删除按钮和标题均隐藏。
			tab_history_tv.setVisibility(View.GONE);
			historyflowlayout.setVisibility(View.GONE);
			delete_iv.setVisibility(View.GONE);

			return;
		} else {
			tab_history_tv.setVisibility(View.VISIBLE);
			historyflowlayout.setVisibility(View.VISIBLE);
			delete_iv.setVisibility(View.VISIBLE);
		}
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		margin.leftMargin = 5;
		margin.rightMargin = 25;
		margin.topMargin = 26;
		margin.bottomMargin = 5;
		for (int i = 0; i < searchRootBean.getData().getHistory().size(); i++) {
			final TextView view = new TextView(this);
			view.setText(searchRootBean.getData().getHistory().get(i).getKeyword());
			view.setPadding(22, 10, 22, 10);
			view.setTextColor(getResources().getColor(R.color.search_tab_textcolor));
			view.setBackgroundResource(R.drawable.bg_search_tab);
			view.setClickable(true);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					filter_edit.setText(view.getText().toString());
					skip2SearchResult(filter_edit.getText().toString(),"3");
				}
			});
			historyflowlayout.addView(view, margin);
		}
	}
	
	/**
	 * 跳转至搜索结果
	 * 
	 * @param key
	 * @param tag
	 */
	private void skip2SearchResult(String key,String tag) {
		Logger.e("key>>>>"+key);
		
		// Flags 1 and 3 open DisplaySearchResultActivity with request 1. Flag 2 opens the
		// send-product or the plain cargo result screen with request 2, depending on send_product.
		// Flag 4 opens DisplaySearchActivity with request 3, passing the key as "search_display".
		// Any other flag does nothing.
		switch (getIntent().getIntExtra("flag", 1)) {
		case 1:
			MobclickAgent.onEvent(CargoSearchActivity.this, "辣妈说搜索");
			Intent cargoActivityIntent = new Intent(CargoSearchActivity.this, DisplaySearchResultActivity.class);
			cargoActivityIntent.putExtra("key", key).putExtra("tag", tag);
			startActivityForResult(cargoActivityIntent, 1);		
			break;
	    case 2:
	    	if (getIntent().getBooleanExtra("send_product", false)) {
				MobclickAgent.onEvent(CargoSearchActivity.this, "发送商品");
				Intent intentSend = new Intent(CargoSearchActivity.this, SendProductCargoSearchResultActivity.class);
				intentSend.putExtra("key", key).putExtra("tag", tag);
				startActivityForResult(intentSend, 2);		
			} else {
				MobclickAgent.onEvent(CargoSearchActivity.this, "尖货搜索");
				Intent intent = new Intent(CargoSearchActivity.this, CargoSearchResultActivity.class);
				intent.putExtra("key", key).putExtra("tag", tag);
				startActivityForResult(intent, 2);		
			}
			
			break;
	    case 3:
	    	MobclickAgent.onEvent(CargoSearchActivity.this, "口碑搜索");
			Intent cargoActivityIntent1 = new Intent(CargoSearchActivity.this, DisplaySearchResultActivity.class);
			cargoActivityIntent1.putExtra("key", key).putExtra("tag", tag);
			startActivityForResult(cargoActivityIntent1, 1);				
			break;
	    case 4:
			Intent intent = new Intent(CargoSearchActivity.this, DisplaySearchActivity.class);
			intent.putExtra("search_display", key).putExtra("tag", tag);
			startActivityForResult(intent, 3);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The lists are reloaded for every returning request, before the result code is examined.
		loadSearchHistoryHotData();
		switch (requestCode) {
		case 1:
			// Each request has one result code that means "edit the query": 1 for request 1, and 2
			// for requests 2 and 3. That code fills the box with the returned key and puts the
			// cursor at its end, e.g. "milk" gives selection 4. Any other result closes this
			// screen.
			switch (resultCode) {
			case 1:
				filter_edit.setText(data.getStringExtra("key"));
				filter_edit.setSelection(data.getStringExtra("key").length());
				break;
			default:
				finish();
				break;
			}
			break;
		case 2:
			switch (resultCode) {
			case 2:
				filter_edit.setText(data.getStringExtra("key"));
				filter_edit.setSelection(data.getStringExtra("key").length());
				break;
			default:
				// In send-product mode the result screen's data is passed on to the caller with
				// code 521 before finishing.
				if (getIntent().getBooleanExtra("send_product", false)) {
					setResult(521, data);
				}
				finish();
				break;
			}
			break;
		case 3:
			switch (resultCode) {
			case 2:
				filter_edit.setText(data.getStringExtra("key"));
				filter_edit.setSelection(data.getStringExtra("key").length());
				break;
			default:
				// In send-share mode the returned data is passed on with code 523. Otherwise this
				// screen just finishes.
				if (getIntent().getBooleanExtra("send_share", false)) {
					setResult(523, data);
				}
				finish();
				break;
			}
			break;
		default:
			break;
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		KeyBoardUtils.closeKeybord(filter_edit, this);
	}
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.search_cargo_layout;
	}

	@Override
	protected void clearRequestTask() {

	}

	/**
	 * Returns 80% of the screen width in pixels, truncated toward zero, e.g. 1080 gives 864.
	 */
	public static int getScreenLocation(Context context) {
		int w = context.getResources().getDisplayMetrics().widthPixels;
		return (int) (w * 0.8);

	}
}
