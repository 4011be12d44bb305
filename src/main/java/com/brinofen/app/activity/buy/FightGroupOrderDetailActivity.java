/*
 * Shows the details of one group-buy circle: it reads a circle id from the launching intent,
 * requests that circle's member list and shows the first entry as the group initiator (avatar,
 * nickname, start time) above a list of the other members. requestRelativeDatas depends on
 * initializeViews having run first, because that method reads circleId and looks up every view the
 * callback writes to. The response callback does all the branching: a failed status shows the
 * server message, one entry shows only the initiator plus a placeholder background, and more
 * entries fill the RecyclerView.
 */
package com.brinofen.app.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.adapter.buy.GroupDetailAdapter;
import com.brinofen.app.bean.buy.group.GroupDetail;
import com.brinofen.app.bean.buy.group.GroupDetailData;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.buy.FightGroupManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团订单详情
 */

public class FightGroupOrderDetailActivity extends BaseActivity {


    private LinearLayout mDetailBg;

    private RecyclerView mUserListView;

    private GroupDetailAdapter groupDetailAdapter;

    /**
     * Replaced by the response list on success, so the empty list made in initializeViews is only
     * a placeholder; once more than one entry arrives it holds the members without the initiator.
     */
    private List<GroupDetailData> detailDataList;

    private CircleImageView userBossAvatar;

    private TextView userBossName;

    private TextView userBossTime;

    /**
     * Taken from the "circle_id" extra; when it is null or empty, requestRelativeDatas sends no
     * request and the screen stays unfilled.
     */
    private String circleId;

    private GroupDetailData userBossInfo;

    public static void startGroupOrderDetail(Context context,String circleId){
        // The extra key must match the one read in initializeViews, or circleId arrives null and
        // nothing is requested.
        Intent intent=new Intent(context, FightGroupOrderDetailActivity.class);
        intent.putExtra("circle_id",circleId);
        context.startActivity(intent);
    }


    @Override
    protected void clearRequestTask() {
        FightGroupManager.cancelTasks();
    }

    @Override
    protected void requestRelativeDatas() {

        // TextUtils.isEmpty covers both null and "", so a missing extra skips the request
        // silently.
        if(!TextUtils.isEmpty(circleId)){
            FightGroupManager.getDetailList(this, circleId, new GsonHttpRequestProxy.IHttpResponseCallback<GroupDetail>() {
                @Override
                public void httpResponseSuccess(int requestCode, GroupDetail groupDetail) {

                    if(groupDetail!=null){
                        // Only status 1 with request code 0 counts as success; any other
                        // combination toasts the server message, while a null body does nothing at
                        // all.
                        if(groupDetail.getStatus()==1&&requestCode==0){

                            detailDataList = groupDetail.getData();

                            if(detailDataList!=null&&detailDataList.size()>0){

                                // The first entry is taken to be the initiator; a null first entry
                                // leaves the header untouched but the rest of the list is still
                                // processed.
                                userBossInfo=detailDataList.get(0);

                                if(userBossInfo!=null){

                                    // The avatar URL is the attachment path joined directly to the
                                    // logo, e.g. path "/files/" and logo "a.png" give
                                    // "/files/a.png", so the path must carry its own trailing
                                    // separator.
                                    GlideImageLoader.loadAvatarImageWithString(FightGroupOrderDetailActivity.this,groupDetail.getAttachmentPath()+userBossInfo.getLogo(),userBossAvatar);
                                    userBossName.setText(userBossInfo.getNickname());
                                    userBossTime.setText(DateUtils.timeStamp2Date(userBossInfo.getJoin_time(),"yyyy-MM-dd HH:mm:ss")+"发起拼团");
                                }

                                // Example: 3 entries show entry 0 in the header, remove(0) leaves
                                // 2 for the adapter; 1 entry shows mDetailBg and leaves the list's
                                // visibility unchanged.
                                if(detailDataList.size()>1){
                                    // The removal edits the list returned by groupDetail in place
                                    // and must come before the adapter is built, otherwise the
                                    // initiator would be listed twice.
                                    detailDataList.remove(0);
                                    mUserListView.setVisibility(View.VISIBLE);
                                    groupDetailAdapter = new GroupDetailAdapter(R.layout.group_detail_item,detailDataList,groupDetail.getAttachmentPath(),FightGroupOrderDetailActivity.this);
                                    mUserListView.setAdapter(groupDetailAdapter);
                                }else {
                                    mDetailBg.setVisibility(View.VISIBLE);
                                }

                            }

                        }else {

                            ToastUtils.showLongToast(FightGroupOrderDetailActivity.this,groupDetail.getMessage());
                        }
                    }


                }

                @Override
                public void httpResponseEror(int requestCode, String error) {

                    // Network or parse failures only toast the error text; no retry is made and
                    // the views keep their layout defaults.
                    ToastUtils.showLongToast(FightGroupOrderDetailActivity.this,error);
                }
            });
        }
    }


    @Override
    protected void initializeViews() {
        super.initializeViews();
        circleId=getIntent().getStringExtra("circle_id");

        detailDataList=new ArrayList<>();
        mUserListView=(RecyclerView)findViewById(R.id.user_list_view);
        userBossAvatar=(CircleImageView)findViewById(R.id.user_boss_logo);
        userBossName=(TextView)findViewById(R.id.user_boss_name);
        userBossTime=(TextView)findViewById(R.id.user_boss_time);
        mDetailBg=(LinearLayout)findViewById(R.id.group_detail_bg);
        // A RecyclerView shows nothing without a layout manager, so it is set here before any
        // adapter can be attached in the response callback.
        mUserListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_group_detail;
    }


    /**
     * Opens the main tab screen with "tab" set to 1; the View argument is not used.
     */
    public void forward2Sale(View view){
        Intent intent = new Intent(FightGroupOrderDetailActivity.this, TabMainActivity.class);
        intent.putExtra("tab", 1);
        startActivity(intent);

    }
}
