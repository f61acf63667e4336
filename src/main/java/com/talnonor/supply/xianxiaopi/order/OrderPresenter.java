/*
 * Turns order, sample and bidding-order actions into signed server requests and reports each
 * outcome back to one view. Every request carries the same four values: the fixed key, a timestr
 * and sign taken from SignUtil when the method runs, and the token read once at construction. They
 * go either as plain call arguments or, for the two image uploads, as text/plain multipart parts
 * built by convertToRequestBody. Each reply is sorted by its code: 0 goes to view.onSuccess, 3000
 * raises a login dialog and clears push tags and alias, 502 shows a toast, and any other code or
 * transport error goes to view.onFail, tagged with a BaseOperation constant.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.AboutOrderInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.BidsOrderDetailInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.info.CpStatusInfo;
import com.talnonor.supply.commonlibrary.info.FkStatusInfo;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.OrderDetailInfo;
import com.talnonor.supply.commonlibrary.info.OrderNumInfo;
import com.talnonor.supply.commonlibrary.info.OrderWlshInfo;
import com.talnonor.supply.commonlibrary.info.SampleDetail;
import com.talnonor.supply.commonlibrary.info.SampleLogsInfo;
import com.talnonor.supply.commonlibrary.info.UpLoadIconInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Presenter side of the OrderView contract. No method depends on another having run first: each
 * builds its own request from the shared fields and answers the view on its own. Callers may
 * therefore use any subset of these calls in any order. Results come back only through
 * view.onSuccess and view.onFail, apart from the 3000 and 502 codes, which are handled here with a
 * dialog or toast and never reach the view.
 */
public class OrderPresenter implements OrderView.Presenter {
    /**
     * Used to read the stored token, to show toasts and the login dialog, to start LoginActivity
     * and to clear push state. The 3000 branch of every callback casts it to Activity, so it must
     * be an Activity whenever the server replies 3000, or the cast throws a ClassCastException
     * inside the callback.
     */
    private Context context;
    /**
     * Receives every onSuccess and onFail call. Inside each ConfirmListener.confirm(View view) the
     * parameter hides this field, so there view means the clicked widget, not the screen; code
     * added in confirm that must reach the screen needs OrderPresenter.this.view.
     */
    private OrderView.View view;
    /**
     * Both are fixed for the presenter's life. A token saved under "token" after this presenter
     * was built is not seen; only a new presenter picks it up.
     */
    private final String key,token;

    /**
     * Fields are assigned before setPresenter hands this object to the view, so the view never
     * holds a presenter with a null context or view.
     */
    public OrderPresenter(Context context, OrderView.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);

