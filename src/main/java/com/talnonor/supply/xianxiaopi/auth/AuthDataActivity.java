/*
 * Collects supplier authentication data and sends it through an AuthView.Presenter, receiving
 * every result in onSuccess or onFail keyed by BaseOperation. Results chain into further requests.
 * The AUTH_AREA result opens the three-wheel area picker, and each image pick is uploaded, after
 * which its returned path is kept for submission. A WeChat code from onNewIntent yields
 * ACCESS_TOKEN, which triggers a nickname request. statusRegister, first taken from the intent and
 * then replaced by the AUTH response, controls which widgets show and which submit call runs.
 * Field values are read only when submit runs, apart from the picked ids, level, upload paths and
 * WeChat ids, which are stored as their results arrive.
 */
package com.talnonor.supply.xianxiaopi.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AccessTokenInfo;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.AuthInfo;
import com.talnonor.supply.commonlibrary.info.CommonInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.NicknameInfo;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.pickerview.builder.OptionsPickerBuilder;
import com.talnonor.supply.commonlibrary.pickerview.listener.CustomListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnOptionsSelectListener;
import com.talnonor.supply.commonlibrary.pickerview.view.OptionsPickerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.GlideLoader;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplier authentication. Loads the supplier's data, lets the user pick company or personal
 * identity, region, licence and ID card pictures (uploaded at once), the supplier level and
 * experience, Alipay, bank and WeChat accounts, then submits. A supplier never submitted before
 * (status_register "1") uses submitAuthData with level and experience; any later status sends
 * submitAuthDataAfter. The WeChat code comes back from WXEntryActivity as extra "wx_code".
 */
public class AuthDataActivity extends BaseActivity implements AuthView.View {
    /**
     * ButterKnife.bind in onCreate fills these package-visible fields, so none of them can be used
     * before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llAuthMsg;
    @BindView(R.id.tv_auth_msg)
    TextView tvAuthMsg;
    @BindView(R.id.tv_auth_area)
    TextView tvAuthArea;
    @BindView(R.id.tv_submit_auth_data)
    TextView tvSubmitAuthData;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_file2)
    ImageView ivFile2;
    @BindView(R.id.iv_file3)
    ImageView ivFile3;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rg_identity)
    RadioGroup rgIdentity;
    @BindView(R.id.ll_content_1)
    LinearLayout llContent1;
    @BindView(R.id.ll_content_0)
    LinearLayout llContent0;
    @BindView(R.id.et_zfbName)
    EditText etZfbName;
    @BindView(R.id.et_zfbNum)
    EditText etZfbNum;
    @BindView(R.id.et_wxAuth)
    TextView etWxAuth;
    @BindView(R.id.et_cardHolder)
    EditText etCardHolder;
    @BindView(R.id.et_cardBank)
    EditText etCardBank;
    @BindView(R.id.et_cardNum)
    EditText etCardNum;
    @BindView(R.id.presonal_name)
    EditText presonalName;
    @BindView(R.id.presonal_cardNum)
    EditText presonalCardNum;
    @BindView(R.id.presonal_phoneNum)
    EditText presonalPhoneNum;
    @BindView(R.id.presonal_auth_area)
    TextView presonalAuthArea;
    @BindView(R.id.presonal_auth_address)
    EditText presonalAuthAddress;
    @BindView(R.id.rb_identity0)
    RadioButton rbIdentity0;
    @BindView(R.id.rb_identity1)
    RadioButton rbIdentity1;
    @BindView(R.id.activity_auth_identity_ll)
    LinearLayout activityAuthIdentityLl;
    @BindView(R.id.cyjyRl)
    RelativeLayout cyjyRl;
    @BindView(R.id.cyjyV)
    View cyjyV;
    @BindView(R.id.cyjyEt)
    EditText cyjyEt;
    @BindView(R.id.sfTv)
    TextView sfTv;

    /**
     * Passed as the first argument to getAuthContent and getArea.
     */
    private static final String KEY = "YOUR_API_KEY";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Picker index 0 to 2 maps to level 1 to 3.
     */
    private static final List<String> LEVELS = Arrays.asList("一级供应商", "二级供应商", "三级供应商");

