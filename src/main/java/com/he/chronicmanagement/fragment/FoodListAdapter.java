/*
 * Adapts the fragment's foodlist to the search result list, showing one food name per row. The
 * count and items are read live from fragment.foodlist, so the adapter must be notified whenever
 * that list changes.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.he.chronicmanagement.R;

class FoodListAdapter extends BaseAdapter {
	private Context context;
	final FoodAddFragment fragment;

	@Override
	public int getCount() {
		return fragment.foodlist.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.foodlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id; ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FoodItemViewHolder holder;
		// A null convertView means no row to recycle: inflate one and cache its holder in the tag;
		// otherwise reuse the cached holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_foodlog_searchfood, null);
			holder = new FoodItemViewHolder(fragment);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tx_lfl_foodlist_item_foodname);
			convertView.setTag(holder);
		} else {
			holder = (FoodItemViewHolder) convertView.getTag();
		}
		// The text is set on every call, because a recycled row still shows the name it had
		// before.
		holder.nameView.setText(fragment.foodlist.get(position).getFoodName());
		return convertView;
	}

	public FoodListAdapter(FoodAddFragment fragment2, Context context) {
		fragment = fragment2;
		this.context = context;
	}
}
