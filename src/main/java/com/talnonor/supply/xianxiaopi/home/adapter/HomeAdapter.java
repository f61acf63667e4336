/*
 * Backs a single-column home feed where each RecyclerView row is a whole section: banner carousel,
 * function grid, ad grid, bidding list, category list and newest-goods list. Each setter copies a
 * data list into the adapter and adds or removes that section's marker in typeBeans, which drives
 * the row count and the row types. onBindViewHolder then builds a fresh inner adapter over the
 * stored list for the section being bound. Click handlers start other activities, and
 * activityEnter decodes a link type and link id shared by banner, function and ad entries.
 */
package com.talnonor.supply.xianxiaopi.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnonor.supply.commonlibrary.banner3d.BannerLayout;
import com.talnonor.supply.commonlibrary.commonadapter.QuickTypeAdapter;
import com.talnonor.supply.commonlibrary.commonadapter.ViewHolder;
import com.talnonor.supply.commonlibrary.info.BannerBean;
import com.talnonor.supply.commonlibrary.info.BuyBidsListInfo;
import com.talnonor.supply.commonlibrary.info.homeentity.HomeBean;
import com.talnonor.supply.commonlibrary.info.homeentity.NewGoodsBean;
import com.talnonor.supply.commonlibrary.util.HorizontalListView;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.bids.BiddingProjectListActivity;
import com.talnonor.supply.xianxiaopi.bids.BidsDetailActivity;
import com.talnonor.supply.xianxiaopi.findgoods.GoodsListArgs;
import com.talnonor.supply.xianxiaopi.main.CategoryListActivity;
import com.talnonor.supply.xianxiaopi.main.FindActivity;
import com.talnonor.supply.xianxiaopi.main.OneSendListActivity;
import com.talnonor.supply.xianxiaopi.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from typeBeans, not from the data lists. A section shows only while its marker is in
 * typeBeans, and the rows follow the order in which the markers were added.
 */
