/*
 * Declares the supply app's HTTP API as a Retrofit interface. Each method maps one POST endpoint,
 * given as a path relative to the Retrofit base URL, onto an RxJava 1 Observable of a response
 * type. Form-encoded methods send each annotated parameter as a form field in declaration order,
 * and every one of them carries key, timestr and sign, with token added on calls tied to a
 * logged-in supplier. Multipart methods instead take a prebuilt map of parts, plus file parts for
 * uploads. Retrofit generates the implementation, so its builder needs an RxJava call adapter and
 * a converter that can build the response classes. No request is sent until the returned
 * Observable is subscribed, and each subscription sends a new one.
 */
package com.talnonor.supply.commonlibrary.http;

import com.talnonor.supply.commonlibrary.info.ADInfo;
import com.talnonor.supply.commonlibrary.info.AboutBidsInfo;
import com.talnonor.supply.commonlibrary.info.AboutOrderInfo;
import com.talnonor.supply.commonlibrary.info.AddAccountInfo;
import com.talnonor.supply.commonlibrary.info.ArticleInfo;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.BannerBean;
import com.talnonor.supply.commonlibrary.info.BidAgreementInfo;
import com.talnonor.supply.commonlibrary.info.BiddDetailInfo;
import com.talnonor.supply.commonlibrary.info.BiddingCountInfo;
import com.talnonor.supply.commonlibrary.info.BiddingPostInfo;
import com.talnonor.supply.commonlibrary.info.BidsOrderDetailInfo;
import com.talnonor.supply.commonlibrary.info.BidsSignInfo;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.BuyPjInfo;
import com.talnonor.supply.commonlibrary.info.CodeInfo;
import com.talnonor.supply.commonlibrary.info.CollectListInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.CpStatusInfo;
import com.talnonor.supply.commonlibrary.info.DeleteAccountInfo;
import com.talnonor.supply.commonlibrary.info.DraftListInfo;
import com.talnonor.supply.commonlibrary.info.EditAccountInfo;
import com.talnonor.supply.commonlibrary.info.FkStatusInfo;
import com.talnonor.supply.commonlibrary.info.FormatTypeInfo;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.info.GoodNumInfo;
import com.talnonor.supply.commonlibrary.info.LoginInfo;
import com.talnonor.supply.commonlibrary.info.LogoutInfo;
import com.talnonor.supply.commonlibrary.info.ManageAccountInfo;
import com.talnonor.supply.commonlibrary.info.MessageListInfo;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.MyBidsDetailInfo;
import com.talnonor.supply.commonlibrary.info.OrderDetailInfo;
import com.talnonor.supply.commonlibrary.info.OrderNumInfo;
import com.talnonor.supply.commonlibrary.info.OrderWlshInfo;
import com.talnonor.supply.commonlibrary.info.PayInfo;
import com.talnonor.supply.commonlibrary.info.ProductDraftInfo;
import com.talnonor.supply.commonlibrary.info.ProductInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.RegisterInfo;
import com.talnonor.supply.commonlibrary.info.SampleDetail;
import com.talnonor.supply.commonlibrary.info.SampleLogsInfo;
import com.talnonor.supply.commonlibrary.info.SetEditAccountInfo;
import com.talnonor.supply.commonlibrary.info.TobeSginedAgreementInfo;
import com.talnonor.supply.commonlibrary.info.UpLoadIconInfo;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.info.VersionBean;
import com.talnonor.supply.commonlibrary.info.ViewContractInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.info.homeentity.HomeBean;
import com.talnonor.supply.commonlibrary.info.homeentity.NewGoodsBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Several endpoints are shared by two methods that differ in fields or response type.
 * goods/getGoodsList backs both getGoodsListFind (all String filters, no token) and getGoodList
 * (token plus int filters). bidding/biddingList is read as AboutBidsInfo or as BuyBidsListInfo.
 * common/upload takes either a list of file parts or a single one. ordercontral/finish is sent
 * either form-encoded without an image or multipart with one. A changed server path must be
 * updated on every method naming it. Primitive int and float fields are always sent, while a null
 * String field is dropped from the form body.
 */
