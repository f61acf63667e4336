/*
 * Drives a single-screen form for creating or editing a product listing, built as one
 * XRecyclerView. A header view holds name, category, area and the channel and shipping radios, and
 * a footer view holds quantities, dates, the six text-and-picture sections and the save and submit
 * buttons. The rows in between are price lines for each grade and specification pair, held in
 * format_lists. Category, area, draft loading and image uploads are all asynchronous presenter
 * calls that report back through onSuccess or onFail, keyed by BaseOperation. A broadcast receiver
 * and the screen's own fields carry the user's choices until save or submit reads the widgets
 * again and sends every value in one presenter call.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.CommonUpLoadImageInfo;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfo;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfooList;
import com.talnonor.supply.commonlibrary.info.ProductDraftInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.pickerview.builder.OptionsPickerBuilder;
import com.talnonor.supply.commonlibrary.pickerview.builder.TimePickerBuilder;
import com.talnonor.supply.commonlibrary.pickerview.listener.CustomListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnOptionsSelectListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnTimeSelectChangeListener;
import com.talnonor.supply.commonlibrary.pickerview.listener.OnTimeSelectListener;
import com.talnonor.supply.commonlibrary.pickerview.view.OptionsPickerView;
import com.talnonor.supply.commonlibrary.pickerview.view.TimePickerView;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.PhotoUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.product.ProductPresenter;
import com.talnonor.supply.xianxiaopi.product.ProductView;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for ProductView, so the presenter calls back into onSuccess and onFail on this
 * activity. It is also the click listener for most of the header and footer controls, which all go
 * through the single onClick switch.
 */
public class UploadProductActivity extends BaseActivity implements View.OnClickListener, ProductView.View {
    /**
     * Section numbers for the six picture sections. The same numbers are passed as the second
     * argument of presenter.UpLoadGoodDetailImg by each section's picture click handler: 0 product
     * detail, 1 packaging, 2 processing, 3 storage, 4 logistics, 5 samples.
     */
    public static final int TYPE_CCZX = 3;
    public static final int TYPE_GOOD_DETAIL = 0;
    public static final int TYPE_JGZX = 2;
    public static final int TYPE_PKBZ = 1;
    public static final int TYPE_WLSM = 4;
    public static final int TYPE_YPSM = 5;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout ivBack;
    @BindView(R.id.rl_finish)
    RelativeLayout ivFinish;
    @BindView(R.id.vp_product_type)
    ViewPager viewPager;
    @BindView(R.id.tab_product_type)
    XTabLayout xTabLayout;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Header widgets, found in initData. Tapping tvProductType or tvProductArea starts the
     * category request or the area request.
     */
    private TextView tvProductType;
    private TextView tvProductArea;
    /**
     * The province, city and district picker. It is built again from the three parallel lists
     * every time the area data arrives.
     */
    private OptionsPickerView pvCustomOptions; // 区域选择
    /**
     * Province list as returned by the area request. cityList and districtList are indexed in
     * parallel with it, so cityList.get(p) holds the cities of provinceList.get(p).
     */
    private List<AuthAreaInfo.DataBean.ProvinceBean> provinceList;
    /**
     * Per-province scratch lists, refilled while the area response is being flattened in
     * onSuccess.
     */
    private List<AuthAreaInfo.DataBean.ProvinceBean.CityBean> cities;
    private List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean> district;
    private List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean>> districts;
    /**
     * cityList[p][c] and districtList[p][c][d] give the picker its second and third wheels. Their
     * outer sizes must match provinceList for the picker indexes to line up.
     */
    private List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean>> cityList = new ArrayList<>();
    private List<List<List<AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean>>> districtList = new ArrayList<>();
    /**
     * Name of the last category chosen in the category pager. It is set by the broadcast receiver
     * and copied into tvProductType when the confirm button is tapped.
     */
    private String goodType = "";
    private ProductView.Presenter presenter;
    private List<ProductTypeInfo.DataBean> dataBeanList = new ArrayList<>();
    /**
     * One ProductTypeFragment per top-level category. The fragments are created once, the first
     * time the category overlay opens, and the receiver uses them to clear checks on the other
     * pages.
     */
    private ArrayList<ProductTypeFragment> fragmentList;
    private ArrayList<String> typeTitleList;
    private ArrayList<Integer> typeIdList;
    private ProductTypeAdapter productTypeAdapter;

    @BindView(R.id.xr_edit_grade)
    XRecyclerView xRecyclerView;
    private EditGradeAdapter editGradeAdapter;
    private EditText etGoodName;
    private EditText etGoodType;
    private EditText etUnit;
    private EditText etGhl;
    private EditText etQpsl;
    private EditText etGoodDetail;
    private EditText etBrand;
    private EditText etBarcode;
    private EditText etPkbz;
    private EditText etJgzx;
    private EditText etCczx;
    private EditText etWlsm;
    private EditText etZqsx;
    private EditText etYpsm;
    private TextView tvSelTime;
    private TextView tvUpTime;
    private TextView tvDownTime;
    private RelativeLayout rlSaleBanjing;

    /**
     * One adapter per picture section. Each shows the URL list of the same name that onSuccess
     * appends to after an upload finishes.
     */
    private GoodDetailPicAdapter goodDetailPicAdapter;
    private PkbzPicAdapter pkbzPicAdapter;
    private JgzxPicAdapter jgzxPicAdapter;
    private CczxPicAdapter cczxPicAdapter;
    private WlsmPicAdapter wlsmPicAdapter;
    private YpsmPicAdapter ypsmPicAdapter;

    // 头像保存到本地的名字
    private final String IMAGE_NAME_ICON = "icon.jpg"; // 图标图片名称
    private EditText etSscn;
    private TextView tvSaleBanjing;
    private PopupWindow popupWindow;
    private Dialog mDialog;
    private String unit;
    private String upTime;
    private String downTime;
    private TextView tvGhlUnit;
    private TextView tvQpslUnit;
    private TextView tvToday;

