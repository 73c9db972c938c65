/*
 * Plain holder for a reply's status and reason, filled by HttpRequester.request; copyFrom copies
 * both fields from another result.
 */
package com.cmcc.ishang.lib.net.http;

/**
 * 服务器返回结果的基类：status 为结果状态（如 "SUCCESS"），reason 为原因说明
 */
public class BaseResult {
	public String status;
	public String reason;

	public boolean check(BaseResult result) {
		return result != null;
	}

	public void copyFrom(BaseResult result) {
		this.status = result.status;
		this.reason = result.reason;
	}
}
