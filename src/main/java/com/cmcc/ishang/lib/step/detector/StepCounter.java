/*
 * Turns accelerometer readings into steps, calories, distance and activity counts. start restores
 * totals from a saved record, registers the listener and schedules a 40 ms timer whose ticks call
 * collectSamples. Every 25 ticks the 75 buffered axis values are reduced to 20 squared magnitudes
 * and fed one by one to calculateSteps, and the totals go to the step callback. calculateSteps
 * smooths the signal, sets an adaptive threshold every 20 samples and counts a step on a threshold
 * crossing with enough rise and a plausible gap. When a batch barely varies, the sensor is
 * unregistered and a wake alarm is set.
 */
package com.cmcc.ishang.lib.step.detector;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.StepConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * 加速度传感器计步算法
 */
public class StepCounter {

    public boolean enabled = false;

    private int sampleIndex = 0;
    private int sampleCounter = 0;
    /**
     * Only slots 0 to 4 are used. Slots 0 to 3 are seeded with 4096, the squared magnitude of a
     * device at rest (64 per g on one axis), so the first smoothed values start near rest level.
     */
    private int[] sumWindow = new int[8];
    /**
     * Holds the last 20 smoothed values, oldest first. The crossing test looks at the middle pair,
     * indices 9 and 10, so it can scan up to seven samples on either side.
     */
    private int[] history = new int[20];
    private int historyIndex = 0;
    private int ready = 0;
    /**
     * These are the running extremes of the current 20-sample window. The sentinel values lose to
     * any real value on the first compare.
     */
    private int maxPeak = -1000;
    private int minValley = 1073741823;
    private int windowMax = -1000;
    private int windowMin = 1073741823;
    /**
     * threshold is the crossing level for the current window and prevThreshold is the one it
     * replaced. armed lets the old level still count for a few samples after a switch.
     */
    private int threshold = 1000;
    private int prevThreshold = 1000;
    private int armed = 0;
    private boolean measuring = false;
    /**
     * Counts samples since the last counted step, once detection is ready. It is checked against
     * minPeriod and maxPeriod.
     */
    private int stepCandidates = 0;
    private int armCounter = 0;
    private int windowRange = 0;
    private int spread = 0;
    private int sampleAfter = 0;
    private int sampleBefore = 0;
    private int walking = 0;
    private int lastDirection = 0;
    private int lastPending = 0;
    /**
     * Holds steps kept back until walking is confirmed. lastPending and lastTotalSteps are the
     * baselines for the two-window deltas.
     */
    private int pendingSteps = 0;
    private int windowCount = 0;
    private int minStepCount = 10;
    private int totalSteps = 0;
    private int lastTotalSteps = 0;
    private final int deltaCount = 5;
    /**
     * Ring of the last five deltas. Their sum grades the activity as slow, medium or fast.
     */
    private int[] recentDeltas = new int[deltaCount];
    private int deltaIndex = 0;
    private int slowCount = 0;
    private int mediumCount = 0;
    private int fastCount = 0;
    private float calories = 0;
    private float distance;
    private int stepCount;
    private int coeffA,coeffB,coeffC,coeffD;

    /**
     * Allowed gap between steps, in samples. At the nominal 20 smoothed samples a second, 5 to 45
     * samples is 0.25 s to 2.25 s.
     */
    private final int minPeriod = 5;
    private final int maxPeriod = 45;

    /**
     * Holds one batch: 25 timer ticks times three axes.
     */
    private int[] samples = new int[3 * 5 * 5];
    /**
     * SampleTask skips its tick while this flag is false.
     */
    boolean running = false;

    private StepDataCallback stepListener;
    private StepService service;
    private AccelerometerListener sensorListener;
    /**
     * Starts at -1, so the first resetHourly call never clears anything.
     */
    private int lastHour =-1;

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private Timer timer;

