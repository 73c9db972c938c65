/*
 * Holds one food log entry as a row of "foodloginfo", with plain getters and setters. The String
 * id carries NoAutoIncrement, so callers assign it before saving. time_record and time_food are
 * kept as text, while time_list is the only numeric time.
 */
package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="foodloginfo")
public class FoodLogInfo implements Serializable {

	/**
	 * The key is caller-assigned; saving a second entry with the same id collides with the stored
	 * row.
	 */
	@Column(column="id")
	@Id
	@NoAutoIncrement
	private String id; //食物记录的id
	
	@Column(column="patient_id")
	private String patient_id;
	
	@Column(column="time_record")
	private String time_record;
	
	@Column(column="time_food")
	private String time_food;
	
	@Column(column="food_detail")
	private String food_detail;
	
	//暂时只考虑一张图片的情况
	@Column(column="img_url")
	private String img_url;

	/**
	 * Calories are stored as text, so any arithmetic needs parsing first, and that parsing fails
	 * on non-numeric content.
	 */
	@Column(column="calories")
	private String calories; 
	
	@Column(column="foodlog_extra")
	private String foodlog_extra; 
	
	/**
	 * As a long column this compares numerically, whereas the two String time fields compare as
	 * text in any query that sorts or filters on them.
	 */
	@Column(column="time_list")
	private long time_list; 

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

	public String getTime_record() {
		return time_record;
	}

	public void setTime_record(String time_record) {
		this.time_record = time_record;
	}

	public String getTime_food() {
		return time_food;
	}

	public void setTime_food(String time_food) {
		this.time_food = time_food;
	}

	public String getFood_detail() {
		return food_detail;
	}

	public void setFood_detail(String food_detail) {
		this.food_detail = food_detail;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getFoodlog_extra() {
		return foodlog_extra;
	}

	public void setFoodlog_extra(String foodlog_extra) {
		this.foodlog_extra = foodlog_extra;
	}

	public long getTime_list() {
		return time_list;
	}

	public void setTime_list(long time_list) {
		this.time_list = time_list;
	}
	
}
