/*
 * Binder interface of the step service, used by a client to register and unregister its
 * IServiceCallback. The Stub receives transactions, checks the token and hands each method a
 * callback rebuilt from the transferred binder. asInterface returns the Stub itself in the same
 * process and a proxy otherwise.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 计步服务的进程间接口：客户端注册回调以接收实时步数
 */
public interface ServiceAidl extends IInterface {
	public void registerCallback(IServiceCallback callback) throws RemoteException;

	public void unregisterCallback(IServiceCallback callback) throws RemoteException;

	public static abstract class Stub extends Binder implements ServiceAidl {

		static final String DESCRIPTOR = "com.cmcc.ishang.lib.step.detector.ServiceAidl";
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

		public Stub( ) {
			super();
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into a ServiceAidl,
		 * generating a proxy if needed.
		 */
		public static ServiceAidl asInterface( IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ServiceAidl) {
				return ((ServiceAidl) iin);
			}
			return new ServiceAidl$Stub$Proxy(obj);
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
			case TRANSACTION_registerCallback: {
				data.enforceInterface(DESCRIPTOR);
				// For a callback from another process each call yields a new proxy object, so a
				// register and its matching unregister arrive as different objects sharing the
				// same asBinder().
				this.registerCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				this.unregisterCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}
	}
}
