package com.he.chronicmanagement.bean;

/**
 * One weight record: time_record is epoch milliseconds as text, value the weight in kg as text.
 */
public class WeightLogInfo {

	private String id;
	private String patient_id;
	private String time_record;
	private String value;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPatient_id() { return patient_id; }
	public void setPatient_id(String patient_id) { this.patient_id = patient_id; }
	public String getTime_record() { return time_record; }
	public void setTime_record(String time_record) { this.time_record = time_record; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
