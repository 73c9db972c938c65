/*
 * Holds one screening record as a row of "screeninginfo". Every column, including both times, is a
 * String. Unlike several other beans here it does not implement Serializable. It has no logic
 * beyond getters and setters.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="screeninginfo")
public class ScreeningInfo {

	/**
	 * NoAutoIncrement means the caller supplies this key before saving; a repeated id collides
	 * with the existing row.
	 */
	@Column(column="id")
	@Id
	@NoAutoIncrement
	private String id;
	
	@Column(column="patientname")
	private String patientname; 
	
	/**
	 * The request time is stored as text, so ordering or range queries on it compare characters,
	 * not numbers or dates.
	 */
	@Column(column="reqtime")
	private String reqtime;
	
	@Column(column="username")
	private String username;
	
	@Column(column="telephone")
	private String telephone;
	
	@Column(column="statusname")
	private String statusname;
	
	/**
	 * Like reqtime, a text time; both share the same string-comparison behaviour in queries.
	 */
	@Column(column="operatortime")
	private String operatortime;

	@Column(column="describe")
	private String describe;
	
	@Column(column="diagnose")
	private String diagnose;
	

	@Column(column="cureproject")
	private String cureproject;
	
	/**
	 * Only the path string is stored here; the file itself is not part of this record.
	 */
	@Column(column="filepath")
	private String filepath;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPatientname() {
		return patientname;
	}

	public void setPatientname(String patientname) {
		this.patientname = patientname;
	}

	public String getReqtime() {
		return reqtime;
	}

	public void setReqtime(String reqtime) {
		this.reqtime = reqtime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getOperatortime() {
		return operatortime;
	}

	public void setOperatortime(String operatortime) {
		this.operatortime = operatortime;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getDiagnose() {
		return diagnose;
	}

	public void setDiagnose(String diagnose) {
		this.diagnose = diagnose;
	}

	public String getCureproject() {
		return cureproject;
	}

	public void setCureproject(String cureproject) {
		this.cureproject = cureproject;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	
}
