/*
 * Runs the network calls behind a verification form (company details, personal ID, payment
 * accounts and uploaded files) and reports each outcome to a view. Each outcome carries a
 * BaseOperation tag, so one view can tell the replies apart. The constructor registers this
 * presenter with the view and captures the stored login token, which the upload call and both
 * submit calls reuse; the content and area calls take key and token as arguments instead. The five
 * calls to the supply server share one reply ladder: code 0 succeeds, 3000 prompts a return to
 * login, 502 shows a clock-mismatch toast, and any other code fails with the server message. Two
 * more calls fetch an OAuth access token and a user profile from WeChat.
 */
package com.talnonor.supply.xianxiaopi.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.AccessTokenInfo;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.NicknameInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Holds the context, the view and a key and token fixed at construction. Each call builds its own
 * request and callbacks, so results reach the view in whatever order the replies arrive.
 */
public class AuthPresenter implements AuthView.Presenter {

    /**
     * Used for toasts, dialogs and starting LoginActivity. The 3000 branches cast it to Activity,
     * so it must be an Activity whenever the server can answer 3000.
     */
    private Context context;
    private AuthView.View view;
    /**
     * Sent as the key field by upLoadImage and both submit calls; assigned once, in the
     * constructor.
     */
    private final String key;
    /**
     * Read once from ShareUtils under "token" when the presenter is built, so a token saved later
     * is not seen by the upload and submit calls until a new presenter is made.
     */
    private final String token;

    /**
     * setPresenter hands this instance to the view before key and token are assigned. The view
     * must therefore not start requests from inside setPresenter, or they would read both fields
     * as null.
     */
    public AuthPresenter(Context mContext, AuthView.View mView) {
        this.context = mContext;
        this.view = mView;
        this.view.setPresenter(this);
        key = "YOUR_API_KEY";
        token = ShareUtils.getString(context,"token","");
    }