public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the ordered section markers. Its size is the item count, and each entry's type name
     * picks the view type.
     */
    private List<HomeBean.DataBean.MoudleTypeBean>  typeBeans=new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each list below is filled only through its setter. Each is created once in the constructor
     * and then cleared and refilled, never replaced, so the inner adapters and click closures read
     * the current contents.
     */
    private  List<BannerBean.DataBean> bannerBeans;
    private List<HomeBean.DataBean.NavListBean> functionBeans;
    private List<HomeBean.DataBean.AdListBean> adBeans;
    private List<BuyBidsListInfo.DataBeanX.DataBean> biddingList;
    private List<HomeBean.DataBean.GoodsTypeListBean> categoryBeans;
    private List<NewGoodsBean.DataBeanX.DataBean> newestGoodsLists;

    /**
     * One marker per section, created once. The same instance is always added and removed, so
     * contains() and remove() act on that exact object.
     */
    private HomeBean.DataBean.MoudleTypeBean bannerTypeBean;
    private HomeBean.DataBean.MoudleTypeBean functionTypeBean;
    private HomeBean.DataBean.MoudleTypeBean adTypeBean;
    private HomeBean.DataBean.MoudleTypeBean biddingTypeBean;
    private HomeBean.DataBean.MoudleTypeBean categoryTypeBean;
    private HomeBean.DataBean.MoudleTypeBean newestTypeBean;
    /**
     * Loaded in the constructor but not read by any method shown here.
     */
    private Drawable drawableSale;

    public HomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        bannerBeans=new ArrayList<>();
        functionBeans=new ArrayList<>();
        adBeans=new ArrayList<>();
        biddingList=new ArrayList<>();
        categoryBeans=new ArrayList<>();
        newestGoodsLists=new ArrayList<>();

        // The type names given here must match the strings tested in getItemViewType, or the row
        // gets view type -1.
        bannerTypeBean=new HomeBean.DataBean.MoudleTypeBean("banner");
        functionTypeBean=new HomeBean.DataBean.MoudleTypeBean("function");
        adTypeBean=new HomeBean.DataBean.MoudleTypeBean("ad");
        biddingTypeBean=new HomeBean.DataBean.MoudleTypeBean("bidding");
        categoryTypeBean=new HomeBean.DataBean.MoudleTypeBean("category");
        newestTypeBean=new HomeBean.DataBean.MoudleTypeBean("new");

        // setBounds fixes the drawable at 21 by 12 pixels from the origin. A drawable's bounds
        // start empty, so without this it would draw at zero size.
        drawableSale= context.getResources().getDrawable(R.mipmap.ic_sales);
        drawableSale.setBounds(0, 0, 21, 12);

    }

    /**
     * Empties typeBeans and every section list, so getItemCount drops to zero. Setters called
     * afterwards re-add markers in call order. For example, calling setAdBeans before
     * setBannerBeans puts the ad row above the banner row.
     */
    public void cleanTypeBean() {
        typeBeans.clear();
        bannerBeans.clear();
        functionBeans.clear();
        adBeans.clear();
        biddingList.clear();
        categoryBeans.clear();
        newestGoodsLists.clear();
    }

    /**
     * The six setters follow one pattern. Clear the stored list, and on non-null, non-empty input
     * append the marker if it is absent and copy the items; on null or empty input drop the
     * marker. None of them notifies the RecyclerView, so changes show only after a notify call.
     */
    public void setBannerBeans(List<BannerBean.DataBean> bannerBeans) {
        this.bannerBeans.clear();
        if(bannerBeans!=null&&bannerBeans.size()>0){
            // A marker that was removed and later re-added goes to the end of typeBeans. If the
            // banner was empty and now has items, it renders after the sections already present.
            if(!typeBeans.contains(bannerTypeBean)){
                typeBeans.add(bannerTypeBean);
            }
            this.bannerBeans.addAll(bannerBeans);
        }else {
            if(typeBeans.contains(bannerTypeBean)){
                typeBeans.remove(bannerTypeBean);
            }
        }
    }

    /**
     * Same clear-then-copy rule as setBannerBeans. An empty or null list hides the function grid
     * row.
     */
    public void setFunctionBeans(List<HomeBean.DataBean.NavListBean> functionBeans) {
        this.functionBeans.clear();
        if(functionBeans!=null&&functionBeans.size()>0){
            if(!typeBeans.contains(functionTypeBean)){
                typeBeans.add(functionTypeBean);
            }
            this.functionBeans.addAll(functionBeans);
        }else {
            if(typeBeans.contains(functionTypeBean)){
                typeBeans.remove(functionTypeBean);
            }
        }
    }

    /**
     * Same clear-then-copy rule as setBannerBeans, applied to the ad grid row.
     */
    public void setAdBeans(List<HomeBean.DataBean.AdListBean> adBeans) {
        this.adBeans.clear();
        if(adBeans!=null&&adBeans.size()>0){
            if(!typeBeans.contains(adTypeBean)){
                typeBeans.add(adTypeBean);
            }
            this.adBeans.addAll(adBeans);
        }else {
            if(typeBeans.contains(adTypeBean)){
                typeBeans.remove(adTypeBean);
            }
        }
    }

    /**
     * Same clear-then-copy rule as setBannerBeans. The copied items feed the nested bidding
     * RecyclerView.
     */
    public void setBidding(List<BuyBidsListInfo.DataBeanX.DataBean> dataBean) {
        this.biddingList.clear();
        if(dataBean!=null&&dataBean.size()>0){
            if(!typeBeans.contains(biddingTypeBean)){
                typeBeans.add(biddingTypeBean);
            }
            this.biddingList.addAll(dataBean);
        }else {
            if(typeBeans.contains(biddingTypeBean)){
                typeBeans.remove(biddingTypeBean);
            }
        }
    }

    /**
     * Same clear-then-copy rule as setBannerBeans. Each category item later carries its own nested
     * goods list.
     */
    public void setCategoryBeans(List<HomeBean.DataBean.GoodsTypeListBean> goodsTypeListBeans) {
        this.categoryBeans.clear();
        if(goodsTypeListBeans!=null&&goodsTypeListBeans.size()>0){
            if(!typeBeans.contains(categoryTypeBean)){
                typeBeans.add(categoryTypeBean);
            }
            this.categoryBeans.addAll(goodsTypeListBeans);
        }else {
            if(typeBeans.contains(categoryTypeBean)){
                typeBeans.remove(categoryTypeBean);
            }
        }
    }

    /**
     * Same clear-then-copy rule as setBannerBeans, applied to the newest-goods row.
     */
    public void setNewestGoodsLists(List<NewGoodsBean.DataBeanX.DataBean> newestGoodsLists) {
        this.newestGoodsLists.clear();
        if(newestGoodsLists!=null&&newestGoodsLists.size()>0){
            if(!typeBeans.contains(newestTypeBean)){
                typeBeans.add(newestTypeBean);
            }
            this.newestGoodsLists.addAll(newestGoodsLists);
        }else {
            if(typeBeans.contains(newestTypeBean)){
                typeBeans.remove(newestTypeBean);
            }
        }
    }

    /**
     * View types 0 to 5 come from getItemViewType. Each branch inflates its section layout with
     * the parent so the view gets layout params from the parent's layout manager.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==0){
            View  contentView = inflater.inflate(R.layout.home_banner, parent, false);
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager. Any other
            // manager produces a different LayoutParams class and the cast throws
            // ClassCastException.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
            // Full span makes the section occupy every column of the staggered grid, so each
            // section sits on its own line.
            lp.setFullSpan(true);
            contentView.setLayoutParams(lp);
            return new BannerHolder(contentView);
        }else if(viewType==1){
            View  contentView = inflater.inflate(R.layout.home_function, parent, false);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
            lp.setFullSpan(true);
            contentView.setLayoutParams(lp);
            return new FunctionHolder(contentView);
        }else if(viewType==2){
            View  contentView = inflater.inflate(R.layout.home_ad, parent, false);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
            lp.setFullSpan(true);
            contentView.setLayoutParams(lp);
            return new AdHolder(contentView);
        }else if(viewType==3){
            View  contentView = inflater.inflate(R.layout.home_bidding, parent, false);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
            lp.setFullSpan(true);
            contentView.setLayoutParams(lp);
            return new BiddingListHolder(contentView);
        }else if(viewType==4){
            View  contentView = inflater.inflate(R.layout.home_category, parent, false);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
            lp.setFullSpan(true);
            contentView.setLayoutParams(lp);
            return new CategoryListHolder(contentView);
        }else if(viewType==5){
            View  contentView = inflater.inflate(R.layout.home_newest, parent, false);
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) contentView.getLayoutParams();
            lp.setFullSpan(true);
            contentView.setLayoutParams(lp);
            return new NewestGoodsListHolder(contentView);
        }
        // Reached only for a view type outside 0 to 5. Markers created in this class always map to
        // 0 to 5.
        return null;
    }

    /**
     * The holder's class picks the branch. Every bind builds a new inner adapter over the current
     * section list and attaches it. Each branch does nothing when its list is empty, so the holder
     * keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BannerHolder){
            if(bannerBeans!=null&&bannerBeans.size()>0){
                WebBannerAdapter webBannerAdapter=new WebBannerAdapter(context,bannerBeans);
                webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // This position is the carousel page index, not the outer row position. It
                        // indexes bannerBeans, which the banner adapter was built from.
                        activityEnter(bannerBeans.get(position));
                    }
                });
                BannerHolder bannerHolder= (BannerHolder) holder;
                bannerHolder.banner.setShowIndicator(false);
                bannerHolder.banner.setAdapter(webBannerAdapter);
            }
        }else  if(holder instanceof FunctionHolder){
            if(functionBeans!=null&&functionBeans.size()>0){
                final FunctionHolder functionHolder= (FunctionHolder) holder;

                // Builds one grid cell per NavListBean with item_function. The icon falls back to
                // ic_funcation_8 when loading fails.
                QuickTypeAdapter quickTypeAdapter=new QuickTypeAdapter<HomeBean.DataBean.NavListBean>(context,functionBeans,R.layout.item_function) {
                    @Override
                    public void bindData4View(final ViewHolder holder, final HomeBean.DataBean.NavListBean data, int viewType, final int pos) {

                        Glide.with(context).load(data.getImg_url()).error(R.mipmap.ic_funcation_8).into( (ImageView) holder.getView(R.id.item_funcation_iv));
                        holder.setText(R.id.item_funcation_tv,data.getTitle());
                        // The last cell always opens CategoryListActivity and ignores its own link
                        // data. With 8 entries, pos 7 opens the category list and pos 0 to 6 go
                        // through activityEnter.
                        holder.getParentView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 最后一项打开分类列表
                                if(pos==functionBeans.size()-1){
                                    context.startActivity(new Intent(context, CategoryListActivity.class));
                                }else {
                                    activityEnter(data);
                                }
                            }
                        });

                    }
                };
                functionHolder.gridView .setAdapter(quickTypeAdapter);
            }
        } else  if(holder instanceof AdHolder){
            // Each ad cell loads only an image. The click passes the whole AdListBean to
            // activityEnter, which reads its link type and id.
            if(adBeans!=null&&adBeans.size()>0){
                AdHolder  adHolder= (AdHolder) holder;
                GridView gridView = adHolder.gridView;
                if(adBeans!=null&&adBeans.size()>0){
                    QuickTypeAdapter quickTypeAdapter=new QuickTypeAdapter<HomeBean.DataBean.AdListBean>(context,adBeans,R.layout.imageview) {
                        @Override
                        public void bindData4View(ViewHolder holder, final HomeBean.DataBean.AdListBean data, int viewType, int position) {
                            Glide.with(context).load(data.getImg_url()).into( (ImageView) holder.getView(R.id.imageview));
                            holder.getParentView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activityEnter(data);
                                }
                            });
                        }
                    };
                    ((AdHolder) holder).gridView.setAdapter(quickTypeAdapter);
                }
            }
        }else if(holder instanceof BiddingListHolder){
            if(biddingList!=null&&biddingList.size()>0){
                if(biddingList!=null&&biddingList.size()>0) {
                    // 设置填充器
                    final BiddingListAdapter mAdapter = new BiddingListAdapter(context, R.layout.item_bidsprojectlist, biddingList);

                    BiddingListHolder biddingListHolder= (BiddingListHolder) holder;

                    biddingListHolder.listView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                    // Change animations are switched off on the nested list, so rows updated in
                    // place redraw directly instead of cross-fading.
                    biddingListHolder.listView.setAdapter(mAdapter);
                    ((SimpleItemAnimator)biddingListHolder.listView.getItemAnimator()).setSupportsChangeAnimations(false);

                    // startTime is called before the click listener is attached. A new adapter,
                    // and a new startTime call, happens on every bind of this row.
                    mAdapter.startTime();
                    //设置item点击监听
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent=new Intent();
                            // The clicked row's bid goes out under the key "ubid" and its
                            // project_id under "project_id". BidsDetailActivity reads both.
                            intent.putExtra("ubid",biddingList.get(position).getBid());
                            intent.putExtra("project_id",biddingList.get(position).getProject_id());
                            intent.setClass(context, BidsDetailActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    ((BiddingListHolder)holder).textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, BiddingProjectListActivity.class));
                        }
                    });
                }
            }
        }else  if(holder instanceof CategoryListHolder){
            // The category row is a ListView of categories, each with a coloured line, a "see all"
            // link and a nested grid of that category's goods.
            if(categoryBeans!=null&&categoryBeans.size()>0){

                QuickTypeAdapter quickTypeAdapter=new QuickTypeAdapter<HomeBean.DataBean.GoodsTypeListBean>(context,categoryBeans,R.layout.item_home_category) {
                    @Override
                    public void bindData4View(ViewHolder holder, final HomeBean.DataBean.GoodsTypeListBean data, int viewType, final int position) {
                        holder.setText(R.id.item_home_category_label,data.getType_name());
                        // Colours cycle every five categories. Position 7 gives 7 % 5 = 2, which
                        // is green, and position 10 gives 0, which is red.
                        int i = (position) % 5;
                        if (i == 0) {
                            holder.setBg(R.id.item_home_category_line,R.drawable.line_red);
                        } else if (i == 1) {
                            holder.setBg(R.id.item_home_category_line,R.drawable.line_blue);
                        } else if (i == 2) {
                            holder.setBg(R.id.item_home_category_line,R.drawable.line_green);
                        } else if (i == 3) {
                            holder.setBg(R.id.item_home_category_line,R.drawable.line_purple);
                        } else if (i == 4) {
                            holder.setBg(R.id.item_home_category_line,R.drawable.line_yellow);
                        }
                        holder.setLis(R.id.item_home_category_all_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The category's type_id, turned into a string, is the first
                                // GoodsListArgs value and the rest are empty. The list screen
                                // opens filtered by this category.
                                GoodsListArgs goodsListArgs=new GoodsListArgs(data.getType_id()+"" ,"","","","","");
                                Intent intent=new Intent(context, FindActivity.class);
                                intent.putExtra("args",goodsListArgs);
                                context.startActivity(intent);
                            }
                        });
                        GridView gridView= (GridView) holder.getView(R.id.item_home_category_gv);
                        // The divider view and the grid are shown or hidden together. A category
                        // with no goods keeps only its header. The else branch is needed because
                        // ListView reuses cell views that may have been made visible before.
                        if(data.getGoods_list()!=null&&data.getGoods_list().size()>0){
                            holder.setVisibility(R.id.item_home_category_v,View.VISIBLE);
                            holder.setVisibility(R.id.item_home_category_gv,View.VISIBLE);
                            QuickTypeAdapter quickTypeAdapter=new QuickTypeAdapter<HomeBean.DataBean.GoodsTypeListBean.GoodsListBean>(context,data.getGoods_list(),R.layout.item_home_goodsgv) {
                                @Override
                                public void bindData4View(ViewHolder holder, final HomeBean.DataBean.GoodsTypeListBean.GoodsListBean bean, int viewType, int position) {
                                    Glide.with(context).load(bean.getGoods_img()).error(android.R.color.transparent).into( (ImageView) holder.getView(R.id.item_home_goodsgv_thumb_iv));
                                    holder.setText(R.id.item_home_goodsgv_name_tv,bean.getGoods_name());
                                    // The price is shown as the ¥ sign followed by price_jy. The
                                    // unit goes in its own text view.
                                    holder.setText(R.id.item_home_goodsgv_money_tv,"¥"+bean.getPrice_jy());
                                    holder.setText(R.id.item_home_goodsgv_unit_tv,bean.getUnit_jy());
                                    // Each badge is visible only when its flag equals 1. Any other
                                    // value, including 0, hides it. The send label is always
                                    // visible.
                                    holder.setVisibility(R.id.item_home_goodsgv_one_tv,bean.getSend_type()==1? View.VISIBLE:View.GONE);
                                    holder.setVisibility(R.id.item_home_goodsgv_presale_tv,bean.getIs_adavnce() ==1? View.VISIBLE:View.GONE);
                                    holder.setVisibility(R.id.item_home_goodsgv_send_tv,View.VISIBLE);
                                    holder.setVisibility(R.id.item_home_goodsgv_new_tv,bean.getIs_new()==1?View.VISIBLE:View.GONE);

                                    holder.getParentView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Product clicks here and in the newest list send
                                            // goods_id with select_type 2, the same as link type 2
                                            // in activityEnter.
                                            Intent intent=new Intent(context, ProductDetailActivity.class);
                                            intent.putExtra("goods_id",bean.getGoods_id());
                                            intent.putExtra("select_type",2);
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                            };
                            gridView.setAdapter(quickTypeAdapter);
                        }else {
                            holder.setVisibility(R.id.item_home_category_v,View.GONE);
                            holder.setVisibility(R.id.item_home_category_gv,View.GONE);
                        }

                    }
                };
                ((CategoryListHolder)holder).listView.setAdapter(quickTypeAdapter);
            }
        } else  if(holder instanceof NewestGoodsListHolder){
            // Newest goods use the item_substitute layout. The sales text is the label 累计销量：
            // followed by sales_num.
            if(newestGoodsLists!=null&&newestGoodsLists.size()>0){
                NewestGoodsListHolder newestGoodsListHolder= (NewestGoodsListHolder) holder;
                QuickTypeAdapter quickTypeAdapter=new QuickTypeAdapter<NewGoodsBean.DataBeanX.DataBean>(context,newestGoodsLists,R.layout.item_substitute) {
                    @Override
                    public void bindData4View(ViewHolder holder, final NewGoodsBean.DataBeanX.DataBean data, int viewType, int position) {
                        Glide.with(context).load(data.getGoods_img()).error(android.R.color.transparent).into( (ImageView) holder.getView(R.id.item_substitute_thumb_iv));
                        holder.setText(R.id.item_substitute_name_tv,data.getGoods_name());
                        holder.setText(R.id.item_substitute_money_tv,"¥"+data.getPrice_jy());
                        holder.setText(R.id.item_substitute_unit_tv,data.getUnit_jy());
                        holder.setText(R.id.item_substitute_location_tv,data.getPlace());
                        holder.setText(R.id.item_substitute_sales_tv,"累计销量："+data.getSales_num());
                        TextView textView= (TextView) holder.getView(R.id.item_substitute_sales_tv);
                        holder.getParentView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context, ProductDetailActivity.class);
                                intent.putExtra("goods_id",data.getGoods_id());
                                intent.putExtra("select_type",2);
                                context.startActivity(intent);
                            }
                        });
                    }
                };
                newestGoodsListHolder.listView.setAdapter(quickTypeAdapter);
                newestGoodsListHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "see all" link passes "1" as the sixth GoodsListArgs value and
                        // leaves the rest empty. Category links use the first value instead.
                        GoodsListArgs goodsListArgs=new GoodsListArgs("" ,"","","","","1");
                        Intent intent=new Intent(context, FindActivity.class);
                        intent.putExtra("args",goodsListArgs);
                        context.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Counts sections rather than goods. The count is between 0 and 6, because each marker is
     * added at most once.
     */
    @Override
    public int getItemCount() {
        return typeBeans.size();
    }

    /**
     * Maps the section marker at this position to a view type: banner 0, function 1, ad 2, bidding
     * 3, category 4, new 5. An unknown name gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        // Names are compared with equals, so they are case-sensitive. A marker named "Banner"
        // would map to -1.
        String s = typeBeans.get(position).getTypeName();
        if(s.equals("banner")){
            return 0;
        }else if(s.equals("function")){
            return 1;
        }else if(s.equals("ad")){
            return 2;
        }else if(s.equals("bidding")){
            return 3;
        }else if(s.equals("category")){
            return 4;
        }else if(s.equals("new")){
            return 5;
        }
        return -1;
    }

    /**
     * Holds the carousel view that receives a new WebBannerAdapter on every bind.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        BannerLayout banner;
        public BannerHolder(View itemView) {
            super(itemView);
            banner=  itemView.findViewById(R.id.home_banner);
        }
    }

    /**
     * ButterKnife.bind is run on the holder, and the grid is then looked up directly with
     * findViewById.
     */
    public class FunctionHolder extends RecyclerView.ViewHolder {
        GridView gridView;
        public FunctionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            gridView=itemView.findViewById(R.id.home_function_gv);
        }
    }

    /**
     * Holds the grid that shows one image cell per ad entry.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        GridView gridView;
        public AdHolder(View itemView) {
            super(itemView);
            gridView=itemView.findViewById(R.id.home_ad_gv);
        }
    }

    /**
     * Holds the nested bidding RecyclerView and the "all" text that opens
     * BiddingProjectListActivity.
     */
    public class BiddingListHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        TextView textView;
        public BiddingListHolder(View itemView) {
            super(itemView);
            listView=itemView.findViewById(R.id.home_bidding_hlv);
            textView=itemView.findViewById(R.id.home_biddingall_tv);
        }
    }

    /**
     * Holds the category ListView whose cells each contain their own goods GridView.
     */
    public class CategoryListHolder extends RecyclerView.ViewHolder {
        ListView listView;
        public CategoryListHolder(View itemView) {
            super(itemView);
            listView=itemView.findViewById(R.id.home_category_lv);
        }
    }

    /**
     * Holds the newest-goods ListView and its "see all" text.
     */
    public class NewestGoodsListHolder extends RecyclerView.ViewHolder {
        ListView listView;
        TextView textView;
        public NewestGoodsListHolder(View itemView) {
            super(itemView);
            listView=itemView.findViewById(R.id.home_newest_lv);
            textView=itemView.findViewById(R.id.home_newest_all_tv);
        }
    }

    /**
     * Looks up a HorizontalListView and a text view by id. onCreateViewHolder never creates this
     * holder type.
     */
    public class OneGoodsListHolder extends RecyclerView.ViewHolder {
        HorizontalListView listView;
        TextView textView;
        public OneGoodsListHolder(View itemView) {
            super(itemView);
            listView=itemView.findViewById(R.id.home_one_hlv);
            textView=itemView.findViewById(R.id.home_one_all_tv);
        }
    }

    /**
     * Reads link_type and link_id from a banner, nav or ad bean and starts the matching screen.
     * For any other object both stay 0, no branch matches and nothing starts.
     */
    public void activityEnter(Object object){
        int link_type=0;
        int link_id=0;
        if(object instanceof  BannerBean.DataBean){
            BannerBean.DataBean dataBean= (BannerBean.DataBean) object;
            link_type=dataBean.getLink_type();
            link_id=dataBean.getLink_id();
        }else if(object instanceof  HomeBean.DataBean.NavListBean){
            HomeBean.DataBean.NavListBean dataBean= (HomeBean.DataBean.NavListBean) object;
            link_type=dataBean.getLink_type();
            link_id=dataBean.getLink_id();
        }else if(object instanceof  HomeBean.DataBean.AdListBean){
            HomeBean.DataBean.AdListBean dataBean= (HomeBean.DataBean.AdListBean) object;
            link_type=dataBean.getLink_type();
            link_id=dataBean.getLink_id();
        }
        // Type 1 opens the goods list filtered by link_id in the first GoodsListArgs value. For
        // example, link_id 12 becomes "12".
        if(link_type==1){
            GoodsListArgs goodsListArgs=new GoodsListArgs(link_id+"","","","","","");
            Intent intent=new Intent(context, FindActivity.class);
            intent.putExtra("args",goodsListArgs);
            context.startActivity(intent);
        }else if(link_type==2){
            Intent intent=new Intent(context, ProductDetailActivity.class);
            intent.putExtra("goods_id",link_id);
            intent.putExtra("select_type",2);
            context.startActivity(intent);
        }else if(link_type==3){
            Intent intent=new Intent(context, OneSendListActivity.class);
            context.startActivity(intent);
        }else if(link_type==4){
            GoodsListArgs goodsListArgs=new GoodsListArgs("" ,"","","","","");
            Intent intent=new Intent(context, FindActivity.class);
            intent.putExtra("args",goodsListArgs);
            context.startActivity(intent);
        }else if(link_type==5){
            GoodsListArgs goodsListArgs=new GoodsListArgs("" ,"","","1","","");
            Intent intent=new Intent(context, FindActivity.class);
            intent.putExtra("args",goodsListArgs);
            context.startActivity(intent);
        }
    }
}
