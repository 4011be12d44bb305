/*
 * Lays out one row of two TagShareListView cells and fills them from a list of shares.
 * setTagShareDatas hides both cells, then shows and fills the cell at each index whose share is
 * non-null. Each cell's love tap is wired through to the row's own IonTagClickLoveAction.
 */
package com.brinofen.app.widget.logic.display.logic.tag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;

import java.util.List;

public class TagShareRowLayout extends LinearLayout {
	
	private TagShareListView[] tagShareListViews = new TagShareListView[2];
	private IonTagClickLoveAction mIonTagClickLoveAction;

	public TagShareRowLayout(Context context) {
		super(context);
		initViews(context);
	}

	public TagShareRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TagShareRowLayout(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_tag_share_row_layout, this, true);
		tagShareListViews[0] = (TagShareListView) findViewById(R.id.tag_share_list_item_one);
		tagShareListViews[1] = (TagShareListView) findViewById(R.id.tag_share_list_item_two);
	}

	public void setTagShareDatas(Activity activity, String basePath, List<ShareInfo> shareInfos) {
		// Hiding first also clears each cell's cover through TagShareListView.setVisibility, so a
		// row with one share keeps its second cell blank.
		tagShareListViews[0].setVisibility(View.INVISIBLE);
		tagShareListViews[1].setVisibility(View.INVISIBLE);
		
		// shareInfos must not be null, because its size is read without a check; a null entry
		// leaves its cell hidden without moving later shares.
		int shareSize = shareInfos.size();
		for (int i = 0; i < shareSize; i++) {
			ShareInfo signalShareInfo = shareInfos.get(i);
			if (signalShareInfo != null) {
				setSignalTagShare(activity, basePath, i, signalShareInfo);
			}
		}

	}

	private void setSignalTagShare(Activity activity, String basePath, int i, ShareInfo signalShareInfo) {
		tagShareListViews[i].setVisibility(VISIBLE);
		tagShareListViews[i].setRelativeData(activity, basePath, signalShareInfo);
		tagShareListViews[i].setOnClickLoveAction(new TagShareListView.IonClickLoveAction() {
			@Override
			public void onClickLoveAction(ShareInfo shareInfo) {
				// The row's listener is read when the tap happens, so setOnTagClickLoveAction
				// works whether it is called before or after the data is set.
				if (mIonTagClickLoveAction != null) {
					mIonTagClickLoveAction.onTagClickLoveAction(shareInfo);
				}
			}
		});
	}

	public void setOnTagClickLoveAction(IonTagClickLoveAction mIonTagClickLoveAction) {
		this.mIonTagClickLoveAction = mIonTagClickLoveAction;
	}

	public interface IonTagClickLoveAction {
		void onTagClickLoveAction(ShareInfo shareInfo);
	}

}