    /**
     * Uses its own key and token arguments, not the fields. AuthInfo carries an integer code that
     * drives the ladder.
     */
    @Override
    public void getAuthContent(String key, String token) {
        RetrofitProvider.getInstance().getAuthInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthInfo>() {
                    @Override
                    public void call(AuthInfo info) {
                        if (info.getCode() == 0) {
                            view.onSuccess(BaseOperation.AUTH,info);
                        } else if(info.getCode()==3000){
                            // Code 3000 shows a centred confirm dialog whose confirm button opens
                            // LoginActivity. The JPush tags and alias are cleared at once, both
                            // with sequence 0, before the user answers. The view receives no
                            // callback on this branch.
                            DialogBottomUtils.showDialogCenter(((Activity) context), new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if(info.getCode()==502){
                            // Code 502 only shows a toast saying device time does not match server
                            // time; the view receives neither onSuccess nor onFail.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.AUTH, info.getMsg());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport or parsing error reaches the view as onFail under AUTH,
                        // carrying the throwable's localized message.
                        view.onFail(BaseOperation.AUTH, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Raw OkHttp POST to the region list, parsed by hand with Gson. Network errors are reported to
     * the view through onFail.
     */
    @Override
    public void getArea(String key, String token, int region_type) {
        OkHttpUtils
                .post()
                .url("https://api.supply.example/api/common/getRegionList")
                .addParams("key",key)
                .addParams("timestr",SignUtil.getTimestr())
                .addParams("sign",SignUtil.getSign())
                .addParams("token",token)
                .addParams("region_type",region_type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(BaseOperation.AUTH_AREA, e.getLocalizedMessage());
                    }
                    @Override
                    public void onResponse(String s, int id) {
                        AuthAreaInfo info  = new AuthAreaInfo();
                        Gson gson = new Gson();
                        // Gson builds the AuthAreaInfo from the raw body; the TypeToken tells it
                        // which class to fill, and the object created on the line above is
                        // replaced.
                        info = gson.fromJson(s,new TypeToken<AuthAreaInfo>(){}.getType());
                        // Here getCode returns a string, so codes are matched as text with equals,
                        // e.g. "3000" rather than 3000; the branches otherwise mirror
                        // getAuthContent under AUTH_AREA.
                        if (info.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.AUTH_AREA,info);
                        } else  if(info.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter(((Activity) context), new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if(info.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.AUTH_AREA, info.getMsg());
                        }
                    }
                });

    }

    /**
     * Posts one image as a multipart request with the signing fields and a companyfile marker.
     * imgNumber only decides which BaseOperation tags the result; it does not change what is sent.
     */
    @Override
    public void upLoadImage(File imageFile, final int imgNumber) {
        MultipartBody.Part body = null;
        // A null or nonexistent file leaves body null, and that null is still passed to
        // upLoadImage along with the text fields.
        if (imageFile != null && imageFile.exists()) {
            LogUtil.d("publish imageFile is not null");
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
            body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", convertToRequestBody(key));
        map.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        map.put("sign", convertToRequestBody(SignUtil.getSign()));
        map.put("token", convertToRequestBody(token));
        // The companyfile field always carries the literal text companyfile, whatever imgNumber
        // is.
        map.put("companyfile", convertToRequestBody("companyfile"));
        RetrofitProvider.getInstance().upLoadImage(map, body)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonUpLoadImageInfo>() {
                    @Override
                    public void call(CommonUpLoadImageInfo info) {
                        // Success routing: 1 goes to UP_LOAD_COMPANY_IMAGE, 2 to FILE2, and every
                        // other value (0, 3, 4…) to FILE3.
                        if (info.getCode().equals("0")) {
                            if(imgNumber==1){//公司
                                view.onSuccess(BaseOperation.UP_LOAD_COMPANY_IMAGE, info);
                            }else if (imgNumber==2){
                                view.onSuccess(BaseOperation.FILE2, info);
                            }else  {
                                view.onSuccess(BaseOperation.FILE3, info);
                            }
                        } else  if(info.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter(((Activity) context), new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if(info.getCode().equals("502")){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server-side failures report under UP_LOAD_COMPANY_IMAGE for every
                            // imgNumber, e.g. imgNumber 2 with code "7" calls
                            // onFail(UP_LOAD_COMPANY_IMAGE, msg).
                            view.onFail(BaseOperation.UP_LOAD_COMPANY_IMAGE, info.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A transport error is passed to onFail with the error message, keyed by
                    // slot. Here imgNumber must be exactly 3 for FILE3; any other value reports
                    // nothing.
                    @Override
                    public void call(Throwable e) {
                        if(imgNumber==1){//公司
                            view.onFail(BaseOperation.UP_LOAD_COMPANY_IMAGE, e.getLocalizedMessage());
                        }else if (imgNumber==2){
                            view.onFail(BaseOperation.FILE2, e.getLocalizedMessage());
                        }else if (imgNumber==3){
                            view.onFail(BaseOperation.FILE3, e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Sends only text fields; file1, file2 and file3 go as plain string values, not files, and
     * file1 is sent under the name company_file. Results report under SUBMIT_AUHT.
     */
    @Override
    public void submitAuthData(int level, String experience, String company, String company_code, int province, int city, int area, String company_address,
                               String file1, String name, String idcard, String mobile, String file2, String file3,int type_person,String openid,String unionid,String wxnickname,
                               String alipay,String alipay_name,String bank_name,String bank_open,String bank_code) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", convertToRequestBody(key));
        map.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        map.put("sign", convertToRequestBody(SignUtil.getSign()));
        map.put("token", convertToRequestBody(token));
        // From here to file3, fields are dropped only when null; an empty string is still sent as
        // an empty part.
        if(company!=null){
            map.put("company", convertToRequestBody(company));
        }
        if(company_code!=null){
            map.put("company_code", convertToRequestBody(company_code));
        }
        // The three region ids are always sent as decimal text, e.g. province 44 becomes "44" and
        // 0 becomes "0".
        map.put("company_province", convertToRequestBody(String.valueOf(province)));
        map.put("company_city", convertToRequestBody(String.valueOf(city)));
        map.put("company_area", convertToRequestBody(String.valueOf(area)));
        if(company_address!=null){
            map.put("company_address", convertToRequestBody(company_address));
        }
        if(file1!=null){
            map.put("company_file", convertToRequestBody(file1));
        }
        if(name!=null){
            map.put("name", convertToRequestBody(name));
        }
        // idcard is always present: the concatenation turns a null idcard into the text "null" and
        // leaves any other value unchanged.
        map.put("idcard", convertToRequestBody(""+idcard));
        if(mobile!=null){
            map.put("mobile", convertToRequestBody(mobile));
        }
        if(file2!=null){
            map.put("file2", convertToRequestBody(file2));
        }
        if(file3!=null){
            map.put("file3", convertToRequestBody(file3));
        }
        map.put("type_person", convertToRequestBody(String.valueOf(type_person)));
        // Optional fields from here on are skipped when null or empty. "".equals(null) is false,
        // so the separate null test is what drops null: openid "" is skipped, null is skipped,
        // "abc" is sent.
        if(!"".equals(openid) && openid!=null){
            map.put("openid", convertToRequestBody(openid));
        }
        if(!"".equals(unionid) && unionid!=null){
            map.put("unionid", convertToRequestBody(unionid));
        }
        if(!"".equals(wxnickname) && wxnickname!=null){
            map.put("wxnickname", convertToRequestBody(wxnickname));
        }
        if(!"".equals(alipay) && alipay!=null){
            map.put("alipay", convertToRequestBody(alipay));
        }
        if(!"".equals(alipay_name) && alipay_name!=null){
            map.put("alipay_name", convertToRequestBody(alipay_name));
        }
        if(!"".equals(bank_name) && bank_name!=null){
            map.put("bank_name", convertToRequestBody(bank_name));
        }
        if(!"".equals(bank_open) && bank_open!=null){
            map.put("bank_open", convertToRequestBody(bank_open));
        }
        if(!"".equals(bank_code) && bank_code!=null){
            map.put("bank_code", convertToRequestBody(bank_code));
        }
        if(!"".equals(experience) && experience!=null){
            map.put("experience", convertToRequestBody(experience));
        }
        // level is always sent as decimal text, like type_person.
        map.put("level", convertToRequestBody(String.valueOf(level)));
        // Integer-code ladder as in getAuthContent; success goes to onSuccess under SUBMIT_AUHT.
        RetrofitProvider.getInstance().submitAuthData(map)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo info) {
                        if (info.getCode()==0) {
                            view.onSuccess(BaseOperation.SUBMIT_AUHT, info);
                        } else  if(info.getCode()==3000){
                            DialogBottomUtils.showDialogCenter(((Activity) context), new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if(info.getCode()==502){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.SUBMIT_AUHT, info.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onFail(BaseOperation.SUBMIT_AUHT, e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Builds the same form as submitAuthData with the same null and empty rules, but without level
     * and experience, and posts it to submitAuthDataAfter. Results report under SUBMIT_AUHT_AFTER.
     */
    @Override
    public void submitAuthDataAfter(String company, String company_code, int province, int city, int area, String company_address,
                               String file1, String name, String idcard, String mobile, String file2, String file3,int type_person,String openid,String unionid,String wxnickname,
                               String alipay,String alipay_name,String bank_name,String bank_open,String bank_code) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", convertToRequestBody(key));
        map.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        map.put("sign", convertToRequestBody(SignUtil.getSign()));
        map.put("token", convertToRequestBody(token));
        if(company!=null){
            map.put("company", convertToRequestBody(company));
        }
        if(company_code!=null){
            map.put("company_code", convertToRequestBody(company_code));
        }
        map.put("company_province", convertToRequestBody(String.valueOf(province)));
        map.put("company_city", convertToRequestBody(String.valueOf(city)));
        map.put("company_area", convertToRequestBody(String.valueOf(area)));
        if(company_address!=null){
            map.put("company_address", convertToRequestBody(company_address));
        }
        if(file1!=null){
            map.put("company_file", convertToRequestBody(file1));
        }
        if(name!=null){
            map.put("name", convertToRequestBody(name));
        }
        map.put("idcard", convertToRequestBody(""+idcard));
        if(mobile!=null){
            map.put("mobile", convertToRequestBody(mobile));
        }
        if(file2!=null){
            map.put("file2", convertToRequestBody(file2));
        }
        if(file3!=null){
            map.put("file3", convertToRequestBody(file3));
        }
        map.put("type_person", convertToRequestBody(String.valueOf(type_person)));
        if(!"".equals(openid) && openid!=null){
            map.put("openid", convertToRequestBody(openid));
        }
        if(!"".equals(unionid) && unionid!=null){
            map.put("unionid", convertToRequestBody(unionid));
        }
        if(!"".equals(wxnickname) && wxnickname!=null){
            map.put("wxnickname", convertToRequestBody(wxnickname));
        }
        if(!"".equals(alipay) && alipay!=null){
            map.put("alipay", convertToRequestBody(alipay));
        }
        if(!"".equals(alipay_name) && alipay_name!=null){
            map.put("alipay_name", convertToRequestBody(alipay_name));
        }
        if(!"".equals(bank_name) && bank_name!=null){
            map.put("bank_name", convertToRequestBody(bank_name));
        }
        if(!"".equals(bank_open) && bank_open!=null){
            map.put("bank_open", convertToRequestBody(bank_open));
        }
        if(!"".equals(bank_code) && bank_code!=null){
            map.put("bank_code", convertToRequestBody(bank_code));
        }
        RetrofitProvider.getInstance().submitAuthDataAfter(map)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo info) {
                        if (info.getCode()==0) {
                            view.onSuccess(BaseOperation.SUBMIT_AUHT_AFTER, info);
                        } else  if(info.getCode()==3000){
                            DialogBottomUtils.showDialogCenter(((Activity) context), new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if(info.getCode()==502){
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            view.onFail(BaseOperation.SUBMIT_AUHT_AFTER, info.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onFail(BaseOperation.SUBMIT_AUHT_AFTER, e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Does nothing: neither the subscriptions nor the OkHttp calls started in this class are
     * stored, so there is nothing here to cancel.
     */
    @Override
    public void unSubscribe() {
    }


    /**
     * Exchanges a WeChat authorization code for an access token by a GET with appid, secret, code
     * and grant_type passed through unchanged. Transport errors report under ACCESS_TOKEN.
     */
    @Override
    public void getopenid(String appid, String secret, String code,String grant_type) {
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", appid)
                .addParams("secret", secret)
                .addParams("code", code)
                .addParams("grant_type", grant_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(BaseOperation.ACCESS_TOKEN, e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // Raw substring test made before parsing: any body containing "errcode"
                        // counts as failure. Other bodies are parsed into AccessTokenInfo and
                        // passed to onSuccess.
                        if(s.contains("errcode")){
                            // The failure text is fixed ("authorization failed"); nothing from the
                            // reply body reaches the view.
                            view.onFail(BaseOperation.ACCESS_TOKEN,"授权失败");
                        }else{
                            AccessTokenInfo info  = new AccessTokenInfo();
                            Gson gson = new Gson();
                            info = gson.fromJson(s,new TypeToken<AccessTokenInfo>(){}.getType());
                            view.onSuccess(BaseOperation.ACCESS_TOKEN,info);
                        }

                    }
                });

    }

    /**
     * Fetches the WeChat user profile for the given access_token and openid in the requested lang.
     * Results and transport errors report under NICKNAME.
     */
    @Override
    public void getnickname(String access_token, String openid, String lang) {
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token", access_token)
                .addParams("openid", openid)
                .addParams("lang", lang)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(BaseOperation.NICKNAME, e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // The whole raw body is logged at error level before any check.
                        LogUtil.e("====s===="+s);
                        // Any body containing "errcode" counts as failure. Other bodies parse
                        // into NicknameInfo and reach onSuccess.
                        if(s.contains("errcode")){
                            view.onFail(BaseOperation.NICKNAME,"授权失败");
                        }else{
                            NicknameInfo info  = new NicknameInfo();
                            Gson gson = new Gson();
                            info = gson.fromJson(s,new TypeToken<NicknameInfo>(){}.getType());
                            view.onSuccess(BaseOperation.NICKNAME,info);
                        }

                    }
                });

    }

    /**
     * Wraps a string as a text/plain part. RequestBody.create needs a non-null string, which is
     * why callers here test the optional fields for null before calling.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
