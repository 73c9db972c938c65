package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored in table "questioninfo": a diet question and the answer (JSON array text). The int id is assigned on save.
 */
@Table(name="questioninfo")
public class QuestionInfo {

	@Column(column="id")
	@Id
	private int id;
	@Column(column="patient_id")
	private String patient_id;
	@Column(column="date")
	private long date;
	@Column(column="question")
	private String question;
	@Column(column="result")
	private String result;

	public int getId() { return id; }
	public void setPatient_id(String patient_id) { this.patient_id = patient_id; }
	public long getDate() { return date; }
	public void setDate(long date) { this.date = date; }
	public String getQuestion() { return question; }
	public void setQuestion(String question) { this.question = question; }
	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
}
