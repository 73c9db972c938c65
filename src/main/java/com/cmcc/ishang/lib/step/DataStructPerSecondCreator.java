/*
 * Rebuilds DataStructPerSecond objects from a Parcel for Android's Parcelable machinery; the raw
 * Creator methods delegate to typed helpers.
 */
package com.cmcc.ishang.lib.step;

import android.os.Parcel;
import android.os.Parcelable;

class DataStructPerSecondCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	/**
	 * Reads fields in exactly the order DataStructPerSecond.writeToParcel writes them; a mismatch
	 * would shift every later value.
	 */
	public DataStructPerSecond fromParcel(Parcel in){
		DataStructPerSecond data = new DataStructPerSecond();
		data.setStepCount(in.readInt());
		data.setDistance(in.readFloat());
		data.setCalories(in.readInt());
		data.setDuration(in.readInt());
		data.setHeartRate(in.readInt());
		data.setSpeed(in.readInt());
		data.setTimestamp(in.readLong());
		data.setState(in.readInt());
		return data;
	}

	public DataStructPerSecond[] createArray(int size) {
		return new DataStructPerSecond[size];
	}
}
