/*
 * Lays out one row of three MasterRowListItemView tiles inflated from a layout and fills them from
 * a list of shares. setMasterRowDatas first makes all three tiles invisible, which also clears
 * their images. It then shows and binds the tile at the same index as each non-null list entry. A
 * null entry leaves its slot hidden, so a list of [a, null, c] shows the first and third tiles
 * with a gap between them.
 */
package com.brinofen.app.widget.logic.koubei.master;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.master.MasterDatasShare;

import java.util.List;

/** 
 * 发现-达人，显示列表-副本
 */
public class MasterRowListLayout extends LinearLayout {

	public MasterRowListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public MasterRowListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MasterRowListLayout(Context context) {
		this(context, null);
	}

	/**
	 * Holds the tiles in the order of ids one, two and three. It is filled once in initViews and
	 * indexed by list position.
	 */
	private MasterRowListItemView[] masterRowItems;

	private void initViews(Context context) {
		masterRowItems = new MasterRowListItemView[3];
		LayoutInflater.from(context).inflate(
				R.layout.widget_master_row_list_layout, this, true);
		MasterRowListItemView itemView1 = (MasterRowListItemView) findViewById(R.id.master_row_item_one);
		MasterRowListItemView itemView2 = (MasterRowListItemView) findViewById(R.id.master_row_item_two);
		MasterRowListItemView itemView3 = (MasterRowListItemView) findViewById(R.id.master_row_item_three);

		masterRowItems[0] = itemView1;
		masterRowItems[1] = itemView2;
		masterRowItems[2] = itemView3;
	}

	public void setMasterRowDatas(final Activity activity,
			String imageBaseUrl, List<MasterDatasShare> masterDatasShares) {
		// Resetting all three first keeps slots past the end of a shorter list hidden; a list of
		// two leaves the third tile invisible.
		masterRowItems[0].setVisibility(View.INVISIBLE);
		masterRowItems[1].setVisibility(View.INVISIBLE);
		masterRowItems[2].setVisibility(View.INVISIBLE);

		int listSize = masterDatasShares.size();
		for (int arrayIndex = 0; arrayIndex < listSize; arrayIndex++) {
			final MasterDatasShare _masterDatasShare = masterDatasShares
					.get(arrayIndex);
			if (_masterDatasShare == null) {
				continue;
			}
			setSignalMasterShareData(activity, imageBaseUrl, arrayIndex,
					_masterDatasShare);
		}
	}

	/**
	 * Shows the tile before binding it. The index must be 0 to 2, because the array holds three
	 * tiles.
	 */
	private void setSignalMasterShareData(final Activity activity,
			String imageBaseUrl, int arrayIndex,
			MasterDatasShare masterDatasShare) {
		masterRowItems[arrayIndex].setVisibility(View.VISIBLE);
		masterRowItems[arrayIndex].setMasterData(activity, imageBaseUrl,
				masterDatasShare);
	}

}
