/*
 * Single-method hook through which one step data record is delivered.
 */
package com.cmcc.ishang.lib.step.detector;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

public interface StepDataCallback {
    void onStepData(DataStructPerSecond data);
}
