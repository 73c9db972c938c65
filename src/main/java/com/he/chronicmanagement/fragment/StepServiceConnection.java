/*
 * Links the step model to the step-counting service. On connect, the binder is wrapped as a
 * ServiceAidl proxy and model.mCallback is registered on it. On disconnect, mService is set back
 * to null.
 */
package com.he.chronicmanagement.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.ishang.lib.step.detector.ServiceAidl;

class StepServiceConnection implements ServiceConnection {

	final StepFragmentModel model;

	StepServiceConnection(StepFragmentModel model) {
		this.model = model;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		model.mService = ServiceAidl.Stub.asInterface(service);
		try {
			model.mService.registerCallback(model.mCallback);
		} catch (RemoteException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		model.mService = null;
	}
}
