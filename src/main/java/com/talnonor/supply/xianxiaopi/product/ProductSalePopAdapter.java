/*
 * Supplies a list of strings to an AdapterView, one text row per entry, and reuses row views
 * through a holder stored in each view's tag.
 */
package com.talnonor.supply.xianxiaopi.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class ProductSalePopAdapter extends BaseAdapter {//要继承baseadapter重写方法

	private List<String> datas;
	private Context context;

	public ProductSalePopAdapter(List<String> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the string when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its TextView is looked up once; a recycled row gets its holder
		// back from the tag and skips findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the row root's layout parameters are not applied
			// relative to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_pop, null);
			viewHolder.tvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvProductName.setText(datas.get(position));//把list放进去展示的
		return convertView;
	}

	class ViewHolder {
		private TextView tvProductName;
	}
}
