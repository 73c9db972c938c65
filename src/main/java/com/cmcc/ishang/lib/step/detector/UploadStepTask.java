/*
 * Asks the service to fill missing days, then sends the same package-limited sync broadcast that
 * StepBroadcastHandler sends, carrying the service's phone number and password.
 */
package com.cmcc.ishang.lib.step.detector;

import android.content.Intent;
import android.util.Log;

class UploadStepTask implements Runnable {
    final StepService service;

    UploadStepTask(StepService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.fillMissingDays();
        Intent intent=new Intent();
        intent.putExtra("PHONENUM",service.phoneNumber);
        intent.putExtra("PASSWORD",service.password);
        intent.setAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
        Log.i("StepUpload", "upload step");
    }

}
