/*
 * Holds one step record (steps, distance, calories, duration, heart rate, speed, a timestamp in
 * seconds and a state flag) and moves it between Android components as a Parcelable.
 * DataStructPerSecondCreator rebuilds it in the same order that writeToParcel writes it, and add
 * folds another record's measures into this one.
 */
package com.cmcc.ishang.lib.step;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataStructPerSecond implements Parcelable{
	private int stepCount;
	private float distance;
	private int calories;
	private int duration;
	private int heartRate;
	private int speed;
	private long timestamp;
	/**
	 * The upload classes read records in state 0 and set state 1 once they have been sent.
	 */
	private int state;
	
	public int getStepCount() {
		return stepCount;
	}

	// 主页显示步数时调用的名字
	public int a() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public int getCalories() {
		return calories;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// Order is int, float, four ints, long, int; DataStructPerSecondCreator.fromParcel reads
		// the same sequence, so a reordered or new field must change both.
		dest.writeInt(stepCount);
		dest.writeFloat(distance);
		dest.writeInt(calories);
		dest.writeInt(duration);
		dest.writeInt(heartRate);
		dest.writeInt(speed);
		dest.writeLong(timestamp);
		dest.writeInt(state);
	}
	
	public static final Parcelable.Creator<DataStructPerSecond> CREATOR = new DataStructPerSecondCreator();

	/**
	 * Sums six measures into this object and returns this for chaining; timestamp and state are
	 * kept. Heart rate and speed are summed too, so 70 and 80 give 150.
	 */
	public DataStructPerSecond add(DataStructPerSecond data) {
		this.setDistance(this.getDistance()+data.getDistance());
		this.setCalories(this.getCalories()+data.getCalories());
		this.setHeartRate(this.getHeartRate()+data.getHeartRate());
		this.setDuration(this.getDuration()+data.getDuration());
		this.setStepCount(this.getStepCount()+data.getStepCount());
		this.setSpeed(this.getSpeed() + data.getSpeed());
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Seconds are scaled to milliseconds, and formatting uses the default time zone.
		Date date = new Date(timestamp * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm"); //初始化Formatter的转换格式。  
		String dateStr = sdf.format(date);
		sb.append(dateStr +" ,state="+state +"\n");
		sb.append(stepCount+","+distance+","+calories+","+duration+","+heartRate+","+speed);
		
		return sb.toString();
	}
}
