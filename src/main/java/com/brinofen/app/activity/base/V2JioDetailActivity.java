/*
 * Base for old-style detail screens. onCreate sets the shared layout and calls init, and the
 * overrides here read the "jio" extra, bind the title, name, description and photo views, and hand
 * the data to the subclass. showJio relies on prepareData having stored the extra and initVariable
 * having bound the views before initContent runs. It is skipped when the extra is missing.
 */
package com.brinofen.app.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;

import java.io.Serializable;

/**
 * 旧版详情页的公共部分:extra "jio" 的数据显示在标题、名称、描述和图片上
 */
public abstract class V2JioDetailActivity<T extends Serializable> extends BasicActivity {
	private T jio;
	protected TextView nameView;
	protected TextView desView;
	protected ImageView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_jio_detail);
		init();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void prepareData() {
		// The cast to T is unchecked because of erasure. An extra of another Serializable type
		// does not fail here; it fails with a ClassCastException once the subclass's showJio
		// receives it.
		jio = (T) getIntent().getSerializableExtra("jio");
	}

	@Override
	protected void initVariable() {
		titleBack = (ImageButton) findViewById(R.id.title_back);
		titleTV = (TextView) findViewById(R.id.title);
		nameView = (TextView) findViewById(R.id.name);
		desView = (TextView) findViewById(R.id.des);
		photoView = (ImageView) findViewById(R.id.photo);
	}

	@Override
	protected void initContent() {
		// The back button is made visible even when there is no data to show.
		titleBack.setVisibility(View.VISIBLE);
		if (jio != null) {
			showJio(jio);
		}
	}

	/**
	 * 把extra中的数据填到页面上
	 */
	protected abstract void showJio(T jio);

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	protected Context getContext() {
		return this;
	}
}
