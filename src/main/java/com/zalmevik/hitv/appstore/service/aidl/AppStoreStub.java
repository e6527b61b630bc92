package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the Stubs of the appstore's AIDL interfaces share: each service answers its self test,
 * and each Proxy sends its calls through {@link #call}.
 */
abstract class AppStoreStub extends Binder {
	/**
	 * selfTest takes the first call code in every appstore interface, so a subclass numbers its
	 * own calls from FIRST_CALL_TRANSACTION + 1.
	 */
	static final int TRANSACTION_selfTest = (IBinder.FIRST_CALL_TRANSACTION + 0);

	private final String descriptor;

	/** Construct the stub and attach it to its interface. */
	AppStoreStub(String descriptor) {
		this.descriptor = descriptor;
		this.attachInterface((IInterface) this, descriptor);
	}

	public IBinder asBinder() {
		return this;
	}

	public abstract boolean selfTest() throws RemoteException;

	/** Handles a call of the subclass's own (its code and the strings it sent); false if it is not one. */
	boolean onCall(int code, String[] args) throws RemoteException {
		return false;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == INTERFACE_TRANSACTION) {
			reply.writeString(descriptor);
			return true;
		}
		// Codes outside the call range, such as ping or dump, go to Binder's own handling before
		// any interface token is read.
		if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
			return super.onTransact(code, data, reply, flags);
		}
		// Throws SecurityException when the caller wrote another descriptor, so a call meant for a
		// different interface never reaches selfTest or onCall.
		data.enforceInterface(descriptor);
		if (code == TRANSACTION_selfTest) {
			boolean ok = selfTest();
			reply.writeNoException();
			reply.writeInt(ok ? 1 : 0);
			return true;
		}
		// Every subclass call carries exactly one string array, as call() writes it.
		if (!onCall(code, data.createStringArray())) {
			return super.onTransact(code, data, reply, flags);
		}
		reply.writeNoException();
		return true;
	}

	/** Sends the call to the remote service; returns the int that the reply holds, if any. */
	static int call(IBinder remote, String descriptor, int code, String... args) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(descriptor);
			_data.writeStringArray(args);
			remote.transact(code, _data, _reply, 0);
			_reply.readException();
			// A void call replies with only the no-exception header, so nothing follows it and 0
			// is returned.
			return _reply.dataAvail() > 0 ? _reply.readInt() : 0;
		} finally {
			// The finally block gives both pooled parcels back even when transact or readException
			// throws.
			_reply.recycle();
			_data.recycle();
		}
	}
}
