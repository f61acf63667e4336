/*
 * Shows a paged list of bidding projects with three filter dropdowns (category, origin area, sort
 * order), a search entry and a per-item collect action. Every list load goes through the
 * presenter. It calls getBiddingList when a non-empty "token" is stored in ShareUtils and
 * getBuyBiddingList otherwise, and passes the shared fields page, sort_type, type_id, city_id and
 * keyword. Responses come back to onSuccess or onFail, keyed by BaseOperation, which append rows,
 * fill and open the filter panels and stop the refresh spinners. initFragment must run first,
 * because it creates the presenter and lists before initAdapter builds the adapters and fires the
 * first load.
 */
package com.talnonor.supply.xianxiaopi.bids;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.AuthAreaInfo;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.CommonNoDataInfo;
import com.talnonor.supply.commonlibrary.info.ProductTypeInfo;
import com.talnonor.supply.commonlibrary.info.SendTypeBean;
import com.talnonor.supply.commonlibrary.refreshloadmore.RefreshLoadMoreLayout;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.MessageEvent;
import com.talnonor.supply.commonlibrary.util.ShareUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsAreaAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsSendTypeAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.FindGoodsTypeAdapter;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BidsView.View to receive presenter callbacks, and the adapter's CollectListener so
 * that collect taps on an item reach collection().
 */
public class BidsMarketFragment extends BaseFragment implements View.OnClickListener, BidsView.View, BiddingProjectListAdapter.CollectListener {

	private XRecyclerView lvShunxu;
	private XRecyclerView lvtype;
	private XRecyclerView lvArea;
	private RecyclerView xRecyclerView;
	private RefreshLoadMoreLayout refreshLayout;
	private TextView tvAll;
	private TextView tvArea;
	private TextView tvSendWay;
	private TextView tvSearch;
	private BiddingProjectListAdapter adapter;
	private FindGoodsSendTypeAdapter adapterSendType;
	private FindGoodsTypeAdapter adaptertype;
	private FindGoodsAreaAdapter adapterArea;
	private Drawable drawableUp;
	private Drawable drawableDown;
	private List<BuyBidsListInfo.DataBeanX.DataBean> dataBeanList;
	/**
	 * 1 means the pending list request replaces the list from page 1; 2 means it is a load-more,
	 * so a failure or an empty page may step page back.
	 */
	private int mRequestType = 1;            //请求的类型
	/**
	 * Sort code sent with each list request; the sort dropdown maps its item id "0" to 1 and "1"
	 * to 2.
	 */
	private int sort_type = 1;       //排序
	private String keyword = "";       //招标项目名称
	private List<SendTypeBean> sendTypeBeans;
	/**
	 * Which dropdown is open: 1 category, 2 area, 0 sort, -1 none. Tapping the button whose value
	 * is current closes its panel instead of reopening it.
	 */
	private int currentListType = -1;
	private int page = 1;               //当前第几页
	private int limit = 10;             //每页显示几条数据
	private List<ProductTypeInfo.DataBean> datas;
	private List<AuthAreaInfo.DataBean.ProvinceBean> provinceDatas;
	private GoodsListArgs bean;
	private BidsView.Presenter presenter;
	private int type_id; //商品类别id
	private int city_id;    //产地
	private String send_type;
	/**
	 * Set true in initAdapter; while true, every successful list response restarts the adapter's
	 * timer.
	 */
	private boolean canCoutdown;
	private int lastPage;

	@Override
	protected int getContentView() {
		return R.layout.activity_bidding_project_list;
	}

	@Override

