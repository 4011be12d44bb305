/*
 * Binds a list of draft content entries to three kinds of list rows: an image with placed tags, a
 * goods card, and a fixed-height text block. getView maps each entry's type to a row kind through
 * getItemViewType, inflates the layout and caches a holder on first use, and re-runs the matching
 * init method on recycled rows. Clicks on every row kind are forwarded with the row position to
 * the CallBackEditImageText callback. Only the row at position 0 shows an editable title, whose
 * watcher writes into the shared mTitleData field that getTitleData returns.
 */
package com.brinofen.app.adapter.plus.editimage;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.editimage.CallBackEditImageText;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.logic.display.logic.EditLongEssayGoodsTagView;
import com.brinofen.app.widget.logic.plus.editimage.EditTagContainerLayout;
import com.brinofen.app.widget.logic.plus.editimage.EditTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 遍历item数据
 * 
 */
public class EditLongEassyAdapter extends BaseAdapter {

	/**
	 * Defaults to an empty list so getCount works when the constructor receives null; otherwise
	 * the caller's list is kept by reference, so its later changes show after
	 * notifyDataSetChanged.
	 */
	private List<DraftContentInfo> mEditContentList = new ArrayList<DraftContentInfo>();
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	public static final int ITEM_TYPE_IMAGE_TEXT = 0;// 图片item
	public static final int ITEM_TYPE_TEXT = 1;
	public static final int ITEM_TYPE_TOPIC = 2;
	/**
	 * Shares value 1 with ITEM_TYPE_TEXT, and ITEM_TYPE_TOPIC shares value 2 with
	 * ITEM_TYPE_PURE_TEXT; getView only switches on the image, text and pure text names.
	 */
	public static final int ITEM_TYPE_GOODS_TEXT = 1;
	public static final int ITEM_TYPE_PURE_TEXT = 2;
	/**
	 * Title typed into the first row; the row's TextWatcher overwrites it on every change and
	 * callers read it through getTitleData.
	 */
	public String mTitleData = "";

	CallBackEditImageText callBackEditImage;

	// 构造

