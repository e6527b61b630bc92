package com.zalmevik.hitv.sdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.zalmevik.hitv.appstore.service.aidl.EPGDataService;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.appstore.service.aidl.PhoneNumberService;
import com.zalmevik.hitv.appstore.service.aidl.PsLogService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import appstore.AppStoreStandIn;
import appstore.AppStoreStandIn.Report;
import host.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HiTVApplicationTest {
	/**
	 * Index 1 is IHiPadService; the unbind test relies on that position.
	 */
	private static final List<Class<? extends IInterface>> SERVICES = List.of(PsLogService.class,
			IHiPadService.class, EPGDataService.class, PhoneNumberService.class, HiCloudSDKService.class);

	private ShadowApplication device;
	private HiTVApplication app;

	@Before
	public void start() {
		device = Host.install();
		app = (HiTVApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper, where the services connect and UI works run, until {@code done} gives a value. */
	private static <T> T await(Supplier<T> done) {
		// Polls for at most 5 s. Each round runs the main looper and sleeps 10 ms, and the loop
		// returns the first non-null value.
		long deadline = System.currentTimeMillis() + 5000;
		T value;
		while ((value = done.get()) == null && System.currentTimeMillis() < deadline) {
			ShadowLooper.idleMainLooper();
			LockSupport.parkNanos(10_000_000L);
		}
		assertNotNull("timed out", value);
		return value;
	}

	/**
	 * Waits for the first logged report whose event matches.
	 */
	private static Report report(String event) {
		return await(() -> AppStoreStandIn.psLog.reports.stream().filter(r -> r.event.equals(event))
				.findFirst().orElse(null));
	}

	@Test
	public void startBindsTheFiveServicesAndReportsTheStart() {
		assertEquals("start com.torvilia.game5551", report("start").toString());
		for (Class<? extends IInterface> service : SERVICES) {
			assertTrue(service.isInstance(SimpleSDK.getInstance().getInterface(service).getService()));
		}
	}

	@Test
	public void terminateReportsTheStop() {
		app.onTerminate();
		assertEquals("stop com.torvilia.game5551", report("stop").toString());
	}

	@Test
	public void uncaughtExceptionLeavesACrashFileThatTheNextStartSends() throws Exception {
		report("start");
		// useCrashReporter replaces the process-wide default handler. Restoring it in finally
		// stops it catching failures in later tests.
		UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			SimpleSDK.getInstance(app).useCrashReporter();
			Thread game = new Thread(() -> {
				throw new IllegalStateException("no cards left");
			});
			game.start();
			game.join(5000);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		File[] crashes = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".cr"));
		assertEquals(1, crashes.length);
		String trace = new String(Files.readAllBytes(crashes[0].toPath()), "UTF-8");
		// The trace holds the exception message followed by a first frame inside this test class,
		// where the lambda threw.
		assertTrue(trace, trace.contains("IllegalStateException: no cards left\n\tat " + getClass().getName()));

		Host.install(); // the next start is a new process
		app.onCreate();
		Report crash = report("crash");
		assertEquals(app.getPackageName(), crash.packageName);
		// The report names the crash file by its canonical path.
		assertEquals(crashes[0].getCanonicalPath(), crash.path);
	}

	@Test
	public void workItemReachesItsServiceAndNeedsAContext() {
		AtomicReference<Object[]> answer = new AtomicReference<Object[]>();
		new WorkItem<IHiPadService>(app, true) {
			@Override
			public void work(IHiPadService service) {
				try {
					// The main looper is recorded to show that work runs on the main thread.
					answer.set(new Object[] {service, service.selfTest(), Looper.myLooper()});
				} catch (RemoteException e) {
					throw new AssertionError(e);
				}
			}
		}.work();
		Object[] got = await(answer::get);
		assertSame(SimpleSDK.getInstance().getInterface(IHiPadService.class).getService(), got[0]);
		assertEquals(true, got[1]);
		assertSame(Looper.getMainLooper(), got[2]);

		WorkItem<IHiPadService> noContext = new WorkItem<IHiPadService>() {
			@Override
			public void work(IHiPadService service) {
			}
		};
		// Without a context, work() throws a NullPointerException.
		assertThrows(NullPointerException.class, noContext::work);
	}

	/** A service that the SDK has not bound. */
	public interface Unbound extends IInterface {
	}

	@Test
	public void workItemThatFindsNoServiceEndsItsThread() throws InterruptedException {
		report("start");
		ThreadGroup works = new ThreadGroup("works");
		// Threads take the group of the thread that creates them, so any thread these two
		// WorkItems start lands in works. An active count of zero then shows those threads ended.
		Thread caller = new Thread(works, () -> {
			new WorkItem<Unbound>(app) {
				@Override
				public void work(Unbound service) {
				}
			}.work();
			new WorkItem<IInterface>(app) {
				@Override
				public void work(IInterface service) {
				}
			}.work();
		});
		caller.start();
		caller.join();
		long deadline = System.currentTimeMillis() + 5000;
		while (works.activeCount() > 0 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(0, works.activeCount());
	}

	/** A bound service that is not ready: its self test fails. */
	public static class Busy extends IHiPadService.Stub implements IHiPadService {
		public boolean selfTest() {
			return false;
		}
	}

	@Test
	public void workPastItsTimeoutRunsAgainstTheTimeoutProxy() {
		String hiPad = "com.zalmevik.hitv.appstore.service.aidl.IHiPadService";
		// The IHiPadService intent now resolves to Busy, and binding again makes Busy the bound
		// service.
		device.setComponentNameAndServiceForBindServiceForIntent(new Intent(hiPad), new ComponentName("busy", hiPad),
				new Busy());
		SimpleSDK.getInstance().bindService(IHiPadService.class, hiPad);
		AtomicReference<Object[]> answer = new AtomicReference<Object[]>();
		new WorkItem<IHiPadService>(app, 0L) {
			@Override
			public void work(IHiPadService service) {
				try {
					answer.set(new Object[] {service, service.selfTest()});
				} catch (RemoteException e) {
					throw new AssertionError(e);
				}
			}
		}.work();
		Object[] got = await(answer::get);
		// With a timeout of 0, the service handed to work is a java.lang.reflect.Proxy, and
		// selfTest through it answers false.
		assertTrue(Proxy.isProxyClass(got[0].getClass()));
		assertEquals(false, got[1]);
	}

	@Test
	public void workQueuedWhileABatchRunsRunsOnceAndTheBatchNotAgain() {
		report("start");
		AtomicInteger runs = new AtomicInteger();
		WorkItem<IHiPadService> item = new WorkItem<IHiPadService>(app, true) {
			@Override
			public void work(IHiPadService service) {
				runs.incrementAndGet();
			}
		};
		HandlerThread caller = new HandlerThread("caller");
		caller.start();
		// Both works carry the same item and use the caller thread's looper.
		Work<IHiPadService> first = new Work<IHiPadService>(item, caller.getLooper());
		Work<IHiPadService> second = new Work<IHiPadService>(item, caller.getLooper());
		ServiceBinder<IHiPadService> binder = SimpleSDK.getInstance().getInterface(IHiPadService.class);
		// The replacement clear() adds second just as the batch holding first is cleared, which
		// mimics work queued while executeWorks runs.
		binder.works = new LinkedList<Work<IHiPadService>>(List.of(first)) {
			@Override
			public void clear() { // the second work comes in as the first batch is taken
				boolean firstBatch = contains(first);
				super.clear();
				if (firstBatch) {
					add(second);
				}
			}
		};
		binder.executeWorks();
		// Runs the looper once more after two runs, so any third run of first would show up.
		await(() -> runs.get() >= 2 ? runs : null);
		ShadowLooper.idleMainLooper();
		assertEquals(2, runs.get());
	}

	@Test
	public void unBindServiceAndCloseUnbind() {
		report("start");
		SimpleSDK sdk = SimpleSDK.getInstance();
		List<ServiceConnection> connections = new ArrayList<ServiceConnection>();
		for (Class<? extends IInterface> service : SERVICES) {
			// Each conn is collected first, because getInterface returns null once its service is
			// unbound.
			connections.add(sdk.getInterface(service).conn);
		}
		sdk.unBindService(IHiPadService.class);
		assertNull(sdk.getInterface(IHiPadService.class));
		assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connections.get(1)));

		// close unbinds every remaining connection and clears their binders.
		sdk.close();
		assertTrue(shadowOf(app).getUnboundServiceConnections().containsAll(connections));
		assertNull(sdk.getInterface(PsLogService.class));
	}
}
