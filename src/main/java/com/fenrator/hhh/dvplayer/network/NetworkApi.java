/*
 * Declares the app's HTTP endpoints as one Retrofit interface, so Retrofit can generate the client
 * that sends each request and parses its response. Most methods are POST or GET calls whose
 * annotations carry an absolute URL, so those requests ignore any base URL set on the Retrofit
 * builder. Arguments go out as URL query parameters, either one by one through @Query or all at
 * once through @QueryMap. The only request with a body is the multipart image upload. Every call
 * except the streaming download returns an RxJava 2 Observable, wrapped in BaseBeanRsp for a
 * single payload or BaseBeanListRsp for a list.
 */
package com.fenrator.hhh.dvplayer.network;

import com.fenrator.hhh.dvplayer.responsebean.BaseBeanListRsp;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAddItemGroup;
import com.fenrator.hhh.dvplayer.responsebean.GetAddressListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAddressRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAdmireListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetAreaRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBargainingDialogRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBillListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetBlackListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityItemPushListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCouponRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetForwardDetailRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGiftRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGoodsItemDetailsRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupBargainingDetailRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupDetailRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderListItemRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderTotalRevenueDetailItemRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderTotalRevenueRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetGroupOrderwaitConsignmentDetailItemRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetItemOrderDetailRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyGrapListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectCommodityRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectDetailOne;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectOneItem;
import com.fenrator.hhh.dvplayer.responsebean.GetMyProjectTwoItem;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetPaymentSuccessOrderRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetPublishItem;
import com.fenrator.hhh.dvplayer.responsebean.GetRestOrderListItemRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetRestOrderTotalRevenueDetailItemRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetSearchVideoListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetShareRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUploadListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoCommentListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVipListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetWxPayRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetinvestRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemInfoRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetsystemListRsp;
import com.fenrator.hhh.dvplayer.responsebean.ReduceVideoRsp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetworkApi {

    String URL = "http://admin.server.example";

    String WXURL = "https://api.weixin.qq.com";

    String UOLOADFILES = "/api/index/uploadImg";

    /**
     * This constant is a bare path segment with no slashes, like LOGINPG below. The login method
     * itself posts to the literal path "api/user/login" and does not reference this constant.
     */
    String LOGIN = "login";
    String LOGINPG = "loginpg";


    /**
     * 文件下载
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * 获取用户信息
     */
    @POST("http://admin.server.example/api/user/getUserInfo")
    Observable<BaseBeanRsp<GetUserInfoRsp>> getUserInfo(@QueryMap Map<String,String> hashMap);


    /**
     * 发布的项目和产品功能
     */
    @POST("http://admin.server.example/api/store/publishItem")
    Observable<BaseBeanRsp<GetPublishItem>> publishItem(@QueryMap Map<String,String> hashMap);


    /**
     * 创建产品
     */
    @POST("http://admin.server.example/api/store/addProductMessage")
    Observable<BaseBeanRsp<GetGoodsItemDetailsRsp>> addProductMessage(@QueryMap Map<String,String> hashMap );


    /**
     * 根据产品id查找产品详情
     */
    @POST("http://admin.server.example/api/store/findItemDetail")
    Observable<BaseBeanRsp<GetGoodsItemDetailsRsp>> findItemDetailByProductId(@QueryMap Map<String,String> hashMap);


    /**
     * 添加产品
     */
    @POST("http://admin.server.example/api/store/addItemGroup")
    Observable<BaseBeanRsp<GetAddItemGroup>> addItemGroup(@QueryMap Map<String,String> hashMap);

    /**
     * 用户添加购物车
     */
    @POST("http://admin.server.example/api/store/addItemGroupUser")
    Observable<BaseBeanRsp<GetAddItemGroup>> addItemGroupUser(@QueryMap Map<String,String> hashMap);


    /**
     * 添加分享
     */
    @POST("http://admin.server.example/api/store/addShare")
    Observable<BaseBeanRsp<GetShareRsp>> addShare(@QueryMap Map<String,String> hashMap);


    /**
     * 查询分享
     */
    @POST("http://admin.server.example/api/store/findShare")
    Observable<BaseBeanRsp<GetShareRsp>> findShare(@QueryMap Map<String,String> hashMap);



    /**
     * 分享详情
     */
    @POST("http://admin.server.example/api/store/findForwardDetailList")
    Observable<BaseBeanRsp<GetForwardDetailRsp>> findForwardDetailList(@QueryMap Map<String,String> hashMap);



    /**
     *  分享人所有分享数
     */
    @POST("http://admin.server.example/api/store/findForwardList")
    Observable<BaseBeanRsp<GetMyProjectTwoItem>> findForwardList(@QueryMap Map<String,String> hashMap);


    /**
     * 查询我的项目物品
     */
    @POST("http://admin.server.example/api/store/findMyIteam")
    Observable<BaseBeanRsp<GetMyProjectOneItem>> findMyIteam(@QueryMap Map<String,String> hashMap);


    /**
     * 删除我的项目物品
     */
    @POST("http://admin.server.example/api/store/deleteMyIteam")
    Observable<BaseBeanRsp<GetMyProjectOneItem>> deleteMyIteam(@QueryMap Map<String,String> hashMap);



    /**
     * 我的界面进入项目详情显示状况
     */
    @POST("http://admin.server.example/api/store/findMyIteamDetail")
    Observable<BaseBeanRsp<GetMyProjectDetailOne>> findMyIteamDetail(@QueryMap Map<String,String> hashMap);




    /**
     * 我的界面进入显示所得总收入
     */
    @POST("http://admin.server.example/api/store/findMyIteamTotalRevenue")
    Observable<BaseBeanRsp<GetMyProjectDetailOne>> findMyItemTotalRevenue(@QueryMap Map<String,String> hashMap);


    /**
     * 查询已完成项目产品
     */
    @POST("http://admin.server.example/api/store/findMyIteamComplete")
    Observable<BaseBeanRsp<GetMyProjectDetailOne>> findMyIteamComplete(@QueryMap Map<String,String> hashMap);


    //订单接口

    /**
     * 查询剩余商城各种订单
     */
    @POST("http://admin.server.example/api/store/findOrderList")
    Observable<BaseBeanRsp<GetRestOrderListItemRsp>> findOrderList(@QueryMap Map<String,String> hashMap);



    /**
     * 查询剩余收入
     */
    @POST("http://admin.server.example/api/store/findOrderListTotalRevenue")
    Observable<BaseBeanRsp<GetRestOrderListItemRsp>> findOrderListTotalRevenueOne(@QueryMap Map<String,String> hashMap);



    /**
     * 查询剩余收入
     */
    @POST("http://admin.server.example/api/store/findOrderListTotalRevenue")
    Observable<BaseBeanRsp<GetGroupOrderTotalRevenueRsp>> findOrderListTotalRevenueTwo(@QueryMap Map<String,String> hashMap);




    /**
     * 查询订单详情（订单详情）
     */
    @POST("http://admin.server.example/api/store/findOrderDetail")
    Observable<BaseBeanRsp<GetRestOrderTotalRevenueDetailItemRsp>> findRestOrderTotalRevenueDetailList(@QueryMap Map<String,String> hashMap);




    /**
     * 查询项目列表（订单详情）
     */
    @POST("http://admin.server.example/api/store/findOrderList")
    Observable<BaseBeanRsp<GetGroupOrderListItemRsp>> findGroupOrderList(@QueryMap Map<String,String> hashMap);



    /**
     * 查询我的已付款订单Detail
     */
    @POST("http://admin.server.example/api/store/findGroupOrderList")
    Observable<BaseBeanRsp<GetGroupOrderwaitConsignmentDetailItemRsp>> findGroupOrderDetailList(@QueryMap Map<String,String> hashMap);



    /**
     * 查询已完成项目查询详情收入（收入）
     */
    @POST("http://admin.server.example/api/store/findGroupOrderList")
    Observable<BaseBeanRsp<GetGroupOrderTotalRevenueDetailItemRsp>> findGroupOrderTotalRevenueDetailList(@QueryMap Map<String,String> hashMap);



    /**
     * 查询我的订单
     */
    @POST("http://admin.server.example/api/store/findOrderListTotalRevenue")
    Observable<BaseBeanRsp<GetRestOrderListItemRsp>> findMyIteamTotalRevenueOne(@QueryMap Map<String,String> hashMap);



    /**
     * 查询我的订单（收入）
     */
    @POST("http://admin.server.example/api/store/findOrderListTotalRevenue")
    Observable<BaseBeanRsp<GetGroupOrderTotalRevenueRsp>> findMyIteamTotalRevenueTwo(@QueryMap Map<String,String> hashMap);



    /**
     * 合同订单发货（发货）
     */
    @POST("http://admin.server.example/api/store/orderSendOut")
    Observable<BaseBeanRsp<GetPaymentSuccessOrderRsp>> orderSendOut(@QueryMap Map<String,String> hashMap);


    /**
     * 微信创建订单
     */
    @POST("http://admin.server.example/api/pay/wechatSaveOrder")
    Observable<BaseBeanRsp<GetWxPayRsp>> wechatSaveOrder(@QueryMap Map<String,String> hashMap);



    /**
     * 微信支付成功响应（收入）
     */
    @POST("http://admin.server.example/api/store/paymentSuccessOrder")
    Observable<BaseBeanRsp<GetPaymentSuccessOrderRsp>> paymentSuccessOrder(@QueryMap Map<String,String> hashMap);



    /**
     * 视频签名
     * @param userId  当前用户userId
     */
    @POST("http://admin.server.example/api/video/getVideoSignature")
    Observable<BaseBeanRsp<GetObjectRsp>> getVideoSignature(@Query("userId") String userId);



    /**
     *  创建订单地址
     */
    @POST("http://admin.server.example/api/store/addAddress")
    Observable<BaseBeanRsp<GetAddressRsp>> addAddress(@QueryMap Map<String,String> hashMap);



    /**
     *获取我的地址列表
     */
    @POST("http://admin.server.example/api/store/findOrderAddress")
    Observable<BaseBeanRsp<GetAddressListRsp>> findOrderAddress(@QueryMap Map<String,String> hashMap);


    /**
     *获取地址详情
     */
    @POST("http://admin.server.example/api/store/findOrderAddressDetail")
    Observable<BaseBeanRsp<GetAddressRsp>> findOrderAddressDetail(@QueryMap Map<String,String> hashMap);


    /**
     *获取我的地址默认
     */
    @POST("http://admin.server.example/api/store/selectAddressDefault")
    Observable<BaseBeanRsp<GetAddressRsp>> selectAddressDefault(@QueryMap Map<String,String> hashMap);




    /**
     *获取删除
     */
    @POST("http://admin.server.example/api/store/deleteOrderAddress")
    Observable<BaseBeanRsp<GetAddressRsp>> deleteOrderAddress(@QueryMap Map<String,String> hashMap);



    /**
     *获取更新
     */
    @POST("http://admin.server.example/api/store/updateAddress")
    Observable<BaseBeanRsp<GetAddressRsp>> updateAddress(@QueryMap Map<String,String> hashMap);



    /**
     *商城列表团购
     */
    @POST("http://admin.server.example/api/store/groupDetail")
    Observable<BaseBeanRsp<GetGroupDetailRsp>> groupDetail(@QueryMap Map<String,String> hashMap);


    /**
     *商城
     */
    @POST("http://admin.server.example/api/invest/save")
    Observable<BaseBeanRsp<GetObjectRsp>> investsave(@QueryMap Map<String,String> hashMap);


    /**
     *商城
     */
    @POST("http://admin.server.example/api/invest/update")
    Observable<BaseBeanRsp<GetObjectRsp>> investupdate(@QueryMap Map<String,String> hashMap);

/**
 *商城
 */
@POST("http://admin.server.example/api/invest/findById")
Observable<BaseBeanRsp<GetinvestRsp>> investfindById(@Query("infoId") String infoId);

/**
 *商城查询订单是否有人下单
 */
@POST("http://admin.server.example/api/store/findBargainingDetail")
Observable<BaseBeanRsp<GetGroupBargainingDetailRsp>> findBargainingDetail(@QueryMap Map<String,String> hashMap);


    /**
     *门店支付
     */
    @POST("http://admin.server.example/api/buyPay/userPay")
    Observable<BaseBeanRsp<GetObjectRsp>> buyUserPay(@QueryMap Map<String,String> hashMap);

    /**
     *门店开启微信订单
     */
    @POST("http://admin.server.example/api/buyPay/buyWechatSaveOrder")
    Observable<BaseBeanRsp<GetWxPayRsp>> buyWechatSaveOrder(@QueryMap Map<String,String> hashMap);


    /**
     *门店支付宝开启订单
     */
    @POST("http://admin.server.example/api/buyPay/buyAliSaveOrder")
    Observable<BaseBeanRsp<String>> buyAliSaveOrder(@QueryMap Map<String,String> hashMap);



//企业认证和信息
    /**
     *企业认证
     */
    @POST("http://admin.server.example/api/user/enterpriseAuth")
    Observable<BaseBeanRsp<GetObjectRsp>> enterpriseAuth(@QueryMap Map<String,String> hashMap);


    /**
     *订单详情
     */
    @POST("http://admin.server.example/api/store/itemOrderDetail")
    Observable<BaseBeanRsp<GetItemOrderDetailRsp>> itemOrderDetail(@QueryMap Map<String,String> hashMap);




    /**
     *下单
     */
    @POST("http://admin.server.example/api/store/toItemOrder")
    Observable<BaseBeanRsp<GetAddItemGroup>> toItemOrder(@QueryMap Map<String,String> hashMap);

    //合同
    /**
     *合同确定发货
     */
    @POST("http://admin.server.example/api/store/itemOrderConfirmDelivered")
    Observable<BaseBeanRsp<GetMyProjectCommodityRsp>> itemOrderConfirmDelivered(@QueryMap Map<String,String> hashMap);


    /**
     *合同已完成
     */
    @POST("http://admin.server.example/api/store/itemOrderComplete")
    Observable<BaseBeanRsp<GetMyProjectCommodityRsp>> itemOrderComplete(@QueryMap Map<String,String> hashMap);

    /**
     *合同通过申请
     */
    @POST("http://admin.server.example/api/store/itemOrderHandle")
    Observable<BaseBeanRsp<GetMyProjectCommodityRsp>> itemOrderHandle(@QueryMap Map<String,String> hashMap);




    /**
     *合同已收货
     */
    @POST("http://admin.server.example/api/store/itemOrderReceived")
    Observable<BaseBeanRsp<GetMyProjectCommodityRsp>> itemOrderReceived(@QueryMap Map<String,String> hashMap);


    /**
     *合同已发货
     */
    @POST("http://admin.server.example/api/store/itemOrderDelivered")
    Observable<BaseBeanRsp<GetMyProjectCommodityRsp>> itemOrderDelivered(@QueryMap Map<String,String> hashMap);


    /**
     * 删除视频
     * @param videoId  id
     */
    @POST("http://admin.server.example/api/video/deleteVideo")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteVideo(@Query("videoId") String videoId);

    /**
     * 删除图片
     * @param imageId  图片id
     */
    @POST("http://admin.server.example/api/index/deleteImage")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteImage(@Query("imageId") String imageId);

    /**
     * 用户发布视频
     */
    @POST("http://admin.server.example/api/video/save")
    Observable<BaseBeanRsp<GetObjectRsp>> videoSave(@QueryMap Map<String,String> param);


    /**
     * 用户支付
     */
    @POST("http://admin.server.example/api/pay/userPay")
    Observable<BaseBeanRsp<GetObjectRsp>> userPay(@QueryMap Map<String,String> param);




    /**
     * APP 支付宝充值
     */
    @POST("http://admin.server.example/api/pay/aliSaveOrder")
    Observable<BaseBeanRsp<String>> aliSaveOrder(@QueryMap Map<String,String> param);






    /**
     * 发送短信验证码
     */
    @POST("http://admin.server.example/api/user/sendSMSCode")
    Observable<BaseBeanRsp<String>> sendSMS(@Query("phone") String phone);


    /**
     * 注销登陆
     */
    @POST("http://admin.server.example/api/user/logOut")
    Observable<BaseBeanRsp<GetObjectRsp>> logOut(@Query("userId") String userId);


    /**
     * 用户注册
     */
    @POST("http://admin.server.example/api/user/register")
    Observable<BaseBeanRsp<GetLoginListRsp>> register(@QueryMap Map<String,String> param);

    /**
     * loginpg
     */
    @GET("http://admin.server.example/" + LOGINPG)
    Observable<BaseBeanListRsp<GetLoginListRsp>> loginpg(@Query("userName") String userName, @Query("passWord") String passWord);

    /**
     * 用户登录
     */
    @POST("http://admin.server.example/api/user/login")
    Observable<BaseBeanRsp<GetLoginListRsp>> login(@QueryMap Map<String,String> param);


    /**
     * 发布修改个人信息
     */
    @POST("http://admin.server.example/api/user/updateUserInfo")
    Observable<BaseBeanRsp<GetLoginListRsp>> updateUserInfo(@QueryMap Map<String,String> param);


    /**
     * 修改密码
     */
    @POST("http://admin.server.example/api/user/updatePwd")
    Observable<BaseBeanRsp<GetObjectRsp>> updatePwd(@QueryMap Map<String,String> param);

    /**
     * 忘记密码
     */
    @POST("http://admin.server.example/api/user/findPwd")
    Observable<BaseBeanRsp<GetObjectRsp>> findPwd(@QueryMap Map<String,String> param);

    /**
     * 手机修改
     */
    @POST("http://admin.server.example/api/user/updatePhone")
    Observable<BaseBeanRsp<GetObjectRsp>> updatePhone(@QueryMap Map<String,String> param);


    /**
     * 修改头像
     */
    @POST("http://admin.server.example/api/user/updateHeadImg")
    Observable<BaseBeanRsp<GetUserInfoRsp>> updateHeadImg(@Query("headImg") String param, @Query("userId") String userId);


    /**
     * 修改消息通知
     */
    @POST("http://admin.server.example/api/user/userMsgSet")
    Observable<BaseBeanRsp<GetObjectRsp>> finduserMsgSet(@QueryMap Map<String,String> param);

    /**
     * video
     * @param userId  当前用户userId
     * @param page 第几页
     * @param size 每页条数
     */
    @POST("http://admin.server.example/api/user/getRecommendList")
    Observable<BaseBeanRsp<GetMyGrapListRsp>> getMyGrap(@Query("userId") String userId, @Query("page") String page, @Query("size") String size);

    /**
     * 红包
     * @param userId  当前用户userId
     * @param videoId  跟随视频走
     */
    @POST("http://admin.server.example/api/video/reduceVideo")
    Observable<BaseBeanRsp<ReduceVideoRsp>> getRedPacket(@Query("userId") String userId, @Query("videoId") String videoId);

    /**
     * 根据 ID 获取系统消息详情
     * @param sysInfoId  id
     */
    @POST("http://admin.server.example/api/sysInfo/getSysInfoByInfoId")
    Observable<BaseBeanRsp<GetsystemInfoRsp>> getSysInfoByInfoId(@Query("sysInfoId") String sysInfoId);


    /**
     * video
     * @param userId  当前用户userId
     * @param page 第几页
     */
    @POST("http://admin.server.example/api/video/findVideoList")
    Observable<BaseBeanRsp<GetVideoListRsp>> findVideoList(@Query("userId") String userId, @Query("page") String page);

    /**
     * 用户的视频
     * @param userId  用户userId
     * @param page 第几页
     */
    @POST("http://admin.server.example/api/video/findVideoListByUserId")
    Observable<BaseBeanRsp<GetVideoListRsp>> findVideoListByUserId(@Query("userId") String userId, @Query("page") String page);

    /**
     * video
     * @param userId  当前用户userId
     * @param videoId 视频id
     */
    @POST("http://admin.server.example/api/video/findVideoById")
    Observable<BaseBeanRsp<GetVideoListRsp.ListBean>> findVideoById(@Query("userId") String userId,@Query("videoId") String videoId);


    /**
     *  会员卡信息
     */
    @GET("http://admin.server.example/api/system/getMemberCardInfo")
    Observable<BaseBeanListRsp<GetVipListRsp>> getMemberCardInfo();


    /**
     *   用户的系统消息
     */
    @POST("http://admin.server.example/api/sysInfo/getSysInfoByUser")
    Observable<BaseBeanRsp<GetsystemListRsp>> systemfindListBySearch(@Query("userId") String userId, @Query("page") String page);


    /**
     * 注册模块 城区二级联动菜单
     */
    @POST("http://admin.server.example/api/index/getAreaList")
    Observable<BaseBeanListRsp<GetAreaRsp>> getAreaList(@Query("parentId") String parentId);


    /**
     *获取黑名单
     */
    @GET("http://admin.server.example/api/userBlack/getUserBlackList")
    Observable<BaseBeanRsp<GetBlackListRsp>> findgetUserBlackList(@Query("userId") String userId, @Query("page") String page);
    /**
     *获取我关注的
     */
    @GET("http://admin.server.example/api/userFans/getUserFocus")
    Observable<BaseBeanRsp<GetsystemListRsp>> getUserFocus(@Query("userId") String userId, @Query("page") String page);



    /**
     *获取我收藏的
     */
    @GET("http://admin.server.example/a" + "")
    Observable<BaseBeanListRsp<GetBlackListRsp>> findgetCollectList(@Query("userId") String userId, @Query("page") String page);


    /**
     *获取关注我的
     */
    @GET("http://admin.server.example/api/userFans/getUserFans")
    Observable<BaseBeanRsp<GetsystemListRsp>> getUserFanBySearch(@Query("userId") String userId, @Query("page") String page);



    /**
     * 标记系统消息已读
     */
    @POST("http://admin.server.example/api/sysInfo/readSysInfo")
    Observable<BaseBeanRsp<GetObjectRsp>> readSysInfo(@Query("ids") String ids);



    /**
     * 取消关注/关注人
     *
     * @param focusUserId 用户关注/取消关注Id
     * @param userId   当前用户userId
     */
    @POST("http://admin.server.example/api/userFans/deleteUserFocus")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteUserFocus(@Query("focusUserId") String focusUserId, @Query("userId") String userId);
    /**
     * 关注/取消关注
     *
     *  @param focusUserId 用户关注/取消关注Id
     * @param userId  当前用户userId
     */
    @POST("http://admin.server.example/api/userFans/saveUserFocus")
    Observable<BaseBeanRsp<GetObjectRsp>> saveUserFocus(@Query("focusUserId") String focusUserId, @Query("userId") String userId);


    /**
     * 微信用户信息
     */

    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<BaseBeanRsp<String>>
    getWXInfo(@Query("access_token") String accessToken,
                                                                @Query("openid") String openid);


    /**
     * 用户提现
     */
    @POST("http://admin.server.example/api/drawal/saveDrawal")
    Observable<BaseBeanRsp<GetObjectRsp>> saveDrawal(@QueryMap Map<String,String> param);


    /**
     * 今日红包视频
     */
    @POST("http://admin.server.example/api/search/getTodayRed")
    Observable<BaseBeanRsp<GetVideoListRsp>> getTodayRed(@Query("userId") String userId, @Query("page") String page);

    /**
     * 用户点赞视频
     *
     * @param videoId  视频id
     * @param userId   当前用户userId
     */
    @POST("http://admin.server.example/api/video/thumbById")
    Observable<BaseBeanRsp<GetObjectRsp>> thumbById(@Query("videoId") String videoId, @Query("userId") String userId);

    /**
     * 用户取消点赞视频
     *
     * @param videoId  视频id
     * @param userId   当前用户userId
     */
    @POST("http://admin.server.example/api/video/deleteBisThumb")
    Observable<BaseBeanRsp<GetObjectRsp>> videodeleteBisThumb(@Query("infoId") String videoId, @Query("userId") String userId);


    /**
     * 用户点赞的视频
     *
     * @param userId   当前用户userId
     * @param page   第几页
     */
    @POST("http://admin.server.example/api/video/getUserThumbVideo")
    Observable<BaseBeanRsp<GetVideoListRsp>> getUserThumbVideo(@Query("userId") String userId, @Query("page") String page);

    /**
     * 关注用户的视频
     *
     * @param userId   当前用户userId
     * @param page   第几页
     */
    @POST("http://admin.server.example/api/user/getFocusUserVideo")
    Observable<BaseBeanRsp<GetVideoListRsp>> getFocusUserVideo(@Query("userId") String userId, @Query("page") String page);


    /**
     * 关注用户的视频
     *
     * @param userId   当前用户userId
     * @param page   第几页
     */
    @POST("http://admin.server.example/api/user/getFocusUserVideo")
    Observable<BaseBeanRsp<GetsystemListRsp>> getFocusUserVideo2(@Query("userId") String userId, @Query("page") String page);


    /**
     * 热门视频
     *
     * @param userId   当前用户userId
     * @param page   第几页
     */
    @POST("http://admin.server.example/api/search/getHotVideo")
    Observable<BaseBeanRsp<GetVideoListRsp>> getHotVideo(@Query("userId") String userId, @Query("page") String page);



    /**
     * 收藏夹
     */
    @POST("http://admin.server.example/api/collect/saveCollect")
    Observable<BaseBeanRsp<GetObjectRsp>> saveCollect(@Query("videoId") String videoId, @Query("userId") String userId);



    /**
     * 收藏夹
     */
    @POST("http://admin.server.example/api/collect/getUserCollect")
    Observable<BaseBeanRsp<GetVideoListRsp>> getUserCollect(@Query("userId") String userId, @Query("page") String page);



    /**
     * 删除收藏
     *
     * @param collId  当前collId
     */
    @POST("http://admin.server.example/api/collect/deleteCollect")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteCollect(@Query("collId") String collId);

    /**
     * 搜索账号
     */
    @POST("http://admin.server.example/api/search/searchUser")
    Observable<BaseBeanRsp<GetsystemListRsp>> searchUser(@Query("search") String search, @Query("page") String page);



    /**
     * 搜索视频
     */
    @POST("http://admin.server.example/api/search/searchVideo")
    Observable<BaseBeanRsp<GetVideoListRsp>> searchVideo(@Query("search") String search, @Query("page") String page);


    /**
     * 搜索社区
     */
    @POST("http://admin.server.example/api/search/searchBis")
    Observable<BaseBeanRsp<GetCommunityListRsp>> searchBis(@Query("search") String search, @Query("page") String page);


    /**
     * 综合搜索
     */
    @POST("http://admin.server.example/api/search/compositeSearch")
    Observable<BaseBeanRsp<GetSearchVideoListRsp>> compositeSearch(@Query("search") String search);




    /**
     *拉黑名单
     */
    @POST("http://admin.server.example/api/userBlack/saveUserBlack")
    Observable<BaseBeanRsp<GetObjectRsp>> saveUserBlack(@QueryMap Map<String,String> param);



    /**
     *移出黑名单
     */
    @POST("http://admin.server.example/api/userBlack/deleteUserBlack")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteUserBlack(@QueryMap Map<String,String> param);



    /**
     *用户举报
     */
    @POST("http://admin.server.example/userJuBao")
    Observable<BaseBeanRsp<GetObjectRsp>> userJuBao(@QueryMap Map<String,String> param);



    /**
     *获取消息通知设置
     */
    @POST("http://admin.server.example/api/user/getUserMsgSet")
    Observable<BaseBeanRsp<GetObjectRsp>> getUserMsgSet(@QueryMap Map<String,String> param);


    /**
     * 获取活动
     */
    @POST("http://admin.server.example/api/aty/getAty")
    Observable<BaseBeanRsp<GetGiftRsp>> getAty(@Query("userId") String param);



    /**
     * 获取用户优惠券
     */
    @POST("http://admin.server.example/api/coupon/getUserCoupon")
    Observable<BaseBeanRsp<GetCouponRsp>> getUserCoupon(@Query("status") String status,@Query("userId") String param,@Query("page") String integer);


    /**
     *更新用户位置
     */
    @POST("http://admin.server.example/api/index/saveUserMoblie")
    Observable<BaseBeanRsp<GetObjectRsp>> saveUserMoblie(@Query("dataJson") String param);

    /**
     *评论列表
     */
    @POST("http://admin.server.example/api/bus/findCommentByInfoId")
    Observable<BaseBeanRsp<GetVideoCommentListRsp>> findCommentByInfoId(@Query("infoId") String infoId , @Query("page") String page);




    /**
     *评论 保存
     */
    @POST("http://admin.server.example/api/bus/saveBisComment")
    Observable<BaseBeanRsp<GetObjectRsp>> saveBisComment(@Query("userId") String userId , @Query("infoId") String infoId
    , @Query("comment") String comment , @Query("parentId") String parentId);

    /**
     *视频评论列表
     */
    @POST("http://admin.server.example/api/video/findCommentByVideoId")
    Observable<BaseBeanRsp<GetVideoCommentListRsp>> findCommentByVideoId(@Query("videoId") String videoId , @Query("page") String page);

    /**
     *评论 保存
     */
    @POST("http://admin.server.example/api/video/saveVideoComment")
    Observable<BaseBeanRsp<GetObjectRsp>> saveVideoComment(@Query("userId") String userId , @Query("videoId") String videoId
            , @Query("comment") String comment , @Query("parentId") String parentId);






    /**
     *删除评论
     */
    @GET("http://admin.server.example/api/bus/deleteCommon")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteCommon(@Query("commonId") String param);


    /**
     *删除动态
     */
    @GET("http://admin.server.example" + "/api/bus/deleteBis")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteBis(@Query("infoId") String param);

    /**
     *保存社区动态
     */
    @POST("http://admin.server.example/api/bus/save")
    Observable<BaseBeanRsp<GetObjectRsp>> bussave(@QueryMap Map<String,String> param);



    /**
     *投资
     */
    @GET("http://admin.server.example" + "/api/invest/delete")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteinvest(@Query("infoId") String infoId,@Query(value = "videoId") String videoId);


    /**
     *社区列表
     */
    @POST("http://admin.server.example/api/bus/findBisList")
    Observable<BaseBeanRsp<GetCommunityListRsp>> communityfindListBySearch(@QueryMap Map<String,String> param);


    /**
     *商城
     */
    @POST("http://admin.server.example/api/store/findItemPush")
    Observable<BaseBeanRsp<GetCommunityItemPushListRsp>> communityfindItemPushListBySearch(@QueryMap Map<String,String> param);


    /**
     *用户社区列表
     */
    @POST("http://admin.server.example/api/bus/findBisListByUserId")
    Observable<BaseBeanRsp<GetCommunityListRsp>> findBisListByUserId(@QueryMap Map<String,String> param);


    /**
     * 订单砍价
     */
    @POST("http://admin.server.example/api/store/addBargaining")
    Observable<BaseBeanRsp<GetBargainingDialogRsp>> addBargaining(@QueryMap Map<String,String> param);



    /**
     *账单
     */
    @POST("http://admin.server.example" + "/api/bill/userBill")
    Observable<BaseBeanRsp<GetBillListRsp>> userBillBySearch(@Query("userId") String userId , @Query("billType") String billType, @Query("page") String page);

    /**
     * 点赞点赞 消息
     */
    @POST("http://admin.server.example/api/bill/userAdmire")
    Observable<BaseBeanRsp<GetAdmireListRsp>> userAdmireBySearch(@Query("userId") String userId , @Query("admireType") String admireType, @Query("page") String page);


    /**
     * 社区点赞
     */
    @POST("http://admin.server.example/api/bus/thumbById")
    Observable<BaseBeanRsp<GetObjectRsp>> addLikeNumber(@Query("userId") String userId , @Query("infoId") String infoId);


    /**
     * 社区取消点赞
     */
    @POST("http://admin.server.example/api/bus/deleteBisThumb")
    Observable<BaseBeanRsp<GetObjectRsp>> deleteBisThumb(@Query("userId") String userId , @Query("infoId") String infoId);


    /**
     * 点赞点赞 消息
     */
    @POST("http://admin.server.example/api/sysInfo/getMsgByUser")
    Observable<BaseBeanRsp<GetsystemListRsp>> getMsgByUser(@Query("userId") String userId , @Query("type") String type ,@Query("page") String page);


    /**
     *图片上传
     */
    @POST(URL + UOLOADFILES)
    Observable<BaseBeanRsp<GetUploadListRsp>> uploadfiles(@Body MultipartBody params);

}