    /**
     * 保存计步回调
     */
    public StepCounter(StepDataCallback listener, Context context) {
        this.stepListener = listener;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The context must be a StepService, otherwise the cast throws.
        this.service = (StepService) context;
        for (int i = 0; i < 4; i++) {
            sumWindow[i] = 4096;
        }

        for (int i = 0; i < 20; i++) {
            history[i] = 0;
        }
        for (int i = 0; i < deltaCount; i++) {
            recentDeltas[i] = 0;
        }
        this.coeffA=StepConfig.age;
        this.coeffB=StepConfig.gender;
        this.coeffC=StepConfig.height;
        this.coeffD=StepConfig.weight;
    }

    /**
     * 设置计步参数
     */
    public void setCoefficients(int param1, int param2, int param3, int param4) {
        // A zero argument falls back to the StepConfig value for that slot. coeffB is later passed
        // as sex, coeffA as age, coeffC as height and coeffD as weight.
        this.coeffA=param1==0?StepConfig.age:param1;
        this.coeffB=param2==0?StepConfig.gender:param2;
        this.coeffC=param3==0?StepConfig.height:param3;
        this.coeffD=param4==0?StepConfig.weight:param4;
    }


    /**
     * 计算行走步数
     * @param value 加速度矢量和的平方
     */
    private void calculateSteps(int value) {
        sumWindow[0] = sumWindow[1];
        sumWindow[1] = sumWindow[2];
        sumWindow[2] = sumWindow[3];
        sumWindow[3] = sumWindow[4];
        sumWindow[4] = value;
        // The weights 1, 2, 3, 2, 1 make the smoothed value about nine times the local magnitude;
        // five values of 4096 give 36864.
        int sum =  sumWindow[0] + sumWindow[1] * 2 + sumWindow[2] * 3
                + sumWindow[3] * 2 + sumWindow[4];
        int val = sum;
        sampleCounter++;
        // Wrapping from 80 back to 60 keeps the counter above every warm-up limit below (20, 30
        // and 50) without it growing forever.
        if (sampleCounter >= 80) {
            sampleCounter = 60;
        }
        // Samples 1 to 20 only fill history. From sample 21 history slides, from 31 the extremes
        // are tracked, and from 51 detection is ready.
        if (sampleCounter > 20) {
            for (int i = 0; i < 19; i++) {
                history[i] = history[i + 1];
            }
            history[19] = val;
            if (sampleCounter >= 51) {
                ready = 1;
            }
            if (sampleCounter >= 31) {
                maxPeak = history[19] > maxPeak ? history[19] : maxPeak;
                minValley = history[19] < minValley ? history[19] : minValley;
                windowMax = history[19] > windowMax ? history[19] : windowMax;
                windowMin = history[19] < windowMin ? history[19] : windowMin;
                armCounter++;
                windowCount++;
                // Every 20 tracked samples, about a second, the window closes. Its range gates
                // detection, and the new threshold is the midpoint of its max and min.
                if (windowCount > 19) {
                    windowRange = maxPeak - minValley;
                    maxPeak = -1000;
                    minValley = 1073741823;
                    windowCount = 0;
                    prevThreshold = threshold;
                    threshold = (windowMax + windowMin) / 2;
                    spread = windowMax - windowMin;
                    // Wide swings lower the threshold. For example, max 50000 and min 20000 give a
                    // spread of 30000, so the threshold is 70000 / 2.1 = 33333 instead of 35000.
                    // Above a spread of 57600 the divisor is 2.6.
                    if (spread > 14560) {
                        if (spread > 57600) {
                            threshold = (int) ((windowMax + windowMin) / 2.6);
                        } else {
                            threshold = (int) ((windowMax + windowMin) / 2.1);
                        }
                    }
                    // Arming lets the closing sample and the next four also match the previous
                    // threshold, so a crossing is not lost when the level jumps.
                    armed = 1;
                    windowMax = -1000;
                    windowMin = 1073741823;
                    armCounter = 0;
                    // measuring flips at each window close, so this block runs on every second
                    // window, and delta is the steps gained over about two seconds.
                    if (measuring) {
                        int delta = totalSteps - lastTotalSteps;
                        // If the previous delta was zero, steps may still be pending, so the
                        // growth of pendingSteps is used instead.
                        if (delta > 0 && lastDirection == 0) {
                            delta = pendingSteps - lastPending;
                        }
                        if (delta > 0 && lastDirection == 1 && walking == 0) {
                        }
                        recentDeltas[deltaIndex] = delta;
                        deltaIndex = (deltaIndex + 1) % deltaCount;
                        float recentHigh = 0;
                        for (int i = 0; i < deltaCount; i++) {
                            recentHigh += recentDeltas[i];
                        }
                        if (delta > 0) {
                            lastDirection = 1;
                        } else {
                            lastDirection = 0;
                        }
                        // Only a delta of 1 to 10 adds calories and distance; any other delta just
                        // moves the baselines.
                        if (delta > 10 || delta <= 0) {
                            lastTotalSteps = totalSteps;
                            lastPending = pendingSteps;
                        } else if (delta <= 10 || delta > 0) {
                                    lastTotalSteps = totalSteps;
                                    lastPending = pendingSteps;
                                    // With sex 1, age 30, height 170 and weight 70 the rate is
                                    // about 0.215. With delta 4 the factor is 70 / 400 = 0.175, so
                                    // about 0.19 is added per block.
                                    float mNorm = basalMetabolicRate(coeffB,coeffA,coeffC,coeffD);
                                    float rNorm = calorieFactor(coeffD,delta);
                                    calories += rNorm * mNorm * 5.0F;
                                    Log.v("test", "rmr=" + rNorm + " bmr=" + mNorm);
                                    String historyText = "";
                                    for (int i = 0; i < history.length; i++) {
                                        historyText += history[i] + ",";
                                    }
                                    Log.v("test", "ltemp=" + historyText);
                                    // strideLength(170, 4) is 56 because of integer division, so
                                    // four steps add 2.24. stepCount is the truncated running
                                    // total.
                                    distance += (strideLength(coeffC, delta) * delta) / 100.0f;
                                    stepCount = (int) distance;
                        }
                        // A sum of 5 or less is not counted. Under 15 counts as slow, up to 23 as
                        // medium, and above that as fast.
                        if (recentHigh <= 5.0) {

                        } else {
                            if (recentHigh < 15.0) {
                                slowCount++;
                            } else if (recentHigh <= 23.0) {
                                mediumCount++;
                            } else {
                                fastCount++;
                            }
                        }
                    }
                    measuring = !measuring;
                }
            }

            if (ready == 1) {
                // Counts samples since the last step.
                stepCandidates++;

            }

            if (armed == 1 && armCounter < 5) {
                
            } else {
                armed = 0;
            }

            // Detection needs a full history and a last window range of at least 14600, which
            // ignores small motion.
            if (ready == 0 || windowRange < 14600) {

            } else {
                sampleBefore = history[9];
                sampleAfter = history[10];

                // 信号穿越当前阈值，或刚更新过阈值时穿越上一个阈值
                if (sampleBefore < threshold && threshold < sampleAfter
                        || armed == 1 && sampleBefore <= prevThreshold && prevThreshold <= sampleAfter) {
                    // A crossing under 5 samples after the last step is ignored without resetting
                    // the count. A gap over 45 samples ends the walk and clears the pending steps.
                    if (stepCandidates < minPeriod || stepCandidates > maxPeriod) {
                        if (stepCandidates >= minPeriod) {
                            walking = 0;
                            pendingSteps = 0;
                            stepCandidates = 0;
                        }
                    } else {
                        // The local distance holds the rise around the crossing. It walks forward
                        // while values do not fall (up to index 16) to find the peak, and backward
                        // while they do not rise (down to index 2) to find the valley.
                        int distance = history[9];
                        int minVal = history[9];
                        for (int i = 1; i < 8 && history[i + 9] >= history[i + 9 - 1]; i++) {
                            distance = history[i + 9];
                        }
                        for (int i = 1; i < 8 && history[9 - i] <= history[9 - i + 1]; i++) {
                            minVal = history[9 - i];
                        }
                        distance -= minVal;
                        // A rise under 5700 is not counted as a step.
                        if (distance < 5700) {

                        } else {
                            // While walking, each crossing adds one step. Otherwise steps collect
                            // in pendingSteps, starting at 2, and are added at once when they
                            // reach minStepCount. For example, nine crossings give 2, 3, … 10 and
                            // add 10.
                            if (walking == 1) {
                                 totalSteps++;
                            } else {
                                if (pendingSteps == 0) {
                                    pendingSteps = 2;
                                } else {
                                    pendingSteps++;
                                }
                                if (pendingSteps >= minStepCount) {
                                    walking = 1;
                                    totalSteps += pendingSteps;
                                }
                            }
                            stepCandidates = 0;
                        }
                    }
                }
            }
            } else {
                // During warm-up, history fills in order. historyIndex stops at 19, so the
                // twentieth value lands in the last slot.
                history[historyIndex] = val;
                if (historyIndex < 19) {
                    historyIndex++;
                }
            }
    }




