package com.cmcc.ishang.lib.step;

public class StepConfig {
	
	public static int gender = 1;		// 性别
	public static int age = 40;			//年龄
	public static int height = 170;		//身高
	public static int sportType = 0;	// 运动状态
	public static int weight = 50;		//体重
	public static int targetWeight = 60;		// 目标体重

}
