/*
 * Client side of the rank interface: wraps a remote binder and turns getSpRank into one binder
 * transaction, writing the descriptor token, sending the call code, then rethrowing any remote
 * exception before reading the returned string.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SpRankInterface$Stub$Proxy implements SpRankInterface {
	private IBinder mRemote;

	SpRankInterface$Stub$Proxy( IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder( ) {
		return mRemote;
	}

	public String getInterfaceDescriptor( ) {
		return "com.cmcc.ishang.lib.step.detector.SpRankInterface";
	}

	@Override
	public String getSpRank( ) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken("com.cmcc.ishang.lib.step.detector.SpRankInterface");
			mRemote.transact(SpRankInterface$Stub.TRANSACTION_getSpRank, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
}
