/*
 * Shows the result screen after a group-buy order, in one of two modes chosen in
 * getCurrentLayoutId by whether a GROUP_ID extra is present. With a group id (joining an existing
 * group) it uses the succeed layout, loads the members and shows the initiator avatar plus up to
 * four other avatars. Without one (opening a new group) it uses the open layout, resolves the
 * circle id from the order number, tries once more on a background thread after one second if the
 * id is still null or "0", then reveals the invite and share views and loads the members. Both
 * modes end in setShareInfo, whose WebShareInfo is handed to BaseShareActivity through
 * getShareParams. getCurrentLayoutId has to run before initializeViews and requestRelativeDatas,
 * since both read the startBySelf flag it sets.
 */
package com.brinofen.app.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.buy.group.CircleIdBean;
import com.brinofen.app.bean.buy.group.GroupSuccessBean;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.buy.GroupCircleMemberManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.view.FlowGroupView;
import com.brinofen.app.widget.CircleImageView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团成功界面
 */

public class FightGroupSucceedActivity extends BaseShareActivity implements  View.OnClickListener{
    private CircleImageView mGroupBoss;
    private Button lookOtherGroup;  //继续拼其他团
    public static final String GROUP_ID = "GROUP_ID";
    public static final String ORDER_ID = "ORDER_ID";
    /**
     * Written in the circle-id callback and read by the delayed background thread, hence volatile;
     * null and "0" are both treated as "circle id not known yet".
     */
    private volatile String groupId;
    /**
     * Used both to look up the circle id in open mode and as an argument to the member request in
     * either mode.
     */
    private String orderSn;

    private TextView mTipView;

    private Button mInviteFriends;

    /**
     * True when no group id was passed; it selects the layout, which views are looked up and which
     * loading path runs.
     */
    private boolean startBySelf;

    private ImageButton mShareButton;

    /**
     * Stays null until the member list loads, so getShareParams returns null before then.
     */
    private WebShareInfo webShareInfo;

    private FlowGroupView flowGroupView;

    @Override
    public void finishAffinity() {
        super.finishAffinity();
    }

    /**
     * 开团成功
     */
    public static void StartSucceedActivity(Context context,String groupId,String orderSn) {
        // Passing a null or empty groupId makes getCurrentLayoutId choose the open-group layout
        // and look the circle id up by orderSn instead.
        Intent intent = new Intent(context, FightGroupSucceedActivity.class);
        intent.putExtra(GROUP_ID,groupId);
        intent.putExtra(ORDER_ID,orderSn);
        context.startActivity(intent);
    }



    @Override
    protected void clearRequestTask() {
        GroupCircleMemberManager.cancelTask();
    }

    @Override
    protected int getCurrentLayoutId() {
        // The extras are read here rather than in initializeViews because the layout choice
        // depends on them, and initializeViews then relies on startBySelf already being set.
        groupId=getIntent().getStringExtra(GROUP_ID);
        orderSn=getIntent().getStringExtra(ORDER_ID);
        Logger.e("团id："+groupId+"订单号："+orderSn);
        if(!TextUtils.isEmpty(groupId)){
            startBySelf=false;
            return R.layout.activity_fight_group_succeed_layout;

        }else {

            startBySelf=true;
            return R.layout.activity_fight_group_open_layout;
        }


    }

