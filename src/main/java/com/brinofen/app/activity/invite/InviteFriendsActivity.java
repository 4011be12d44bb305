package com.brinofen.app.activity.invite;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.invite.InviteContactsAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.profile.RegisterInfo;
import com.brinofen.app.bean.profile.UploadPhoneData;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.profile.ProfileUserManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * 邀请好友：分享邀请链接，邀请新浪微博好友，上传手机通讯录（已注册的好友可关注，未注册的勾选后短信邀请）
 */
public class InviteFriendsActivity extends BaseShareActivity implements View.OnClickListener, AdapterView.OnItemClickListener, InviteContactsAdapter.FollowActionCallback {

	/** 上传通讯录的类型（新浪微博好友为 "3"） */
	private static final String TYPE_CONTACTS = "4";

	private ListView contacts_listview;
	private InviteContactsAdapter mInviteAdapter;
	private ArrayList<RegisterInfo> mAllUploadPhoneInfo = new ArrayList<RegisterInfo>();

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_invite_friends_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		((TextView) findViewById(R.id.app_action_bar_title)).setText("邀请好友");
		contacts_listview = (ListView) findViewById(R.id.contacts_listview);
		contacts_listview.setOnItemClickListener(this);
		findViewById(R.id.invite_share).setOnClickListener(this);
		findViewById(R.id.invite_sina).setOnClickListener(this);
		findViewById(R.id.invite_sms).setOnClickListener(this);
	}

	@Override
	protected void requestRelativeDatas() {
		requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, "邀请通讯录好友需要读取通讯录", new GrantedResult() {
			@Override
			public void onResult(boolean granted) {
				if (granted) {
					uploadContacts(readContacts());
				}
			}
		});
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_share:
			showCommonShareActionSheet(v);
			break;
		case R.id.invite_sina:
			Intent sinaIntent = new Intent(this, SinaFriendsListActivity.class);
			sinaIntent.putExtra("invite_code", ZinTaoApplication.getUserId_2());
			startActivity(sinaIntent);
			break;
		case R.id.invite_sms:
			StringBuilder phones = new StringBuilder();
			for (RegisterInfo info : mAllUploadPhoneInfo) {
				if (info.getUser_id() == null && info.getIscheck()) {
					phones.append(phones.length() == 0 ? "" : ";").append(info.getPhone());
				}
			}
			if (phones.length() == 0) {
				ToastUtils.showShortToast(this, "请先选择要邀请的好友");
				return;
			}
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones));
			smsIntent.putExtra("sms_body", getShareParams().getShareTitle() + " " + getShareParams().getShareTargetUrl());
			startActivity(smsIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 未注册的好友切换勾选状态
		RegisterInfo info = mAllUploadPhoneInfo.get(position);
		if (info.getUser_id() == null) {
			info.setIscheck(!info.getIscheck());
			mInviteAdapter.notifyDataSetChanged();
		}
	}

	/** 读取手机通讯录，[{name, uniq(手机号)}] */
	private JsonArray readContacts() {
		JsonArray contacts = new JsonArray();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				JsonObject contact = new JsonObject();
				contact.addProperty("name", cursor.getString(0));
				contact.addProperty("uniq", cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", ""));
				contacts.add(contact);
			}
			cursor.close();
		}
		return contacts;
	}

	/** 上传通讯录，未注册的好友在前，已注册的在后 */
	private void uploadContacts(JsonArray contacts) {
		if (contacts.size() == 0) {
			return;
		}
		mDialog.show();
		ProfileUserManager.uploadUserPhoneAndSina(this, ZinTaoApplication.getUserId_2(), TYPE_CONTACTS, contacts.toString(), new GsonHttpRequestProxy.IHttpResponseCallback<UploadPhoneData>() {
			@Override
			public void httpResponseSuccess(int statusCode, UploadPhoneData t) {
				mDialog.dismiss();
				if (t.getStatus() == 1) {
					mAllUploadPhoneInfo.clear();
					mAllUploadPhoneInfo.addAll(t.getData().getNot_register());
					for (RegisterInfo info : t.getData().getRegister()) {
						if (!ZinTaoApplication.getUserId_2().equals(info.getUser_id())) {
							mAllUploadPhoneInfo.add(info);
						}
					}
					mInviteAdapter = new InviteContactsAdapter(mAllUploadPhoneInfo, InviteFriendsActivity.this, t.getAttachmentPath(), InviteFriendsActivity.this);
					contacts_listview.setAdapter(mInviteAdapter);
				} else {
					ToastUtils.showShortToast(InviteFriendsActivity.this, t.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String content) {
				mDialog.dismiss();
				ToastUtils.showShortToast(InviteFriendsActivity.this, content);
			}
		});
	}

	/** 关注已注册的通讯录好友 */
	@Override
	public void onFollowAction(final int position, String userId) {
		mDialog.show();
		UserConcernManager.addConcern(this, userId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			@Override
			public void httpResponseSuccess(int statusCode, BaseBean t) {
				mDialog.dismiss();
				if (t.getStatus() == 1) {
					mAllUploadPhoneInfo.get(position).setIs_idol("1");
					mInviteAdapter.notifyDataSetChanged();
				} else {
					ToastUtils.showShortToast(InviteFriendsActivity.this, t.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String content) {
				mDialog.dismiss();
				ToastUtils.showShortToast(InviteFriendsActivity.this, content);
			}
		});
	}

	@Override
	protected WebShareInfo getShareParams() {
		String nickname = ZinTaoApplication.getAccount() == null || TextUtils.isEmpty(ZinTaoApplication.getAccount().getNickname()) ? "" : ZinTaoApplication.getAccount().getNickname();
		WebShareInfo shareInfo = new WebShareInfo();
		shareInfo.setShareImage(new UMImage(this, R.mipmap.invite_red_package_icon));
		shareInfo.setShareTitle("你的小伙伴" + nickname + "送你108元新人现金券啦！");
		shareInfo.setShareContent("你用券我买单，全球好物等你买买买~");
		shareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/jubao/fredpack?tp=n&user_id=" + ZinTaoApplication.getUserId_2());
		shareInfo.setDid(SystemUtils.getDeviceId());
		shareInfo.setUserId(ZinTaoApplication.getUserId_2());
		shareInfo.setFrom(102);
		return shareInfo;
	}
}
