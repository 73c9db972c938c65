/*
 * Waits 20 ms, then starts the adapter's ruler at the newest log's value, parsed from logs.get(0),
 * within 20 to 300. At least one log must exist when it runs.
 */
package com.he.chronicmanagement.adapter;

class WeightRulerLatestRunnable implements Runnable {
    final WeightLogAdapter adapter;

    WeightRulerLatestRunnable(WeightLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(20);
            adapter.ruler.setRange(Float.parseFloat(adapter.logs.get(0).getValue()), 20f, 300f, 1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
