/*
 * Holds one medicine entry as a row of "medicineinfo", keyed by a caller-assigned String id and
 * linked to a patient by patient_id. It implements Serializable, so an entry can be serialized as
 * one object, and toString renders every field for debugging.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="medicineinfo")
public class MedicineListInfo implements Serializable {

	@Column(column="id")
	@Id
	@NoAutoIncrement
	private String id; 
	
	@Column(column="patient_id")
	private String patient_id;
	
	@Column(column="name")
	private String name;
	
	@Column(column="medicineType")
	private int medicineType;
	
	/**
	 * A float, so fractional amounts such as 0.5 can be stored; the type and frequency fields are
	 * ints.
	 */
	@Column(column="medicineNum")
	private float medicineNum;
	
	@Column(column="frequency")
	private int frequency;
	
	/**
	 * Stored as a boolean column and read through isHasfood.
	 */
	@Column(column="hasfood")
	private boolean hasfood;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPatient_id() {
		return patient_id;
	}

	public void setPatient_id(String patient_id) {
		this.patient_id = patient_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMedicineType() {
		return medicineType;
	}

	public void setMedicineType(int medicineType) {
		this.medicineType = medicineType;
	}

	public float getMedicineNum() {
		return medicineNum;
	}

	public void setMedicineNum(float medicineNum) {
		this.medicineNum = medicineNum;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public boolean isHasfood() {
		return hasfood;
	}

	public void setHasfood(boolean hasfood) {
		this.hasfood = hasfood;
	}

	@Override
	public String toString() {
		// The label reads "MedicineInfo", not the class name, so text searches over this output
		// must use that label.
		return "MedicineInfo [id=" + id + ", patient_id=" + patient_id
				+ ", name=" + name + ", medicineType=" + medicineType
				+ ", medicineNum=" + medicineNum + ", frequency=" + frequency
				+ ", hasfood=" + hasfood + "]";
	}
	
}
