/*
 * Server side of the rank interface: a Binder whose onTransact decodes incoming calls and runs the
 * abstract getSpRank, while asInterface hands callers either this local object or a proxy over a
 * remote binder, so both paths use the same interface.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SpRankInterface$Stub extends Binder implements SpRankInterface {

	private static final String DESCRIPTOR = "com.cmcc.ishang.lib.step.detector.SpRankInterface";
	static final int TRANSACTION_getSpRank = IBinder.FIRST_CALL_TRANSACTION;

	public SpRankInterface$Stub( ) {
		super();
		// Registering the descriptor lets queryLocalInterface in asInterface find this object when
		// caller and service share a process.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a SpRankInterface,
	 * generating a proxy if needed.
	 */
	public static SpRankInterface asInterface( IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
		// A same-process binder is returned directly, so no parcels are written.
		if (iin != null && iin instanceof SpRankInterface) {
			return ((SpRankInterface) iin);
		}
		return new SpRankInterface$Stub$Proxy(obj);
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
		case TRANSACTION_getSpRank: {
			// Rejects the call when the token written by the proxy does not match this descriptor.
			data.enforceInterface(DESCRIPTOR);
			String _result = this.getSpRank();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}
}
