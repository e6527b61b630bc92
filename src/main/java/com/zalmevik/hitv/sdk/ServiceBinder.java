/*
 * Binds to a remote AIDL service by an intent action and queues work until the service is
 * connected and passes a subclass-defined self test. doSafeWork either runs a work item at once on
 * the live service or queues it, and asks for a rebind when no live service exists.
 * onServiceConnected converts the binder, builds a proxy once for timed-out work, and drains the
 * queue through executeWorks. The flags bindSuccess and serviceReady, together with the works
 * queue, are the state shared by these paths.
 */
package com.zalmevik.hitv.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class ServiceBinder<I extends IInterface> {

	private static final long TIMEOUT = 5 * 1000L;
	private static final String TAG = "ServiceBinder";

	public abstract boolean selfTest(I iInterface) throws RemoteException;

	public abstract I convertIBinderToIInterface(IBinder iBinder);

	Context context;

	String serviceStarter;

	I service;

	I timeoutService;

	boolean bindSuccess = false;

	boolean serviceReady = false;

	/**
	 * Pending work items; each access locks this list, because work can be added and drained from
	 * different callers.
	 */
	List<Work<I>> works = new LinkedList<Work<I>>();

	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i(TAG, "onServiceDisconnected(name=" + name + ")");
			// Clearing the service makes the next doSafeWork see a dead service, so it queues the
			// work and binds again.
			synchronized (ServiceBinder.this) {
				service = null;
				serviceReady = false;
				bindSuccess = false;
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			ServiceBinder.this.service = convertIBinderToIInterface(service);

			// Built only on the first connection, from the connected object's interfaces, and
			// reused for every later reconnection.
			if (timeoutService == null) {
				timeoutService = (I) Proxy.newProxyInstance(ServiceBinder.this.service.getClass().getClassLoader(),
						ServiceBinder.this.service.getClass().getInterfaces(), IInterfaceProxy.instance);
			}

			Log.i(TAG, "onServiceConnected(name=" + name + ", service=" + service + ")");

			bindSuccess = true;
			// isServiceDead also runs selfTest and so updates serviceReady, which executeWorks
			// checks next.
			if (!isServiceDead()) {
				executeWorks();
			}
		}
	};

	public ServiceBinder(Context context, String serviceStarter) {
		this(context, serviceStarter, false);
	}

	public ServiceBinder(Context context, String serviceStarter, boolean bindOnlyWhenUse) {
		this.context = context;
		this.serviceStarter = serviceStarter;
		if (!bindOnlyWhenUse) {
			bindService();
		}
	}

	public I getService() {
		return service;
	}

	/**
	 * Both flags are reset before binding, so work stays queued until onServiceConnected confirms
	 * the new connection.
	 */
	public void bindService() {
		bindSuccess = false;
		serviceReady = false;
		context.bindService(new Intent(serviceStarter), conn, Context.BIND_AUTO_CREATE);
	}

	public void unBindService() {
		context.unbindService(conn);
		bindSuccess = false;
		serviceReady = false;
	}

	public synchronized void doSafeWork(Work<I> work) {
		if (isServiceDead()) {
			synchronized (works) {
				works.add(work);
			}
			bindService();
		} else {
			if (!serviceReady) {
				synchronized (works) {
					works.add(work);
				}
			} else {
				// A ready service handles the work directly on the caller's thread, without
				// queuing.
				doSafeWorkInThread(work, service);
			}
		}
	}

	private void doSafeWorkInThread(Work<I> work, I service) {
		work.doWork(service);
	}

	/**
	 * Updates serviceReady as a side effect. A null service or a RemoteException counts as dead,
	 * while a successful selfTest that returns false leaves the service alive but not ready.
	 */
	private boolean isServiceDead() {
		boolean serviceDead = false;
		if (service == null) {
			serviceDead = true;
			serviceReady = false;
		} else {
			try {
				serviceReady = selfTest(service);
			} catch (DeadObjectException e) {
				serviceDead = true;
				serviceReady = false;
			} catch (RemoteException e) {
				Log.e(TAG, "msg=" + e.getClass().getName(), e);
				serviceDead = true;
				serviceReady = false;
			}
		}
		return serviceDead;
	}

	synchronized void executeWorks() {
		if (!bindSuccess || !serviceReady) {
			// works that waited longer than their timeout are run against the timeout proxy
			List<Work<I>> tempWorks = new ArrayList<Work<I>>();
			long timestamp = System.currentTimeMillis();
			synchronized (works) {
				if (works.size() > 0) {
					for (Work<I> work : works) {
						// For example, work queued 6000 ms ago with a 5000 ms timeout is removed
						// and run on the proxy, while work queued 3000 ms ago stays queued.
						if (timestamp - work.timestamp > work.workItem.timeoutMilliseconds) {
							tempWorks.add(work);
						}
					}
					works.removeAll(tempWorks);
				}
			}
			for (Work<I> work : tempWorks) {
				doSafeWorkInThread(work, timeoutService);
			}
		} else {
			List<Work<I>> tempWorks = new ArrayList<Work<I>>();
			// Loops until the queue is empty, so work added while a batch runs is drained in later
			// passes, not left behind.
			while (works.size() > 0) {
				synchronized (works) {
					if (works.size() > 0) {
						for (Work<I> work : works) {
							tempWorks.add(work);
						}
						works.clear();
					}
				}
				for (Work<I> work : tempWorks) {
					doSafeWorkInThread(work, service);
				}
				tempWorks.clear();
			}
		}
	}
}
