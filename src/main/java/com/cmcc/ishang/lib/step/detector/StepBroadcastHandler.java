/*
 * Receives each step record and forwards it to every registered client callback, skipping any that
 * throws RemoteException. It then stores the record as the service's todayData, puts the step
 * count in notification 1, and sends a sync broadcast limited to the app's own package that
 * carries the service's phone number and password.
 */
package com.cmcc.ishang.lib.step.detector;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

class StepBroadcastHandler implements StepDataCallback {
    final StepService service;

    StepBroadcastHandler(StepService service) {
        this.service = service;
    }

    @Override
    public void onStepData(DataStructPerSecond data) {
        // Broadcast to all clients the new values.
        final int N = service.callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                ((IServiceCallback) service.callbacks.getBroadcastItem(i)).stepOutput(data);
            } catch (RemoteException e) {
                // 出错时跳过该客户端，继续向其余客户端广播
                continue;
            }
        }
        service.callbacks.finishBroadcast();
        // StepDeltaTask later compares this stored todayData against its previous snapshot.
        service.todayData = data;
        service.notificationBuilder
                .setContentText(service.todayData.getStepCount() + "步");
        // Reusing id 1 replaces the existing notification instead of adding a new one.
        service.notificationManager.notify(1,
                service.notificationBuilder.build());
        Log.i("hahahahhah","hahahahah");
        // setPackage keeps the sync broadcast inside this app.
        Intent intent=new Intent();
        intent.putExtra("PHONENUM",service.phoneNumber);
        intent.putExtra("PASSWORD",service.password);
        intent.setAction("com.cmcc.ishang.lib.step.detector.StepDataSyncReceiver.ACTION");
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
        Log.i("StepUpload", "upload step");
    }
}
