/*
 * Shows the lower part of the user info screen: nickname and signature, each editable through a
 * UserInfoEditDialog, plus a change-password row that appears only for some account types. An edit
 * goes to the server through memberSetProfile with only the edited field non-null. On a status-1
 * reply the new value is posted as a ProfileInfo on the default EventBus. The view's own text
 * changes only when resetData is called with fresh data.
 */
package com.brinofen.app.widget.logic.profile.userinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.AccountFindPwdActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.UserInfoEditDialog;
import com.ypy.eventbus.EventBus;

public class ProfileUserInfoFootView extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	// 用户昵称
	private TextView mUserName;
	// 个性签名
	private TextView mUserInfoSignature;

	/**
	 * Shared by the name and signature branches; each one overwrites it before building its
	 * dialog.
	 */
	private String mTitle;

	private ProfileInfo profileCenterInfo; //个人信息对象

	private LinearLayout change_pw_layout;
	public ProfileUserInfoFootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public ProfileUserInfoFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public ProfileUserInfoFootView(Context context) {
		super(context);
		initLayout(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_pw_layout:
			// Starts AccountFindPwdActivity from the context this view was built with.
			Intent intent = new Intent(mContext,AccountFindPwdActivity.class);
			mContext.startActivity(intent);
			break;
		case R.id.user_info_name:
			mTitle = mContext.getString(R.string.profile_user_data_name);
			UserInfoEditDialog nameDialog = new UserInfoEditDialog(mContext, mTitle, new UserInfoEditDialog.OnConfirmListener() {
				@Override
				public void onClick(Dialog dialog, String contet) {
					// Names shorter than 10 characters are submitted, an empty string included; 10
					// or more shows a length tip, and null shows the enter-nickname tip.
					if (contet != null && contet.length() < 10) {
						loadEditName(contet);
					} else if (contet != null && contet.length() >= 10) {
						ToastUtils.showLongToast(mContext, mContext.getString(R.string.user_info_name_num_tips));
					} else if (contet == null) {
						ToastUtils.showLongToast(mContext, mContext.getString(R.string.account_register_input_nickname_tip));
					}
				}
			});
			nameDialog.show();
			break;

		case R.id.user_info_signature_txt:
			mTitle = mContext.getString(R.string.profile_user_data_signature);
			UserInfoEditDialog signatureDialog = new UserInfoEditDialog(mContext, mTitle, new UserInfoEditDialog.OnConfirmListener() {
				@Override
				public void onClick(Dialog dialog, String contet) {
					// loadEditSignature ignores a null value, so no request and no message follow.
					loadEditSignature(dialog, contet);
				}
			});
			signatureDialog.dismiss();
			signatureDialog.show();
			break;
		}
	}

	@SuppressLint("InflateParams")
	private void initLayout(Context context) {
		// Clears any earlier children so that the inflated layout is the only child.
		removeAllViews();
		mContext = context;
		// Inflated with a null root, so the layout root's own layout attributes are not applied,
		// and addView below gives it default parameters.
		View view = LayoutInflater.from(context).inflate(R.layout.activity_user_info_header_second_view, null);
		// Views are looked up before registerListener, which needs them to be non-null.
		initView(context, view);
		registerListener();
		addView(view);
	}

	private void initView(Context context, View view) {
		mUserName = (TextView) view.findViewById(R.id.user_info_name);
		mUserInfoSignature = (TextView) view.findViewById(R.id.user_info_signature_txt);
		change_pw_layout = (LinearLayout) view.findViewById(R.id.change_pw_layout);
		// Account type "0" shows the change-password row. Any other number, or a null type, hides
		// it, and a non-numeric type throws from Integer.valueOf.
		String type = ZinTaoApplication.getAccount().getType();
		if (type != null) {
			int i = Integer.valueOf(type);
			if (i == 0) {
				change_pw_layout.setVisibility(View.VISIBLE);
			}else{
				change_pw_layout.setVisibility(View.GONE);
			}
		} else {
			change_pw_layout.setVisibility(View.GONE);
		}
		
	}

	private void registerListener() {
		mUserName.setOnClickListener(this);
		mUserInfoSignature.setOnClickListener(this);
		change_pw_layout.setOnClickListener(this);
	}

	/** 提交修改 用户名 */
	private void loadEditName(final String contet) {
		// The nickname goes in the first field, and every other profile field is passed as null.
		HttpRequestManager.create().memberSetProfile(mContext, contet, null, null, null, null, null, null, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					// An empty reply shows the connection-failure tip; any exception inside this
					// block shows the system-error tip instead.
					if (!StringUtils.isEmpty(t.toString())) {
						BasicJio basicJio = ParserManager.getInstance().parseCommon(t.toString());
						if (basicJio != null && basicJio.getStatus() == 1) {
							ToastUtils.showLongToast(mContext, R.string.tips_succeed);
							ProfileInfo info = new ProfileInfo();
							info.setNickName(contet);
							// The posted ProfileInfo carries only the nickname, so subscribers get
							// no other fields from it.
							EventBus.getDefault().post(info);
						} else {
							Utils.toastShowTips(mContext, "提交失败");
						}
					} else {
						Utils.toastShowTips(mContext, "网络连接失败");
					}
				} catch (Exception e) {
					Utils.toastShowTips(mContext, "系统异常");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Utils.toastShowTips(mContext, "网络请求失败");
			}

		});
	}

	/** 提交修改 签名 */
	private void loadEditSignature(Dialog dialog, final String signature) {
		if (signature != null) {
			// The signature goes in the second field, and all the others are null.
			HttpRequestManager.create().memberSetProfile(mContext, null, signature, null, null, null, null, null,
					new AjaxCallBack<String>() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							try {
								if (!StringUtils.isEmpty(t.toString())) {
									BasicJio basicJio = ParserManager.getInstance().parseCommon(t.toString());
									if (basicJio != null && basicJio.getStatus() == 1) {
										ToastUtils.showLongToast(mContext, R.string.tips_succeed);
										ProfileInfo info = new ProfileInfo();
										info.setSignature(signature);
										// As with the nickname, only the signature is set on the
										// posted object.
										EventBus.getDefault().post(info);
									} else {
										Utils.toastShowTips(mContext, "提交失败");
									}
								} else {
									Utils.toastShowTips(mContext, "网络连接失败");
								}
							} catch (Exception e) {
								Utils.toastShowTips(mContext, "系统异常");
							}
						}

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							Utils.toastShowTips(mContext, "网络请求失败");
						}

					});
		}
	}

	/** 加载页面 **/
	public void resetData(ProfileInfo profileInfo, long time) {
		this.profileCenterInfo = profileInfo;
		if (profileCenterInfo != null) {
			// 用户名
			if (profileCenterInfo.getNickName() != null) {
				mUserName.setText(profileCenterInfo.getNickName());
			}
			// 个性签名
			if (profileCenterInfo.getSignature() != null) {
				mUserInfoSignature.setText(profileCenterInfo.getSignature());
			}
		}
	}
}
