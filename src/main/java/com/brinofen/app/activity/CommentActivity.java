/*
 * Screen for reviewing one item: four star ratings, a text field capped at 500 characters with an
 * emoji pager, and images taken from the gallery or the camera, all posted together to the server.
 * onCreate calls init and then, if the activity is being recreated, restores ratings, image paths,
 * the pending camera path and goodId from the keys written in onSaveInstanceState. imgArray is the
 * shared list of local image paths: onActivityResult adds to it, the adapter displays it, and
 * publishing sends it. goodsComment shows the loading overlay while the request runs and, on
 * success, returns RESULT_OK to the caller.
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
import android.util.Log;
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

/**
 * Handles its own button clicks and receives emoji taps and emoji backspace taps from the pager's
 * grid fragments.
 */
public class CommentActivity extends BasicActivity implements View.OnClickListener, 
																					EmojiconGridFragment.OnEmojiconClickedListener, 
																					EmojiconGridFragment.OnEmojiconBackspaceClickedListener {
	
	private FrameLayout loadingLayout;
	private TextView titleCancel;
	private TextView titlePublish;
	private EditText mEditEmojicon;
	private ImageButton imgButton;
	private ImageButton cameraButton;
	private ImageButton faceButton;
	private TextView inputCount;

	private HorizontalListView imgListView;

	private ViewPager emojisPager;

	private V2CommentImgAdapter adapter;
	private ArrayList<String> imgArray;
	/**
	 * Last image path. For the camera it is chosen before capture starts and read back in
	 * onActivityResult, so it is saved with the instance state in case the activity is recreated
	 * while the camera is open.
	 */
	private String path;
	/**
	 * Id of the item being reviewed, taken from the launching intent's "goodId" extra.
	 */
	private String goodId;
	
	RatingBar ratingBarEUse;
	RatingBar ratingBarUsed;
	RatingBar ratingBarCost;
	RatingBar ratingBarSafety;
	
	/**
	 * Request codes tell gallery results apart from camera results in onActivityResult.
	 */
	public static final int IMAGE_REQUEST_CODE = 201;
	
	public static final int CAMERA_REQUEST_CODE = 202;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_goods);
		init();
		// Restores only on recreation. The ratings and adapter fields read here are assigned in
		// initVariable and initContent, so this must come after init.
		if(savedInstanceState!=null){
			ratingBarEUse.setRating(savedInstanceState.getFloat("euse"));
			ratingBarUsed.setRating(savedInstanceState.getFloat("used"));
			ratingBarCost.setRating(savedInstanceState.getFloat("cost"));
			ratingBarSafety.setRating(savedInstanceState.getFloat("safe"));
			path = savedInstanceState.getString("path");
			// Replaces the empty list made in initContent with the saved paths before the adapter
			// is given them.
			imgArray = savedInstanceState.getStringArrayList("imgs");
			adapter.setData(imgArray);
			goodId = savedInstanceState.getString("goodId");
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys must match the ones read back in onCreate.
		outState.putFloat("euse", ratingBarEUse.getRating());
		outState.putFloat("used", ratingBarUsed.getRating());
		outState.putFloat("cost", ratingBarCost.getRating());
		outState.putFloat("safe", ratingBarSafety.getRating());
		outState.putString("path", path);
		outState.putStringArrayList("imgs", imgArray);
		outState.putString("goodId",goodId);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void prepareData() {
		// Null if the launching intent carries no "goodId" extra.
		goodId = this.getIntent().getStringExtra("goodId");
	}

	@Override
	protected void initVariable() {
		loadingLayout = (FrameLayout)findViewById(R.id.loading);
		titleCancel = (TextView)findViewById(R.id.title_cancel);
		titlePublish= (TextView)findViewById(R.id.title_publish);
		titleTV = (TextView)findViewById(R.id.title);
		ratingBarEUse = (RatingBar)findViewById(R.id.comment_gooduse_rating);
		ratingBarUsed = (RatingBar)findViewById(R.id.comment_try_rating);
		ratingBarCost = (RatingBar)findViewById(R.id.comment_cost_rating);
		ratingBarSafety = (RatingBar)findViewById(R.id.comment_safety_rating);
		mEditEmojicon = (EditText)findViewById(R.id.comment_content);
		imgButton = (ImageButton)findViewById(R.id.comment_img);
		cameraButton = (ImageButton)findViewById(R.id.comment_camera);
		faceButton = (ImageButton)findViewById(R.id.comment_face);
		inputCount = (TextView) findViewById(R.id.comment_wordsCount);
		imgListView = (HorizontalListView)findViewById(R.id.comment_imgs);
		emojisPager = (ViewPager)findViewById(R.id.comment_emojis_pager);
		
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
		// A new empty list each time; images are added only through onActivityResult or restored
		// state.
		imgArray = new ArrayList<String>();
		adapter = new V2CommentImgAdapter(getContext(),options);
		imgListView.setAdapter(adapter);
		initEmoji();
		// Tapping the text field hides the emoji pager.
		mEditEmojicon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				emojisPager.setVisibility(View.GONE);
			}
		});
		// Caps the text at 500 characters. The counter below updates while the length is at
		// most 500.
		mEditEmojicon.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
		mEditEmojicon.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Editable editAble = mEditEmojicon.getText();	
				// With the LengthFilter the text never exceeds 500, so the counter reads for
				// example "120/500".
				if(editAble.length() <= 500) {
					inputCount.setText(editAble.length()+"/500");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled pick or capture leaves imgArray
		// unchanged.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// Resolves the gallery content Uri to a file path through the DATA column; if
				// there is no row or the path is empty, nothing is added.
				Uri selectedImage = data.getData();
				String [] proj={MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query( selectedImage, proj ,null, null, null);  
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					path = cursor.getString(index);
					if(!StringUtils.isEmpty(path)){
						imgArray.add(path);
						adapter.setData(imgArray);
					}
				}					
				// The cursor is closed whether or not a row was found.
				if (cursor != null) {
					cursor.close();
				}
				break;
			case CAMERA_REQUEST_CODE:
				// The camera wrote its picture to the path chosen when capture started, so that
				// path is added as is.
				imgArray.add(path);
				adapter.setData(imgArray);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_cancel:
			finish();
			break;
		case R.id.title_publish:
			// Ratings are sent as float strings, e.g. 4 stars gives "4.0"; the text is passed
			// through EmojiconHandler.convertToMsg before sending.
			goodsComment(goodId, String.valueOf(ratingBarEUse.getRating()), 
					String.valueOf(ratingBarUsed.getRating()), String.valueOf(ratingBarCost.getRating()), 
					String.valueOf(ratingBarSafety.getRating()),
					imgArray.toArray(new String[imgArray.size()]), EmojiconHandler.convertToMsg(mEditEmojicon.getText(), getContext()));
			break;
		case R.id.comment_img:
			Intent in = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			in.setType("image/*");
			startActivityForResult(in, IMAGE_REQUEST_CODE);
			// Hides the emoji pager while the picker is opened.
			if(emojisPager.getVisibility() == View.VISIBLE) {
				emojisPager.setVisibility(View.GONE);
			}
			break;
		case R.id.comment_camera:
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Set before launching so the CAMERA_REQUEST_CODE result can add this same path.
			path = Utils.getFileName(); // 缓存路径
			File FILE = new File(path);
			Uri cacheUri = Uri.fromFile(FILE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, cacheUri); 
	        startActivityForResult(i, CAMERA_REQUEST_CODE);
	        if(emojisPager.getVisibility() == View.VISIBLE) {
				emojisPager.setVisibility(View.GONE);
			}
	        break;
		case R.id.comment_face:
			// This button only shows the pager; it is hidden by tapping the text field or the
			// image or camera buttons.
			if(emojisPager.getVisibility() == View.GONE) {
				emojisPager.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Splits People.DATA into pages of emoji grid fragments sized to the screen.
	 */
	private void initEmoji() {
		int emojiSize = People.DATA.length;
		Drawable mDrawable = getResources().getDrawable(R.drawable.emoji_0023);	
		// Emojis per row is the screen width divided by the emoji width plus 10 pixels, e.g. 1080
		// / (50 + 10) = 18.
		int rowCount = Utils.getScreenWidthPixels(this) / (mDrawable.getMinimumWidth()+10);
		LogUtils.d("Emoji", "rowCount == " + rowCount);
		int columnCount = 4;
		int dataSize = rowCount * columnCount;
		// Ceiling division: with 18 per row and 4 rows, dataSize is 72, so 200 emojis give (200 +
		// 71) / 72 = 3 pages of 72, 72 and 56.
		int pageNum = (emojiSize + dataSize - 1) / dataSize;
		List<EmojiconGridFragment> pages = new ArrayList<EmojiconGridFragment>();
		for(int i = 0; i < pageNum;i++){
			List<Emojicon> list = new ArrayList<Emojicon>();
			for(int size = 0;size<dataSize;size++){
				// Stops the last page from reading past the end of People.DATA.
				if(dataSize*i+size < emojiSize) {
					list.add(People.DATA[dataSize*i+size]);
				}
			}
			pages.add(EmojiconGridFragment.newInstance(list.toArray(new Emojicon[list.size()])));
		}
		emojisPager.setAdapter(new EmojisPagerAdapter(getSupportFragmentManager(), pages));
		ViewGroup.LayoutParams mParams = emojisPager.getLayoutParams();
		// Pager height is set to five emoji heights.
		mParams.height = mDrawable.getMinimumHeight() * 5;
		emojisPager.setLayoutParams(mParams);
	}
	
	/**
	 * Posts the review through HttpRequestManager; the loading overlay shows from onStart until
	 * success or failure.
	 */
	private void goodsComment(String id,String gooduse_exp,String try_exp,
			String costs_exp,String safety_exp,String[] imgs,String content) {
		HttpRequestManager.create().goodsComment(getContext(), id, gooduse_exp, try_exp, costs_exp, safety_exp, imgs, content, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				loadingLayout.setVisibility(View.VISIBLE);
			}
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				loadingLayout.setVisibility(View.GONE);
				Log.e("***********goodsComment***********", t.toString());
				try {
					// An empty response body is reported as a network failure.
					if(!StringUtils.isEmpty(t.toString())){
						BasicJio jio = ParserManager.getInstance().parseCommon(t.toString());
						// Status 1 means success: a success dialog that cannot be cancelled is
						// shown, and its OK button sets RESULT_OK and finishes.
						if(jio != null&& jio.getStatus() == 1) {
							V2CommentSuccessDialog dialog = new V2CommentSuccessDialog(getContext(), new EditDialog.OnMyOkBtnOnClickListener() {
								@Override
								public void onClick(Dialog dialog, String text) {
									setResult(RESULT_OK);
									finish();
								}
							});
							dialog.setCancelable(false);
							dialog.show();
						}else{
							// On any other status the server message is toasted if the response
							// parsed, then the failure dialog is shown.
							if(jio != null) {
								Utils.toastShowTips(getContext(), jio.getMsg());
							}
							V2CommentFailDialog dialog = new V2CommentFailDialog(getContext());
							dialog.show();
						}
					}else{
						Utils.toastShowTips(getContext(), "网络连接失败");
					}
				} catch (Exception e) {
				}
			}
			// Hides the overlay and shows a network failure toast.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				loadingLayout.setVisibility(View.GONE);
				Utils.toastShowTips(getContext(), "网络连接失败");
			};
		});
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		backspace(mEditEmojicon);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		input(mEditEmojicon, emojicon);
	}
	
	/**
	 * insert char to EditText of String format
	 *
	 * @param editText
	 * @param emojicon
	 */
	public void input(EditText editText, Emojicon emojicon) {
		// Does nothing if either argument is null.
		if (editText == null || emojicon == null) {
			return;
		}

		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// With no cursor the emoji is appended; otherwise it replaces the selection, and min and
		// max handle a backwards selection, e.g. start 5 and end 2 replace characters 2 to 5.
		if (start < 0) {
			editText.append(emojicon.getEmoji());
		} else {
			editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(),0,emojicon.getEmoji().length());
		}
	}

	/**
	 * backspace
	 *
	 * @param editText
	 */
	public static void backspace(EditText editText) {
		// Builds a DEL key-down event flagged as coming from the soft keyboard and dispatches it
		// to the field, so the field deletes as it would for a real key press.
		KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		editText.dispatchKeyEvent(event);
	}
	
	@Override
	protected Context getContext() {
		// The activity itself serves as the context for the adapter, dialogs, toasts and the
		// request.
		return this;
	}
	
	@Override
	protected Activity getActivity() {
		return this;
	}
}
