/*
 * Long-press menu that returns the chosen action as the result code and closes.
 */
package com.brinofen.app.activity.chat;

import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.hyphenate.chat.EMMessage;

/**
 * 长按消息的菜单：复制（文字消息）返回 1，删除返回 2
 */
public class ContextMenuActivity extends BaseActivity implements View.OnClickListener {

	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.em_context_menu;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// A missing message extra hides copy, which leaves only delete.
		EMMessage message = getIntent().getParcelableExtra("message");
		View copy = findViewById(R.id.context_menu_copy);
		// 只有文字消息可以复制
		copy.setVisibility(message != null && message.getType() == EMMessage.Type.TXT ? View.VISIBLE : View.GONE);
		copy.setOnClickListener(this);
		findViewById(R.id.context_menu_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the copy and delete buttons have this listener, so any click other than copy means
		// delete.
		setResult(v.getId() == R.id.context_menu_copy ? RESULT_CODE_COPY : RESULT_CODE_DELETE);
		finish();
	}

	@Override
	protected void requestRelativeDatas() {

	}

	@Override
	protected void clearRequestTask() {

	}
}