        key="YOUR_API_KEY";
        // Falls back to the empty string when nothing is stored under "token". No check is made
        // here: the empty token is still sent with every request, and only the reply code decides
        // what happens next.
        token=ShareUtils.getString(context, "token","");

    }
    @Override
    public void unSubscribe() {

    }
    @Override
    public void getOrderNum(){
        // timestr and sign are fetched anew on each call rather than stored, so every request
        // carries values made when the method runs, not when the presenter was built.
        RetrofitProvider.getInstance().getOrderNum(key, SignUtil.getTimestr(),SignUtil.getSign(),token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<OrderNumInfo>() {
                    @Override
                    public void call(OrderNumInfo orderNumInfo) {
                        // The code is a String in this reply type, compared as text. Example: a
                        // reply with code "0" reaches view.onSuccess(ORDER_NUM, orderNumInfo);
                        // code "3000" reaches the login branch; code "404" falls to onFail with
                        // the server's msg.
                        if ("0".equals(orderNumInfo.getCode())) {
                            view.onSuccess(BaseOperation.ORDER_NUM, orderNumInfo);
                        }else if("3000".equals(orderNumInfo.getCode())){
                            // The (Activity) cast is needed by the dialog helper; the dialog is
                            // the only thing that leads to the login screen, and only once the
                            // user confirms.
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    // Runs only on confirm. The view parameter here is the clicked
                                    // widget, not the presenter's view field.
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is
                                    // called from a context that is not an Activity. The current
                                    // screen is not finished here, so it stays behind
                                    // LoginActivity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Runs as soon as the 3000 reply arrives, before and whether or not
                            // confirm is ever pressed, so push tags and alias are cleared even if
                            // the user never reaches the login screen. The 0 is the sequence
                            // number JPush hands back in its result callback.
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (orderNumInfo.getCode().equals("502")) {
                            // Only a toast saying device time and server time do not match; the
                            // view gets no onSuccess or onFail for code 502, just as it gets none
                            // for 3000.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // Any code other than 0, 3000 or 502 lands here, with the server's msg
                            // passed through unchanged.
                            view.onFail(BaseOperation.ORDER_NUM, orderNumInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors arrive here instead of in the first Action1.
                        // getLocalizedMessage returns null for a throwable built without a
                        // message, so onFail can receive null.
                        view.onFail(BaseOperation.ORDER_NUM, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Sends an operation on one order. orderId, remark and operate are passed straight through in
     * that order, after the shared four values, with no checks here on their ranges.
     */
    @Override
    public void aboutOrder(int orderId, String remark, int operate) {
        RetrofitProvider.getInstance().aboutOrder(key, SignUtil.getTimestr(),SignUtil.getSign(),token,orderId,remark,operate)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AboutOrderInfo>() {
                    @Override
                    public void call(AboutOrderInfo aboutOrderInfo) {
                        // This reply type's code is numeric, so the three special codes are
                        // compared with == against 0, 3000 and 502 rather than as text. Example:
                        // code 0 gives onSuccess(ABOUT_ORDER, aboutOrderInfo).
                        if (aboutOrderInfo.getCode()==0) {
                            view.onSuccess(BaseOperation.ABOUT_ORDER, aboutOrderInfo);
                        }else if(aboutOrderInfo.getCode()==3000){
                            // Same login flow as in getOrderNum: the dialog's confirm starts
                            // LoginActivity, and push tags and alias are cleared at once.
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (aboutOrderInfo.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // The server's msg for the failed operation goes to the view
                            // unchanged, tagged ABOUT_ORDER.
                            view.onFail(BaseOperation.ABOUT_ORDER, aboutOrderInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures share the ABOUT_ORDER tag with server-side failures,
                        // so the view cannot tell them apart by tag.
                        view.onFail(BaseOperation.ABOUT_ORDER, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Uploads an image as a multipart request. icon is optional: the file part is only built when
     * icon is non-null and exists on disk.
     */
    @Override
    public void upLoadIcon(final File icon) {
        // Stays null when icon is null or missing; the request below is still sent, carrying only
        // the four text parts.
        MultipartBody.Part body = null;
        if (icon != null && icon.exists()) {
            LogUtil.d("publish imageFile is not null");
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), icon);
            // The part is named "file" and its filename is the last path segment. Example:
            // /sdcard/pics/head.jpg is sent with filename head.jpg.
            body = MultipartBody.Part.createFormData("file", icon.getName(), requestBody);
        }

        // The four shared values travel as named text parts beside the file. Each goes through
        // convertToRequestBody, so none of them may be null. A HashMap gives the parts no fixed
        // order.
        Map<String, RequestBody> paramsMap=new HashMap<>();
        paramsMap.put("key",convertToRequestBody(key));
        paramsMap.put("timestr",convertToRequestBody(SignUtil.getTimestr()));
        paramsMap.put("sign",convertToRequestBody(SignUtil.getSign()));
        paramsMap.put("token",convertToRequestBody(token));

        RetrofitProvider.getInstance().upLoadIcon(paramsMap,body).compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<UpLoadIconInfo>() {
            @Override
            public void call(UpLoadIconInfo upLoadIconInfo) {
                // Numeric code, as in aboutOrder. Success hands the whole UpLoadIconInfo to the
                // view under UP_LOAD_ICON.
                if (upLoadIconInfo.getCode()==0) {
                    view.onSuccess(BaseOperation.UP_LOAD_ICON, upLoadIconInfo);
                }else if(upLoadIconInfo.getCode()==3000){
                    // A 3000 reply to an upload raises the same login dialog as every other
                    // request here.
                    DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                        @Override
                        public void confirm(View view) {
                            Intent intent=new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    JPushInterface.cleanTags(context,0);
                    JPushInterface.deleteAlias(context,0);
                }else if (upLoadIconInfo.getCode()==502) {
                    Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                }else {
                    view.onFail(BaseOperation.UP_LOAD_ICON, upLoadIconInfo.getMsg());

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors such as an unreadable file or a dropped connection arrive here and are
                // tagged UP_LOAD_ICON.
                view.onFail(BaseOperation.UP_LOAD_ICON, throwable.getLocalizedMessage());

            }
        });
    }
    /**
     * Asks getAuthInfo for the account's AuthInfo. Results are tagged AUTH, so the view must match
     * on AUTH for this call, not on a name taken from the method.
     */
    @Override
    public void getPersonalInfo() {
        RetrofitProvider.getInstance().getAuthInfo(key, SignUtil.getTimestr(),SignUtil.getSign(),token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthInfo>() {
                    @Override
                    public void call(AuthInfo authInfo) {
                        // Numeric code. Example: code 0 gives onSuccess(AUTH, authInfo); code 502
                        // gives only the toast.
                        if (authInfo.getCode()==0) {
                            view.onSuccess(BaseOperation.AUTH, authInfo);
                        }else if(authInfo.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (authInfo.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.AUTH, authInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Tagged AUTH like the server-side failure above.
                        view.onFail(BaseOperation.AUTH, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Loads one order's OrderDetailInfo by orderId. Its code is a String, compared with
     * getCode().equals.
     */
    @Override
    public void getOrderDetailInfo(int orderId) {
        RetrofitProvider.getInstance().getOrderDetailInfo(key, SignUtil.getTimestr(),SignUtil.getSign(),token,orderId)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<OrderDetailInfo>() {
                    @Override
                    public void call(OrderDetailInfo orderDetailInfo) {
                        // Example: code "0" gives onSuccess(ORDER_DETAIL_INFO, orderDetailInfo);
                        // code "3000" leads to the login branch.
                        if (orderDetailInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.ORDER_DETAIL_INFO, orderDetailInfo);
                        }else if(orderDetailInfo.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (orderDetailInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // Failure tag ORDER_DETAIL_INFO matches the success tag, so the view
                            // routes both outcomes by one constant.
                            view.onFail(BaseOperation.ORDER_DETAIL_INFO, orderDetailInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.ORDER_DETAIL_INFO, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Loads FkStatusInfo for an orderId, with the same string-code handling as getOrderDetailInfo.
     */
    @Override
    public void getFkStatusInfo(int orderId) {
        RetrofitProvider.getInstance().getFkStatusInfo(key, SignUtil.getTimestr(),SignUtil.getSign(),token,orderId)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<FkStatusInfo>() {
                    @Override
                    public void call(FkStatusInfo fkStatusInfo) {
                        // Example: code "0" gives onSuccess(FK_STATUS_INFO, fkStatusInfo); any
                        // code outside the three special ones goes to onFail with FK_STATUS_INFO.
                        if (fkStatusInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.FK_STATUS_INFO, fkStatusInfo);
                        }else if(fkStatusInfo.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (fkStatusInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.FK_STATUS_INFO, fkStatusInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.FK_STATUS_INFO, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Loads CpStatusInfo for an orderId, again with a String code compared as text.
     */
    @Override
    public void getCpStatusInfo(int orderId) {
        RetrofitProvider.getInstance().getCpStatusInfo(key, SignUtil.getTimestr(),SignUtil.getSign(),token,orderId)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CpStatusInfo>() {
                    @Override
                    public void call(CpStatusInfo cpStatusInfo) {
                        // Example: code "0" gives onSuccess(CP_STATUS_INFO, cpStatusInfo).
                        if (cpStatusInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.CP_STATUS_INFO, cpStatusInfo);
                        }else if(cpStatusInfo.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (cpStatusInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.CP_STATUS_INFO, cpStatusInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.CP_STATUS_INFO, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Sends express and expressNo for an order, in that order after orderId. Both strings are
     * passed straight through with no checks here. The reply is a CommonInfo with a numeric code.
     */
    @Override
    public void sendGood(int orderId, String express, String expressNo) {
        RetrofitProvider.getInstance().sendGood(key, SignUtil.getTimestr(),SignUtil.getSign(),token,orderId, express, expressNo)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo info) {
                        // Example: sendGood(15, express, expressNo) answered with code 0 gives
                        // onSuccess(SEND_GOOD, info); a reply of 3000 gives the login dialog and
                        // no view callback.
                        if (info.getCode()==0) {
                            view.onSuccess(BaseOperation.SEND_GOOD, info);
                        }else if(info.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (info.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // The server's msg reaches the view unchanged under SEND_GOOD.
                            view.onFail(BaseOperation.SEND_GOOD, info.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.SEND_GOOD, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Fetches MsgUnreadCountInfo using only the shared four values. Like getOrderNum it takes no
     * arguments, so it can be called whenever the screen needs a fresh count.
     */
    @Override
    public void getMsgUnreadCount() {
        RetrofitProvider.getInstance().getMsgUnreadCount(key, SignUtil.getTimestr(),SignUtil.getSign(),token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<MsgUnreadCountInfo>() {
                    @Override
                    public void call(MsgUnreadCountInfo msgUnreadCountInfo) {
                        // Numeric code. Example: code 0 gives onSuccess(MSG_COUNT,
                        // msgUnreadCountInfo).
                        if (msgUnreadCountInfo.getCode()==0) {
                            view.onSuccess(BaseOperation.MSG_COUNT, msgUnreadCountInfo);
                        }else if(msgUnreadCountInfo.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (msgUnreadCountInfo.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.MSG_COUNT, msgUnreadCountInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.MSG_COUNT, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Fetches XieyiInfo using only the shared four values. The result is tagged XIEYI.
     */
    @Override
    public void seeXieyi() {
        RetrofitProvider.getInstance().seeXieyi(key, SignUtil.getTimestr(),SignUtil.getSign(),token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<XieyiInfo>() {
                    @Override
                    public void call(XieyiInfo xieyiInfo) {
                        // Numeric code. Example: code 0 gives onSuccess(XIEYI, xieyiInfo); code
                        // 502 gives only the toast.
                        if (xieyiInfo.getCode()==0) {
                            view.onSuccess(BaseOperation.XIEYI, xieyiInfo);
                        }else if(xieyiInfo.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (xieyiInfo.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.XIEYI, xieyiInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.XIEYI, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * The image variant of the contral_id confirmation. It is built like upLoadIcon, but the file
     * goes under a different part name and two more text parts are added. The image is optional
     * here too.
     */
    @Override
    public void confirmUploadNeedImg(int contral_id,File img, String msg) {
        MultipartBody.Part body = null;
        // A null or missing img leaves body null, and the confirmation is still sent without a
        // file part.
        if (img != null && img.exists()) {
            LogUtil.d("publish imageFile is not null");
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), img);
            // Part name "contral_img", unlike "file" in upLoadIcon. The filename is again the
            // file's own name.
            body = MultipartBody.Part.createFormData("contral_img", img.getName(), requestBody);
        }

        Map<String, RequestBody> paramsMap=new HashMap<>();
        paramsMap.put("key",convertToRequestBody(key));
        paramsMap.put("timestr",convertToRequestBody(SignUtil.getTimestr()));
        paramsMap.put("sign",convertToRequestBody(SignUtil.getSign()));
        paramsMap.put("token",convertToRequestBody(token));
        // msg must not be null, since convertToRequestBody turns it into bytes; an empty string is
        // sent as an empty part.
        paramsMap.put("msg",convertToRequestBody(msg));
        // The int goes as its decimal text. Example: contral_id 42 becomes the part value "42".
        paramsMap.put("contral_id",convertToRequestBody(String.valueOf(contral_id)));

        RetrofitProvider.getInstance().confirmUpLoadNeedImg(paramsMap,body).compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo info) {
                        // Numeric code in a CommonInfo. Example: code 0 gives
                        // onSuccess(CONFIRM_UPLOAD_NEED_IMG, info).
                        if (info.getCode()==0) {
                            view.onSuccess(BaseOperation.CONFIRM_UPLOAD_NEED_IMG, info);
                        }else if(info.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (info.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.CONFIRM_UPLOAD_NEED_IMG, info.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.CONFIRM_UPLOAD_NEED_IMG, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Same confirmation as confirmUploadNeedImg but without an image, so no multipart body is
     * built; every value goes as a plain call argument.
     */
    @Override
    public void confirmUploadNoNeedImg(int contral_id, String msg) {
        // msg comes before contral_id here, the reverse of this method's own parameters, to match
        // the provider method's parameter order; swapping them would not compile, since one is a
        // String and the other an int.
        RetrofitProvider.getInstance().confirmUpLoadNoNeedImg(key, SignUtil.getTimestr(),SignUtil.getSign(),token,msg,contral_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo info) {
                        // Example: code 0 gives onSuccess(CONFIRM_UPLOAD_NO_NEED_IMG, info). This
                        // tag differs from the image variant's, so the view can tell which path
                        // finished.
                        if (info.getCode()==0) {
                            view.onSuccess(BaseOperation.CONFIRM_UPLOAD_NO_NEED_IMG, info);
                        }else if(info.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (info.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.CONFIRM_UPLOAD_NO_NEED_IMG, info.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.CONFIRM_UPLOAD_NO_NEED_IMG, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Loads an OrderWlshInfo for an orderId. The callback parameter below is named orderDetailInfo
     * but holds the OrderWlshInfo.
     */
    @Override
    public void getWlshList(int orderId) {
        RetrofitProvider.getInstance().getWlshList(key, SignUtil.getTimestr(),SignUtil.getSign(),token,orderId)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<OrderWlshInfo>() {
                    @Override
                    public void call(OrderWlshInfo orderDetailInfo) {
                        // String code. Example: code "0" gives onSuccess(ORDER_WLSH,
                        // orderDetailInfo).
                        if (orderDetailInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.ORDER_WLSH, orderDetailInfo);
                        }else if(orderDetailInfo.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (orderDetailInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.ORDER_WLSH, orderDetailInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.ORDER_WLSH, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Loads SampleLogsInfo for one sample. Unlike the order calls, sample_id is a String and is
     * passed through as given, with no parsing or checks here.
     */
    @Override
    public void getSampleLogs(String sample_id) {
        RetrofitProvider.getInstance().getSampleLogs(key, SignUtil.getTimestr(),SignUtil.getSign(),token,sample_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<SampleLogsInfo>() {
                    @Override
                    public void call(SampleLogsInfo sampleLogsInfo) {
                        // String code. Example: code "0" gives onSuccess(SAMPLELOGS,
                        // sampleLogsInfo).
                        if (sampleLogsInfo.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.SAMPLELOGS, sampleLogsInfo);
                        }else if(sampleLogsInfo.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (sampleLogsInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // The server message reaches the view unchanged.
                            view.onFail(BaseOperation.SAMPLELOGS, sampleLogsInfo.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The transport error's message reaches the view unchanged.
                        view.onFail(BaseOperation.SAMPLELOGS, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Loads the SampleDetail for a String sample_id, the same id type getSampleLogs takes.
     */
    @Override
    public void getSampleInfo(String sample_id) {
        RetrofitProvider.getInstance().getSampleInfo(key, SignUtil.getTimestr(),SignUtil.getSign(),token,sample_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<SampleDetail>() {
                    @Override
                    public void call(SampleDetail sampleDetail) {
                        // String code, with the same 0/3000/502 rules as getSampleLogs; failures
                        // reach the view with the message unchanged, as the screen toasts it.
                        if (sampleDetail.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.SAMPLEINFO, sampleDetail);
                        }else if(sampleDetail.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (sampleDetail.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.SAMPLEINFO, sampleDetail.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.SAMPLEINFO, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Sends only express for a sample, with no tracking number, unlike sendGood. The reply is a
     * CommonInfo with a numeric code.
     */
    @Override
    public void sampleShip(String sample_id, String express) {
        RetrofitProvider.getInstance().sampleShip(key, SignUtil.getTimestr(),SignUtil.getSign(),token,sample_id,express)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo info) {
                        // Example: sampleShip(id, express) answered with code 0 gives
                        // onSuccess(SAMPLESHIP, info).
                        if (info.getCode()==0) {
                            view.onSuccess(BaseOperation.SAMPLESHIP, info);
                        }else if(info.getCode()==3000){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (info.getCode()==502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // Failure messages go to the view unchanged, for server replies and for
                            // transport errors.
                            view.onFail(BaseOperation.SAMPLESHIP, info.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.SAMPLESHIP, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Loads a BidsOrderDetailInfo for an int order_id.
     */
    @Override
    public void biddingorderOrderInfo(int order_id) {
        RetrofitProvider.getInstance().biddingorderOrderInfo(key, SignUtil.getTimestr(),SignUtil.getSign(),token,order_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BidsOrderDetailInfo>() {
                    @Override
                    public void call(BidsOrderDetailInfo info) {
                        // The String code is compared as "0".equals and "3000".equals. Example:
                        // code "0" gives onSuccess(BIDS_ORDER_DETAIL, info).
                        if ("0".equals(info.getCode())) {
                            view.onSuccess(BaseOperation.BIDS_ORDER_DETAIL, info);
                        }else if("3000".equals(info.getCode())){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (info.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            // The message reaches the view unchanged, like getSampleLogs.
                            view.onFail(BaseOperation.BIDS_ORDER_DETAIL, info.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures carry the BIDS_ORDER_DETAIL tag too.
                        view.onFail(BaseOperation.BIDS_ORDER_DETAIL, throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Sends the deliver-goods action for an int order_id and nothing else. The reply is a
     * CommonNoDataInfo, so success passes no payload the view can read beyond the code and msg.
     */
    @Override
    public void biddingorderDeliverGoods(int order_id) {
        RetrofitProvider.getInstance().biddingorderDeliverGoods(key, SignUtil.getTimestr(),SignUtil.getSign(),token,order_id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonNoDataInfo>() {
                    @Override
                    public void call(CommonNoDataInfo info) {
                        // Same rules as biddingorderOrderInfo: "0" succeeds, "3000" asks for login,
                        // "502" shows a toast, and any other code fails with the server message.
                        if ("0".equals(info.getCode())) {
                            // Success is tagged BIDS_ORDER_SEND, not with a name taken from the
                            // method.
                            view.onSuccess(BaseOperation.BIDS_ORDER_SEND, info);
                        }else if("3000".equals(info.getCode())){
                            DialogBottomUtils.showDialogCenter((Activity) context,new DialogBottomUtils.ConfirmListener(){
                                @Override
                                public void confirm(View view) {
                                    Intent intent=new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (info.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.BIDS_ORDER_SEND, info.getMsg());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures are tagged BIDS_ORDER_SEND, like the server-side
                        // failure above.
                        view.onFail(BaseOperation.BIDS_ORDER_SEND, throwable.getLocalizedMessage());

                    }
                });
    }

    //把String转换为RequestBody
    private RequestBody convertToRequestBody(String param) {
        // OkHttp's String overload encodes with UTF-8 when the media type names no charset, so
        // Chinese text in msg keeps its characters. A null param throws while being encoded, so
        // callers must pass non-null strings.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }
}
