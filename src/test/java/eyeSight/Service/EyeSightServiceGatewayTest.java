/*
 * Tests drive EyeSightServiceGateway against the engine object that EyeSightEngineStandIn.install
 * registers for binding under Robolectric. Before each test, connect() installs a fresh engine,
 * has the gateway bind it, and idles the main looper so the connection is delivered. It then
 * registers a callback that pushes every output and status into one queue, and tests read that
 * queue in arrival order through next(). The private fields m_TaskMachine and
 * m_EyeSightBlockingQueue are read by reflection to watch the gateway's task thread and its
 * pending tasks. destroy() runs after every test, so a test that already called DestroyEngine gets
 * it a second time.
 */
package eyeSight.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import eyeSight.Service.EyeSightAPI.ActionState;
import eyeSight.Service.EyeSightAPI.ActionType;
import eyeSight.Service.EyeSightAPI.CameraType;
import eyeSight.Service.EyeSightAPI.EyeCanMessage;
import eyeSight.Service.EyeSightAPI.SessionState;
import eyesight.EyeSightEngineStandIn;

/** The gateway as an app uses it, bound to the engine stand-in (the app itself binds nothing else). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EyeSightServiceGatewayTest {
	/**
	 * A null status is queued as this marker because LinkedBlockingQueue refuses null elements.
	 */
	private static final String NULL_STATUS = "null status";

	/**
	 * This queue is filled from the callback's thread and drained by the test thread, so its order
	 * is the order in which messages arrived.
	 */
	private final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
	private final EyeSightServiceGateway gateway = new EyeSightServiceGateway();
	private EyeSightEngineStandIn engine;

	@Before
	public void connect() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// The engine's binding must be registered before InitEyeSightEngine binds, or the bind
		// would find no service.
		EyeSightEngineStandIn.install(Shadow.extract(app));
		engine = EyeSightEngineStandIn.engine;
		gateway.InitEyeSightEngine(app);
		// Lets queued main-looper work run, so the connection reaches the gateway before a
		// callback is registered through it.
		shadowOf(Looper.getMainLooper()).idle();
		gateway.RegisterEyeCanCallback(new EyeCanCallback() {
			public void HandleEyeCanOutput(EyeCanMultiUserOutput output) {
				received.add(output);
			}

			public void HandleEyeCanStatus(EyeCanMessage status) {
				received.add(status == null ? NULL_STATUS : status);
			}
		});
		// The engine answers the registration with CALLBACK_REGISTERED; taking it here means each
		// test's queue starts with that test's own messages.
		assertEquals(EyeCanMessage.CALLBACK_REGISTERED, next());
	}

	@After
	public void destroy() {
		gateway.DestroyEngine();
	}

	/**
	 * A NoSuchFieldException here means the gateway's task field was renamed.
	 */
	private Thread taskThread() throws Exception {
		Field task = EyeSightServiceGateway.class.getDeclaredField("m_TaskMachine");
		task.setAccessible(true);
		return (Thread) task.get(gateway);
	}

	private Object next() throws InterruptedException {
		// Returns null after five seconds, so a message that never comes fails the assertion
		// instead of hanging the test.
		return received.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void commandsReachTheEngineInOrder() throws InterruptedException {
		gateway.StartEyeSightEngine(CameraType.BACK_CAMERA);
		gateway.PauseEyeSightEngine(null);
		gateway.ResumeEyeSightEngine(null);
		gateway.SuspendEyeSightEngine();
		gateway.StopEyeSightEngine();
		for (EyeCanMessage status : new EyeCanMessage[] { EyeCanMessage.ENGINE_STARTED, EyeCanMessage.ENGINE_PAUSED,
				EyeCanMessage.ENGINE_RESUMED, EyeCanMessage.ENGINE_SUSPENDED, EyeCanMessage.ENGINE_STOPPED }) {
			assertEquals(status, next());
		}
		// The first entry comes from connect(); BACK_CAMERA reaches the engine as the int 1, which
		// the engine appends to the command name.
		assertEquals(Arrays.asList("RegisterEyeCanCallback", "StartEyeSightEngine 1", "PauseEyeSightEngine",
				"ResumeEyeSightEngine", "SuspendEyeSightEngine", "StopEyeSightEngine"), engine.commands);
	}

	@Test
	public void frameReachesTheApp() throws Exception {
		// The frame has two users: index 0 is set to SessionState.NULL and expected back as a Java
		// null, with its untouched action type and face left empty.
		EyeCanMultiUserOutput frame = new EyeCanMultiUserOutput(2);
		frame.nSessionState = SessionState.ACTIVE;
		EyeCanMultiUserOutput.EyeCanOutput user = frame.aOutputArray[1];
		user.nUserState = SessionState.INACTIVE;
		user.nActionState = ActionState.START;
		user.nActionType = ActionType.WAVE;
		user.sFaceData.bFaceDetected = true;
		user.sFaceData.nFaceCenterX = 320;
		user.sFaceData.nFaceCenterY = 240;
		user.sFaceData.nFaceSizeInPixels = 64;
		frame.aOutputArray[0].nUserState = SessionState.NULL;
		// The engine converts the frame into its parcelable form and calls the registered callback
		// directly.
		engine.sendFrame(frame);

		EyeCanMultiUserOutput output = (EyeCanMultiUserOutput) next();
		assertEquals(SessionState.ACTIVE, output.nSessionState);
		assertEquals(2, output.aOutputArray.length);
		assertNull(output.aOutputArray[0].nUserState);
		assertNull(output.aOutputArray[0].nActionType);
		assertFalse(output.aOutputArray[0].sFaceData.bFaceDetected);
		EyeCanMultiUserOutput.EyeCanOutput got = output.aOutputArray[1];
		assertEquals(SessionState.INACTIVE, got.nUserState);
		assertEquals(ActionState.START, got.nActionState);
		assertEquals(ActionType.WAVE, got.nActionType);
		assertTrue(got.sFaceData.bFaceDetected);
		assertEquals(Arrays.asList(320, 240, 64), Arrays.asList(got.sFaceData.nFaceCenterX,
				got.sFaceData.nFaceCenterY, got.sFaceData.nFaceSizeInPixels));
	}

	@Test
	public void errorsAndStatusesReachTheApp() throws Exception {
		// An engine error is expected to reach the app as a status, and in the order sent relative
		// to the null status that follows it.
		engine.callback.HandleEyeCanError(new RemoteEyeCanMessage("ENGINE_ERROR"));
		engine.callback.HandleEyeCanStatus(null);
		assertEquals(EyeCanMessage.ENGINE_ERROR, next());
		assertEquals(NULL_STATUS, next());
	}

	@Test
	public void destroyEngineStopsTheTaskThreadUnbindsAndStopsTheEngine() throws Exception {
		Thread thread = taskThread();
		// Index 0 is the gateway's connection, because connect() makes the only bind.
		ServiceConnection conn = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
		gateway.DestroyEngine();
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertEquals(Arrays.asList(conn), shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
		assertEquals("eyeSight.Service.EyeSightService",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// After destruction, a command must yield nothing within 100 ms.
		gateway.StopEyeSightEngine();
		assertNull(received.poll(100, TimeUnit.MILLISECONDS));
	}

	@Test
	public void taskLoopOutlivesAFailedTaskAndTheEngineReconnecting() throws Exception {
		ServiceConnection conn = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
		ComponentName name = new ComponentName("eyeSight.Service", "eyeSight.Service.EyeSightService");
		// Disconnection is simulated by calling the connection directly, so the next start has no
		// engine to reach.
		conn.onServiceDisconnected(name);
		gateway.StartEyeSightEngine(CameraType.BACK_CAMERA); // fails: no engine bound
		Thread thread = taskThread();
		Field tasks = EyeSightServiceGateway.class.getDeclaredField("m_EyeSightBlockingQueue");
		tasks.setAccessible(true);
		// Waits up to five seconds until no task is pending and the thread is either WAITING for
		// work or has TERMINATED; isAlive then proves the failed task did not end the loop.
		long deadline = System.currentTimeMillis() + 5000;
		while ((!((LinkedBlockingQueue<?>) tasks.get(gateway)).isEmpty() || thread.getState() != Thread.State.WAITING
				&& thread.getState() != Thread.State.TERMINATED) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertTrue(thread.isAlive());
		conn.onServiceConnected(name, engine);
		gateway.StopEyeSightEngine();
		assertEquals(EyeCanMessage.ENGINE_STOPPED, next());

		gateway.DestroyEngine();
		thread.join(5000);
		// The same engine keeps its callback, so the later status still arrives, and the failed
		// start never appears among its commands.
		conn.onServiceConnected(name, engine); // the engine restarts: a new task thread
		gateway.SuspendEyeSightEngine();
		assertEquals(EyeCanMessage.ENGINE_SUSPENDED, next());
		assertEquals(Arrays.asList("RegisterEyeCanCallback", "StopEyeSightEngine", "SuspendEyeSightEngine"), engine.commands);
	}

}
