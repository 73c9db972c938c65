/*
 * Sends one blocking form-encoded POST, reads the reply as JSON into the given BaseResult, and
 * returns its status. The singleton keeps no fields of its own, so calls share nothing but the
 * instance. Errors inside the request, from network failures to a body that is not JSON, are
 * caught and reported as status "FAIL" with the exception text as reason, not thrown.
 */
package com.cmcc.ishang.lib.net.http;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 同步的 HTTP POST（在后台线程调用）：表单提交参数，把返回的 JSON 中 status/reason 填入结果，返回 status
 */
public class HttpRequester {
	private static HttpRequester instance;

	public static synchronized HttpRequester getInstance() {
		if (instance == null) {
			instance = new HttpRequester();
		}
		return instance;
	}

	public String request(String url, BaseResult result, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Null values are sent as empty strings; a null params list throws inside the try and
			// so ends as FAIL.
			for (NameValuePair p : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The connect phase and the read phase may each take up to 20 seconds before the
			// timeout exception turns into FAIL.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Codes of 400 and above read the error stream, which can be null, so the loop below
			// also checks for null.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			conn.disconnect();
			JSONObject jo = new JSONObject(body.toString("UTF-8"));
			// A reply without status falls back to the HTTP code as text, e.g. a 200 reply with
			// body {} gives status "200" and reason "", since reason then tries "message" before
			// the empty string.
			result.status = jo.optString("status", String.valueOf(code));
			result.reason = jo.optString("reason", jo.optString("message", ""));
		} catch (Exception e) {
			Log.w("HttpRequester", "request failed: " + url, e);
			result.status = "FAIL";
			result.reason = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result.status;
	}
}
