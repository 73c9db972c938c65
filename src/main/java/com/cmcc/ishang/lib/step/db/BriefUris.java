/*
 * Content URIs for the step database; StepProvider takes the last path segment of each as its
 * table name.
 */
package com.cmcc.ishang.lib.step.db;

import android.net.Uri;

/**
 * 计步数据的内容地址：briefUri 为每日汇总，detailUri 为每5分钟的明细
 */
public class BriefUris {
	public static final String AUTHORITY = "com.cmcc.ishang.lib.step";
	public static Uri briefUri = Uri.parse("content://" + AUTHORITY + "/brief");
	public static Uri detailUri = Uri.parse("content://" + AUTHORITY + "/detail");
}