    /**
     * 根据身高和步数估算步长
     *
     * @param height 身高
     * @param val    步数
     */
    private float strideLength(int height, int val) {
        // The bands follow the step count in a window. The 3–4 and 5–6 bands use integer division,
        // so a height of 170 gives 56 and 85, while 7 or more steps give height / 1.5.
        if (val < 3) {
            return (float) (height / 3.5);
        } else if (val == 3 || val == 4) {
            return height / 3;
        } else if (val == 5 || val == 6) {
            return (float) (height / 2);
        } else {
            return (float) (height / 1.5);
        }
    }

    /**
     * 根据体重和步数计算卡路里系数
     *
     * @param weight 体重
     * @param val    步数
     */
    private float calorieFactor(int weight, int val) {
        // A weight of 70 with 5 steps gives 70 / 200 = 0.35.
        if (val < 3) {
            return weight / 600f;
        } else if (val == 3 || val == 4) {
            return weight / 400f;
        } else if (val == 5 || val == 6) {
            return weight / 200f;
        } else {
            return weight / 100f;
        }
    }

    /**
     * 基础代谢率计算
     *
     * @param sex    性别
     * @param age    年龄(岁)
     * @param height 身高(cm)
     * @param weight 体重(kg)
     */
    private float basalMetabolicRate(int sex, int age, int height, int weight) {
        float ms1;
        float ms2;
        // One set of coefficients is used for sex 1 and the other for any other value. The sums
        // are computed in int before being stored as float.
        if (sex == 1) {
            ms1 = 134 * weight + 48 * height - 57 * age + 883;
            ms2 = 61 * height + 127 * weight - 698;
        } else {
            ms1 = 92 * weight + 31 * height - 43 * age + 4476;
            ms2 = 59 * height + 126 * weight - 461;
        }
        return (ms2 * ms1) / 7.2E07F / 20.0F;
    }



