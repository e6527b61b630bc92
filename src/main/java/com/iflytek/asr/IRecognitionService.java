/*
 * Binder interface to a speech-recognition service covering lexicon editing, grammar building,
 * voice tags, parameters, cancel, and starting a listen that takes an IRecognitionListener. Every
 * call carries the caller's app string first: Proxy.obtain writes the interface token and that
 * string, each proxy method adds its own arguments, and call sends the parcel synchronously and
 * reads an int back. Stub.onTransact reads the token and app, then the arguments in the same
 * order, runs the method, and always replies with no exception and an int, which is 0 for the two
 * void methods.
 */
package com.iflytek.asr;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 语音识别服务接口（词典、语法、声音tag、参数、识别）
 */
public interface IRecognitionService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends Binder implements IRecognitionService {
		private static final String DESCRIPTOR = "com.iflytek.asr.IRecognitionService";
		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Registering under the descriptor lets queryLocalInterface in the same process return
			// this object without parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IRecognitionService interface, generating a
		 * proxy if needed.
		 */
		public static IRecognitionService asInterface(IBinder obj) {
			IRecognitionService result;
			if (( obj == null)) {
				result = null;
			}
			else {
				IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
				if ( ( iin != null) && ( iin instanceof IRecognitionService )){
					result = (IRecognitionService) iin;
				}
				else{
					// Across processes the binder is wrapped so each method call becomes a
					// transact.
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
			// This check relies on the codes being consecutive from lexiconInsertItem to
			// startListening; any code outside passes to Binder's default handling. A new method
			// therefore needs a code inside this range and a case below.
			if (code < TRANSACTION_lexiconInsertItem || code > TRANSACTION_startListening) {
				return super.onTransact(code, data, reply, flags);
			}
			// Checked before any read, so a call with the wrong token fails instead of reading
			// misaligned data.
			data.enforceInterface(DESCRIPTOR);
			// The app string is read for every code because obtain always writes it right after
			// the token.
			String app = data.readString();
			// result stays 0 for cancel and startListening, which return nothing, but is still
			// written so that Proxy.call can read an int for every code.
			int result = 0;
			switch (code) {
			case TRANSACTION_lexiconInsertItem:
				// Java evaluates arguments left to right, so these reads follow the proxy's write
				// order of lmod, json, format.
				result = lexiconInsertItem(app, data.readString(), data.readString(), data.readInt());
				break;
			case TRANSACTION_lexiconCreate:
				result = lexiconCreate(app, data.readString());
				break;
			case TRANSACTION_lexiconDeleteItem:
				result = lexiconDeleteItem(app, data.readString(), data.readString());
				break;
			case TRANSACTION_lexiconUnload:
				result = lexiconUnload(app, data.readString());
				break;
			case TRANSACTION_lexiconUpdate:
				result = lexiconUpdate(app, data.readString());
				break;
			case TRANSACTION_lexiconDestory:
				result = lexiconDestory(app, data.readString());
				break;
			case TRANSACTION_buildGrammar:
				// createByteArray pairs with the proxy's writeByteArray and yields a new array.
				result = buildGrammar(app, data.createByteArray(), data.readInt());
				break;
			case TRANSACTION_makeVoiceTag:
				result = makeVoiceTag(app, data.readString(), data.readString(), data.createByteArray(), data.readInt());
				break;
			case TRANSACTION_setParam:
				result = setParam(app, data.readInt(), data.readInt());
				break;
			case TRANSACTION_cancel:
				cancel(app);
				break;
			case TRANSACTION_startListening: {
				String grammar = data.readString();
				// A leading int flags whether an Intent follows: nonzero means one was written,
				// and 0 means null.
				Intent intent = (0 != data.readInt()) ? Intent.CREATOR.createFromParcel(data) : null;
				// The listener binder is turned back into an IRecognitionListener, which is a
				// Proxy when it comes from another process; a null binder gives a null listener.
				startListening(app, grammar, intent, IRecognitionListener.Stub.asInterface(data.readStrongBinder()));
				break;
			}
			}
			// writeNoException must come before the result because Proxy.call runs readException
			// before readInt.
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}

		private static class Proxy implements IRecognitionService {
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

			/** Starts a call to the service with the app name as first argument. */
			private Parcel obtain(String app) {
				// Each proxy method starts from this parcel, so the token and app are always the
				// first two values the stub reads.
				Parcel _data = Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(app);
				return _data;
			}

			/** Sends the call and reads the service's int result. */
			private int call(int code, Parcel _data) throws RemoteException {
				// Flags 0 makes the transact synchronous, so it waits for the service's reply.
				Parcel _reply = Parcel.obtain();
				try {
					mRemote.transact(code, _data, _reply, 0);
					// readException throws if the reply carries an exception in place of the
					// result.
					_reply.readException();
					return _reply.readInt();
				} finally {
					// Both parcels are recycled here, so a _data passed in must not be used after
					// this call.
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Shared by the four lexicon calls that send only lmod after app.
			 */
			private int call(int code, String app, String lmod) throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeString(lmod);
				return call(code, _data);
			}

			/**
			 * The write order lmod, json, format must match the reads in onTransact.
			 */
			public int lexiconInsertItem(String app, String lmod, String json, int format) throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeString(lmod);
				_data.writeString(json);
				_data.writeInt(format);
				return call(Stub.TRANSACTION_lexiconInsertItem, _data);
			}

			public int lexiconCreate(String app, String lmod) throws RemoteException {
				return call(Stub.TRANSACTION_lexiconCreate, app, lmod);
			}

			public int lexiconDeleteItem(String app, String lmod, String key) throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeString(lmod);
				_data.writeString(key);
				return call(Stub.TRANSACTION_lexiconDeleteItem, _data);
			}

			public int lexiconUnload(String app, String lmod) throws RemoteException {
				return call(Stub.TRANSACTION_lexiconUnload, app, lmod);
			}

			public int lexiconUpdate(String app, String lmod) throws RemoteException {
				return call(Stub.TRANSACTION_lexiconUpdate, app, lmod);
			}

			public int lexiconDestory(String app, String lmod) throws RemoteException {
				return call(Stub.TRANSACTION_lexiconDestory, app, lmod);
			}

			public int buildGrammar(String app, byte[] data, int len) throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeByteArray(data);
				_data.writeInt(len);
				return call(Stub.TRANSACTION_buildGrammar, _data);
			}

			public int makeVoiceTag(String app, String gram, String tag, byte[] pcm, int len) throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeString(gram);
				_data.writeString(tag);
				_data.writeByteArray(pcm);
				_data.writeInt(len);
				return call(Stub.TRANSACTION_makeVoiceTag, _data);
			}

