/*
 * Fetches message lists, deletes messages and loads articles through the shared Retrofit service,
 * then reports each reply to the bound view. The constructor registers the presenter with the
 * view, so the two reference each other from then on. Each call signs its request with a fresh
 * timestamp and signature from SignUtil, applies RetrofitProvider's scheduler transformer and
 * sorts the reply code. Code 0 goes to onSuccess with an operation tag. Code 3000 clears JPush
 * tags and alias and offers a login dialog, 502 shows a clock-mismatch toast, and any other code
 * or a thrown error goes to onFail.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.ArticleInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.MessageListInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import rx.functions.Action1;

public class MessagePresenter implements MessageView.Presenter{
    /**
     * Receives every result from the three requests; it is assigned only in the constructor.
     */
    private MessageView.View view;
    private Context context;
    /**
     * Sent as the first argument by deleteMessage and getArticle.
     */
    private final String key;
    private final String token;

    public MessagePresenter(Context context,MessageView.View view){
        this.context = context;
        this.view = view;
        // Hands this presenter to the view before any request is made, so the view can call into
        // it from the start.
        this.view.setPresenter(this);
        key = "YOUR_API_KEY";
        // The token is read once here; getMessageList and deleteMessage read it again, so a login
        // that happens after this presenter is built is seen.
        token = ShareUtils.getString(context,"token","");
    }
    @Override
    public void getMessageList(String messageType, int page) {
        String token = ShareUtils.getString(context,"token","");
        // messageType and page are passed through unchanged, and the timestamp and signature are
        // computed anew for each call.
        RetrofitProvider.getInstance().getMessageList(messageType,SignUtil.getTimestr(),SignUtil.getSign(),token,page)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<MessageListInfo>() {
                    @Override
                    public void call(MessageListInfo messageListInfo) {
                        // The codes here are strings, so getCode() must not return null because
                        // equals is called on it. Each branch reports to the view at most once.
                        if(messageListInfo.getCode().equals("0")){
                            view.onSuccess(BaseOperation.MESSAGE_LIST,messageListInfo);
                        }else if (messageListInfo.getCode().equals("3000")){
                            // Code 3000 clears the JPush tags and alias with sequence 0 and shows
                            // a centred dialog. Only its confirm button opens LoginActivity, and
                            // the view itself gets no callback.
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                            // The cast needs context to be an Activity; any other Context would
                            // throw ClassCastException in this branch.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context,LoginActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity go through even
                                    // when the Context is not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (messageListInfo.getCode().equals("502")){
                            // Code 502 shows a toast saying the device time does not match the
                            // server time, and neither onSuccess nor onFail is called.
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.MESSAGE_LIST,messageListInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and conversion errors arrive here. getLocalizedMessage can be
                        // null, and that null is passed to onFail as it is.
                        view.onFail(BaseOperation.MESSAGE_LIST,throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void deleteMessage(int messageid) {

        // The key comes from its field; the token is read fresh, as in getMessageList.
        String token = ShareUtils.getString(context,"token","");
        RetrofitProvider.getInstance().deleteMessage(key,SignUtil.getTimestr(),SignUtil.getSign(),token,messageid)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo commonInfo) {
                        // CommonInfo gives its code as an int, so the same branches compare with
                        // == instead of equals.
                        if (commonInfo.getCode() == 0){
                            view.onSuccess(BaseOperation.DELETE_MESSAGE,commonInfo);
                        }else if (commonInfo.getCode() == 3000){
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context,LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Here the tags and alias are cleared once, after the dialog has been
                            // requested.
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (commonInfo.getCode() == 502){
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.DELETE_MESSAGE,commonInfo.getMsg());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.DELETE_MESSAGE,throwable.getLocalizedMessage());

                    }
                });
    }

    @Override
    public void getArticle(int id) {
        // No token is sent for an article; the request carries only the key, timestamp, signature
        // and id.
        RetrofitProvider.getInstance().getArticle(key,SignUtil.getTimestr(),SignUtil.getSign(),id)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ArticleInfo>() {
                    @Override
                    public void call(ArticleInfo articleInfo) {
                        if(articleInfo.getCode().equals("0")){
                            view.onSuccess(BaseOperation.ARTICLE,articleInfo);
                        }else if (articleInfo.getCode().equals("3000")){
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View v) {
                                    Intent intent = new Intent(context,LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context,0);
                            JPushInterface.deleteAlias(context,0);
                        }else if (articleInfo.getCode().equals("502")){
                            Toast.makeText(context,"系统时间与服务器时间不匹配",Toast.LENGTH_SHORT).show();
                        }else {
                            view.onFail(BaseOperation.ARTICLE,articleInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(BaseOperation.ARTICLE,throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * The body is empty and the subscriptions above are not kept, so requests already started
     * still call back into the view.
     */
    @Override
    public void unSubscribe() {

    }
}
