/*
 * Plain holder of a category-name array and a two-level food-name array, both null until assigned.
 */
package com.he.chronicmanagement.bean;

public class AlleFoodStruct {
	public String[] cateName; //大分类名
	public String[][] foodName; //小分类，即食物
	
	public AlleFoodStruct() {
		
	}
}
