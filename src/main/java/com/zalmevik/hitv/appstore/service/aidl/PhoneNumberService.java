package com.zalmevik.hitv.appstore.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The HiTV appstore's phone-number service. Only its self test is called here. */
public interface PhoneNumberService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends AppStoreStub implements PhoneNumberService {
		private static final String DESCRIPTOR = "com.zalmevik.hitv.appstore.service.aidl.PhoneNumberService";

		public Stub() {
			super(DESCRIPTOR);
		}

		/** Cast an IBinder object into a PhoneNumberService interface, generating a proxy if needed. */
		public static PhoneNumberService asInterface(IBinder obj) {
			// A local Stub is used directly and a remote binder is wrapped in a Proxy. A null
			// binder gives null.
			IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof PhoneNumberService ? (PhoneNumberService) iin : obj == null ? null : new Proxy(obj);
		}

		private static class Proxy implements PhoneNumberService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public boolean selfTest() throws RemoteException {
				// The Stub answers 1 or 0, and nonzero means the self test passed.
				return 0 != call(mRemote, DESCRIPTOR, TRANSACTION_selfTest);
			}
		}
	}

	abstract boolean selfTest() throws RemoteException;
}
