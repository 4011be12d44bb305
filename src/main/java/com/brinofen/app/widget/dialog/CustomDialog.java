/*
 * Shows an array of strings as a list in a dialog that ignores outside touches. In onCreate, the
 * array passed to the public constructor is bound through an ArrayAdapter to the ListView in
 * dialog_show_select_area. initUI must run before initData, since initData uses the list view that
 * initUI looks up.
 */
package com.brinofen.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinofen.app.R;

public class CustomDialog extends Dialog{

	private Context context;
	private ListView lvSelectArea;
	private String[] areaData;
	
	public CustomDialog(Context context, String[] areaData) {
		super(context);
		this.context = context;
		this.areaData = areaData;
	}

	protected CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dialog_show_select_area,null,false);
		// the shown view must be the one whose list gets the adapter
		setContentView(layout);
		
		Window window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		setCanceledOnTouchOutside(false);
		
		initUI(layout);
		initData();
	}

	private void initUI(View layout) {
		lvSelectArea = (ListView) layout.findViewById(R.id.lv_select_area);
	}
	
	private void initData() {
		// Each array element becomes one row in the platform's one-line item layout, and an empty
		// array gives an empty list.
		ArrayAdapter<String> listAdapter  = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, areaData);
		lvSelectArea.setAdapter(listAdapter);
	}
}
