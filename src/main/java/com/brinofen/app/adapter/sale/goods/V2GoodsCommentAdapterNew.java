/*
 * Binds a list of CommentJio records to rows of the goods-detail comment list, with each row
 * showing the avatar, name, level, expandable content, count, baby details, time and a nested
 * image list. The toggle button checks the item's share flag and sends either a decrement request
 * (flag "1") or an increment request (any other value). When the server answers with status 1, it
 * updates the row text and also writes the new flag and count back into the list element, so a
 * recycled row redraws the same state. A comment whose mid equals the logged-in user's id gets a
 * delete button. That button confirms through a dialog, posts a delete, and removes the element
 * from the caller's list on success.
 */
package com.brinofen.app.adapter.sale.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.activity.sale.goods.V2GoodsDetailActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.parser.jio.CommentJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.view.SpreadTextView;
import com.brinofen.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面 ,评论列表展示的adapter
 * 
 */
public class V2GoodsCommentAdapterNew extends BaseAdapter {

	private Context context;
	private List<CommentJio> list;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;

	public V2GoodsCommentAdapterNew(Context context, DisplayImageOptions options) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.options = options;
	}

	/**
	 * Stores the caller's list reference without copying it, so the adapter and the caller share
	 * it. Edits made by the toggle and by delete go into that same list. A null list yields zero
	 * rows.
	 */
	public void setData(List<CommentJio> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// Inflates a row and looks up its views only when no recycled view is offered; the holder
		// kept in the tag saves repeated findViewById calls.
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_goods_comment_item_new,
					null);

			mHolder.logo = (CircleImageView) convertView
					.findViewById(R.id.userImg);
			mHolder.userLevel = (TextView) convertView
					.findViewById(R.id.userLevel);
			mHolder.userName = (TextView) convertView
					.findViewById(R.id.userName);
			mHolder.useNum = (TextView) convertView.findViewById(R.id.usenum);
			mHolder.babySex = (TextView) convertView.findViewById(R.id.babySex);
			mHolder.babyAge = (TextView) convertView.findViewById(R.id.babyAge);
			mHolder.gridView = (ListView) convertView.findViewById(R.id.imgs);
			mHolder.content = (LinearLayout) convertView
					.findViewById(R.id.content);
			mHolder.time = (TextView) convertView.findViewById(R.id.time);
			mHolder.use_btn = (Button) convertView.findViewById(R.id.use_btn);
			mHolder.del_btn = (Button) convertView.findViewById(R.id.del_btn);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Hides the delete button on every bind because a recycled view may still show it from an
		// earlier own comment; only the ownership check below shows it again.
		mHolder.del_btn.setVisibility(View.GONE);

		final CommentJio itemJio = list.get(position);
		if (itemJio != null) {
			// A flag of "0" draws the gray unchecked style. Any other value, including null, draws
			// the blue checked style, which matches the toggle's rule that only "1" sends a
			// decrement.
			if ("0".equals(itemJio.getShare())) {

				mHolder.use_btn.setBackgroundResource(R.drawable.v2_zan_uncheck);
				mHolder.use_btn.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
			} else {
				mHolder.use_btn.setTextColor(context.getResources().getColor(R.color.blue));
				mHolder.use_btn.setBackgroundResource(R.drawable.v2_zan);
			}

			// Creates a fresh image adapter for each bind; it is attached to the nested list only
			// when attachments exist.
			final V2GoodsCommentImgAdapter imgAdapter = new V2GoodsCommentImgAdapter(
					context, options);
			
			// Checks isLogin first, so the user id is compared only for a logged-in user.
			if(ZinTaoApplication.isLogin() && itemJio.getMid().equals(ZinTaoApplication.getUserId_2())){//评论是自己的
				mHolder.del_btn.setVisibility(View.VISIBLE);
				mHolder.del_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showDelDialog(itemJio);
					}
				});
				
			}

			mHolder.userName.setText(itemJio.getNickname());
			mHolder.userLevel.setText(itemJio.getLevel());
			if (!StringUtils.isEmpty(itemJio.getLogo())) {

				final ViewHolder holder = mHolder;
				final String logoUrl = BasicActivity.IMAGE_URL + itemJio.getLogo();
				// Tags the view with its URL so the completion callback can drop a bitmap that
				// arrives after the view was recycled for a different comment; the else branch
				// clears the tag for the same reason.
				holder.logo.setTag(logoUrl);
				// Shows the default avatar until loading completes, so the previous row's picture
				// never stays; on failure the default remains.
				holder.logo.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.v2_comment_user_def));
				ImageLoader.getInstance().loadImage(
						logoUrl, options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String arg0, View arg1) {

							}

							@Override
							public void onLoadingFailed(String arg0, View arg1,
									FailReason arg2) {
							}

							@Override
							public void onLoadingComplete(String arg0,
									View arg1, Bitmap bitmap) {

								if (logoUrl.equals(holder.logo.getTag())) {
									holder.logo.setImageBitmap(bitmap);
								}
							}

							@Override
							public void onLoadingCancelled(String arg0,
									View arg1) {
							}
						});

			} else {

				mHolder.logo.setTag(null);
				mHolder.logo.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.v2_comment_user_def));
			}

			// Clears the container and adds a new SpreadTextView on each bind, so recycled rows do
			// not collect old content.
			mHolder.content.removeAllViews();
			SpreadTextView spreadText = new SpreadTextView(context);
			spreadText.setText(itemJio.getContent());
			mHolder.content.addView(spreadText);
			mHolder.useNum.setText(itemJio.getUsefulSum() + "人觉得");
			mHolder.babySex.setText("宝宝性别:" + itemJio.getBabySex());

			mHolder.babyAge.setText("宝宝年龄:" + itemJio.getBabyBirthday());

			// addtime is read as seconds and multiplied by 1000 to get milliseconds, e.g.
			// "1500000000" becomes 1500000000000.
			mHolder.time.setText(Utils.getDateTimeFormat(Long
					.parseLong(itemJio.getAddtime()) * 1000));

			// Captures this holder for the click callback; the response updates whatever views
			// this holder owns when it arrives.
			final ViewHolder holder = mHolder;
			mHolder.use_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ZinTaoApplication.isLogin()) {

						final CustomProgressDialog progress = new CustomProgressDialog(
								context);
						// The progress dialog is shown here and again in onStart. It is dismissed
						// in both onSuccess and onFailure, so every finished request closes it.
						progress.show();
						if ("1".equals(itemJio.getShare())) {
							goodsCommentUsefulDes(itemJio.getId(),
									new AjaxCallBack<String>() {
										@Override
										public void onStart() {
											super.onStart();
											progress.show();
										}

										@Override
										public void onSuccess(String t) {
											super.onSuccess(t);
											progress.dismiss();
											LogUtils.i("finalLearn",
													t.toString());
											// Any exception while parsing or updating is caught
											// and dropped; the dialog has already been dismissed
											// above.
											try {
												if (!StringUtils.isEmpty(t
														.toString())) {
													BasicJio jio = ParserManager
															.getInstance()
															.parseCommon(
																	t.toString());
													if (jio != null) {

														if (jio.getStatus() == 1) {

															// Derives the new count from the item's string sum,
															// e.g. "5" becomes 4. Both the row text and the list
															// element get 4 and flag "0", so a later rebind
															// agrees.
															int num = Integer.parseInt(itemJio.getUsefulSum());
															num -= 1;
															holder.useNum.setText(num + "人觉得");
															list.get(position).setShare("0");
															list.get(position).setUsefulSum(String.valueOf(num));

															holder.use_btn.setBackgroundResource(R.drawable.v2_zan_uncheck);
															holder.use_btn.setTextColor(context.getResources().getColor(android.R.color.darker_gray));

														} else {
															// A status other than 1 shows the server message, or
															// a generic failure text when that message is empty.
															Utils.toastShowTips(
																	context,
																	StringUtils.isEmpty(jio
																			.getMsg()) ? "请求失败"
																			: jio.getMsg());
														}
													}
												} else {
													Utils.toastShowTips(
															context,
															"网络连接失败");
												}
											} catch (Exception e) {
											}
										}

										@Override
										public void onFailure(Throwable t,
												int errorNo, String strMsg) {
											super.onFailure(t, errorNo, strMsg);
											// A transport failure only closes the dialog; the
											// row's count and style stay unchanged.
											progress.dismiss();
										}
									});
						} else {
							goodsCommentUsefulInc(itemJio.getId(),
									new AjaxCallBack<String>() {
										@Override
										public void onStart() {
											super.onStart();
											progress.show();
										}

										@Override
										public void onSuccess(String t) {
											super.onSuccess(t);
											progress.dismiss();
											LogUtils.i("finalLearn",
													t.toString());
											try {

												if (!StringUtils.isEmpty(t
														.toString())) {

													BasicJio jio = ParserManager
															.getInstance()
															.parseCommon(
																	t.toString());
													if (jio != null) {

														if (jio.getStatus() == 1) {
															// Mirrors the decrement branch: "5" becomes 6 and
															// the flag becomes "1", so the next click sends a
															// decrement.
															int num = Integer.parseInt(itemJio.getUsefulSum());
															num += 1;
															holder.useNum.setText(num + "人觉得");
															list.get(position).setShare("1");
															list.get(position).setUsefulSum(String.valueOf(num));
															holder.use_btn.setBackgroundResource(R.drawable.v2_zan);
															holder.use_btn.setTextColor(context.getResources().getColor(R.color.blue));
														} else {
															Utils.toastShowTips(
																	context,
																	StringUtils.isEmpty(jio
																			.getMsg()) ? "请求失败"
																			: jio.getMsg());
														}
													}

												} else {
													Utils.toastShowTips(
															context,
															"网络连接失败");
												}
											} catch (Exception e) {
											}
										}

										@Override
										public void onFailure(Throwable t,
												int errorNo, String strMsg) {
											super.onFailure(t, errorNo, strMsg);
											progress.dismiss();
										}
									});
						}

					} else {
						// 未登陆
						Intent in = new Intent(context,
								AccountLoginHelpActivity.class);
						((V2GoodsDetailActivity) context).startActivityForResult(in, 1008);
					}
				}
			});

			// Collects attachment URLs in order; the image adapter splits them into rows of three.
			List<String> imgList = new ArrayList<String>();
			if (itemJio.getAttList() != null) {

				for (int i = 0; i < itemJio.getAttList().size(); i++) {
					imgList.add(itemJio.getAttList().get(i).getUrl());
				}
				// The grid's adapter is replaced when attachments exist. Otherwise the grid
				// is cleared.
				imgAdapter.setData(imgList, itemJio.getId());
				mHolder.gridView.setAdapter(imgAdapter);
			} else {
				// Clears the nested list so a recycled row does not show another comment's images.
				mHolder.gridView.setAdapter(null);
			}
		}
		return convertView;
	}

	/**
	 * 取消使用功能
	 */
	private void goodsCommentUsefulDes(String commentId,
			AjaxCallBack<String> callBack) {
		// Sends the request through a new HttpRequestManager; all results reach the given
		// callback, which owns the UI updates.
		HttpRequestManager.create()
				.goodsCommentUsefulDes(context, commentId, callBack);
	}

	/**
	 * 点击使用功能
	 */
	private void goodsCommentUsefulInc(String commentId,
			AjaxCallBack<String> callBack) {
		HttpRequestManager.create()
				.goodsCommentUsefulInc(context, commentId, callBack);
	}

	/**
	 * Caches a row's views so rebinding does not search the layout again.
	 */
	class ViewHolder {
		TextView userName, userLevel, useNum, babySex, babyAge, time;
		Button use_btn, del_btn;
		CircleImageView logo;
		ListView gridView;
		LinearLayout content;
	}
	
	/**
	 * 显示删除评论dialog
	 */
	private void showDelDialog(final CommentJio commentJio) {
		
		// Only the positive button triggers the delete request; cancel just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(null);
		builder.setMessage("确定要删除评论吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				commentDel(commentJio);
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.show();
	}
	
	/**
	 * 删除评论
	 */
	private void commentDel(final CommentJio commentJio){
		
		// Shows a progress dialog and posts the delete. On status 1 it shows a toast and removes
		// the element; any other status is ignored without a message.
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		progress.show();
		HttpRequestManager.create().commentDelete(context, commentJio.getId(), new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				progress.show();
			}
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.i("finalLearn",
						t);
				try {

					if (!StringUtils
							.isEmpty(t)) {

						BasicJio jio = ParserManager
								.getInstance()
								.parseCommon(
										t);
						if (jio != null) {

							if (jio.getStatus() == 1) {
								
								Utils.toastShowTips(context, "删除成功");
								// Removes the element from the list shared with the caller,
								// matching by equals, then refreshes so the row disappears.
								list.remove(commentJio);
								notifyDataSetChanged();
							}

						}

					} else {
						Utils.toastShowTips(
								context,
								"网络连接失败");
					}
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A transport failure closes the dialog and only logs the message.
				progress.dismiss();
				LogUtils.i("finalLearn",
						strMsg);
			}
		});
	}
}
