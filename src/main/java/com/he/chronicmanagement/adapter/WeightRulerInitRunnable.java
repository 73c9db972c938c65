/*
 * Waits 20 ms, then starts the adapter's ruler at the user's stored weight within 20 to 150, with
 * a last argument of 1.
 */
package com.he.chronicmanagement.adapter;

class WeightRulerInitRunnable implements Runnable {
    final WeightLogAdapter adapter;

    WeightRulerInitRunnable(WeightLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(20);
            adapter.ruler.setRange(adapter.user.getWeight(), 20f, 150f, 1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
