/*
 * Declares the client-side contract for the app's HTTP calls, together with the server paths those
 * calls use. Each method takes an Android Context first, then the request fields, and returns
 * void. The reply arrives through an AjaxCallBack typed to String, so callers handle the response
 * inside the callback rather than from a return value. Most methods have a neighbouring constant
 * holding the relative path for that call. As interface fields these constants are implicitly
 * public, static and final, and because INet extends AppConstant, anything that sees INet also
 * sees AppConstant's constants. A few constants are format templates or fixed query strings for
 * shareable links, and several different names hold identical paths.
 */
package com.brinofen.app.net.service;

import android.content.Context;

import com.brinofen.app.contants.AppConstant;
import com.brinofen.app.http.afinal.AjaxCallBack;

/**
 * HTTP请求
 */
public interface INet extends AppConstant{



    /*********************     首页      *********************/
    /**
     * 获取推荐页面所有数据
     * @method HOME
     */
    public void initHome(Context context,final AjaxCallBack<String> callBack);
    public static final String HOME = "";

    /**
     * 首页轮播图
     */
    public static final String GET_FIRSTPAGE_PIC = "/Apistore/Cms/index_carousel";


    /*********************     分类      *********************/
    /**
     * 获取所有分类
     * @method CATEGORY
     */
    public void indexCategory(Context context, final AjaxCallBack<String> callBack);
    /**
     * The path starts with a slash and has no host, so a base address must be put in front of it
     * before it can be requested. Base plus this constant gives base + "/index/category".
     */
    public static final String CATEGORY = "/index/category";


    /*********************     公告      *********************/
    /**
     * 获取公告列表
     * @method ANNOUNCE
     */
    public void indexAnnounce(Context context, final AjaxCallBack<String> callBack);
    /**
     * LISHITUANGOU holds the same "/index/announce" string. The two are independent constants, so
     * editing one leaves the other pointing at the old path.
     */
    public static final String ANNOUNCE = "/index/announce";


    /*********************     搜索      *********************/
    /**
     * 获取搜索列表
     * @method SEARCH
     */
    public void indexSearch(Context context, final String keyword, final String page, final AjaxCallBack<String> callBack);
    /**
     * indexSearch takes the page number as a String, for example "2", while several later methods
     * such as getLishiTuangou and getLiuyan take an int page. Callers must convert to match each
     * signature.
     */
    public static final String SEARCH = "/index/search";


    /*********************     商品      *********************/
    /**
     * 获取商品首页
     * @method GOODS_INDEX
     */
    public void goodsIndex(Context context, final AjaxCallBack<String> callBack);
    /**
     * goodsIndex takes no item identifier, only the Context and callback. This path alone selects
     * what is fetched.
     */
    public static final String GOODS_INDEX = "/goods/index";


    /**
     * 获取商品列表
     * @method GOODS_LIST
     */
    public void goodsList(Context context, final String categoryId, final String keyword, final AjaxCallBack<String> callBack);
    /**
     * goodsList sends a category id and a keyword through this one path. The interface does not
     * say which of the two may be left empty.
     */
    public static final String GOODS_LIST = "/goods/goods_list";


    /**
     * 获取商品参数
     * @method GOODS_PARAMETER_SHOW
     */
    public void goodsParameterShow(Context context, final String goodsId, final AjaxCallBack<String> callBack);
    /**
     * Keyed only by goodsId. The callback receives the raw response as a String, and parsing is
     * left to the caller.
     */
    public static final String GOODS_PARAMETER_SHOW = "/goods/parameter_show";


    /**
     * 取消商品心愿单
     * @method GOODS_WISH_CANCEL
     */
    public void goodsWishCancel(Context context, final String goodsId, final AjaxCallBack<String> callBack);
    /**
     * Cancel and join, on the next constant, are two separate paths with identical parameters
     * (Context, goodsId, callback). Neither takes a flag, so a toggling caller must pick the path
     * from the current wish-list state itself.
     */
    public static final String GOODS_WISH_CANCEL = "/goods/wish_cancel";


    /**
     * 加入商品心愿单
     * @method GOODS_WISH_JOIN
     */
    public void goodsWishJoin(Context context, final String goodsId, final AjaxCallBack<String> callBack);
    /**
     * The counterpart of GOODS_WISH_CANCEL. Sending join twice for the same goodsId is not guarded
     * by anything in this interface.
     */
    public static final String GOODS_WISH_JOIN = "/goods/wish_join";


    /**
     * 获取商品评论内容
     * @method GOODS_COMMENT_SHOW
     */
    public void goodsCommentShow(Context context, final String goodsId, final String page, final AjaxCallBack<String> callBack);
    /**
     * goodsCommentShow pages through comments with a String page argument alongside goodsId.
     */
    public static final String GOODS_COMMENT_SHOW = "/goods_comment/comment_show";


    /**
     * 获取用户评论数
     * @method GOODS_COMMENT_USER
     */
    public void goodsCommentUser(Context context, final String userId, final AjaxCallBack<String> callBack);
    /**
     * Unlike the other /goods_comment paths, goodsCommentUser is keyed by userId rather than by
     * goodsId or commentId.
     */
    public static final String GOODS_COMMENT_USER = "/goods_comment/comment_user";


    /**
     * 评论点赞数加一
     * @method GOODS_COMMENT_USEFUL_INC
     */
    public void goodsCommentUsefulInc(Context context, final String commentId, final AjaxCallBack<String> callBack);
    /**
     * The increment and decrement paths both take a single commentId. Which one to send is decided
     * entirely by the caller.
     */
    public static final String GOODS_COMMENT_USEFUL_INC = "/goods_comment/comment_useful_inc";


    /**
     * 评论点赞数减一
     * @method GOODS_COMMENT_USEFUL_DEC
     */
    public void goodsCommentUsefulDes(Context context, final String commentId, final AjaxCallBack<String> callBack);
    public static final String GOODS_COMMENT_USEFUL_DEC = "/goods_comment/comment_useful_dec";


    /**
     * 发表商品评论
     * @method GOODS_COMMENT
     */
    public void goodsComment(Context context, final String userId, final String goodsId, final String orderId, final String rank, final String content, final String[] images, final String timenumber, final AjaxCallBack<String> callBack);
    /**
     * goodsComment takes seven positional payload values: userId, goodsId, orderId, rank, content,
     * images (a String array) and timenumber. All but images are Strings, so swapping two of them
     * still compiles and only shows up at the server.
     */
    public static final String GOODS_COMMENT = "/goods_comment/comment";


