/*
 * Binds a list of navigation entries to function tiles. Each tile shows a title and an image
 * loaded with Glide, cropped to rounded corners, with a placeholder icon shown until the image
 * loads. onCreateViewHolder always builds the inner ViewHolder, which is why onBindViewHolder can
 * safely cast to it.
 */
package com.talnonor.supply.xianxiaopi.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talnonor.supply.commonlibrary.info.homeentity.HomeBean;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class FunctionAdapter extends XBaseAdapter {
	private List<HomeBean.DataBean.NavListBean> functionBeans;
	private Context context;
	public FunctionAdapter(Context context, List<HomeBean.DataBean.NavListBean> functionBeans) {
		super(context, functionBeans);
		this.functionBeans = functionBeans;
		this.context = context;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FunctionAdapter.ViewHolder(setLayout(R.layout.item_function, parent));
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.tvContent.setText(functionBeans.get(position).getTitle());
		// RoundedCorners takes a radius in pixels, here 50. dontAnimate shows the image without
		// Glide's crossfade.
		Glide.with(context).load(functionBeans.get(position).getImg_url())
				.placeholder(R.mipmap.ic_funcation_8)
				.dontAnimate()
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(50))).into(viewHolder.img);
	}

	/**
	 * Looks up the icon and title views once per inflated item layout.
	 */
	class ViewHolder extends BaseViewHolder {
		ImageView img;
		TextView tvContent;

		public ViewHolder(View itemView) {
			super(itemView);
			img = itemView.findViewById(R.id.item_funcation_iv);
			tvContent = itemView.findViewById(R.id.item_funcation_tv);
		}
	}
}
