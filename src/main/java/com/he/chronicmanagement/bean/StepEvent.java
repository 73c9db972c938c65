package com.he.chronicmanagement.bean;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

/**
 * EventBus event from the step service: msg is StepFragmentModel.MSG_SERVICE_START, _STOP or _DATA;
 * data is the latest reading (null unless msg is _DATA).
 */
public class StepEvent {

	private int msg;
	private DataStructPerSecond data;

	public StepEvent(int msg, DataStructPerSecond data) {
		this.msg = msg;
		this.data = data;
	}

	public int getMsg() { return msg; }
	public DataStructPerSecond getData() { return data; }
}
