package com.zalmevik.hitv.appstore.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The HiTV appstore's HiPad (phone and pad link) service. Only its self test is called here. */
public interface IHiPadService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends AppStoreStub implements IHiPadService {
		private static final String DESCRIPTOR = "com.zalmevik.hitv.appstore.service.aidl.IHiPadService";

		public Stub() {
			super(DESCRIPTOR);
		}

		/** Cast an IBinder object into a IHiPadService interface, generating a proxy if needed. */
		public static IHiPadService asInterface(IBinder obj) {
			// Returns the Stub itself when it lives in this process, a Proxy for a remote binder,
			// and null for a null binder.
			IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof IHiPadService ? (IHiPadService) iin : obj == null ? null : new Proxy(obj);
		}

		private static class Proxy implements IHiPadService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public boolean selfTest() throws RemoteException {
				// The self test's boolean comes back as an int. Any nonzero value counts as
				// passed.
				return 0 != call(mRemote, DESCRIPTOR, TRANSACTION_selfTest);
			}
		}
	}

	abstract boolean selfTest() throws RemoteException;
}
