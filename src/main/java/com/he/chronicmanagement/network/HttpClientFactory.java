/*
 * Builds a new asynchronous HTTP client on each call, using ports 80 and 443.
 */
package com.he.chronicmanagement.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 网络请求/连接工厂类
 */
public class HttpClientFactory {
	public static AsyncHttpClient createClient(Context context) {
		return new AsyncHttpClient(false, 80, 443);
	}
}
