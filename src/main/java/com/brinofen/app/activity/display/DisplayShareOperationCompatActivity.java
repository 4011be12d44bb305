/*
 * Shared base for screens that show shares: it turns taps on follow, love, comment, reply and
 * delete into server requests and keeps every registered screen in step through EventBus. Each
 * action checks login first and sends the user to login if needed. On a confirmed reply the
 * callback changes the ShareInfo in place and posts it, or posts a ShareDeleteInfo. Every
 * registered instance, the sender included, receives the post and passes it to the subclass
 * through updateShareStatus, or removes the share from getShareInfos(). Instances register in
 * initializeViews and unregister in clearRequestTask.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.text.TextUtils;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareCompatActivity;
import com.brinofen.app.adapter.display.shareDetail.DisplayCommentListAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.CommentInfo;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.bean.synchronous.ShareDeleteInfo;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.manager.display.ShareCommentDeleteManager;
import com.brinofen.app.manager.display.ShareCommentManager;
import com.brinofen.app.manager.display.ShareDetailManager;
import com.brinofen.app.manager.display.favorite.FavoriteDataManager;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.manager.profile.account.UserLoveManager;
import com.brinofen.app.widget.actionsheet.ShareLoveStatusDialog;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 秀的操作基类：关注、爱心、评论、删除原创及状态同步
 */
public abstract class DisplayShareOperationCompatActivity extends BaseShareCompatActivity{

    private ShareLoveStatusDialog mShareLoveStatusDialog;//具有爱心的dialog

    /**
     * 获得对话框所在的Activity
     * @return
     */
    public abstract Activity getDialogContext();


    /**
     * Undoes the registration made in initializeViews, so a closed screen stops receiving share
     * updates, and then drops queued manager requests.
     */
    @Override
    protected void clearRequestTask() {
        EventBus.getDefault().unregister(this);
        cancelRequestTask();
    }


    /**
     * This registration lets the screen receive the ShareInfo and ShareDeleteInfo posts handled by
     * the onEventMainThread methods. It must be balanced by the unregister in clearRequestTask.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        EventBus.getDefault().register(this);
    }


    /**
     * 删除原创
     * @param shareId
     */
    @Override
    protected void deleteSelfShare(String shareId) {
        // The superclass call runs before the login check, so it runs even when the user is sent
        // to login and nothing is deleted.
        super.deleteSelfShare(shareId);

        if(!ZinTaoApplication.isLogin()){
            forward2Login();
            return;
        }

        deleteProfileShare(shareId);
    }

    /**
     * 同步状态
     * @param shareInfo
     */
    public void onEventMainThread(ShareInfo shareInfo) {
        // Receives every ShareInfo posted after a love, follow or comment change, including posts
        // from this same instance, so the subclass can refresh from the changed object.
        sysnShareStautus(shareInfo);
    }


    /**
     * 同步原创删除
     * @param shareDeleteInfo 删除的实例
     */
    public void onEventMainThread(ShareDeleteInfo shareDeleteInfo){
        // Receives the ShareDeleteInfo posted by dealWithSelfShare in any registered instance.
        sysnDeleteShare(shareDeleteInfo);
    }

    /**
     * 前往秀详情界面，子类具体重写
     * @param shareInfo         秀数据
     * @param isCommentDetail 是否是评论详情界面
     */
    protected void forward2ShareDetail(ShareInfo shareInfo, boolean isCommentDetail) {

        if(shareInfo != null){

            // Opens the detail screen by share id and share type. A null shareInfo opens nothing.
            DisplayToDetailHelp.toDisplayDetial(DisplayShareOperationCompatActivity.this,shareInfo.getShareId(),shareInfo.getShare_type(),null);

        }
    }

    /**
     * 点击关注或者取消关注，跟作者保持关注状态
     * @param shareinfo 当前的秀实例
     */
    public void dealWithConcern(final ShareInfo shareinfo) {

        if(!ZinTaoApplication.isLogin()){
            forward2Login();
            return;
        }

        // Following yourself is refused by comparing the share's author id with the logged-in
        // user's id. The toast tells the user why nothing happened.
        if(shareinfo.getUserId().equals(ZinTaoApplication.getUserId_2())){

            ToastUtils.showLongToast(this, R.string.dont_concern_self_tip);
            return;
        }

        // A getIsIdol() of 1 means the author is already followed, so the tap unfollows. Any other
        // value follows. The new state is written only after the server confirms it.
        if(shareinfo.getIsIdol() ==  1){//如果是已经关注则取消关注

             cancelConcern(shareinfo);
        }else{//添加关注

            addConcern(shareinfo);
        }
    }


