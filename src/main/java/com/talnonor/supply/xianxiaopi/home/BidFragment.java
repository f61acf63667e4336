/*
 * Shows one paged list of the user's bids for the status given as the fragment argument, loaded
 * with OkHttpUtils. initView sets up the list and loads page 1. A pull-to-refresh clears the rows
 * and reloads page 1, while load-more raises pageNo and appends the next page. Gson parses each
 * reply: code "0" appends rows and toggles the empty-state view, "3000" offers the login screen
 * and clears push registration, and other codes show the server's message.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talnonor.supply.commonlibrary.info.UserBiddingListInfo;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.DialogBottomUtils;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.SignUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.CommonBidsAdapter;
import com.talnonor.supply.xianxiaopi.bids.MyBidsDetailActivity;
import com.talnonor.supply.xianxiaopi.login.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class BidFragment extends Fragment {

    /**
     * These three fields are filled by BidFragment_ViewBinding and set back to null on unbind,
     * which the callbacks check.
     */
    @BindView(R.id.refreshLayout)
    RefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noBidLl)
    LinearLayout noBidLl;
    private Unbinder unbinder;
    /**
     * Counts pages from 1; load-more raises it before the request, and refresh resets it to 1.
     */
    private int pageNo=1;
    /**
     * Sent as the "status" parameter of the bid list request.
     */
    private int type;
    private CommonBidsAdapter adapter;
    private ArrayList<UserBiddingListInfo.DataBeanX.DataBean> listDatas;
    private int tag;

    /**
     * Keeping the type in the arguments Bundle lets it survive when the system re-creates the
     * fragment.
     */
    public static BidFragment getInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        BidFragment fragment=new BidFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bid_fragment_list_layout,null);
        // Binding has to happen before initView and initRefresh, which both use the bound views.
        unbinder= ButterKnife.bind(this,view);
        initView();
        initRefresh();
        return view;
    }

    private void initView() {
        // An argument of 0 is sent as status 4; for example, getInstance(0) requests status "4",
        // while other values are sent as given.
        type = getArguments().getInt("type");
        if(type==0){
            type=4;
        }
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listDatas=new ArrayList<>();

        // listDatas is given to the adapter and is later changed in place, each change followed by
        // notifyDataSetChanged.
        adapter=new CommonBidsAdapter(getContext(),listDatas,tag);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int position) {
                // Opens the bid detail only when tag is 0 or 1, passing the tapped row's id as
                // "ubid".
                if(tag==0||tag==1){
                    Intent intent=new Intent(getContext(), MyBidsDetailActivity.class);
                    intent.putExtra("ubid",listDatas.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // Loads the first page; its reply is handled by the callbacks in getData.
        getData();
    }

    private void getData() {
        // Posts the status, an empty keyword and a fixed page size of 10; the token is sent both
        // as a header and as a form field, and is null when none is stored.
        OkHttpUtils.post()
                .url("https://supply-api.example/api/bidding/userBiddingList")
                .addParams("key","YOUR_API_KEY")
                .addParams("timestr",SignUtil.getTimestr())
                .addParams("sign",SignUtil.getSign())
                .addParams("status",String.valueOf(type))
                .addParams("keyword","")
                .addHeader("token", ShareUtils.getString(getContext(), "token", null))
                .addParams("token", ShareUtils.getString(getContext(), "token", null)).addParams("page",pageNo+"").addParams("limit",10+"")
                .build().execute(new StringCallback() {
            // On a network failure the indicators stop, a failed load-more gives its page number
            // back, and the error is shown.
            @Override
            public void onError(Call call, Exception e, int id) {
                if(refreshLayout==null){
                    return;
                }
                refreshLayout.stopRefresh();
                refreshLayout.stopLoadMore();
                if(pageNo>1){
                    pageNo--;
                }
                Toast.makeText(getContext(),String.valueOf(e.getMessage()),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("bidList","------"+response);
                // Once the views are unbound the reply is dropped, before it can touch the list or
                // the indicators.
                if(refreshLayout==null){
                    return;
                }
                refreshLayout.stopRefresh();
                refreshLayout.stopLoadMore();
                // Parses the raw response body into the bid list model.
                UserBiddingListInfo info=new Gson().fromJson(response, UserBiddingListInfo.class);
                if(info.getCode().equals("0")){
                    // An empty or missing page adds nothing, so earlier rows stay on screen.
                    if(info.getData().getData()!=null&&info.getData().getData().size()>0){
                        listDatas.addAll(info.getData().getData());
                        adapter.notifyDataSetChanged();
                    }
                    // The empty-state view reflects the whole list, not the last page; an empty
                    // third page after 20 rows still keeps it hidden.
                    noBidLl.setVisibility(listDatas.size()==0?View.VISIBLE:View.GONE);
                }else if(info.getCode().equals("3000")){
                    // Same login prompt as the other screens; nothing is added to the list and
                    // pageNo is left as it is.
                    DialogBottomUtils.showDialogCenter(getActivity(), new DialogBottomUtils.ConfirmListener() {
                        @Override
                        public void confirm(View v) {
                            //进入登录
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    JPushInterface.cleanTags(getContext(), 0);
                    JPushInterface.deleteAlias(getContext(), 0);
                }else{
                    Toast.makeText(getContext(),info.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRefresh() {
        RefreshLoadMoreLayout.Config config=new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
            @Override
            public void onRefresh() {
                // Rows are cleared before the request, so the list stays empty until page 1
                // arrives.
                listDatas.clear();
                adapter.notifyDataSetChanged();
                pageNo=1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Requests the next page; onError steps pageNo back by one if this load fails.
                pageNo++;
                getData();
            }
        });
        refreshLayout.init(config);
        // Turns on both gestures after the config is in place.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a reply that arrives later finds refreshLayout null and is
        // dropped.
        unbinder.unbind();
    }
}
