/*
 * Supplies the image pages of a banner. Each item inflates an image view, loads its entry's image
 * URL with Glide, and forwards clicks to an optional banner click listener along with the entry's
 * index. The item count is the list size, or zero when the list is null.
 */
package com.talnonor.supply.xianxiaopi.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.banner3d.BannerLayout;
import com.talnonor.supply.commonlibrary.info.BannerBean;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

	private List<BannerBean.DataBean> urlList;
	private Context context;
	private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

	public WebBannerAdapter(Context context, List<BannerBean.DataBean> list) {
		this.context = context;
		this.urlList = list;
	}

	public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
		this.onBannerItemClickListener = listener;
	}

	@Override
	public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_image, parent, false);
		return new MzViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MzViewHolder holder, final int position) {
		// A null or empty list leaves the view unbound, which also keeps the modulo below from
		// dividing by zero.
		if (urlList == null || urlList.isEmpty()) return;
		// Reduces the position into the list's range; for example, position 4 with three banners
		// gives index 1. The click listener receives this reduced index, not the raw position.
		final int P = position % urlList.size();
		String url = urlList.get(P).getImg_url();
		ImageView imageView = holder.imageView;
		Glide.with(context).load(url).into(imageView);
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onBannerItemClickListener != null) {
					onBannerItemClickListener.onItemClick(P);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return urlList != null ? urlList.size() : 0;
	}

	class MzViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;

		MzViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.image);
		}

	}
}
