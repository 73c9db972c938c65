/*
 * Plain holder, without table annotations, for one food in a meal log; every field has a getter
 * and setter except patient_id, which can only be set.
 */
package com.he.chronicmanagement.bean;

/**
 * One food inside a meal log: calories are kcal per 100 g, weight is grams, totalCalories their product.
 */
public class FoodDetailInfo {

	private String foodName;
	private int foodCategory;
	private int calories;
	private int weight;
	/**
	 * Nothing here computes this value; it keeps whatever the caller sets, independent of calories
	 * and weight.
	 */
	private float totalCalories;
	private String patient_id;

	public String getFoodName() { return foodName; }
	public void setFoodName(String foodName) { this.foodName = foodName; }
	public int getFoodCategory() { return foodCategory; }
	public void setFoodCategory(int foodCategory) { this.foodCategory = foodCategory; }
	public int getCalories() { return calories; }
	public void setCalories(int calories) { this.calories = calories; }
	public int getWeight() { return weight; }
	public void setWeight(int weight) { this.weight = weight; }
	public float getTotalCalories() { return totalCalories; }
	public void setTotalCalories(float totalCalories) { this.totalCalories = totalCalories; }
	public void setPatient_id(String patient_id) { this.patient_id = patient_id; }
}
