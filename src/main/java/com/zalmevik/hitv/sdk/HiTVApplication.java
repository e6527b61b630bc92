/*
 * Sets up the application's link to the app-store services when the process starts. It binds five
 * AIDL interfaces through SimpleSDK, then uses a PsLogService WorkItem to report the app start.
 * Next it posts every ".cr" file found in the app's files directory as a crash report. On
 * termination it reports the stop the same way. Each report passes the static packageName, which
 * onCreate fills in first.
 */
package com.zalmevik.hitv.sdk;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.zalmevik.hitv.appstore.service.aidl.EPGDataService;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.appstore.service.aidl.PhoneNumberService;
import com.zalmevik.hitv.appstore.service.aidl.PsLogService;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.TreeSet;

public class HiTVApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any work item is created, because the start, stop and crash reports all read
		// this static field.
		packageName = getPackageName();
		SimpleSDK sdk = SimpleSDK.getInstance(this);
		sdk.bindService(PsLogService.class, "com.zalmevik.hitv.appstore.service.pslog.PsLogService");
		sdk.bindService(IHiPadService.class, "com.zalmevik.hitv.appstore.service.aidl.IHiPadService");
		sdk.bindService(EPGDataService.class, "com.zalmevik.hitv.appstore.service.aidl.EPGDataService");
		sdk.bindService(PhoneNumberService.class, "com.zalmevik.hitv.appstore.service.aidl.PhoneNumberService");
		sdk.bindService(HiCloudSDKService.class, "com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService");
		// Runs after PsLogService has been passed to bindService, since the start report is sent
		// through that service.
		start_stop(true);
		sendCrashReportsToServer(this);

	}

	@Override
	public void onTerminate() {
		// The stop report is issued before the framework's own teardown runs.
		start_stop(false);
		super.onTerminate();
	}

	private void sendCrashReportsToServer(Context ctx) {
		String[] crFiles = getCrashReportFiles(ctx);
		// File.list returns null when the directory cannot be read, so both null and an empty
		// result skip the upload.
		if (crFiles != null && crFiles.length > 0) {
			TreeSet<String> sortedFiles = new TreeSet<String>();
			// A TreeSet orders names lexicographically, so reports are posted in file-name order;
			// for example "a.cr" is posted before "b.cr".
			sortedFiles.addAll(Arrays.asList(crFiles));
			for (String fileName : sortedFiles) {
				File cr = new File(ctx.getFilesDir(), fileName);
				postReport(cr);
			}
		}
	}

	private String[] getCrashReportFiles(Context ctx) {
		File filesDir = ctx.getFilesDir();
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".cr");
			}
		};
		return filesDir.list(filter);
	}

	public static String packageName;

	private void postReport(final File cr) {
		WorkItem<PsLogService> work = new WorkItem<PsLogService>(this) {
			@Override
			public void work(PsLogService service) {
				// Exceptions, including a failure to resolve the canonical path, are caught inside
				// the work item, so a failed report is only printed rather than thrown out of the
				// work.
				try {
					service.reportAppCrash(packageName, cr.getCanonicalPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		work.work();
		try {
			LogUtils.debug("--postReport--", "File[" + cr.getCanonicalPath() + "@" + cr.getAbsolutePath() + "]");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * reportFlag: true start; false stop;
	 * 
	 * @param reportFlag
	 */
	void start_stop(final boolean reportFlag) {
		WorkItem<PsLogService> work = new WorkItem<PsLogService>(this) {
			@Override
			public void work(PsLogService service) {
				try {
					if (reportFlag) {
						service.reportAppStart(packageName);
					} else {
						service.reportAppStop(packageName);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		};
		work.work();
	}
}