    /*********************     团购      *********************/
    /**
     * 获取团购详细
     * @method GROUPON_DETAIL
     */
    public void grouponDetail(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * SPECIAL_SESSION_DETAIL holds this same "/groupon/groupon_detail" string. A change here does
     * not carry over to it.
     */
    public static final String GROUPON_DETAIL = "/groupon/groupon_detail";


    /**
     * 取消团购提醒
     * @method GROUPON_ALERM_CANCEL
     */
    public void grouponAlermCancel(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * Cancel and join, on the next constant, mirror each other, each taking only grouponId. As
     * with the wish list, the caller must know the current state to choose between them.
     */
    public static final String GROUPON_ALERM_CANCEL = "/groupon/alarm_cancel";


    /**
     * 加入团购提醒
     * @method GROUPON_ALERM_JOIN
     */
    public void grouponAlermJoin(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * The counterpart of GROUPON_ALERM_CANCEL, with the same parameter shape.
     */
    public static final String GROUPON_ALERM_JOIN = "/groupon/alarm_join";


    /**
     * 获取所有评论
     * @method GROUPON_BUY_COMMENT
     */
    public void grouponBuyComment(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * This path and the _json path on the next constant take the same grouponId. The suffix
     * changes only the path; both callbacks still receive a String.
     */
    public static final String GROUPON_BUY_COMMENT = "/groupon/groupon_buy_comment";


    /**
     * 获取所有评论的json文件
     * @method GROUPON_BUY_COMMENT_JSON
     */
    public void grouponBuyCommentJson(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * The _json sibling of GROUPON_BUY_COMMENT, declared with an identical method signature.
     */
    public static final String GROUPON_BUY_COMMENT_JSON = "/groupon/groupon_buy_comment_json";


    /**
     * 获取团购商品介绍
     * @method GROUPON_BUY_MARKET
     */
    public void grouponBuyMarket(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * This path and the next one form another plain/_json pair keyed by grouponId.
     */
    public static final String GROUPON_BUY_MARKET = "/groupon/groupon_buy_market";


    /**
     * 获取所有图册
     * @method GROUPON_BUY_MARKET_JSON
     */
    public void grouponBuyMarketJson(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * The JSON variant of the market path. Its javadoc text matches the one for
     * GROUPON_BUY_PIC_JSON, so rely on the path rather than the description to tell them apart.
     */
    public static final String GROUPON_BUY_MARKET_JSON = "/groupon/groupon_buy_market_json";


    /**
     * 获取所有图册
     * @method GROUPON_BUY_PIC_JSON
     */
    public void grouponBuyPicJson(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * The path differs from GROUPON_BUY_MARKET_JSON only in the pic segment, and both methods take
     * just grouponId.
     */
    public static final String GROUPON_BUY_PIC_JSON = "/groupon/groupon_buy_pic_json";



    /**
     * 获取所有团购记录
     * @method GROUPON_BUY_LOG
     */
    public void grouponBuyLog(Context context, final String grouponId, final AjaxCallBack<String> callBack);
    /**
     * grouponBuyLog follows the same single-grouponId shape as the other /groupon reads above.
     */
    public static final String GROUPON_BUY_LOG = "/groupon/groupon_buy_log";


    /**
     * 获取公告详细
     * @method GROUPON_ANNOUNCE_DETAIL
     */
    public void grouponAnnounceDetail(Context context, final String announceId, final AjaxCallBack<String> callBack);
    /**
     * This sits under /groupon, but grouponAnnounceDetail takes an announceId rather than a
     * grouponId.
     */
    public static final String GROUPON_ANNOUNCE_DETAIL = "/groupon/announce_detail";

    /**
     * 快速购买接口（从专场商品进入首页）
     */
    public void grouponGoods(Context context,final String flag,final AjaxCallBack<String> callBack);
    /**
     * This path begins with "/Groupon", capitalised, while most groupon paths here use "/groupon".
     * The letters go out exactly as written. grouponGoods passes a single flag string.
     */
    public static final String GROUPON_GETGOODS = "/Groupon/get_goods";

    /**
     * 评论上传图片
     */
    public void memberUploadImage(Context context,final String file_path,final AjaxCallBack<String> callback);
    /**
     * memberUploadImage receives the file as a file_path String, not as bytes or a stream. The
     * implementing side is therefore where the file itself gets read.
     */
    public static final String MEMBER_UPLOAD_IMAGE = "/member/upload_image";

    /**
     * 上传头像
     */
    public void memberUploadAvatar(Context context,final String file_path,final AjaxCallBack<String> callback);
    /**
     * memberUploadAvatar has the same shape as memberUploadImage, a single file_path String, but
     * goes to a different path.
     */
    public static final String MEMBER_UPLOAD_AVATAR = "/member/upload_avatar";

    /**
     * 新浪用户关注列表调用地址
     */
    public final static String SINA_FRIENDS_URL = "https://api.weibo.com/2/friendships/friends/bilateral.json";


     /*********************     会员      *********************/
    /**
     * 用户注册
     */
    public void register(final Context context, final String reg_name, final String reg_pwd, final String reg_mail, final AjaxCallBack<String> callBack);
    /**
     * register sends name, password and mail as three adjacent Strings. Their order in the
     * signature is the only thing that keeps them apart.
     */
    public static final String MEMBER_REGISTER = "/member/register";


    /**
     * 用户登录
     */
    public void login(final Context context, final String login_name, final String login_pwd, final AjaxCallBack<String> callBack);
    /**
     * login takes login_name then login_pwd. loginPhone, on the next constant, replaces these with
     * a phone and a code.
     */
    public static final String MEMBER_LOGIN = "/member/login";


    /**
     * 使用手机号直接登录
     */
    public void loginPhone(final Context context, final String phone, final String code, final AjaxCallBack<String> callBack);
    /**
     * loginPhone pairs a phone with a code. The interface itself keeps no state linking this code
     * to an earlier send-code call.
     */
    public static final String MEMBER_LOGIN_PHONE = "/member/login_phone";


    /**
     * 使用微信登录
     */
    public void openAuth(final Context context, final String openId, final String accessToken, final String sex, final String imageUrl, final AjaxCallBack<String> callBack);
    /**
     * openAuth carries openId, accessToken, sex and imageUrl, all as Strings in that order.
     */
    public static final String MEMBER_OPEN_AUTH = "/member/open_auth";

    /**
    用户注册--api

    member/register_phone

    参数：
    phone --手机号
    password --密码
    code --验证码
    invite_code --邀请码

**/
    /**
     * 使用手机注册
     */
    public void registerPhone(final Context context, final String phone, final String password, String code,String inviteCode,final AjaxCallBack<String> callback);

    /**
     * registerPhone leaves code and inviteCode without final while its other parameters have it.
     * On an abstract interface method, final on a parameter has no effect on implementers.
     */
    public static final String MEMBER_REGISTER_PHONE = "/member/register_phone";

    /**
     * 发送注册验证码--api
     member/send_register_phone
     参数：phone --手机号
    **/
    public void sendRegisterPhone(final Context context, final String phone,final AjaxCallBack<String> callback);
    /**
     * sendRegisterPhone takes only the phone. registerPhone later receives a code as a separate
     * argument, and no state in this interface connects the two.
     */
    public static final String MEMBER_SEND_REGISTER_PHONE = "/member/send_register_phone";

    /**
     * 发送找回密码验证码
    member/send_forgot_phone
     *@param phone -- 手机号
     */
    public void sendForgotPhone(final Context context, final String phone,final AjaxCallBack<String> callback);
    /**
     * sendForgotPhone pairs with resetPwdPhone, which takes the phone, the code and the new
     * password.
     */
    public static final String MEMBER_SEND_FORGOT_PHONE = "/member/send_forgot_phone";

    /**
     * 校验注册手机号
     */
    public void verifyRegisterPhone(final Context context,final String phone,final AjaxCallBack<String> callback);
    /**
     * verifyRegisterPhone checks a phone number alone, with no code.
     */
    public static final String MEMBER_VERIFY_REGISTER_PHONE = "/member/verify_register_phone";


    /**
    重设密码--api--phone--4
     member/reset_pwd_phone
    *@param phone 手机号
    *@param code 手机验证码
    *@param password 新密码
     */
    public void resetPwdPhone(final Context context,final String phone,final String code,final String password,final AjaxCallBack<String> callback);
    /**
     * resetPwdPhone orders its arguments phone, code, password, whereas memberResetPwd puts
     * password before code. Mixing them up compiles, because every argument is a String.
     */
    public static final String MEMBER_RESET_PWD_PHONE = "/member/reset_pwd_phone";

    /**
     * 发送找回密码邮件
     */
    public void memberSendForgotMail(final Context context, final String email, final AjaxCallBack<String> callBack);
    /**
     * memberSendForgotMail is the email-based sibling of sendForgotPhone and takes one email
     * String.
     */
    public static final String MEMBER_SEND_FORGOT_MAIL = "/member/send_forgot_mail";

    /**
     * 校验短信验证码
     */
    public void memberCheckVerifyCode(final Context context, final String code, final AjaxCallBack<String> callBack);
    /**
     * memberCheckVerifyCode sends only the code, with no phone or user id alongside it.
     */
    public static final String MEMBER_CHECK_VERIFY_CODE = "/member/check_verify_code";


    /**
     * 重设密码
     */
    public void memberResetPwd(final Context context, final String password, final String code, final AjaxCallBack<String> callBack);
    /**
     * memberResetPwd takes password first, then code, which is the reverse of the
     * code-then-password order in resetPwdPhone.
     */
    public static final String MEMBER_RESET_PWD = "/member/reset_pwd";


    /**
     * 发送短信验证码
     */
    public static final String MEMBER_VERIFY_CODE = "/member/verify_code";


    /**
     * 发送短信验证码
     */
    public void verifyCodePhone(final Context context, final String phone, final AjaxCallBack<String> callBack);
    /**
     * verifyCodePhone takes one phone String.
     */
    public static final String MEMBER_VERIFY_CODE_PHONE = "/member/verify_code_phone";

    /**
     * 会员验证
     */
    public static final String MEMBER_SMS_AUTH = "/member/sms_auth";


    /**
     * 获取会员头像
     */
    public void memberGetProfile(final Context context, final AjaxCallBack<String> callBack);
    /**
     * memberGetProfile takes no user id, only a Context and the callback.
     */
    public static final String MEMBER_GET_PROFILE = "/member/get_profile";


    /**
    *修改密码
    *@param user_id
    *@param old_password
    *@param new_password
    *@param callBack
     */
    public void memberChangePwd(final Context context, final String user_id, final String old_password, final String new_password, final AjaxCallBack<String> callBack);
    /**
     * memberChangePwd sends user_id, old_password and new_password in that order. Swapping the two
     * passwords compiles without complaint.
     */
    public static final String MEMBER_CHANGE_PWD = "/member/change_pwd";

    /**
    设置用户信息接口
     /member/set_profile
    *@param userId
     用户id
    *@param nickname
     昵称
    *@param gender
     性别
    *@param birthday
     生日
    *@param qq
     QQ号码
    *@param email
     邮箱
    *@param callBack
     */
    public void memberSetProfile(final Context context, final String userId,final String nickname,final String gender,final String birthday,final String qq,final String email,final String avatar,final AjaxCallBack<String> callBack);
    public static final String MEMBER_SET_PROFILE = "/member/set_profile";

    /**
     * 新浪微博登录
     * @param openId 新浪id
     */
    public void  getWeixindenglu(final Context context,String openId,String s,String accessToken,String username,String sex,final AjaxCallBack<String> callBack);

    /**
     * 微信登录验证用户信息接口
     */
    public void getweixindengluxinxi(final Context context,String openId,String accessToken,String nickname,final AjaxCallBack<String> callBack);

    /**
     * 用户获取新订单列表
     */
    public void getNeworder(Context context,String userId,String timenumber,AjaxCallBack<String> callBack);

    /**
     *用户获取历史团购列表
     */
    public void getLishiTuangou(Context context,String userId,int page,String timenumber,AjaxCallBack<String> callBack);

    /**
     *获取用户动态
     */
    public void getYonghudongtai(Context context,String userId,String timenumber,int page, String targetUserId,AjaxCallBack<String> callBack);
    /**
     * getYonghudongtai sends both userId and targetUserId, plus timenumber and an int page, in
     * that positional order.
     */
    public static final String HUOQU_YONGHU_DONGTAI = "/Social/HomePage/get_activity";

    /*
    关注和粉丝
     */
    public void getGuanzhu(Context context,String userId,String timenumber,String type,int page, String keyword,AjaxCallBack<String> callBack);
    /**
     * One path serves both follow lists. getGuanzhu passes a type String to choose between them,
     * along with an int page and a keyword.
     */
    public static final String GUANZHU_AND_FENSI = "/Social/SocialRelation/idol_fans";

    /*
   获取他人主页
    */
    public void tarenzhuye(Context context,String user_id,String target_user_id,int page,String timenumber,AjaxCallBack<String> callBack);
    /**
     * tarenzhuye sends the viewer's user_id and the target_user_id together, plus an int page and
     * timenumber.
     */
    public static final String TARENZHUYE = "/Social/HomePage/index";


    /**
     * 获取茅山·种草的未通过 详细数据 和审核中 已通过的详细数据
     *
     * */
    public void getZhongcaoxiangqingnoid(Context context,String id,AjaxCallBack<String> callBack);
    /**
     * getZhongcaoxiangqingnoid sends a single id and no user id.
     */
    public static final String GET_ZHONGCAO_DETAIL = "/Grow/GrowTheme/get_theme_info";

    /*
  关注某人
   */
    public void guanzhumouren(Context context,String userId,String idol_id,AjaxCallBack<String> callBack);
    /**
     * Follow, here, and unfollow, on the next constant, both take userId and idol_id. The caller
     * chooses the path from the current relation.
     */
    public static final String GUANZHU_MOUREN = "/Social/SocialRelation/idol";

    /*
    取消关注某人
     */
    public void quxiaoguazhu(Context context,String userId,String idol_id,AjaxCallBack<String> callBack);
    /**
     * The counterpart of GUANZHU_MOUREN, with the same (userId, idol_id) shape.
     */
    public static final String QUXIAO_GUANZHU_MOUREN = "/Social/SocialRelation/strang";


    /**
     * 取消订单
     * @param context
     * @param userId
     * @param timenumber
     * @param order_id
     * @param callBack
     */
    public void cancleOrder(Context context,String userId,String timenumber,String order_id,AjaxCallBack<String> callBack);
    /**
     * cancleOrder and payCancle share the signature (userId, timenumber, order_id). Only the path
     * distinguishes cancelling the order from cancelling its payment.
     */
    public static final String CANCEL_ORDER = "/Apistore/UserOrder/cancel_order";


    /**
     * 取消支付
     * @param context
     * @param userId
     * @param timenumber
     * @param order_id
     * @param callBack
     */
    public void payCancle(Context context,String userId,String timenumber,String order_id,AjaxCallBack<String> callBack);
    /**
     * The payment-cancel sibling of CANCEL_ORDER, with identical parameters.
     */
    public static final String PAY_CANCEL = "/Apistore/UserOrder/pay_cancel";

    /**
     * 确认收货
     */
    public void confirmOrder(Context context,String user_id,String order_id,AjaxCallBack<String> callBack);
    /**
     * confirmOrder and remindSend, on the next constant, both take user_id then order_id.
     */
    public static final String CONFIRM_ORDER = "/Apistore/UserOrder/confirm_receive";

    /**
     * 提醒发货
     */
    public void remindSend(Context context,String user_id,String order_id,AjaxCallBack<String> callBack);
    /**
     * remindSend has the same shape as confirmOrder; only the path differs.
     */
    public static final String REMIND_SEND = "/Apistore/UserOrder/remind_send";

    /**
     * 获取购物车的数量
     */
    public void getShoppingCartNum(Context context,String phone,AjaxCallBack<String> callBack);
    /**
     * 重新获取支付单号
     */
    public static final String CHONGXINHUOQU_ZHIFUDINGDAN = "/Apistore/UserOrder/update_pay_sn";
    /********  收货地址 begin *********/
    /**
     * 添加收货地址信息
     * @method ADD_SHOUHUO_ADDRESS
     * @param callback
     */
    public void addAddress(final Context context, final String user_id, final String consignee, final String province, final String city, final String district,
                           final String address, final String postcode, final String mobile, final String defaults,
                           final AjaxCallBack<String> callback);
    /**
     * addAddress takes nine Strings after the Context, ending with mobile and defaults.
     * updateShouhuoAddress repeats the same list with an address_id placed in front.
     */
    public static final String ADD_SHOUHUO_ADDRESS = "/Apistore/UserAddress/add_address";
    /**
     * 修改收货地址信息
     * @method UPDATE_SHOUHUO_ADDRESS
     * @param callback
     */
    public void updateShouhuoAddress(final Context context, final String address_id, final String user_id, final String consignee, final String province, final String city, final String district,
                                     final String address, final String postcode, final String mobile, final String defaults,
                                     final AjaxCallBack<String> callback);
    /**
     * In updateShouhuoAddress the address_id comes before user_id, whereas deleteSingleAddress and
     * setDefaultAddress put user_id first. The order must be checked per method.
     */
    public static final String UPDATE_SHOUHUO_ADDRESS = "/Apistore/UserAddress/update_address";
    /**
     * 删除收货地址信息
     * @method DELETE_SINGLE_SHOUHUO_ADDRESS
     * @param callback
     */
    public void deleteSingleAddress(final Context context, final String user_id,final String address_id,
                                    final AjaxCallBack<String> callback);
    /**
     * deleteSingleAddress takes user_id then address_id.
     */
    public static final String DELETE_SINGLE_SHOUHUO_ADDRESS = "/Apistore/UserAddress/del_address";


    /**
     * 设置默认地址
     * @param callback
     */
    public void setDefaultAddress(final Context context,final String user_id,final String address_id,final AjaxCallBack<String> callback);
    /**
     * setDefaultAddress uses the same (user_id, address_id) order as deleteSingleAddress.
     */
    public static final String SET_DEFAULT_ADDRESS = "/Apistore/UserAddress/set_default_address";

    /**
     * 查找所有收货地址信息
     * @method GET_ALL_SHOUHUO_ADDRESS
     * @param callback
     */
    public void findAllAddress(final Context context, final String userId,
                               final AjaxCallBack<String> callback);
    /**
     * findAllAddress sends only the user id and returns the address list through the callback as
     * one String.
     */
    public static final String GET_ALL_SHOUHUO_ADDRESS = "/Apistore/UserAddress/get_user_address";
    /*********** 收货地址end *********/
    /*
    检查我的物流信息
     */
    public void getMyExpressInfo(final Context context,final String userId,final String express_no,final AjaxCallBack<String> callback);
    /**
     * getMyExpressInfo sends userId together with express_no.
     */
    public static final String CHECK_MY_EXPRESS = "/Apistore/UserOrder/lologistics";
    /**
     * 用户反馈
     */
    public void memberFeedback(Context context, String content, AjaxCallBack<String> callback);
    /**
     * memberFeedback sends one content String. memberFeed, on a neighbouring constant, sends
     * feed_text together with an email, to a different path.
     */
    public static final String MEMBER_FEEDBACK = "/member/feedback";
    /**
     * 意见反馈
     * member/feed
     * feed_text
     * email
     */
    public void memberFeed(final Context context, final String feed_text, final String email, final AjaxCallBack<String> callback);
    /**
     * memberFeed takes feed_text then email.
     */
    public static final String MEMBER_FEED = "/member/feed";
    /**
     * This holds the same value as ANNOUNCE, so both names lead to one server path.
     */
    public static final String LISHITUANGOU = "/index/announce";
    /**
     * 团详情
      */
    public void getTuanRankingList(Context context,final String bargain_id,final String group_id,AjaxCallBack<String> callback);
    /**
     * GET_TUAN_RANKING_LIST holds this same path. getTuanRankingList takes bargain_id then
     * group_id.
     */
    public static final String BARGAIN_GROUP_RANKING_LIST_DETAIL= "/Bargain/Bargain/bargain_detail";
    /*
    退团
     */
    public void tuituan(Context context,final String user_id,final String group_id,final String timenumber,AjaxCallBack<String> callback);
    /**
     * TUI_TUAN and QUIT_GROUP hold the same path, and tuituan and quitGroup have identical
     * parameters. Changing one constant does not change the other.
     */
    public static final String TUI_TUAN = "/Bargain/Group/quit_group";

    /**
     * 退出拼团
     */
    public void quitGroup(Context context,final String user_id,final String group_id,final String timenumber,AjaxCallBack<String> callback);
    /**
     * Same value and method shape as TUI_TUAN.
     */
    public static final String QUIT_GROUP = "/Bargain/Group/quit_group";
    /**
     * 拼团
     * @param user_id
     * @param bargain_id
     * @param callback
     */
    public void organizeTuan(Context context,final String user_id,final String bargain_id,AjaxCallBack<String> callback);
    /**
     * organizeTuan creates a group from a bargain_id. joinGroup, further on, instead takes an
     * existing group_id.
     */
    public static final String ORGANIZE_TUAN="/Bargain/Group/create_group";

    /**
     * 跟新商品数量
     * @param user_id
     * @param cart_id
     * @param goods_number
     * @param callback
     */
    public void updateShoppingCartData(final Context context,final String user_id,final String cart_id,final String goods_number,AjaxCallBack<String> callback);
    /**
     * UPDATE_SHOPPING_CART_GOOD_NUM holds this same path. updateShoppingCartData passes
     * goods_number as a String.
     */
    public static final String UPDATE_SHOPPING_CART_DATA="/Apistore/Cart/update_cart";

    /**
     * 删除商品
     */
    public void deleteShoppingCartSingleData(final Context context,final String user_id,final String cart_id,AjaxCallBack<String> callback);
    /**
     * DELETE_SINGLE_SHOPPING_CART_GOODS, with a trailing S, holds this same path.
     */
    public static final String DELETE_SINGLE_SHOPPING_CART_GOOD ="/Apistore/Cart/del_single";
/*********** 删除订单****/
    /**
     * 删除已取消的订单状态订单
     * @param callback
     */

    public void deleteOrder(Context context,String user_id,String order_id,AjaxCallBack<String> callback);
    /**
     * deleteOrder and complete_delete_order take identical (user_id, order_id) arguments. Only the
     * path tells the server which deletion is meant.
     */
    public static final String DELETE_ORDER = "/Apistore/UserOrder/delete_order";

    /**
     * 彻底删除已取消的订单
     */
    public void complete_delete_order(Context context,String user_id,String order_id,AjaxCallBack<String> callback);
    /**
     * The harder of the two deletions, with the same arguments as deleteOrder.
     */
    public static final String COMPLETE_DELETE_ORDER = "/Apistore/UserOrder/complete_delete_order";


    /********订单end  *****/

    /**
     * 团推荐的获取团分数拼的过程中的人
     * @param context
     * @param user_id
     * @param bargain_id
     * @param timenumber
     * @param callback
     */
    public void tuanDetail(Context context,String user_id,String bargain_id,String timenumber,AjaxCallBack<String> callback);
    /**
     * tuanDetail sends user_id, bargain_id and timenumber.
     */
    public static final String TUAN_DETAIL="/Bargain/Bargain/bargain_group";

    /****优惠劵****/
    public void couponDetail(final Context context,final String id,final String coupon_key,final String time,final String token,final AjaxCallBack<String> callback);
    /**
     * couponDetail passes id, coupon_key, time and token as four adjacent Strings.
     */
    public static final String COUPON_DETAIL = "/Market/UserCoupon/user_coupon";


    /***版本检查****/
    public void versionCheck(final Context context,final AjaxCallBack<String> callback);
    /**
     * versionCheck takes no parameters besides the Context and the callback.
     */
    public static final String MEMBER_VERSION_CHECK = "/member/version_check";

    /***购物车****/
    /**
     * 获取购物车的详细信息
     * @param context
     * @param user_id
     * @param callback
     */
    public static final String SHOPPING_CART_DETAIL_NEW ="/Apistore/Cart/cart_list";
    /**
     * The javadoc above attaches to SHOPPING_CART_DETAIL_NEW, not to this method, because a doc
     * comment binds to the declaration that immediately follows it. Both neighbouring constants
     * hold the same path.
     */
    public void shoppingCartDetail(final Context context,String user_id,AjaxCallBack<String> callback);
    /**
     * SHOPPING_CART_DETAIL_NEW holds this same "/Apistore/Cart/cart_list" string.
     */
    public static final String SHOPPING_CART_DETAIL ="/Apistore/Cart/cart_list";

    /**
     * 确定结算
     * @param context
     * @param user_id
     * @param cartids
     * @param callback
     */
    public void shoppingCartToSetAccount(final Context context,final String user_id,final String cartids,AjaxCallBack<String> callback);
    /**
     * shoppingCartToSetAccount takes a single cartids String, so several cart ids travel packed
     * into one value. The packing format is not defined here.
     */
    public static final String SHOPPING_CART_TO_SET_ACCOUNT ="/Apistore/Order/checkout";

    /**
     * 确定结算运费
     * @param context
     * @param user_id
     * @param address_id
     * @param cart_ids
     * @param callback
     */
    public void shoppingCartToGetShippingFee(final Context context,final String user_id,final String address_id,final String cart_ids,final AjaxCallBack<String> callback);
    /**
     * shoppingCartToGetShippingFee adds an address_id that the checkout call does not take,
     * alongside cart_ids.
     */
    public static final String SHOPPING_CART_TO_SET_ACCOUNT_GET_SHIPPING_FEE ="/Apistore/Order/shipping_fee";

    /**
     * 确定结算提交订单
     * @param context
     * @param user_id
     * @param address_id
     * @param shipping_id
     * @param pay_id
     * @param coupon_sn
     * @param remark
     * @param callback
     */
    public void shoppingCartSubmitOrder(final Context context,final String user_id,final String address_id,final String shipping_id,final String pay_id,final String coupon_sn,final String remark,final AjaxCallBack<String> callback);
    /**
     * shoppingCartSubmitOrder sends address_id, shipping_id, pay_id, coupon_sn and remark, all
     * Strings in that order, and no token.
     */
    public static final String SHOPPING_CART_TO_SUBMIT_ORDER ="/Apistore/Order/order_submit";

    /**
     * 确定结算-多个商家
     * @param context
     * @param user_id
     * @param cartids
     */
    public void shoppingCartMultiSetAccount(final Context context,final String user_id,final String cartids,AjaxCallBack<String> callback);
    /**
     * This is the multi-merchant counterpart of SHOPPING_CART_TO_SET_ACCOUNT, with the same
     * (user_id, cartids) signature.
     */
    public static final String SHOPPING_CART_MULTI_TO_SET_ACCOUNT ="/Apistore/Order/mulit_checkout";
    /**
     * 多个商家运费
     * @param context
     * @param user_id
     * @param address_id
     * @param cart_ids
     * @param callback
     */
    public void multiShippingFee(final Context context,final String user_id,final String address_id,final String cart_ids,final AjaxCallBack<String> callback);
    /**
     * multiShippingFee has the same parameters as shoppingCartToGetShippingFee but targets the
     * multi-merchant path.
     */
    public static final String MULTI_SHIPPING_FEE = "/Apistore/Order/mulit_shipping_fee";


    /**
     * 多个商家结算提交订单
     * @param context
     * @param user_id
     * @param address_id
     * @param shipping_id
     * @param pay_id
     * @param coupon_sn
     * @param remark
     * @param callback
     */
    public void multiSubmitOrder(final Context context,final String user_id,final String address_id,final String shipping_id,final String pay_id,final String coupon_sn,final String remark,final String token, final AjaxCallBack<String> callback);
    /**
     * multiSubmitOrder adds a token after remark, which shoppingCartSubmitOrder does not take.
     */
    public static final String MULTI_SUBMIT_ORDER ="/Apistore/Order/multi_order_submit";

    /**
     * 用户获取全部订单列表
     * @param context
     * @param user_id
     * @param order_status
     * @param callback
     */
    public void getUserOrderList(Context context,String user_id,String order_status,AjaxCallBack<String> callback);
    /**
     * getUserOrderList filters by an order_status String.
     */
    public static final String GET_USER_ORDER_LIST = "/Apistore/UserOrder/order_list_user";

    /**
     * 获取用户订单详情
     * @param context
     * @param user_id
     * @param order_id
     * @param callback
     */
    public void getUserOrderDetail(Context context,String user_id,String order_id,AjaxCallBack<String> callback);
    /**
     * getUserOrderDetail takes user_id then order_id.
     */
    public static final String GET_USER_ORDER_DETAIL = "/Apistore/UserOrder/order_detail";


    /**
     * 我的足迹
     * @param context
     * @param user_id
     * @param page
     * @param callback
     */
    public void myFootPrint(Context context,String user_id,String page,String pageSize,AjaxCallBack<String> callback);
    /**
     * myFootPrint passes both page and pageSize as Strings.
     */
    public static final String MY_FOOTprint = "/Apistore/feed/feed";

    /*****  专场 begin ****/
    /**
     * 专场详情
     */
    public static final String SPECIAL_SESSION_DETAIL = "/groupon/groupon_detail";


    /**
     * 即时购买，获取运费
     * @method IMMEDIATELY_BUY_GET_SHIPPING_FEE
     * @param callback
     */
    public void immediatelyBuyGetShippingFee(Context context,String user_id,String cart_ids,String consignee,String goods_number,String shipping_id,AjaxCallBack<String> callback);
    /**
     * immediatelyBuyGetShippingFee sends consignee, goods_number and shipping_id but no
     * address_id, unlike the cart-based fee calls.
     */
    public static final String IMMEDIATELY_BUY_GET_SHIPPING_FEE = "/Apistore/Order/short_shipping_fee";

    /**
     * 同步添加商品到购物车并到确认订单页面
     */
    public static final String IMMEDIATELY_BUY_GOOD_TO_CONFORM_ORDER = "/Apistore/Order/shortcut_checkout";

    /**
     * 即时购买，提交订单
     * @param callback
     */
    public void immediatelyBuySubmitOrder(Context context,final String user_id,final String cart_id,final String goods_id,final String goods_number,final String address_id,final String shipping_id,final String pay_id,final String coupon_sn,final String remark,final AjaxCallBack<String> callback);
    /**
     * immediatelyBuySubmitOrder carries cart_id, goods_id and goods_number together, followed by
     * the usual address, shipping, pay, coupon and remark fields.
     */
    public static final String IMMEDIATELY_BUY_TO_SUBMIT_ORDER = "/Apistore/Order/short_submit";


    /*************    茅山 种草 begin *************/
    /**
     * 获取已种草列表
     * @method PLANT_GRASS_IN_PROGRESS
     * @param callback
     */
    public void plantGrassTuan(final Context context,final String userId,final String page,String timenumber,final AjaxCallBack<String> callback);
    /**
     * plantGrassTuan passes page as a String, while the review-status list calls below take an int
     * page.
     */
    public static final String PLANT_GRASS_IN_PROGRESS = "/Grow/GrowTheme/grow_theme_page";

    /**
     * 提交种草
     * @method SUBMIT_ADD_PLANT_GRASS_TUAN
     * @param callback
     */
    public void submitAddPlantGrassTuan(final Context context,final String user_id,final String title,final String theme_description,final String original_url,final String tags,final String timenumber,final AjaxCallBack<String> callback);
    /**
     * submitAddPlantGrassTuan sends all tags as one String, so any separation between tags is
     * encoded inside that value.
     */
    public static final String SUBMIT_ADD_PLANT_GRASS_TUAN = "/Grow/GrowTheme/submit_grow_theme";

    /**
     *  昨日，日志
     * @param user_id
     * @param timenumber
     * @param order_type
     * @param start_time
     * @param end_time
     * @param callback
     */
    public void getYongjin(Context context,String user_id,String timenumber,String order_type,String start_time,String end_time,AjaxCallBack<String> callback);
    /**
     * getYongjin passes start_time and end_time as plain Strings. The date format is therefore
     * fixed by the caller and the implementation, not by the type.
     */
    public static final String ZHUANCHU_ZUJIN = "/Bargain/User/rolloff_commission";

    /**
     * 种草/取消种草
     * @param callback
     */
    public void growGrassOrCancer(Context context,final String user_id,String timenumber,final String theme_id,final AjaxCallBack<String> callback);
    /**
     * GRWO_GRASS_OR_CANCER, on the next line, holds this same path. growGrassOrCancer uses it for
     * both adding and removing; the interface passes no explicit add-or-remove argument.
     */
    public static final String ZHANGCAO = "/Grow/GrowNum/operate_num";
    /**
     * Same value as ZHANGCAO, so either name reaches one server path.
     */
    public static final String GRWO_GRASS_OR_CANCER = "/Grow/GrowNum/operate_num";

    /**
     * 获取种草的已通过数据
     * @param callback
     */
    public void getZhongcao_tongguo(Context context, String user_id,int page, String timenumber,final AjaxCallBack<String> callback);
    /**
     * The approved, rejected and pending lists on this and the next two constants share one
     * signature (user_id, int page, timenumber). Only the method and path choose the status.
     */
    public static final String ZHONGCAO_YITONGGUO = "/Grow/GrowTheme/have_success";


    /**
     * 获取种草的未通过数据
     * @param callback
     */
    public void getZhongcao_weitongguo(Context context, String user_id,int page, String timenumber,final AjaxCallBack<String> callback);
    /**
     * The rejected-status list, with the same signature as ZHONGCAO_YITONGGUO.
     */
    public static final String ZHONGCAO_WEITONGGUO = "/Grow/GrowTheme/have_fail";

    /**
     * 获取种草的审核中数据
     * @param callback
     */
    public void getZhongcao_daishenhe(Context context, String user_id,int page, String timenumber,final AjaxCallBack<String> callback);
    /**
     * The pending-review list, again with that shared signature.
     */
    public static final String ZHONGCAO_SHENHEZHONG = "/Grow/GrowTheme/wait_to_verify";

    /**
     * 删除种草
     * @param callBack
     */
    public void delete_cao(Context context,String user_id,String theme_id,AjaxCallBack<String> callBack);
    /**
     * delete_cao sends user_id and theme_id.
     */
    public static final String ZHONGCAO_DELETE = "/Grow/GrowTheme/cancel_grow_theme";


    /**
     * 获取留言
     * @method GET_LIUYAN
     */
    public void getLiuyan(Context context,String theme_id,int page,String timenumber,final AjaxCallBack<String> callback);
    /**
     * getLiuyan pages comments for one theme_id with an int page.
     */
    public static final String GET_LIUYAN = "/Grow/GrowTheme/get_comment_page";

    /**
     * 删除评论
     * @method GOODS_COMMENT_DELETE
     */
    public void commentDelete(Context context,String comment_id,final AjaxCallBack<String> callback);
    /**
     * commentDelete sends only a comment_id.
     */
    public static final String GOODS_COMMENT_DELETE = "/goods_comment/comment_delete";

    /**
     * 一级评论
     * @method FU_PINGLUN
     */
    public static final String FU_PINGLUN = "/Grow/GrowComment/add_parent_comment";

    /**
     * 二级(子)评论
     * @method ZI_PINGLUN
     */
    public static final String ZI_PINGLUN = "/Grow/GrowComment/add_son_reply";

    /**
     * 加入拼团
     * @param context
     * @param user_id
     * @param group_id
     * @param callback
     */
    public void joinGroup(Context context,String user_id,String group_id,String timenumber,AjaxCallBack<String> callback);
    /**
     * joinGroup adds the user to an existing group_id, while organizeTuan creates one from a
     * bargain_id.
     */
    public static final String JOIN_GROUP = "/Bargain/Group/join_group";


    /**
     * 快捷购买
     * @param context
     * @param user_id
     * @param goods_id
     * @param goods_number
     * @param callback
     */
    public void immediateBuy(Context context,String user_id,String goods_id,String goods_number,AjaxCallBack<String> callback);
    /**
     * SPECIAL_SESSION_ADD_TO_SHOUPPING_CART holds this same path. immediateBuy takes no spec_id,
     * while addToShopCart, declared next, does.
     */
    public static final String ADD_TO_SHOPPING_CART = "/Apistore/Cart/add_to_cart";

    /**
     * 添加商品到购物车
     */
    public void addToShopCart(Context context,String user_id,String goods_id,String spec_id,String goods_number,AjaxCallBack<String> callback);

    /************特卖模块**********/
    /**
     * 获取商品详情
     * @param context
     * @param user_id
     * @param goods_id
     * @param callback
     */
    public void temaiImmediatelyBuy2ConformOrder(Context context,String user_id,String goods_id,String timenumber,AjaxCallBack<String> callback);
    /**
     * temaiImmediatelyBuy2ConformOrder sends user_id, goods_id and timenumber, with no quantity.
     */
    public static final String TEMAI_IMMEDIATELY_BUY = "/Apistore/Order/temai_checkout";
    /**
     * 获取运费
     * @param context
     * @param user_id
     * @param cart_id
     * @param goods_id
     * @param goods_number
     * @param callback
     */
    public void temaiImmediateLYBuyShippingFee(Context context,String user_id,String cart_id,String goods_id,String goods_number,AjaxCallBack<String> callback);
    /**
     * temaiImmediateLYBuyShippingFee takes cart_id, goods_id and goods_number but no address_id.
     */
    public static final String TEMAI_IMMEDIATELY_BUY_SHIPPING_FEE = "/Apistore/Order/temai_shiping_fee";

    /**
     * 提交订单
     * @param context
     * @param user_id
     * @param goods_id
     * @param goods_number
     * @param address_id
     * @param pay_id
     * @param remark
     * @param callback
     */
    public void temaiImmediatelyBuyOrderSubmit(Context context,String user_id,String goods_id,String spec_id,String goods_number,String address_id,String pay_id,String remark,AjaxCallBack<String> callback);
    /**
     * temaiImmediatelyBuyOrderSubmit includes spec_id, which the temai fee call does not take,
     * plus address_id, pay_id and remark. There is no shipping_id.
     */
    public static final String TEMAI_IMMEDIATELY_BUY_ORDER_SUBMIT = "/Apistore/Order/temai_order_submit";

    /*******************  团推荐 begin *******************/
    /**
     * 获取团ID
     * @method GET_TUAN_GROUP_ID
     */
    public void getGroupId(Context context,String timestamp,String group_id,AjaxCallBack<String> callback);
    /**
     * getGroupId takes a timestamp rather than the timenumber used elsewhere, followed by
     * group_id.
     */
    public static final String GET_TUAN_GROUP_ID = "/Bargain/Group/dinamic_group";
    /**
     * 所有进阶中的团
     * @method TUAN_IN_PROGRESS
     */
    public void getTuanInProgress(Context context,String timestamp,String user_id,String page,AjaxCallBack<String> callback);
    /**
     * getTuanInProgress passes page as a String, whereas getMyTuan takes an int page.
     */
    public static final String TUAN_IN_PROGRESS = "/Bargain/Bargain/index";
    /**
     * 获取团商品详情
     * @method TUAN_BARGAIN_GOODS
     */
    public void getTuanBargainGoods(Context context,String goods_id,AjaxCallBack<String> callback);
    /**
     * BARGAIN_GROUP_GOODS holds this same path. getTuanBargainGoods takes only goods_id.
     */
    public static final String TUAN_BARGAIN_GOODS = "/Bargain/Bargain/bargain_goods";
    /**
     * 获取我参与的团
     * @method MY_TUAN
     */
    public void getMyTuan(Context context,final String user_id,final int page,final String timenumber,final String status,final AjaxCallBack<String> callback);
    /**
     * getMyTuan filters by a status String and takes an int page.
     */
    public static final String MY_TUAN = "/Bargain/User/bargain_join";
    /**
     * 获取进阶中的团排行榜
     * @method GET_TUAN_RANKING_LIST
     */
    public static final String GET_TUAN_RANKING_LIST = "/Bargain/Bargain/bargain_detail";

    /***** 团购物车模块 begin *****/
    /**
     * 团购物车详情
     * @param context
     * @param user_id
     * @param group_id
     * @param goods_id
     * @param callback
     */
    public void tuanShoppingCartDetail(Context context,String user_id,String group_id,String goods_id,AjaxCallBack<String> callback);
    /**
     * tuanShoppingCartDetail sends user_id, group_id and goods_id.
     */
    public static final String TUAN_GOOD_SHOPPING_CART_DETAIL = "/Apistore/Order/bargain_goods_list";
    /**
     * 团购物车结算
     * @param context
     * @param user_id
     * @param bargain_id
     * @param group_id
     * @param cart_ids
     * @param callback
     */
    public void tuanSetAccount(Context context,String user_id,String bargain_id,String group_id,String cart_ids,AjaxCallBack<String> callback);
    /**
     * tuanSetAccount adds bargain_id and group_id to the cart_ids that plain checkout uses.
     */
    public static final String TUAN_SET_ACCOUNT = "/Apistore/Order/bargain_checkout";
    /**
     * 团购物车备好运费
     * @param user_id
     * @param bargain_id
     * @param group_id
     * @param address_id
     * @param cart_ids
     * @param callback
     */
    public void tuanGetShippingFee(Context context,String user_id,String bargain_id,String group_id,String address_id,String cart_ids,AjaxCallBack<String> callback);
    /**
     * tuanGetShippingFee takes bargain_id, group_id, address_id and cart_ids, in that order after
     * user_id.
     */
    public static final String TUAN_SHIPPING_FEE = "/Apistore/Order/bargain_fee";
    /**
     * 团购物车结算提交
     * @param user_id
     * @param bargain_id
     * @param group_id
     * @param address_id
     * @param shipping_id
     * @param pay_id
     * @param coupon_sn
     * @param remark
     * @param callback
     */
    public void tuanSubmitOrder(Context context,String user_id,String bargain_id,String group_id,String address_id,String shipping_id,String pay_id,String coupon_sn,String remark,String token,AjaxCallBack<String> callback);
    /**
     * tuanSubmitOrder ends with a token before the callback, as multiSubmitOrder does, and also
     * carries bargain_id and group_id.
     */
    public static final String TUAN_SUBMIT_ORDER = "/Apistore/Order/bargain_order";

    /*******************  团 end *******************/

    /*******************  团购 begin *******************/
    /**
     * 获取团购商品详情
     */
    public static final String GROUPON_BUY_DETAIL = "/Groupon/groupon_buy_detail";


    /*******************  团购 end *******************/

    /**
     * 分享地址
     */
    public static final String TUAN_IN_PROGRESS_SHARE_URL = "/bargaingroup/index?tp=n";
    /**
     * This is a format template with two %s slots, filled in order with bargain_id then group_id.
     * For example, String.format with "12" and "34" gives
     * "/bargaindetail/appindex?bargain_id=12&group_id=34&tp=n". Passing only one argument throws
     * MissingFormatArgumentException.
     */
    public static final String TUAN_DETIAL_SHARE_URL = "/bargaindetail/appindex?bargain_id=%s&group_id=%s&tp=n";

    /**
     * This template has one %s slot. Formatting it with "7" yields
     * "/groupontopdetail/index?id=7&tp=n".
     */
    public static final String SPECIAL_SESSION_DETAIL_SHARE_URL = "/groupontopdetail/index?id=%s&tp=n";
    /**
     * Same value as DELETE_SINGLE_SHOPPING_CART_GOOD.
     */
    public static final String DELETE_SINGLE_SHOPPING_CART_GOODS = "/Apistore/Cart/del_single";
    /**
     * SHOPPING_CART_TO_GET_NUM, declared two lines down, holds this same count path.
     */
    public static final String SHOPPING_CART_COUNT = "/Apistore/Cart/cart_goods_count";
    /**
     * Same value as UPDATE_SHOPPING_CART_DATA.
     */
    public static final String UPDATE_SHOPPING_CART_GOOD_NUM = "/Apistore/Cart/update_cart";
    /**
     * Same value as SHOPPING_CART_COUNT.
     */
    public static final String SHOPPING_CART_TO_GET_NUM = "/Apistore/Cart/cart_goods_count";

    /**
     * Same value as TUAN_BARGAIN_GOODS.
     */
    public static final String BARGAIN_GROUP_GOODS = "/Bargain/Bargain/bargain_goods";
    /**
     * This has no format slot and ends in "&id=", so an id is appended by string concatenation.
     * Appending "5" gives "/groupon/groupon_buy_market/&id=5".
     */
    public static final String BARGAIN_GROUP_GOODS_DETAIL = "/groupon/groupon_buy_market/&id=";
    /**
     * This template has one %s slot. Formatting it with "9" yields "/topgroup/index?id=9&tp=n".
     */
    public static final String TUAN_RANKING_LIST_SHARE_URL = "/topgroup/index?id=%s&tp=n";
    /**
     * Same value as ADD_TO_SHOPPING_CART.
     */
    public static final String SPECIAL_SESSION_ADD_TO_SHOUPPING_CART = "/Apistore/Cart/add_to_cart";
    /**
     * This path has no placeholder and already carries its fixed tp=n query, so it is used as is.
     */
    public static final String PLANT_GRASS_TUAN_SHARE_URL = "/grass/index?tp=n";

    /**
     * This is a path under /Grow/GrowTheme, alongside the other theme paths above, and is declared
     * without an accompanying method.
     */
    public static final String LISHI_FUHUO = "/Grow/GrowTheme/history_groupon_back";


}
