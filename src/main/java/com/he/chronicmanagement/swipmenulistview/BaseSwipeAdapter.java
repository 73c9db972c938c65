/*
 * Wraps another list adapter and forwards every ListAdapter call to it unchanged except getView.
 * getView wraps each row view in a SwipeMenuLayout whose menu a subclass fills through createMenu.
 * The subclass also receives button taps, as the OnMenuItemSelectListener handed to each
 * SwipeMenuView.
 */
package com.he.chronicmanagement.swipmenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list adapter and puts each of its rows in a SwipeMenuLayout over a menu that
 * createMenu fills. A tap on a menu button comes back through onMenuItemSelect.
 */
public abstract class BaseSwipeAdapter implements WrapperListAdapter, OnMenuItemSelectListener {

    private final Context context;
    private final ListAdapter adapter;

    public BaseSwipeAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public abstract void createMenu(SwipeMenu menu);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view handed in here is one this method returned before, so the cast holds.
        SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
        // The wrapped adapter gets the old content view to reuse. If it returns a different view,
        // the layout's final content can't be swapped, so a new layout and menu are built.
        View content = adapter.getView(position, layout == null ? null : layout.getContentView(), parent);
        if (layout == null || content != layout.getContentView()) {
            SwipeMenu menu = new SwipeMenu(context);
            createMenu(menu);
            layout = new SwipeMenuLayout(content, new SwipeMenuView(menu, this));
        } else {
            // A reused row may have been left open, so it is shut at once before it shows new
            // data.
            layout.closeMenu();
        }
        layout.setPosition(position);
        // Swiping is on for all rows unless the wrapped adapter is a SwipeAdapterBase that refuses
        // this position.
        layout.setSwipeEnable(!(adapter instanceof SwipeAdapterBase)
                || ((SwipeAdapterBase) adapter).getSwipEnableByPosition(position));
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

}
