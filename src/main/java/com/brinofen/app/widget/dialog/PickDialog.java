package com.brinofen.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选择列表对话框,选择结果通过PickDialogListener回调
 */
public class PickDialog extends Dialog {

    private final PickDialogListener mListener;
    private final List<String> mItems = new ArrayList<String>();
    private final ArrayAdapter<String> mAdapter;

    public PickDialog(Context context, String title, final PickDialogListener listener) {
        super(context);
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pick);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.pick_dialog_title)).setText(title);
        findViewById(R.id.pick_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onLeftBtnClick();
            }
        });
        findViewById(R.id.pick_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onRightBtnClick();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) mListener.onCancel();
            }
        });
        ListView listView = (ListView) findViewById(R.id.pick_dialog_list);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mItems);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) mListener.onListItemClick(position, mItems.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) mListener.onListItemLongClick(position, mItems.get(position));
                return true;
            }
        });
    }

    /** 填充列表,可在show之后调用 */
    public void initListViewData(ArrayList<String> items) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
    }
}
