/*
 * Backs the product screens by turning each request from the view into one signed network call
 * through RetrofitProvider, then reporting the reply back to the view as onSuccess or onFail
 * tagged with a BaseOperation constant. Every call sends the same key, a fresh timestr and sign
 * from SignUtil, and the token read once at construction; the two upload methods and the two
 * product-form methods wrap these as multipart text parts. Each reply is dispatched on its code: 0
 * is success, 3000 sends the user to LoginActivity and clears the JPush tags and alias, 502 only
 * shows a toast, and any other code or a thrown error goes to onFail. The presenter links itself
 * to the view in its constructor.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.http.RetrofitProvider;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.BuyPjInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.DraftListInfo;
import com.talnonor.supply.commonlibrary.info.FormatTypeInfo;
import com.talnonor.supply.commonlibrary.info.GoodListInfo;
import com.talnonor.supply.commonlibrary.info.GoodNumInfo;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfo;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfooList;
import com.talnonor.supply.commonlibrary.info.MsgUnreadCountInfo;
import com.talnonor.supply.commonlibrary.info.ProductDraftInfo;
import com.talnonor.supply.commonlibrary.info.ProductInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.UpLoadIconInfo;
import com.talnonor.supply.commonlibrary.info.XieyiInfo;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Each public method starts one request and returns at once; results arrive later through the
 * subscriber callbacks, so a caller must not expect the view to have changed by the time the
 * method returns.
 */
public class ProductPresenter implements ProductView.Presenter {

    /**
     * Receives every onSuccess and onFail call. Inside each ConfirmListener a parameter also named
     * view hides this field, so there view means the clicked Android View.
     */
    private ProductView.View view;
    /**
     * Used for toasts, for starting LoginActivity and for the JPush calls. The 3000 branches cast
     * it to Activity to show the dialog, so that cast fails with a ClassCastException if the
     * context is not an Activity.
     */
    private Context context;
    /**
     * Sent as the key value of every request; assigned once in the constructor and never changed
     * afterwards.
     */
    private final String key;
    /**
     * The six TYPE_ values, 0 to 5, are the accepted type arguments of UpLoadGoodDetailImg. Each
     * one picks which BaseOperation tag a successful upload is reported under.
     */
    public static final int TYPE_GOOD_DETAIL = 0;
    public static final int TYPE_PKBZ = 1;
    public static final int TYPE_JGZX = 2;
    public static final int TYPE_CCZX = 3;
    public static final int TYPE_WLSM = 4;
    public static final int TYPE_YPSM = 5;
    /**
     * Read once when the presenter is built. A token saved after that is not seen by this
     * instance, which keeps sending the value it read.
     */
    private final String token;
    private int imgType;

    /**
     * Stores the context and view, registers with the view, and loads the request credentials; no
     * network call is made here.
     */
    public ProductPresenter(Context context, ProductView.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        key = "YOUR_API_KEY";
        // Gives the empty string when nothing has been saved under "token"; that empty value is
        // then sent as the token part of every request.
        token = ShareUtils.getString(context, "token", "");
    }


    @Override
    public void unSubscribe() {

    }

