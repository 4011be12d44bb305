/*
 * Lets the signed-in user authorize a Weibo account, fetch that account's friends, upload them to
 * the server and list the reply so each friend can be followed or invited. Control runs from
 * requestRelativeDatas to startLuanchOauthVerify, then to getSinaFriends on a worker thread, then
 * to AsyncTaskConstact, which serializes the friends and calls uploadSinaFriend, whose reply fills
 * mAllUploadPhoneInfo and builds the adapter. The adapter calls back through onFollowAction and
 * onInviteAction, and the follow-all button sends every registered id in one batch. mDialog is
 * shown before each request and dismissed in its callbacks. mSinaFriends, mJsonArr and
 * mAllUploadPhoneInfo are shared across these steps and are only added to.
 */
package com.brinofen.app.activity.invite;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.adapter.invite.InviteSinaFriendsAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.account.SinaUsersItemInfo;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.profile.RegisterInfo;
import com.brinofen.app.bean.profile.UploadPhoneData;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.AppStatisticsManager;
import com.brinofen.app.manager.profile.ProfileUserManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, load-more, row-click and adapter follow/invite listener, so every user
 * action on this screen lands in this one object.
 */
public class SinaFriendsListActivity extends BaseShareActivity implements View.OnClickListener , OnLoadMoreListener,AdapterView.OnItemClickListener , InviteSinaFriendsAdapter.SinaFollowActionCallback{
	
	private DirectionPullListView contacts_listview;
	private InviteSinaFriendsAdapter mInviteAdapter;
	
	/**
	 * Filled by AsyncTaskConstact with one object per friend, holding name and uniq; its string
	 * form is the upload body. Nothing clears it, so a second run would append to the first.
	 */
	private JsonArray  mJsonArr = new JsonArray();
	private UploadPhoneData mUploadPhoneData;
	/**
	 * Rows the adapter shows: unregistered friends first, then registered ones other than the
	 * current user. The adapter and follow callbacks index into this list by position.
	 */
	private ArrayList<RegisterInfo> mAllUploadPhoneInfo = new ArrayList<RegisterInfo>();
	private SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
	/**
	 * Friends parsed from the Weibo reply on the worker thread, read later to build the upload
	 * body and to match avatars.
	 */
	private ArrayList<SinaUsersItemInfo> mSinaFriends = new ArrayList<SinaUsersItemInfo>();
	/**
	 * Name of the friend last picked for inviting; createWebShare appends it to the share text,
	 * and it is empty until the first invite tap.
	 */
	private String mSinaName = "";
	private TextView all_follow;
	private LinearLayout follow_all_layout;
	/**
	 * Set when any registered friend has is_idol "0", that is, is not yet followed; it decides
	 * whether the follow-all bar stays visible.
	 */
	private boolean isAllFollow = false;
	
