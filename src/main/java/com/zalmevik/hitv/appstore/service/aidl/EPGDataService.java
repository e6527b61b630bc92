package com.zalmevik.hitv.appstore.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The HiTV appstore's EPG (programme guide) data service. Only its self test is called here. */
public interface EPGDataService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends AppStoreStub implements EPGDataService {
		private static final String DESCRIPTOR = "com.zalmevik.hitv.appstore.service.aidl.EPGDataService";

		public Stub() {
			super(DESCRIPTOR);
		}

		/** Cast an IBinder object into a EPGDataService interface, generating a proxy if needed. */
		public static EPGDataService asInterface(IBinder obj) {
			// In the service's own process queryLocalInterface yields the Stub itself, and calls
			// skip the parcels. A remote binder gets a Proxy, and a null binder gives null.
			IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof EPGDataService ? (EPGDataService) iin : obj == null ? null : new Proxy(obj);
		}

		private static class Proxy implements EPGDataService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public boolean selfTest() throws RemoteException {
				// The Stub writes 1 or 0, so any nonzero reply means the self test passed.
				return 0 != call(mRemote, DESCRIPTOR, TRANSACTION_selfTest);
			}
		}
	}

	abstract boolean selfTest() throws RemoteException;
}
