/*
 * Holds one recorded value with its time as a row of "bgloginfo". It also carries sync
 * bookkeeping: a local id, a separate net_id, and a state code taken from the four constants
 * below.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="bgloginfo")
public class BgLogInfo {
	/**
	 * These codes go into the state column, but the setter accepts any int and nothing here checks
	 * its range.
	 */
	public static final int STATE_NET_ADDED = 0;	//网络已添加
	public static final int STATE_ADD = 1;	//本地添加
	public static final int STATE_EDIT = 2; //编辑
	public static final int STATE_DELETE = 3; //删除

	/**
	 * This int key has no NoAutoIncrement, unlike the String keys of the other beans here, so
	 * xUtils lets the database assign it on save.
	 */
	@Column(column="id")
	@Id
	private int id; //记录的id

	@Column(column="patient_id") 
	private String patient_id; 

	@Column(column="taskName")
	private String taskName;

	@Column(column="bgValue")
	private float bgValue; 

	@Column(column="lowBg")
	private String lowBg; 

	/**
	 * Both times are kept as long columns, so they compare and sort numerically in queries.
	 */
	@Column(column="bgValueTime")
	private long bgValueTime;

	@Column(column="updataTime")
	private long updataTime;

	@Column(column="state")
	private int state;

	/**
	 * Kept apart from id so a row can have both a local key and another key; it reads 0 until set.
	 */
	@Column(column="net_id")
	private int net_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLowBg() {
		return lowBg;
	}

	public void setLowBg(String lowBg) {
		this.lowBg = lowBg;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getNet_id() {
		return net_id;
	}

	public void setNet_id(int net_id) {
		this.net_id = net_id;
	}

	public String getPatient_id() {
		return patient_id;
	}

	public void setPatient_id(String patient_id) {
		this.patient_id = patient_id;
	}


	public float getBgValue() {
		return bgValue;
	}

	public void setBgValue(float bgValue) {
		this.bgValue = bgValue;
	}

	public long getBgValueTime() {
		return bgValueTime;
	}

	public void setBgValueTime(long bgValueTime) {
		this.bgValueTime = bgValueTime;
	}

	public long getUpdataTime() {
		return updataTime;
	}

	public void setUpdataTime(long updataTime) {
		this.updataTime = updataTime;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

}