			public int setParam(String app, int index, int value) throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeInt(index);
				_data.writeInt(value);
				return call(Stub.TRANSACTION_setParam, _data);
			}

			public void cancel(String app) throws RemoteException {
				// The int the service replies with is discarded.
				call(Stub.TRANSACTION_cancel, obtain(app));
			}

			public void startListening(String app, String grammar, Intent intent, IRecognitionListener listener)
					throws RemoteException {
				Parcel _data = obtain(app);
				_data.writeString(grammar);
				// Writes the presence flag, then the Intent only when there is one, matching the
				// check in onTransact.
				if ( intent != null ) {
					_data.writeInt(1);
					intent.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				// A null listener is sent as a null binder.
				_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
				// Sent synchronously like the other calls; the reply int is read by call and then
				// ignored.
				call(Stub.TRANSACTION_startListening, _data);
			}
		}

		/**
		 * Consecutive offsets from FIRST_CALL_TRANSACTION. The first and last entries bound the
		 * range check in onTransact, and both processes must use the same numbers.
		 */
		static final int TRANSACTION_lexiconInsertItem	= (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_lexiconCreate		= (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_lexiconDeleteItem	= (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_lexiconUnload		= (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_lexiconUpdate		= (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_lexiconDestory		= (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_buildGrammar		= (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_makeVoiceTag		= (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_setParam			= (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_cancel				= (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_startListening		= (IBinder.FIRST_CALL_TRANSACTION + 10);
	}

	/**
	 * Through Proxy, each int method returns whatever the remote Stub writes back. In the same
	 * process, asInterface hands back the service object itself, so these calls run directly
	 * without parceling.
	 */
	abstract int lexiconInsertItem(String app, String lmod, String json, int format) throws RemoteException;
	abstract int lexiconCreate(String app, String lmod) throws RemoteException;
	abstract int lexiconDeleteItem(String app, String lmod, String key) throws RemoteException;
	abstract int lexiconUnload(String app, String lmod) throws RemoteException;
	abstract int lexiconUpdate(String app, String lmod) throws RemoteException;
	abstract int lexiconDestory(String app, String lmod) throws RemoteException;
	abstract int buildGrammar(String app, byte[] data, int len) throws RemoteException;
	abstract int makeVoiceTag(String app, String gram, String tag, byte[] pcm, int len) throws RemoteException;
	abstract int setParam(String app, int index, int value) throws RemoteException;
	abstract void cancel(String app) throws RemoteException;
	abstract void startListening(String app, String grammar, Intent intent, IRecognitionListener listener)
			throws RemoteException;
}
