/*
 * Writes the change in activity totals since the last run as a detail record. service.todayData
 * holds the latest totals and service.stepData the previous snapshot. The snapshot is then
 * replaced by todayData, and a record is stored only when its step count is positive. For example,
 * 5000 then 5120 steps stores a delta of 120.
 */
package com.cmcc.ishang.lib.step.detector;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.BriefUris;

import java.util.TimerTask;

class StepDeltaTask extends TimerTask {
    final StepService service;

    StepDeltaTask(StepService service) {
        this.service = service;
    }

    @Override
    public void run() {
        DataStructPerSecond stepDelta = new DataStructPerSecond();
        // 发现跨天的情况，即当前记录的步数小于当日初始的步，
        // 计算delta时有负数。
        // 纠正策略：此时的步数数据当做新的一天的数据直接计入。
        if (service.todayData.getStepCount() - service.stepData.getStepCount() < 0) {
            stepDelta.setCalories(service.todayData.getCalories());
            stepDelta.setDistance(service.todayData.getDistance());
            stepDelta.setHeartRate(service.todayData.getHeartRate());
            stepDelta.setDuration(service.todayData.getDuration());
            stepDelta.setSpeed(service.todayData.getSpeed());
            stepDelta.setStepCount(service.todayData.getStepCount());
            service.insertStepRecord(service.stepData, BriefUris.briefUri);
        } else {
            stepDelta.setCalories(service.todayData.getCalories() - service.stepData.getCalories());
            stepDelta.setDistance(service.todayData.getDistance() - service.stepData.getDistance());
            stepDelta.setHeartRate(service.todayData.getHeartRate() - service.stepData.getHeartRate());
            stepDelta.setDuration(service.todayData.getDuration() - service.stepData.getDuration());
            stepDelta.setSpeed(service.todayData.getSpeed() - service.stepData.getSpeed());
            stepDelta.setStepCount(service.todayData.getStepCount() - service.stepData.getStepCount());
        }
        // 保存成最近一次的数据，用于刷新数据或者保存短记录
        service.stepData = service.todayData;
        // 只保存步数不为零的纪录
        if (stepDelta.getStepCount() > 0) {
            service.insertStepRecord(stepDelta, BriefUris.detailUri);
        }
    }
}
