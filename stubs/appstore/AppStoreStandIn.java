package appstore;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;

import com.zalmevik.hitv.appstore.service.aidl.EPGDataService;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.appstore.service.aidl.PhoneNumberService;
import com.zalmevik.hitv.appstore.service.aidl.PsLogService;
import com.zalmevik.hitv.sdk.SimpleSDK;

import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the HiTV appstore, the device's program whose services HiTVApplication binds:
 * a log service that keeps each report it gets, and the four other services, which only answer
 * their self test. It grants nothing paid: none of these services sells anything here.
 */
public final class AppStoreStandIn {
	public static final String PACKAGE = "com.zalmevik.hitv.appstore";

	/** The log service of the last install: its reports show what the app sent. */
	public static PsLog psLog;

	private AppStoreStandIn() {
	}

	/**
	 * Installs a fresh appstore on the device, as a new process of the app would find it:
	 * the SimpleSDK singleton (and its WorkExecutor thread) of an earlier app in this JVM is closed
	 * and dropped, since each app creation is a new process on a device.
	 */
	public static void install(ShadowApplication device) {
		SimpleSDK old = SimpleSDK.getInstance();
		if (old != null) {
			old.close();
			try {
				Field instance = SimpleSDK.class.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		psLog = new PsLog();
		register(device, "com.zalmevik.hitv.appstore.service.pslog.PsLogService", psLog);
		register(device, "com.zalmevik.hitv.appstore.service.aidl.IHiPadService", new HiPad());
		register(device, "com.zalmevik.hitv.appstore.service.aidl.EPGDataService", new EPGData());
		register(device, "com.zalmevik.hitv.appstore.service.aidl.PhoneNumberService", new PhoneNumber());
		register(device, "com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService", new HiCloudSDK());
	}

	private static void register(ShadowApplication device, String action, Binder service) {
		device.setComponentNameAndServiceForBindServiceForIntent(new Intent(action),
				new ComponentName(PACKAGE, action), service);
	}

	/** One report that the log service got. */
	public static final class Report {
		public final String packageName;
		public final String event;
		/** The crash file's path, for a crash report. */
		public final String path;

		Report(String packageName, String event, String path) {
			this.packageName = packageName;
			this.event = event;
			this.path = path;
		}

		@Override
		public String toString() {
			return event + " " + packageName + (path == null ? "" : " " + path);
		}
	}

	public static class PsLog extends PsLogService.Stub implements PsLogService {
		public final List<Report> reports = new CopyOnWriteArrayList<Report>();

		public void reportAppCrash(String packageName, String path) {
			reports.add(new Report(packageName, "crash", path));
		}

		public void reportAppStart(String packageName) {
			reports.add(new Report(packageName, "start", null));
		}

		public void reportAppStop(String packageName) {
			reports.add(new Report(packageName, "stop", null));
		}

		public boolean selfTest() {
			return true;
		}
	}

	public static class HiPad extends IHiPadService.Stub implements IHiPadService {
		public boolean selfTest() {
			return true;
		}
	}

	public static class EPGData extends EPGDataService.Stub implements EPGDataService {
		public boolean selfTest() {
			return true;
		}
	}

	public static class PhoneNumber extends PhoneNumberService.Stub implements PhoneNumberService {
		public boolean selfTest() {
			return true;
		}
	}

	public static class HiCloudSDK extends HiCloudSDKService.Stub implements HiCloudSDKService {
		public boolean selfTest() {
			return true;
		}
	}
}
