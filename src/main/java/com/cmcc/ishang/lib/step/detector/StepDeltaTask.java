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
        if (service.todayData.getSteps() - service.stepData.getSteps() < 0) {
            stepDelta.setCalories(service.todayData.getCalories());
            stepDelta.setDistance(service.todayData.getDistance());
            stepDelta.setMediumCount(service.todayData.getMediumCount());
            stepDelta.setSlowCount(service.todayData.getSlowCount());
            stepDelta.setFastCount(service.todayData.getFastCount());
            stepDelta.setSteps(service.todayData.getSteps());
            service.insertStepRecord(service.stepData, BriefUris.briefUri);
        } else {
            stepDelta.setCalories(service.todayData.getCalories() - service.stepData.getCalories());
            stepDelta.setDistance(service.todayData.getDistance() - service.stepData.getDistance());
            stepDelta.setMediumCount(service.todayData.getMediumCount() - service.stepData.getMediumCount());
            stepDelta.setSlowCount(service.todayData.getSlowCount() - service.stepData.getSlowCount());
            stepDelta.setFastCount(service.todayData.getFastCount() - service.stepData.getFastCount());
            stepDelta.setSteps(service.todayData.getSteps() - service.stepData.getSteps());
        }
        // 保存成最近一次的数据，用于刷新数据或者保存短记录
        service.stepData = service.todayData;
        // 只保存步数不为零的纪录
        if (stepDelta.getSteps() > 0) {
            service.insertStepRecord(stepDelta, BriefUris.detailUri);
        }
    }
}