    private AuthView.Presenter presenter;
    /**
     * "1" means the supplier has not submitted before. It shows the level and experience widgets
     * and selects submitAuthData.
     */
    private String statusRegister;
    /**
     * The area label being chosen (company or personal); the picked ids are shared by both.
     */
    private TextView areaView;
    /**
     * Region ids from the area picker. area stays 0 until a choice is confirmed, and submit
     * refuses a 0 area.
     */
    private int province, city, area;
    /**
     * Sent as 1 if the level picker is never confirmed.
     */
    private int level = 1;
    /**
     * Held in a field because the custom layout's button listeners, which are created before
     * build() returns, need the built picker when they are clicked.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Server paths of the three uploaded images and the WeChat ids and nickname. Each stays null
     * until its result arrives and is sent as it is.
     */
    String file1, file2, file3, openid, unionid, wxnickname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_data);
        ButterKnife.bind(this);
        tvTitle.setText("供应商认证");
        statusRegister = getIntent().getStringExtra("status_register");
        // Installed before the AUTH request, so the setChecked calls in onSuccess also switch the
        // visible content layout.
        rgIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                llContent0.setVisibility(checkedId == R.id.rb_identity0 ? View.VISIBLE : View.GONE);
                llContent1.setVisibility(checkedId == R.id.rb_identity1 ? View.VISIBLE : View.GONE);
            }
        });
        presenter = new AuthPresenter(this, this);
        // The response arrives as BaseOperation.AUTH.
        presenter.getAuthContent(KEY, ShareUtils.getString(this, "token", ""));
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_auth_area, R.id.presonal_auth_area, R.id.iv_yyzz, R.id.iv_file2,
            R.id.iv_file3, R.id.sfTv, R.id.et_wxAuth, R.id.tv_submit_auth_data})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_auth_area:
            case R.id.presonal_auth_area:
                // Records which label will show the chosen area. The picker opens only when the
                // AUTH_AREA result arrives.
                areaView = (TextView) view;
                presenter.getArea(KEY, ShareUtils.getString(this, "token", ""), 1);
                break;
            case R.id.iv_yyzz:
                // The slot number becomes the request code, and onActivityResult hands it to
                // upLoadImage together with the chosen file.
                pickImage(1);
                break;
            case R.id.iv_file2:
                pickImage(2);
                break;
            case R.id.iv_file3:
                pickImage(3);
                break;
            case R.id.sfTv:
                showPicker("选择供应商等级", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Example: the second entry gives options1 1, so level 2 and the label
                        // "二级供应商".
                        level = options1 + 1;
                        sfTv.setText(LEVELS.get(options1));
                    }
                }, LEVELS, null, null);
                break;
            case R.id.et_wxAuth:
                // The login request only opens WeChat. The code comes back later through
                // onNewIntent, not through a return value here.
                IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
                api.registerApp(WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "auth";
                api.sendReq(req);
                break;
            case R.id.tv_submit_auth_data:
                submit();
                break;
        }
    }

    private void pickImage(int slot) {
        ImagePicker.getInstance().setTitle("选择图片").showCamera(true).showImage(true).showVideo(false)
                .setMaxCount(1).setImageLoader(new GlideLoader(this)).start(this, slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the image unchanged.
        if (resultCode == RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            // Only the first path is read, because the picker allows a single image.
            presenter.upLoadImage(new File(paths.get(0)), requestCode);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starts the chain that continues in onSuccess: ACCESS_TOKEN stores openid and unionid and
        // requests the nickname, then NICKNAME shows it.
        if (intent.getStringExtra("wx_code") != null) {
            presenter.getopenid(WX_APP_ID, WX_APP_SECRET, intent.getStringExtra("wx_code"), "authorization_code");
        }
    }

    private void submit() {
        // rbIdentity0 means company, so name, ID card, phone and address are read from the company
        // fields. Otherwise they come from the personal fields.
        boolean company = rbIdentity0.isChecked();
        String name = text(company ? etName : presonalName);
        // Only the name, a confirmed area and, for a company, the company name are required. Other
        // text may be empty, and the upload paths and WeChat ids may still be null.
        if (TextUtils.isEmpty(name) || area == 0 || (company && TextUtils.isEmpty(text(etCompanyName)))) {
            showMessage("请填写完整的认证信息");
            return;
        }
        String idcard = text(company ? etIdCard : presonalCardNum);
        String mobile = text(company ? etPhone : presonalPhoneNum);
        String address = text(company ? etAddress : presonalAuthAddress);
        String companyName = company ? text(etCompanyName) : null;
        String companyCode = company ? text(etCode) : null;
        // 2 for company and 1 for personal, matching onSuccess, which treats type_person 1 as
        // personal.
        int typePerson = company ? 2 : 1;
        // The progress is cancelled by the SUBMIT_AUHT or SUBMIT_AUHT_AFTER success, or by onFail.
        showProgress();
        // The two calls differ only in the leading level and experience text. Those widgets are
        // visible only for status "1".
        if ("1".equals(statusRegister)) {
            presenter.submitAuthData(level, text(cyjyEt), companyName, companyCode, province, city, area, address,
                    file1, name, idcard, mobile, file2, file3, typePerson, openid, unionid, wxnickname,
                    text(etZfbNum), text(etZfbName), text(etCardHolder), text(etCardBank), text(etCardNum));
        } else {
            presenter.submitAuthDataAfter(companyName, companyCode, province, city, area, address,
                    file1, name, idcard, mobile, file2, file3, typePerson, openid, unionid, wxnickname,
                    text(etZfbNum), text(etZfbName), text(etCardHolder), text(etCardBank), text(etCardNum));
        }
    }

    private static String text(EditText editText) {
        // Trimming makes whitespace-only input count as empty for the TextUtils checks.
        return editText.getText().toString().trim();
    }

    /**
     * Province, city and district on the three linked wheels of the option picker.
     */
    private void chooseArea(final List<AuthAreaInfo.DataBean.ProvinceBean> provinces) {
        // Builds lists in parallel to provinces: cities[i] holds province i's cities, and
        // districts[i][j] holds the districts of city j in province i. This is the shape the
        // picker's linked wheels read.
        final List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean>> cities = new ArrayList<>();
        final List<List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean>>> districts = new ArrayList<>();
        for (AuthAreaInfo.DataBean.ProvinceBean p : provinces) {
            cities.add(p.getChild());
            List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean>> cityDistricts = new ArrayList<>();
            for (AuthAreaInfo.DataBean.ProvinceBean.CityBean c : p.getChild()) {
                cityDistricts.add(c.getChild());
            }
            districts.add(cityDistricts);
        }
        showPicker("选择地区", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: the choice (2, 0, 3) is the third province, its first city and that
                // city's fourth district.
                AuthAreaInfo.DataBean.ProvinceBean p = provinces.get(options1);
                AuthAreaInfo.DataBean.ProvinceBean.CityBean c = cities.get(options1).get(options2);
                AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean d = districts.get(options1).get(options2).get(options3);
                province = p.getRegion_id();
                city = c.getRegion_id();
                area = d.getRegion_id();
                // The label shows the three names separated by spaces, while the ids go into the
                // fields shared by both identities.
                areaView.setText(p.getRegion_name() + " " + c.getRegion_name() + " " + d.getRegion_name());
            }
        }, provinces, cities, districts);
    }

    /**
     * The option picker in its custom layout: the confirm button hands the wheels' choice to the listener.
     */
    private void showPicker(final String title, OnOptionsSelectListener listener, List options1, List options2, List options3) {
        // With outside cancel turned off, only the two buttons below close the picker, so every
        // hideBottomUIMenu is matched by a showBottomUIMenu.
        pvCustomOptions = new OptionsPickerBuilder(this, listener)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView) v.findViewById(R.id.tv_picker_title)).setText(title);
                        v.findViewById(R.id.tv_conmmit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheels' current choice to the listener
                                // before dismissing.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                                showBottomUIMenu();
                            }
                        });
                        // Closes without returnData, so nothing picked is applied.
                        v.findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                                showBottomUIMenu();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();
        // For the level picker, options2 and options3 are null, which leaves a single wheel.
        pvCustomOptions.setPicker(options1, options2, options3);
        hideBottomUIMenu();
        pvCustomOptions.show();
    }

    @Override
    public void setPresenter(AuthView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // Operations not checked here are ignored.
        if (operation.equals(BaseOperation.AUTH)) {
            AuthInfo.DataBean info = ((AuthInfo) data).getData();
            // The server's status replaces the one from the intent, so the next submit follows it.
            statusRegister = info.getStatus_register();
            boolean person = info.getType_person() == 1;
            // Setting both buttons fires the group listener, which shows the content layout
            // matching the identity.
            rbIdentity1.setChecked(person);
            rbIdentity0.setChecked(!person);
            etCompanyName.setText(info.getCompany());
            (person ? presonalName : etName).setText(info.getName());
            if ("2".equals(statusRegister)) {
                tvAuthMsg.setText("认证资料审核中");
            } else if ("3".equals(statusRegister)) {
                tvAuthMsg.setText("认证已通过");
            } else if (!"1".equals(statusRegister)) {
                tvAuthMsg.setText("认证未通过，请修改后重新提交");
            }
            llAuthMsg.setVisibility("1".equals(statusRegister) ? View.GONE : View.VISIBLE);
            // The level and experience widgets show only for a first submission, the only path
            // that sends them.
            int before = "1".equals(statusRegister) ? View.VISIBLE : View.GONE;
            sfTv.setVisibility(before);
            cyjyRl.setVisibility(before);
            cyjyV.setVisibility(before);
        } else if (operation.equals(BaseOperation.AUTH_AREA)) {
            // The children of the first data entry are used as the province list.
            chooseArea(((AuthAreaInfo) data).getData().get(0).getChild());
        } else if (operation.equals(BaseOperation.UP_LOAD_COMPANY_IMAGE)) {
            // Each upload result stores its path for submit and shows a preview in its slot.
            file1 = showImage((CommonUpLoadImageInfo) data, ivYyzz);
        } else if (operation.equals(BaseOperation.FILE2)) {
            file2 = showImage((CommonUpLoadImageInfo) data, ivFile2);
        } else if (operation.equals(BaseOperation.FILE3)) {
            file3 = showImage((CommonUpLoadImageInfo) data, ivFile3);
        } else if (operation.equals(BaseOperation.ACCESS_TOKEN)) {
            AccessTokenInfo info = (AccessTokenInfo) data;
            openid = info.getOpenid();
            unionid = info.getUnionid();
            // Continues the WeChat chain with the received token and openid. Its result arrives as
            // NICKNAME.
            presenter.getnickname(info.getAccess_token(), openid, "zh_CN");
        } else if (operation.equals(BaseOperation.NICKNAME)) {
            wxnickname = ((NicknameInfo) data).getNickname();
            etWxAuth.setText(wxnickname);
        } else if (operation.equals(BaseOperation.SUBMIT_AUHT) || operation.equals(BaseOperation.SUBMIT_AUHT_AFTER)) {
            // On either submit success, the progress is cancelled, the server message shown and
            // the screen closed.
            cancelProgress();
            showMessage(((CommonInfo) data).getMsg());
            finish();
        }
    }

    private String showImage(CommonUpLoadImageInfo info, ImageView imageView) {
        // Only the first returned path is used. It is shown with a host prefix but returned, and
        // later submitted, without one.
        String path = info.getData().get(0);
        Glide.with(this).load("http://images.example" + path).into(imageView);
        return path;
    }

    @Override
    public void onFail(BaseOperation operation, String msg) {
        // Every failure, not only a failed submit, cancels the progress and shows the message.
        cancelProgress();
        showMessage(msg);
    }
}
