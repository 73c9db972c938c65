/*
 * Sends one HTTP request as soon as it is constructed. The constructor stores the context, URL,
 * parameters and callbacks, then dispatches by method to sendGet or sendPost. Each send builds a
 * fresh client from HttpClientFactory, applies this request's timeout and passes a response
 * handler that keeps a reference to this object, so the handler later reads successCallback and
 * failureCallback from it. A method value other than 0 or 1 sends nothing.
 */
package com.he.chronicmanagement.network;

import android.content.Context;

import com.he.chronicmanagement.callback.ErrorCallback;
import com.he.chronicmanagement.callback.SuccessCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 进行网络请求
 */
public class ApiRequest {
	private Context context;
	private int method;
	private String url;
	private RequestParams params;
	SuccessCallback successCallback;
	ErrorCallback failureCallback;
	/**
	 * Default used by the shorter constructor: 20 * 1000 = 20000 milliseconds.
	 */
	private static int timeoutMs = 20 * 1000;
	private int requestTimeoutMs;
	
	public ApiRequest(Context context, int method, String url, 
					  RequestParams params,
					  SuccessCallback successCallback, ErrorCallback failureCallback) {
		this(context, method, url, params, successCallback, failureCallback, timeoutMs);
	}
	
	public ApiRequest(Context context, int method, String url, 
					  RequestParams params,
					  SuccessCallback successCallback, ErrorCallback failureCallback, 
					  int timeout) {
		this.context = context;
		this.method = method;
		this.url = url;
		this.params = params;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
		// Every field must be set before the switch below, because the send methods and their
		// handlers read them.
		this.requestTimeoutMs = timeout;
		
		// 0: GET, 1: POST
		switch (method) {
		case 0:
			sendGet();
			break;
		case 1:
			sendPost();
			break;
		}
	}
	
	private void sendGet() {
		// A new client per request, so the timeout set on it affects only this request.
		AsyncHttpClient client = HttpClientFactory.createClient(context); 
		client.setTimeout(requestTimeoutMs);
		client.get(url, params, new GetResponseHandler(this));
	}
	
	private void sendPost() {
		AsyncHttpClient client = HttpClientFactory.createClient(context); 
		client.setTimeout(requestTimeoutMs);
		client.post(url, params, new PostResponseHandler(this));
	}
}
