/*
 * Shows a full-screen pager over a list of image paths taken from the intent, opened at a given
 * position. One zoomable view per path is built up front and kept in a list. The inline adapter
 * adds these views to the pager and removes them from it. A tap on any image closes the activity.
 * The page listener keeps the "current/total" label and the stored position in step, and the save
 * button stores the image at that position.
 */
package com.brinofen.app.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.github.chrisbanes.photoview.PhotoView;
import com.hyphenate.easeui.utils.EaseFileUtils;

import java.util.ArrayList;

public class ShowBigImageActivity extends Activity {

	private TextView tView;
	private TextView tSave;
	private ViewPager viewPager;
	private ArrayList<String> images;// 图片的路径
	private int position;
	private ArrayList<View> list = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView because Android requires window
		// features to be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.show_webimage);
		tView = (TextView) findViewById(R.id.show_num);
		tSave = (TextView) findViewById(R.id.save);
		viewPager = (ViewPager) findViewById(R.id.type_viewpager);
		Intent intent = getIntent();
		images = intent.getStringArrayListExtra("images");
		position = intent.getIntExtra("position", 0);
		PhotoView imageview = null;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The intent must carry the "images" list. The whole list is loaded here, before the
		// adapter exists.
		for (int i = 0; i < images.size(); i++) {
			imageview = new PhotoView(this);
			imageview.setLayoutParams(layoutParams);
			imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			displayFromSDCard(images.get(i), imageview);
			list.add(imageview);
		}

		PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
									Object object) {
				// The view is only detached from the pager. It stays in list so it can be added
				// again when the page returns.
				container.removeView(list.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Returning the view itself as the page key lets isViewFromObject match by
				// identity.
				container.addView(list.get(position));
				return list.get(position);
			}
		};
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int selected) {
				tView.setText((selected + 1) + "/" + list.size());
				// The save button reuses position, so it must follow the visible page.
				position = selected;
			}

			@Override
			public void onPageScrolled(int scrolled, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Evaluation runs left to right, so 1 + position is added as numbers before the string
		// join. Position 0 with four images shows "1/4".
		tView.setText(1 + position + "/" + list.size());

		tSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// Any failure while saving is caught and reported with a short toast, and the
					// viewer stays open.
					ImageUtils.saveImageURI(ShowBigImageActivity.this, images.get(position), EaseFileUtils.getSdcardPath());
				}catch (Exception e){
					e.printStackTrace();
					Toast.makeText(ShowBigImageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 从sard卡中取图片
	 */
	public void displayFromSDCard(String file, final ImageView itemimage) {
		 GlideImageLoader.loadImageWithStringAnimateBlack(this,file,itemimage);
	}

}
