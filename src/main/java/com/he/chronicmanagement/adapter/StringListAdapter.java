/*
 * ListView adapter that shows each string of a list as one text row from item_string_list. Rows
 * are recycled through a StringListItemHolder stored in the view tag. setItems swaps in a new list
 * and triggers a refresh.
 */
package com.he.chronicmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.he.chronicmanagement.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setItems.
     */
    private List<String> items = new ArrayList<>();
    private Context context;

    public StringListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference, so later changes the caller makes to it appear only after the
     * next notifyDataSetChanged.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringListItemHolder holder;
        // The TextView is found only when a row is first inflated; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new StringListItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .item_string_list, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_string_item);
            convertView.setTag(holder);
        } else {
            holder = (StringListItemHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        return convertView;
    }
}