    public void start(AccelerometerListener accelerometerListener, DataStructPerSecond data) {
        this.sensorListener =accelerometerListener;
        // stop sets alarmManager to null, so it is fetched again here.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        }
        //状态恢复到今日数据
        recoveryStatus(data);
        // A new Timer is needed because stop cancels the old one.
        timer=new Timer();
        //标记为运行中
        running=true;
        //注册一个传感器监听器
        this.sensorListener.register();
        //每隔40毫秒轮询 驱动计步
        timer.schedule(new SampleTask(this), 0,40);

    }

    private void recoveryStatus(DataStructPerSecond data) {
        // The field mapping matches the record built in collectSamples, so totals survive a
        // restart. stepCount comes back from the distance field.
        calories=data.getCalories();
        stepCount=(int) data.getDistance();
        mediumCount=data.getHeartRate();
        slowCount=data.getDuration();
        fastCount=data.getSpeed();
        totalSteps=data.getStepCount();
    }

    public void stop() {
        // unregister sensor listener
        if(sensorListener!=null){
            sensorListener.unregister();
        }

        // terminate task loop
        if (timer != null) {
            // running is cleared only when a timer existed.
            timer.cancel();
            running=false;
            timer=null;
        }

        if (alarmIntent!=null){
            // Cancels a pending wake alarm. The manager is dropped too, and start fetches it
            // again.
            alarmManager.cancel(alarmIntent);
            alarmIntent=null;
            alarmManager=null;
        }
    }


