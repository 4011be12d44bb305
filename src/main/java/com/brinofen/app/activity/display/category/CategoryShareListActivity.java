/*
 * Hosts two tabs for one category, each a child activity started from an Intent: the best-select
 * list and the concern list. The category id and name come from the launching Intent's extras; the
 * id is public so the child tabs can read it through getParent. A radio group switches tabs,
 * slides an underline between them and sends logged-out users to login instead of the concern tab.
 * The best-select child hands share params up through setWebShareParams, and getShareParams
 * completes their URL with the id and the encoded name; activity results are passed down to the
 * visible tab.
 */
package com.brinofen.app.activity.display.category;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.base.BaseTabShareActivity;
import com.brinofen.app.activity.display.DisplayFavoriteOperationActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CategoryShareListActivity extends BaseTabShareActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private TabHost mTabHost;
	private RadioGroup mRadioGroup;
	
	private ImageView mLine;
	
	/**
	 * Read by both child tabs through getParent; when it is empty they skip loading.
	 */
	public String mClassId;
	private String mCategoryName;
	private WebShareInfo mWebShareInfo;
	
	/**
	 * Underline margin: a quarter of the width left over after two underline widths, so each half
	 * of the screen holds margin, line, margin.
	 */
	private float mScrollOffest;
	private float mScrollWidth;
	
	private TextView mTitle;
	private ImageButton mIbtnBack;
	
	/**
	 * Tab indexes match the addTab order in setUplTabHost.
	 */
	private final int INDEX_BEST_SELECT = 0;
	private final int INDEX_CONCERN = 1;
	
	@Override
	public int getCurrentLayoutId() {
		return R.layout.activity_category_share_list_layout;
	}

	@Override
	public void initializeViews() {
		initViews();
	}

	@Override
	protected void loadTranslateDatas() {
		this.mClassId = getIntent().getStringExtra("clazz_id");
		this.mCategoryName = getIntent().getStringExtra("category_name");
	}

	@Override
	protected void registerListener() {
		this.mIbtnBack.setOnClickListener(this);
		this.mRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected void clearRequestTask() {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchTabList(checkedId);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.app_back_id) {
			this.finish();
		}
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		// Completed on each request so the URL, device id and user id reflect the current state;
		// returns null until the best-select tab has pushed params.
		modifyShareTargetUrl();
		return mWebShareInfo;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results arrive at this tab container, so they are forwarded to the visible child when it
		// handles favorite operations.
		LocalActivityManager localActivityManager = getLocalActivityManager();
		Activity curActivity = localActivityManager.getCurrentActivity();
		if(curActivity != null) {
			if(curActivity instanceof DisplayFavoriteOperationActivity) {
				((DisplayFavoriteOperationActivity)curActivity).onChildActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public void setWebShareParams(WebShareInfo webShareInfo) {
		this.mWebShareInfo = webShareInfo;
	}
	
	private void modifyShareTargetUrl() {
		if(mWebShareInfo != null) {
			String shareUrl = mWebShareInfo.getShareTargetUrl();
			try {
				// Appends only while the URL still ends in classid=, so repeated shares don't
				// append twice; e.g. id 12 and name "Tea Set" give
				// ...classid=12&catename=Tea+Set&tp=n.
				if(shareUrl != null && shareUrl.endsWith("classid=")) {
					shareUrl += mClassId + "&catename=" + URLEncoder.encode(mCategoryName, "UTF-8") + "&tp=n";
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// These fields are set again on every call, even when the URL was already complete.
			mWebShareInfo.setDid(SystemUtils.getDeviceId());
			mWebShareInfo.setFrom(3);
			mWebShareInfo.setPrimarykey(mCategoryName);
			mWebShareInfo.setUserId(ZinTaoApplication.getUserId_2());
			mWebShareInfo.setShareTargetUrl(shareUrl);
		}
	}
	
	private void switchTabList(int checkedId) {
		Animation animation = null;
		switch (checkedId) {
		case R.id.activity_category_list_best_select_option:
			// Slides from the concern position back to 0; the distance is one line width plus two
			// margins, which is half the screen.
			animation = new TranslateAnimation(mScrollWidth + 2*mScrollOffest, 0, 0, 0);
			mTabHost.setCurrentTab(INDEX_BEST_SELECT);
			break;
		default:
			// Logged-out users go to login; rechecking the best-select option fires
			// onCheckedChanged again, which runs the first case and animates the line home, while
			// the tab itself never changes.
			if(!ZinTaoApplication.isLogin()) {
				Intent intent = new Intent(CategoryShareListActivity.this,
						ProfileLoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				mRadioGroup.check(R.id.activity_category_list_best_select_option);
				break;
			}
			mTabHost.setCurrentTab(INDEX_CONCERN);
			animation = new TranslateAnimation(0, mScrollWidth + 2*mScrollOffest, 0, 0);
			break;
		}
		
		if(animation != null) {
			// Fill-after keeps the line at its end position after the 300 ms slide, because a view
			// animation does not move the view itself.
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			animation.setDuration(300);
			mLine.startAnimation(animation);
		}
	}
	
	private void initViews() {
		setUplTabHost();
		mScrollWidth = DensityUtils.dp2px(this, 64);
		mTitle = (TextView) findViewById(R.id.app_action_bar_title);
		// E.g. a 1080 px screen where 64 dp is 192 px gives a margin of (1080 - 384) / 4 = 174, so
		// a tab move is 192 + 348 = 540 px.
		mScrollOffest = (ScreenUtils.getScreenWidth(this)  - 2 * mScrollWidth) / 4;
		this.mIbtnBack = (ImageButton) findViewById(R.id.app_back_id);
		
		this.mLine = (ImageView) findViewById(R.id.activity_category_list_scroll_line);
		this.mRadioGroup = (RadioGroup) findViewById(R.id.activity_category_list_operation_bar);
		Matrix matrix = new Matrix();
		mTitle.setText(mCategoryName);
		// Starts the line one margin in, centring it under the first half of the screen.
		matrix.postTranslate(mScrollOffest, 0);
		this.mLine.setImageMatrix(matrix);
	}
	
	private void setUplTabHost() {
		mTabHost = getTabHost();
		// Each tab's content is a child activity launched from an Intent; the tag and the
		// indicator are the same fixed string.
		TabHost.TabSpec categoryBestSelect = mTabHost.newTabSpec("category best select").setIndicator("category best select").setContent(new Intent(CategoryShareListActivity.this, CategoryBestSelectActivity.class));
		TabHost.TabSpec categoryConcern = mTabHost.newTabSpec("category concern").setIndicator("category concern").setContent(new Intent(CategoryShareListActivity.this, CategoryConcernActivity.class));
		mTabHost.addTab(categoryBestSelect);
		mTabHost.addTab(categoryConcern);
		// The best-select tab is shown first.
		mTabHost.setCurrentTab(INDEX_BEST_SELECT);
	}
}
