package com.brinofen.app.activity.sale.groupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.parser.jio.GroupBuyJio;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 团购详情(旧版):extra "jio" 为 GroupBuyJio
 */
public class V2GrouponDetailActivity extends BasicActivity {
	private GroupBuyJio jio;
	private TextView nameView;
	private TextView desView;
	private ImageView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_groupon_detail);
		init();
	}

	@Override
	protected void prepareData() {
		jio = (GroupBuyJio) getIntent().getSerializableExtra("jio");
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
		titleBack.setVisibility(View.VISIBLE);
		if (jio != null) {
			titleTV.setText(jio.getTitle());
			nameView.setText(jio.getTitle());
			desView.setText(jio.getDes());
			ImageLoader.getInstance().displayImage(IMAGE_URL + jio.getPhoto(), photoView);
		}
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	protected Context getContext() {
		return this;
	}
}
