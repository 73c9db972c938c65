/*
 * Client-side proxy for ServiceAidl: both methods write the interface token and the callback's
 * binder, then block on the transaction until the service replies.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ServiceAidl$Stub$Proxy implements ServiceAidl {
	private IBinder mRemote;

	ServiceAidl$Stub$Proxy( IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder( ) {
		return mRemote;
	}

	@Override
	public void registerCallback(IServiceCallback callback) throws RemoteException {
		call(ServiceAidl.Stub.TRANSACTION_registerCallback, callback);
	}

	@Override
	public void unregisterCallback(IServiceCallback callback) throws RemoteException {
		call(ServiceAidl.Stub.TRANSACTION_unregisterCallback, callback);
	}

	private void call(int code, IServiceCallback callback) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(ServiceAidl.Stub.DESCRIPTOR);
			// A null callback is sent as a null binder, which the receiving Stub turns back into
			// null through asInterface.
			_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
			mRemote.transact(code, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
