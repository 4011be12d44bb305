/*
 * Shows a paged list of chat group members for the "room_id" extra. A tap opens that member's
 * profile or, when "select_at_flag" is true, posts the member as an @-mention on the event bus and
 * closes. requestRelativeDatas starts two independent requests: the group detail for the member
 * count header, and page 1 of the members. Pull-down clears the list and reloads page 1, while
 * load-more advances page and appends the next page to mAllMemberList, the list the adapter is
 * built over. Outside selection mode, a background thread also fetches the group from the chat
 * server so sharing can build a link from it.
 */
package com.brinofen.app.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.adapter.profile.message.ChatRoomMembersAdapter;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BlackNameData;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.bean.profile.message.MembersItemInfo;
import com.brinofen.app.bean.profile.message.MembersListInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.cargo.CargoManager;
import com.brinofen.app.manager.profile.message.MessageManager;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.edittext.UserAtBean;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.socialize.media.UMImage;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

public class ChatRoomMembersActivity extends BaseShareActivity implements View.OnClickListener,OnLoadMoreListener,AdapterView.OnItemClickListener ,OnPullRefreshListener{
    private DirectionPullListView mExpandableListview;
    private TextView member_num;
    /**
     * All loaded members in the order their pages arrived; the adapter is built over this same
     * list.
     */
    ArrayList<MembersItemInfo> mAllMemberList = new ArrayList<MembersItemInfo>();
    /**
     * Last requested page, 1-based. onLoadMore raises it before sending the request.
     */
    int page=1;
    /**
     * Number of members requested per page.
     */
    int page_size=50;
    private String toChatUsername;
    ChatRoomMembersAdapter mAdapter;
    private ImageButton share_chatroom;
    /**
     * Written by the getGroup thread. It stays null until that fetch succeeds, and getShareParams
     * returns null while it is null.
     */
    private EMGroup group;
    @Override
    protected void requestRelativeDatas() {
        toChatUsername = getIntent().getStringExtra("room_id");
        loadGroupDetail();
        getChatRoomMembers(toChatUsername,page,page_size);

    }


