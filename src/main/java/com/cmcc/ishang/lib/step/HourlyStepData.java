/*
 * Collects one hour of step detail as twelve slots per measure and renders each measure as a
 * comma-separated string for upload.
 */
package com.cmcc.ishang.lib.step;

import java.util.ArrayList;

/**
 * 一小时计步参数
 */
public class HourlyStepData {

	public String hour;
	public String dateTime;
	public ArrayList<Integer> steps = new ArrayList<Integer>();
	public ArrayList<Float> distances = new ArrayList<Float>();
	public ArrayList<Integer> calories = new ArrayList<Integer>();
	public ArrayList<Integer> heartRates = new ArrayList<Integer>();
	public ArrayList<Integer> speeds = new ArrayList<Integer>();
	public String userPhone;
	
	/**
	 * Must run before any slot is set: it refills each list with exactly 12 zeros, which the set
	 * calls and joinValues depend on.
	 */
	public void reset(){
		steps.clear();
		distances.clear();
		calories.clear();
		heartRates.clear();
		speeds.clear();
		for(int i =0;i<12;i++){
			steps.add(0);
			distances.add(0f);
			calories.add(0);
			heartRates.add(0);
			speeds.add(0);
		}
	}

	/**
	 * Joins indexes 0 to 11 with commas, ignoring any later entries; it returns null for a null
	 * list and throws if the list holds fewer than 12 items.
	 */
	public String joinValues(ArrayList<?> data) {
		if(data!=null){
			StringBuilder sb = new StringBuilder();
			for(int i =0;i<11;i++){
				sb.append(data.get(i));
				sb.append(",");
			}
			sb.append(data.get(11));
			return sb.toString();
		}else {
			return null;
		}
	}
}