public interface WebService {
    /**
     * 最新货源
     */
    @FormUrlEncoded
    @POST("index/getGoodsList")
    Observable<NewGoodsBean> getNewestGoods(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                            @Field("page") String page);

    /**
     * Sends only the three common fields and no token, so a caller can request the home data
     * before any login. The form body holds key, timestr and sign in that order. Whatever the sign
     * covers must be computed by the caller from the same key and timestr values passed here. The
     * JSON reply is turned into HomeBean by the converter registered on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("index/index")  //首页信息
    Observable<HomeBean> homeIndex(@Field("key") String key,
                                   @Field("timestr") String timestr,
                                   @Field("sign") String sign);

    /**
     * Unlike homeIndex and getBanner, this call also carries a token field. Retrofit leaves a form
     * field out when its value is null. For example, a caller with no session that passes token =
     * null sends a body of only key, timestr and sign, and the server then sees no token field at
     * all. An empty string would instead send the field with an empty value.
     */
    @FormUrlEncoded
    @POST("common/getVersion") //版本信息
    Observable<VersionBean> getVersion(@Field("key") String key,
                                       @Field("timestr") String timestr,
                                       @Field("sign") String sign,
                                       @Field("token") String token);


    /**
     * Has the same three-field, tokenless shape as homeIndex and differs only in path and response
     * type, so the two can share one way of building key, timestr and sign. The banner list
     * arrives as a BannerBean. Subscribing twice to one returned Observable sends two separate
     * requests, so a caller that wants to reuse a single result must cache it itself.
     */
    @FormUrlEncoded
    @POST("banner/getBannerList") //轮播图
    Observable<BannerBean> getBanner(@Field("key") String key,
                                     @Field("timestr") String timestr,
                                     @Field("sign") String sign);

    /**
     * 供应商注册
     * APP注册接口
     */
    @FormUrlEncoded
    @POST("supplier/registerApp")
    Observable<RegisterInfo> register(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                      @Field("username") String phone, @Field("code") String vercode,
                                      @Field("password") String pwd, @Field("password2") String pwd2,
                                      @Field("login_type") String mobileType);

    /**
     * 供应商登陆
     * APP登录接口
     */
    @FormUrlEncoded
    @POST("supplier/loginApp")
    Observable<LoginInfo> login(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                @Field("username") String phone, @Field("password") String vercode,
                                @Field("login_type") String mobileType);


    /**
     * 注销登录
     */
    @FormUrlEncoded
    @POST("supplier/logout")
    Observable<LogoutInfo> logout(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                  @Field("token") String token);


    /**
     * 货源全部
     */
    @FormUrlEncoded
    @POST("goods/getGoodsList")
    Observable<GoodListInfo> getGoodsListFind(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                              @Field("select_type") String select_type, @Field("page") String page, @Field("limit") String limit,
                                              @Field("type_id") String type_id, @Field("city_id") String city_id, @Field("send_type") String send_type,
                                              @Field("is_adavnce") String is_adavnce, @Field("keyword") String keyword, @Field("order_by") String order_by);


    /**
     * 获取拍卖详情
     */
    @FormUrlEncoded
    @POST("goods/getGoodsInfo")
    Observable<ProductInfo> getProductInfo(@Field("key") String key,
                                           @Field("timestr") String timestr,
                                           @Field("sign") String sign,
                                           @Field("token") String token,
                                           @Field("goods_id") int id,
                                           @Field("select_type") int select_type);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("supplier/mobileCode")
    Observable<CodeInfo> getMobileCode(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                       @Field("mobile") String mobile, @Field("type") String type);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("supplier/forgetPass")
    Observable<CommonInfo> forgetPass(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                      @Field("username") String phone, @Field("code") String code,
                                      @Field("password") String pwd,
                                      @Field("password2") String pwd2);

