/*
 * On tap, passes one glucose reading's id, time and value as strings, plus its task name and an
 * empty back URL, to the owning adapter's openEditor.
 */
package com.he.chronicmanagement.adapter;

import android.util.Log;
import android.view.View;

import com.he.chronicmanagement.bean.BgLogInfo;

class BgItemClickListener implements android.view.View.OnClickListener {

	final BgLogAdapter owner;
	private final BgLogInfo info;

	BgItemClickListener(BgLogAdapter owner, BgLogInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Log.i("setOnClick", "breakfastBefore");
		owner.openEditor(info.getId() + "", info.getBgValueTime() + "",
				info.getTaskName(), info.getBgValue() + "", "");
	}
}
