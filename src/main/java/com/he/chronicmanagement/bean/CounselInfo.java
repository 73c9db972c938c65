package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored in table "counselinfo": a diet-counselling record of one phone number for one day (strDate).
 */
@Table(name="counselinfo")
public class CounselInfo {

	@Column(column="id")
	@Id
	private int id;
	@Column(column="phoneNum")
	private String phoneNum;
	@Column(column="strDate")
	private String strDate;

}