    /**
     * 获取供应商信息
     */
    @FormUrlEncoded
    @POST("supplier/getAuthentication")
    Observable<AuthInfo> getAuthInfo(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                     @Field("token") String token);

    /**
     * 获取省市区列表
     */
    @FormUrlEncoded
    @POST("common/getRegionList")
    Observable<AuthAreaInfo> getAuthAreaInfo(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                             @Field("token") String token, @Field("region_type") int region_type);


    /**
     * 品目类型列表
     */
    @FormUrlEncoded
    @POST("goodstype/getList")
    Observable<ProductTypeInfo> getProductType(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                               @Field("token") String token);

    /**
     * 提交待审核认证资料
     */
    @Multipart
    @POST("supplier/waitAuthentication")
    Observable<CommonInfo> submitAuthDataAfter(@PartMap Map<String, RequestBody> data);

    /**
     * 提交认证资料
     */
    @Multipart
    @POST("supplier/setAuthentication")
    Observable<CommonInfo> submitAuthData(@PartMap Map<String, RequestBody> data);

    /**
     * 获取子账号列表
     */
    @FormUrlEncoded
    @POST("supplier/getUserList")
    Observable<ManageAccountInfo> getManageAccountList(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                                       @Field("token") String token, @Field("page") int page, @Field("limit") int limit);

    /**
     * 新增子账号保存接口
     */
    @FormUrlEncoded
    @POST("supplier/addUserSon")
    Observable<AddAccountInfo> addAccount(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                          @Field("token") String token, @Field("user") String user, @Field("group") String group, @Field("rule") int rule,
                                          @Field("password") String password, @Field("password2") String password2);

    /**
     * 获取编辑子账号信息
     */
    @FormUrlEncoded
    @POST("supplier/getEditUserSon")
    Observable<EditAccountInfo> editAccount(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                            @Field("token") String token, @Field("tid") int tid);

    /**
     * 编辑子账号保存接口
     */
    @Multipart
    @POST("supplier/setEditUserSon")
    Observable<SetEditAccountInfo> setEditAccount(@PartMap Map<String, RequestBody> data);

    /**
     * 删除子账号
     */
    @FormUrlEncoded
    @POST("supplier/delUserSon")
    Observable<DeleteAccountInfo> deleteAccount(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                                @Field("token") String token, @Field("tid") int tid);

    /**
     * 获取草稿列表
     */
    @FormUrlEncoded
    @POST("goods/getDraftList")
    Observable<DraftListInfo> getDraftList(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                           @Field("token") String token, @Field("page") int page, @Field("limit") int limit);

    /**
     * 保存草稿接口
     */
    @Multipart
    @POST("goods/saveDraft")
    Observable<CommonInfo> saveDraft(@PartMap Map<String, RequestBody> params);

    /**
     * 获取草稿信息
     */
    @FormUrlEncoded
    @POST("goods/getDraftInfo")
    Observable<ProductDraftInfo> getDraftInfo(@Field("key") String key,
                                              @Field("timestr") String timestr,
                                              @Field("sign") String sign,
                                              @Field("token") String token,
                                              @Field("draft_id") int draftID);

    /**
     * 删除草稿
     */
    @FormUrlEncoded
    @POST("goods/delDraft")
    Observable<CommonInfo> deleteDraft(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                       @Field("token") String token, @Field("draft_id") int draftID);

    /**
     * 添加拍卖信息
     */
    @Multipart
    @POST("goods/addGoods")
    Observable<CommonInfo> addGood(@PartMap Map<String, RequestBody> params);

    /**
     * 货源列表
     * App供应商列表
     */
    @FormUrlEncoded
    @POST("goods/getGoodsList")
    Observable<GoodListInfo> getGoodList(@Field("key") String key,
                                         @Field("timestr") String timestr,
                                         @Field("sign") String sign,
                                         @Field("token") String token,
                                         @Field("page") String page,
                                         @Field("select_type") int select_type,
                                         @Field("keyword") String keyword,
                                         @Field("type_id") int type_id,
                                         @Field("goods_status") int goods_status);

