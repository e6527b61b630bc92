/*
 * Carries one WorkItem run: doWork stores the service and posts this object to a handler. The
 * handler's handleMessage calls work(), which runs the item and quits the given looper.
 */
package com.zalmevik.hitv.sdk;

import android.os.IInterface;
import android.os.Looper;
import android.os.Message;

/**
 * 工作类
 * 
 */
public final class Work<I extends IInterface> {
	private static final String TAG = "Work";
	WorkHandler workHandler;
	WorkItem<I> workItem;
	public final long timestamp;
	private I service;//service预备，为doWork方法准备
	Looper looper;

	public Work(WorkItem<I> workItem, Looper looper) {
		this.timestamp = System.currentTimeMillis();
		this.looper = looper;
		// Without useUIThread, new WorkHandler() binds to the current thread's Looper. That is the
		// Looper WorkItem.work prepares before building this object.
		this.workHandler = workItem.useUIThread?workItem.workHandler : new WorkHandler();
		this.workItem = workItem;
	}

	void doWork(I service) {
		this.service = service;
		Message msg = this.workHandler.obtainMessage();
		msg.obj = this;
		msg.sendToTarget();
	}
	
	void work() {
		work(service);
	}
	
	public void work(I service) {
		workItem.work(service);
		// Quitting makes Looper.loop return in the thread started by WorkItem.work, so that thread
		// ends.
		looper.quit();
	}
}
