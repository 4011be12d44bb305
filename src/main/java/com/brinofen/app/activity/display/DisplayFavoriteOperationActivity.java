/*
 * Adds favorite handling to share screens: adding a share to a favorite folder, removing it, and
 * keeping a subclass's favorite list in sync. dealWithFavorite is the entry point. Logged-out
 * users go to login, an unfavorited share opens FavoriteListActivity for a result, and a favorited
 * share is deleted from favorites directly. The chosen folder comes back through onActivityResult
 * and is sent to the server. On success the updated ShareInfo and a FavoriteInfo carrying an
 * action code are posted on EventBus. Those FavoriteInfo events return through onEventMainThread,
 * where syncFavoriteInfo applies the action to the list from getFavoriteInfos and reports it
 * through updateFavoriteInfo.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.content.Intent;

import com.brinofen.app.activity.display.favorite.FavoriteListActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.display.favorite.FavoriteDataDelResultInfo;
import com.brinofen.app.bean.display.favorite.FavoriteInfo;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.display.favorite.FavoriteDataManager;
import com.brinofen.app.widget.logic.display.logic.favorite.FavoriteAddToast;
import com.ypy.eventbus.EventBus;

import java.util.List;

public abstract class DisplayFavoriteOperationActivity extends DisplayShareOperationActivity {
	
	/**
	 * Request code that luanchAddFavoriteRequest matches to pick out the folder-picker result.
	 */
	private final int FAVORITE_LIST_REQUEST_CODE = 200;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after super for every result; only the favorite-list request code is acted on.
		luanchAddFavoriteRequest(requestCode,resultCode,data);
	}
	
	/**
	 * 用于给子类提供接口方式加载这个方法
	 */
	public void onChildActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for an activity started through getParent() is delivered to the parent, which
		// can pass it on here.
		onActivityResult(requestCode, resultCode, data);
	}
	
	public void onEventMainThread(FavoriteInfo favoriteInfo){
		syncFavoriteInfo(favoriteInfo);
	}
	
	protected void dealWithFavorite(ShareInfo shareInfo) {
		if (!ZinTaoApplication.isLogin()) {
			forward2Login();
			return;
		}
		// isFavorite 0 means not yet favorited; any other value leads to deletion.
		if (shareInfo.getIsFavorite() == 0) {
			forward2FavoriteList(shareInfo);
		} else {
			deleteShareFromFavorite(shareInfo);
		}
	}
	
	/**
	 * 同步当前收藏列表中的收藏
	 */
	protected void updateFavoriteInfo(int action,FavoriteInfo favoriteInfo){
		
	}
	
	/**
	 * 获取收藏列表(适用于子类override)
	 */
	public List<FavoriteInfo> getFavoriteInfos(){
		// Returning null by default makes syncFavoriteInfo do nothing for subclasses that keep no
		// list.
		return null;
	}
	
	private synchronized void syncFavoriteInfo(FavoriteInfo favoriteInfo){
		List<FavoriteInfo> favoriteInfos = getFavoriteInfos();
		if(favoriteInfo != null && favoriteInfos != null){
			// Action 5 adds the event's FavoriteInfo itself to the list without looking for a
			// match, so a repeated event adds it again.
			if(favoriteInfo.getAction() == 5){
				favoriteInfos.add(favoriteInfo);
				updateFavoriteInfo(5 ,favoriteInfo);
				return;
			}
			FavoriteInfo targetFavoriteInfo = null;
			// Other actions look for the entry with the same favorite id; when there is no match
			// the event is dropped.
			for (FavoriteInfo listFavoriteInfo : favoriteInfos) {
				if(favoriteInfo.getFavoriteId().equals(listFavoriteInfo.getFavoriteId())){
					targetFavoriteInfo = listFavoriteInfo;
					break;
				}
			}
			if(targetFavoriteInfo != null){
				sysnSignalFavorite(favoriteInfo, targetFavoriteInfo);
			}
		}
	}

	private synchronized void sysnSignalFavorite(FavoriteInfo favoriteInfo,FavoriteInfo targetFavoriteInfo) {
		// Action 0 copies name and description, 1 removes the entry, 2 adds one to the count and
		// takes the new picture, and 3 subtracts one and clears the picture at zero. For example,
		// a folder with count 1 receiving action 3 ends at 0 with no picture. Other codes change
		// nothing but are still reported.
		if(favoriteInfo.getAction() == 0) {
			targetFavoriteInfo.setFavoriteDesc(favoriteInfo.getFavoriteDesc());
			targetFavoriteInfo.setFavoriteName(favoriteInfo.getFavoriteName());
		}else if(favoriteInfo.getAction() == 1){
			// Fetches the list again, so the removal only reaches the list used in
			// syncFavoriteInfo if getFavoriteInfos returns the same instance each time.
			getFavoriteInfos().remove(targetFavoriteInfo);
		}else if(favoriteInfo.getAction() == 2){
			targetFavoriteInfo.setCount(targetFavoriteInfo.getCount() + 1);
			targetFavoriteInfo.setFavoritePic(favoriteInfo.getFavoritePic());
		}else if(favoriteInfo.getAction() == 3){
			targetFavoriteInfo.setCount(targetFavoriteInfo.getCount() - 1);
			if(targetFavoriteInfo.getCount() == 0){
				targetFavoriteInfo.setFavoritePic(null);
			}
		}
		
		// Passes on the updated entry, not the event; for action 1 that is the entry just removed.
		updateFavoriteInfo(favoriteInfo.getAction() ,targetFavoriteInfo);
	}
	
	private void forward2FavoriteList(ShareInfo shareInfo) {
		Intent intent = new Intent(this, FavoriteListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("share", shareInfo);
		// Inside a host activity (getParent non-null) the parent starts the picker, so the result
		// arrives at the parent rather than here.
		if(this.getParent() == null){
			startActivityForResult(intent, FAVORITE_LIST_REQUEST_CODE);
		} else {
			this.getParent().startActivityForResult(intent, FAVORITE_LIST_REQUEST_CODE);
		}
	}
	
	private void luanchAddFavoriteRequest(int requestCode,int resultCode,Intent data) {
		// Continues only on an OK result with data for this request code; both the share and the
		// chosen favorite must be present.
		if(requestCode == FAVORITE_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
			ShareInfo shareInfo = (ShareInfo)data.getSerializableExtra("share");
			FavoriteInfo favoriteInfo = (FavoriteInfo)data.getSerializableExtra("favorite");
			if(favoriteInfo != null && shareInfo != null){
				addShare2Favorite(shareInfo,favoriteInfo.getFavoriteId(),favoriteInfo);				
			}
		}
	}
	
	private void deleteShareFromFavorite(final ShareInfo shareInfo) {
		// The request needs the cover picture; without cover content no request is sent and
		// nothing is shown.
		if(shareInfo.getCoverContentInfo() != null){
			String pic = shareInfo.getCoverContentInfo().getPic();
			FavoriteDataManager.deleteFavoriteDatas(DisplayFavoriteOperationActivity.this, ZinTaoApplication.getUserId_2(), shareInfo.getShareId(), pic,
					new GsonHttpRequestProxy.IHttpResponseCallback<FavoriteDataDelResultInfo>() {
				@Override
				public void httpResponseSuccess(int statusCode,FavoriteDataDelResultInfo bean) {
					dealWithDeleteFavorite(shareInfo, statusCode, bean);
				}
				
				@Override
				public void httpResponseEror(int statusCode, String message) {
					ToastUtils.showLongToast(DisplayFavoriteOperationActivity.this, message);
				}
			});
		}
	}
	
	private void addShare2Favorite(final ShareInfo shareInfo,String favoriteId,final FavoriteInfo favoriteInfo) {
		if(shareInfo.getCoverContentInfo() != null){
			String pic = shareInfo.getCoverContentInfo().getPic();
			FavoriteDataManager.addFavoriteDatas(DisplayFavoriteOperationActivity.this, favoriteId, shareInfo.getShareId(), pic, ZinTaoApplication.getUserId_2(),
					new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
				@Override
				public void httpResponseSuccess(int statusCode,BaseBean bean) {
					dealWithAddFavorite(shareInfo, statusCode, bean,favoriteInfo);
				}

				@Override
				public void httpResponseEror(int statusCode, String message) {
					ToastUtils.showLongToast(DisplayFavoriteOperationActivity.this, message);
				}
			});
		}
	}
	
	private synchronized void dealWithDeleteFavorite(ShareInfo shareInfo,int statusCode, FavoriteDataDelResultInfo delResultInfo) {
		if(delResultInfo != null){
			// Success is status code 0 with a status of at least 1. The share is then marked
			// unfavorited and its count lowered, and an action-3 event for the returned folder id
			// is posted, which makes syncFavoriteInfo decrement that folder.
			if(statusCode == 0 && delResultInfo.getStatus() >= 1){
				shareInfo.setIsFavorite(0);
				shareInfo.setFavoriteNum(shareInfo.getFavoriteNum() - 1);
				FavoriteInfo favoriteInfo = new FavoriteInfo();
				favoriteInfo.setAction(3);
				favoriteInfo.setFavoriteId(delResultInfo.getFaId());
				EventBus.getDefault().post(favoriteInfo);
				EventBus.getDefault().post(shareInfo);
			}else {
				ToastUtils.showLongToast(this, delResultInfo.getMessage());
			}
		}
	}

	private synchronized void dealWithAddFavorite(ShareInfo shareInfo,int statusCode, BaseBean bean,FavoriteInfo favoriteInfo) {
		if(bean != null){
			// The toast runs first on success because it sets action 2 and the picture on
			// favoriteInfo, which the posted event then carries to syncFavoriteInfo.
			if(statusCode == 0 && bean.getStatus() >= 1){
				displayFavoriteAddToast(shareInfo,favoriteInfo);
				shareInfo.setIsFavorite(1);
				shareInfo.setFavoriteNum(shareInfo.getFavoriteNum() + 1);
				EventBus.getDefault().post(shareInfo);
				EventBus.getDefault().post(favoriteInfo);
			}else{
				ToastUtils.showLongToast(this, bean.getMessage());
			}
		}
	}

	private void displayFavoriteAddToast(ShareInfo shareInfo,FavoriteInfo favoriteInfo) {
		// Without cover content no toast is shown and favoriteInfo's action is left unchanged.
		if(shareInfo.getCoverContentInfo() != null){
			FavoriteAddToast mFavoriteAddToast = new FavoriteAddToast(this);
			String favoritePath = shareInfo.getCoverContentInfo().getPic();
			mFavoriteAddToast.setFavoriteData(this, favoriteInfo, favoritePath);
			favoriteInfo.setAction(2);
			favoriteInfo.setFavoritePic(favoritePath);
			mFavoriteAddToast.show();
		}
	}
}
