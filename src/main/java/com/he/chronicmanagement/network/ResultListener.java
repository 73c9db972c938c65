/*
 * Receives the update outcome: 0 normally, and -1 when the download failed.
 */
package com.he.chronicmanagement.network;

/**
 * <p>下载安装包结果的回调接口
 */
public interface ResultListener {
	public void onResult(int resultCode);
}