    /**
     * 采集一次三轴数据，攒满一批后计算步数并输出
     */
    final void collectSamples() {
        int magnitude;
        for (int i = 0; i < 3; i++) {
            // Each tick appends the scaled x, y and z values.
            samples[sampleIndex++] = sensorListener.getSamples().get(i);
        }
        if (sampleIndex >= 75) {
            // 重置采样索引
            sampleIndex = 0;
            int yAxis = -1;
            int zAxis = 9999;
            // 每 5 组跳过一组
            for (int i = 0; i < 25; i = (i % 5 == 0 ? i + 1 : i) + 1) {
                int x = samples[0 + i * 3];
                int y = samples[1 + i * 3];
                int z = samples[2 + i * 3];
                // Because every axis is clamped, the magnitude is at most 3 × 128² = 49152.
                magnitude = x * x + y * y + z * z;
                if (magnitude > yAxis)
                    yAxis = magnitude;
                if (magnitude < zAxis)
                    zAxis = magnitude;

                //计算步数
                calculateSteps(magnitude);

            }
            // yAxis and zAxis hold the batch's largest and smallest magnitudes. A difference under
            // 300 marks the device as still.
            int dV = yAxis - zAxis;

            // 记录当前设备是否为静止状态
            if (dV < 300) {
                // 停止加速监听
                running = false;
                sensorListener.unregister();

                String time = new SimpleDateFormat("HH").format(new Date().getTime());

                // For hours 01 to 05 the alarm waits one hour; at any other hour it waits three
                // seconds.
                int interval = Integer.parseInt(time) > 0 && Integer
                        .parseInt(time) < 6 ? 60 * 60 * 1000 : 3000;

                Intent intent = new Intent();
                intent.putExtra("taskname", "awakeCountingStep");
                intent.setAction("com.cmcc.ishang.lib.step.detector.TimerTaskReceiver.ACTION");
                alarmIntent = PendingIntent.getBroadcast(this.service, 0, intent, 0);
                //间隔到达后由闹钟重新唤醒计步
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval,
                        alarmIntent);

            }
            // Clears the totals after midnight, before the record is built.
            resetHourly();
            DataStructPerSecond data=new DataStructPerSecond();
            data.setCalories((int) calories);
            data.setDistance(stepCount);
            data.setHeartRate(mediumCount);
            data.setDuration(slowCount);
            data.setSpeed(fastCount);
            data.setStepCount(totalSteps);
            // This distance is totalSteps × 0.6 truncated, for example 1234 steps give 740. It
            // replaces the stepCount value set above.
            data.setDistance((int)(totalSteps*0.6));
            stepListener.onStepData(data);
        }
    }

    public void resume() {
        // Only restarts sensor input, since the timer from start keeps ticking. start must have
        // run first so that sensorListener is set.
        running=true;
        //注册一个传感器监听器
        sensorListener.register();
    }

    private void resetHourly(){
        int hourNow=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // lastHour is greater than the current hour only when the clock passes midnight, for
        // example 23 then 0, and that clears the day's totals.
        if (lastHour>hourNow){
            calories=0.0f;
            stepCount=0;
            mediumCount=0;
            slowCount=0;
            fastCount=0;
            totalSteps=0;
        }
        lastHour=hourNow;

    }
}
