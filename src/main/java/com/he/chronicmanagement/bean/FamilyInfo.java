/*
 * xUtils entity mapping each field to the same-named column of "familyinfo"; getters and setters
 * are plain.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored in table "familyinfo": a relative or caregiver contact of the patient.
 */
@Table(name="familyinfo")
public class FamilyInfo {

	@Column(column="id")
	@Id
	@NoAutoIncrement
	private String id;
	@Column(column="patient_id")
	private String patient_id;
	@Column(column="relation")
	private String relation;
	@Column(column="telephone")
	private String telephone;
	/**
	 * Plain int column; if never set it stays 0.
	 */
	@Column(column="state")
	private int state;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPatient_id() { return patient_id; }
	public void setPatient_id(String patient_id) { this.patient_id = patient_id; }
	public String getRelation() { return relation; }
	public void setRelation(String relation) { this.relation = relation; }
	public String getTelephone() { return telephone; }
	public void setTelephone(String telephone) { this.telephone = telephone; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
}