	public EditLongEassyAdapter(Context mContext,
			List<DraftContentInfo> submitList,
			CallBackEditImageText callBackEditImage) {
		super();
		this.mContext = mContext;
		this.callBackEditImage = callBackEditImage;
		// A null list keeps the empty default rather than failing later in getCount or getView.
		if (submitList != null) {
			this.mEditContentList = submitList;
		}
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(this.mContext);
		}
	}

	@Override
	public int getCount() {
		return mEditContentList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The returned values 0 to 2 index the row kinds, and ListView needs each one below
		// getViewTypeCount, so a new row kind also needs a larger count.
		int type = mEditContentList.get(position).getType();
		// 数据类型 2 为图片，3 为商品，其余为纯文本
		if (type == 2) {
			return ITEM_TYPE_IMAGE_TEXT;
		} else if (type == 3) {
			return ITEM_TYPE_TEXT;
		}
		return ITEM_TYPE_PURE_TEXT;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return mEditContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		int type = getItemViewType(position);
		DraftContentInfo info = mEditContentList.get(position);
		// With no view to recycle, the row layout is inflated, its children are looked up once,
		// and the holder is stored as the view's tag for later reuse.
		if (currentView == null) {
			switch (type) {
			case ITEM_TYPE_IMAGE_TEXT:
				final ImageTextHolder holderImageText = new ImageTextHolder();
				currentView = mLayoutInflater.inflate(
						R.layout.long_essay_image_text_item, null);
				holderImageText.mTagsLayout = (EditTagContainerLayout) currentView
						.findViewById(R.id.editimage_tag_content_item);
				holderImageText.mImage = (ImageView) currentView
						.findViewById(R.id.iv_image_imageitem);
				holderImageText.mEditableIcon = (ImageView) currentView
						.findViewById(R.id.editable_icon);
				holderImageText.mNumCount = (TextView) currentView
						.findViewById(R.id.num_count);
				holderImageText.mTitle = (EditText) currentView
						.findViewById(R.id.title);
				holderImageText.mTitleLayout = (LinearLayout) currentView
						.findViewById(R.id.layout_title);
				initImageTextView(info, holderImageText, position);
				currentView.setTag(holderImageText);
				break;
			case ITEM_TYPE_TEXT:
				GoodsTextHolder holderText = new GoodsTextHolder();
				currentView = mLayoutInflater.inflate(
						R.layout.long_essay_goods_text_item, null);
				holderText.mGoods_view = (EditLongEssayGoodsTagView) currentView
						.findViewById(R.id.goods_view);
				initGoodsTextView(info, holderText, position);
				currentView.setTag(holderText);
				break;
			case ITEM_TYPE_PURE_TEXT:
				PureTextHolder mPureTextHolder = new PureTextHolder();
				currentView = mLayoutInflater.inflate(
						R.layout.long_essay_pure_text_item, null);
				mPureTextHolder.mContent_dec = (TextView) currentView
						.findViewById(R.id.content_dec);
				initPureTextView(info, mPureTextHolder, position);
				currentView.setTag(mPureTextHolder);
				break;
			default:
				break;
			}

		} else {
			// ListView only hands back a view of the same view type, so the tag can be cast to
			// this type's holder; the row is always re-bound because the recycled view still shows
			// another entry's data and position.
			switch (type) {
			case ITEM_TYPE_IMAGE_TEXT:
				ImageTextHolder holder = (EditLongEassyAdapter.ImageTextHolder) currentView
						.getTag();
				initImageTextView(info, holder, position);
				break;
			case ITEM_TYPE_TEXT:
				GoodsTextHolder holderText = (EditLongEassyAdapter.GoodsTextHolder) currentView
						.getTag();
				initGoodsTextView(info, holderText, position);
				break;
			case ITEM_TYPE_PURE_TEXT:
				PureTextHolder mPureTextHolder = (EditLongEassyAdapter.PureTextHolder) currentView
						.getTag();
				initPureTextView(info, mPureTextHolder, position);
				break;
			default:
				break;
			}
		}

		return currentView;

	}

	private void initImageTextView(final DraftContentInfo info,
			final ImageTextHolder holderImageText, final int position) {
		// Only the first row shows the title area; every other image row hides it.
		if (position == 0) {
			holderImageText.mTitleLayout.setVisibility(View.VISIBLE);
			// A recycled view keeps the watcher from its last binding; removing it before adding a
			// new one leaves a single watcher on the field.
			if (holderImageText.mTitleWatcher != null) {
				holderImageText.mTitle.removeTextChangedListener(holderImageText.mTitleWatcher);
			}
			holderImageText.mTitleWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// For example a 12-character title shows 18 in the counter (30 - 12).
					mTitleData = s.toString();
					// 标题最多 30 字，显示剩余字数
					holderImageText.mNumCount.setText(String
							.valueOf(30 - mTitleData.length()));
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			holderImageText.mTitle.addTextChangedListener(holderImageText.mTitleWatcher);
			// Clearing and then requesting focus moves focus to the title field each time the
			// first row is bound.
			holderImageText.mTitle.clearFocus();
			holderImageText.mTitle.requestFocus();
			// The listener captures this binding's position, so it is set again on every bind to
			// stay right for recycled views.
			holderImageText.mTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBackEditImage.callBackClickTitle(position,
							holderImageText.mTitle);
				}

			});
		} else {
			holderImageText.mTitleLayout.setVisibility(View.GONE);
		}
		initImageParams(mContext, holderImageText);
		GlideImageLoader.loadEditImageWithString(mContext, info.getPic(),
				holderImageText.mImage);
		initTags(info, holderImageText.mTagsLayout);
		holderImageText.mImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callBackEditImage.callBackClickImage(position);
			}
		});
	}

	private void initGoodsTextView(final DraftContentInfo info,
			final GoodsTextHolder holderText, final int position) {
		// The goods view fills itself from the entry; only its buy area forwards clicks, with this
		// row's position.
		holderText.mGoods_view.setRelativeDatas(mContext, info);
		holderText.mGoods_view.go_buy_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						callBackEditImage.callBackClickGood(position);
					}
				});
	}

	private void initPureTextView(final DraftContentInfo info,
			final PureTextHolder mPureTextHolder, final int position) {
		// Each text row gets the full width and a fixed height of 110 dp, whatever the length of
		// its text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				Utils.dp2px(110.0F));
		mPureTextHolder.mContent_dec.setLayoutParams(params);
		mPureTextHolder.mContent_dec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callBackEditImage.callBackClickText(position);
			}
		});

		mPureTextHolder.mContent_dec.setText(info.getText());
	}

	private static void initImageParams(Context mContext,
			ImageTextHolder holderImageText) {
		android.widget.RelativeLayout.LayoutParams imageParms = (android.widget.RelativeLayout.LayoutParams) holderImageText.mImage
				.getLayoutParams();
		android.widget.RelativeLayout.LayoutParams iconParms = (android.widget.RelativeLayout.LayoutParams) holderImageText.mEditableIcon
				.getLayoutParams();
		if (imageParms == null) {
			imageParms = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		// 图片宽为屏幕宽，高为宽的 3/4
		imageParms.width = ScreenUtils.getScreenWidth(mContext);
		// On a 1080-pixel-wide screen the image is 810 pixels high; the int cast drops any
		// fraction.
		imageParms.height = (int) (imageParms.width * 0.75F);
		holderImageText.mImage.setLayoutParams(imageParms);
		// The icon sits 15 dp from the top and right edges, converted to pixels for this context.
		iconParms.topMargin = Utils.dip2px(mContext, 15.0F);
		iconParms.rightMargin = Utils.dip2px(mContext, 15.0F);
		holderImageText.mEditableIcon.setLayoutParams(iconParms);
	}

	private void initTags(DraftContentInfo info, EditTagContainerLayout layout) {
		// Hiding every tag view first clears tags left over from a recycled row before this
		// entry's tags are placed.
		layout.hideAllTagViews();
		List<TagInfo> tags = info.getTagInfos();
		for (int i = 0; i < tags.size(); i++) {
			TagInfo tagInfo = tags.get(i);
			// Tag entry i is drawn by tag view i of the container, so the list order decides which
			// view shows each tag.
			EditTagView tagView = layout.getmPictureTagViews()
					.get(i);
			// Tags not marked as in view are skipped and keep the state hideAllTagViews left them
			// in.
			if (!tagInfo.isInView()) {
				continue;
			}
			tagView.setTagInfo(tagInfo);
			android.widget.RelativeLayout.LayoutParams tagviewLayoutParams = (android.widget.RelativeLayout.LayoutParams) tagView
					.getLayoutParams();
			// The real positions become left and top margins, so they act as offsets from the
			// container's top-left corner.
			tagviewLayoutParams.leftMargin = tagInfo.getxRealPosition();
			tagviewLayoutParams.topMargin = tagInfo.getyRealPosition();
			tagView.setLayoutParams(tagviewLayoutParams);
		}
	}

	/**
	 * Cached child views of an image row; mTitleWatcher is kept so the next binding can remove the
	 * watcher added last time.
	 */
	private class ImageTextHolder {
		private EditTagContainerLayout mTagsLayout;
		private ImageView mImage, mEditableIcon;
		private TextView mNumCount;
		private LinearLayout mTitleLayout;
		private EditText mTitle;
		private TextWatcher mTitleWatcher;
	}

	private class GoodsTextHolder {
		private EditLongEssayGoodsTagView mGoods_view;
	}

	private class PureTextHolder {
		private TextView mContent_dec;
	}

	public String getTitleData() {
		return mTitleData;
	}

}
