/*
 * Collects a bid on a tender. The starting intent supplies the tender id, goods name, unit, grade
 * and address choices and the deposit rule. The user fills in grade, unit price, quantity,
 * address, notes and up to 10 photos, and two text watchers keep the total and deposit labels
 * current as they type. Submitting checks the form, then either uploads the compressed photos
 * first and posts the bid from the upload callback, or posts straight away when there are none. A
 * successful post opens payment when a deposit is due and otherwise shows a dialog with the
 * buyer's phone that leads to the user's bid list; a payResultEvent on EventBus closes the screen.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.BiddingPostInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.PhoneBean;
import com.talnonor.supply.commonlibrary.pickerview.builder.OptionsPickerBuilder;
import com.talnonor.supply.commonlibrary.pickerview.listener.CustomListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnOptionsSelectListener;
import com.talnonor.supply.commonlibrary.pickerview.view.OptionsPickerView;
import com.talnonor.supply.commonlibrary.util.ListDialog;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.pay.PayActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
   竞标申请
 */
public class BidsApplyActivity extends BaseActivity implements BidsView.View, BidsApplyPicAdapter.ItemDelClickListener, View.OnClickListener {

    /**
     * Request code passed to ImagePicker.start and matched in onActivityResult, so only the
     * picker's result is handled there.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 0X1011;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_level)
    TextView tvGoodsLevel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_goods_name)
    TextView etGoodsName;
    @BindView(R.id.et_good_price)
    EditText etGoodPrice;

    @BindView(R.id.et_good_ghNum)
    EditText etGoodGhNum;
    @BindView(R.id.xr_addpic)
    XRecyclerView xrAddpic;
    /**
     * Written only by the text watchers, as quantity times unit price formatted by df.
     */
    @BindView(R.id.et_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.unitTv1)
    TextView unitTv1;
    @BindView(R.id.unitTv2)
    TextView unitTv2;

    @BindView(R.id.et_good_introduce)
    EditText etGoodIntroduce;

    /**
     * Grid adapter over showPicList, built with a limit of 10 pictures; it reports taps that pick
     * more and deletions back to this activity.
     */
    private BidsApplyPicAdapter adapter;

    /**
     * Image addresses returned by the upload request; they go into the bid as a JSON array.
     */
    private ArrayList<String> picList;
    /**
     * Local paths shown in the grid, in picking order.
     */
    private ArrayList<String> showPicList;

    private final String IMAGE_NAME_ICON = "icon.jpg";
    /**
     * Files to upload, index for index with showPicList: originals at first, swapped for
     * compressed copies as compression finishes.
     */
    private List<File> fileList = new ArrayList<>();
    private BidsView.Presenter presenter;

    private ArrayList<String> levelList;  //产品等级
    private ArrayList<String> addressList; //产品地址列表

    private String[] levelSplitStr;
    /**
     * Comma-separated grade choices from the intent, split into levelList.
     */
    private String level;
    /**
     * Tender id from the intent, 0 if absent, sent with every bid post.
     */
    private int bidId;
    private String mUnit;
    /**
     * Minimum deposit: a computed deposit lower than this is raised to it.
     */
    private float price_base;
    /**
     * Deposit rate as a whole percent; price_scalef holds it as a fraction, so 10 becomes 0.1.
     */
    private int price_scale;
    private float price_scalef;
    /**
     * Last deposit shown, passed to PayActivity; it stays 0 until both price and quantity hold
     * numbers.
     */
    private float price_bz;

    private ListDialog levelListDialog;
    private ListDialog addressListDialog;
    /**
     * A value of 1 hides the deposit label and amount; any other value, including the default 0,
     * leaves them shown.
     */
    private int mMSecurity;

    /**
     * Buyer's phone from the intent: shown in the success dialog, passed to PayActivity and
     * dialled from the dialog.
     */
    private String mBuyPhone;

    /**
     * Comma-separated saved addresses, each dash-separated in three or four parts, which fill
     * addressList.
     */
    private String more_address;

    @BindView(R.id.tv_bzmoney)
    TextView tvBzmoney;
    @BindView(R.id.tv_bzmoney_)
    TextView tv_bzmoney_;

