/*
 * Builds a single settings row from the cached user info each time it is bound. Empty values and
 * the literal text "null" are shown as blank. The nickname and signature rows open an edit dialog;
 * its OK button validates the text and calls setProfile, which posts the value and, on success,
 * updates the cached user info and the shown text. The other rows and the logout button go through
 * this adapter's own onClick, dispatched by view id. The version row fetches the latest version
 * and then shows either an update prompt or a no-update dialog. The baby-info and remind-time rows
 * cast the context to V2UserSetActivity, so the adapter must be built with that activity.
 */
package com.brinofen.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.FootPrintActivity;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.V2BabyInfoEditActivity;
import com.brinofen.app.activity.V2UserSetActivity;
import com.brinofen.app.activity.V2UserSetRemindActivity;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.manager.help.app.DownloadManager;
import com.brinofen.app.manager.help.app.DownloadManagerResolver;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.parser.jio.CategoryJio;
import com.brinofen.app.parser.jio.UserInfoJio;
import com.brinofen.app.parser.jio.VersionJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.view.EditDialog;
import com.brinofen.app.view.V2UpdateNotDialog;
import com.brinofen.app.widget.actionsheet.MaterialDialog;

import java.util.List;

/**
 * Shows the settings screen as one list row, and handles the clicks for baby info, remind time,
 * points rule, version check and logout.
 */
public class V2UserSetAdapter extends BaseAdapter implements OnClickListener {

	LayoutInflater mInflater;
	/**
	 * Reused by the onClick cases that start screens. The logout case declares its own local
	 * intent with the same name instead.
	 */
	Intent in;
	Context context;

