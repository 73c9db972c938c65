/*
 * Maps one row of table userinfo through xUtils' annotations, with the phone number as the primary
 * key and every other field a plain column read and written through its getter and setter. Code
 * elsewhere reads the profile from here. The share link in BloodGlucoseLogInJavaScript.goShare
 * takes its title from the name and its link parameters from the phone number and userID.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Stored in table "userinfo", one row per phone number: the logged-in patient's profile, history and latest glucose reading.
 */
@Table(name="userinfo")
public class UserInfo {

	@Column(column="phoneNum")
	@Id
	@NoAutoIncrement
	private String phoneNum;
	@Column(column="account")
	private String account;
	@Column(column="name")
	private String name;
	@Column(column="gender")
	private int gender;
	@Column(column="age")
	private int age;
	@Column(column="height")
	private float height;
	@Column(column="weight")
	private float weight;
	@Column(column="hisDiabetes")
	private int hisDiabetes;
	@Column(column="intensity")
	private int intensity;
	@Column(column="hisIllness")
	private String hisIllness;
	@Column(column="hisDbf")
	private int hisDbf;
	@Column(column="hisHT")
	private int hisHT;
	@Column(column="hisCD")
	private int hisCD;
	@Column(column="hisASO")
	private int hisASO;
	@Column(column="hisCOPD")
	private int hisCOPD;
	@Column(column="allerFood")
	private String allerFood;
	@Column(column="password")
	private String password;
	/**
	 * bgValue, bgValueTime and bgValueState describe one reading together, but each has its own
	 * setter and nothing in the class ties them, so code that changes one should set all three.
	 */
	@Column(column="bgValue")
	private float bgValue;
	@Column(column="bgValueTime")
	private long bgValueTime;
	@Column(column="bgValueState")
	private int bgValueState;
	/**
	 * A separate int from the phoneNum key; goShare puts it in the share link as the patientId
	 * parameter.
	 */
	@Column(column="userID")
	private int userID;
	@Column(column="taskName")
	private String taskName;

	/**
	 * goShare puts only the last four characters of this value into the share link, so the string
	 * must hold at least four characters there.
	 */
	public String getPhoneNum() { return phoneNum; }
	public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
	/**
	 * goShare builds the share title from this value and switches to a fixed title when it is null
	 * or empty.
	 */
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getGender() { return gender; }
	public void setGender(int gender) { this.gender = gender; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public float getHeight() { return height; }
	public void setHeight(float height) { this.height = height; }
	public float getWeight() { return weight; }
	public void setWeight(float weight) { this.weight = weight; }
	public int getHisDiabetes() { return hisDiabetes; }
	public void setHisDiabetes(int hisDiabetes) { this.hisDiabetes = hisDiabetes; }
	public int getIntensity() { return intensity; }
	public void setIntensity(int intensity) { this.intensity = intensity; }
	public void setHisIllness(String hisIllness) { this.hisIllness = hisIllness; }
	public int getHisDbf() { return hisDbf; }
	public void setHisDbf(int hisDbf) { this.hisDbf = hisDbf; }
	public int getHisHT() { return hisHT; }
	public void setHisHT(int hisHT) { this.hisHT = hisHT; }
	public int getHisCD() { return hisCD; }
	public void setHisCD(int hisCD) { this.hisCD = hisCD; }
	public int getHisASO() { return hisASO; }
	public void setHisASO(int hisASO) { this.hisASO = hisASO; }
	public int getHisCOPD() { return hisCOPD; }
	public void setHisCOPD(int hisCOPD) { this.hisCOPD = hisCOPD; }
	public String getAllerFood() { return allerFood; }
	public void setAllerFood(String allerFood) { this.allerFood = allerFood; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public float getBgValue() { return bgValue; }
	public void setBgValue(float bgValue) { this.bgValue = bgValue; }
	public long getBgValueTime() { return bgValueTime; }
	public void setBgValueTime(long bgValueTime) { this.bgValueTime = bgValueTime; }
	public int getBgValueState() { return bgValueState; }
	public void setBgValueState(int bgValueState) { this.bgValueState = bgValueState; }
	public int getUserID() { return userID; }
	public void setUserID(int userID) { this.userID = userID; }
	public String getTaskName() { return taskName; }
	public void setTaskName(String taskName) { this.taskName = taskName; }
}
