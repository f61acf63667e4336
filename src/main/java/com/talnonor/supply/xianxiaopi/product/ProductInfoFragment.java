/*
 * Shows one product's detail page. It reads a goods id and a select type from its arguments, binds
 * its views, asks the presenter for the product, and fills a banner, six text fields and up to
 * five WebViews when the reply arrives through onSuccess. initFragment must run after the layout
 * exists, because binding needs rootView and every later view call depends on that binding. Each
 * HTML section is wrapped by getHtmlData before loading, and a section whose text is null or empty
 * is hidden.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.banner.Banner;
import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.ProductInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.xianxiaopi.R;
import com.tencent.smtt.sdk.WebView;

public class ProductInfoFragment extends BaseFragment implements ProductView.View {
	@BindView(R.id.web_good_detail)
	WebView webGoodDetail;
	@BindView(R.id.ll_good_detail)
	LinearLayout llGoodDetail;
	@BindView(R.id.web_pkbz)
	WebView webPkbz;
	@BindView(R.id.web_jgzx)
	WebView webJgzx;
	@BindView(R.id.web_cczx)
	WebView webCczx;
	@BindView(R.id.web_wlsm)
	WebView webWlsm;
	@BindView(R.id.ll_jgzx)
	LinearLayout lljgzx;
	@BindView(R.id.ll_cczx)
	LinearLayout llCczx;
	@BindView(R.id.ll_wlsm)
	LinearLayout llWlsm;
	@BindView(R.id.ll_pkbz)
	LinearLayout llPkbz;
	@BindView(R.id.banner_product_info)
	Banner banner;
	@BindView(R.id.tv_good_name)
	TextView tvGoodName;
	@BindView(R.id.tv_good_address)
	TextView tvGoodAddress;
	@BindView(R.id.tv_good_price)
	TextView tvGoodPrice;
	@BindView(R.id.tv_good_gyl)
	TextView tvGoodGyl;
	@BindView(R.id.tv_good_qpl)
	TextView tvGoodQpl;
	@BindView(R.id.tv_good_unit)
	TextView tvGoodUnit;
	/**
	 * Created in initFragment, which replaces any presenter handed in earlier through
	 * setPresenter.
	 */
	private ProductView.Presenter presenter;

	private int goodsId;
	/**
	 * Raw type from the arguments; getProductInfo receives select_detail_type instead, which swaps
	 * 1 and 2.
	 */
	private int select_type;
	private int select_detail_type;

	/**
	 * Stores both ids under the same keys that initFragment reads back; any other key name would
	 * leave goodsId and select_type at 0.
	 */
	public static ProductInfoFragment newInstance(int goods_id, int select_type) {
		Bundle args = new Bundle();
		ProductInfoFragment fragment = new ProductInfoFragment();
		fragment.setArguments(args);
		args.putInt("goods_id", goods_id);
		args.putInt("select_type", select_type);
		return fragment;
	}

	@Override
	public void setPresenter(ProductView.Presenter present) {
		this.presenter = present;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_product_info;
	}

	@Override
	protected void initFragment() {
		// Without arguments, goodsId and select_type keep their default of 0, so the request goes
		// out for id 0.
		if (getArguments() != null) {
			goodsId = getArguments().getInt("goods_id");
			select_type = getArguments().getInt("select_type");
		}
		presenter = new ProductPresenter(context, this);
		// Binding must come before the banner calls below, because ButterKnife fills banner and
		// the other fields through ProductInfoFragment_ViewBinding, and before this line they are
		// null.
		ButterKnife.bind(this, rootView);
		banner.setImageLoader(new GlideImageLoader());
		banner.setBannerStyle(2);
		banner.setIndicatorGravity(7);
		// Maps 1 to 2 and 2 to 1. Any other value leaves select_detail_type at its previous value,
		// which is 0 on a fresh fragment, so a select_type of 3 sends 0.
		if (select_type == 1){
			select_detail_type=2;
		}else if (select_type == 2){
			select_detail_type=1;
		}
		presenter.getProductInfo(goodsId,select_detail_type);

	}

	@Override
	public void onSuccess(BaseOperation baseOperation, Object o) {

		// Only PRODUCT_INFO results are handled, and their payload is cast to ProductInfo; any
		// other operation is ignored.
		if (baseOperation.equals(BaseOperation.PRODUCT_INFO)) {
			ProductInfo productInfo = (ProductInfo) o;
			//轮播图地址
			banner.setImages(productInfo.getData().getGoods_img_list());
			banner.start();
			tvGoodName.setText(productInfo.getData().getGoods_name());
			tvGoodAddress.setText(productInfo.getData().getPlace());
			tvGoodPrice.setText(productInfo.getData().getPrice_jy());
			// The unit is shown as a suffix beside the price, so the unit kg yields /kg.
			tvGoodUnit.setText("/"+ productInfo.getData().getUnit());
			// Quantity and unit are joined with no space: a supply of 500 with unit kg gives the
			// label followed by 500kg. The start quantity below follows the same pattern.
			tvGoodGyl.setText("供应量：" + productInfo.getData().getGoods_supply() + productInfo.getData().getUnit());
			tvGoodQpl.setText("起批量：" + productInfo.getData().getStart_num() + productInfo.getData().getUnit());

			// All five sections follow the same rule: each is shown and loaded only when its text
			// is non-null and non-empty, and is otherwise set to GONE so it takes no space.
			if (productInfo.getData().getGoods_des() != null && ! productInfo.getData().getGoods_des().equals("")) {
				webGoodDetail.setVisibility(android.view.View.VISIBLE);
				String html = getHtmlData(productInfo.getData().getGoods_des());
				// With a null base URL, relative links in the HTML have no base to resolve
				// against.
				webGoodDetail.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
			} else {
				webGoodDetail.setVisibility(android.view.View.GONE);
			}
			if (productInfo.getData().getContral_des() != null && ! productInfo.getData().getContral_des().equals("")) {
				webPkbz.setVisibility(android.view.View.VISIBLE);
				String html = getHtmlData(productInfo.getData().getContral_des());
				webPkbz.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
			} else {
				webPkbz.setVisibility(android.view.View.GONE);
			}
			if (productInfo.getData().getMache_des() != null && ! productInfo.getData().getMache_des().equals("")) {
				webJgzx.setVisibility(android.view.View.VISIBLE);
				String html = getHtmlData(productInfo.getData().getMache_des());
				webJgzx.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
			} else {
				webJgzx.setVisibility(android.view.View.GONE);
			}
			if (productInfo.getData().getStorage_des() != null && ! productInfo.getData().getStorage_des().equals("")) {
				webCczx.setVisibility(android.view.View.VISIBLE);
				String html = getHtmlData(productInfo.getData().getStorage_des());
				webCczx.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
			} else {
				webCczx.setVisibility(android.view.View.GONE);
			}
			if (productInfo.getData().getLogistics_des() != null && ! productInfo.getData().getLogistics_des().equals("")) {
				webWlsm.setVisibility(android.view.View.VISIBLE);
				String html = getHtmlData(productInfo.getData().getLogistics_des());
				webWlsm.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
			} else {
				webWlsm.setVisibility(android.view.View.GONE);
			}

		}
	}

	@Override
	public void onFail(BaseOperation baseOperation, String s) {
		if (baseOperation.equals(BaseOperation.PRODUCT_INFO)) {

		}

	}

	/**
	 * Wraps an HTML fragment in a full page. The viewport is the device width with zooming off,
	 * images are scaled to full width with auto height, paragraph top and bottom margins are
	 * removed, and body side margins and padding are zeroed, so server HTML fits the WebView
	 * width. The body is logged before it is wrapped.
	 */
	private String getHtmlData(String bodyHTML) {
		LogUtil.e("*******", bodyHTML);
		String head = "<html ><head><meta name=\"viewport\" content=\"width=device-width, " +
				"initial-scale=1.0, user-scalable=no\"> <style>img{width:100% !important;" +
				"height:auto !important}p{margin-top:0 !important;margin-bottom:0 !important;}" +
				"html,body{margin-left:0;margin-right:0;padding-left:0;padding-right:0}" +
				"</style></head><body>";
		String end = "</body></html>";
		return head + bodyHTML + end;
	}
}