    /**
     * Two decimals with at least one integer digit: 0.5 prints as 0.50 and 700 as 700.00.
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_bids_apply);
        // Views are bound before initView and initEvent use them; registration here is undone in
        // finish or onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        initPhoneDialog();
    }

    private Dialog phoneDialog;

    /**
     * Builds the success dialog once. Both of its buttons route to onClick below, and phoneTv
     * keeps its message view so the buyer's phone can be filled in before the dialog is shown.
     */
    private void initPhoneDialog() {
        if (phoneDialog == null) {
            phoneDialog = new Dialog(BidsApplyActivity.this, R.style.MyDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.call_phone_dialog_layout, null);
            phoneDialog.setContentView(view);
            view.findViewById(R.id.knowTv).setOnClickListener(this);
            view.findViewById(R.id.callTv).setOnClickListener(this);
            phoneTv = view.findViewById(R.id.contentTv);
        }
    }

    /**
     * Both watchers run the same calculation, so the figures follow whichever field changed last.
     */
    private void initEvent() {
        // 供货量
        etGoodGhNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing is recalculated until both quantity and unit price hold a number, so the
                // total and deposit labels keep their last values while either field is empty or
                // the price is a lone ".", as on the way to ".5".
                if ("".equals(etGoodGhNum.getText().toString()) || "".equals(etGoodPrice.getText().toString())
                        || ".".equals(etGoodPrice.getText().toString())) {

                } else {
                    float ghnum = Float.parseFloat(etGoodGhNum.getText().toString()); // 供货量
                    float gmsj = Float.parseFloat(etGoodPrice.getText().toString()); //给出单价
                    // Worked example: quantity 200 at 3.5 gives a total of 700.00. With
                    // price_scale 10 the deposit is 70, and with price_base 100 the label shows
                    // ¥100.00 and price_bz becomes 100.
                    float zmoney = ghnum * gmsj;

                    float bzmoney = price_scalef * zmoney;
                    tvTotalMoney.setText("¥" + df.format(zmoney));

                    // The deposit is the larger of rate times total and price_base; on a tie the
                    // base branch runs with the same amount.
                    if (bzmoney > price_base) {
                        tvBzmoney.setText("¥" + df.format(bzmoney));
                        price_bz = bzmoney;
                    } else {
                        tvBzmoney.setText("¥" + df.format(price_base));
                        price_bz = price_base;
                    }
                }
            }
        });

        // 供货价格
        etGoodPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same guard and calculation as the quantity watcher, so editing the price also
                // refreshes both labels.
                if ("".equals(etGoodGhNum.getText().toString()) || "".equals(etGoodPrice.getText().toString())
                        || ".".equals(etGoodPrice.getText().toString())) {
                } else {
                    float ghnum = Float.parseFloat(etGoodGhNum.getText().toString()); // 供货量
                    float gmsj = Float.parseFloat(etGoodPrice.getText().toString()); //给出单价
                    float zmoney = ghnum * gmsj;

                    float bzmoney = price_scalef * zmoney;
                    tvTotalMoney.setText("¥" + df.format(zmoney));

                    if (bzmoney > price_base) {
                        tvBzmoney.setText("¥" + df.format(bzmoney));
                        price_bz = bzmoney;
                    } else {
                        tvBzmoney.setText("¥" + df.format(price_base));
                        price_bz = price_base;

                    }
                }
            }
        });
    }

    private void initView() {
        // Only mSecurity equal to 1 hides the deposit figures; they are still calculated, and
        // price_bz is still passed on.
        mMSecurity = getIntent().getIntExtra("mSecurity", 0);
        if (mMSecurity == 1) {
            tv_bzmoney_.setVisibility(View.INVISIBLE);
            tvBzmoney.setVisibility(View.INVISIBLE);
        }
        // Starts with focus on the title rather than on an input field.
        tvTitle.requestFocus();

        levelList = new ArrayList<>();
        addressList = new ArrayList<>();

        mBuyPhone = getIntent().getStringExtra("buyPhone");
        level = getIntent().getStringExtra("level");
        bidId = getIntent().getIntExtra("bidId", 0);
        etGoodsName.setText(getIntent().getStringExtra("goodsName"));
        mUnit = getIntent().getStringExtra("unit");
        // Units read as yuan per unit beside the price and as the bare unit beside the quantity.
        unitTv1.setText("元/" + mUnit);
        unitTv2.setText(mUnit);

        price_base = getIntent().getFloatExtra("price_base", 0);

        LogUtil.e("====price_base====" + price_base);


        price_base = getIntent().getFloatExtra("price_base", 0);
        price_scale = getIntent().getIntExtra("price_scale", 0);
        more_address = getIntent().getStringExtra("more_address");

        // An absent or empty address string leaves addressList empty, so the address dialog opens
        // with no entries.
        if (more_address != null && !"".equals(more_address)) {
            String[] addResses = more_address.split(",");
            for (int i = 0; i < addResses.length; i++) {
                addressList.add(addResses[i]);
            }
        }
        // Dividing by 100f keeps the fraction: price_scale 5 gives 0.05, where integer division
        // would give 0.
        price_scalef = price_scale / 100f;

        LogUtil.e("---level---" + level);
        // An empty grade string leaves levelList empty.
        if (!"".equals(level)) {
            levelSplitStr = level.split(",");
            for (int i = 0; i < levelSplitStr.length; i++) {
                levelList.add(levelSplitStr[i]);
            }
        }

        // Results of the presenter's requests come back to this activity through onSuccess and
        // onFail.
        presenter = new BidsPresenter(this, this);
        tvTitle.setText("投标");

        // Four pictures per row; nested scrolling is off so the grid moves with the page around
        // it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        xrAddpic.setLayoutManager(gridLayoutManager);
        xrAddpic.setHasFixedSize(true);
        xrAddpic.setNestedScrollingEnabled(false);

        picList = new ArrayList<>();
        showPicList = new ArrayList<>();

        adapter = new BidsApplyPicAdapter(this, showPicList, 10);
        adapter.setItemDelClickListener(this);
        adapter.setIsAnimate(false);
        xrAddpic.setAdapter(adapter);
        adapter.setOnItemClickListener(new BidsApplyPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each pick allows up to 5 images, and no more than the grid's 10 leave room for;
                // the result is handled in onActivityResult under REQUEST_SELECT_IMAGES_CODE.
                ImagePicker.getInstance()
                        .setTitle("选择图片")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setMaxCount(Math.min(5, 10 - showPicList.size()))//设置最大选择图片数目
                        .setImageLoader(new GlideLoader(BidsApplyActivity.this))
                        .start(BidsApplyActivity.this, REQUEST_SELECT_IMAGES_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compression runs in the background. fileList gets each original file straight away, in
        // the order of showPicList, and a successful compression later takes its original's place.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // selectItems holds the local paths of the chosen images.
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            // Each path goes into fileList inside yasuo and into showPicList right after, so
            // picking three images lengthens both lists by three in the same order.
            yasuo(imagePaths);
            showPicList.addAll(imagePaths);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts one Luban compression per path. ignoreBy(100) leaves files of 100 KB or less
     * uncompressed, and the filter keeps GIFs and empty paths out of compression.
     */
    private void yasuo(List<String> imagePaths) {
        for (final String onePath : imagePaths) {
            final File original = new File(onePath);
            // If the user submits before this picture's compression finishes, the original at this
            // slot is the file uploaded.
            fileList.add(original);
            Luban.with(this)
                    .load(onePath)                                   // 传入要压缩的图片
                    .ignoreBy(100)// 不压缩的阈值，单位为K
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));      // 设置压缩规则，过滤掉不需要压缩的后缀gif文件
                        }

                    }).setCompressListener(new OnCompressListener() { //设置回调
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    String path = file.getAbsolutePath();
                    File mCompressedFile = new File(path); // 压缩后文件

                    // The compressed file replaces its original, unless that picture was deleted
                    // meanwhile. A failed one is taken off both lists, so the two stay in step.
                    int index = fileList.indexOf(original);
                    if (index >= 0) {
                        fileList.set(index, mCompressedFile);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Removal is by value, so if the same path was picked twice, its first entry
                    // is the one removed.
                    showPicList.remove(onePath);
                    fileList.remove(original);
                    adapter.notifyDataSetChanged();
                    showMessage("图片压缩失败，请重新选择");
                }
            }).launch();    //启动压缩
        }
    }

    @Override
    public void setPresenter(BidsView.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 选择区域
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Province level of the picker; cityList and districtList are parallel lists indexed first by
     * province and then by city.
     */
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceList;
    private List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean>> cityList = new ArrayList<>();
    private List<AuthAreaInfo.DataBean.ProvinceBean.CityBean> cities;
    private List<List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean>>> districtList = new ArrayList<>();
    private List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean> district;
    private List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean>> districts;

    /**
     * Builds a three-level province, city and district picker over the lists above and writes the
     * chosen names, each followed by a space, into tvAddress. Tapping outside does not close it.
     * For example, positions 0, 1 and 2 take province 0, city 1 of that province and district 2 of
     * that city.
     */
    private void chooseArea() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getPickerViewText()
                        + " " + cityList.get(options1).get(options2).getPickerViewText()
                        + " " + districtList.get(options1).get(options2).get(options3).getPickerViewText()
                        + " ";
                tvAddress.setText(tx);
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView ivFinish = (ImageView) v.findViewById(R.id.iv_finish);
                        final TextView tvCommit = (TextView) v.findViewById(R.id.tv_conmmit);
                        tvCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheels' current positions to
                                // onOptionsSelect before the picker closes. The close icon skips
                                // that step, so tvAddress keeps its old text.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                                showBottomUIMenu();
                            }
                        });
                        ivFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                                showBottomUIMenu();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .build();
        // The three lists must be nested in step: cityList.get(i) belongs to provinceList.get(i),
        // and districtList.get(i).get(j) to that city.
        pvCustomOptions.setPicker(provinceList, cityList,districtList);//三级选择器
        pvCustomOptions.show();
    }


    /**
     * Handles presenter results by operation: BIDDING_POST ends the bid, and UPLOAD_IMG_BID
     * continues the submit begun in onViewClicked.
     */
    @Override
    public void onSuccess(BaseOperation baseOperation, Object o) {
        if (baseOperation.equals(BaseOperation.BIDDING_POST)) {
            LogUtil.e("====投标动作onSuccess===");
            BiddingPostInfo info = (BiddingPostInfo) o;
            if (info.getData().getSecurity().equals("0")) { //是否收取保证金：0=收取，1=不收取
                Intent intent = new Intent(BidsApplyActivity.this, PayActivity.class);
                intent.putExtra("ubid", info.getData().getUbid());
                // price_bz goes as a string made from a float, so a deposit of 100 arrives as
                // "100.0".
                intent.putExtra("price_bz", price_bz + "");
                intent.putExtra("buyPhone", mBuyPhone);
                startActivity(intent);

            } else {
                // No deposit is due, so the dialog's buttons decide where the user goes next.
                phoneTv.setText("你已经投标成功,如需了解招标情况可直接拨打电话：" + mBuyPhone + ",或在投标详情中查看采购方联系方式");
                phoneDialog.show();
            }
        }

        baseOperation.equals(BaseOperation.AUTH_AREA);

        if (baseOperation.equals(BaseOperation.UPLOAD_IMG_BID)) {
            Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
            LogUtil.e("---传图onSuccess---");
            CommonUpLoadImageInfo info = (CommonUpLoadImageInfo) o;
            // Replacing rather than appending keeps picList to exactly the images just uploaded.
            picList.clear();
            picList.addAll(info.getData());
            LogUtil.e("----imgList-----" + new Gson().toJson(picList));

            // The fields are read again here, so edits made while the upload ran go into the bid.
            // The address is sent as the picked region, a dash, then the detail line.
            presenter.biddingPost(bidId, tvGoodsLevel.getText().toString(), Float.parseFloat(etGoodPrice.getText().toString()),
                    Integer.parseInt(etGoodGhNum.getText().toString()), tvAddress.getText().toString() + "-"
                            + etAddress.getText().toString(), etGoodIntroduce.getText().toString(),
                    new Gson().toJson(picList));

        }
    }

    private String mPhone;
    private TextView phoneTv;

    /**
     * Asks the server for the buyer's phone with signed parameters and shows the success dialog
     * with that number. The stored token goes both as a header and as a parameter, and a failed
     * request does nothing.
     */
    private void getCallPhone() {
        OkHttpUtils.post().url("https://supply.example/api/bidding/buyPhone")
                .addParams("key", "API_KEY_PLACEHOLDER")
                .addParams("timestr", SignUtil.getTimestr())
                .addParams("sign", SignUtil.getSign())
                .addParams("keyword", "")
                .addHeader("token", ShareUtils.getString(this, "token", null))
                .addParams("token", ShareUtils.getString(this, "token", null))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("callPhone", "------" + response);
                PhoneBean phoneBean = new Gson().fromJson(response, PhoneBean.class);
                mPhone = phoneBean.getData().getPhone();
                phoneTv.setText("你已经投标成功,如需了解招标情况可直接拨打电话：" + mPhone + ",或在投标详情中查看“采购方联系方式”");
                phoneDialog.show();

            }
        });
    }

    @Override
    public void onFail(BaseOperation baseOperation, String msg) {
        showMessage(msg);
    }

    @OnClick({R.id.rl_back, R.id.tv_commit, R.id.tv_goods_level, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_address:
                // A new dialog is built on each tap over the current addressList.
                addressListDialog = new ListDialog(this, addressList);
                addressListDialog.setOnDialogItemClickListener(new ListDialog.onDialogItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String contents = addressList.get(position);
                        // Entries are dash-separated: A-B-C fills only the region line, while
                        // A-B-C-D also puts D in the detail field; a three-part entry leaves the
                        // detail field as it was.
                        String[] str = contents.split("-");
                        tvAddress.setText(str[0] + "-" + str[1] + "-" + str[2]);
                        if (str.length == 4) {
                            etAddress.setText(str[3]);
                        }

                        addressListDialog.dismiss();
                    }
                }).show();

                break;

            case R.id.tv_goods_level:
                // Like the address dialog, a fresh list of grades is shown on each tap, and the
                // chosen one fills the grade label.
                levelListDialog = new ListDialog(this, levelList);
                levelListDialog.setOnDialogItemClickListener(new ListDialog.onDialogItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        tvGoodsLevel.setText(levelList.get(position));
                        levelListDialog.dismiss();
                    }
                }).show();

                break;
            case R.id.tv_commit:
                String goodsLevel = tvGoodsLevel.getText().toString();
                String goodsPrice = etGoodPrice.getText().toString();
                String goodsNum = etGoodGhNum.getText().toString();
                String goodAddress = tvAddress.getText().toString();
                String goodsAddress1 = etAddress.getText().toString();
                String content = etGoodIntroduce.getText().toString();

                // Checks run in order and stop at the first gap: grade, price (a lone dot counts
                // as empty), quantity, then region. The detail address and notes may be empty.
                if (TextUtils.isEmpty(goodsLevel)) {
                    showMessage("请选择产品等级");

                } else if (TextUtils.isEmpty(goodsPrice) || ".".equals(goodsPrice)) {
                    showMessage("请填写单价");
                } else if (TextUtils.isEmpty(goodsNum)) {
                    showMessage("请填写供货量");
                } else if (TextUtils.isEmpty(goodAddress)) {
                    showMessage("请选择地址");
                } else if (fileList.size() > 0) {
                    // With pictures, the upload runs first, and onSuccess posts the bid once the
                    // image addresses come back.
                    presenter.uploadMulImage(fileList);
                } else {
                    // The bid carries picList as JSON; before any upload that is an empty array,
                    // [].
                    presenter.biddingPost(bidId, goodsLevel, Float.parseFloat(goodsPrice),
                            Integer.parseInt(goodsNum), goodAddress + "-" + goodsAddress1, content,
                            new Gson().toJson(picList));
                }
                break;
        }
    }

    /**
     * A payResultEvent message closes this screen, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("payResultEvent".equals(messageEvent.getMessage())) {
            finish();
        }
    }

    /**
     * Unregistering from EventBus happens in finish, and again in onDestroy for an instance that
     * is destroyed without being finished.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // isRegistered keeps onDestroy from unregistering a second time after finish already did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /*
     * 删除图片
     * */
    @Override
    public void onDelItemClick(int position) {
        // fileList is in step with the pictures shown, so the adapter's index names the same file.
        fileList.remove(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.knowTv: //知道了
                phoneDialog.dismiss();
                Intent intent = new Intent(BidsApplyActivity.this, CommonBidsActivity.class);
                intent.putExtra("bids_management_tag", 1);
                intent.putExtra("bids_management_title", "我投过的标");
                startActivity(intent);
                finish();
                break;

            case R.id.callTv:  //拨打电话
                phoneDialog.dismiss();
                Intent intent1 = new Intent(BidsApplyActivity.this, CommonBidsActivity.class);
                intent1.putExtra("bids_management_tag", 1);
                intent1.putExtra("bids_management_title", "我投过的标");
                startActivity(intent1);
                finish();
                // The dialer is started after the bids list, so it opens above it.
                callPhone(mBuyPhone);
                break;
        }
    }

    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves placing
     * the call to the user.
     */
    public void callPhone(String moblie) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + moblie);
        intent.setData(data);
        startActivity(intent);
    }
}
