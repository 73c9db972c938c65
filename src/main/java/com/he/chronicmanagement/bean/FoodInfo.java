package com.he.chronicmanagement.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A food dictionary entry in table "food_info", filled by the asset FOOD_TABLE_INIT.sql
 * (insert into food_info (FOOD_CATEGORY, FOOD_ENERGY, FOOD_GI, FOOD_CARBO, FOOD_PROTEIN, FOOD_FAT,
 * FOOD_SUGGESTION, FOOD_NAME) values (...)). Energy is kcal per 100 g; category is a CodeDict food code.
 */
@Table(name="food_info")
public class FoodInfo {

	@Column(column="ID")
	@Id
	private int id;
	@Column(column="FOOD_NAME")
	private String foodName;
	@Column(column="FOOD_CATEGORY")
	private String foodCategory;
	@Column(column="FOOD_ENERGY")
	private String foodEnergy;
	@Column(column="FOOD_GI")
	private String foodGi;
	@Column(column="FOOD_CARBO")
	private String foodCarbo;
	@Column(column="FOOD_PROTEIN")
	private String foodProtein;
	@Column(column="FOOD_FAT")
	private String foodFat;
	@Column(column="FOOD_SUGGESTION")
	private String foodSuggestion;

	public String getFoodName() { return foodName; }
	public void setFoodName(String foodName) { this.foodName = foodName; }
	public String getFoodCategory() { return foodCategory; }
	public String getFoodEnergy() { return foodEnergy; }
	public String getFoodGi() { return foodGi; }
	public String getFoodCarbo() { return foodCarbo; }
	public String getFoodProtein() { return foodProtein; }
	public String getFoodFat() { return foodFat; }
	public String getFoodSuggestion() { return foodSuggestion; }
}