	protected void initFragment() {
		// Registers for EventBus before any load; the matching unregister is in onDestroyView.
		EventBus.getDefault().register(this);
		// Builds the presenter with this view; setPresenter can later replace it.
		presenter = new BidsPresenter(context, this);
		datas = new ArrayList<>();
		provinceDatas = new ArrayList<>();
		sendTypeBeans = new ArrayList<>();
		drawableUp = getResources().getDrawable(R.mipmap.ic_triangle_up);
		drawableDown = getResources().getDrawable(R.mipmap.ic_triangle_down);
		// setCompoundDrawables draws a drawable only within the bounds it already has, so both
		// arrows get fixed 21x12 bounds once here and are then shared by all three filter buttons.
		drawableUp.setBounds(0, 0, 21, 12);
		drawableDown.setBounds(0, 0, 21, 12);
		lvShunxu = rootView.findViewById(R.id.lv_sendtype);
		lvtype = rootView.findViewById(R.id.lv_area);
		lvArea = rootView.findViewById(R.id.lv_type);
		xRecyclerView = rootView.findViewById(R.id.xr_bids);
		refreshLayout = rootView.findViewById(R.id.refreshLayout);
		tvAll = rootView.findViewById(R.id.fragment_goodslist_all_tv);
		tvArea = rootView.findViewById(R.id.fragment_goodslist_producing_area_tv);
		tvSendWay = rootView.findViewById(R.id.fragment_goodslist_shunxu_tv);
		rootView.findViewById(R.id.img_back).setVisibility(View.GONE);
		tvSearch = rootView.findViewById(R.id.title_search_tv);
		rootView.findViewById(R.id.title_search_et).setVisibility(View.GONE);
		tvSearch.setVisibility(View.VISIBLE);
		tvSearch.setHint("输入招标项目名称");
		// Order matters: initData creates dataBeanList, which initAdapter hands to the list
		// adapter, and initAdapter also sends the first list request, so listeners and refresh
		// callbacks are in place before any data arrives.
		initData();
		setListenter();
		initRefresh();
		initAdapter();
	}

