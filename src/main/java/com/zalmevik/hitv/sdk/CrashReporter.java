/*
 * Singleton uncaught-exception handler. init stores the Context and installs the handler as the
 * default. Each crash is written to a new file named by the current time in milliseconds plus .cr,
 * then passed on to the handler that was installed before.
 */
package com.zalmevik.hitv.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 崩溃报告器：未捕获的异常写入应用files目录下的.cr文件，下次启动时由HiTVApplication报告
 * (an uncaught exception is written to a .cr file in the app's files dir; HiTVApplication sends it at the next start)
 */
public final class CrashReporter implements UncaughtExceptionHandler {

	private static final String TAG = "CrashReporter";

	private static final CrashReporter instance = new CrashReporter();

	private Context context;

	private UncaughtExceptionHandler previous;

	private CrashReporter() {
	}

	public static CrashReporter getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		context = ctx;
		// Without this check, a second init would store this handler as previous, and each crash
		// would call itself endlessly.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File cr = new File(context.getFilesDir(), System.currentTimeMillis() + ".cr");
		try (PrintWriter out = new PrintWriter(cr, "UTF-8")) {
			out.println("Thread: " + thread.getName());
			ex.printStackTrace(out);
		} catch (IOException e) {
			// A failed write is only logged, so the previous handler still runs.
			Log.e(TAG, "cannot write " + cr, e);
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