    /**
     * 货源数量统计
     */
    @FormUrlEncoded
    @POST("goods/goodsCount")
    Observable<GoodNumInfo> getGoodNum(@Field("key") String key,
                                       @Field("timestr") String timestr,
                                       @Field("sign") String sign,
                                       @Field("token") String token);

    /**
     * 订单统计列表
     * App供应商列表
     */
    @FormUrlEncoded
    @POST("order/supplierCount")
    Observable<OrderNumInfo> getOrderNum(@Field("key") String key,
                                         @Field("timestr") String timestr,
                                         @Field("sign") String sign,
                                         @Field("token") String token);

    /**
     * 获取关于订单接口
     * App供应商列表
     */
    @FormUrlEncoded
    @POST("order/supplierList")
    Observable<AboutOrderInfo> aboutOrder(@Field("key") String key,
                                          @Field("timestr") String timestr,
                                          @Field("sign") String sign,
                                          @Field("token") String token,
                                          @Field("type") int type,
                                          @Field("order_sn") String order_sn,
                                          @Field("page") int page);

    /**
     * 供应商订单详情
     */
    @FormUrlEncoded
    @POST("order/supplierInfo")
    Observable<OrderDetailInfo> getOrderDetailInfo(@Field("key") String key,
                                                   @Field("timestr") String timestr,
                                                   @Field("sign") String sign,
                                                   @Field("token") String token,
                                                   @Field("order_id") int order_id);

    /**
     * 售后列表
     */
    @FormUrlEncoded
    @POST("aftersale/index")
    Observable<OrderWlshInfo> getWlshList(@Field("key") String key,
                                          @Field("timestr") String timestr,
                                          @Field("sign") String sign,
                                          @Field("token") String token,
                                          @Field("order_id") int order_id);

    /**
     * 组装下项拼接内容提交物流
     * App供应商列表
     */
    @FormUrlEncoded
    @POST("order/shiped")
    Observable<CommonInfo> sendGood(@Field("key") String key,
                                    @Field("timestr") String timestr,
                                    @Field("sign") String sign,
                                    @Field("token") String token,
                                    @Field("order_id") int order_id,
                                    @Field("shipping_user") String shipping_user,
                                    @Field("shipping_mobile") String shipping_mobile);

    /**
     * 支付详情
     */
    @FormUrlEncoded
    @POST("paylog/supplierLogs")
    Observable<FkStatusInfo> getFkStatusInfo(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                             @Field("token") String token, @Field("order_id") int order_id);

    /**
     * 仲裁详情
     */
    @FormUrlEncoded
    @POST("ordercontral/supplier")
    Observable<CpStatusInfo> getCpStatusInfo(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign,
                                             @Field("token") String token, @Field("order_id") int order_id);

    /**
     * 支持多图片上传
     */
    @Multipart
    @POST("common/upload")
    Observable<CommonUpLoadImageInfo> upLoadMulImage(@PartMap Map<String, RequestBody> data,
                                                     @Part List<MultipartBody.Part> file);

    /**
     * 不需要上传图片的确认订单完成
     */
    @FormUrlEncoded
    @POST("ordercontral/finish")
    Observable<CommonInfo> confirmUpLoadNoNeedImg(@Field("key") String key,
                                                  @Field("timestr") String timestr,
                                                  @Field("sign") String sign,
                                                  @Field("token") String token,
                                                  @Field("msg") String msg,
                                                  @Field("contral_id") int contral_id);

    /**
     * 需要上传上传的确认订单完成
     */
    @Multipart
    @POST("ordercontral/finish")
    Observable<CommonInfo> confirmUpLoadNeedImg(@PartMap Map<String, RequestBody> data,
                                                @Part MultipartBody.Part file);

    /**
     * 格式类型列表接口
     */
    @FormUrlEncoded
    @POST("common/getFormatTypeList")
    Observable<FormatTypeInfo> getFormatTypeList(@Field("key") String key,
                                                 @Field("timestr") String timestr,
                                                 @Field("sign") String sign,
                                                 @Field("token") String token);

