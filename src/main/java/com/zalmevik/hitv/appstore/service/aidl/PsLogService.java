/*
 * Binder interface through which apps report their start, stop and crashes. A Proxy sends the
 * package name, plus a path for a crash, as a string array through AppStoreStub.call. On the
 * service side, AppStoreStub.onTransact answers the self test itself and hands every other code,
 * with its strings, to onCall here. An unknown code makes onCall return false and falls back to
 * Binder's default handling.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The HiTV appstore's log service: the apps report their start, stop and crashes to it. */
public interface PsLogService extends IInterface {
	/** Local-side IPC implementation stub class. */
	abstract class Stub extends AppStoreStub implements PsLogService {
		private static final String DESCRIPTOR = "com.zalmevik.hitv.appstore.service.aidl.PsLogService";

		public Stub() {
			super(DESCRIPTOR);
		}

		/** Cast an IBinder object into a PsLogService interface, generating a proxy if needed. */
		public static PsLogService asInterface(IBinder obj) {
			IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof PsLogService ? (PsLogService) iin : obj == null ? null : new Proxy(obj);
		}

		/**
		 * Maps codes 1 to 3 above FIRST_CALL_TRANSACTION to the abstract methods; reportAppCrash
		 * reads two strings, package then path, which Proxy.reportAppCrash always sends in that
		 * order.
		 */
		@Override
		boolean onCall(int code, String[] args) throws RemoteException {
			switch (code) {
			case TRANSACTION_reportAppCrash:
				reportAppCrash(args[0], args[1]);
				return true;
			case TRANSACTION_reportAppStart:
				reportAppStart(args[0]);
				return true;
			case TRANSACTION_reportAppStop:
				reportAppStop(args[0]);
				return true;
			default:
				return false;
			}
		}

		private static class Proxy implements PsLogService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * The int that call returns is ignored: these replies carry only the exception status,
			 * so it is 0.
			 */
			public void reportAppCrash(String packageName, String path) throws RemoteException {
				call(mRemote, DESCRIPTOR, TRANSACTION_reportAppCrash, packageName, path);
			}

			public void reportAppStart(String packageName) throws RemoteException {
				call(mRemote, DESCRIPTOR, TRANSACTION_reportAppStart, packageName);
			}

			public void reportAppStop(String packageName) throws RemoteException {
				call(mRemote, DESCRIPTOR, TRANSACTION_reportAppStop, packageName);
			}

			/**
			 * True only when the service wrote 1 after its self test.
			 */
			public boolean selfTest() throws RemoteException {
				return 0 != call(mRemote, DESCRIPTOR, TRANSACTION_selfTest);
			}
		}

		/**
		 * Start at +1 because +0 is the self test code shared by every AppStoreStub interface.
		 */
		static final int TRANSACTION_reportAppCrash	= (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_reportAppStart	= (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_reportAppStop	= (IBinder.FIRST_CALL_TRANSACTION + 3);
	}

	abstract void reportAppCrash(String packageName, String path) throws RemoteException;
	abstract void reportAppStart(String packageName) throws RemoteException;
	abstract void reportAppStop(String packageName) throws RemoteException;
	abstract boolean selfTest() throws RemoteException;
}
