/*
 * Implements the binder transport for the callback interface through which the service reports
 * results to the gateway. Stub runs on the receiving side: it decodes each incoming transaction
 * and dispatches it to the abstract handler methods, which the gateway's mCallback implements.
 * Proxy runs on the sending side and marshals each call into a Parcel under the matching
 * transaction code. Each argument is preceded by a 1/0 presence flag so null survives the trip,
 * and each call is one-way, so senders do not wait for the handler and get nothing back from it.
 */
package eyeSight.Service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteEyeCanCallback extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends Binder implements IRemoteEyeCanCallback {
		/**
		 * The proxy writes this as the interface token and enforceInterface checks it on receipt,
		 * so both sides must use the same string.
		 */
		private static final String DESCRIPTOR = "eyeSight.Service.IRemoteEyeCanCallback";
		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Registering this object under DESCRIPTOR lets queryLocalInterface find it when the
			// binder is used inside its own process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IRemoteEyeCanCallback interface, generating a
		 * proxy if needed.
		 */
		public static IRemoteEyeCanCallback asInterface(IBinder obj) {
			IRemoteEyeCanCallback result;
			if (( obj == null)) {
				result = null;
			}
			else {
				// A matching local interface means the binder lives in this process, so calls go
				// straight to the object without parcelling; otherwise a Proxy wraps the remote
				// binder.
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				if ( ( iin != null) && ( iin instanceof IRemoteEyeCanCallback )){
					result = (IRemoteEyeCanCallback) iin;
				}
				else{
					result = new Proxy(obj);
				}
			}
			return result;
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean result;
			switch (code) {
			// The framework's request for the interface name, answered with the descriptor.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				result = true;
				break;
			case TRANSACTION_HandleEyeCanOutput: {
				// Throws SecurityException if the caller wrote a different interface token.
				data.enforceInterface(DESCRIPTOR);
				RemoteEyeCanMultiOutput sEyeCanMultiOut;
				// Mirrors the proxy's presence flag: 1 means a parcelled object follows, 0 means
				// the argument was null.
				if (0 != data.readInt()) {
					sEyeCanMultiOut = RemoteEyeCanMultiOutput.CREATOR.createFromParcel(data);
				} else {
					sEyeCanMultiOut = null;
				}
				HandleEyeCanOutput(sEyeCanMultiOut);
				result = true;
				break;
			}
			case TRANSACTION_HandleEyeCanError: {
				data.enforceInterface(DESCRIPTOR);
				RemoteEyeCanMessage nError;
				if (0 != data.readInt()) {
					nError = RemoteEyeCanMessage.CREATOR.createFromParcel(data);
				} else {
					nError = null;
				}
				HandleEyeCanError(nError);
				result = true;
				break;
			}
			case TRANSACTION_HandleEyeCanStatus: {
				data.enforceInterface(DESCRIPTOR);
				RemoteEyeCanMessage nStatus;
				if (0 != data.readInt()) {
					nStatus = RemoteEyeCanMessage.CREATOR.createFromParcel(data);
				} else {
					nStatus = null;
				}
				HandleEyeCanStatus(nStatus);
				result = true;
				break;
			}
			default: {
				// Binder's default handling covers the framework's own codes and returns false for
				// unknown ones.
				result = super.onTransact(code, data, reply, flags);
			}
			}
			return result;
		}

		private static class Proxy implements IRemoteEyeCanCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void HandleEyeCanOutput(RemoteEyeCanMultiOutput sEyeCanMultiOut) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ( sEyeCanMultiOut != null ) {
						_data.writeInt(1);
						sEyeCanMultiOut.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// With FLAG_ONEWAY and no reply parcel, transact returns without waiting for
					// the handler; finally recycles the parcel even when transact throws.
					mRemote.transact(Stub.TRANSACTION_HandleEyeCanOutput, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			public void HandleEyeCanError(RemoteEyeCanMessage nError) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ( nError != null ) {
						_data.writeInt(1);
						nError.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_HandleEyeCanError, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			public void HandleEyeCanStatus(RemoteEyeCanMessage nStatus) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ( nStatus != null ) {
						_data.writeInt(1);
						nStatus.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_HandleEyeCanStatus, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION and must stay identical in Stub and Proxy,
		 * because they alone identify the method.
		 */
		static final int TRANSACTION_HandleEyeCanOutput = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_HandleEyeCanError 	= (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_HandleEyeCanStatus	= (IBinder.FIRST_CALL_TRANSACTION + 2);
	}

	/**
	 * Handlers that the Stub subclass implements; onTransact calls them with the decoded argument,
	 * which may be null.
	 */
	abstract void HandleEyeCanOutput(RemoteEyeCanMultiOutput sEyeCanMultiOut) throws RemoteException;
	abstract void HandleEyeCanError(RemoteEyeCanMessage nError) throws RemoteException;
	abstract void HandleEyeCanStatus(RemoteEyeCanMessage nStatus) throws RemoteException;
}
