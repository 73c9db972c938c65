/*
 * On each timer tick, takes one sample through the step counter, but only while the counter's
 * running flag is set.
 */
package com.cmcc.ishang.lib.step.detector;

import java.util.TimerTask;

class SampleTask extends TimerTask {
    final StepCounter counter;

    SampleTask(StepCounter stepCounter) {
        this.counter = stepCounter;
    }

    @Override
    public void run() {
        if (counter.running) {
            counter.collectSamples();
        }
    }
}