    /**
     * The first call creates the adapter and attaches it; later calls only notify it of changes.
     */
    private void notifyAdapter(){
        if(mAdapter==null){
            mAdapter=new ChatRoomMembersAdapter(mAllMemberList,this);
            mExpandableListview.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void initializeViews() {
        super.initializeViews();
        mExpandableListview=(DirectionPullListView)this.findViewById(R.id.chatroom_members_pull_listview);
        member_num=(TextView)this.findViewById(R.id.member_num);
        share_chatroom=(ImageButton)this.findViewById(R.id.share_chatroom);
        mExpandableListview.setOnLoadMoreListener(this);
        mExpandableListview.setOnPullRefreshListener(this);
        mExpandableListview.setOnItemClickListener(this);
        mExpandableListview.setOnPullEnable(true);
        mExpandableListview.setGoneFooterView();
        // In mention-selection mode the group is not fetched and the share button is hidden.
        if(!getIntent().getBooleanExtra("select_at_flag",false)){
            getGroup();
        }else {
            share_chatroom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_all_members_layout;
    }

    @Override
    public void onClick(View view) {

    }

    private void getChatRoomMembers(String group_id, int page, int page_size){
        // Captured so the error handler can tell whether page has moved on since this request was
        // sent.
        final int requestPage = page;
        MessageManager.getChatRoomMembers(this, ZinTaoApplication.getUserId_2(), group_id, String.valueOf(page), String.valueOf(page_size), new GsonHttpRequestProxy.IHttpResponseCallback<MembersListInfo>() {
            @Override
            public void httpResponseSuccess(int httpResponsesSuccess, MembersListInfo info) {
                displayRefrashStatus(mExpandableListview);
                // Only status 1 appends members; any other status shows the server message and
                // leaves the list unchanged.
                if(info.getStatus()==1){
                    mAllMemberList.addAll(info.getData().getList());
                    notifyAdapter();
                }else {
                    showToast(info.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int httpResponseError, String message) {
                displayRefrashStatus(mExpandableListview);
                // Rolls back only when no newer page was requested meanwhile and the page is past
                // 1. For example, onLoadMore sets page to 3 and the request fails while page is
                // still 3, so page returns to 2 and the next load-more asks for 3 again.
                if(requestPage>1&&ChatRoomMembersActivity.this.page==requestPage){
                    ChatRoomMembersActivity.this.page=requestPage-1;
                }
            }
        });
    }

    @Override
    public void onPullDownRefresh(AbsListView view) {
        //下拉刷新时，清空集合并将page重置为1，调用网络接口，请求最新数据
        mAllMemberList.clear();
        // Notifying right after clear empties the visible list before the fresh page arrives.
        notifyAdapter();
       page=1;
        getChatRoomMembers(toChatUsername,page,page_size);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(getIntent().getBooleanExtra("select_at_flag",false)){
            // The first member sits at list position 1, so position - 1 is the index into
            // mAllMemberList. The current user cannot be picked.
            if(mAllMemberList.get(position-1).getId().equals(ZinTaoApplication.getUserId_2())){
                showToast("不能@自己");
            }else {
                UserAtBean userAtBean=new UserAtBean();
                userAtBean.setUser_id(mAllMemberList.get(position - 1).getId());
                userAtBean.setUser_name(mAllMemberList.get(position - 1).getNickname());
                // The chosen member is posted as a UserAtBean, and any subscriber to that type on
                // the default bus receives it.
                EventBus.getDefault().post(userAtBean);
                finish();
            }
        }else {
            Intent toProfileIndex=new Intent(this,ProfileIndexActivity.class);
            toProfileIndex.putExtra("user_id", mAllMemberList.get(position - 1).getId());
            startActivity(toProfileIndex);
        }
    }

    @Override
    public void onLoadMore(AbsListView view) {
        //上拉加载更多时，page+1，调用网络接口，加载下一页数据
        page+=1;
        getChatRoomMembers(toChatUsername,page,page_size);
    }
    private void loadGroupDetail() {
        CargoManager.getGroupDetail(this, toChatUsername, new GsonHttpRequestProxy.IHttpResponseCallback<BlackNameData>() {
            @Override
            public void httpResponseSuccess(int httpResponsesSuccess, BlackNameData info) {
                if(info.getStatus()==1){
                    // The header count comes from the group detail, not from how many member pages
                    // have been loaded.
                    member_num.setText("成员列表(共有"+info.getData().getAffiliations_count()+"人)");
                }else {
                    showToast(info.getMessage());
                }
            }

            // A failure is ignored and the header keeps its layout text.
            @Override
            public void httpResponseEror(int httpResponseError, String message) {

            }
        });
    }

    @Override
    protected WebShareInfo getShareParams() {
        if(group!=null){
            return createWebShareParams(group);
        }
        return null;
    }
    private WebShareInfo createWebShareParams(EMGroup group) {
        WebShareInfo webShareInfo = new WebShareInfo();
        UMImage mUMImage = null;
        // The launcher icon is used as the share image.
        mUMImage = new UMImage(this, R.mipmap.ic_launcher);

        webShareInfo.setShareTitle(group.getGroupName());
        webShareInfo.setShareContent(group.getDescription());
        webShareInfo.setShareImage(mUMImage);
        StringBuilder urlBuilder = new StringBuilder();
        // The share target is SHARE_BASE_URL followed by the service detail path, with the room id
        // as groupid.
        urlBuilder.append(ServerConfig.SHARE_BASE_URL).append("/service/detail?groupid=").append(toChatUsername);
        webShareInfo.setShareTargetUrl(urlBuilder.toString());
        if(toChatUsername!=null){
        webShareInfo.setPrimarykey(toChatUsername);
        }
        webShareInfo.setUserId(ZinTaoApplication.getUserId_2());
        webShareInfo.setFrom(7);
        webShareInfo.setDid(SystemUtils.getDeviceId());
        return webShareInfo;
    }
    private void getGroup() {
        // Runs on its own thread because getGroupFromServer waits on the network. The result is
        // only stored in group and nothing on screen is refreshed.
        new Thread() {
            @Override
            public void run() {
                try {
                    //根据群组id从服务器获取群组详情
                    group = EMClient.getInstance().groupManager().getGroupFromServer(
                            toChatUsername);
                } catch (HyphenateException e) {
                    // On failure group stays null, so no share parameters are produced.
                    e.printStackTrace();

                }
            }
        }.start();
    }

}