    /**
     * 消息列表接口
     */
    @FormUrlEncoded
    @POST("msg/index")
    Observable<MessageListInfo> getMessageList(@Field("key") String key,
                                               @Field("timestr") String timestr,
                                               @Field("sign") String sign,
                                               @Field("token") String token,
                                               @Field("page") int page);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("msg/remove")
    Observable<CommonInfo> deleteMessage(@Field("key") String key,
                                         @Field("timestr") String timestr,
                                         @Field("sign") String sign,
                                         @Field("token") String token,
                                         @Field("id") int id);

    /**
     * 未读消息数
     */
    @FormUrlEncoded
    @POST("msg/count")
    Observable<MsgUnreadCountInfo> getMsgUnreadCount(@Field("key") String key,
                                                     @Field("timestr") String timestr,
                                                     @Field("sign") String sign,
                                                     @Field("token") String token);

    /**
     * 切换账号
     */
    @FormUrlEncoded
    @POST("supplier/editUser")
    Observable<CommonInfo> editUser(@Field("token") String token,
                                    @Field("key") String key,
                                    @Field("timestr") String timestr,
                                    @Field("sign") String sign,
                                    @Field("username") String username,
                                    @Field("code") String code);

    /**
     * 下载合同
     */
    @FormUrlEncoded
    @POST("supplier/create")
    Observable<XieyiInfo> seeXieyi(@Field("key") String key,
                                   @Field("timestr") String timestr,
                                   @Field("sign") String sign,
                                   @Field("token") String token);

    /**
     * 签名
     */
    @FormUrlEncoded
    @POST("supplier/sign")
    Observable<CommonInfo> sign(@Field("key") String key,
                                @Field("timestr") String timestr,
                                @Field("sign") String sign,
                                @Field("token") String token,
                                @Field("docId") String docId);

    /**
     * 竞拍列表
     */
    @FormUrlEncoded
    @POST("bidding/biddingList")
    Observable<AboutBidsInfo> getBiddingListK(@Field("key") String key,
                                              @Field("timestr") String timestr,
                                              @Field("sign") String sign,
                                              @Field("token") String token,
                                              @Field("page") int page,
                                              @Field("limit") int limit,
                                              @Field("sort_type") int sort_type);

    /**
     * 竞拍列表
     */
    @FormUrlEncoded
    @POST("bidding/biddingList")
    Observable<BuyBidsListInfo> getBiddingList(@Field("key") String key,
                                               @Field("timestr") String timestr,
                                               @Field("sign") String sign,
                                               @Field("token") String token,
                                               @Field("page") int page,
                                               @Field("limit") int limit,
                                               @Field("sort_type") int sort_type,
                                               @Field("type_id") int type_id,
                                               @Field("city_id") int city_id,
                                               @Field("keyword") String keyword);

    /**
     * 关于竞拍竞拍列表
     */
    @FormUrlEncoded
    @POST("bidding/buyBiddingList")
    Observable<BuyBidsListInfo> getBuyBiddingList(@Field("key") String key,
                                                  @Field("timestr") String timestr,
                                                  @Field("sign") String sign,
                                                  @Field("token") String token,
                                                  @Field("page") int page,
                                                  @Field("limit") int limit,
                                                  @Field("sort_type") int sort_type,
                                                  @Field("type_id") int type_id,
                                                  @Field("city_id") int city_id,
                                                  @Field("keyword") String keyword);

    /**
     * 竞拍详情
     */
    @FormUrlEncoded
    @POST("bidding/buyBiddingInfo")
    Observable<BiddDetailInfo> getBiddingInfo(@Field("key") String key,
                                              @Field("timestr") String timestr,
                                              @Field("sign") String sign,
                                              @Field("token") String token,
                                              @Field("bid") int bid);

