/*
 * Guards deletion on a long press. With a single weight record it shows a toast refusing the
 * delete, because at least one record must stay. Otherwise it opens the fragment's delete dialog
 * for that position.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.adapter.OnWeightItemLongClickListener;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.ToastUtil;

class WeightLogItemLongClickListener implements OnWeightItemLongClickListener {
    final WeightLogFragment fragment;

    WeightLogItemLongClickListener(WeightLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWeightItemLongClick(View view, int position) {
        LogUtils.logMessage("long posistion : " + position);
        if (fragment.mWeightInfos.size() == 1) {
            ToastUtil.showToast(fragment.getActivity(),
                    "无法删除，需要保留至少一条体重数据");
        } else {
            fragment.showDeleteDialog(position);
        }
    }
}
