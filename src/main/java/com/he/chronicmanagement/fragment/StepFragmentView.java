/*
 * Contract for a step-counting screen, so that per-second step data can be pushed into its donut,
 * current and today displays.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

public interface StepFragmentView {

    void setCurrentDonut(DataStructPerSecond data);

    void setCurrentData(DataStructPerSecond data);

    void setTodayData(DataStructPerSecond data);

    Context getContext();

}
