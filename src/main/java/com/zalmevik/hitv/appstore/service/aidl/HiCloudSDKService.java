package com.zalmevik.hitv.appstore.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The HiTV appstore's HiCloud SDK service. Only its self test is called here. */
public interface HiCloudSDKService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends AppStoreStub implements HiCloudSDKService {
		private static final String DESCRIPTOR = "com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService";

		public Stub() {
			super(DESCRIPTOR);
		}

		/** Cast an IBinder object into a HiCloudSDKService interface, generating a proxy if needed. */
		public static HiCloudSDKService asInterface(IBinder obj) {
			// A local Stub is returned as it is. Only a binder from another process is wrapped in
			// a Proxy, and null stays null.
			IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof HiCloudSDKService ? (HiCloudSDKService) iin : obj == null ? null : new Proxy(obj);
		}

		private static class Proxy implements HiCloudSDKService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public boolean selfTest() throws RemoteException {
				// A reply of 1 from the Stub means the service passed its self test. Zero means it
				// failed.
				return 0 != call(mRemote, DESCRIPTOR, TRANSACTION_selfTest);
			}
		}
	}

	abstract boolean selfTest() throws RemoteException;
}
