/*
 * Binder interface for a callback that the recognition side invokes with a result string or an int
 * error code. Stub is the receiving side: asInterface returns the local object when the binder
 * lives in the same process and otherwise wraps it in Proxy, and onTransact unpacks each incoming
 * call. Proxy writes the interface token and then the single argument. Both sides must agree on
 * the transaction codes and on that write and read order.
 */
package com.iflytek.asr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 识别结果回调：识别服务通过它交回识别结果或错误码
 */
public interface IRecognitionListener extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends Binder implements IRecognitionListener {
		private static final String DESCRIPTOR = "com.iflytek.asr.IRecognitionListener";
		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Registering under the descriptor lets queryLocalInterface in the same process return
			// this object directly.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IRecognitionListener interface, generating a
		 * proxy if needed.
		 */
		public static IRecognitionListener asInterface(IBinder obj) {
			IRecognitionListener result;
			if (( obj == null)) {
				result = null;
			}
			else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				if ( ( iin != null) && ( iin instanceof IRecognitionListener )){
					result = (IRecognitionListener) iin;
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
			case INTERFACE_TRANSACTION:
				// Answers the framework's descriptor query so a caller can check which interface
				// this binder implements.
				reply.writeString(DESCRIPTOR);
				result = true;
				break;
			case TRANSACTION_onResult: {
				// enforceInterface checks the token that Proxy writes first, before the argument
				// is read.
				data.enforceInterface(DESCRIPTOR);
				// No reply is written because Proxy sends these calls one-way without a reply
				// parcel.
				onResult(data.readString());
				result = true;
				break;
			}
			case TRANSACTION_onError: {
				data.enforceInterface(DESCRIPTOR);
				onError(data.readInt());
				result = true;
				break;
			}
			default: {
				result = super.onTransact(code, data, reply, flags);
			}
			}
			return result;
		}

		private static class Proxy implements IRecognitionListener {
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

			public void onResult(String result) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(result);
					// FLAG_ONEWAY with a null reply makes transact return without waiting, so the
					// listener's work or failure is not seen here.
					mRemote.transact(Stub.TRANSACTION_onResult, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			public void onError(int errorCode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(errorCode);
					mRemote.transact(Stub.TRANSACTION_onError, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION; both processes must use the same numbers,
		 * so any change has to be made on both sides together.
		 */
		static final int TRANSACTION_onResult	= (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onError	= (IBinder.FIRST_CALL_TRANSACTION + 1);
	}

	/** 识别结果（匹配的词条） */
	abstract void onResult(String result) throws RemoteException;
	/** 识别错误码 */
	abstract void onError(int errorCode) throws RemoteException;
}
