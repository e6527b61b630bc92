/*
 * Binder interface for driving the eyeSight engine from another process. asInterface gives a
 * client either the local Stub or a Proxy, and each Proxy method sends one transaction code. The
 * Stub's onTransact unpacks that code and calls the matching abstract method. A call carries at
 * most an int camera type or a callback binder, and every reply holds only the exception status.
 * The codes run from FIRST_CALL_TRANSACTION plus 0 to plus 5, and the range check relies on Start
 * being first and Suspend last.
 */
package eyeSight.Service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEyeSightService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends Binder implements IEyeSightService {
		/**
		 * Sent as the interface token with every call and checked by enforceInterface, so both
		 * sides must use the same string.
		 */
		private static final String DESCRIPTOR = "eyeSight.Service.IEyeSightService";
		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
			// returns it and asInterface skips the Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IEyeSightService interface, generating a
		 * proxy if needed.
		 */
		public static IEyeSightService asInterface(IBinder obj) {
			// Null in gives null; a binder from this process yields the Stub itself, and any other
			// binder is wrapped in a new Proxy.
			IEyeSightService result;
			if (( obj == null)) {
				result = null;
			}
			else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				if ( ( iin != null) && ( iin instanceof IEyeSightService )){
					result = (IEyeSightService) iin;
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
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes outside Start..Suspend go to Binder's default handling; Start through Resume
			// each have a case, so only Suspend reaches the default branch below.
			if (code < TRANSACTION_StartEyeSightEngine || code > TRANSACTION_SuspendEyeSightEngine) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
			case TRANSACTION_StartEyeSightEngine:
				StartEyeSightEngine(data.readInt());
				break;
			case TRANSACTION_StopEyeSightEngine:
				StopEyeSightEngine();
				break;
			case TRANSACTION_RegisterEyeCanCallback:
				RegisterEyeCanCallback(IRemoteEyeCanCallback.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_PauseEyeSightEngine:
				PauseEyeSightEngine();
				break;
			case TRANSACTION_ResumeEyeSightEngine:
				ResumeEyeSightEngine();
				break;
			default:
				SuspendEyeSightEngine();
			}
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements IEyeSightService {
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

			/**
			 * Writes the token, then the int if given, then the callback binder if given; the Stub
			 * reads only what its code expects, so Start passes a value, Register passes a
			 * callback, and the rest pass neither. readException rethrows here an exception that
			 * the service reported.
			 */
			private void call(int code, Integer value, IInterface callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ( value != null ) {
						_data.writeInt(value);
					}
					if ( callback != null ) {
						_data.writeStrongBinder(callback.asBinder());
					}
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void StartEyeSightEngine(int nCameraType) throws RemoteException {
				call(Stub.TRANSACTION_StartEyeSightEngine, nCameraType, null);
			}

			public void StopEyeSightEngine() throws RemoteException {
				call(Stub.TRANSACTION_StopEyeSightEngine, null, null);
			}

			public void RegisterEyeCanCallback(IRemoteEyeCanCallback cb) throws RemoteException {
				call(Stub.TRANSACTION_RegisterEyeCanCallback, null, cb);
			}

			public void PauseEyeSightEngine() throws RemoteException {
				call(Stub.TRANSACTION_PauseEyeSightEngine, null, null);
			}

			public void ResumeEyeSightEngine() throws RemoteException {
				call(Stub.TRANSACTION_ResumeEyeSightEngine, null, null);
			}

			public void SuspendEyeSightEngine() throws RemoteException {
				call(Stub.TRANSACTION_SuspendEyeSightEngine, null, null);
			}
		}

		static final int TRANSACTION_StartEyeSightEngine	= (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_StopEyeSightEngine		= (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_RegisterEyeCanCallback	= (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_PauseEyeSightEngine	= (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_ResumeEyeSightEngine	= (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_SuspendEyeSightEngine	= (IBinder.FIRST_CALL_TRANSACTION + 5);
	}

	abstract void StartEyeSightEngine(int nCameraType) throws RemoteException;
	abstract void StopEyeSightEngine() throws RemoteException;
	abstract void RegisterEyeCanCallback(IRemoteEyeCanCallback cb) throws RemoteException;
	abstract void PauseEyeSightEngine() throws RemoteException;
	abstract void ResumeEyeSightEngine() throws RemoteException;
	abstract void SuspendEyeSightEngine() throws RemoteException;
}