    /**
     * 点击了爱心，赞的网络通信
     * @param shareinfo
     */
    public void dealWithLove(ShareInfo  shareinfo) {

        if(!ZinTaoApplication.isLogin()){
            forward2Login();

        }else{


            addOrCancelLove(shareinfo);

        }
    }


    /**
     * 处理文章评论
     * @param shareinfo  当前的秀实例
     * @param commentInfo 需要@谁的人
     * @param content 评论的内容
     */
    public void dealSendShareComment(ShareInfo shareinfo,CommentInfo commentInfo,String content) {

        if(!ZinTaoApplication.isLogin()){
            forward2Login();
            return;
        }

        // A null commentInfo means a plain comment on the share. Otherwise the reply carries the
        // target comment's author id and comment id.
        if(commentInfo ==  null){

            sendComment(shareinfo,content);

        }else{//回复某人的评论

            sendReplyComment(shareinfo,content,commentInfo);
        }
    }

    public void deleteProfileShare(final  String shareId){
        // A null or empty id sends nothing. On success dealWithSelfShare shows the server message
        // and broadcasts the deletion. On a transport error only the error text is shown.
        if(!TextUtils.isEmpty(shareId)){

            ShareDetailManager.deleteSelfShare(this, ZinTaoApplication.getUserId_2(),shareId,new IHttpResponseCallback<BaseBean>() {
                @Override
                public void httpResponseSuccess(int code, BaseBean result) {
                    dealWithSelfShare(shareId,code,result);
                }

                @Override
                public void httpResponseEror(int code, String errorMsg) {
                    ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this,errorMsg);
                }
            });



        }

    }



    /**
     * 处理，如果http通信返回正常，则处理状态
     * @param shareinfo
     * @param loveState
     * @param code
     * @param baseinfo
     */
    private synchronized void updateLoveStatus(ShareInfo shareinfo,int loveState,int code,BaseBean baseinfo){
        // Success needs a non-null reply, code 0 and a status of at least 1. For example, giving
        // love (loveState 1) to a share with loveNum 5 sets isLove to 1 and loveNum to 6.
        // Cancelling from 6 sets them to 0 and 5. A null reply shows nothing.
        if(baseinfo != null){

            if(code == 0){
                if(baseinfo.getStatus() >= 1){
                    if(loveState == 1){//判断给爱心还是取消爱心
                        shareinfo.setIsLove(1);
                        shareinfo.setLoveNum(shareinfo.getLoveNum()+1);
                    }else{
                        shareinfo.setIsLove(0);
                        shareinfo.setLoveNum(shareinfo.getLoveNum() - 1);
                    }
                    // Posting the same mutated object lets every registered screen, this one
                    // included, redraw its love state through updateShareStatus.
                    EventBus.getDefault().post(shareinfo);

                }else{//http通信->爱心操作失败，则显示失败结果

                    ToastUtils.showLongToast(this, baseinfo.getMessage());
                }
            }else{
                ToastUtils.showLongToast(this, baseinfo.getMessage());
            }
        }
    }


    /**
     * 回复某人的评论
     * @param shareinfo
     */
    private synchronized void sendReplyComment(final ShareInfo shareinfo,String content,CommentInfo commentInfo){

        // A share without an id is ignored. commentInfo is taken as non-null here, because
        // dealSendShareComment sends only non-null ones to this method.
        if(shareinfo == null || TextUtils.isEmpty(shareinfo.getShareId())){
            return;
        }
        ShareCommentManager.sendShareReplyComment(DisplayShareOperationCompatActivity.this,shareinfo.getShareId(), ZinTaoApplication.getUserId_2(),content, commentInfo.getUserId(),commentInfo.getCommentId(),new IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean result) {
                dealWithCommentSuccess(shareinfo,code,result);
            }

            @Override
            public void httpResponseEror(int code, String errorMsg) {
                ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this, errorMsg);
            }
        });
    }


    /**
     * 发送评论
     * @param shareinfo 当前秀实例
     * @param content 评论的内容
     */
    private synchronized void sendComment(final  ShareInfo shareinfo,String content) {

        if(shareinfo == null || TextUtils.isEmpty(shareinfo.getShareId())){

            return;

        }

        ShareCommentManager.sendShareComment(this,shareinfo.getShareId(), ZinTaoApplication.getUserId_2(),content,new IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean result) {
                dealWithCommentSuccess(shareinfo,code,result);
            }

            @Override
            public void httpResponseEror(int code, String errorMsg) {
                ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this, errorMsg);
            }
        });
    }

    /**
     * 处理评论成功之后的状态
     * @param shareinfo
     * @param code
     * @param baseinfo
     */
    private synchronized void dealWithCommentSuccess(ShareInfo shareinfo,int code,BaseBean  baseinfo){
        if(baseinfo != null){

            // The server message is shown for every non-null reply, success or not, before the
            // result is checked.
            ToastUtils.showLongToast(this, baseinfo.getMessage());

            if(code == 0){
                if(baseinfo.getStatus() >= 1){//发表评论成功
                    // Only the comment count changes locally. The comment list is refreshed
                    // through the loadNewestComments hook, which does nothing unless a subclass
                    // overrides it.
                    shareinfo.setCommentNum(shareinfo.getCommentNum()+1);
                    EventBus.getDefault().post(shareinfo);
                    loadNewestComments();
                }
            }
        }
    }






    /**
     * 删除原创之后的处理函数
     * @param shareId
     * @param code
     * @param baseinfo
     */
    private synchronized void dealWithSelfShare(String shareId,int code,BaseBean baseinfo){

        if(baseinfo != null){

            ToastUtils.showLongToast(this, baseinfo.getMessage());
            if(code == 0){
                if(baseinfo.getStatus() >= 1){//删除原创成功

                    // Only the id is broadcast. Each receiver finds and removes its own copy of
                    // the share in sysnDeleteShare.
                    ShareDeleteInfo shareDeleteInfo = new ShareDeleteInfo();
                    shareDeleteInfo.setShareId(shareId);
                    EventBus.getDefault().post(shareDeleteInfo);

                }
            }
        }
    }

    /**
     * Empty hook, called after a comment or reply is accepted. Subclasses that show comments
     * override it to reload them.
     */
    protected void loadNewestComments() {

    }

    /**
     * 同步状态处理
     * @param shareInfo
     */
    private synchronized void sysnShareStautus(ShareInfo shareInfo) {

        // Null posts are dropped. The subclass decides how to apply the changed share to its
        // views.
        if(shareInfo != null){
            updateShareStatus(shareInfo);
        }
    }


    private synchronized void sysnDeleteShare(ShareDeleteInfo shareDeleteInfo) {

        // Skipped when the subclass returns no list. The loop skips null entries and takes the
        // first entry whose id matches. It removes that entry from the list returned by
        // getShareInfos(), so that list must be the modifiable one the screen shows.
        // updateShareStatusAfterDelete runs only when a match was removed.
        if(shareDeleteInfo != null && getShareInfos() != null){

            ShareInfo targetShare = null;
            for(ShareInfo shareInfo : getShareInfos()){
                if(shareInfo != null){
                    if(shareInfo.getShareId().equals(shareDeleteInfo.getShareId())){
                        targetShare = shareInfo;
                        break;
                    }
                }
            }
            if(targetShare != null){
                getShareInfos().remove(targetShare);
                updateShareStatusAfterDelete(shareDeleteInfo.getShareId());
            }
        }
    }



    /**
     * 拷贝临时数据中的状态
     * @param tempInfo  过去的实例数据
     * @param shareInfo 现在访问到的实例
     */
    private synchronized void createTempDatas(ShareInfo tempInfo,ShareInfo shareInfo){
        // Copies the love, follow, comment and favorite flags and counts from an earlier copy onto
        // a freshly fetched one, overwriting the values the fresh copy held.
        shareInfo.setIsLove(tempInfo.getIsLove());
        shareInfo.setIsIdol(tempInfo.getIsIdol());
        shareInfo.setLoveNum(tempInfo.getLoveNum());
        shareInfo.setCommentNum(tempInfo.getCommentNum());
        shareInfo.setIsFavorite(tempInfo.getIsFavorite());
        shareInfo.setFavoriteNum(tempInfo.getFavoriteNum());
    }



    /**
     * 处理给爱心或者取消爱心操作
     * @param shareinfo
     */
    private synchronized void  addOrCancelLove(final ShareInfo shareinfo){


        int love = -1;
        int loveState = -1;
        // The requested state is the opposite of the current one. An isLove of 0 requests 1 (give
        // love); any other value requests 0 (cancel).
        if(shareinfo.getIsLove() == 0){
            loveState = 1;
        }else{
            loveState = 0;
        }
        love = loveState;


        if(love != -1){
            // Copied into a final local so the anonymous callback can pass the requested state on
            // to updateLoveStatus.
            final int realLoveState = love;
            UserLoveManager.addOrCancelLove(this,shareinfo.getShareId(), ZinTaoApplication.getUserId_2(), love,new IHttpResponseCallback<BaseBean>() {
                @Override
                public void httpResponseSuccess(int code, BaseBean result) {

                    updateLoveStatus(shareinfo,realLoveState,code,result);
                }

                @Override
                public void httpResponseEror(int code, String errorMsg) {
                    ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this,errorMsg);

                }
            });
        }
    }



    /**
     * 添加关注
     * @param sharenfo
     */
    private synchronized void  addConcern(final ShareInfo sharenfo){

        // On success updateConcernStatus stores 1 as the follow state. cancelConcern stores 0
        // instead.
        UserConcernManager.addConcern(this,sharenfo.getUserId(), ZinTaoApplication.getUserId_2(),new IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean result) {

                updateConcernStatus(sharenfo,code,result,1);
            }

            @Override
            public void httpResponseEror(int code, String errorMsg) {
                ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this,errorMsg);

            }
        });
    }


    /**
     * 取消关注
     */
    private synchronized void  cancelConcern(final ShareInfo sharenfo){
        UserConcernManager.cancelConcern(this,sharenfo.getUserId(), ZinTaoApplication.getUserId_2(),new IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int code, BaseBean result) {
                updateConcernStatus(sharenfo,code,result,0);
            }

            @Override
            public void httpResponseEror(int code, String errorMsg) {
                ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this,errorMsg);
            }
        });
    }



    private synchronized void updateConcernStatus(ShareInfo shareInfo,int code, BaseBean result,int concernStatus){
        // The follow flag changes only for a non-null reply with code 0 and a status of at least
        // 1. Other replies leave the flag as it was and show no message.
        if(result != null){

            if(code == 0){
                if(result.getStatus() >= 1){//关注状态变更成功

                    shareInfo.setIsIdol(concernStatus);
                    EventBus.getDefault().post(shareInfo);
                }
            }
        }
    }



    /**
     * Called after the share with this id has been removed from getShareInfos(), so the subclass
     * can refresh its views.
     */
    public abstract void updateShareStatusAfterDelete(String shareId);



    /**
     * Called with each non-null ShareInfo posted on the bus. The object is the one the posting
     * screen mutated, which may be this screen's own object or another screen's copy of the same
     * share.
     */
    public abstract void updateShareStatus(ShareInfo shareInfo);


    /**
     * The list that the deletion sync searches and removes from. Returning null turns that sync
     * off.
     */
    public abstract List<ShareInfo> getShareInfos();


    /**
     * 请求取消所有的接口
     */
    private void cancelRequestTask(){
        // Clears the pending follow, unfollow, love, self-delete and favorite tasks held by the
        // managers.
        UserConcernManager.clearAddConcernTask();
        UserLoveManager.clearAddOrCancelLoveTask();
        UserConcernManager.clearCancelConcernTask();
        ShareDetailManager.cleardeleteSelfShareTask();
        FavoriteDataManager.clearAddFavoriteDatasTask();
        FavoriteDataManager.clearDeleteFavoriteDatasTask();
    }


    /**
     * 删除评论，刷新listview
     * @param commentInfo  需要删除的评论的实例
     * @param position 需要删除的评论的所在item的position
     * @param commentInfos 删除的实例，所在数据的容器
     * @param mdDisplayCommentListAdapter 适配器
     */
    public void dealDeleteComment(final CommentInfo commentInfo, final int position, final List<CommentInfo> commentInfos, final DisplayCommentListAdapter mdDisplayCommentListAdapter){
        // A null comment does nothing. Both callbacks dismiss the progress dialog, so it does not
        // stay on screen whatever the outcome.
        if (commentInfo != null) {

            mDialog.show();

            ShareCommentDeleteManager.loadDelete(DisplayShareOperationCompatActivity.this, commentInfo.getUserId(), commentInfo.getCommentId(), new IHttpResponseCallback<BaseBean>() {

                @Override
                public void httpResponseSuccess(int code, BaseBean result) {
                    mDialog.dismiss();

                    if (result != null) {

                        // Unlike the other handlers here, deletion needs a status of exactly 1.
                        // The row is removed by position, so position must still point to this
                        // comment in commentInfos when the reply arrives. The adapter is then told
                        // to redraw.
                        if (code == 0 && result.getStatus() == 1) {
                            ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this,result.getMessage());

                            commentInfos.remove(position);
                            mdDisplayCommentListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this,result.getMessage());
                        }
                    }

                }

                @Override
                public void httpResponseEror(int code, String errorMsg) {
                    mDialog.dismiss();
                    ToastUtils.showLongToast(DisplayShareOperationCompatActivity.this, errorMsg);
                }

            });
        }
    }
}