	/** 构造方法 */
	public V2UserSetAdapter(Context context) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * set data
	 * 
	 * @param list
	 */
	public void setData(List<CategoryJio> list) {
		// Ignores the list it is given. It only triggers a redraw, which makes getView read the
		// user info again.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The whole settings form is a single row.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// There are no backing data items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.v2_userset_listitem, null);
			mHolder.nicknameLL = (LinearLayout) convertView.findViewById(R.id.nickname_ll);
			mHolder.signtureLL = (LinearLayout) convertView.findViewById(R.id.signture_ll);
			mHolder.babyinfoLL = (LinearLayout) convertView.findViewById(R.id.babyinfo_ll);
			mHolder.remindtimeLL = (LinearLayout) convertView.findViewById(R.id.remindtime_ll);
			mHolder.pointsruleLL = (LinearLayout) convertView.findViewById(R.id.pointsrule_ll);
			mHolder.versionLL = (LinearLayout) convertView.findViewById(R.id.version_ll);
			mHolder.logoutBtn = (Button) convertView.findViewById(R.id.logoutbtn);
			mHolder.nicknameTV = (TextView) convertView.findViewById(R.id.nickname);
			mHolder.signtureTV = (TextView) convertView.findViewById(R.id.signture);
			mHolder.sexTV = (TextView) convertView.findViewById(R.id.sex);
			mHolder.ageTV = (TextView) convertView.findViewById(R.id.age);
			mHolder.remindtimeTV = (TextView) convertView.findViewById(R.id.remindtime);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Read again on every bind, so changes made elsewhere show after notifyDataSetChanged. If
		// it is null, the row's previous texts stay as they were.
		UserInfoJio itemJio = Utils.getUserInfo(context);
		if (itemJio != null) {
			mHolder.nicknameTV
					.setText(!StringUtils.isEmpty(itemJio.getNickname()) && !"null".equals(itemJio.getNickname()) ? itemJio
							.getNickname() : "");
			mHolder.signtureTV.setText(!StringUtils.isEmpty(itemJio.getSign()) && !"null".equals(itemJio.getSign()) ? itemJio
					.getSign() : "");
			// A baby sex of "1" shows 男; any other value, including null, shows 女.
			mHolder.sexTV.setText("1".equals(itemJio.getBabySex()) ? "男" : "女");
			// The age needs both a non-zero now time and a usable birthday, and Utils.getAge
			// computes it from the two. If either is missing the field is blank.
			mHolder.ageTV
					.setText(itemJio.getNowTime() != 0 && !StringUtils.isEmpty(itemJio.getBabyBirthday())
							&& !"null".equals(itemJio.getBabyBirthday()) ? Utils.getAge(itemJio.getNowTime(),
							itemJio.getBabyBirthday()) : "");
			mHolder.remindtimeTV.setText(!StringUtils.isEmpty(itemJio.getWarning())
					&& !"null".equals(itemJio.getWarning()) ? itemJio.getWarning() : "");
		}
		// Final copy so that the anonymous listeners below can reach the holder.
		final ViewHolder holder = mHolder;
		mHolder.nicknameLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is disabled at once, and the 2000 ms timer's onFinish enables it again.
				// This stops a quick second tap from opening a second dialog.
				holder.nicknameLL.setEnabled(false);
				CountDownTimer timer = new CountDownTimer(2000, 2000) {
					@Override
					public void onTick(long millisUntilFinished) {
						holder.nicknameLL.setEnabled(false);
					}

					@Override
					public void onFinish() {
						holder.nicknameLL.setEnabled(true);
					}
				};
				timer.start();
				// The dialog is prefilled with the current nickname. OK accepts 1 to 9 characters:
				// a 10-character name is rejected, because the check is length >= 10. On rejection
				// the dialog stays open, since only a successful setProfile dismisses it.
				EditDialog dialog = new EditDialog(context, "编辑昵称", holder.nicknameTV.getText().toString(),
						new EditDialog.OnMyOkBtnOnClickListener() {
							@Override
							public void onClick(Dialog dialog, String str) {
								if (StringUtils.isEmpty(str))
									Utils.toastShowTips(context, "请输入昵称");
								else if (str.length() >= 10)
									Utils.toastShowTips(context, "昵称不能多于10个字");
								else
									setProfile(str, null, dialog, holder.nicknameTV);
							}
						});
				dialog.show();
			}
		});
		mHolder.signtureLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here the row is disabled from onTick rather than before the timer starts, and is
				// enabled again when onFinish runs after 2000 ms.
				CountDownTimer timer = new CountDownTimer(2000, 2000) {
					@Override
					public void onTick(long millisUntilFinished) {
						holder.signtureLL.setEnabled(false);
					}

					@Override
					public void onFinish() {
						holder.signtureLL.setEnabled(true);
					}
				};
				timer.start();
				// The signature is checked only for being empty; it has no length limit.
				EditDialog dialog = new EditDialog(context, "编辑签名", holder.signtureTV.getText().toString(),
						new EditDialog.OnMyOkBtnOnClickListener() {
							@Override
							public void onClick(Dialog dialog, String str) {
								if (StringUtils.isEmpty(str))
									Utils.toastShowTips(context, "请输入签名");
								else
									setProfile(null, str, dialog, holder.signtureTV);
							}
						});
				dialog.show();
			}
		});
		// The remaining rows share the adapter's onClick, which tells them apart by view id.
		mHolder.babyinfoLL.setOnClickListener(this);
		mHolder.remindtimeLL.setOnClickListener(this);
		mHolder.logoutBtn.setOnClickListener(this);
		mHolder.versionLL.setOnClickListener(this);
		mHolder.pointsruleLL.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Baby info and remind time start with the same request code, so the activity's result
		// handling cannot tell them apart by that code.
		case R.id.babyinfo_ll:
			// 宝宝信息
			in = new Intent(context, V2BabyInfoEditActivity.class);
			((V2UserSetActivity) context).startActivityForResult(in, V2UserSetActivity.USER_INFO_REQUEST_CODE);
			break;
		case R.id.remindtime_ll:
			// 提醒时间
			in = new Intent(context, V2UserSetRemindActivity.class);
			((V2UserSetActivity) context).startActivityForResult(in, V2UserSetActivity.USER_INFO_REQUEST_CODE);
			break;
		case R.id.pointsrule_ll:
			// 积分规则
			in = new Intent(context, FootPrintActivity.class);
			context.startActivity(in);
			break;
		case R.id.version_ll:
			// 检查更新
			versionCheck();
			break;
		case R.id.logoutbtn:
			// Clears the login, then restarts TabMainActivity on tab 0. NEW_TASK together with
			// CLEAR_TASK drops the existing back stack, and this activity finishes as well.
			Utils.releaseLogin();
			Intent in = new Intent(context, TabMainActivity.class);
			in.putExtra("tab", 0);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(in);
			((Activity) context).finish();
			break;
		
		default:
			break;
		}
	}

	private void setResult(String resultOk, Intent intent) {

	}

	// 检查更新
	private void versionCheck() {
		// The progress dialog is shown before the request and again in onStart. onSuccess and
		// onFailure both dismiss it.
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		progress.show();
		HttpRequestManager.create().versionCheck(context, new AjaxCallBack<String>() {

			public void onStart() {
				super.onStart();
				progress.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.i("finalLearn", t.toString());
				// Parsing errors and any exception inside this block end in the same 系统异常 toast. A
				// parsed status other than 1 ends in the request-failure toast.
				try {
					if (!StringUtils.isEmpty(t.toString())) {
						VersionJio jio = ParserManager.getInstance().parseVersion(t.toString());
						// 成功
						if (jio != null && jio.getStatus() == 1) {
							// Versions compare part by part as numbers, so "1.10" ranks above
							// "1.9".
							if (VersionUtils.compareVersion(jio.getVersion(), Utils.getVersionName(context)) > 0) {
								// 有可用更新
								showUpdateDialog(context, "版本更新", "有新版本可以更新，是否更新？", jio.getUrl(), jio.getVersion());
							} else {
								showNotUpdateDialog(context);
							}

						} else {
							Utils.toastShowTips(context, "请求失败");
						}
					} else {
						Utils.toastShowTips(context, "网络连接失败");
					}
				} catch (Exception e) {
					Utils.toastShowTips(context, "系统异常");
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				progress.dismiss();
				// A failed check only dismisses the progress dialog and logs the message; no toast
				// is shown.
				LogUtils.i("finalLearn", strMsg);

			}

		});

	}

	public void showNotUpdateDialog(final Context context) {
		V2UpdateNotDialog dialog = new V2UpdateNotDialog(context);
		dialog.show();
	}

	/**
	 * Confirming starts the download with the given url and version only when
	 * DownloadManagerResolver.resolve returns true. Otherwise it shows the dialog for opening the
	 * download manager. Cancelling just closes the prompt.
	 */
	public void showUpdateDialog(final Context context, String title, String message, final String url, final String version) {
		new MaterialDialog(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.confirm_update_tip, new MaterialDialog.OnClickListener() {

					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
						// The download complete receiver offers the install once the APK is saved.
						if (DownloadManagerResolver.resolve(context)) {
							DownloadManager.startDownloadNewestApp(context, url, version);
						} else {
							DownloadManagerResolver.showOpenDownloadManagerDialog(context);
						}
					}
				}).setNegativeButton(R.string.cancel_update_tip, new MaterialDialog.OnClickListener() {

					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
					}
				}).show();
	}

	// 设置用户基本信息
	private void setProfile(String nickname, String sign, final Dialog dialog, final TextView showText) {
		// Final copies for the callback. Each caller passes exactly one of nickname or sign, with
		// the other null, and every other profile field is sent as null.
		final String tempnickname = nickname;
		final String tempsign = sign;
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		progress.show();
		HttpRequestManager.create().memberSetProfile(context, nickname, sign, null, null, null, null, null,
				new AjaxCallBack<String>() {

					public void onStart() {
						super.onStart();
						progress.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						progress.dismiss();
						LogUtils.i("finalLearn", t.toString());
						try {
							if (!StringUtils.isEmpty(t.toString())) {
								BasicJio jio = ParserManager.getInstance().parseCommon(t.toString());
								// 成功
								if (jio != null && jio.getStatus() == 1) {
									// On success the edit dialog closes, and Utils.getUserInfo
									// must then return a user object to update. Only the non-empty
									// one of the two values is written to the cache and to
									// showText, so the text that was edited gets the new value.
									dialog.dismiss();
									if (!StringUtils.isEmpty(tempnickname)) {
										Utils.getUserInfo(context).setNickname(tempnickname);
										showText.setText(tempnickname);
									}
									if (!StringUtils.isEmpty(tempsign)) {
										Utils.getUserInfo(context).setSign(tempsign);
										showText.setText(tempsign);
									}

								} else {
									Utils.toastShowTips(context, "提交失败");
								}
							} else {
								Utils.toastShowTips(context, "网络连接失败");
							}
						} catch (Exception e) {
							Utils.toastShowTips(context, "系统异常");

						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On a network failure the edit dialog stays open, so the user can try
						// again.
						Utils.toastShowTips(context, "网络请求失败");
						progress.dismiss();
						LogUtils.i("finalLearn", strMsg);

					}

				});
	}

	class ViewHolder {
		LinearLayout nicknameLL;
		LinearLayout signtureLL;
		LinearLayout babyinfoLL;
		LinearLayout remindtimeLL;
		LinearLayout pointsruleLL;
		LinearLayout versionLL;
		Button logoutBtn;
		TextView nicknameTV;
		TextView signtureTV;
		TextView sexTV;
		TextView ageTV;
		TextView remindtimeTV;

	}
}
