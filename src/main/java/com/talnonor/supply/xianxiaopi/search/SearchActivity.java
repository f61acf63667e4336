/*
 * Search screen whose mode comes from the "tag" intent extra: "order", "product", "home", "bid" or
 * "bidm". The mode decides which of four search fields is visible, which stored history fills the
 * tag flow layout, and what a search does. initData sets up the fields, the first adapter and the
 * tag click handler once, and onResume reloads the list so terms saved by goSearch appear on
 * return. onClick clears history or starts a search. Order and goods searches open a result screen
 * and keep this one open, while bid and bidm searches post the keyword on EventBus and finish.
 */
package com.talnonor.supply.xianxiaopi.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.main.FindActivity;
import com.talnonor.supply.xianxiaopi.order.CommonOrderActivity;
import com.talnonor.supply.xianxiaopi.product.CommonProductActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Four search inputs from one layout; initData makes only the one for the current tag visible.
     */
    private EditText etSearchGood, etSearchOrder,etSearchBid,etSearchBidm;
    private ImageView ivDelete;
    private RelativeLayout ivBack;
    @BindView(R.id.xr_search_history)
    XRecyclerView xRecyclerView;
    private SearchGoodHistoryAdapter searchGoodHistoryAdapter;
    private SearchOrderHistoryAdapter searchOrderHistoryAdapter;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Histories last loaded for each mode; each backs the adapter currently set for that mode, and
     * tag clicks read items back through that adapter.
     */
    private List<String> goodHistoryList,orderHistoryList,bidHistoryList,bidmHistoryList;
    /**
     * Mode from the "tag" extra. A null or unknown value matches no branch: the flow layout gets
     * no adapter, and goSearch and the delete button do nothing.
     */
    private String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // Binding has to happen before initData, since mFlowLayout is only assigned by ButterKnife
        // and initData sets its adapter.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initEvent() {
        // The keyboard search action on any of the four fields runs the same goSearch, which reads
        // only the field that matches tag. Returning false leaves the editor's default handling of
        // the action in place.
        etSearchGood.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        etSearchOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        etSearchBid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        etSearchBidm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so on first start the history is loaded twice. The
        // reload matters on return from a result screen, where goSearch has saved a new term. A
        // fresh adapter is set because the old one keeps the previous list, and the click listener
        // from initData keeps working through the new adapter.
        if ("order".equals(tag)){
            orderHistoryList = SaveHistoryData.getSearchHistory(this,"order");
            mFlowLayout.setAdapter(new TagAdapter<String>(orderHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    // Each tag gets a newly built TextView; setTextSize(14) is in scaled pixels.
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });
        }else if ("product".equals(tag)||"home".equals(tag)){
            // "home" reads the "product" history, the same store saveSearchHistory writes for
            // "home".
            goodHistoryList = SaveHistoryData.getSearchHistory(this,"product");
            mFlowLayout.setAdapter(new TagAdapter<String>(goodHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });
        }else if ("bid".equals(tag)){
            bidHistoryList = SaveHistoryData.getSearchHistory(this,"bid");
            mFlowLayout.setAdapter(new TagAdapter<String>(bidHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });
        }else if ("bidm".equals(tag)){
            bidmHistoryList = SaveHistoryData.getSearchHistory(this,"bidm");
            mFlowLayout.setAdapter(new TagAdapter<String>(bidmHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    private void initData() {
        // Read before anything else, because every branch below and in the other methods depends
        // on it.
        tag = getIntent().getStringExtra("tag");
        ivBack = findViewById(R.id.rl_back);
        etSearchGood = findViewById(R.id.et_good_search);
        ivDelete = findViewById(R.id.iv_del);
        ivDelete.setOnClickListener(this);
        etSearchOrder = findViewById(R.id.et_order_search);
        etSearchBid = findViewById(R.id.et_good_bid);
        etSearchBidm = findViewById(R.id.et_good_bidm);
        TextView tvSearch = findViewById(R.id.tv_search);
        etSearchOrder.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        if ("order".equals(tag)){
            etSearchOrder.setVisibility(View.VISIBLE);
            etSearchGood.setVisibility(View.GONE);
            etSearchBid.setVisibility(View.GONE);
            etSearchBidm.setVisibility(View.GONE);
            // Tapping a saved order number opens CommonOrderActivity with the same "order_type" 0
            // and "order_sn" extras goSearch sends. Nothing is saved on a tap, so the history
            // order stays as it was.
            orderHistoryList = SaveHistoryData.getSearchHistory(this,"order");
            mFlowLayout.setAdapter(new TagAdapter<String>(orderHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
            {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    // The item comes from the adapter currently set, so it matches the list on
                    // screen even after onResume or a clear has replaced the adapter.
                    String order_sn = mFlowLayout.getAdapter().getItem(position).toString();
                    Intent orderIntent = new Intent(SearchActivity.this, CommonOrderActivity.class);
                    orderIntent.putExtra("order_type",0);
                    orderIntent.putExtra("order_sn",order_sn);
                    startActivity(orderIntent);
                    return false;
                }
            });
        }else if ("product".equals(tag)||"home".equals(tag)){
            etSearchOrder.setVisibility(View.GONE);
            etSearchGood.setVisibility(View.VISIBLE);
            etSearchBid.setVisibility(View.GONE);
            etSearchBidm.setVisibility(View.GONE);
            // "home" and "product" share the goods history but open different result screens on
            // tap.
            goodHistoryList = SaveHistoryData.getSearchHistory(this,"product");
            mFlowLayout.setAdapter(new TagAdapter<String>(goodHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
            {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    String keyword = mFlowLayout.getAdapter().getItem(position).toString();
                    // "home" opens FindActivity with the keyword as the fifth GoodsListArgs
                    // argument and the other fields empty. "product" opens CommonProductActivity
                    // with select_type 2 and the search flag, the same extras goSearch uses.
                    if (tag != null && ("home".equals(tag))) {
                        GoodsListArgs args = new GoodsListArgs("","", "", "",keyword,"");
                        Intent intent = new Intent(SearchActivity.this, FindActivity.class);
                        intent.putExtra("args",args);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(SearchActivity.this, CommonProductActivity.class);
                        intent.putExtra("key_word",keyword);
                        intent.putExtra("select_type",2);
                        intent.putExtra("is_from_search_product",true);
                        startActivity(intent);
                    }
                    return false;
                }
            });
        }else if ("bid".equals(tag)){
            etSearchOrder.setVisibility(View.GONE);
            etSearchGood.setVisibility(View.GONE);
            etSearchBid.setVisibility(View.VISIBLE);
            etSearchBidm.setVisibility(View.GONE);
            // The bid history is shown, and a tap hands the term back instead of opening a screen.
            bidHistoryList = SaveHistoryData.getSearchHistory(this,"bid");
            LogUtil.e("----搜索记录0---"+new Gson().toJson(bidHistoryList));
            mFlowLayout.setAdapter(new TagAdapter<String>(bidHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
            {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    String keyword = mFlowLayout.getAdapter().getItem(position).toString();
                    LogUtil.e("---tagclick--keyword---"+keyword);
                    // Posts the keyword with code 100, the same event goSearch posts for "bid",
                    // then closes this screen. The term is not moved to the front.
                    EventBus.getDefault().post(new MessageEvent(keyword,100));
                    finish();
                    return false;
                }
            });

        }else if ("bidm".equals(tag)){
            etSearchOrder.setVisibility(View.GONE);
            etSearchGood.setVisibility(View.GONE);
            etSearchBid.setVisibility(View.GONE);
            etSearchBidm.setVisibility(View.VISIBLE);
            // The bidm history works like bid but uses its own store and event code.
            bidmHistoryList = SaveHistoryData.getSearchHistory(this,"bidm");
            LogUtil.e("----搜索记录0---"+new Gson().toJson(bidmHistoryList));
            mFlowLayout.setAdapter(new TagAdapter<String>(bidmHistoryList)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = new TextView(parent.getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                    tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                    tv.setTextSize(14);
                    tv.setText(s);
                    return tv;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
            {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    String keyword = mFlowLayout.getAdapter().getItem(position).toString();
                    LogUtil.e("---tagclick--keyword---"+keyword);
                    // Uses code 3333, matching goSearch's "bidm" branch, then closes the screen.
                    EventBus.getDefault().post(new MessageEvent(keyword,3333));
                    finish();
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clears the store for the current mode and reloads it, which gives an empty list.
                // A new adapter is set so the flow layout empties at once instead of waiting for
                // onResume.
                if ("order".equals(tag)){
                    SaveHistoryData.deleteSearchHistory(this,"order");
                    orderHistoryList = SaveHistoryData.getSearchHistory(this,"order");
                    mFlowLayout.setAdapter(new TagAdapter<String>(orderHistoryList)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            TextView tv = new TextView(parent.getContext());
                            tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                            tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                            tv.setTextSize(14);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }else if ("home".equals(tag) || "product".equals(tag)){
                    // "home" and "product" share one store, so clearing from either mode empties
                    // both.
                    SaveHistoryData.deleteSearchHistory(this,"product");
                    goodHistoryList = SaveHistoryData.getSearchHistory(this,"product");
                    mFlowLayout.setAdapter(new TagAdapter<String>(goodHistoryList)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            TextView tv = new TextView(parent.getContext());
                            tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                            tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                            tv.setTextSize(14);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }else if ("bid".equals(tag)){
                    // The same clear-then-reload step runs for the bid store.
                    SaveHistoryData.deleteSearchHistory(this,"bid");
                    bidHistoryList = SaveHistoryData.getSearchHistory(this,"bid");
                    mFlowLayout.setAdapter(new TagAdapter<String>(bidHistoryList)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            TextView tv = new TextView(parent.getContext());
                            tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                            tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                            tv.setTextSize(14);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }else if ("bidm".equals(tag)){
                    // The same clear-then-reload step runs for the bidm store.
                    SaveHistoryData.deleteSearchHistory(this,"bidm");
                    bidmHistoryList = SaveHistoryData.getSearchHistory(this,"bidm");
                    mFlowLayout.setAdapter(new TagAdapter<String>(bidmHistoryList)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            TextView tv = new TextView(parent.getContext());
                            tv.setBackground(getResources().getDrawable(R.drawable.search_history_bg));
                            tv.setTextColor(getResources().getColor(R.color.colorText_8f8f8f));
                            tv.setTextSize(14);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                // The search text button takes the same path as the keyboard search action.
                goSearch();
                break;
        }
    }

    /**
     * Reads the visible field, saves the term, then either opens a result screen or posts the term
     * and finishes. Empty input is still searched, though saveSearchHistory ignores it and records
     * nothing.
     */
    private void goSearch() {
        hideKeyboard(etSearchGood);
        hideKeyboard(etSearchOrder);
        hideKeyboard(etSearchBid);
        if ("order".equals(tag)){
            String order = etSearchOrder.getText().toString().trim();
            Intent orderSearchIntent = new Intent(this,CommonOrderActivity.class);
            orderSearchIntent.putExtra("order_type",0);
            orderSearchIntent.putExtra("order_sn",order);
            // History stores the same trimmed value that is sent as "order_sn".
            SaveHistoryData.saveSearchHistory(this, order,"order");
            startActivity(orderSearchIntent);
        }else if ( "product".equals(tag)||"home".equals(tag)){
            String key_word = etSearchGood.getText().toString().trim();
            if (tag != null && ("home".equals(tag))) {
                GoodsListArgs args = new GoodsListArgs("","", "", "",key_word,"");
                Intent intent = new Intent(SearchActivity.this, FindActivity.class);
                intent.putExtra("args",args);
                startActivity(intent);
                // Saving after startActivity still shows the term on return, because the new
                // activity starts later and commit has finished long before onResume reloads the
                // list.
                SaveHistoryData.saveSearchHistory(this, key_word,"home");
            }else {
                Intent productSearchIntent = new Intent(this,CommonProductActivity.class);
                productSearchIntent.putExtra("key_word",key_word);
                productSearchIntent.putExtra("select_type",2);
                productSearchIntent.putExtra("is_from_search_product",true);
                startActivity(productSearchIntent);
                // Saved under "product", which writes to the same goods store as "home".
                SaveHistoryData.saveSearchHistory(this, key_word,"product");
            }
        }else if ("bid".equals(tag)){
            String keyword = etSearchBid.getText().toString().trim();
            LogUtil.e("---goSearch--keyword---"+keyword);
            // Saved before finish, so the term shows the next time this screen opens with "bid".
            // Code 100 matches the tag click branch, so a typed search and a tapped term send the
            // same event.
            SaveHistoryData.saveSearchHistory(this, keyword,"bid");
            EventBus.getDefault().post(new MessageEvent(keyword,100));
            finish();
        }else if ("bidm".equals(tag)){
            String keyword = etSearchBidm.getText().toString().trim();
            LogUtil.e("---goSearch--keyword---"+keyword);
            // Same flow as bid, with the bidm store and code 3333.
            SaveHistoryData.saveSearchHistory(this, keyword,"bidm");
            EventBus.getDefault().post(new MessageEvent(keyword,3333));
            finish();
        }
    }
}
