/*
 * Holds one alarm as a row of the "alarminfo" table, which xUtils maps from the annotated fields.
 * It has no logic, only getters and setters. It implements Serializable, so a whole alarm can be
 * serialized as one object.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="alarminfo")
public class AlarmInfo implements Serializable {

	/**
	 * The primary key is a String marked NoAutoIncrement, so the database never generates it: the
	 * caller must set it before saving, and reusing an id collides with the row already stored
	 * under it.
	 */
	@Column(column="id")
	@Id
	@NoAutoIncrement
	private String id; //闹钟id
	
	/**
	 * Stored as a boolean column and read back through isAlarmSelected rather than a get-prefixed
	 * accessor.
	 */
	@Column(column="alarmSelected")
	private boolean alarmSelected;
	
	@Column(column="phoneNum")
	private String phoneNum;
	
	@Column(column="alarmTag")
	private String alarmTag;
	
	@Column(column="alarmCycle")
	private String alarmCycle;
	
	@Column(column="alarmWeek")
	private String alarmWeek;
	
	/**
	 * Three separate long time slots; nothing here requires them to be set, ordered or distinct,
	 * and an unset slot reads as 0.
	 */
	@Column(column="alarmTimeOne")
	private long alarmTimeOne;
	
	@Column(column="alarmTimeTwo")
	private long alarmTimeTwo;
	
	@Column(column="alarmTimeThree")
	private long alarmTimeThree;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isAlarmSelected() {
		return alarmSelected;
	}

	public void setAlarmSelected(boolean alarmSelected) {
		this.alarmSelected = alarmSelected;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getAlarmTag() {
		return alarmTag;
	}

	public void setAlarmTag(String alarmTag) {
		this.alarmTag = alarmTag;
	}

	public String getAlarmCycle() {
		return alarmCycle;
	}

	public void setAlarmCycle(String alarmCycle) {
		this.alarmCycle = alarmCycle;
	}

	public String getAlarmWeek() {
		return alarmWeek;
	}

	public void setAlarmWeek(String alarmWeek) {
		this.alarmWeek = alarmWeek;
	}

	public long getAlarmTimeOne() {
		return alarmTimeOne;
	}

	public void setAlarmTimeOne(long alarmTimeOne) {
		this.alarmTimeOne = alarmTimeOne;
	}

	public long getAlarmTimeTwo() {
		return alarmTimeTwo;
	}

	public void setAlarmTimeTwo(long alarmTimeTwo) {
		this.alarmTimeTwo = alarmTimeTwo;
	}

	public long getAlarmTimeThree() {
		return alarmTimeThree;
	}

	public void setAlarmTimeThree(long alarmTimeThree) {
		this.alarmTimeThree = alarmTimeThree;
	}
	
}
