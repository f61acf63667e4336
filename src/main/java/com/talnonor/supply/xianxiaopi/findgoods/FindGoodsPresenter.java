/*
 * Fetches the product category list, a filtered page of goods and a list of areas for the
 * find-goods screen, and passes each result to the view. Every request carries the fixed key and a
 * fresh timestamp and signature from SignUtil, and goes through RetrofitProvider's scheduler
 * transformer. All three replies are handled the same way by code: "0" goes to view.onSuccess,
 * "3000" offers the login screen and clears push registration, "502" shows a toast, and other
 * codes or errors go to view.onFail, each tagged with its BaseOperation constant.
 */
package com.talnonor.supply.xianxiaopi.findgoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import rx.functions.Action1;

public class FindGoodsPresenter implements FindGoodsView.Presenter{

    /**
     * The "3000" branches cast this to Activity for the dialog, so the presenter must be built
     * with an Activity context.
     */
    private Context context;
    private FindGoodsView.View view;
    /**
     * Sent as the first argument of every request made here.
     */
    private final String key="YOUR_API_KEY";
    /**
     * Read once in the constructor, so a login that happens after this presenter is built is not
     * seen by its requests.
     */
    private final String token;

    public FindGoodsPresenter(Context context, FindGoodsView.View view){
        this.context=context;
        this.view=view;
        // Registers this presenter with the view before anything else, so the view can start
        // calling the request methods.
        view.setPresenter(this);
        // Falls back to an empty string when no token has been stored.
        token= ShareUtils.getString(context,"token","");
    }

    @Override
    public void getGoodsCategory(){
        // The timestamp and signature are fetched again on each call rather than cached, and this
        // request sends the stored token.
        RetrofitProvider.getInstance().getProductType(key,SignUtil.getTimestr(),SignUtil.getSign(),token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ProductTypeInfo>() {
                    @Override
                    public void call(ProductTypeInfo productTypeInfo) {
                        if(productTypeInfo.getCode().equals("0")){
                            // The BaseOperation tag lets the view's single onSuccess callback tell
                            // this reply apart from the goods list and area replies.
                            view.onSuccess(BaseOperation.PRODUCT_TYPE,productTypeInfo);
                            LogUtil.e("---------getGoodsCategory--------"+"0");
                        }
                        else if(productTypeInfo.getCode().equals("3000")){
                            LogUtil.e("---------getGoodsCategory--------"+"3000");
                            // The confirm callback opens the login screen; nothing in this branch
                            // calls the view, so the screen receives no success or failure
                            // callback.
                            DialogBottomUtils.showDialogCenter((Activity)context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    //进入登录
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // Needed so startActivity works even when the context is not
                                    // an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Removes this device's JPush tags and alias, passing 0 as the
                            // sequence number, so the logged-out account's pushes are no longer
                            // targeted at it.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        }
                        else if(productTypeInfo.getCode().equals("502")){
                            // Only a toast is shown here; view.onFail is not called, so any
                            // loading state in the view is left as it was.
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            view.onFail(BaseOperation.PRODUCT_TYPE,productTypeInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors reach the view with the throwable's localized
                        // message, which can be null.
                        view.onFail(BaseOperation.PRODUCT_TYPE, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getGoodsListFind(GoodsListArgs args,int page, int limit) {
        // Unset filters default to empty strings, except is_adavnce, which stays null when unset
        // and is passed on that way.
        String keyword="";
        String type_id="";
        String city_id="";
        String is_adavnce=null;
        String order_by="";
        String send_type="";
        // TextUtils.isEmpty treats null and "" alike, so a filter is copied only when it has text;
        // for example, a null city id is sent as "".
        if(!TextUtils.isEmpty(args.getType_id())){
            type_id=args.getType_id();//种类id
        }
        if(!TextUtils.isEmpty(args.getCity_id())){
            city_id=args.getCity_id(); //产地id
        }
        if(!TextUtils.isEmpty(args.getSend_type())){
            send_type=args.getSend_type(); //交易日
        }
        if(!TextUtils.isEmpty(args.getIs_adavnce())){
            is_adavnce=args.getIs_adavnce();//是否预售
        }
        if(!TextUtils.isEmpty(args.getKeyword())){
            keyword=args.getKeyword(); //关键字
        }
        if(!TextUtils.isEmpty(args.getOrder_by())){
            order_by=args.getOrder_by();//排序
        }
        // Page and limit are turned into strings by concatenation, so page 2 with limit 10 is sent
        // as "2" and "10"; unlike the other two requests, this one passes no token.
        RetrofitProvider.getInstance().getGoodsListFind(key,SignUtil.getTimestr(),SignUtil.getSign(),"3",page+"",limit+""
            ,type_id,city_id,send_type,is_adavnce,keyword,order_by).compose(RetrofitProvider.applyScheduler())
            .subscribe(new Action1<GoodListInfo>() {
            @Override
            public void call(GoodListInfo goodListInfo) {
                if(goodListInfo.getCode().equals("0")){
                    view.onSuccess(BaseOperation.GOOD_LIST,goodListInfo);
                }
                else if(goodListInfo.getCode().equals("3000")){
                    DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            //进入登录
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    JPushInterface.cleanTags(context, 0);
                    JPushInterface.deleteAlias(context, 0);
                }
                else if(goodListInfo.getCode().equals("502")){
                    Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                }
                else{
                    view.onFail(BaseOperation.GOOD_LIST,goodListInfo.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.onFail(BaseOperation.GOOD_LIST, throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void getProductArea(int argsType){
        // The area type is passed through unchanged as the last argument, together with the stored
        // token.
        RetrofitProvider.getInstance().getAuthAreaInfo(key,SignUtil.getTimestr(),SignUtil.getSign(),token,argsType)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthAreaInfo>() {
                      @Override
                      public void call(AuthAreaInfo authAreaInfo) {
                          if(authAreaInfo.getCode().equals("0")){
                              LogUtil.e("---------getProductArea--------"+"0");
                              // Logs the success code before handing the reply to the view.
                              view.onSuccess(BaseOperation.AUTH_AREA,authAreaInfo);
                          }
                          else if(authAreaInfo.getCode().equals("3000")){
                              LogUtil.e("---------getProductArea--------"+"3000");
                              DialogBottomUtils.showDialogCenter((Activity)context, new DialogBottomUtils.ConfirmListener() {
                                  @Override
                                  public void confirm(View v) {
                                      //进入登录
                                      Intent intent = new Intent(context, LoginActivity.class);
                                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                      context.startActivity(intent);
                                  }
                              });


                              JPushInterface.cleanTags(context, 0);
                              JPushInterface.deleteAlias(context, 0);
                          }
                          else if(authAreaInfo.getCode().equals("502")){
                              Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                          }
                          else{
                              // Any code other than "0", "3000" or "502" is treated as a failure
                              // carrying the server's own message.
                              view.onFail(BaseOperation.AUTH_AREA,authAreaInfo.getMsg());
                          }
                      }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.AUTH_AREA, throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void unSubscribe() {

    }
}