	private void initRefresh() {
		RefreshLoadMoreLayout.Config config = new RefreshLoadMoreLayout.Config(new RefreshLoadMoreLayout.CallBack() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh stops the timer, drops the search keyword and clears the rows,
				// then reloads page 1 while keeping the current sort, category and area filters.
				adapter.cancelTimer();
				page = 1;
				mRequestType = 1;
				keyword = "";
				tvSearch.setText("");
				dataBeanList.clear(); //下拉刷新时，将集合里面的数据清空，重新加载
				adapter.notifyDataSetChanged();
				String token = ShareUtils.getString(getContext(), "token", null);
				if(token != null && !"".equals(token)){
					presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
				}else {
					presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
				}
			}

			@Override
			public void onLoadMore() {
				// Load-more advances page before the request; onFail and an empty onSuccess are
				// what step it back. Example: page 2 is requested and fails, page returns to 1,
				// and the next pull asks for 2 again.
				adapter.cancelTimer();
				mRequestType = 2;
				page++;
				String token = ShareUtils.getString(getContext(), "token", null);
				if(token != null && !"".equals(token)){
					presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
				}else {
					presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
				}
			}
		});
		refreshLayout.init(config);
		refreshLayout.setCanLoadMore(true);
		refreshLayout.setCanRefresh(true);
	}

	private void initData() {
		dataBeanList = new ArrayList<>();
	}

	private void setListenter() {
		tvAll.setOnClickListener(this);
		tvArea.setOnClickListener(this);
		tvSendWay.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each filter button first runs btnReset, so only the button being opened shows the up
		// arrow.
		switch (view.getId()) {
			//全部分类
			case R.id.fragment_goodslist_all_tv:
				LogUtil.e("-------全部分类------" + currentListType);
				btnReset();
				if (currentListType != 1) {
					currentListType = 1;
					tvAll.setTextColor(getResources().getColor(R.color.colorClick));
					tvAll.setCompoundDrawables(null, null, drawableUp, null);
					// The category panel is not shown here; onSuccess for PRODUCT_TYPE fills datas
					// and makes lvtype visible once the response arrives.
					presenter.getProductType();
				} else {
					currentListType = -1;
					lvtype.setVisibility(View.GONE);

				}
				break;
			//产地筛选
			case R.id.fragment_goodslist_producing_area_tv:
				LogUtil.e("-------产地筛选------");
				btnReset();
				if (currentListType != 2) {
					currentListType = 2;
					tvArea.setTextColor(getResources().getColor(R.color.colorClick));
					tvArea.setCompoundDrawables(null, null, drawableUp, null);
					// Like the category button, the area panel becomes visible only in onSuccess
					// for AUTH_AREA.
					presenter.getProductArea(1);
				} else {
					currentListType = -1;
					lvArea.setVisibility(View.GONE);
				}
				break;
			//发标排序
			case R.id.fragment_goodslist_shunxu_tv:
				LogUtil.e("-------发标排序------");
				btnReset();
				if (currentListType != 0) {
					currentListType = 0;
					// The sort options are built locally, so this panel opens at once without a
					// request; their ids "0" and "1" are mapped to sort_type in the item listener
					// in initAdapter.
					sendTypeBeans.clear();
					sendTypeBeans.add(new SendTypeBean("0", "新发标排序"));
					sendTypeBeans.add(new SendTypeBean("1", "即将开标"));
					lvtype.setVisibility(View.GONE);
					lvShunxu.setVisibility(View.VISIBLE);
					lvArea.setVisibility(View.GONE);
					adapterSendType.notifyDataSetChanged();
					tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
					tvSendWay.setCompoundDrawables(null, null, drawableUp, null);
				} else {
					currentListType = -1;
					lvShunxu.setVisibility(View.GONE);

				}
				break;
			case R.id.fragment_goodslist_type_lv:
				if (lvtype.getVisibility() == View.VISIBLE) {
					lvtype.setVisibility(View.GONE);
				}
				if (lvArea.getVisibility() == View.VISIBLE) {
					lvArea.setVisibility(View.GONE);
				}
				break;
			case R.id.title_search_tv:
				adapter.cancelTimer();
				// The timer is stopped before leaving; onMessageEvent treats a MessageEvent with
				// tag 100 as a new search keyword.
				Intent intent = new Intent(context, SearchActivity.class);
				intent.putExtra("tag","bid");
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private void initAdapter() {
		// The adapter is given dataBeanList itself, so rows change by clearing or appending to
		// that list and then calling notifyDataSetChanged.
		adapter = new BiddingProjectListAdapter(context, R.layout.item_bidsprojectlist, dataBeanList);
		adapter.setCollectListener(this);
		xRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		xRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

				// Position i indexes dataBeanList directly; the detail screen receives the bid and
				// project id as the extras "ubid" and "project_id".
				Intent intent = new Intent();
				intent.putExtra("ubid", dataBeanList.get(i).getBid());
				intent.putExtra("project_id", dataBeanList.get(i).getProject_id());
				intent.setClass(context, BidsDetailActivity.class);
				startActivity(intent);

			}
		});

		// Enables timer restarts in onSuccess; turning off change animations stops rows from
		// cross-fading whenever an item change is notified.
		canCoutdown = true;

		((SimpleItemAnimator) xRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		//-----------------发标筛选列表---------------
		adapterSendType = new FindGoodsSendTypeAdapter(context, sendTypeBeans);
		lvShunxu.setLayoutManager(new LinearLayoutManager(context));
		lvShunxu.setAdapter(adapterSendType);
		adapterSendType.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int i) {
				// Choosing any filter item resets to page 1, empties the rows and reloads with the
				// new filter while keeping the others. The label is set before btnReset, because
				// btnReset reads the button text to pick its colour.
				tvSendWay.setText(sendTypeBeans.get(i).getContent());
				btnReset();
				page = 1;
				mRequestType = 1;
				dataBeanList.clear();
				adapter.notifyDataSetChanged();
				lvShunxu.setVisibility(View.GONE);
				currentListType = -1;
				String id = sendTypeBeans.get(i).getId();
				if("0".equals(id)) {
					// Ids other than "0" or "1" leave sort_type unchanged.
					sort_type = 1;
				}else if("1".equals(id)){
					sort_type = 2;
				}
				adapter.cancelTimer();
				String token = ShareUtils.getString(getContext(), "token", null);
				if(token != null && !"".equals(token)){
					presenter.getBiddingList(page,sort_type,type_id,city_id,keyword);
				}else {
					presenter.getBuyBiddingList(page,sort_type,type_id,city_id,keyword);
				}
			}
		});

		//----------------商品筛选列表----------------
		adaptertype = new FindGoodsTypeAdapter(context, datas);
		lvtype.setLayoutManager(new LinearLayoutManager(context));
		lvtype.setAdapter(adaptertype);
		adaptertype.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int i) {
				// Index 0 is the "全部分类" entry added in onSuccess, so picking it restores that text
				// and btnReset then greys the button.
				tvAll.setText(datas.get(i).getType_name());//设置所选按钮为列表item的内容
				btnReset();
				page = 1;
				mRequestType = 1;
				dataBeanList.clear();
				adapter.notifyDataSetChanged();
				lvtype.setVisibility(View.GONE);
				currentListType = -1;
				type_id = datas.get(i).getType_id();
				adapter.cancelTimer();
				String token = ShareUtils.getString(getContext(), "token", null);
				if(token != null && !"".equals(token)){
					presenter.getBiddingList(page,sort_type,type_id,city_id,keyword);
				}else {
					presenter.getBuyBiddingList(page,sort_type,type_id,city_id,keyword);
				}
			}
		});

		//----------------产地筛选列表----------------
		adapterArea = new FindGoodsAreaAdapter(context, provinceDatas);
		lvArea.setLayoutManager(new LinearLayoutManager(context));
		lvArea.setAdapter(adapterArea);
		adapterArea.setOnItemClickListener(new XBaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(XBaseAdapter.BaseViewHolder holder, View view, int i) {
				// Index 0 is the "产地筛选" entry, whose region id is 0, so choosing it sets city_id
				// back to 0, its initial value.
				tvArea.setText(provinceDatas.get(i).getRegion_name());
				btnReset();
				page = 1;
				mRequestType = 1;
				dataBeanList.clear();
				adapter.notifyDataSetChanged();
				lvArea.setVisibility(View.GONE);
				currentListType = -1;
				city_id = provinceDatas.get(i).getRegion_id();
				adapter.cancelTimer();
				String token = ShareUtils.getString(getContext(), "token", null);
				if(token != null && !"".equals(token)){
					presenter.getBiddingList(page,sort_type,type_id,city_id,keyword);
				}else {
					presenter.getBuyBiddingList(page,sort_type,type_id,city_id,keyword);
				}
			}
		});

		//----------------接口请求----------------
		String token = ShareUtils.getString(getContext(), "token", null);
		// First load: page 1, sort_type 1, an empty keyword and the default filter ids.
		if(token != null && !"".equals(token)){
			presenter.getBiddingList(page,sort_type,type_id,city_id,keyword);
		}else {
			presenter.getBuyBiddingList(page,sort_type,type_id,city_id,keyword);
		}
	}


	@Override
	public void setPresenter(BidsView.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseOperation operation, Object o) {
		// Responses are dispatched by BaseOperation. PRODUCT_TYPE and BID_COLLECT are checked with
		// separate ifs, while AUTH_AREA is checked only when the operation is not BIDDING_LIST.
		if (operation.equals(BaseOperation.PRODUCT_TYPE)) {
			ProductTypeInfo info = (ProductTypeInfo) o;
			datas.clear();
			lvtype.setVisibility(View.VISIBLE);
			lvShunxu.setVisibility(View.GONE);
			lvArea.setVisibility(View.GONE);
			ProductTypeInfo.DataBean dataBean = new ProductTypeInfo.DataBean();
			dataBean.setType_name("全部分类");
			// The entry is inserted first, so the category list always starts with "全部分类" ahead of
			// the server entries.
			datas.add(0, dataBean);
			datas.addAll(info.getData());
			adaptertype.notifyDataSetChanged();
		}
		if(operation.equals(BaseOperation.BIDDING_LIST)){
			BuyBidsListInfo info = (BuyBidsListInfo) o;
			LogUtil.e("-----300-----");
			// This branch is taken when the list is null or empty. Nothing is
			// appended then. During load-more, page is stepped back only when it exceeds lastPage.
			if(info.getData().getData() == null || info.getData().getData().isEmpty()){
				if(page > lastPage && mRequestType == 2){
					page--;
				}
			}else {
				// Rows are appended, so a refresh or filter change must empty dataBeanList
				// beforehand, as every path in this class that sets page to 1 does.
				dataBeanList.addAll(info.getData().getData());
				adapter.updateData(dataBeanList);
				adapter.notifyDataSetChanged();
			}
			if(canCoutdown){
				adapter.startTime();
			}
			// Both spinners are stopped whether this was a refresh or a load-more and whether or
			// not rows were added.
			refreshLayout.stopRefresh();
			refreshLayout.stopLoadMore();
		}
		else if (operation.equals(BaseOperation.AUTH_AREA)) {
			AuthAreaInfo info = (AuthAreaInfo) o;
			AuthAreaInfo.DataBean.ProvinceBean provinceBean = new AuthAreaInfo.DataBean.ProvinceBean();
			provinceDatas.clear();
			lvtype.setVisibility(View.GONE);
			lvShunxu.setVisibility(View.GONE);
			lvArea.setVisibility(View.VISIBLE);
			provinceBean.setRegion_name("产地筛选");
			provinceBean.setRegion_id(0);
			provinceDatas.add(provinceBean);
			// Only the children of the first top-level region are listed. A response with an empty
			// data list leaves just the default entry.
			if(!info.getData().isEmpty()){
				provinceDatas.addAll((info.getData().get(0).getChild()));
			}
			adapterArea.notifyDataSetChanged();
		}
		if(operation.equals(BaseOperation.BID_COLLECT)){
			CommonNoDataInfo info = (CommonNoDataInfo) o;
			// A successful collect posts "collectsuccess", which this fragment also receives in
			// onMessageEvent and answers by reloading page 1.
			showMessage(info.getMsg());
			EventBus.getDefault().post(new MessageEvent("collectsuccess"));
		}

	}

	@Override
	public void onFail(BaseOperation operation, String s) {
		showMessage(s);
		LogUtil.e("=====message=====" + s);
		if (operation.equals(BaseOperation.BIDDING_LIST)) {
			// Only load-more failures roll back, and never below page 1, so the next load-more
			// asks for the same page again. For example, a failed page 3 request leaves page at 2.
			if (mRequestType == 2 && page > 1) {
				page--;
			}
			refreshLayout.stopRefresh();
			refreshLayout.stopLoadMore();
		}
	}

	/**
	 * Greys each filter button while its label still shows the default text and highlights it once
	 * a real choice is shown, then points all three arrows down.
	 */
	private void btnReset() {
		if (TextUtils.equals(tvSendWay.getText().toString(), "新发标排序")) {
			tvSendWay.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
		} else {
			tvSendWay.setTextColor(getResources().getColor(R.color.colorClick));
		}
		if (TextUtils.equals(tvAll.getText().toString(), "全部分类")) {
			tvAll.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
		} else {
			tvAll.setTextColor(getResources().getColor(R.color.colorClick));
		}
		if (TextUtils.equals(tvArea.getText().toString(), "产地筛选")) {
			tvArea.setTextColor(getResources().getColor(R.color.colorText_c0c0c0));
		} else {
			tvArea.setTextColor(getResources().getColor(R.color.colorClick));
		}
		tvAll.setCompoundDrawables(null, null, drawableDown, null);
		tvArea.setCompoundDrawables(null, null, drawableDown, null);
		tvSendWay.setCompoundDrawables(null, null, drawableDown, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		LogUtil.e("-----onDestroyView-----");
	}

	@Override                              
	public void onDestroy() {
		// Stops the adapter's timer before the superclass teardown runs.
		adapter.cancelTimer();
		super.onDestroy();
		LogUtil.e("-----onDestroy-----");
	}

	@Override
	public void collection(int position) {
		// position indexes dataBeanList in the same way the item click does, and the presenter
		// then collects that row's project_id.
		int project_id = dataBeanList.get(position).getProject_id();
		presenter.collect(project_id);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		// Both "collectsuccess" and "bidsMarketFragment" reload page 1 only when rows are already
		// shown, and they always use getBiddingList whatever the stored token; mRequestType is
		// left unchanged.
		if ("collectsuccess".equals(messageEvent.getMessage()) && dataBeanList.size() != 0) {
			page = 1;
			dataBeanList.clear();
			adapter.notifyDataSetChanged();
			adapter.cancelTimer();
			presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
		}
		if ("bidsMarketFragment".equals(messageEvent.getMessage()) && dataBeanList.size() != 0) {
			page = 1;
			dataBeanList.clear();
			adapter.notifyDataSetChanged();
			adapter.cancelTimer();
			presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
		}
		if("cancelTimer".equals(messageEvent.getMessage())){
			adapter.cancelTimer();
		}
		// Tag 100 carries a search keyword in the message. It replaces keyword and reloads page 1
		// with the current filters, choosing the request by token like the other loads.
		if(messageEvent.getTag() == 100){
			keyword = messageEvent.getMessage();
			tvSearch.setText(keyword);
			adapter.cancelTimer();
			page = 1;
			mRequestType = 1;
			dataBeanList.clear();
			adapter.notifyDataSetChanged();
			String token = ShareUtils.getString(getContext(), "token", null);
			if(token != null && !"".equals(token)){
				presenter.getBiddingList(page, sort_type, type_id, city_id, keyword);
			}else {
				presenter.getBuyBiddingList(page, sort_type, type_id, city_id, keyword);
			}
		}
	}

}
