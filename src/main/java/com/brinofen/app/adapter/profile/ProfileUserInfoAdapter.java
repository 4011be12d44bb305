/*
 * Renders a one-row profile settings panel with inline nickname and signature editing, links to
 * the baby-info and reminder screens, and a logout hook. Nickname and signature edits go through
 * setProfile. It shows a progress dialog and sends the new value to the server. On status 1 it
 * closes the edit dialog and writes the value into the row's text view. The two navigation clicks
 * cast context to ProfileUserInfoActivity, so the adapter must be built with that activity. Logout
 * only forwards to the callback set through setOnLogoutCallback.
 */
package com.brinofen.app.adapter.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.V2BabyInfoEditActivity;
import com.brinofen.app.activity.V2UserSetRemindActivity;
import com.brinofen.app.activity.profile.ProfileUserInfoActivity;
import com.brinofen.app.http.afinal.AjaxCallBack;
import com.brinofen.app.net.HttpRequestManager;
import com.brinofen.app.parser.ParserManager;
import com.brinofen.app.parser.jio.BasicJio;
import com.brinofen.app.parser.jio.CategoryJio;
import com.brinofen.app.utils.LogUtils;
import com.brinofen.app.utils.StringUtils;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.view.CustomProgressDialog;
import com.brinofen.app.view.EditDialog;

import java.util.List;

/**
 * 个人设置页
 */

public class ProfileUserInfoAdapter extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Stays null until setOnLogoutCallback is called; until then a logout click does nothing.
	 */
	private IonLogoutCallback mCallback;
	
	public ProfileUserInfoAdapter(Context context){
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public void setData(List<CategoryJio> list){
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// There is always exactly one row, and it holds the whole settings layout.
		return 1;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		// The holder is built once per inflated view and kept in its tag, so recycled views skip
		// the findViewById lookups.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.v2_userset_listitem, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder  = (ViewHolder)convertView.getTag();
		}
		
		// Listeners are attached again on every bind so the dialogs read and update this row's
		// current holder.
		holder.nicknameLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The dialog opens with the nickname currently shown, and its OK handler decides
				// whether it closes.
				EditDialog dialog = new EditDialog(context, "编辑昵称", holder.nicknameTV.getText().toString(), new EditDialog.OnMyOkBtnOnClickListener() {
					
					@Override
					public void onClick(Dialog dialog, String str) {
						// Empty input only shows a tip and leaves the dialog open. Only 1 to 9
						// characters are sent: a 9-character name passes, a 10-character one is
						// rejected.
						if(StringUtils.isEmpty(str)){
							Utils.toastShowTips(context, "请输入昵称");
						}else if(str.length() >= 10){
							Utils.toastShowTips(context, "昵称不能多于10个字");
						}else{
							// Passing null for the signature sends only the nickname, and
							// nicknameTV is the view updated on success.
							setProfile(str,null,dialog,holder.nicknameTV);
						}
					}
				});
				dialog.show();
			}
		});
		holder.signtureLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditDialog dialog = new EditDialog(context, "编辑签名", holder.signtureTV.getText().toString(), new EditDialog.OnMyOkBtnOnClickListener() {
					
					@Override
					public void onClick(Dialog dialog, String str) {
						
						// Signatures are checked only for emptiness; no length limit is applied
						// here.
						if(StringUtils.isEmpty(str)){
							Utils.toastShowTips(context, "请输入签名");
						}else{
							setProfile(null,str,dialog,holder.signtureTV);
						}
					}
				});
				dialog.show();
			}
		});
		// These three views share the adapter's own onClick, which dispatches on the clicked
		// view's id.
		holder.babyinfoLL.setOnClickListener(this);
		holder.remindtimeLL.setOnClickListener(this);
		holder.logoutBtn.setOnClickListener(this);
		
		return convertView;
	}
	
	public void setOnLogoutCallback(IonLogoutCallback mCallback){
		this.mCallback = mCallback;
	}
	
	/**
	 * 退出回调接口
	 */
	public interface IonLogoutCallback{
		void onAccountLogout();
	}
	
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.babyinfo_ll:
			i = new Intent(context,V2BabyInfoEditActivity.class);
			((ProfileUserInfoActivity) context).startActivityForResult(i, ProfileUserInfoActivity.USER_INFO_REQUEST_CODE);
			break;
		case R.id.remindtime_ll:
			i = new Intent(context,V2UserSetRemindActivity.class);
			((ProfileUserInfoActivity) context).startActivityForResult(i, ProfileUserInfoActivity.USER_INFO_REQUEST_CODE);
			break;
		case R.id.logoutbtn:
			if(mCallback != null){
				mCallback.onAccountLogout();
			}
			break;
		}
	}
	
	private class ViewHolder{
		
		LinearLayout nicknameLL;
		LinearLayout signtureLL;
		LinearLayout babyinfoLL;
		LinearLayout remindtimeLL;
		Button logoutBtn;
		
		TextView nicknameTV;
		TextView signtureTV;
		
		public ViewHolder(View view){
			
			nicknameLL = (LinearLayout) view.findViewById(R.id.nickname_ll);
			signtureLL = (LinearLayout) view.findViewById(R.id.signture_ll);
			babyinfoLL = (LinearLayout) view.findViewById(R.id.babyinfo_ll);
			remindtimeLL = (LinearLayout) view.findViewById(R.id.remindtime_ll);
			logoutBtn = (Button) view.findViewById(R.id.logoutbtn);
			
			nicknameTV = (TextView) view.findViewById(R.id.nickname);
			signtureTV = (TextView) view.findViewById(R.id.signture);
		}
	} 
	
	/**
	 * Callers set exactly one of nickname and sign. The edit dialog is dismissed only on a
	 * status-1 reply, so on any failure it stays open for another try.
	 */
	private void setProfile(final String nickname, final String sign,final Dialog dialog,final TextView showText) {
		final CustomProgressDialog progress = new CustomProgressDialog(context);
		progress.show();
		// Only nickname and sign carry values; every other profile slot in the call is null.
		HttpRequestManager.create().memberSetProfile(context, nickname, sign,null,null,null,null,null, new AjaxCallBack<String>(){

			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog is shown again on start, and onSuccess and onFailure both
				// dismiss it.
				progress.show();
			}
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progress.dismiss();
				LogUtils.i("finalLearn", t.toString() );
				try {
					// An empty response body is reported as a connection failure rather than a
					// rejected submit.
					if (!StringUtils.isEmpty(t.toString())) 
					{
						BasicJio jio = ParserManager.getInstance().parseCommon(t.toString());
						if (jio != null) 
						{
							// Status 1 means the server accepted the change; any other status, or
							// an unparseable reply, shows the submit-failed tip.
							if(jio.getStatus() == 1){
								dialog.dismiss();
								// Only one of the two values is non-empty, so showText receives
								// whichever field was edited.
								if(!StringUtils.isEmpty(nickname)){
									showText.setText(nickname);
								}
								if(!StringUtils.isEmpty(sign)){
									showText.setText(sign);
								}
							}else{
								Utils.toastShowTips(context, "提交失败");
							}
						}else {
							Utils.toastShowTips(context, "提交失败");
						}
					}else {
						Utils.toastShowTips(context, "网络连接失败");
					}
				} catch (Exception e) {
					// Any exception thrown while parsing or updating the views ends here; the
					// progress dialog was already dismissed above.
					Utils.toastShowTips(context, "系统异常");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Utils.toastShowTips(context, "网络请求失败");
				progress.dismiss();
				LogUtils.i("finalLearn", strMsg);
			}
		});	
	}
}
