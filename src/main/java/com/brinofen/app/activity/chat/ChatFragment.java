/*
 * Runs one chat screen on top of the base chat fragment from the instant-messaging UI library, and
 * registers itself as both its chat listener and its goods listener. setUpView registers for
 * EventBus and wires the title bar. For group chats it loads notices into the tips bar; for other
 * chats it loads a store's common questions. Outgoing messages pass through
 * onSetMessageAttributes, which stamps visitor, nickname, avatar and timestamp attributes. Card
 * messages carry JSON attributes that CustomChatRowProvider later detects to pick a row view.
 * Long-presses and file picks return through onActivityResult. Goods, share and coupon picks
 * return to the hosting activity instead.
 */
package com.brinofen.app.activity.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.order.OrderDetailInfo;
import com.brinofen.app.bean.group.ChatTipListDataBean;
import com.brinofen.app.bean.group.ChatTipsBaseBean;
import com.brinofen.app.bean.koubei.shop.ShopQuestBean;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.group.ChatAfficheManager;
import com.brinofen.app.manager.group.ChatReadAfficheManager;
import com.brinofen.app.manager.koubei.shop.KouBeiShopQuestManager;
import com.brinofen.app.widget.dialog.CommonMsgDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.AvatarNameExtUtil;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener, EaseChatFragment.EaseChatGoodsListener {

	private static final int ITEM_VIDEO = 11;
	/**
	 * Only this extend-menu id is acted on in onExtendMenuItemClick; clicks on any other id fall
	 * through and return false.
	 */
	private static final int ITEM_FILE = 12;
	private static final int ITEM_VOICE_CALL = 13;
	private static final int ITEM_VIDEO_CALL = 14;
	
	/**
	 * Request codes share a numbering space with the ITEM_ ids, but they are compared only against
	 * requestCode in onActivityResult.
	 */
	private static final int REQUEST_CODE_SELECT_VIDEO = 11;
	private static final int REQUEST_CODE_SELECT_FILE = 12;
	private static final int REQUEST_CODE_GROUP_DETAIL = 13;
	/**
	 * Public so that callers can recognise results coming back from ContextMenuActivity.
	 * onActivityResult checks it before, and separately from, the RESULT_OK switch.
	 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 14;
	
	private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
	private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
	private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
	private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
	/**
	 * Row types returned by CustomChatRowProvider come in pairs. Each even value is the received
	 * variant and the odd value just below it is the sent variant, chosen from the message's
	 * direction.
	 */
	private static final int MESSAGE_TYPE_SENT_PICTURE_TXT = 1;
	private static final int MESSAGE_TYPE_RECV_PICTURE_TXT = 2;
	private static final int MESSAGE_TYPE_SENT_PRODUCT_PICTURE_TXT = 3;
	private static final int MESSAGE_TYPE_RECV_PRODUCT_PICTURE_TXT = 4;
	private static final int MESSAGE_TYPE_SENT_SHARE_PICTURE_TXT = 5;
	private static final int MESSAGE_TYPE_RECV_SHARE_PICTURE_TXT = 6;
	private static final int MESSAGE_TYPE_SENT_COUPON_PICTURE_TXT = 7;
	private static final int MESSAGE_TYPE_RECV_COUPON_PICTURE_TXT = 8;
	// 订单类型图文混排
	private int imgSelectedIndex = 0;
	
	/**
	 * When true, onSetMessageAttributes adds an em_robot_message flag to every outgoing message.
	 */
	private boolean isRobot;
	
	// 群公告
	private List<ChatTipListDataBean> Tipslist;
	
	/**
	 * Comma-joined ids of the loaded group notices, such as "3,7". LoadAffiche sets it and
	 * SetReadAffiche sends it; it stays null until some notices arrive.
	 */
	private String ids;
	
	/**
	 * Order detail read from the fragment arguments when the screen opens with sendorder set. It
	 * is the source of the order card sent at startup.
	 */
	private OrderDetailInfo deta;
	
	/** 店铺ID */
	private String mStoreId;
	
	/**
	 * Current login id from the chat client. setUserInfoAttribute fills it again when it is empty
	 * at send time.
	 */
	protected String currentUserNick;
	
	protected int messageToIndex = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before super.onCreateView so that the store id is ready when setUpView decides
		// whether to load common questions. It may be null when the argument is absent.
		mStoreId = getArguments().getString("koubei_store_id");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressLint("ResourceAsColor")
    @Override
	protected void setUpView() {
		// Registration is needed for onEventMainThread to receive String events; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		Tipslist = new ArrayList<ChatTipListDataBean>();
		titleBar.setTilteColor();
		titleBar.setLeftImageResource(R.mipmap.title_back_icon);
		// Both listeners must be set before super.setUpView so that the base class calls back into
		// this fragment while it builds the view.
		setChatFragmentListener(this);
		setChatGoodstListener(this);
		super.setUpView();
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If this chat is the only activity in its task, the main tab screen is started
				// first, so going back does not leave the app.
				if (EasyUtils.isSingleActivity(getActivity())) {
					Intent intent = new Intent(getActivity(), TabMainActivity.class);
					startActivity(intent);
				}
				getActivity().finish();
			}
		});
		
		// Group chats get the finish button and the notice bar. Other chats load common questions
		// only when a store id or a target user name is present, so a chat with neither shows no
		// tips bar.
		if (chatType == EaseConstant.CHATTYPE_GROUP){
			titleBar.setIsShowFinish(true);
			/** 加载群公告 */
			LoadAffiche();
		}else if (!TextUtils.isEmpty(mStoreId) || !TextUtils.isEmpty(toChatUsername)) {
			/** 加载常见问题 */
			isShowQuest();
		}
		
		titleBar.setLeftFinishClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The finish button only shows the leave-group confirmation in group chats; in
				// other chat types the click does nothing.
				if (chatType == EaseConstant.CHATTYPE_GROUP) {
					ShowTip("温馨提示", "退出后将收不到直播消息，确定退出吗？");
				}
			}
		});
		
	}
	
	/**
	 * 显示 在 View中
	 */
	private void LoadAffiche() {
		// The request is keyed by the current user id and the group id. Only a success with status
		// 1, action 0 and a non-null data part changes the UI; errors are ignored.
		ChatAfficheManager.loadAffiche(getActivity(), ZinTaoApplication.getUserId_2(), toChatUsername, new GsonHttpRequestProxy.IHttpResponseCallback<ChatTipsBaseBean>() {
			
			@Override
			public void httpResponseSuccess(int action, final ChatTipsBaseBean data) {
				if (data!=null && data.getStatus()==1 && action == 0 && data.getData()!=null) {
					Tipslist = data.getData().getList();
					if (Tipslist!=null && Tipslist.size()>0) {
						// The bar shows only the first notice, as "title —— content", even when
						// several are loaded.
						mChatMessageTips.setText(Tipslist.get(0).getTitle() + " —— " + Tipslist.get(0).getContent());
						mChatMessageTips.setVisibility(View.VISIBLE);
						mChatMessageTipsLine.setVisibility(View.VISIBLE);
						String s = "";
						int size = Tipslist.size();
						// Builds a trailing-comma list and then drops the last character. For ids
						// 3 and 7 the string goes "3," then "3,7,", and ids becomes "3,7".
						for (int i = 0; i < size; i++) {
							s += Tipslist.get(i).getId()+",";
						}
						if (!TextUtils.equals(s, "")) {
							ids = s.substring(0, s.length()-1);
						}
						if (!TextUtils.isEmpty(ids)) {
							// 已读
							mChatMessageTips.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									SetReadAffiche();
									Intent intent = new Intent(getActivity(), ChatTipDetailActivity.class);
									Bundle b = new Bundle();
									b.putSerializable("chat_tips_detail", data.getData());
									intent.putExtras(b);
									intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									getActivity().startActivity(intent);
								}
							});
						}
					}
				}
			}
			
			@Override
			public void httpResponseEror(int action, String errMsg) {
				
			}
		});
	} 
	
	/**
	 * 单条消息已读
	 */
	private void SetReadAffiche() {
		// Sends the whole ids string in one call, so all notices shown in the bar are marked read
		// together. The bar is hidden only after the server answers with status 1 and action 0.
		ChatReadAfficheManager.loadReadAffiche(getActivity(), ZinTaoApplication.getUserId_2(), toChatUsername, ids, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
			
			@Override
			public void httpResponseSuccess(int action, BaseBean data) {
				if (data!=null && data.getStatus()==1 && action == 0) {
					mChatMessageTips.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void httpResponseEror(int action, String errMsg) {
				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The activity finishes only when inputMenu.onBackPressed returns true. The same
		// only-activity check as the title-bar back button decides whether the main tab screen is
		// started first.
		if (inputMenu.onBackPressed()) {
			if (EasyUtils.isSingleActivity(getActivity())) {
				startActivity(new Intent(getActivity(), TabMainActivity.class));
				
			}
			getActivity().finish();
		}
	}

	@Override
	protected void registerExtendMenuItem() {
		super.registerExtendMenuItem();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This branch runs for any result code. Result codes that are neither copy nor delete,
		// including a cancel, change nothing.
		if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
			switch (resultCode) {
			case ContextMenuActivity.RESULT_CODE_COPY: // 复制消息
				// Copy casts the long-pressed message body to a text body, so it expects
				// contextMenuMessage to be a text message.
				clipboard.setText(((EMTextMessageBody) contextMenuMessage
						.getBody()).getMessage());
				break;
			case ContextMenuActivity.RESULT_CODE_DELETE: // 删除消息
				// The message is removed from the local conversation and the list is refreshed so
				// that the row disappears.
				conversation.removeMessage(contextMenuMessage.getMsgId());
				messageList.refresh();
				break;

			default:
				break;
			}
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
	            if (data != null) {
                    // The picker is expected to return the duration in extra "dur" and the file
                    // path in "path". A missing duration is sent as 0.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // The thumbnail gets a unique name from the current time in milliseconds, in
                    // the library's image directory.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                        // The thumbnail is written as JPEG at quality 100. Any exception here,
                        // including a null bitmap, skips sending the video and tells the user.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        // The video is sent only after the thumbnail file has been written and
                        // closed, because the message refers to that file's path.
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "视频发送失败", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Closes the stream again in case an exception skipped the close in the
                        // try block. A second close after success is harmless and its exceptions
                        // are swallowed.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    
                }
			    break;
			case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // A null URI from the picker sends nothing.
                        sendFileByUri(uri);
                    }
                }
                break;
                
			default:
				break;
			}
		}
	}
	
	@Override
    public void onSetMessageAttributes(EMMessage message) {
        if(message == null){
            return;
        }
        // The weichat visitor block is merged into any weichat JSON the message already carries,
        // not replacing it.
        setUserInfoAttribute(message);
        
        if(isRobot){
            message.setAttribute("em_robot_message", isRobot);
        }
        
        // 自定义属性
        String nickName = ZinTaoApplication.getAccount().getNickname();
        // The nickname comes from the app account and the avatar from stored preferences. Both are
        // attached to every outgoing message so that receivers can show them without a profile
        // lookup.
        String pic_url = PreferenceManager.getInstance().getCurrentUserAvatar();
        message.setAttribute("nickName", nickName);
        message.setAttribute("avatarURL", pic_url);
        // 增加时间戳
        message.setAttribute("timestamp", String.valueOf(message.getMsgTime()));
    }
	
	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return new CustomChatRowProvider();
	}
	
	@Override
    public void onEnterToChatDetails() {
        // 群聊管理
        Intent intent = new Intent(getActivity(), ChatRoomMembersActivity.class);
        // The group id is passed as room_id, so this screen is meant for group chats.
        intent.putExtra("room_id", toChatUsername);
        startActivity(intent);
    }
	
	@Override
	public void onAvatarClick(String username) {
		// Avatar taps open a profile only in group chats; in other chat types they are ignored.
		if (chatType == EaseConstant.CHATTYPE_GROUP) {
			Intent intent = new Intent(getActivity(), ProfileIndexActivity.class);
			intent.putExtra("user_id", username);
            startActivity(intent);
		}
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		//消息框点击事件，不做覆盖
		return false;
	}
	
	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		// While the chat client is disconnected, long-press only shows a toast and the context
		// menu is never opened.
		if (!EMClient.getInstance().isConnected()) {
			Toast.makeText(getContext(), "连接已断开，请退出应用重新登录", Toast.LENGTH_SHORT).show();
			return;
		}
		//消息框长按
		startActivityForResult((new Intent(getActivity(), ContextMenuActivity.class)).putExtra("message", message),
				REQUEST_CODE_CONTEXT_MENU);
	}
	
	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		switch (itemId) {
		case ITEM_FILE: //file
            selectFileFromLocal();
            break;

		default:
			break;
		}
		//消息扩展菜单短按事件
		return false;
	}
	
	protected void selectFileFromLocal() {
        Intent intent = null;
        // Before KitKat, any openable file of any type can be chosen. From KitKat on, the picker
        // is limited to images in external media, and both results go to REQUEST_CODE_SELECT_FILE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentUserNick = EMClient.getInstance().getCurrentUser();
        // With sendorder set, an order card is sent automatically as soon as the chat opens.
        // imgSelectedIndex is 0 here, so the card is built from the order detail.
        if (fragmentArgs.getBoolean("sendorder", false)) {
            deta = (OrderDetailInfo) fragmentArgs.getSerializable("detailInfo");
            sendPictureTxtMessage(imgSelectedIndex, deta);
        }
        
        if (fragmentArgs.getBoolean("from_goods", false)) {
            // The store name and logo both fall back to the conversation id when absent. They are
            // saved under the key "userId_conversationId", the same key sendPictureTxtMessage
            // writes.
            String from_name = fragmentArgs.getString("storeName", conversation.conversationId());
        	String from_logo = fragmentArgs.getString("storeLogo", conversation.conversationId());
        	String chatName = ZinTaoApplication.getUserId_2()+"_"+conversation.conversationId();
            AvatarNameExtUtil.saveAvatarName(getActivity(), chatName, from_name, from_logo);
        }
        messageList.setShowUserNick(true);
    }
	
	private void sendPictureTxtMessage(int index, OrderDetailInfo detailInfo) {
	    String from_name = fragmentArgs.getString("storeName", conversation.conversationId());
        // The logo URL is the attachment base path joined with the store logo path from the order.
        String from_logo = detailInfo.getAttachmentPath() + detailInfo.getDetailDataInfo().getOrderInfo().getStoreLogo();
        String chatName = ZinTaoApplication.getUserId_2()+"_"+conversation.conversationId();
        AvatarNameExtUtil.saveAvatarName(getActivity(), chatName, from_name, from_logo);
        
	    EMMessage message = EMMessage.createTxtSendMessage("客服图文混排消息", toChatUsername);
        JSONObject jsonObject = getMessageExtFromPicture(index, detailInfo);
        // Reset right after use, so a later call gets index 0 unless it is set again. Because the
        // name and logo are saved before this point, they are kept even when no card is sent.
        imgSelectedIndex = 0;
        if (jsonObject != null) {
            // The card rides on a text message whose body is a fixed caption; the JSON under
            // "msgtype" is what the row provider detects as a picture-text message.
            message.setAttribute("msgtype", jsonObject);
        } else {
            return;
        }
        sendMessage(message);
	}
	
	public void sendPictureTxtProductMessage(Intent data) {
        EMMessage message = EMMessage.createTxtSendMessage("商品图文混排消息", toChatUsername);
        String title = data.getStringExtra("title");
        String curPrice = data.getStringExtra("curPrice");
        // Description and link are always sent empty; only title, price, product id and image come
        // from the result intent.
        String desc = "";
        String productId = data.getStringExtra("productId");
        String imgUrl = data.getStringExtra("img_url");
        String linkUrl = "";
        ProductMessageEntity jsonDataEnity = new ProductMessageEntity(title, curPrice, desc, productId, imgUrl, linkUrl);
        JSONObject jsonObject = jsonDataEnity.getJSONObject();
        if (jsonObject != null) {
            // Stored under "productType"; the row provider shows it as a product card.
            message.setAttribute("productType", jsonObject);
        } else {
            return;
        }
        sendMessage(message);
    }
	
	public void sendPictureTxtShareMessage(Intent data) {
        EMMessage message = EMMessage.createTxtSendMessage("随笔图文混排消息", toChatUsername);
        // All five fields come from extras of the result intent; any missing extra reaches the
        // entity as null.
        JSONObject jsonObject = new ShareMessageEntity(
            data.getStringExtra("shareTitle")
            , data.getStringExtra("shareCoverContent")
            , data.getStringExtra("shareId")
            , data.getStringExtra("shareCoverPic")
            , data.getStringExtra("share_type")
        ).getJSONObject();
        if (jsonObject != null) {
            message.setAttribute("shareType", jsonObject);
        } else {
            return;
        }
        sendMessage(message);
	}
	
	public void sendPictureTxtCouponMessage(Intent data) {
        EMMessage message = EMMessage.createTxtSendMessage("优惠券图文混排消息", toChatUsername);
        // Coupon fields come from the result intent in the order link, name, time, store logo and
        // store name.
        JSONObject jsonObject = new CouponMessageEntity(
                data.getStringExtra("couponLink")
                , data.getStringExtra("couponName")
                , data.getStringExtra("couponTime")
                , data.getStringExtra("storeLogo")
                , data.getStringExtra("storeName")
            ).getJSONObject();
        if (jsonObject != null) {
            message.setAttribute("couponType", jsonObject);
        } else {
            return;
        }
        sendMessage(message);
    }
	
    public void sendRobotMessage(String content, String menu_id) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // With no menu id the content is sent as plain text. With one, it is wrapped as
        // {"choice":{"menuid":id}} under "msgtype".
        if (!TextUtils.isEmpty(menu_id)) {
            JSONObject msgtypeObj = new JSONObject();
            try {
                JSONObject choiceObj = new JSONObject();
                choiceObj.put("menuid", menu_id);
                msgtypeObj.put("choice", choiceObj);
            } catch (Exception e) {
            }
            message.setAttribute("msgtype", msgtypeObj);
        }
        sendMessage(message);
    }
    
    /**
     * Index 0 builds an order card from the first goods item of the order, so the order must have
     * at least one goods entry. Indexes 2 to 4 build fixed cards from literal values, and index 1
     * or any other value returns null, which makes sendPictureTxtMessage send nothing.
     */
    public static JSONObject getMessageExtFromPicture(int index, OrderDetailInfo detailInfo) {
        JSONObject jsonObject = null;
        switch (index) {
            case 0:
                OrderMessageEntity jsonEntity1 = new OrderMessageEntity(
                    1
                    , "正在看"
                    , "订单号：" + detailInfo.getDetailDataInfo().getOrderInfo().getOrderSn()
                    , "￥" + detailInfo.getDetailDataInfo().getOrderInfo().getOrderAmount()
                    , detailInfo.getDetailDataInfo().getGoodsInfos().get(0).getGoodsName()
                    , detailInfo.getAttachmentPath() + detailInfo.getDetailDataInfo().getGoodsInfos().get(0).getPhoto()
                    , "");
                jsonObject = jsonEntity1.getJSONObject();
                break;
            case 2:
                ProductMessageEntity jsonEntity3 = new ProductMessageEntity(
                    "test_order2"
                    , "订单号：7890"
                    , "￥518"
                    , "露肩名媛范套装"
                    , "https://www.baidu.com/img/bdlogo.png"
                    , "http://www.baidu.com");
                jsonObject = jsonEntity3.getJSONObject();
                break;
            case 3:
                TrackMessageEntity jsonEntity4 = new TrackMessageEntity(
                    3
                    , "test_track1"
                    , "￥235"
                    , "假两件衬衫+V领毛衣上衣"
                    , "https://www.baidu.com/img/bdlogo.png"
                    , "http://www.baidu.com");
                jsonObject = jsonEntity4.getJSONObject();
                break;
            case 4:
                TrackMessageEntity jsonEntity5 = new TrackMessageEntity(
                    4
                    , "test_track2"
                    , "￥162"
                    , "插肩棒球衫外套"
                    , "https://www.baidu.com/img/bdlogo.png"
                    , "http://www.baidu.com");
                jsonObject = jsonEntity5.getJSONObject();
                break;
            default:
                break;
        }
        return jsonObject;
    }
    
    private void setUserInfoAttribute(EMMessage message) {
        // Refreshes the cached login id when it is empty at send time.
        if (TextUtils.isEmpty(currentUserNick)) {
            currentUserNick = EMClient.getInstance().getCurrentUser();
        }
        JSONObject weichatObj = getWeichatJSONObject(message);
        try {
            JSONObject visitorObj = new JSONObject();
            visitorObj.put("userNickname", ZinTaoApplication.getAccount().getNickname());
            // The account id is sent under the key "trueName", beside the account nickname under
            // "userNickname".
            visitorObj.put("trueName", ZinTaoApplication.getAccount().getId());
            weichatObj.put("visitor", visitorObj);
            message.setAttribute("weichat", weichatObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private JSONObject getWeichatJSONObject(EMMessage message) {
        JSONObject weichatObject = null;
        try {
            // Reads any existing weichat attribute as a string and parses it; a missing attribute
            // yields an empty object.
            String msgAttr = message.getStringAttribute("weichat", null);
            if (msgAttr == null) {
                weichatObject = new JSONObject();
            } else {
                weichatObject = new JSONObject(msgAttr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weichatObject;
    }

	/**
	 * 自定义聊天列表条目
	 *
	 */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Tells the list adapter how many custom row types to reserve.
            return 8;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT){
                // voice call
                if (message.getBooleanAttribute("is_voice_call", false)){
                    return 0;
                }else 
                // video call
                if(message.getBooleanAttribute("is_video_call", false)){
                    return 0;
                }else if (EaseHelper.getInstance().isPictureTxtMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_PICTURE_TXT : MESSAGE_TYPE_SENT_PICTURE_TXT;
                }else if (EaseHelper.getInstance().isGoodsMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_PRODUCT_PICTURE_TXT : MESSAGE_TYPE_SENT_PRODUCT_PICTURE_TXT;
                }else if (EaseHelper.getInstance().isShareMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_SHARE_PICTURE_TXT : MESSAGE_TYPE_SENT_SHARE_PICTURE_TXT;
                }else if (EaseHelper.getInstance().isCouponMessage(message)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_COUPON_PICTURE_TXT : MESSAGE_TYPE_SENT_COUPON_PICTURE_TXT;
                }
            }
            // Non-text messages and unmatched text messages get 0.
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT){
                // voice call or video call
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false)){
                    // Calls return null, as do non-text messages and unmatched text messages at
                    // the end, so none of them gets a custom row from this provider.
                    return null;
                }else if (EaseHelper.getInstance().isPictureTxtMessage(message)) {
                    return new ChatRowPictureText(getActivity(), message, position, adapter);
                }else if (EaseHelper.getInstance().isGoodsMessage(message)) {
                    return new ChatRowPictureTextProduct(getActivity(), message, position, adapter);
                }else if (EaseHelper.getInstance().isShareMessage(message)) {
                    return new ChatRowShare(getActivity(), message, position, adapter);
                }else if (EaseHelper.getInstance().isCouponMessage(message)) {
                    return new ChatRowCoupon(getActivity(), message, position, adapter);
                }
            }
            return null;
        }

    }


	@Override
	public void onGoodsClick() {
		Intent intent = new Intent(getActivity(), CargoSearchActivity.class);
		intent.putExtra("flag", 2);
		intent.putExtra("send_product", true);
		// Started on the activity, not the fragment, so request 520 is delivered to the hosting
		// activity's onActivityResult and not to this fragment's.
		getActivity().startActivityForResult(intent, 520);
	}
	
	@Override
    public void onShareClick() {
        Intent intent = new Intent(getActivity(), CargoSearchActivity.class);
        intent.putExtra("flag", 4);
        intent.putExtra("send_share", true);
        // Request 522, like 520, returns to the hosting activity with the share fields read by
        // sendPictureTxtShareMessage.
        getActivity().startActivityForResult(intent, 522);
    }
	
	@Override
    public void onCouponClick() {
	    Intent intent = new Intent(getActivity(), ChatMarkCouponActivity.class);
        // Request 524 returns to the hosting activity with the coupon fields read by
        // sendPictureTxtCouponMessage.
        getActivity().startActivityForResult(intent, 524);
    }
	
	@Override
	public void onDestroy() {
		// Pending notice and question requests are cancelled first, so their callbacks stop
		// touching views after the screen is gone.
		ChatAfficheManager.cancelTask();
		KouBeiShopQuestManager.cancelTask();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 显示dialog
	 */
	private void ShowTip(String title, String content) {
		CommonMsgDialog dialog = new CommonMsgDialog(getActivity(), title, content);
		// Not cancelable, so the dialog can only be closed through its own buttons.
		dialog.setCancelable(false);
		dialog.show();
		dialog.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
			
			@Override
			public void ok() {
				if (chatType == EaseConstant.CHATTYPE_GROUP) {
					// Leaving the group blocks on the network, so it runs on a new thread. The
					// activity finishes at once, without waiting for the leave to succeed, and
					// failures are only printed.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// 必须在子线程 执行耗时操作
							try {
								EMClient.getInstance().groupManager().leaveGroup(toChatUsername);
							} catch (HyphenateException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				getActivity().finish();
			}
		});
	}
	
	/**
	 * 直播调转群成员管理界面
	 */
    public void onEventMainThread(String eventBusTips) {
	    // "enter_at_jump" opens the member list in select mode only in group chats, while
	    // "toservice" opens the service page in any chat type.
	    if (chatType == EaseConstant.CHATTYPE_GROUP) {
	        if (eventBusTips.equals("enter_at_jump")) {
	            // 群聊管理
	            Intent intent = new Intent(getActivity(), ChatRoomMembersActivity.class);
	            intent.putExtra("room_id", toChatUsername);
	            intent.putExtra("select_at_flag", true);
	            startActivity(intent);
	        }
	    }
	    
	    if (eventBusTips.equals("toservice")) {
	        Intent intent = new Intent(getActivity(), ShareLotteryActivity.class);
	        // CLEAR_TOP brings back an existing service page instead of stacking another copy.
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("url", ServerConfig.SHARE_BASE_URL + "/service/home?from=app");
	        intent.putExtra("title", true);
	        startActivity(intent);
	    }
	}
	
	/**
	  * 加载店铺的常见问题
	 */
	private void isShowQuest() {
		// Uses the manager's fixed page and page size. The store id may be null here when only a
		// target user name is present.
		KouBeiShopQuestManager.loadShopQuest(getActivity(), mStoreId, KouBeiShopQuestManager.PAGE, KouBeiShopQuestManager.PAGE_SIZE, toChatUsername, new GsonHttpRequestProxy.IHttpResponseCallback<ShopQuestBean>() {
			
			@Override
			public void httpResponseSuccess(int action, ShopQuestBean data) {
				if (data != null) {
					Logger.e("常见问题" + data.toString());
					// Only action 0 with status 1 updates the UI; other replies are only logged.
					if (action == 0 && data.getStatus() == 1) {
						dealWithQuest(data);
					}
				}
			}
			
			@Override
			public void httpResponseEror(int action, String errMsg) {
				
			}
		});
	}
	
	/**
	 * 处理常见问题
	 *
	 * @param data
	 */
	private void dealWithQuest(ShopQuestBean data) {
		// With an empty or missing list the tips bar stays as it was.
		if (data.getData() != null && data.getData().size() > 0) {
			mChatMessageTips.setVisibility(View.VISIBLE);
			// Restyles the tips bar from its notice look to a plain gray link and removes its
			// compound drawables.
			mChatMessageTips.setBackgroundResource(R.drawable.top_line_gray_shape);
			mChatMessageTips.setTextColor(getResources().getColor(R.color.topic_details));
			mChatMessageTips.setCompoundDrawables(null, null, null, null);
			mChatMessageTips.setText("常见疑问");
			mChatMessageTips.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Logger.e("常见问题跳转");
					if (!TextUtils.isEmpty(mStoreId) || !TextUtils.isEmpty(toChatUsername)) {
						Intent intent = new Intent(getActivity(), ShareLotteryActivity.class);
		                // A null store id is sent as an empty store_id, and the target user name
		                // is passed as manager_id.
		                intent.putExtra("url", ServerConfig.SHARE_BASE_URL + "/store/help?store_id=" + (mStoreId == null ? "" : mStoreId) + "&manager_id=" + toChatUsername);
		                intent.putExtra("title", "常见问题");
		                getActivity().startActivity(intent);
					}
				}
			});
		}
	}

	/**
	 * Long-presses on avatars are ignored.
	 */
	@Override
	public void onLongAvatarClick(String userId, String s2) {
		// do nothing
	}
}