    @Override
    protected void requestRelativeDatas() {

        if(startBySelf){
            getCircleId();

            // Second attempt: after a one second sleep, the lookup is repeated only if the first
            // response has not yet supplied a usable id.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);

                        // Reads the volatile field from this worker thread; the UI-thread callback
                        // may have set it meanwhile.
                        if(groupId==null|| TextUtils.equals(groupId,"0")){
                            getCircleId();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {

            getCircelMember();
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Each layout has different view ids, so the fields of the other mode stay null (mTipView
        // in succeed mode, lookOtherGroup and flowGroupView in open mode); startBySelf must not
        // change after this point.
        if(startBySelf){
            mGroupBoss = (CircleImageView)findViewById(R.id.group_boss_logo);
            mTipView=(TextView)findViewById(R.id.tips_text);
            mInviteFriends=(Button)findViewById(R.id.group_invite_friends);
            mShareButton=(ImageButton)findViewById(R.id.image_button);

        }else {
            mGroupBoss = (CircleImageView)findViewById(R.id.group_boss);
            lookOtherGroup = (Button) findViewById(R.id.go_other_group_btn);
            flowGroupView=(FlowGroupView)findViewById(R.id.flow_group_view);
            lookOtherGroup.setOnClickListener(this);
        }


    }



    @Override
    protected void registerListener() {
        super.registerListener();
    }

    @Override
    public void onClick(View view) {
        // Only the "join another group" button is handled, and its listener is registered only in
        // succeed mode.
        switch (view.getId()){
            case R.id.go_other_group_btn:   //继续拼其他团
                FightGroupActivity.startFightGroup(this);
                break;
        }
    }


    /**
     * Can be called twice, from requestRelativeDatas and from the delayed thread; the synchronized
     * modifier serialises the calls on this activity.
     */
    private synchronized void getCircleId(){

        GroupCircleMemberManager.getCircleIdByOrderSn(this, orderSn, new GsonHttpRequestProxy.IHttpResponseCallback<CircleIdBean>() {
            @Override
            public void httpResponseSuccess(int requestCode, CircleIdBean circleIdBean) {

                if(circleIdBean!=null&&requestCode==0&&circleIdBean.getStatus()==1){

                    CircleIdBean.DataBean dataBean=circleIdBean.getData();

                    if(dataBean!=null){

                        // Once a usable id is stored, any later response is ignored, so two
                        // responses from the two lookups cannot both reveal the views and load
                        // members.
                        if(groupId!=null&&!TextUtils.equals(groupId,"0")){
                            return;
                        }

                        // If the server returns null or "0", nothing is revealed and the delayed
                        // retry may try again.
                        groupId=dataBean.getCircle_id();

                        if(groupId!=null&&!TextUtils.equals(groupId,"0")){

                            // These views exist only in the open layout, which is the only mode
                            // that calls getCircleId.
                            mTipView.setVisibility(View.VISIBLE);
                            mInviteFriends.setVisibility(View.VISIBLE);
                            mShareButton.setVisibility(View.VISIBLE);

                            getCircelMember();
                        }
                    }

                }

            }

            @Override
            public void httpResponseEror(int requestCode, String error) {
                showToast(error);
            }
        });
    }

    /**
     * 获取拼团成员列表
     */
    private void getCircelMember(){
        GroupCircleMemberManager.getCircleMember(this, groupId, orderSn, new GsonHttpRequestProxy.IHttpResponseCallback<GroupSuccessBean>() {
            @Override
            public void httpResponseSuccess(int httpResponseCode, GroupSuccessBean groupSuccessBean) {

                // Success needs a non-null body, code 0 and status 1; anything else leaves the
                // screen without avatars or share data.
                if(groupSuccessBean!=null&&httpResponseCode==0&&groupSuccessBean.getStatus()==1){

                    GroupSuccessBean.DataBean dataBean=groupSuccessBean.getData();

                    if(dataBean!=null){

                        List<GroupSuccessBean.DataBean.JoinUsersBean> usersBeanList=dataBean.getJoin_users();

                        if(usersBeanList!=null&&usersBeanList.size()>0){

                            if(usersBeanList.get(0)!=null){
                                // The first joined user is the initiator in both modes; their
                                // avatar URL is the attachment path joined to the logo.
                                GlideImageLoader.loadAvatarImageWithString(FightGroupSucceedActivity.this, groupSuccessBean.getAttachmentPath() + usersBeanList.get(0).getLogo(), mGroupBoss);
                            }

                            // flowGroupView exists only in the succeed layout, so the member
                            // avatars are shown only in that mode.
                            if(!startBySelf){

                                List<String> urls=new ArrayList<String>();

                                int userSize=usersBeanList.size();

                                for(int i=0;i<userSize;i++){

                                    // Only indices 0 to 4 are considered and index 0 is skipped,
                                    // so at most four avatars are passed on; e.g. 7 users give
                                    // URLs for users 1 to 4.
                                    if(i<5){

                                        Logger.e("sdfsdf"+groupSuccessBean.getAttachmentPath() + usersBeanList.get(i).getLogo());
                                        if(i!=0){   //排除团长
                                            urls.add(groupSuccessBean.getAttachmentPath() + usersBeanList.get(i).getLogo());
                                        }
                                    }
                                }

                                flowGroupView.setFlag(true);
                                flowGroupView.setUrls(urls,FightGroupSucceedActivity.this);

                            }

                            // Share data is built in both modes, but only after at least one
                            // joined user came back.
                            setShareInfo(groupSuccessBean,dataBean);
                        }

                    }

                }

            }

            @Override
            public void httpResponseEror(int callBackCode, String str) {

            }
        });
    }

    /**
     * 设置分享信息
     */
    private void setShareInfo(GroupSuccessBean groupSuccessBean,GroupSuccessBean.DataBean dataBean){

        /** 分享图片 */
        UMImage umImage=new UMImage(FightGroupSucceedActivity.this,groupSuccessBean.getAttachmentPath()+dataBean.getGoods_photo());

        webShareInfo = new WebShareInfo();

        // Starts as "" so that a missing groupId yields "circle_id=&tp=n" in the target URL rather
        // than the text "null".
        String groupIdShare="";

        if(!TextUtils.isEmpty(groupId)){

            groupIdShare=groupId;
        }

        /** 设置分享的标题 */
        webShareInfo.setShareTitle(dataBean.getGoods_name());
        /** 设置分享的详细内容 */
        webShareInfo.setShareContent(getString(R.string.share_content_groupon_goods));
        webShareInfo.setShareImage(umImage);
        // Example: goods id 12 and circle id 34 give SHARE_BASE_URL +
        // "/reputationdetail2/fight?id=12&circle_id=34&tp=n".
        webShareInfo.setShareTargetUrl(ServerConfig.SHARE_BASE_URL + "/reputationdetail2/fight?id=" + dataBean.getGoods_id()+"&circle_id="+groupIdShare+"&tp=n");
        if (null != dataBean.getGoods_id()){
            webShareInfo.setPrimarykey(dataBean.getGoods_id());
        }
        webShareInfo.setUserId(ZinTaoApplication.getUserId_2());

        webShareInfo.setFrom(101);

        webShareInfo.setDid(SystemUtils.getDeviceId());
    }


    @Override
    protected WebShareInfo getShareParams() {
        // Returning null signals that sharing has no data yet, either because members have not
        // loaded or because no target URL was set.
        if (webShareInfo == null || webShareInfo.getShareTargetUrl() == null){

            return null;
        }
        return webShareInfo;
    }
}