	private String inviteCode;
	@Override
	protected void requestRelativeDatas() {
		// The dialog stays up through authorization, friend fetch and upload, and the failure
		// paths further on dismiss it.
		mDialog.show();
		startLuanchOauthVerify(SHARE_MEDIA.SINA);
		
		/**
		 * 邀请新浪微博好友  进行埋点统计
		 */
		AppStatisticsManager.AppStatis(this, inviteCode, "3", null, AppStatisticsManager.INVITEFRIENDS , new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int statusCode, BaseBean t) {
			}

			@Override
			public void httpResponseEror(int statusCode, String content) {
				
			}
		});
	}

	@Override
	protected void clearRequestTask() {
		
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		// Null when the launching intent has no "invite_code" extra; it is passed as is to the
		// statistics call.
		inviteCode =getIntent().getStringExtra("invite_code");
		
		contacts_listview =  (DirectionPullListView) findViewById(R.id.contacts_listview);
		contacts_listview.setOnLoadMoreListener(this);
		contacts_listview.setOnItemClickListener(this);
		// Pull-to-refresh is off and the footer hidden because the list is filled once from the
		// upload reply.
		contacts_listview.setOnPullEnable(false);
		contacts_listview.setGoneFooterView();
		
		all_follow = (TextView) findViewById(R.id.all_follow);
		follow_all_layout = (LinearLayout) findViewById(R.id.follow_all_layout);
		all_follow.setOnClickListener(this);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_sinafriends_list_layout;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_follow:
			// getAllFollow returns "" when there is no upload reply or no registered friend, so
			// the toast shows. Otherwise its JSON array string is sent, and it is built twice
			// here, once for the check and once for the request.
			if(getAllFollow().isEmpty()){
				ToastUtils.showShortToast(SinaFriendsListActivity.this, "你还没有好友注册因淘优品哦！赶快邀请他们吧！");
			}else{
				mDialog.show();
				batchFollowRequest(getAllFollow());
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The tapped position is one past the list index, so tapping row 3 toggles entry 2. Only
		// entries without a user id, the unregistered friends, flip their checked state.
		if(mAllUploadPhoneInfo.get(position-1).getUser_id() == null){
			mAllUploadPhoneInfo.get(position-1).setIscheck(!mAllUploadPhoneInfo.get(position-1).getIscheck());
			mInviteAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadMore(AbsListView view) {
		// There is no paging because the Weibo request already asks for up to 200 friends, so
		// load-more ends at once.
		contacts_listview.stopLoadMore();
	}

	/**上传新浪好友列表
	 * 
	 * @param jsonObject
	 */
	private void uploadSinaFriend(String jsonObject){
		// Reached only from AsyncTaskConstact's onPostExecute, on the UI thread, with the
		// serialized friend array.
		ProfileUserManager.uploadUserPhoneAndSina(this,
				ZinTaoApplication.getUserId_2(), "3", jsonObject, new GsonHttpRequestProxy.IHttpResponseCallback<UploadPhoneData>() {
					@Override
					public void httpResponseEror(int statusCode, String content) {
						mDialog.dismiss();				
					}
					
					@Override
					public void httpResponseSuccess(int statusCode, UploadPhoneData t) {
						mDialog.dismiss();
						// Status 1 takes the success path. Any other status shows the server
						// message and leaves the list without an adapter.
						if(t.getStatus() == 1){
							mUploadPhoneData = t;
							if(mUploadPhoneData.getData().getNot_register().size() > 0){
								ArrayList<RegisterInfo> mUploadPhoneInfo =  mUploadPhoneData.getData().getNot_register();
								int nunsize = mUploadPhoneInfo.size();
								int mSinaFriendInt = mSinaFriends.size();
								// For each unregistered entry, this copies the profile image url
								// of the first friend whose id equals the entry's uniq and stops
								// the inner scan there. An entry with no match keeps its logo.
								for(int k = 0 ; k < nunsize ; k++){
									for(int k1 = 0 ; k1 < mSinaFriendInt; k1++){
										if(mUploadPhoneInfo.get(k).getUniq().equals(mSinaFriends.get(k1).getId())){
											mUploadPhoneInfo.get(k).setLogo(mSinaFriends.get(k1).getProfile_image_url());
											break;
										}
									}
								}
								mAllUploadPhoneInfo.addAll(mUploadPhoneInfo);
							}
							

							if(mUploadPhoneData.getData().getRegister().size() > 0){
								follow_all_layout.setVisibility(View.VISIBLE);
								// Every registered entry is scanned. Any with is_idol "0" turns on
								// isAllFollow, and one whose user id equals the current user's is
								// kept out of the shown list.
								for(int i = 0 ; i < mUploadPhoneData.getData().getRegister().size() ; i++){
									//存在未关注的好友
									if(mUploadPhoneData.getData().getRegister().get(i).getIs_idol().equals("0")){
										isAllFollow = true;
									}
									
									if(!mUploadPhoneData.getData().getRegister().get(i).getUser_id().equals(ZinTaoApplication.getUserId_2()))
										mAllUploadPhoneInfo.add(mUploadPhoneData.getData().getRegister().get(i));
								}
								
								//如果含有没关注  进行显示
								if(isAllFollow){
									follow_all_layout.setVisibility(View.VISIBLE);
								}else{
									follow_all_layout.setVisibility(View.GONE);
								}
									
							}else{
								follow_all_layout.setVisibility(View.GONE);
							}
							
					
							// A new adapter is built on each successful reply, over the shared
							// list and the reply's attachment path.
							mInviteAdapter = new InviteSinaFriendsAdapter(mAllUploadPhoneInfo, SinaFriendsListActivity.this,mUploadPhoneData.getAttachmentPath(),SinaFriendsListActivity.this);
							contacts_listview.setAdapter(mInviteAdapter);
						}else{
							ToastUtils.showShortToast(SinaFriendsListActivity.this, t.getMessage());
						}
					}
				});	
	}
	
	/**
	 * 批量关注已注册的新浪好友
	 * @param userId  好友ID的JSON数组
	 */
	private void batchFollowRequest( String userId){
		ProfileUserManager.batchFollowRequest(this, 
				ZinTaoApplication.getUserId_2(), userId, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int statusCode, BaseBean t) {
				mDialog.dismiss();
				if(t.getStatus() == 1){
					ToastUtils.showShortToast(SinaFriendsListActivity.this, t.getMessage());
					// On success every row, registered or not, is marked followed with is_idol
					// "1", and the follow-all bar is hidden.
					for(int j = 0 ; j < mAllUploadPhoneInfo.size() ; j++){
						mAllUploadPhoneInfo.get(j).setIs_idol("1");
					}
					mInviteAdapter.notifyDataSetChanged();
					follow_all_layout.setVisibility(View.GONE);
				}else{
					ToastUtils.showShortToast(SinaFriendsListActivity.this, t.getMessage());
				}
			}

			@Override
			public void httpResponseEror(int statusCode, String content) {
				mDialog.dismiss();
			}
		});
	}
	
	private String getAllFollow(){
		// This local JSONArray hides the mJsonArr field. The result holds every registered id, for
		// example a two-element array for two registered friends, and that includes the current
		// user's id if the reply lists it, even though the shown list leaves it out.
		JSONArray mJsonArr = new JSONArray();
		
		if(mUploadPhoneData != null){
			int size = mUploadPhoneData.getData().getRegister().size();
			if(size > 0){
				for(int i = 0 ; i < size ; i++){
					try {
						mJsonArr.put(i ,mUploadPhoneData.getData().getRegister().get(i).getUser_id());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Logger.e("sb.toString()》》》》"+mJsonArr.toString());
				return mJsonArr.toString();
			}else{
				return "";
			}
		}else{
			return "";
		}
	
	}

	/**
	 * Converts mSinaFriends into the upload body off the UI thread, then hands it to
	 * uploadSinaFriend from onPostExecute.
	 */
	private class AsyncTaskConstact extends AsyncTask<Integer, Integer, Integer>{

		@Override
		protected Integer doInBackground(Integer... params) {
			int size = mSinaFriends.size();
			for(int i = 0 ; i < size ; i++){
				JsonObject mJsonObj = new JsonObject();
				mJsonObj.addProperty("name", mSinaFriends.get(i).getName());
				// The id is stored as text in uniq, and uploadSinaFriend matches the reply's uniq
				// values against these ids to attach avatars.
				mJsonObj.addProperty("uniq", mSinaFriends.get(i).getId()+"");
				mJsonArr.add(mJsonObj);
			}
			return 1;
		}
		
        @Override
        protected void onPostExecute(Integer result) {
        	super.onPostExecute(result);
        	// doInBackground always returns 1, so the upload always follows.
        	if(result == 1){
        		uploadSinaFriend(mJsonArr.toString());
        	}
        }
	}

	/**
	 * 点击关注  进行单独回调
	 */
	@Override
	public void onFollowAction(final int position ,String userId) {
		// position is the adapter's row index, and addConcern uses it directly to mark that row
		// followed.
		mDialog.show();
		addConcern(userId,position);
	}
	
	/**
	 * 点击邀请好友 进入新浪微博进行分享
	 */
	@Override
	public void onInviteAction(final int position ,String sinaName) {
		mSinaName = sinaName;
		inviteShare2SinaWeibo();
	}
	
	/**
	 * 关注用户
	 * @param userId
	 */
	private void addConcern(String userId,final int position){
		// The target user's id is passed before the current user's.
		UserConcernManager.addConcern(this, userId, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int statusCode, BaseBean t) {
				mDialog.dismiss();
				Logger.e("BaseBean》》》》》"+t.getMessage());
				if(t.getStatus() == 1){
					// Only the tapped row is updated; isAllFollow and the follow-all bar are not
					// recomputed.
					mAllUploadPhoneInfo.get(position).setIs_idol("1");
					mInviteAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void httpResponseEror(int statusCode, String content) {
				mDialog.dismiss();
			}
		});
	}

	@Override
	protected WebShareInfo getShareParams() {
		// The share content is rebuilt on each call, so it picks up the mSinaName set by the
		// latest invite tap.
		return createWebShare();
	}
	
	private WebShareInfo createWebShare(){
		// The link carries the current user's id, and the text ends with the invited friend's
		// name.
		String shareContent = "我在因淘优品，全中国最有生活品质的辣妈购物分享平台。点击 " +
				"https://m.shop.example/jubao/fredpack?tp=n&user_id="+
				ZinTaoApplication.getUserId_2() + 
				"领取108元现金券，还能和我一起赚钱！"+mSinaName;
		
		WebShareInfo mWebShareInfo = new WebShareInfo();
		mWebShareInfo.setShareImage( new UMImage(SinaFriendsListActivity.this, R.mipmap.invite_red_package_icon));
		mWebShareInfo.setShareTitle(shareContent);
		mWebShareInfo.setDid(SystemUtils.getDeviceId());
		mWebShareInfo.setUserId(ZinTaoApplication.getUserId_2());
		mWebShareInfo.setFrom(102);
		return mWebShareInfo;
	}
	
	/** 获取第三方平台授权信息，成功后拉取新浪微博好友列表*/
	private void startLuanchOauthVerify(SHARE_MEDIA mShareMedia){
		// On success the data map's "uid" and "accessToken" values feed the friend fetch. With no
		// uid, nothing further runs.
		UMShareAPI.get(this).getPlatformInfo(this, mShareMedia, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {					
				Logger.e("map>>>>"+(data != null ? data.keySet() : null));
				Toast.makeText(SinaFriendsListActivity.this, "验证成功", Toast.LENGTH_LONG).show();
				if(data!=null && !TextUtils.isEmpty(data.get("uid"))){
					getSinaFriends(data.get("accessToken"),data.get("uid"));
					
				}
			}
			
			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				mDialog.dismiss();
			}
			
			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				mDialog.dismiss();
			}
		});
	}
	

	
	private void getSinaFriends(final String access_token , final String uid){
		// Network I/O runs on its own thread because Android forbids it on the main thread.
		// Failures and non-200 replies print a stack trace and take the progress dialog away.
		new Thread() {
			@Override
			public void run() {
				// The count of 200 asks for one page of up to 200 friends. No cursor is sent, so
				// later pages are never fetched.
				String url = "https://api.weibo.com/2/friendships/friends.json";
				List<NameValuePair> qparams = new LinkedList<NameValuePair>();

				qparams.add(new BasicNameValuePair("access_token",access_token));
				qparams.add(new BasicNameValuePair("uid", uid));
				qparams.add(new BasicNameValuePair("count", "200"));
				// The parameters are URL-encoded as UTF-8 so the token and uid pass unaltered in
				// the query string.
				String paramString = URLEncodedUtils.format(qparams, "UTF-8");
				url += "?" + paramString;

				HttpGet httpGet = new HttpGet(url);
				HttpClient httpClient = new DefaultHttpClient();

				HttpResponse httpResponse;
				try {
					httpResponse = httpClient.execute(httpGet);
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					if (statusCode == 200) {
						String data = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
						try {
							JSONObject mJsonObject = new JSONObject(data);  
							JSONArray mJsonArray = mJsonObject.getJSONArray("users");  
							Gson mGson = new Gson();
							
							for (int i = 0; i < mJsonArray.length(); i++) {  
								// Each element of "users" is turned back into a string and mapped
								// by Gson onto SinaUsersItemInfo.
								mSinaFriends.add(mGson.fromJson(mJsonArray.get(i).toString(), SinaUsersItemInfo.class));
				            }
							// Starting the task hands serialization and the upload onward, and the
							// return skips the dismiss below.
							new AsyncTaskConstact().execute();
							return;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Only a list handed on to the upload returns above; its callbacks dismiss the dialog.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mDialog.dismiss();
					}
				});
			}

		}.start();

	}
	

}
