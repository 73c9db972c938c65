/*
 * Hides the toast shared through ToastUtil.toast when ToastUtil's delayed post runs.
 */
package com.he.chronicmanagement.util;

/**
 * 取消当前显示的Toast。
 */
class ToastCanceler implements Runnable {
	
	@Override
	public void run() {
		ToastUtil.toast.cancel();
	}
}
