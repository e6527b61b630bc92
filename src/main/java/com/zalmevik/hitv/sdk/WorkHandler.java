/*
 * Runs each posted Work on the thread whose Looper this handler was created on.
 */
package com.zalmevik.hitv.sdk;

import android.os.Handler;
import android.os.Message;

final class WorkHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.obj instanceof Work<?>){
			((Work<?>)msg.obj).work();
		}
		super.handleMessage(msg);
	}
}
