package com.he.chronicmanagement.swipmenulistview;

import android.widget.BaseAdapter;

/**
 * A list adapter whose rows can each allow or refuse the swipe.
 */
public abstract class SwipeAdapterBase extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

}