    /**
     * Today's date, captured when a picker is built. The picker's "today" button shows it in the
     * label.
     */
    private Date seldate;
    /**
     * Builds and shows a date picker for the quote validity range. status 0 writes the start date
     * and status 1 the end date. Both then rebuild valid_time as "start - end" in yyyy-MM-dd form.
     * A new picker is built on every tap, so the wheels always open at today.
     */
    private void initCustomTimePickerbjyxq(final int status) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this range runs from month index 1 of 1900 to month
        // index 1 of 2200. The wheels cannot scroll outside it.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2200, 1, 1);
        seldate = Calendar.getInstance().getTime();
        //时间选择器 ，自定义布局
        pvCustomTimeBjyxq = new TimePickerBuilder(UploadProductActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//Выберите обратный вызов времени
                // Fired through returnData when Finish is tapped. The chosen date is formatted
                // once for the label and once for the field that save and submit later compare.
                if (status == 0) {
                    tvStartT.setText(getTime(date));
                    startTime = getTime(date);
                } else {
                    tvEndT.setText(getTime(date));
                    endTime = getTime(date);
                }
                // valid_time is sent to the server as is. The long-term radio resets it to empty,
                // and the submit check treats empty as not chosen.
                valid_time = startTime+" - "+endTime;
            }
        })
                .setDividerColor(Color.parseColor("#148b7e"))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvToday = (TextView) v.findViewById(R.id.tv_today);
                        tvSelTime = (TextView) v.findViewById(R.id.tv_sel_time);
                        tvToday.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Moves the wheels back to the moment the picker was built, and
                                // sets the label to the same day.
                                pvCustomTimeBjyxq.setDate(selectedDate);
                                tvSelTime.setText(getTime(seldate));
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to onTimeSelect above.
                                // Dismissing the picker without it, as Cancel does, leaves every
                                // field unchanged.
                                pvCustomTimeBjyxq.returnData();
                                pvCustomTimeBjyxq.dismiss();
                                // Paired with the hideBottomUIMenu call made just before show, so
                                // the system bar state is restored whichever button closes the
                                // picker.
                                showBottomUIMenu();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTimeBjyxq.dismiss();
                                showBottomUIMenu();
                            }
                        });
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Keeps the preview label in step with the wheels while the user scrolls,
                    // before anything is committed.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        tvSelTime.setText(getTime(date));
                    }
                })
                .setContentTextSize(14)
                .setTextColorCenter(getResources().getColor(R.color.colorText_303030))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Only year, month and day wheels are enabled by setType. Outside taps do not cancel the
        // picker, so only Finish or Cancel can close it.
        hideBottomUIMenu();
        pvCustomTimeBjyxq.show();
    }

    /**
     * Same picker as the validity one, but for the listing's up and down dates. status 0 sets
     * upTime and status 1 sets downTime. Save and submit check that upTime is earlier than
     * downTime when both are set.
     */
    private void initCustomTimePicker(final int status) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2200, 1, 1);
        // tvSelTime is shared by both picker builders. Each build points it at its own layout's
        // label, so only the picker built most recently updates.
        seldate = Calendar.getInstance().getTime();
        //Селектор времени, пользовательское расположение
        pvCustomTime = new TimePickerBuilder(UploadProductActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//Выберите обратный вызов времени
                if (status == 0) {
                    tvUpTime.setText(getTime(date));
                    upTime = getTime(date);
                } else {
                    tvDownTime.setText(getTime(date));
                    downTime = getTime(date);
                }
                // goods_time from this step is provisional. Save and submit rebuild it from the
                // two text views just before sending.
                goods_time = upTime+" - "+downTime;
            }
        })

                .setDividerColor(Color.parseColor("#148b7e"))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvToday = (TextView) v.findViewById(R.id.tv_today);
                        tvSelTime = (TextView) v.findViewById(R.id.tv_sel_time);
                        tvToday.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same today-reset as the validity picker, but for the
                                // listing-date picker.
                                pvCustomTime.setDate(selectedDate);
                                tvSelTime.setText(getTime(seldate));
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Commits the wheel's date to onTimeSelect, which writes either
                                // upTime or downTime depending on status.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                showBottomUIMenu();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                                showBottomUIMenu();
                            }
                        });
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        tvSelTime.setText(getTime(date));
                    }
                })
                .setContentTextSize(14)
                .setTextColorCenter(getResources().getColor(R.color.colorText_303030))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Hidden first and then shown. The Finish and Cancel handlers undo the hide with
        // showBottomUIMenu.
        hideBottomUIMenu();
        pvCustomTime.show();
    }

    /**
     * Both pickers are kept in fields because their own button listeners need to reach them to
     * call returnData and dismiss.
     */
    private TimePickerView pvCustomTime;    //自定义布局
    private TimePickerView pvCustomTimeBjyxq;
    /**
     * True when the screen was opened with is_from_product. In that case the draft identified by
     * draft_id is loaded, and save and submit use the editing presenter calls.
     */
    private boolean isFromProduct;
    private int draft_id;
    private TextView tvStartT;
    private TextView tvEndT;
    private RadioButton rbText;
    private EditText etText;
    private RadioButton rbShort;
    private RadioButton rbLong;
    private RadioButton rbLong1;
    private String startTime;
    private String endTime;
    List<String> name = new ArrayList<>();
    private RadioGroup rbYjdf;
    private RadioButton rb_yes;
    private RadioButton rb_no;
    private View statusView;

    /**
     * Receives the "my_action" broadcast sent when a leaf category is checked on one of the
     * category pages. It is registered only between onStart and onStop.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras that are missing default to 0 for the three level ids, so an incomplete
            // broadcast yields a list such as "0,0,0".
            goodType = intent.getStringExtra("data"); //最后一级的子类
            int type_id1 = intent.getIntExtra("type_id_one",0); //第一级
            int type_id2 = intent.getIntExtra("type_id_two",0); //第二级
            int type_id3 = intent.getIntExtra("type_id_three",0); //第三级
            //当itme切换时，清除其他item中的check
            int select_index = intent.getIntExtra("select_index", 0); //当前itme中的position
            // Each page keeps its own checked state. Clearing every page except select_index keeps
            // at most one category checked across the pager.
            for (int i = 0; i <fragmentList.size(); i++) {
                if (i!=select_index) {
                    fragmentList.get(i).clearChecked();
                }
            }
            // Joins the three level ids with commas. For example, ids 3, 12 and 45 give "3,12,45".
            type_id_list = type_id1+","+type_id2+","+type_id3;
            // The ids are also written into the loaded draft data. Save and submit overwrite
            // type_id_list from that data whenever it exists, so without this step an edited draft
            // would send its old category.
            if (type_id_list!=null&&productDraftInfo.getData() != null) {
                productDraftInfo.getData().setType_id_list(type_id_list);
            }
        }
    }

    /**
     * format_lists holds the rows of the middle section, one per grade and specification pair.
     * editGradeAdapter is built on this list, so clearing and refilling it changes the price rows.
     */
    private ProductDraftInfo.DataBean.format_info_list format_list;
    private List<ProductDraftInfo.DataBean.format_info_list> format_lists = new ArrayList<>();
    private List<String> mStringGoodDetaiList;
    private List<String> mStringPkbzList;
    private List<String> mStringJgzxList;
    private List<String> mStringCczxList;
    private List<String> mStringWlsmList;
    private List<String> mStringYpsmList;
    private String goodName;
    private int channel_type;
    private int send_type;
    private String goods_des;
    private String contral_des;
    private String mache_des;
    private String storage_des;
    private String logistics_des;
    private String sample_des;
    private String goods_brand;
    private String barcode;
    private int start_num;
    private int goods_supply;
    private String goods_breed;
    private int goods_damage;
    private int payment_end;
    private int sample_status;
    /**
     * -1 until a sample radio is chosen or a draft is loaded. The sample radio listener sets it to
     * 0 or 1.
     */
    private int is_sample = -1;
    private int sample_num;
    private int sale_type;
    /**
     * The up and down dates joined as "up - down". It is rebuilt from the two text views on every
     * save and submit.
     */
    private String goods_time="";
    private RadioButton rbTigong;
    private RadioButton rbNoTigong;
    private RadioButton rbFree;
    private RadioGroup rgYp;
    private RadioGroup rgUjdf_qd;
    private RadioButton rv_yes_qudao;
    private RadioButton rb_no_qudao;
    private int province_id;
    private int city_id;
    private int area_id;
    /**
     * Comma-joined category ids. The receiver writes this value, and on save and submit it is
     * replaced by the draft data's value whenever draft data exists.
     */
    private String type_id_list="";
    private String bjTime="";
    /**
     * Quote validity as "start - end", or empty for long-term validity. Draft loading splits it
     * back into its two dates on " - ".
     */
    private String valid_time="";
    /**
     * Records which presenter call was last sent: 1 is submit of a new product, 2 is save of a new
     * draft, 3 is submit of an existing draft. onSuccess reads it to choose the message shown on
     * SUBMIT_PRODUCT.
     */
    private int add_type;
    private EditText etYpNum;
    /**
     * Per-row price data handed to editGradeAdapter along with format_lists. The two lists are
     * kept the same length by draft loading and by onActivityResult.
     */
    private List<GradeSpeInfooList> infooList = new ArrayList<>();
    private List<GradeSpeInfo.DataBean> gradeSpeDataList = new ArrayList<>();
    /**
     * Grade and specification lists returned by the edit screen or rebuilt from a draft. onClick
     * copies its lists into gradeSpeDataList before sending.
     */
    private GradeSpeInfo info = new GradeSpeInfo();
    private GradeSpeInfo.DataBean dataBean;
    /**
     * Starts empty, so getData() is checked for null before it is used. It is replaced by the
     * server's draft when DRAFT_INFO arrives.
     */
    private ProductDraftInfo productDraftInfo = new ProductDraftInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_product);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initData, because initData uses xRecyclerView and the
        // other bound views.
        initData();
    }

    private MyReceiver receiver;
    private boolean isClicked = false;
    /**
     * The receiver is created and registered here and unregistered in onStop, so category
     * broadcasts sent while the screen is stopped are never received.
     */
    @Override
    protected void onStart() {
        super.onStart();
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("my_action");
        registerReceiver(receiver, filter);
        // Re-enables the save button each time the screen returns to the foreground, for example
        // after the picture picker or the grade editor closes.
        isClicked = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    /**
     * Reads the launch extras, inflates the header and footer, wires every listener and adapter,
     * and attaches header and footer around the price rows. It ends by requesting the draft when
     * editing one. The draft's DRAFT_INFO result fills the widgets created here, so it must come
     * after them.
     */
    private void initData() {
        fragmentList = new ArrayList<>();
        isFromProduct = getIntent().getBooleanExtra("is_from_product", false);
        draft_id = getIntent().getIntExtra("draft_id",0);
        tvTitle.setText("产品上传");
        mStringGoodDetaiList = new ArrayList<>();
        mStringPkbzList = new ArrayList<>();
        mStringJgzxList = new ArrayList<>();
        mStringCczxList = new ArrayList<>();
        mStringWlsmList = new ArrayList<>();
        mStringYpsmList = new ArrayList<>();
        ivBack.setOnClickListener(this);
        presenter = new ProductPresenter(this, this);
        // The header and footer are inflated against the recycler view's parent only for layout
        // params. They are attached later through addHeaderView and addFootView, not added to that
        // parent.
        View head = LayoutInflater.from(this).inflate(R.layout.edit_head, (ViewGroup) xRecyclerView.getParent(), false);
        TextView tvGradeAndSpecifications = (TextView) head.findViewById(R.id.tv_edit_grade_and_specifications);
        tvProductType = (TextView) head.findViewById(R.id.tv_product_type);
        tvProductArea = (TextView) head.findViewById(R.id.tv_product_area);
        tvProductArea.setOnClickListener(this);
        tvProductType.setOnClickListener(this);
        tvGradeAndSpecifications.setOnClickListener(this);
        etGoodName = (EditText) head.findViewById(R.id.et_good_name);
        etGoodType = (EditText) head.findViewById(R.id.et_good_type);
        etUnit = (EditText) head.findViewById(R.id.et_unit);

        rbYjdf = (RadioGroup) head.findViewById(R.id.rg_yjdf);
        rb_yes = (RadioButton) head.findViewById(R.id.rb_yes);
        rb_no = (RadioButton) head.findViewById(R.id.rb_no);

        rb_no_qudao = (RadioButton) head.findViewById(R.id.rb_no_qudao);
        rv_yes_qudao = (RadioButton) head.findViewById(R.id.rb_yes_qudao);
        rgUjdf_qd = (RadioGroup) head.findViewById(R.id.rg_yjdf_qudao);

        // Both "no" radios start checked so the two type fields match their defaults of 0 before
        // any listener has fired.
        rb_no.setChecked(true);
        rb_no_qudao.setChecked(true);
        channel_type = 0;
        send_type = 0; //0不是,1是
        // Enforces a rule: turning channel off also forces shipping back to "no", because
        // send_type 1 is only allowed together with channel_type 1.
        rgUjdf_qd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_no_qudao:
                        channel_type = 0;
                        rb_no.setChecked(true);
                        send_type = 0;
                        break;
                    case R.id.rb_yes_qudao:
                        channel_type = 1;
                        break;
                }
            }
        });

        // The mirror of the rule above: choosing shipping "yes" also checks channel "yes" and sets
        // channel_type to 1.
        rbYjdf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_no:
                        send_type = 0;
                        break;

                    case R.id.rb_yes:
                        send_type = 1;
                        rv_yes_qudao.setChecked(true);
                        channel_type = 1;
                        break;
                }
            }
        });

        // The footer holds the rest of the form: six picture lists, quantities, the validity and
        // listing dates, sample options, the sale range and the save and submit buttons.
        View foot = LayoutInflater.from(this).inflate(R.layout.edit_foot, (ViewGroup) xRecyclerView.getParent(), false);
        XRecyclerView xr_good_detail = (XRecyclerView) foot.findViewById(R.id.xr_good_detail);
        XRecyclerView xr_pkbz = (XRecyclerView) foot.findViewById(R.id.xr_pkbz);
        XRecyclerView xr_jgzx = (XRecyclerView) foot.findViewById(R.id.xr_jgzx);
        XRecyclerView xr_cczx = (XRecyclerView) foot.findViewById(R.id.xr_cczx);
        XRecyclerView xr_wlsm = (XRecyclerView) foot.findViewById(R.id.xr_wlsm);
        XRecyclerView xr_ypsm = (XRecyclerView) foot.findViewById(R.id.xr_ypsm);

        etGhl = (EditText) foot.findViewById(R.id.et_ghl);
        etQpsl = (EditText) foot.findViewById(R.id.et_qpsl);
        RadioGroup rb_group_bjyxq = (RadioGroup) foot.findViewById(R.id.rg_bjyxq);
        RadioGroup rb_group_bjyxq1 = (RadioGroup) foot.findViewById(R.id.rg_bjyxq1);
        rbText = (RadioButton) foot.findViewById(R.id.rb_text);
        rbLong = (RadioButton) foot.findViewById(R.id.rb_long);
        etText = (EditText) foot.findViewById(R.id.et_text);
        rbShort = (RadioButton) foot.findViewById(R.id.rb_short);
        rbLong1 = (RadioButton) foot.findViewById(R.id.rb_long1);
        //默认勾选
        rbLong1.setChecked(true);
        tvStartT = (TextView) foot.findViewById(R.id.tv_startT);
        tvEndT = (TextView) foot.findViewById(R.id.tv_endT);
        tvStartT.setOnClickListener(this);
        tvEndT.setOnClickListener(this);
        etGoodDetail = (EditText) foot.findViewById(R.id.et_good_detail);
        etBrand = (EditText) foot.findViewById(R.id.et_brand);
        etBarcode = (EditText) foot.findViewById(R.id.et_barCode);
        etPkbz = (EditText) foot.findViewById(R.id.et_pkbz);
        etSscn = (EditText) foot.findViewById(R.id.et_sscn);
        etJgzx = (EditText) foot.findViewById(R.id.et_jgzx);
        etCczx = (EditText) foot.findViewById(R.id.et_cczx);
        etWlsm = (EditText) foot.findViewById(R.id.et_wlsm);
        etZqsx = (EditText) foot.findViewById(R.id.et_zqsx);
        etYpsm = (EditText) foot.findViewById(R.id.et_ypsm);
        etYpNum = (EditText) foot.findViewById(R.id.et_yp_num);

        tvGhlUnit = (TextView) foot.findViewById(R.id.tv_ghl_unit);
        tvQpslUnit = (TextView) foot.findViewById(R.id.tv_qpsl_unit);

        // Mirrors the unit text into the labels beside supply quantity and minimum order quantity,
        // so both show the unit as it is typed.
        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvGhlUnit.setText(s.toString());
                tvQpslUnit.setText(s.toString());
            }
        });

        // Long-term validity wipes both dates and valid_time and makes the date fields untappable.
        // Short-term only makes them tappable again, and the dates are filled through the picker.
        rb_group_bjyxq1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_long1:
                        tvStartT.setText("");
                        startTime="";
                        tvEndT.setText("");
                        endTime="";
                        tvStartT.setClickable(false);
                        tvEndT.setClickable(false);
                        valid_time="";
                        break;
                    case R.id.rb_short:
                        tvStartT.setClickable(true);
                        tvEndT.setClickable(true);
                        break;
                }
            }
        });

        rgYp = (RadioGroup) foot.findViewById(R.id.rg_yp);
        rbTigong = (RadioButton) foot.findViewById(R.id.rb_tigong);
        rbNoTigong = (RadioButton) foot.findViewById(R.id.rb_no_tigong);
        rbFree = (RadioButton) foot.findViewById(R.id.rb_free);
        // The sample count field is editable only for rb_free. The other two choices disable it
        // but keep any text already typed, and save and submit still parse that text into
        // sample_num.
        rgYp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_free:
                        sample_status=1;
                        is_sample=0;
                        etYpNum.setEnabled(true);
                        etYpNum.setFocusable(true);
                        etYpNum.setFocusableInTouchMode(true);
                        break;
                    case R.id.rb_no_tigong:
                        sample_status=0;
                        etYpNum.setEnabled(false);
                        etYpNum.setFocusable(false);
                        etYpNum.setFocusableInTouchMode(false);
                        break;
                    case R.id.rb_tigong:
                        sample_status=1;
                        is_sample=1;
                        etYpNum.setEnabled(false);
                        etYpNum.setFocusable(false);
                        etYpNum.setFocusableInTouchMode(false);
                        break;
                }
            }
        });
        // Each adapter is given its section's URL list. onSuccess later appends uploaded URLs to
        // that same list and calls notifyDataSetChanged.
        goodDetailPicAdapter = new GoodDetailPicAdapter(this, mStringGoodDetaiList,5);
        goodDetailPicAdapter.setIsAnimate(false);
        pkbzPicAdapter = new PkbzPicAdapter(this, mStringPkbzList,5);
        pkbzPicAdapter.setIsAnimate(false);
        jgzxPicAdapter = new JgzxPicAdapter(this, mStringJgzxList,5);
        jgzxPicAdapter.setIsAnimate(false);
        cczxPicAdapter = new CczxPicAdapter(this, mStringCczxList,5);
        cczxPicAdapter.setIsAnimate(false);
        wlsmPicAdapter = new WlsmPicAdapter(this, mStringWlsmList,5);
        wlsmPicAdapter.setIsAnimate(false);
        ypsmPicAdapter = new YpsmPicAdapter(this, mStringYpsmList,5);
        ypsmPicAdapter.setIsAnimate(false);


        // Every picture section scrolls horizontally and needs its own layout manager instance,
        // because a manager is attached to a single RecyclerView.
        LinearLayoutManager mLayoutManager04 = new LinearLayoutManager(this);
        mLayoutManager04.setOrientation(LinearLayoutManager.HORIZONTAL);

        xr_good_detail.setLayoutManager(mLayoutManager04);

        LinearLayoutManager mLayoutManager05 = new LinearLayoutManager(this);
        mLayoutManager05.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager mLayoutManager06 = new LinearLayoutManager(this);
        mLayoutManager06.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager mLayoutManager07 = new LinearLayoutManager(this);
        mLayoutManager07.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager mLayoutManager08 = new LinearLayoutManager(this);
        mLayoutManager08.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager mLayoutManager09 = new LinearLayoutManager(this);
        mLayoutManager09.setOrientation(LinearLayoutManager.HORIZONTAL);

        xr_pkbz.setLayoutManager(mLayoutManager05);
        xr_jgzx.setLayoutManager(mLayoutManager06);
        xr_cczx.setLayoutManager(mLayoutManager07);
        xr_wlsm.setLayoutManager(mLayoutManager08);
        xr_ypsm.setLayoutManager(mLayoutManager09);

        xr_good_detail.setAdapter(goodDetailPicAdapter);
        xr_pkbz.setAdapter(pkbzPicAdapter);
        xr_jgzx.setAdapter(jgzxPicAdapter);
        xr_cczx.setAdapter(cczxPicAdapter);
        xr_wlsm.setAdapter(wlsmPicAdapter);
        xr_ypsm.setAdapter(ypsmPicAdapter);

        /**
         * @description
         *
         * 产品详情照片
         */
        goodDetailPicAdapter.setOnItemClickListener(new GoodDetailPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping any slot opens the photo chooser. The picked image is compressed with
                // Luban and then uploaded as section 0. Every picture section uses the
                // IMAGE_NAME_ICON file name for the captured photo.
                PhotoUtils.getInstance().photoDialogShow(UploadProductActivity.this, IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String imgUrl) {
                        // Luban leaves images below the ignoreBy size, in kilobytes, uncompressed.
                        Luban.with(UploadProductActivity.this)
                                .load(imgUrl)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Empty paths and GIF files fail this predicate and are
                                        // not compressed, so animated GIFs are not flattened.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String filePath = file.getAbsolutePath();
                                        File img = new File(filePath);
                                        // The upload result comes back through onSuccess. Only
                                        // then is the URL added to this section's list. A failed
                                        // compression reaches the empty onError below, and nothing
                                        // is uploaded.
                                        presenter.UpLoadGoodDetailImg(img, 0);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });

        /**
         * @description
         * 包装
         */
        pkbzPicAdapter.setOnItemClickListener(new PkbzPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PhotoUtils.getInstance().photoDialogShow(UploadProductActivity.this, IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String imgUrl) {
                        Luban.with(UploadProductActivity.this)
                                .load(imgUrl)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String filePath = file.getAbsolutePath();
                                        File img = new File(filePath);
                                        // Same flow as the detail pictures, sent as section 1,
                                        // which is packaging.
                                        presenter.UpLoadGoodDetailImg(img, 1);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });

        /**
         * @description
         *
         * 加工
         */
        jgzxPicAdapter.setOnItemClickListener(new JgzxPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PhotoUtils.getInstance().photoDialogShow(UploadProductActivity.this, IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String imgUrl) {
                        Luban.with(UploadProductActivity.this)
                                .load(imgUrl)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String filePath = file.getAbsolutePath();
                                        File img = new File(filePath);
                                        // Sent as section 2, which is processing.
                                        presenter.UpLoadGoodDetailImg(img, 2);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });

        /**
         * @description
         *
         * 存储条件
         */
        cczxPicAdapter.setOnItemClickListener(new CczxPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PhotoUtils.getInstance().photoDialogShow(UploadProductActivity.this, IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String imgUrl) {
                        Luban.with(UploadProductActivity.this)
                                .load(imgUrl)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String filePath = file.getAbsolutePath();
                                        File img = new File(filePath);
                                        // Sent as section 3, which is storage.
                                        presenter.UpLoadGoodDetailImg(img, 3);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });

        /**
         * @description
         *
         * 物流说明
         */
        wlsmPicAdapter.setOnItemClickListener(new WlsmPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PhotoUtils.getInstance().photoDialogShow(UploadProductActivity.this, IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String imgUrl) {
                        Luban.with(UploadProductActivity.this)
                                .load(imgUrl)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String filePath = file.getAbsolutePath();
                                        File img = new File(filePath);
                                        // Sent as section 4, which is logistics.
                                        presenter.UpLoadGoodDetailImg(img, 4);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });

        /**
         * @description
         *
         * 样品说明
         */
        ypsmPicAdapter.setOnItemClickListener(new YpsmPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PhotoUtils.getInstance().photoDialogShow(UploadProductActivity.this, IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {
                    @Override
                    public void onSuccessListener(String imgUrl) {
                        Luban.with(UploadProductActivity.this)
                                .load(imgUrl)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String filePath = file.getAbsolutePath();
                                        File img = new File(filePath);
                                        // Sent as section 5, which is samples.
                                        presenter.UpLoadGoodDetailImg(img, 5);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });

        tvSaleBanjing = (TextView) foot.findViewById(R.id.tv_sale_banjing);
        rlSaleBanjing = (RelativeLayout) foot.findViewById(R.id.rl_sale_banjing);
        rlSaleBanjing.setOnClickListener(this);
        tvUpTime = (TextView) foot.findViewById(R.id.tv_up_time);
        tvUpTime.setOnClickListener(this);
        tvDownTime = (TextView) foot.findViewById(R.id.tv_down_time);
        tvDownTime.setOnClickListener(this);
        TextView tvSave = (TextView) foot.findViewById(R.id.tv_save_product);
        TextView tvSubmit = (TextView) foot.findViewById(R.id.tv_submit_upload_product);

        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The price rows are driven by format_lists. This adapter has to exist before the header
        // and footer are added, because they are added to the same recycler view.
        editGradeAdapter = new EditGradeAdapter(this, format_lists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(editGradeAdapter);
        editGradeAdapter.setIsAnimate(false);
        xRecyclerView.addHeaderView(head);
        xRecyclerView.addFootView(foot);
        // Only editing an existing draft fetches data. A new product starts with the defaults set
        // above.
        if (isFromProduct){
            presenter.getDraftInfo(draft_id);
        }
    }

    /**
     * For the category pager id, looks inside statusView first when it is set. All other ids, and
     * this id while statusView is null, use the normal activity lookup.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (id == R.id.vp_product_type) {
            if (statusView != null)
                return statusView.findViewById(id);
        }
        return super.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Picks up the latest grade and specification lists, from the edit screen or from a loaded
        // draft, so both save and submit send the current lists. The lists are copied on every
        // click, whichever button was tapped.
        if (info.getLists() != null) {
            gradeSpeDataList = info.getLists();
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_save_product:  // 保存草稿
               // isClicked blocks a second save while one is still in flight. Each early return
               // below clears it again, and so does a SUBMIT_PRODUCT failure in onFail.
               if (isClicked) {
                   return;
               }
               isClicked = true;
               // Only the product name is required to save. The other fields may stay empty.
               goodName = etGoodName.getText().toString();
                if (TextUtils.isEmpty(etGoodName.getText().toString())) {
                    showMessage("请填写商品名称");
                    isClicked = false;
                    return;
                }
                goods_breed = etGoodType.getText().toString();
                unit = etUnit.getText().toString();
                // Numeric fields are parsed only when non-empty, so an empty field keeps the
                // field's earlier value, which is 0 when nothing was set. Integer.valueOf needs
                // plain digits here.
                if (!TextUtils.isEmpty(etGhl.getText().toString())) {
                    goods_supply = Integer.valueOf(etGhl.getText().toString());
                }
                if (!TextUtils.isEmpty(etQpsl.getText().toString())) {
                    start_num = Integer.valueOf(etQpsl.getText().toString());
                }
                goods_des = etGoodDetail.getText().toString();
                goods_brand = etBrand.getText().toString();
                barcode = etBarcode.getText().toString();
                contral_des = etPkbz.getText().toString();
                if (!TextUtils.isEmpty(etSscn.getText().toString())) {
                    goods_damage = Integer.valueOf(etSscn.getText().toString());
                }
                mache_des = etJgzx.getText().toString();
                storage_des = etCczx.getText().toString();
                logistics_des = etWlsm.getText().toString();
                if (!TextUtils.isEmpty(etZqsx.getText().toString())) {
                    payment_end = Integer.valueOf(etZqsx.getText().toString());
                }
                if (!TextUtils.isEmpty(etYpNum.getText().toString())) {
                    sample_num = Integer.valueOf(etYpNum.getText().toString());
                }
                sample_des = etYpsm.getText().toString();
                // Loaded draft data takes priority for category and area. The receiver and the
                // area picker write their choices into it, so it also carries choices made after
                // the draft was loaded.
                if (productDraftInfo.getData() != null) {
                    type_id_list = productDraftInfo.getData().getType_id_list();
                    province_id = productDraftInfo.getData().getProvince_id();
                    city_id = productDraftInfo.getData().getCity_id();
                    area_id = productDraftInfo.getData().getArea_id();
                }
                //时间验证
                if (rbShort.isChecked() && ("".equals(tvStartT.getText().toString())||"".equals(tvEndT.getText().toString()))) {
                    // Short-term validity needs both dates. The next check rejects a start that is
                    // not strictly before the end, so picking the same day for both fails.
                    showMessage("请选择报价有效期");
                    isClicked = false;
                    return;
                } else if (rbShort.isChecked() && exchangeTime(startTime) >= exchangeTime(endTime)){
                    Toast.makeText(getApplicationContext(),"结束时间不能早于选择的开始时间",Toast.LENGTH_SHORT).show();
                    isClicked = false;
                    return;
                }
                // Rebuilt from the labels, so an unset date appears as an empty side of " - ".
                goods_time = tvUpTime.getText().toString()+" - "+tvDownTime.getText().toString();
                // The listing dates are compared only when both are set. With either one empty the
                // save goes ahead.
                if (upTime != null && !"".equals(upTime)) {
                    if (downTime != null&& !"".equals(downTime)) {
                        if (exchangeTime(upTime) >= exchangeTime(downTime)) {
                            Toast.makeText(getApplicationContext(), "下市时间不能早于选择的上市时间", Toast.LENGTH_SHORT).show();
                            isClicked = false;
                            return;
                        }
                    }
                }
                // An existing draft is updated in place with saveDraft, whose result is
                // SAVE_DRAFT. A new product is stored as a draft through addGood with type 2,
                // whose result is SUBMIT_PRODUCT.
                if (isFromProduct) {
                    editGradeAdapter.getPrices();
                    presenter.saveDraft(draft_id,goodName,type_id_list,province_id,city_id,area_id,goods_breed,
                            channel_type,send_type,unit,goods_supply,start_num,goods_time,sale_type,goods_brand,barcode,goods_damage,
                            payment_end,sample_status,is_sample,sample_num,goods_des,mStringGoodDetaiList,contral_des,mStringPkbzList,
                            mache_des,mStringJgzxList,storage_des,mStringCczxList,logistics_des,mStringWlsmList,sample_des,mStringYpsmList,
                            valid_time, gradeSpeDataList, editGradeAdapter.getPrices());
                } else {
                    // add_type must be set before the request, because onSuccess reads it to show
                    // the draft-saved message.
                    add_type = 2;
                    editGradeAdapter.getPrices();
                    presenter.addGood(draft_id,2,goodName,type_id_list,province_id,city_id,area_id,goods_breed,
                            channel_type,send_type,unit,goods_supply,start_num,goods_time,sale_type,goods_brand,barcode,goods_damage,
                            payment_end,sample_status,is_sample,sample_num,goods_des,mStringGoodDetaiList,contral_des,mStringPkbzList,
                            mache_des,mStringJgzxList,storage_des,mStringCczxList,logistics_des,mStringWlsmList,sample_des,mStringYpsmList,
                            valid_time, gradeSpeDataList, editGradeAdapter.getPrices());
                }
                break;

            // Submission runs the date checks before reading the fields and takes the isClicked
            // guard only once every check has passed. Here the validity check tests valid_time
            // instead of the two labels.
            case R.id.tv_submit_upload_product: // 提交审核
                goodName = etGoodName.getText().toString();
                if (TextUtils.isEmpty(etGoodName.getText().toString())) {
                    showMessage("请填写商品名称");
                    return;
                }
                if (rbShort.isChecked() && "".equals(valid_time)) {
                    showMessage("请选择报价有效期");
                    return;
                } else if (rbShort.isChecked() && exchangeTime(startTime) >= exchangeTime(endTime)){
                    Toast.makeText(getApplicationContext(),"结束时间不能早于选择的开始时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (upTime != null && !"".equals(upTime)) {
                    if (downTime != null && !"".equals(downTime)) {
                        if (exchangeTime(upTime) >= exchangeTime(downTime)) {
                            Toast.makeText(getApplicationContext(), "下市时间不能早于选择的上市时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Reads the same fields as the save path, with the same rule that an empty numeric
                // field keeps its earlier value.
                goods_breed = etGoodType.getText().toString();
                unit = etUnit.getText().toString();
                if (!TextUtils.isEmpty(etGhl.getText().toString())) {
                    goods_supply = Integer.valueOf(etGhl.getText().toString());
                }
                if (!TextUtils.isEmpty(etQpsl.getText().toString())) {
                    start_num = Integer.valueOf(etQpsl.getText().toString());
                }
                goods_des = etGoodDetail.getText().toString();
                goods_brand = etBrand.getText().toString();
                barcode = etBarcode.getText().toString();
                contral_des = etPkbz.getText().toString();
                if (!TextUtils.isEmpty(etSscn.getText().toString())) {
                    goods_damage = Integer.valueOf(etSscn.getText().toString());
                }
                mache_des = etJgzx.getText().toString();
                storage_des = etCczx.getText().toString();
                logistics_des = etWlsm.getText().toString();
                if (!TextUtils.isEmpty(etZqsx.getText().toString())) {
                    payment_end = Integer.valueOf(etZqsx.getText().toString());
                }
                if (!TextUtils.isEmpty(etYpNum.getText().toString())) {
                    sample_num = Integer.valueOf(etYpNum.getText().toString());
                }
                sample_des = etYpsm.getText().toString();
                if (productDraftInfo.getData() != null) {
                    type_id_list = productDraftInfo.getData().getType_id_list();
                    province_id = productDraftInfo.getData().getProvince_id();
                    city_id = productDraftInfo.getData().getCity_id();
                    area_id = productDraftInfo.getData().getArea_id();
                }
                // goods_time is rebuilt from the labels right before sending, as in the save path.
                goods_time = tvUpTime.getText().toString()+" - "+tvDownTime.getText().toString();
                if (isClicked) {
                    return;
                }
                isClicked = true;
                // Type 3 submits an existing draft and type 1 submits a new product. Both succeed
                // with SUBMIT_PRODUCT and show the submitted message.
                if (isFromProduct) {
                    add_type = 3;
                    presenter.addGood(draft_id,3,goodName,type_id_list,province_id,city_id,area_id,goods_breed,
                            channel_type,send_type,unit,goods_supply,start_num,goods_time,sale_type,goods_brand,barcode,goods_damage,
                            payment_end,sample_status,is_sample,sample_num,goods_des,mStringGoodDetaiList,contral_des,mStringPkbzList,
                            mache_des,mStringJgzxList,storage_des,mStringCczxList,logistics_des,mStringWlsmList,sample_des,mStringYpsmList,
                            valid_time, gradeSpeDataList, editGradeAdapter.getPrices());
                } else {
                    add_type=1;
                    presenter.addGood(draft_id,1,goodName,type_id_list,province_id,city_id,area_id,goods_breed,
                            channel_type,send_type,unit,goods_supply,start_num,goods_time,sale_type,goods_brand,barcode,goods_damage,
                            payment_end,sample_status,is_sample,sample_num,goods_des,mStringGoodDetaiList,contral_des,mStringPkbzList,
                            mache_des,mStringJgzxList,storage_des,mStringCczxList,logistics_des,mStringWlsmList,sample_des,mStringYpsmList,
                            valid_time, gradeSpeDataList, editGradeAdapter.getPrices());
                }
                break;

            // The category overlay opens only after the PRODUCT_TYPE result arrives in onSuccess.
            case R.id.tv_product_type:
                presenter.getProductType();
                break;

            // A progress indicator is shown here and cancelled in onSuccess when AUTH_AREA
            // arrives, and the picker is built after that.
            case R.id.tv_product_area:
                showProgress();
                presenter.getProductArea(0);
                break;

            // Validity start and end open the validity picker, and the listing labels below open
            // the listing-date picker. The status argument picks which side of the range is
            // written.
            case R.id.tv_startT:
                initCustomTimePickerbjyxq(0);
                break;
            case R.id.tv_endT:
                initCustomTimePickerbjyxq(1);
                break;
            case R.id.tv_up_time: // 上市
                initCustomTimePicker(0);
                break;
            case R.id.tv_down_time: // 下市
                initCustomTimePicker(1);
                break;
            // Reuses the photo dialog layout and relabels its two choices as sale ranges:
            // nationwide sets sale_type 0 and region sets sale_type 1.
            case R.id.rl_sale_banjing:
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
                ((TextView) view.findViewById(R.id.tv_photo_cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogBottomUtils.dismissDialog();
                    }
                });

                // 销售范围：全国
                TextView tvAlbum = (TextView) view.findViewById(R.id.tv_photo_from_album);
                // The album button stands for the nationwide choice.
                tvAlbum.setText("全国");
                tvAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sale_type = 0;
                        tvSaleBanjing.setText("全国");
                        DialogBottomUtils.dismissDialog();
                    }
                });

                // 销售范围：区域
                TextView tvCamera = (TextView) view.findViewById(R.id.tv_photo_from_camera);
                // The camera button stands for the region choice.
                tvCamera.setText("区域");
                tvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sale_type = 1;
                        tvSaleBanjing.setText("区域");
                        DialogBottomUtils.dismissDialog();
                    }
                });
                DialogBottomUtils.showDialogBottom(this, view);
                break;
            // Sends the current rows to the grade editor as a Serializable extra. Its reply is
            // handled in onActivityResult under request code 202.
            case R.id.tv_edit_grade_and_specifications:
                Intent intent = new Intent(this, EditProductActivity.class);
                intent.putExtra("format_lists", (Serializable)format_lists);
                startActivityForResult(intent, 202);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a yyyy-MM-dd string into epoch milliseconds for comparisons. Both null and unparseable
     * input give 0, so such a date compares as earlier than any real one.
     */
    private long exchangeTime(String time) {
        Date date;
        long time1 = 0;
        if (time == null) {
            return time1;
        }
        // A new SimpleDateFormat is made per call, and the same pattern is used by getTime, so the
        // two round-trip.
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            time1 = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }

    /**
     * Formats a picked date as yyyy-MM-dd, the form that exchangeTime parses and that the server
     * fields receive.
     */
    private String getTime(Date date) {//Отформатированное время
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 产品分类的dialog
     */
    private void initProductTypeDialog() {
        // The confirm button copies the category the receiver last recorded into the header and
        // closes the overlay. With nothing chosen it shows a prompt and leaves the overlay open.
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!goodType.equals("")&&goodType!=null) {
                    tvProductType.setText(goodType);
                    ll.setVisibility(View.GONE);
                } else {
                    showMessage("请选择产品");
                }
            }
        });

        //选择标签时通过文本判断具体id
        if (!"".equals(tvProductType.getText().toString())&&(tvProductType.getText().toString() != null)) {
            // Pre-checks the leaf whose name equals the category already shown. Walking all three
            // levels leaves every other leaf unchecked, so the pages open with the current choice
            // marked.
            goodType = tvProductType.getText().toString();
            for (int i = 0; i <dataBeanList.size() ; i++) {
                if (dataBeanList.get(i).getChild() != null ) {
                    for (int j = 0; j <dataBeanList.get(i).getChild().size() ; j++) {
                        if (dataBeanList.get(i).getChild().get(j).getChild() != null) {
                            for (int k = 0; k <dataBeanList.get(i).getChild().get(j).getChild().size() ; k++) {
                                if (goodType.equals(dataBeanList.get(i).getChild().get(j).getChild().get(k).getType_name())) {
                                    dataBeanList.get(i).getChild().get(j).getChild().get(k).setCheck(true);
                                } else {
                                    dataBeanList.get(i).getChild().get(j).getChild().get(k).setCheck(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The pager and its fragments are built only the first time. Later openings reuse them and
        // only show the overlay again.
        if (viewPager.getAdapter() == null) {
            fragmentList.clear();
            for (int i = 0; i <dataBeanList.size() ; i++) {
                ProductTypeFragment productTypeFragment = ProductTypeFragment.newInstance(i,dataBeanList.get(i).getType_name(),dataBeanList.get(i).getType_id(),dataBeanList);
                fragmentList.add(productTypeFragment);
            }
            productTypeAdapter = new ProductTypeAdapter(getSupportFragmentManager(),fragmentList,typeTitleList);
            viewPager.setAdapter(productTypeAdapter);
            productTypeAdapter.notifyDataSetChanged();
            xTabLayout.setupWithViewPager(viewPager);

        }
        // The keyboard is hidden before the overlay shows, so it does not cover the category
        // pages.
        hideKeyboard(ll);
        ll.setVisibility(View.VISIBLE);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the default display's height in pixels, read from its DisplayMetrics.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        return screenHeight;
    }

    /**
     * @description
     *
     * 地区划分
     */
    private void chooseArea() {
        // Builds the three-wheel area picker from the parallel lists filled in onSuccess.
        pvCustomOptions = new OptionsPickerBuilder(UploadProductActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province_id = provinceList.get(options1).getRegion_id();
                // The three wheel positions index the parallel lists. For example, positions 2, 0
                // and 3 read provinceList[2], cityList[2][0] and districtList[2][0][3].
                // A province without cities has no city or area to read, so both ids are cleared.
                if (cityList.get(options1).isEmpty()) {
                    city_id = 0;
                    area_id = 0;
                } else {
                    city_id = cityList.get(options1).get(option2).getRegion_id();
                    area_id = districtList.get(options1).get(option2).get(options3).getRegion_id();
                }
                // Mirrors the area into the loaded draft, because save and submit read province,
                // city and area ids from that data whenever it exists.
                if (productDraftInfo.getData() != null) {
                    productDraftInfo.getData().setProvince_id(province_id);
                    productDraftInfo.getData().setCity_id(city_id);
                    productDraftInfo.getData().setArea_id(area_id);
                }
                // Builds the label from the three names, each followed by a space, so the text
                // keeps a trailing space.
                String tx = provinceList.get(options1).getPickerViewText()
                        + " ";
                if (!cityList.get(options1).isEmpty()) {
                    tx += cityList.get(options1).get(option2).getPickerViewText()
                            + " "
                            + districtList.get(options1).get(option2).get(options3).getPickerViewText()
                            + " ";
                }
                tvProductArea.setText(tx);
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView ivFinish = (ImageView) v.findViewById(R.id.iv_finish);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_conmmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

        // The lists must already have the same outer sizes, which the AUTH_AREA handling
        // guarantees before calling here.
        pvCustomOptions.setPicker(provinceList, cityList, districtList);//添加数据
        pvCustomOptions.show();
    }

    /**
     * Lets the presenter replace the one built in initData.
     */
    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Single entry point for every successful presenter result. It branches on the BaseOperation
     * kind, so each request's follow-up work lives in its own branch.
     */
    @Override
    public void onSuccess(BaseOperation what, Object object) {
        // Category data arrives first. The tab titles and ids are collected in server order,
        // matching the fragments that initProductTypeDialog builds from the same list.
        if (what.equals(BaseOperation.PRODUCT_TYPE)){
            dataBeanList = ((ProductTypeInfo) object).getData();
            typeTitleList = new ArrayList<>();
            typeIdList = new ArrayList<>();
            for (int i = 0; i <dataBeanList.size() ; i++) {
                typeTitleList.add(dataBeanList.get(i).getType_name());
                typeIdList.add(dataBeanList.get(i).getType_id());
            }
            initProductTypeDialog();
        } else if (what.equals(BaseOperation.AUTH_AREA)) {
            cancelProgress();
            // Only the first top-level entry's children are used as the province list.
            provinceList = ((AuthAreaInfo) object).getData().get(0).getChild();
            cityList.clear();
            districtList.clear();
            // Flattens the tree into the picker's parallel lists. Each province adds one city list
            // and one district list, even when they are empty, so the indexes stay aligned.
            for (int i = 0; i < provinceList.size(); i++) {
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                if ((provinceList.get(i).getChild() != null) && (provinceList.get(i).getChild().size() > 0)) {
                    for (int c = 0; c < provinceList.get(i).getChild().size(); c++) {
                        cities.add(provinceList.get(i).getChild().get(c));
                        district = new ArrayList<>();
                        // A city with districts copies them into its own list.
                        if (provinceList.get(i).getChild().get(c).getChild() != null && provinceList.get(i).getChild().get(c).getChild().size() > 0) {
                            for (int j = 0; j < provinceList.get(i).getChild().get(c).getChild().size(); j++) {
                                district.add(provinceList.get(i).getChild().get(c).getChild().get(j));
                            }
                            districts.add(district);
                        } else {
                            // A city without districts gets one blank-named placeholder, which is
                            // also stored back onto the city. The third wheel then always has an
                            // entry to select, and the index lookup in chooseArea stays in range.
                            AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean districtBean = new AuthAreaInfo.DataBean.ProvinceBean.CityBean.DistrictBean();
                            districtBean.setRegion_name("");
                            district.add(districtBean);
                            districts.add(district);
                            cities.get(c).setChild(district);
                            provinceList.get(i).getChild().get(c).setChild(district);
                        }
                    }
                }
                districtList.add(districts);
                cityList.add(cities);
            }
            // Hidden here to pair with the showBottomUIMenu call made when the area picker closes.
            hideBottomUIMenu();
            chooseArea();
        } else if (what.equals(BaseOperation.UP_LOAD_COMPANY_IMAGE)) {// 详情图片
            CommonUpLoadImageInfo upLoadImageInfo = (CommonUpLoadImageInfo) object;
            mStringGoodDetaiList.addAll(upLoadImageInfo.getData());
            goodDetailPicAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.PKBZ)) {// 包装图片
            CommonUpLoadImageInfo upLoadImageInfo = (CommonUpLoadImageInfo) object;
            mStringPkbzList.addAll(upLoadImageInfo.getData());
            pkbzPicAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.JGZX)) {// 加工图片
            CommonUpLoadImageInfo upLoadImageInfo = (CommonUpLoadImageInfo) object;
            mStringJgzxList.addAll(upLoadImageInfo.getData());
            jgzxPicAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.CCZX)) {// 存储图片
            CommonUpLoadImageInfo upLoadImageInfo = (CommonUpLoadImageInfo) object;
            mStringCczxList.addAll(upLoadImageInfo.getData());
            cczxPicAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.WLSM)) {// 物流图片
            CommonUpLoadImageInfo upLoadImageInfo = (CommonUpLoadImageInfo) object;
            mStringWlsmList.addAll(upLoadImageInfo.getData());
            wlsmPicAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.YPSM)) {// 样品图片
            CommonUpLoadImageInfo upLoadImageInfo = (CommonUpLoadImageInfo) object;
            mStringYpsmList.addAll(upLoadImageInfo.getData());
            ypsmPicAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.SUBMIT_PRODUCT)) {
            if (add_type == 1 || add_type == 3) {
                showMessage("提交成功");
                finish();
            } else if (add_type == 2){
                showMessage("存草稿成功");
                finish();
            }

        } else if (what.equals(BaseOperation.DRAFT_INFO)){  // 草稿详情
            // Fills every widget from the draft. Calling setChecked on radios fires their group
            // listeners, so send_type, channel_type, sample_status and the date clickability end
            // up as those listeners set them.
            productDraftInfo = (ProductDraftInfo)object;
            etGoodName.setText(productDraftInfo.getData().getGoods_name());
            tvProductType.setText(productDraftInfo.getData().getType_name());
            etGoodType.setText(productDraftInfo.getData().getGoods_breed());
            tvProductArea.setText(productDraftInfo.getData().getPlace());
            send_type = productDraftInfo.getData().getSend_type();
            // Shipping is applied before channel. Checking channel "no" afterwards also forces
            // shipping back to "no" through the channel listener.
            if (send_type == 1) {
                rb_yes.setChecked(true);
            } else if (send_type == 0) {
                rb_no.setChecked(true);
            }
            channel_type = productDraftInfo.getData().getChannel_type();
            if (channel_type == 1) {
                rv_yes_qudao.setChecked(true);
            } else if(channel_type == 0){
                rb_no_qudao.setChecked(true);
            }
            etUnit.setText(productDraftInfo.getData().getUnit());
            tvGhlUnit.setText(productDraftInfo.getData().getUnit());
            tvQpslUnit.setText(productDraftInfo.getData().getUnit());
            // A non-empty validity is split on " - " into start and end, and short-term validity
            // is selected. An empty one selects long-term.
            valid_time = productDraftInfo.getData().getValid_time();
            if (valid_time!=null&&!"".equals(valid_time)) {
                rbShort.setChecked(true);
                    tvStartT.setClickable(true);
                    tvEndT.setClickable(true);
                String[] tt = productDraftInfo.getData().getValid_time().split(" - ");
                startTime = tt[0];
                endTime = tt[1];
                tvStartT.setText(startTime);
                tvEndT.setText(endTime);
            } else {
                rbLong1.setChecked(true);
                tvStartT.setClickable(false);
                tvEndT.setClickable(false);
            }
            // Numbers are shown as text by appending an empty string, so a stored 0 appears as "0"
            // instead of an empty field.
            etGhl.setText(productDraftInfo.getData().getGoods_supply()+"");
            etQpsl.setText(productDraftInfo.getData().getStart_num()+"");
            // Loads the listing dates into both the labels and upTime and downTime, so the order
            // check in save and submit also covers these dates.
            String st = productDraftInfo.getData().getStart_time();
            String et = productDraftInfo.getData().getEnd_time();
            tvUpTime.setText(st);
            upTime = st;
            tvDownTime.setText(et);
            downTime = et;
            // Sale type 1 shows the region label and 0 the nationwide label. Other values leave
            // the label unchanged.
            sale_type = productDraftInfo.getData().getSale_type();
            if (sale_type == 1) {
                tvSaleBanjing.setText("区域");
            } else if (sale_type == 0){
                tvSaleBanjing.setText("全国");
            }
            etGoodDetail.setText(productDraftInfo.getData().getGoods_des());
            // Draft picture URLs are appended to the sections' lists, and each adapter is
            // refreshed to show them.
            mStringGoodDetaiList.addAll(productDraftInfo.getData().getGoods_des_img());
            goodDetailPicAdapter.notifyDataSetChanged();
            etBrand.setText(productDraftInfo.getData().getGoods_brand());
            etBarcode.setText(productDraftInfo.getData().getBar_code());
            etPkbz.setText(productDraftInfo.getData().getContral_des());
            mStringPkbzList.addAll(productDraftInfo.getData().getContral_des_img());
            pkbzPicAdapter.notifyDataSetChanged();
            etSscn.setText(productDraftInfo.getData().getGoods_damage()+"");
            etJgzx.setText(productDraftInfo.getData().getMache_des());
            mStringJgzxList.addAll(productDraftInfo.getData().getMache_des_img());
            jgzxPicAdapter.notifyDataSetChanged();
            etCczx.setText(productDraftInfo.getData().getStorage_des());
            mStringCczxList.addAll(productDraftInfo.getData().getStorage_des_img());
            cczxPicAdapter.notifyDataSetChanged();
            etWlsm.setText(productDraftInfo.getData().getLogistics_des());
            mStringWlsmList.addAll(productDraftInfo.getData().getLogistics_des_img());
            wlsmPicAdapter.notifyDataSetChanged();
            etZqsx.setText(productDraftInfo.getData().getPayment_end()+"");
            // sample_status 0 checks the no-sample radio; otherwise is_sample 0 and 1 check the
            // free-sample and provided-sample radios, as the radio listener sets them. A free
            // sample also restores the sample count.
            is_sample = productDraftInfo.getData().getIs_sample();
            if ("0".equals(productDraftInfo.getData().getSample_status())) {
                rbNoTigong.setChecked(true);
            } else if (is_sample == 0) {
                rbFree.setChecked(true);
                etYpNum.setText(productDraftInfo.getData().getSample_num()+"");
            } else if (is_sample == 1) {
                rbTigong.setChecked(true);
            }
            etYpsm.setText(productDraftInfo.getData().getSample_des());
            mStringYpsmList.addAll(productDraftInfo.getData().getSample_des_img());
            ypsmPicAdapter.notifyDataSetChanged();

            // Existing rows are dropped before the draft's rows are added.
            if (format_lists != null) {
                format_lists.clear();
            }

            // Rebuilds the grade and specification lists in the format the edit screen returns, so
            // onClick sends them the same way as edited ones.
            for (int i = 0; i <productDraftInfo.getData().getFormat_list().size() ; i++) {
                dataBean = new GradeSpeInfo.DataBean();
                dataBean.setFormat_list(productDraftInfo.getData().getFormat_list().get(i).getFormat_list());
                dataBean.setFormat_type_id(productDraftInfo.getData().getFormat_list().get(i).getFormat_type_id());
                gradeSpeDataList.add(dataBean);
            }
            // Storing the lists in info lets onClick copy them into gradeSpeDataList on the next
            // save or submit.
            info.setLists(gradeSpeDataList);

            // One price entry per row, with the draft's prices and image, in the same order as the
            // rows added to format_lists just below.
            for (int i = 0; i <productDraftInfo.getData().getFormat_info_list().size(); i++) {
                GradeSpeInfooList infoo = new GradeSpeInfooList();
                infoo.setFormat_name(productDraftInfo.getData().getFormat_info_list().get(i).getFormat_name());
                infoo.setPrice(productDraftInfo.getData().getFormat_info_list().get(i).getPrice());
                infoo.setPrice_ls(productDraftInfo.getData().getFormat_info_list().get(i).getPrice_ls());
                infoo.setPrice_gy(productDraftInfo.getData().getFormat_info_list().get(i).getPrice_gy());
                infoo.setImg(productDraftInfo.getData().getFormat_info_list().get(i).getImg());
                infooList.add(infoo);
            }

            // The rows and their prices are handed to the adapter together. addData relies on the
            // two lists being the same length and order.
            format_lists.addAll(productDraftInfo.getData().getFormat_info_list());
            editGradeAdapter.addData(format_lists,infooList);
            editGradeAdapter.notifyDataSetChanged();
        } else if (what.equals(BaseOperation.SAVE_DRAFT)) {
            showMessage("修改成功");
            finish();
        }
    }

    /**
     * Image upload failures are ignored, so no URL is added and no message appears. Submit and
     * draft-save failures show the server error and release the save guard.
     */
    @Override
    public void onFail(BaseOperation what, String error) {
        if (what.equals(BaseOperation.UP_LOAD_COMPANY_IMAGE)) {
        } else if(what.equals(BaseOperation.SUBMIT_PRODUCT)){
            showMessage(error);
            isClicked = false;
        } else if (what.equals(BaseOperation.DRAFT_INFO)) {
            showMessage(error);
        } else if (what.equals(BaseOperation.AUTH_AREA)) {
            cancelProgress();
            showMessage(error);
        } else if (what.equals(BaseOperation.SAVE_DRAFT)) {
            showMessage(error);
            isClicked = false;
        } else if (what.equals(BaseOperation.SUBMIT_PRODUCT)) {
            isClicked = false;
        }
    }
    /**
     * Holds the row name most recently built in onActivityResult.
     */
    private String s;

    /**
     * Handles both the photo chooser result, which is passed on to PhotoUtils, and the grade
     * editor's reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, so the picture upload flow gets its camera or album result no
        // matter which request code came back.
        PhotoUtils.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // Only request 202 with result 101 rebuilds the rows. Any other result, such as a
        // cancelled editor, leaves them unchanged.
        if (requestCode == 202 && resultCode == 101) {
            info = (GradeSpeInfo) data.getSerializableExtra("data");
            // Index 0 of the returned lists holds grades and index 1 holds specifications. The
            // reply must contain both.
            List<String> mGrade = info.getLists().get(0).getFormat_list();
            List<String> mSpecification = info.getLists().get(1).getFormat_list();
            // Rows are rebuilt from scratch, so prices typed earlier are lost when the grades or
            // specifications change.
            if (format_lists != null) {
                format_lists.clear();
            }
            // 等级与规格组合成 "等级-规格" 的名称
            if (mGrade.size() == 0) {
                // With no grades, each specification gets a row named " -spec". With neither
                // grades nor specifications, no rows are made.
                if (mSpecification.size() > 0) {
                    for (int i = 0; i <mSpecification.size() ; i++) {
                        format_list = new ProductDraftInfo.DataBean.format_info_list();
                        s = " -"+mSpecification.get(i);
                        format_list.setFormat_name(s);
                        format_lists.add(format_list);
                    }
                }
            } else {
                // With both present, every pair gets a row, grades outer and specifications inner.
                // For example, grades A and B with specifications 1kg and 5kg give A-1kg, A-5kg,
                // B-1kg and B-5kg.
                if (mSpecification.size() > 0) {
                    for (int i = 0; i < mGrade.size(); i++) {
                        for (int j = 0; j < mSpecification.size(); j++) {
                            format_list = new ProductDraftInfo.DataBean.format_info_list();
                            s = mGrade.get(i) + "-" + mSpecification.get(j);
                            format_list.setFormat_name(s);
                            format_lists.add(format_list);
                        }
                    }
                } else {
                    // With grades only, each row is named "grade- ", with a space where the
                    // specification would go.
                    for (int i = 0; i <mGrade.size() ; i++) {
                        format_list = new ProductDraftInfo.DataBean.format_info_list();
                        s = mGrade.get(i)+"- ";
                        format_list.setFormat_name(s);
                        format_lists.add(format_list);
                    }
                }
            }

            // One empty price entry per row keeps infooList the same length as format_lists, which
            // addData needs.
            infooList.clear();
            for (int i = 0; i <format_lists.size() ; i++) {
                GradeSpeInfooList i1 = new GradeSpeInfooList();
                infooList.add(i1);
            }
            // Hands the new rows and blank prices to the adapter and redraws the middle section.
            editGradeAdapter.addData(format_lists, infooList);
            editGradeAdapter.notifyDataSetChanged();
        }
    }
}
