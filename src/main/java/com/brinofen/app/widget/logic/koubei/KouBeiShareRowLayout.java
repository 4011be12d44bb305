/*
 * Lays out two share cards side by side and fills them from a list of shares. Both cards are first
 * set invisible, then entry i of the list is shown in card i. A list of one entry therefore leaves
 * the second card hidden.
 */
package com.brinofen.app.widget.logic.koubei;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

/**
 * 口袋分享主页面项的组合，其中包括两个KouBeiShareColLayout自定义组合控件
 */
public class KouBeiShareRowLayout extends LinearLayout {

	//里面的分享控件表
	private KouBeiShareColLayout[] beiShareColLayouts;		//两个元素
	
	public KouBeiShareRowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public KouBeiShareRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public KouBeiShareRowLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		//第一步:建立实际显示的控件
		beiShareColLayouts = new KouBeiShareColLayout[2];
	
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.widget_kou_bei_share_row_layout, this, true);
		
		//第二步:关联页面的视图
		beiShareColLayouts[0] = (KouBeiShareColLayout) findViewById(R.id.widget_koubei_share_col_first);
		beiShareColLayouts[1] = (KouBeiShareColLayout) findViewById(R.id.widget_koubei_share_col_second);
	}
	
	public void setShareRelativeDatas(Activity activity, String attchmentPath, List<ShareInfo> shareInfos){
		// INVISIBLE rather than GONE keeps an empty card's space, so a single card stays in its
		// own half of the row. Hiding also makes each card clear its images.
		beiShareColLayouts[0].setVisibility(View.INVISIBLE);
		beiShareColLayouts[1].setVisibility(View.INVISIBLE);
		if(shareInfos == null){
			return;
		}
		
		// Entry i goes to card i, and the row holds two cards.
		for(int i = 0; i < shareInfos.size(); i++){
			ShareInfo shareInfo = shareInfos.get(i);
			beiShareColLayouts[i].setVisibility(View.VISIBLE);
			beiShareColLayouts[i].setShareRelativeData(activity, attchmentPath, shareInfo);
		}
	}
	
}
