/*
 * Runs a keyword search screen. Below the search box sits a history list, filled from
 * dao.queryForKeyword for the current text and cleared through a confirm dialog. A keyword can be
 * submitted by the button or by tapping a history row; either way it is first recorded in dao and
 * then passed to search for page 1. search sends the request under a progress dialog and parses
 * the reply with ParserManager. It opens V2SearchResultActivity when goods came back, or shows an
 * empty-result dialog when none did. dao and adapter are created in initContent and shared by
 * every listener and by checkValidate.
 */
package com.brinofen.app.activity.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.adapter.sale.serach.V2SearchHistoryListAdapter;
import com.brinofen.app.db.SearchDao;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.SearchResultJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.view.EditDialog;
import com.brinofen.app.view.V2SearchDelDialog;
import com.brinofen.app.view.V2SearchEmptyDialog;
import com.brinofen.app.view.V2SearchResultEmptyDialog;

import java.util.List;

/**
 * 搜索界面
 */
public class V2SearchActivity extends BasicActivity {

	private EditText searchEdit;
	private TextView searchBtn;
	private TextView cleanCache;
	private ListView listView;
	private V2SearchHistoryListAdapter adapter;
	SearchDao dao;

	private ImageButton editClean;

	@Override
	protected void prepareData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById returns null until a content view is set, so this must come before any view
		// lookup in initVariable.
		setContentView(R.layout.v2_activity_search);
		init();
	}

	@Override
	protected void initVariable() {
		titleBack = (ImageButton) findViewById(R.id.title_back);
		searchBtn = (TextView) findViewById(R.id.search_btn);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		editClean = (ImageButton) findViewById(R.id.edit_clean);
		cleanCache = (TextView) findViewById(R.id.clean_history);
		listView = (ListView) findViewById(R.id.search_list);
	}

	@Override
	protected void initContent() {
		titleBack.setVisibility(View.VISIBLE);
		dao = new SearchDao(getContext());
		adapter = new V2SearchHistoryListAdapter(getContext());
		listView.setAdapter(adapter);
		// 当搜索框改变的时候，查询匹配的历史关键字
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke, and also on the setText("") of the clear button, so
				// clearing the box brings back the same list as the empty-string query at startup.
				List<String> list = dao.queryForKeyword(s.toString());
				// A null or empty result hides the clear-history link, but the adapter still
				// receives the list so old rows are replaced.
				if (list != null && list.size() > 0) {
					adapter.setData(list);
					cleanCache.setVisibility(View.VISIBLE);
				} else {
					adapter.setData(list);
					cleanCache.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 打开页面自动调出软键盘
		searchEdit.setFocusable(true);
		// The input method only attaches to a focused view, so focus is requested before
		// showSoftInput; flag 0 asks for no special show mode.
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(searchEdit, 0);

		// 初始化历史记录
		List<String> list = dao.queryForKeyword("");
		// The empty string loads history before anything is typed; the visibility rule matches the
		// text watcher.
		if (list != null && list.size() > 0) {
			adapter.setData(list);
			cleanCache.setVisibility(View.VISIBLE);
		} else {
			adapter.setData(list);
			cleanCache.setVisibility(View.GONE);
		}

		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存当前关键字到历史记录，然后搜索
				if (StringUtils.isEmpty(searchEdit.getText().toString())) {

					V2SearchEmptyDialog dialog = new V2SearchEmptyDialog(getContext());
					dialog.show();
				} else {
					// hasKWords decides between updateItem and insertItem, so a keyword already in
					// history goes to updateItem instead of being inserted a second time.
					if (dao.hasKWords(searchEdit.getText().toString())) {
						dao.updateItem(searchEdit.getText().toString());
					} else {
						dao.insertItem(searchEdit.getText().toString());
					}
					// Searches from here always start at page 1; later pages are fetched by
					// V2SearchResultActivity.
					search(searchEdit.getText().toString(), 1);
				}
			}
		});

		// 清除搜索记录[点击的时候弹出自定义dialog]
		cleanCache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				V2SearchDelDialog dialog = new V2SearchDelDialog(getContext(), new EditDialog.OnMyOkBtnOnClickListener() {
					@Override
					public void onClick(Dialog dialog, String tel) {
						// 点击了确定

						dao.cleanCache();
						// Passing null empties the shown list directly instead of querying dao
						// again.
						adapter.setData(null);
						cleanCache.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// 清除文字按钮
		editClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清空文字
				searchEdit.setText("");
			}
		});

		// adapter的点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// String.valueOf turns a null item into the text "null" instead of throwing. A
				// tapped row came from history, so only updateItem is called.
				String key = String.valueOf(parent.getAdapter().getItem(position));
				dao.updateItem(key);
				search(key, 1);
			}
		});

	}

	/**
	 * 执行搜索操作
	 * 
	 * @param kwords
	 * @param page
	 */
	private void search(final String kwords, int page) {
		// A new dialog is created for each call and shown at once. onStart shows it again, and
		// both onSuccess and onFailure dismiss it.
		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		progress.show();
		HttpRequestManager.create().indexSearch(getContext(), kwords, String.valueOf(page), new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.i("finalLearn", t);
				try {
					if (!StringUtils.isEmpty(t)) {
						// Only a parse result with status 1 leads to the result screen or the
						// empty dialog.
						SearchResultJio jio = ParserManager.getInstance().parseGoodsList(t);

						if (jio != null && jio.getStatus() == 1) {

							if (jio.getGoods() != null && jio.getGoods().size() > 0) {

								in = new Intent(getContext(), V2SearchResultActivity.class);
								in.putExtra("jio", jio);
								in.putExtra("title", kwords);
								startActivity(in);

							} else {
								V2SearchResultEmptyDialog dialog = new V2SearchResultEmptyDialog(getActivity());
								dialog.show();
							}

						}
					} else {
						Utils.toastShowTips(getActivity(), "网络连接失败");
					}

				} catch (Exception ex) {
					// Any exception while parsing or opening the next screen is logged and
					// reported with the same toast as an empty reply.
					LogUtils.i("finalLearn", String.valueOf(ex));
					Utils.toastShowTips(getActivity(), "网络连接失败");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The request failure is only logged here; the dialog is closed so the screen is
				// usable again.
				progress.dismiss();
				LogUtils.i("finalLearn", strMsg);

			}

		});
	}

	@Override
	protected boolean checkValidate(boolean showTips) {

		String temp = searchEdit.getText().toString();
		// With empty text this returns false after offering the clear-history dialog; otherwise
		// the base class decides.
		if (StringUtils.isEmpty(temp)) {
			V2SearchDelDialog dialog = new V2SearchDelDialog(getContext(),
					new EditDialog.OnMyOkBtnOnClickListener() {
						@Override
						public void onClick(Dialog dialog, String tel) {
							// 点击了确定

							dao.cleanCache();
							adapter.setData(null);
							dialog.dismiss();
						}
					});
			dialog.show();

			return false;
		}

		return super.checkValidate(showTips);
	}

	@Override
	protected Context getContext() {
		// The activity itself serves as both context and activity for dialogs, adapters and
		// requests.
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

}
