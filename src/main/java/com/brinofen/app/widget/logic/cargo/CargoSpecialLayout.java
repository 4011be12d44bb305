/*
 * Shows eight special-sale tiles, each a clickable container holding a name and an icon, inflated
 * from one layout. Every constructor inflates the layout and collects the tile views into three
 * parallel arrays indexed 0 to 7. setSpecialRelativeDatas then fills each slot from a list and
 * wires its click. A click on tiles 0 to 6 opens the detail screen for that item's id, while tile
 * 7 always opens the screen listing every special sale, whatever data it shows.
 */
package com.brinofen.app.widget.logic.cargo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.cargo.CargoSpecialActivity;
import com.brinofen.app.activity.cargo.CargoSpecialAllActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.cargo.special.SpecialInfo;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 专场默认展示布局
 * @category 专场默认展示布局
 */
public class CargoSpecialLayout extends LinearLayout{

	/**
	 * Sizes the three arrays and bounds the fill loop. Its last index, 7, marks the tile that
	 * leads to the full list.
	 */
	private final static int SPECIAL_ITEM_COUNT = 8;
	/**
	 * The three arrays are parallel: index i in each one refers to the same tile's name, icon and
	 * container.
	 */
	private TextView mItemNames[];
	private ImageView mItemIcons[];
	private RelativeLayout mItemLayouts[];
	
	public CargoSpecialLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	public CargoSpecialLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public CargoSpecialLayout(Context context) {
		super(context);
		initViews(context);
	}
	
	/**
	 * The arrays must exist before loadViews writes into them. The layout is attached with this
	 * view as root, so findViewById on this view can reach the tiles.
	 */
	private void initViews(Context context) {
		mItemNames = new TextView[SPECIAL_ITEM_COUNT];
		mItemIcons = new ImageView[SPECIAL_ITEM_COUNT];
		mItemLayouts = new RelativeLayout[SPECIAL_ITEM_COUNT];
		LayoutInflater.from(context).inflate(R.layout.widget_cargo_special_layout, this, true);
		loadViews();
	}
	
	/**
	 * The order of these lookups maps layout ids to indexes. Reordering them changes which list
	 * item lands in which tile and which tile acts as the all-items entry.
	 */
	private void loadViews() {
		mItemNames[0] = (TextView) findViewById(R.id.widget_cargo_special_one_name);
		mItemNames[1] = (TextView) findViewById(R.id.widget_cargo_special_two_name);
		mItemNames[2] = (TextView) findViewById(R.id.widget_cargo_special_three_name);
		mItemNames[3] = (TextView) findViewById(R.id.widget_cargo_special_four_name);
		mItemNames[4] = (TextView) findViewById(R.id.widget_cargo_special_five_name);
		mItemNames[5] = (TextView) findViewById(R.id.widget_cargo_special_sex_name);
		mItemNames[6] = (TextView) findViewById(R.id.widget_cargo_special_seven_name);
		mItemNames[7] = (TextView) findViewById(R.id.widget_cargo_special_eight_name);
		mItemIcons[0] = (ImageView) findViewById(R.id.widget_cargo_special_one_icon);
		mItemIcons[1] = (ImageView) findViewById(R.id.widget_cargo_special_two_icon);
		mItemIcons[2] = (ImageView) findViewById(R.id.widget_cargo_special_three_icon);
		mItemIcons[3] = (ImageView) findViewById(R.id.widget_cargo_special_four_icon);
		mItemIcons[4] = (ImageView) findViewById(R.id.widget_cargo_special_five_icon);
		mItemIcons[5] = (ImageView) findViewById(R.id.widget_cargo_special_sex_icon);
		mItemIcons[6] = (ImageView) findViewById(R.id.widget_cargo_special_seven_icon);
		mItemIcons[7] = (ImageView) findViewById(R.id.widget_cargo_special_eight_icon);
		mItemLayouts[0] = (RelativeLayout) findViewById(R.id.widget_cargo_special_one);
		mItemLayouts[1] = (RelativeLayout) findViewById(R.id.widget_cargo_special_two);
		mItemLayouts[2] = (RelativeLayout) findViewById(R.id.widget_cargo_special_three);
		mItemLayouts[3] = (RelativeLayout) findViewById(R.id.widget_cargo_special_four);
		mItemLayouts[4] = (RelativeLayout) findViewById(R.id.widget_cargo_special_five);
		mItemLayouts[5] = (RelativeLayout) findViewById(R.id.widget_cargo_special_sex);
		mItemLayouts[6] = (RelativeLayout) findViewById(R.id.widget_cargo_special_seven);
		mItemLayouts[7] = (RelativeLayout) findViewById(R.id.widget_cargo_special_eight);
	}
	
	/**
	 * Fills tiles only when the list holds at least eight entries. A null list, or one with seven
	 * items, changes nothing and leaves earlier content in place. With ten items, only the first
	 * eight are used.
	 */
	public void setSpecialRelativeDatas(Activity activity, String attachmentPath, List<SpecialInfo> genSpecialData) {
		if (null != genSpecialData && genSpecialData.size() >= SPECIAL_ITEM_COUNT) {
			for (int index = 0; index < SPECIAL_ITEM_COUNT; index++) {
				setSignalSpecialData(activity, attachmentPath, genSpecialData, index);
			}
		}
	}
	
	/**
	 * A null entry skips its tile entirely: no text, icon or listener is set, so anything from an
	 * earlier call stays. The icon address is attachmentPath joined to the item's link, so "img/"
	 * plus "a.png" gives "img/a.png". The icon is loaded with the application context.
	 */
	private void setSignalSpecialData(Activity activity, String attachmentPath, List<SpecialInfo> genSpecialData, int index) {
		final SpecialInfo specialInfo = genSpecialData.get(index);
		if (null != specialInfo) {
			registerClickListener(index, specialInfo);
			mItemNames[index].setText(specialInfo.getName());
			GlideImageLoader.loadImageWithString(ZinTaoApplication.getInstance().getAppContext(), attachmentPath + specialInfo.getLink(), mItemIcons[index]);
		}
	}
	
	/**
	 * The anonymous listener captures the index and the item as finals. Each call replaces the
	 * tile's previous listener.
	 */
	private void registerClickListener(final int i, final SpecialInfo specialInfo) {
		mItemLayouts[i].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The last tile (index 7) ignores its own item and goes to the all-items screen.
				if (i == SPECIAL_ITEM_COUNT - 1) {
					forward2AllSpecial();
				} else {
					forward2CargoSpecial(specialInfo);
				}
			}

		});
	}
	
	/**
	 * The item id travels under the key "cargo_specail_id", so the receiving screen must read that
	 * exact spelling. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the
	 * target in the task.
	 */
	private void forward2CargoSpecial(SpecialInfo specialInfo) {
		Intent intent = new Intent(getContext(), CargoSpecialActivity.class);
		intent.putExtra("cargo_specail_id", specialInfo.getId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}
	
	/**
	 * Passes no extras and launches from the view's own context.
	 */
	private void forward2AllSpecial() {
		Intent intent = new Intent(getContext(), CargoSpecialAllActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	}
	
}
