/*
 * xUtils entity for one medication plan row; all its columns are text, and patient_id and
 * orderTime have setters but no getters.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored in table "medicineplaninfo": a medication plan. Times are "yyyy-MM-dd", medicineInfos is JSON array text.
 */
@Table(name="medicineplaninfo")
public class MedicinePlanInfo {

	@Column(column="id")
	@Id
	@NoAutoIncrement
	private String id;
	@Column(column="patient_id")
	private String patient_id;
	/**
	 * In the yyyy-MM-dd form string order equals date order, so start and end times compare
	 * correctly as text.
	 */
	@Column(column="startTime")
	private String startTime;
	@Column(column="endTime")
	private String endTime;
	@Column(column="planExtras")
	private String planExtras;
	/**
	 * Stored as raw JSON array text; this class does not parse it.
	 */
	@Column(column="medicineInfos")
	private String medicineInfos;
	@Column(column="orderTime")
	private String orderTime;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setPatient_id(String patient_id) { this.patient_id = patient_id; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getPlanExtras() { return planExtras; }
	public void setPlanExtras(String planExtras) { this.planExtras = planExtras; }
	public String getMedicineInfos() { return medicineInfos; }
	public void setMedicineInfos(String medicineInfos) { this.medicineInfos = medicineInfos; }
	public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
}
