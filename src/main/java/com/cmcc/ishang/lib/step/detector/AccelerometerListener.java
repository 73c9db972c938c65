/*
 * Keeps the latest accelerometer reading, clamped on each axis to ±19.6 m/s² (twice 9.8), and
 * turns it on request into three integers scaled so that 2 g maps to 128. register must be called
 * before readings arrive. Until then getSamples returns zeros. getSamples always reads whatever
 * onSensorChanged last stored.
 */
package com.cmcc.ishang.lib.step.detector;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class AccelerometerListener implements SensorEventListener {

    private SensorManager sensorManager;
    private float[] accelValues = new float[3];

    private Context context;

    public AccelerometerListener(Context context) {
        this.context=context;
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
    }
    public void register() {
        // Sensor type 1 is the accelerometer, delivered at the game-rate delay.
        this.sensorManager.registerListener(this,
                this.sensorManager.getDefaultSensor(1), SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    public List<Integer> getSamples() {
        List<Integer> samples = new ArrayList<Integer>();
        // All three axes are converted from one copy of the stored values.
        float[] val = accelValues.clone();

        for (int i = 0; i < 3; i++) {
            // 9.8 becomes 64 and 19.6 becomes 128. The cast truncates toward zero, so 5.0 m/s²
            // gives 32.65, which becomes 32.
            double accel = ((val[i] / 9.8) / 2.0) * 128.0;
            samples.add((int) accel);
        }

        return samples;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        for (int i = 0; i < 3; i++) {
            // Clamping keeps every stored value within ±19.6, so a scaled sample never passes
            // ±128; for example 25.0 is stored as 19.6.
            float levelD= (float) (9.8*2);
            if(values[i]>levelD){
                accelValues[i]=levelD;
            }else if(values[i]<-(levelD)){
                accelValues[i]=-(levelD);
            }else{
                accelValues[i]=values[i];
            }
        }
    }

}
