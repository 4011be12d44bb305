/*
 * Collects a product review (four star ratings, up to 500 characters of text with emoji, and
 * gallery or camera photos) and posts it to the server. Click handlers start the photo pickers,
 * and onActivityResult appends each returned file path to imgArray and pushes the list to the
 * image adapter. The emoji pager is built from People.DATA, split into grid pages sized to the
 * screen, and its fragments call back into input and backspace. Publishing sends the ratings,
 * paths and converted text through goodsComment, whose callbacks drive the loading overlay and the
 * result dialogs. Ratings, paths and the product are kept across recreation through the
 * saved-state bundle.
 */
package com.brinofen.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.EmojiconGridFragment;
import com.brinofen.app.adapter.EmojisPagerAdapter;
import com.brinofen.app.adapter.V2CommentImgAdapter;
import com.brinofen.app.bean.sale.emoji.Emojicon;
import com.brinofen.app.bean.sale.emoji.EmojiconHandler;
import com.brinofen.app.bean.sale.emoji.People;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.parser.jio.GoodsJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.EditDialog;
import com.brinofen.app.view.HorizontalListView;
import com.brinofen.app.view.V2CommentFailDialog;
import com.brinofen.app.view.V2CommentSuccessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2CommentActivity extends BasicActivity implements View.OnClickListener,EmojiconGridFragment.OnEmojiconClickedListener,EmojiconGridFragment.OnEmojiconBackspaceClickedListener {

	/**
	 * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
	 */
	public static final int IMAGE_REQUEST_CODE = 201;
	public static final int CAMERA_REQUEST_CODE = 202;
	
	private GoodsJio goodsJio;
	/**
	 * Last image file path: set just before the camera launches so the result handler can add the
	 * same file, and overwritten by each gallery pick.
	 */
	private String path;
	
	private EditText mEditEmojicon;
	private ImageButton imgButton;
	private ImageButton cameraButton;
	private ImageButton faceButton;
	private TextView inputCount,titleCancel,titlePublish;
	private FrameLayout loadingLayout;
	RatingBar ratingBarEUse,ratingBarUsed,ratingBarCost,ratingBarSafety;
	private HorizontalListView imgListView;
	private ViewPager emojisPager;
	private V2CommentImgAdapter adapter;
	
	/**
	 * Ordered paths of the chosen images; each change is passed to the adapter and the whole list
	 * is sent on publish.
	 */
	private ArrayList<String> imgArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_comment);
		init();
		// The restore writes to the rating bars and the adapter, so it relies on init() having set
		// them up. A saved product replaces the one read from the intent.
		if (null != savedInstanceState) {
			ratingBarEUse.setRating(savedInstanceState.getFloat("euse"));
			ratingBarUsed.setRating(savedInstanceState.getFloat("used"));
			ratingBarCost.setRating(savedInstanceState.getFloat("cost"));
			ratingBarSafety.setRating(savedInstanceState.getFloat("safe"));
			path = savedInstanceState.getString("path");
			imgArray = savedInstanceState.getStringArrayList("imgs");
			adapter.setData(imgArray);
			goodsJio = (GoodsJio) savedInstanceState.getSerializable("goods");
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in onCreate; path is saved so a camera capture
		// still in progress can be added after recreation.
		outState.putFloat("euse", ratingBarEUse.getRating());
		outState.putFloat("used", ratingBarUsed.getRating());
		outState.putFloat("cost", ratingBarCost.getRating());
		outState.putFloat("safe", ratingBarSafety.getRating());
		outState.putString("path", path);
		outState.putStringArrayList("imgs", imgArray);
		outState.putSerializable("goods", goodsJio);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img:
			// Any pick or capture also hides the emoji pager so it is not left open over the form.
			Intent in = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			in.setType("image/*");
			startActivityForResult(in,V2CommentActivity.IMAGE_REQUEST_CODE);
			if (emojisPager.getVisibility() == View.VISIBLE) {emojisPager.setVisibility(View.GONE);}
			break;

		case R.id.camera:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
			// The capture writes into this file instead of returning data, which is why only path
			// is used when the result arrives.
			path = Utils.getFileName();// 要保存的文件路径  
			File file = new File(path);
			Uri cacheUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,cacheUri );  
			startActivityForResult(intent, V2CommentActivity.CAMERA_REQUEST_CODE);
			if (emojisPager.getVisibility() == View.VISIBLE) {emojisPager.setVisibility(View.GONE);}
			break;

		case R.id.face:
			if (emojisPager.getVisibility() == View.GONE) {emojisPager.setVisibility(View.VISIBLE);}
			break;
			
		case R.id.title_cancel:
			finish();
			break;
			
		case R.id.title_publish:
			// Each rating is sent as its float text, so a rating of 4 goes out as "4.0".
			goodsComment(goodsJio.getGid(),String.valueOf(ratingBarEUse.getRating()),String.valueOf(ratingBarUsed.getRating()),
					String.valueOf(ratingBarCost.getRating()),String.valueOf(ratingBarSafety.getRating()),
					imgArray.toArray(new String[imgArray.size()]) ,
					EmojiconHandler.convertToMsg(mEditEmojicon.getText(), getContext()));
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed picks and captures leave imgArray unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == IMAGE_REQUEST_CODE) {
				Uri selectedImage = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Resolves the picked content URI to a file path through the MediaStore DATA
				// column; an empty result or an empty path adds nothing.
				Cursor cursor = getContentResolver().query(selectedImage,proj, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					path = cursor.getString(index);
					if (!StringUtils.isEmpty(path)) {
						imgArray.add(path);
						adapter.setData(imgArray);
					}
				}
				// The cursor is closed whether or not a row was read.
				if (cursor != null) {
					cursor.close();
				}
			}else if (requestCode == CAMERA_REQUEST_CODE) {
				// The camera returns no path, so the one stored before launch is used.
				imgArray.add(path);
				adapter.setData(imgArray);
			}
			
		}
	}

	@Override
	protected void prepareData() {
		// Reads the product under review from the launching intent; its gid identifies the product
		// when the review is posted.
		goodsJio = (GoodsJio) getIntent().getSerializableExtra("goods");
	}

	@Override
	protected void initVariable() {
		loadingLayout = (FrameLayout) findViewById(R.id.loading);
		titleCancel = (TextView) findViewById(R.id.title_cancel);
		titlePublish = (TextView) findViewById(R.id.title_publish);
		titleTV = (TextView) findViewById(R.id.title);
		ratingBarEUse = (RatingBar) findViewById(R.id.gooduse_rating);
		ratingBarUsed = (RatingBar) findViewById(R.id.try_rating);
		ratingBarCost = (RatingBar) findViewById(R.id.cost_rating);
		ratingBarSafety = (RatingBar) findViewById(R.id.safety_rating);
		mEditEmojicon = (EditText) findViewById(R.id.content);
		imgButton = (ImageButton) findViewById(R.id.img);
		cameraButton = (ImageButton) findViewById(R.id.camera);
		faceButton = (ImageButton) findViewById(R.id.face);
		inputCount = (TextView) findViewById(R.id.wordsCount);
		imgListView = (HorizontalListView) findViewById(R.id.imgs);
		emojisPager = (ViewPager) findViewById(R.id.emojis_pager);
	}

	@Override
	protected void initContent() {
		titleCancel.setVisibility(View.VISIBLE);
		titlePublish.setVisibility(View.VISIBLE);
		titleTV.setText("写点评");
		titlePublish.setOnClickListener(this);
		titleCancel.setOnClickListener(this);
		
		imgButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		
		// The list is created here, before the adapter is given any data, because both the restore
		// and the result handlers add to it.
		imgArray = new ArrayList<>();
		adapter = new V2CommentImgAdapter(getContext(), options);
		imgListView.setAdapter(adapter);
		
		initEmoji();
		
		// Tapping the text field closes the emoji pager so it does not stay open while typing.
		mEditEmojicon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				emojisPager.setVisibility(View.GONE);
			}
		});
		
		 // The filter caps the text at 500 characters, so the counter stays within range; after 12
		 // characters it shows "12/500".
		 mEditEmojicon.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
		 mEditEmojicon.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable editAble = mEditEmojicon.getText();
				if (editAble.length() <= 500) {inputCount.setText(editAble.length() + "/500");}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
					
	}

	private void initEmoji() {
		int emojisNumber = People.DATA.length;
		Drawable d = getResources().getDrawable(R.drawable.emoji_0023);
		int width = Utils.getScreenWidthPixels(getContext());
		// Emojis per row is the screen width divided by the emoji width plus 10 px of spacing; for
		// a 1080 px screen and 50 px emoji that is 1080 / 60 = 18.
		int pageEmojiMaxCnt = width / (d.getMinimumWidth() + 10);
		
		LogUtils.d("Emoji", "rowCount == " + pageEmojiMaxCnt);
		
		// Four rows per page; ceiling division gives the page count, so 200 emojis at 72 per page
		// make (200 + 71) / 72 = 3 pages.
		pageEmojiMaxCnt = pageEmojiMaxCnt * 4;
		int pages = (emojisNumber + pageEmojiMaxCnt - 1) / pageEmojiMaxCnt;
		List<EmojiconGridFragment> fragments = new ArrayList<>();
		for (int i = 0; i < pages; i++) {
			List<Emojicon> pageEmojis = new ArrayList<>();
			for (int k = 0; k < pageEmojiMaxCnt; k++) {
				// The index check stops the last page at the end of the data; in the example
				// above, page 3 holds 56 emojis.
				if (pageEmojiMaxCnt * i + k < emojisNumber)
					pageEmojis.add(People.DATA[pageEmojiMaxCnt * i + k]);
			}
			fragments.add(EmojiconGridFragment.newInstance(pageEmojis.toArray(new Emojicon[pageEmojis.size()])));
		}
		emojisPager.setAdapter(new EmojisPagerAdapter(getSupportFragmentManager(), fragments));
		
		ViewGroup.LayoutParams params = emojisPager.getLayoutParams();
		// The pager is as tall as five emoji heights, one more than the four rows in each page.
		params.height = d.getMinimumHeight() * 5;
		emojisPager.setLayoutParams(params);
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}
	
	/**
	 * Puts the emoji at the cursor, replacing any selected text; min and max handle a selection
	 * made backwards. With no cursor (start below zero) it appends to the end.
	 */
	public void input(EditText editText, Emojicon emojicon) {
			if (editText == null || emojicon == null) {
				return;
			}
			int start = editText.getSelectionStart();
			int end = editText.getSelectionEnd();
			if (start < 0) {
				editText.append(emojicon.getEmoji());
			} else {
				editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
			}
	}

	public static void backspace(EditText editText) {
		// Sends a single key-down DEL event, so the field deletes as it would for a soft-keyboard
		// backspace, including a whole multi-character emoji.
		KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		editText.dispatchKeyEvent(event);
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View view) {
		backspace(mEditEmojicon);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		input(mEditEmojicon, emojicon);
	}
	
	/**
	 * 评论
	 * @param gid
	 * @param gooduse_exp 好用体验
	 * @param try_exp 试用体验
	 * @param costs_exp 性价比体验
	 * @param safety_exp 安全体验
	 * @param imgs 图片数组
	 * @param content 评论内容
	 */
	private void goodsComment(String gid,String gooduse_exp,String try_exp,String costs_exp,String safety_exp,String[] imgs,String content){
		// Callbacks run in this order: onStart shows the loading overlay, then onSuccess or
		// onFailure hides it before showing the outcome.
		HttpRequestManager.create().goodsComment(getContext(), gid, gooduse_exp, try_exp, costs_exp, safety_exp, imgs, content, new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				loadingLayout.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				loadingLayout.setVisibility(View.GONE);
				LogUtils.i("finalLearn",t.toString());
				try {
					if (!StringUtils.isEmpty(t.toString())) {
						BasicJio jio = ParserManager.getInstance().parseCommon(t.toString());
						// Status 1 counts as success; any other status or an unparsed response
						// shows the failure dialog and keeps the form open.
						if (null != jio && jio.getStatus() == 1) {
							V2CommentSuccessDialog dialog = new V2CommentSuccessDialog(getContext(), new EditDialog.OnMyOkBtnOnClickListener() {
								
								@Override
								public void onClick(Dialog dialog, String inputText) {
									setResult(RESULT_OK);
									finish();
								}
							});
							// The success dialog cannot be dismissed; only its button closes the
							// screen, returning RESULT_OK to the caller.
							dialog.setCancelable(false);
							dialog.show();
						}else {
							V2CommentFailDialog dialog = new V2CommentFailDialog(getContext());
							dialog.show();
						}
					}else {
						// An empty response body gets the same message as a network failure.
						Utils.toastShowTips(getContext(), "网络连接失败");
					}
				}catch (Exception e){}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loadingLayout.setVisibility(View.GONE);
				Utils.toastShowTips(getContext(), "网络连接失败");
			}
		});
	}

}