    /**
     * newbidding info
     */
    @FormUrlEncoded
    @POST("bidding/biddingInfo")
    Observable<BiddDetailInfo> getBiddingInfoN(@Field("key") String key,
                                               @Field("timestr") String timestr,
                                               @Field("sign") String sign,
                                               @Field("token") String token,
                                               @Field("bid") int bid);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("bidding/collectPost")
    Observable<CommonNoDataInfo> collectPost(@Field("key") String key,
                                             @Field("timestr") String timestr,
                                             @Field("sign") String sign,
                                             @Field("token") String token,
                                             @Field("project_id") int project_id);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("bidding/collectList")
    Observable<CollectListInfo> collectList(@Field("key") String key,
                                            @Field("timestr") String timestr,
                                            @Field("sign") String sign,
                                            @Field("token") String token,
                                            @Field("page") int page,
                                            @Field("limit") int limit);

    /**
     * 参与竞拍
     */
    @FormUrlEncoded
    @POST("bidding/biddingPost")
    Observable<BiddingPostInfo> biddingPost(@Field("key") String key,
                                            @Field("timestr") String timestr,
                                            @Field("sign") String sign,
                                            @Field("token") String token,
                                            @Field("bid") int bid,
                                            @Field("level") String level,
                                            @Field("price") float price,
                                            @Field("number") int number,
                                            @Field("address") String address,
                                            @Field("introduce") String introduce,
                                            @Field("introduce_img") String introduce_img);

    /**
     * 竞拍统计
     */
    @FormUrlEncoded
    @POST("bidding/biddingCount")
    Observable<BiddingCountInfo> biddingCount(@Field("key") String key,
                                              @Field("timestr") String timestr,
                                              @Field("sign") String sign,
                                              @Field("token") String token);

    /**
     * 竞拍协议
     */
    @FormUrlEncoded
    @POST("bidding/agreement")
    Observable<BidAgreementInfo> bidAgreement(@Field("key") String key,
                                              @Field("timestr") String timestr,
                                              @Field("sign") String sign,
                                              @Field("token") String token);

    /**
     * 竞拍签署
     */
    @FormUrlEncoded
    @POST("bidding/contract")
    Observable<TobeSginedAgreementInfo> biddingContract(@Field("key") String key,
                                                        @Field("timestr") String timestr,
                                                        @Field("sign") String sign,
                                                        @Field("token") String token,
                                                        @Field("page") int page,
                                                        @Field("status") int status);

    /**
     * 我的竞拍信息
     */
    @FormUrlEncoded
    @POST("bidding/userBiddingList")
    Observable<UserBiddingListInfo> userBiddingList(@Field("key") String key,
                                                    @Field("timestr") String timestr,
                                                    @Field("sign") String sign,
                                                    @Field("token") String token,
                                                    @Field("status") int status,
                                                    @Field("keyword") String keyword,
                                                    @Field("page") int page,
                                                    @Field("limit") int limit);

    /**
     * 我的竞拍信息
     */
    @FormUrlEncoded
    @POST("bidding/userBiddingInfo")
    Observable<MyBidsDetailInfo> userBiddingInfo(@Field("key") String key,
                                                 @Field("timestr") String timestr,
                                                 @Field("sign") String sign,
                                                 @Field("token") String token,
                                                 @Field("ubid") int bpid);

    /**
     * 竞拍签约
     */
    @FormUrlEncoded
    @POST("bidding/signContract")
    Observable<BidsSignInfo> signContract(@Field("key") String key,
                                          @Field("timestr") String timestr,
                                          @Field("sign") String sign,
                                          @Field("token") String token,
                                          @Field("ubid") int bpid);


    /**
     * 获取合同信息
     */
    @FormUrlEncoded
    @POST("bidding/getContract")
    Observable<ViewContractInfo> getContract(@Field("key") String key,
                                             @Field("timestr") String timestr,
                                             @Field("sign") String sign,
                                             @Field("token") String token,
                                             @Field("ubid") int ubid);

    /**
     * 竞拍支付获取
     */
    @FormUrlEncoded
    @POST("bidding/pay")
    Observable<PayInfo> biddingPay(@Field("key") String key,
                                   @Field("timestr") String timestr,
                                   @Field("sign") String sign,
                                   @Field("token") String token,
                                   @Field("ubid") int ubid,
                                   @Field("pay_id") int pay_id);

