/*
 * Shows the signed-in user's footprint list. onCreate sets the layout and calls init, whose
 * prepareData step looks up the views and sends the request, and initVariable then wires the back
 * image. The request runs asynchronously: its callback shows a progress dialog on start, parses
 * the JSON reply into a FootPrint with Gson, and only then creates the FootAdapter and attaches it
 * to the list.
 */
package com.brinofen.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.FootAdapter;
import com.brinofen.app.bean.FootPrint;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.google.gson.Gson;

/**
 * 我的足迹
 */
public class FootPrintActivity extends BasicActivity implements View.OnClickListener{

	private ImageView top_back;
	private ListView lv_foot  ;
	private FootPrint footprint ;
	private FootAdapter footadapter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foot_print_layout);
		init();
	}

	@Override
	protected void prepareData() {
		top_back = (ImageView) findViewById(R.id.app_back_id);
		lv_foot = (ListView) findViewById(R.id.activity_foot_print_listview);

		final CustomProgressDialog progress = new CustomProgressDialog(getActivity());
		// Sent from prepareData, after lv_foot is looked up just above, so the callback always
		// finds the list view assigned.
		HttpRequestManager.create().myFootPrint(getActivity(),
				Utils.getUserInfo(getActivity()).getId(), "1", "100",new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				System.out.println("------我的足迹的数据-------"+t);
				// The dialog closes before parsing, so a reply that fails to parse leaves it
				// closed and the list without an adapter.
				progress.dismiss();
				try {
					Gson gson = new Gson();
					footprint = gson.fromJson(t, FootPrint.class);
					footadapter = new FootAdapter(getActivity(),footprint);
					lv_foot.setAdapter(footadapter);
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progress.dismiss();
			}
		}) ;
	}

	@Override
	protected void initVariable() {
		// top_back was found in prepareData, which init runs before this step.
		top_back.setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_back_id:
			finish();
			break;
		default:
			break;

		}
	}
}
