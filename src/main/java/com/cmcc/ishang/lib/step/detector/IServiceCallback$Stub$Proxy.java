/*
 * Client-side proxy that turns each IServiceCallback call into a Binder transaction on the remote
 * object, which IServiceCallback.Stub.onTransact unpacks on the other side.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

class IServiceCallback$Stub$Proxy implements IServiceCallback {
	private IBinder mRemote;

	IServiceCallback$Stub$Proxy( IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder( ) {
		return mRemote;
	}

	@Override
	public void onStartCounting( ) throws RemoteException {
		call(IServiceCallback.Stub.TRANSACTION_onStartCounting, null);
	}

	@Override
	public void onStopCounting( ) throws RemoteException {
		call(IServiceCallback.Stub.TRANSACTION_onStopCounting, null);
	}

	@Override
	public void stepOutput(DataStructPerSecond data) throws RemoteException {
		call(IServiceCallback.Stub.TRANSACTION_stepOutput, data);
	}

	private void call(int code, DataStructPerSecond data) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(IServiceCallback.Stub.DESCRIPTOR);
			// Only stepOutput carries a payload: a 1/0 presence flag, then the parcel, in the
			// order Stub.onTransact reads them back.
			if (code == IServiceCallback.Stub.TRANSACTION_stepOutput) {
				_data.writeInt(data != null ? 1 : 0);
				if (data != null) {
					data.writeToParcel(_data, 0);
				}
			}
			// Flags 0 makes the call block until the receiver replies; readException then rethrows
			// any exception the receiver wrote.
			mRemote.transact(code, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