    /**
     * 上传头像
     */
    @Multipart
    @POST("supplier/uploadImg")
    Observable<UpLoadIconInfo> upLoadIcon(@PartMap Map<String, RequestBody> data,
                                          @Part MultipartBody.Part file);

    /**
     * 上传图片
     */
    @Multipart
    @POST("common/upload")
    Observable<CommonUpLoadImageInfo> upLoadImage(@PartMap Map<String, RequestBody> data,
                                                  @Part MultipartBody.Part file);

    /**
     * 竞拍发货
     */
    @FormUrlEncoded
    @POST("biddingorder/deliverGoods")
    Observable<CommonNoDataInfo> biddingorderDeliverGoods(@Field("key") String key,
                                                          @Field("timestr") String timestr,
                                                          @Field("sign") String sign,
                                                          @Field("token") String token,
                                                          @Field("oid") int oid);

    /**
     * 购买订单详情
     */
    @FormUrlEncoded
    @POST("Biddingorder/orderInfo")
    Observable<BidsOrderDetailInfo> biddingorderOrderInfo(@Field("key") String key,
                                                          @Field("timestr") String timestr,
                                                          @Field("sign") String sign,
                                                          @Field("token") String token,
                                                          @Field("order_id") int order_id);

    /**
     * 广告页
     */
    @FormUrlEncoded
    @POST("adpage/index")
    Observable<ADInfo> getADPage(@Field("key") String key,
                                 @Field("timestr") String timestr,
                                 @Field("sign") String sign);

    /**
     * Declared on one line, with no token, and with the article selected by an int id. Because id
     * is a primitive it can never be dropped from the form. Passing 0, for instance, still sends
     * id=0 as a field, and the server decides what that means. The other three fields follow the
     * same convention as the tokenless calls above.
     */
    @FormUrlEncoded
    @POST("article/index")
    Observable<ArticleInfo> getArticle(@Field("key") String key, @Field("timestr") String timestr, @Field("sign") String sign, @Field("id") int id);

    /**
     * 评价列表
     */
    @FormUrlEncoded
    @POST("comment/index")
    Observable<BuyPjInfo> getBuyPjList(@Field("key") String key,
                                       @Field("timestr") String timestr,
                                       @Field("sign") String sign,
                                       @Field("token") String token,
                                       @Field("goods_id") int goods_id,
                                       @Field("page") int page,
                                       @Field("limit") int limit);

    /**
     * 样品发货
     */
    @FormUrlEncoded
    @POST("sample/ship")
    Observable<CommonInfo> sampleShip(@Field("key") String key,
                                      @Field("timestr") String timestr,
                                      @Field("sign") String sign,
                                      @Field("token") String token,
                                      @Field("id") String id,
                                      @Field("info") String info);

    /**
     * The sample id is a String here, as in sampleShip, whereas getArticle and most order calls
     * use int ids. A null id is therefore left out of the form instead of failing on the client,
     * and the request goes out with only key, timestr, sign and token. A caller that must always
     * name a sample has to check for null before subscribing.
     */
    @FormUrlEncoded
    @POST("sample/info")
    Observable<SampleDetail> getSampleInfo(@Field("key") String key,
                                           @Field("timestr") String timestr,
                                           @Field("sign") String sign,
                                           @Field("token") String token,
                                           @Field("id") String id);

    /**
     * Pages through sample logs with page as a String, as getNewestGoods does, while most other
     * paged calls here take an int page and often an int limit. This call sends no limit field, so
     * page size is left to the server. A null page is omitted from the body, whereas a page of "1"
     * is sent as page=1.
     */
    @FormUrlEncoded
    @POST("sample/logs")
    Observable<SampleLogsInfo> getSampleLogs(@Field("key") String key,
                                             @Field("timestr") String timestr,
                                             @Field("sign") String sign,
                                             @Field("token") String token,
                                             @Field("page") String page);


}