    /**
     * Fetches the goods count. GoodNumInfo's code is compared with ==, so it is a numeric code,
     * unlike the replies that use string comparison.
     */
    @Override
    public void getGoodCount() {
        // A new timestr and sign are taken from SignUtil for this call alone; the key and token
        // come from the fields.
        RetrofitProvider.getInstance()
                .getGoodNum(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<GoodNumInfo>() {
                    // Runs once with the parsed reply. The if chain picks exactly one of four
                    // outcomes for it.
                    @Override
                    public void call(GoodNumInfo info) {
                        // Code 0: the whole GoodNumInfo object is handed to the view under
                        // GOOD_NUM, and the view reads the count from it.
                        if (info.getCode() == 0) {
                            view.onSuccess(BaseOperation.GOOD_NUM, info);
                        } else if (info.getCode() == 3000) {
                            // Code 3000: the centred dialog appears first, and LoginActivity
                            // starts only when the user confirms it.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a plain
                                    // Context. The login screen opens as a new task instead of
                                    // being pushed onto the caller's stack in the usual way.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // The JPush tags and alias are cleared straight away, while the dialog
                            // is still open, so they are gone even if the user never confirms. 0
                            // is passed as the sequence number.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (info.getCode() == 502) {
                            // Code 502: the toast tells the user that the device time does not
                            // match the server time. The view gets no callback at all, so neither
                            // onSuccess nor onFail fires for GOOD_NUM.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other code: the server's msg text becomes the failure reason
                            // passed to the view.
                            view.onFail(BaseOperation.GOOD_NUM, info.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors arrive here instead of in the first Action1.
                        // getLocalizedMessage may return null, so the view has to accept a null
                        // reason.
                        view.onFail(BaseOperation.GOOD_NUM, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches one page of drafts filtered by status. currentPage and status are passed on to
     * getDraftList in that order, without checks.
     */
    @Override
    public void getDraftInfo(int currentPage, int status) {
        RetrofitProvider.getInstance().getDraftList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, currentPage, status).compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<DraftListInfo>() {
                    @Override
                    public void call(DraftListInfo draftListInfo) {
                        // DraftListInfo's code is compared with equals against text, so only the
                        // exact strings "0", "3000" and "502" select the special branches.
                        if (draftListInfo.getCode().equals("0")) {
                            // On success the full list object goes to the view under DRAFT_LIST.
                            // Combining pages is left to the view.
                            view.onSuccess(BaseOperation.DRAFT_LIST, draftListInfo);
                        } else if (draftListInfo.getCode().equals("3000")) {
                            // The login screen opens only from this confirm callback, not from the
                            // branch itself.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Push identity is dropped whether or not the dialog is later
                            // confirmed.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (draftListInfo.getCode().equals("502")) {
                            // Same clock-mismatch toast as the other handlers; the DRAFT_LIST
                            // callback is skipped in this case.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any unmatched code, including one that is numerically equal but
                            // differently written, ends here as a DRAFT_LIST failure.
                            view.onFail(BaseOperation.DRAFT_LIST, draftListInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error is reported under the same DRAFT_LIST tag as a
                        // server-side failure, so the view cannot tell the two apart by tag.
                        view.onFail(BaseOperation.DRAFT_LIST, throwable.getLocalizedMessage());
                    }
                });

    }

    /**
     * Searches goods by name and type, with paging. The arguments go to getGoodList in this exact
     * order; check and isCheck are both ints, so swapping them still compiles but changes the
     * query.
     */
    @Override
    public void getGoodList(String goodsName, int check, String typeId, int currentPage, int isCheck) {
        RetrofitProvider.getInstance().getGoodList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, goodsName, check, typeId, currentPage, isCheck)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<GoodListInfo>() {
                    @Override
                    public void call(GoodListInfo list) {
                        // The list reply uses a string code, compared with equals.
                        if (list.getCode().equals("0")) {
                            // The view gets the whole GoodListInfo under GOOD_LIST, with no
                            // filtering done here.
                            view.onSuccess(BaseOperation.GOOD_LIST, list);
                        } else if (list.getCode().equals("3000")) {
                            // A 3000 code on a search asks for a new login through the same
                            // confirm dialog as the other calls.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Cleared before the dialog is answered.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (list.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server msg is forwarded unchanged as the GOOD_LIST failure text.
                            view.onFail(BaseOperation.GOOD_LIST, list.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors share the GOOD_LIST tag with server-side failures.
                        view.onFail(BaseOperation.GOOD_LIST, throwable.getLocalizedMessage());
                    }
                });

    }

    /**
     * Loads the product type list. No arguments are needed beyond the four credential values.
     */
    @Override
    public void getProductType() {
        RetrofitProvider.getInstance().getProductType(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ProductTypeInfo>() {
                    @Override
                    public void call(ProductTypeInfo list) {
                        // String code again: "0" delivers the list under PRODUCT_TYPE.
                        if (list.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.PRODUCT_TYPE, list);
                        } else if (list.getCode().equals("3000")) {
                            // Session expiry during the type lookup goes through the same
                            // confirm-then-login dialog.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush state is reset right away, as in every 3000 branch.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (list.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Failure text comes from the reply's msg field.
                            view.onFail(BaseOperation.PRODUCT_TYPE, list.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A null localized message is passed through as is.
                        view.onFail(BaseOperation.PRODUCT_TYPE, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Uploads one image for a product detail section. type only changes which tag a successful
     * reply carries; the request itself is the same for every type.
     */
    @Override
    public void UpLoadGoodDetailImg(File imageFile, int type) {
        // Stays null when imageFile is null or not on disk. The request is still sent, with this
        // null value passed as the file part.
        MultipartBody.Part imageBody = null;
        if (imageFile != null && imageFile.exists()) {
            // Logged only when a readable file was found.
            LogUtil.d("publish imageFile is not null");
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), imageFile);
            // The form field is named file, and the upload keeps the file's own name, such as
            // photo.jpg.
            imageBody = MultipartBody.Part.createFormData("file", imageFile.getName(), image);
        }
        // Credentials are wrapped as text/plain parts so that they travel in the same multipart
        // body as the image.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", convertToRequestBody(key));
        // Taken fresh at the moment the body is built, not when the presenter was created.
        params.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        params.put("sign", convertToRequestBody(SignUtil.getSign()));
        params.put("token", convertToRequestBody(token));
        // upLoadImage receives the parameter map and the optional file part together.
        RetrofitProvider.getInstance().upLoadImage(params, imageBody)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonUpLoadImageInfo>() {
                    @Override
                    public void call(CommonUpLoadImageInfo publishLicenseModel) {
                        // The upload reply compares its code as text.
                        if (publishLicenseModel.getCode().equals("0")) {
                            // type picks the success tag: TYPE_PKBZ (1) reports PKBZ and TYPE_YPSM
                            // (5) reports YPSM. A type outside 0 to 5 matches no branch, so a
                            // successful upload then produces no view callback at all.
                            if (type == TYPE_GOOD_DETAIL) {
                                view.onSuccess(BaseOperation.UP_LOAD_COMPANY_IMAGE, publishLicenseModel);
                            } else if (type == TYPE_PKBZ) {
                                view.onSuccess(BaseOperation.PKBZ, publishLicenseModel);
                            } else if (type == TYPE_JGZX) {
                                view.onSuccess(BaseOperation.JGZX, publishLicenseModel);
                            } else if (type == TYPE_CCZX) {
                                view.onSuccess(BaseOperation.CCZX, publishLicenseModel);
                            } else if (type == TYPE_WLSM) {
                                view.onSuccess(BaseOperation.WLSM, publishLicenseModel);
                            } else if (type == TYPE_YPSM) {
                                view.onSuccess(BaseOperation.YPSM, publishLicenseModel);
                            }
                        } else if (publishLicenseModel.getCode().equals("3000")) {
                            // An expired session during an upload shows the confirm dialog; the
                            // uploaded file is not retried after login.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Push tags and alias are cleared before the user responds.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (publishLicenseModel.getCode().equals("502")) {
                            // On a 502 the view gets no callback for the image, only the toast.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Every failure is tagged UP_LOAD_COMPANY_IMAGE whatever type was
                            // passed, so the view cannot tell from the tag which section failed.
                            view.onFail(BaseOperation.UP_LOAD_COMPANY_IMAGE, publishLicenseModel.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors use the same single tag, again regardless of type.
                        view.onFail(BaseOperation.UP_LOAD_COMPANY_IMAGE, throwable.getLocalizedMessage());
                    }
                });
    }


    /**
     * Looks up area data for areaId and reports it under AUTH_AREA.
     */
    @Override
    public void getProductArea(int areaId) {
        // areaId goes after the four credential values, matching the getAuthAreaInfo parameter
        // order.
        RetrofitProvider.getInstance().getAuthAreaInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token, areaId).
                compose(RetrofitProvider.applyScheduler()).subscribe(new Action1<AuthAreaInfo>() {
            @Override
            public void call(AuthAreaInfo infoList) {
                // AuthAreaInfo uses a text code.
                if (infoList.getCode().equals("0")) {
                    view.onSuccess(BaseOperation.AUTH_AREA, infoList);
                } else if (infoList.getCode().equals("3000")) {
                    // Login is offered through the confirm dialog on a 3000.
                    DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View view) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    // JPush cleanup starts without waiting for the dialog.
                    JPushInterface.cleanTags(context, 0);
                    JPushInterface.deleteAlias(context, 0);
                } else if (infoList.getCode().equals("502")) {
                    Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code becomes an AUTH_AREA failure carrying the server msg.
                    view.onFail(BaseOperation.AUTH_AREA, infoList.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Transport errors keep the AUTH_AREA tag.
                view.onFail(BaseOperation.AUTH_AREA, throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the unread message count and reports it under MSG_COUNT.
     */
    @Override
    public void getMsgUnreadCount() {
        RetrofitProvider.getInstance()
                .getMsgUnreadCount(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<MsgUnreadCountInfo>() {
                    @Override
                    public void call(MsgUnreadCountInfo infoList) {
                        // MsgUnreadCountInfo's code is numeric, so == is used here instead of
                        // equals.
                        if (infoList.getCode() == 0) {
                            view.onSuccess(BaseOperation.MSG_COUNT, infoList);
                        } else if (infoList.getCode() == 3000) {
                            // An expired session while polling the unread count still opens the
                            // blocking confirm dialog.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Tags and alias are removed at once.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (infoList.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server-side failure text for MSG_COUNT.
                            view.onFail(BaseOperation.MSG_COUNT, infoList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors report under MSG_COUNT as well.
                        view.onFail(BaseOperation.MSG_COUNT, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches XieyiInfo and reports it under XIEYI. Its code is compared as a number.
     */
    @Override
    public void seeXieyi() {
        RetrofitProvider.getInstance()
                .seeXieyi(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<XieyiInfo>() {
                    @Override
                    public void call(XieyiInfo infoList) {
                        // The whole XieyiInfo object goes to the view on success.
                        if (infoList.getCode() == 0) {
                            view.onSuccess(BaseOperation.XIEYI, infoList);
                        } else if (infoList.getCode() == 3000) {
                            // A 3000 here asks for login through the dialog, like the other calls.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush is reset immediately.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (infoList.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server msg is passed on as the XIEYI failure.
                            view.onFail(BaseOperation.XIEYI, infoList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors report under XIEYI too.
                        view.onFail(BaseOperation.XIEYI, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Same multipart shape as UpLoadGoodDetailImg, but posted to upLoadIcon. One tag,
     * UP_LOAD_ICON, covers both success and failure.
     */
    @Override
    public void upLoadIcon(File imageFile) {
        // Null when no readable file is given; upLoadIcon is still called with it.
        MultipartBody.Part imageBody = null;
        if (imageFile != null && imageFile.exists()) {
            LogUtil.d("publish imageFile is not null");
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), imageFile);
            imageBody = MultipartBody.Part.createFormData("file", imageFile.getName(), image);
        }
        // Credential parts are built exactly as in the detail upload.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", convertToRequestBody(key));
        params.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        params.put("sign", convertToRequestBody(SignUtil.getSign()));
        params.put("token", convertToRequestBody(token));
        // The map and the optional part are posted together.
        RetrofitProvider.getInstance().upLoadIcon(params, imageBody)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<UpLoadIconInfo>() {
                    @Override
                    public void call(UpLoadIconInfo infoList) {
                        // UpLoadIconInfo has a numeric code.
                        if (infoList.getCode() == 0) {
                            view.onSuccess(BaseOperation.UP_LOAD_ICON, infoList);
                        } else if (infoList.getCode() == 3000) {
                            // The same confirm dialog is used for an expired session during the
                            // icon upload.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Cleared before the user answers.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (infoList.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server msg is the failure text.
                            view.onFail(BaseOperation.UP_LOAD_ICON, infoList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Upload I/O errors also arrive here, tagged UP_LOAD_ICON.
                        view.onFail(BaseOperation.UP_LOAD_ICON, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches AuthInfo through getAuthInfo and reports it under AUTH. Only the credential values
     * are sent.
     */
    @Override
    public void getPersonalInfo() {
        RetrofitProvider.getInstance()
                .getAuthInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<AuthInfo>() {
                    @Override
                    public void call(AuthInfo infoList) {
                        // AuthInfo's code is numeric.
                        if (infoList.getCode() == 0) {
                            view.onSuccess(BaseOperation.AUTH, infoList);
                        } else if (infoList.getCode() == 3000) {
                            // Login is offered after confirmation.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush is cleaned up immediately.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (infoList.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server-side failure text for AUTH.
                            view.onFail(BaseOperation.AUTH, infoList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error is reported under AUTH.
                        view.onFail(BaseOperation.AUTH, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Submits a product as one multipart form with no file part. Every value becomes a text part,
     * and each image list is sent as a JSON array string.
     */
    @Override
    public void addGood(int draftId, int add_type, String goodsName, String typeIdList, int provinceId, int cityId, int areaId, String goodsBreed, int channelType, int sendType, String unit, int goodsSupply, int startNum, String goodsTime, int saleType, String goodsBrand, String barCode, int goodsDamage, int paymentEnd, int sampleStatus, int isSample, int sampleNum, String goodsDes, List<String> goodsDesImg, String contralDes, List<String> contralDesImg, String macheDes, List<String> macheDesImg, String storageDes, List<String> storageDesImg, String logisticsDes, List<String> logisticsDesImg, String sampleDes, List<String> sampleDesImg, String validTime, List<GradeSpeInfo.DataBean> typeNameInfoList, List<GradeSpeInfooList> typeNameInfoListNums) {
        // One Gson instance serializes all six image lists and both format lists.
        Gson gson = new Gson();
        // HashMap keeps no insertion order, so the parts may be sent in any order; the server must
        // match them by name.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", convertToRequestBody(key));
        params.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        params.put("sign", convertToRequestBody(SignUtil.getSign()));
        params.put("token", convertToRequestBody(token));
        // add_type is sent as decimal text, so 3 becomes "3".
        params.put("add_type", convertToRequestBody(String.valueOf(add_type)));
        // draft_id is added only when add_type is 3. For any other add_type the server gets no
        // draft reference, whatever value draftId holds.
        if (add_type == 3) {
            params.put("draft_id", convertToRequestBody(String.valueOf(draftId)));
        }
        // String arguments are sent as they are. Each must be non-null, because
        // convertToRequestBody builds its body from the text.
        params.put("goods_name", convertToRequestBody(goodsName));
        params.put("type_id_list", convertToRequestBody(typeIdList));
        // Ints are sent as decimal text, so a cityId of 12 becomes the part "12".
        params.put("province_id", convertToRequestBody(String.valueOf(provinceId)));
        params.put("city_id", convertToRequestBody(String.valueOf(cityId)));
        params.put("area_id", convertToRequestBody(String.valueOf(areaId)));
        params.put("goods_breed", convertToRequestBody(goodsBreed));
        params.put("channel_type", convertToRequestBody(String.valueOf(channelType)));
        params.put("send_type", convertToRequestBody(String.valueOf(sendType)));
        params.put("unit", convertToRequestBody(unit));
        params.put("goods_supply", convertToRequestBody(String.valueOf(goodsSupply)));
        params.put("start_num", convertToRequestBody(String.valueOf(startNum)));
        // goodsTime is a String and is sent without parsing or reformatting.
        params.put("goods_time", convertToRequestBody(goodsTime));
        params.put("sale_type", convertToRequestBody(String.valueOf(saleType)));
        params.put("goods_brand", convertToRequestBody(goodsBrand));
        params.put("bar_code", convertToRequestBody(barCode));
        params.put("goods_damage", convertToRequestBody(String.valueOf(goodsDamage)));
        params.put("payment_end", convertToRequestBody(String.valueOf(paymentEnd)));
        // sample_status is always sent; the fields below depend on its value.
        params.put("sample_status", convertToRequestBody(String.valueOf(sampleStatus)));
        // Sample fields are nested. sampleStatus 1 with isSample 0 and sampleNum 5 sends is_sample
        // "0" and sample_num "5"; sampleStatus 1 with isSample 1 sends only is_sample; any other
        // sampleStatus sends neither.
        if (sampleStatus == 1) {
            params.put("is_sample", convertToRequestBody(String.valueOf(isSample)));
            if (isSample == 0) {
                params.put("sample_num", convertToRequestBody(String.valueOf(sampleNum)));
            }
        }
        params.put("goods_des", convertToRequestBody(goodsDes));
        // Gson turns a list such as ["a.jpg", "b.jpg"] into the text ["a.jpg","b.jpg"]. An empty
        // list becomes [], and a null list becomes the text null.
        params.put("goods_des_img", convertToRequestBody(gson.toJson(goodsDesImg)));
        params.put("contral_des", convertToRequestBody(contralDes));
        // Each description and its image list are sent as a pair of parts, one plain text and one
        // JSON text.
        params.put("contral_des_img", convertToRequestBody(gson.toJson(contralDesImg)));
        params.put("mache_des", convertToRequestBody(macheDes));
        params.put("mache_des_img", convertToRequestBody(gson.toJson(macheDesImg)));
        params.put("storage_des", convertToRequestBody(storageDes));
        params.put("storage_des_img", convertToRequestBody(gson.toJson(storageDesImg)));
        params.put("logistics_des", convertToRequestBody(logisticsDes));
        params.put("logistics_des_img", convertToRequestBody(gson.toJson(logisticsDesImg)));
        params.put("sample_des", convertToRequestBody(sampleDes));
        params.put("sample_des_img", convertToRequestBody(gson.toJson(sampleDesImg)));
        params.put("valid_time", convertToRequestBody(String.valueOf(validTime)));
        // Serialized by Gson reflection, so the field names of GradeSpeInfo.DataBean become the
        // JSON keys.
        String valueOfTypeNameInfoList = gson.toJson(typeNameInfoList);
        if (valueOfTypeNameInfoList != null) {
            params.put("format_list", convertToRequestBody(valueOfTypeNameInfoList));
        }
        String valueOfTypeNameInfoListNums = gson.toJson(typeNameInfoListNums);
        // format_info_list is left out of the form entirely when typeNameInfoListNums is null.
        if (typeNameInfoListNums != null) {
            params.put("format_info_list", convertToRequestBody(valueOfTypeNameInfoListNums));
        }
        // Only the parameter map is passed; images are expected to have been uploaded beforehand
        // and referenced through the image lists.
        RetrofitProvider.getInstance().addGood(params)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo infoList) {
                        // CommonInfo's code is numeric.
                        if (infoList.getCode() == 0) {
                            // A successful submission is reported under SUBMIT_PRODUCT with the
                            // plain CommonInfo.
                            view.onSuccess(BaseOperation.SUBMIT_PRODUCT, infoList);
                        } else if (infoList.getCode() == 3000) {
                            // On an expired session the form data is not kept here; after login it
                            // has to be submitted again.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush cleanup happens at once.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (infoList.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server-side rejection text for SUBMIT_PRODUCT.
                            view.onFail(BaseOperation.SUBMIT_PRODUCT, infoList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error during submission is reported under SUBMIT_PRODUCT.
                        view.onFail(BaseOperation.SUBMIT_PRODUCT, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Builds the same form as addGood with two differences: there is no add_type part, and
     * draft_id is sent on every call. The form is posted to saveDraft.
     */
    @Override
    public void saveDraft(int draftId, String goodsName, String typeIdList, int provinceId, int cityId, int areaId, String goodsBreed, int channelType, int sendType, String unit, int goodsSupply, int startNum, String goodsTime, int saleType, String goodsBrand, String barCode, int goodsDamage, int paymentEnd, int sampleStatus, int isSample, int sampleNum, String goodsDes, List<String> goodsDesImg, String contralDes, List<String> contralDesImg, String macheDes, List<String> macheDesImg, String storageDes, List<String> storageDesImg, String logisticsDes, List<String> logisticsDesImg, String sampleDes, List<String> sampleDesImg, String validTime, List<GradeSpeInfo.DataBean> typeNameInfoList, List<GradeSpeInfooList> typeNameInfoListNums) {
        // The image lists and format lists are serialized exactly as in addGood.
        Gson gson = new Gson();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", convertToRequestBody(key));
        params.put("timestr", convertToRequestBody(SignUtil.getTimestr()));
        params.put("sign", convertToRequestBody(SignUtil.getSign()));
        params.put("token", convertToRequestBody(token));
        // Always present here, unlike in addGood, where it depends on add_type.
        params.put("draft_id", convertToRequestBody(String.valueOf(draftId)));
        params.put("goods_name", convertToRequestBody(goodsName));
        params.put("type_id_list", convertToRequestBody(typeIdList));
        params.put("province_id", convertToRequestBody(String.valueOf(provinceId)));
        params.put("city_id", convertToRequestBody(String.valueOf(cityId)));
        params.put("area_id", convertToRequestBody(String.valueOf(areaId)));
        params.put("goods_breed", convertToRequestBody(goodsBreed));
        params.put("channel_type", convertToRequestBody(String.valueOf(channelType)));
        params.put("send_type", convertToRequestBody(String.valueOf(sendType)));
        params.put("unit", convertToRequestBody(unit));
        params.put("goods_supply", convertToRequestBody(String.valueOf(goodsSupply)));
        params.put("start_num", convertToRequestBody(String.valueOf(startNum)));
        params.put("goods_time", convertToRequestBody(goodsTime));
        params.put("sale_type", convertToRequestBody(String.valueOf(saleType)));
        params.put("goods_brand", convertToRequestBody(goodsBrand));
        params.put("bar_code", convertToRequestBody(barCode));
        params.put("goods_damage", convertToRequestBody(String.valueOf(goodsDamage)));
        params.put("payment_end", convertToRequestBody(String.valueOf(paymentEnd)));
        params.put("sample_status", convertToRequestBody(String.valueOf(sampleStatus)));
        // The same nesting as in addGood: is_sample only when sampleStatus is 1, and sample_num
        // only when isSample is also 0.
        if (sampleStatus == 1) {
            params.put("is_sample", convertToRequestBody(String.valueOf(isSample)));
            if (isSample == 0) {
                params.put("sample_num", convertToRequestBody(String.valueOf(sampleNum)));
            }
        }
        params.put("goods_des", convertToRequestBody(goodsDes));
        // The JSON array text has the same shape as in addGood, so the server can read a draft and
        // a submission alike.
        params.put("goods_des_img", convertToRequestBody(gson.toJson(goodsDesImg)));
        params.put("contral_des", convertToRequestBody(contralDes));
        params.put("contral_des_img", convertToRequestBody(gson.toJson(contralDesImg)));
        params.put("mache_des", convertToRequestBody(macheDes));
        params.put("mache_des_img", convertToRequestBody(gson.toJson(macheDesImg)));
        params.put("storage_des", convertToRequestBody(storageDes));
        params.put("storage_des_img", convertToRequestBody(gson.toJson(storageDesImg)));
        params.put("logistics_des", convertToRequestBody(logisticsDes));
        params.put("logistics_des_img", convertToRequestBody(gson.toJson(logisticsDesImg)));
        params.put("sample_des", convertToRequestBody(sampleDes));
        params.put("sample_des_img", convertToRequestBody(gson.toJson(sampleDesImg)));
        params.put("valid_time", convertToRequestBody(String.valueOf(validTime)));
        String valueOfTypeNameInfoList = gson.toJson(typeNameInfoList);
        if (valueOfTypeNameInfoList != null) {
            params.put("format_list", convertToRequestBody(valueOfTypeNameInfoList));
        }
        String valueOfTypeNameInfoListNums = gson.toJson(typeNameInfoListNums);
        // Omitted when the list itself is null.
        if (typeNameInfoListNums != null) {
            params.put("format_info_list", convertToRequestBody(valueOfTypeNameInfoListNums));
        }
        // Posted with no file part.
        RetrofitProvider.getInstance().saveDraft(params)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo infoList) {
                        // Numeric code check.
                        if (infoList.getCode() == 0) {
                            // A saved draft is reported under SAVE_DRAFT.
                            view.onSuccess(BaseOperation.SAVE_DRAFT, infoList);
                        } else if (infoList.getCode() == 3000) {
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (infoList.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server msg for a failed save.
                            view.onFail(BaseOperation.SAVE_DRAFT, infoList.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport error for SAVE_DRAFT.
                        view.onFail(BaseOperation.SAVE_DRAFT, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Loads one product by productId. add_type is forwarded unchanged alongside it.
     */
    @Override
    public void getProductInfo(int productId, int add_type) {
        // productId and add_type follow the credentials, in the order getProductInfo expects.
        RetrofitProvider.getInstance().getProductInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token, productId, add_type).compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ProductInfo>() {
                    @Override
                    public void call(ProductInfo list) {
                        // ProductInfo compares its code as text.
                        if (list.getCode().equals("0")) {
                            view.onSuccess(BaseOperation.PRODUCT_INFO, list);
                        } else if (list.getCode().equals("3000")) {
                            // Unlike every other handler, a 3000 here opens LoginActivity at once,
                            // with no confirm dialog.
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            // JPush is cleared after the login screen has been started.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (list.getCode().equals("502")) {
                            // The clock-mismatch toast; no PRODUCT_INFO callback follows.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server msg for a failed product load.
                            view.onFail(BaseOperation.PRODUCT_INFO, list.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport error under PRODUCT_INFO.
                        view.onFail(BaseOperation.PRODUCT_INFO, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches one page of BuyPjInfo for a given year and month. The three ints are forwarded in
     * order without range checks.
     */
    @Override
    public void getBuyPjList(int year, int month, int currentPage) {
        // year, month and currentPage follow the credentials; passing month and year in swapped
        // order would compile but query a different period.
        RetrofitProvider.getInstance().getBuyPjList(key, SignUtil.getTimestr(), SignUtil.getSign(), token, year, month, currentPage)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<BuyPjInfo>() {
                    @Override
                    public void call(BuyPjInfo buyPjInfo) {
                        // BuyPjInfo uses a text code.
                        if (buyPjInfo.getCode().equals("0")) {
                            // The full page goes to the view under BUY_PJ.
                            view.onSuccess(BaseOperation.BUY_PJ, buyPjInfo);
                        } else if (buyPjInfo.getCode().equals("3000")) {
                            // An expired session shows the confirm dialog.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush cleanup runs without waiting for the dialog.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (buyPjInfo.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server msg for a BUY_PJ failure.
                            view.onFail(BaseOperation.BUY_PJ, buyPjInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport error for BUY_PJ.
                        view.onFail(BaseOperation.BUY_PJ, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Deletes the draft with draftId and reports the plain CommonInfo under DELETE_DRAFT.
     */
    @Override
    public void delDraft(int draftId) {
        RetrofitProvider.getInstance().deleteDraft(key, SignUtil.getTimestr(), SignUtil.getSign(), token, draftId).compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<CommonInfo>() {
                    @Override
                    public void call(CommonInfo commonInfo) {
                        // Numeric code.
                        if (commonInfo.getCode() == 0) {
                            // The view receives no draft data on success, only the CommonInfo, so
                            // removing the draft from any list on screen is left to the view.
                            view.onSuccess(BaseOperation.DELETE_DRAFT, commonInfo);
                        } else if (commonInfo.getCode() == 3000) {
                            // Login is offered after confirmation.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // Push identity is cleared at once.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (commonInfo.getCode() == 502) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server msg for a failed delete.
                            view.onFail(BaseOperation.DELETE_DRAFT, commonInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error during the delete uses the same tag.
                        view.onFail(BaseOperation.DELETE_DRAFT, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches the format type list; only the credential values are sent.
     */
    @Override
    public void getFormatTypeList() {
        RetrofitProvider.getInstance()
                .getFormatTypeList(key, SignUtil.getTimestr(), SignUtil.getSign(), token)
                .compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<FormatTypeInfo>() {
                    @Override
                    public void call(FormatTypeInfo list) {
                        // FormatTypeInfo compares its code as text.
                        if (list.getCode().equals("0")) {
                            // The list goes to the view under FORMAT_TYPE.
                            view.onSuccess(BaseOperation.FORMAT_TYPE, list);
                        } else if (list.getCode().equals("3000")) {
                            // Confirm dialog for an expired session.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush is cleared immediately.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (list.getCode().equals("502")) {
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // Server msg for a FORMAT_TYPE failure.
                            view.onFail(BaseOperation.FORMAT_TYPE, list.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport error under FORMAT_TYPE.
                        view.onFail(BaseOperation.FORMAT_TYPE, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Overload of the paged getDraftInfo: a single int selects one draft, fetched through the
     * provider's getDraftInfo and returned as ProductDraftInfo.
     */
    @Override
    public void getDraftInfo(int draftId) {
        // draftId is the only value added to the credentials.
        RetrofitProvider.getInstance().getDraftInfo(key, SignUtil.getTimestr(), SignUtil.getSign(), token, draftId).compose(RetrofitProvider.applyScheduler())
                .subscribe(new Action1<ProductDraftInfo>() {
                    @Override
                    public void call(ProductDraftInfo productDraftInfo) {
                        // ProductDraftInfo's code is numeric.
                        if (productDraftInfo.getCode() == 0) {
                            // The full draft object goes to the view under DRAFT_INFO, ready to
                            // fill the product form.
                            view.onSuccess(BaseOperation.DRAFT_INFO, productDraftInfo);
                        } else if (productDraftInfo.getCode() == 3000) {
                            // An expired session shows the confirm dialog before login.
                            DialogBottomUtils.showDialogCenter((Activity) context, new DialogBottomUtils.ConfirmListener() {
                                @Override
                                public void confirm(View view) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                            // JPush is reset without waiting for the dialog.
                            JPushInterface.cleanTags(context, 0);
                            JPushInterface.deleteAlias(context, 0);
                        } else if (productDraftInfo.getCode() == 502) {
                            // A 502 shows only the toast; DRAFT_INFO gets no callback.
                            Toast.makeText(context, "系统时间与服务器时间不匹配", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server message reaches the view unchanged.
                            view.onFail(BaseOperation.DRAFT_INFO, productDraftInfo.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable's message also reaches the view unchanged.
                        view.onFail(BaseOperation.DRAFT_INFO, throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Wraps a string as a text/plain request body. OkHttp encodes it as UTF-8 because no charset
     * is named, so non-ASCII text keeps its characters. param must not be null.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"),
                param);
    }
}
