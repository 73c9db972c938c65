/*
 * Maps one row of table stepinfo through xUtils' column annotations: each private field is read
 * and written by the ORM under the column name written above it, and the getters and setters are
 * the only way other code reaches the values.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored in table "stepinfo": one day of step totals for a patient. The int id is assigned on save.
 */
@Table(name="stepinfo")
public class StepInfo {

	@Column(column="id")
	@Id
	private int id;
	/**
	 * The patient key is stored as text, unlike the int row id, so rows for a patient are selected
	 * by matching this string.
	 */
	@Column(column="patient_id")
	private String patient_id;
	@Column(column="date")
	private long date;
	@Column(column="distance")
	private int distance;
	@Column(column="calory")
	private float calory;
	@Column(column="state")
	private int state;
	@Column(column="lv2")
	private int lv2;
	@Column(column="lv3")
	private int lv3;
	@Column(column="lv4")
	private int lv4;
	/**
	 * Each column here holds one plain number for the day, and the class does no checking or unit
	 * conversion on any of them.
	 */
	@Column(column="step")
	private int step;

	public String getPatient_id() { return patient_id; }
	public void setPatient_id(String patient_id) { this.patient_id = patient_id; }
	public long getDate() { return date; }
	public void setDate(long date) { this.date = date; }
	public int getDistance() { return distance; }
	public void setDistance(int distance) { this.distance = distance; }
	public void setCalory(float calory) { this.calory = calory; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public int getLv2() { return lv2; }
	public void setLv2(int lv2) { this.lv2 = lv2; }
	public int getLv3() { return lv3; }
	public void setLv3(int lv3) { this.lv3 = lv3; }
	public int getLv4() { return lv4; }
	public void setLv4(int lv4) { this.lv4 = lv4; }
	public int getStep() { return step; }
	public void setStep(int step) { this.step = step; }
}
