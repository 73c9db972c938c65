/*
 * Binder interface through which the step service pushes counting start, stop and per-reading data
 * to a client. Stub is the receiving side: onTransact checks the interface token and dispatches
 * each transaction code to the matching method. asInterface hands callers either the local Stub or
 * a proxy that writes the same codes and parcel layout.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

/**
 * 计步服务回调给客户端的接口
 */
public interface IServiceCallback extends IInterface {
	public void onStartCounting( ) throws RemoteException;

	public void onStopCounting( ) throws RemoteException;

	public void stepOutput(DataStructPerSecond data) throws RemoteException;

	public static abstract class Stub extends Binder implements IServiceCallback {

		static final String DESCRIPTOR = "com.cmcc.ishang.lib.step.detector.IServiceCallback";
		/**
		 * Codes start at FIRST_CALL_TRANSACTION; system codes such as INTERFACE_TRANSACTION,
		 * answered below, lie outside this range.
		 */
		static final int TRANSACTION_onStartCounting = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onStopCounting = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_stepOutput = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub( ) {
			super();
			// Registering the descriptor lets queryLocalInterface return this object to callers in
			// the same process, so their calls skip parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IServiceCallback,
		 * generating a proxy if needed.
		 */
		public static IServiceCallback asInterface( IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// In the same process this finds the attached Stub; otherwise it is null and a new
			// proxy is made on every call.
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IServiceCallback) {
				return ((IServiceCallback) iin);
			}
			return new IServiceCallback$Stub$Proxy(obj);
		}

		@Override
		public IBinder asBinder( ) {
			return this;
		}

		@Override
		public boolean onTransact( int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onStartCounting: {
				data.enforceInterface(DESCRIPTOR);
				this.onStartCounting();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onStopCounting: {
				data.enforceInterface(DESCRIPTOR);
				this.onStopCounting();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_stepOutput: {
				data.enforceInterface(DESCRIPTOR);
				// Reads the presence flag before the parcel, matching the proxy's write order; a 0
				// flag delivers null.
				this.stepOutput(data.readInt() != 0 ? DataStructPerSecond.CREATOR.createFromParcel(data) : null);
				reply.writeNoException();
				return true;
			}
			}
			// Unknown codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
