/*
 * Checks for the WeChat package: getPackageInfo succeeds when it is installed and throws
 * NameNotFoundException otherwise.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

	/** 是否安装了微信 */
	public static boolean isWeChatInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
