package eyesight;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eyeSight.Service.EyeCanMultiUserOutput;
import eyeSight.Service.EyeSightAPI.EyeCanMessage;
import eyeSight.Service.IEyeSightService;
import eyeSight.Service.IRemoteEyeCanCallback;
import eyeSight.Service.RemoteEyeCanMessage;
import eyeSight.Service.RemoteEyeCanMultiOutput;
import eyeSight.Service.RemoteEyeCanOutput;

/**
 * Stand-in for the eyeSight gesture engine, the TV's camera service that the gateway binds (not
 * rebuilt): it records each command in order, keeps the registered callback, answers each command
 * with a status message, and sends a frame that a run feeds it to that callback.
 */
public class EyeSightEngineStandIn extends IEyeSightService.Stub {
	/** The engine installed last. */
	public static EyeSightEngineStandIn engine;

	public final List<String> commands = new CopyOnWriteArrayList<String>();
	public volatile IRemoteEyeCanCallback callback;

	public static void install(ShadowApplication device) {
		engine = new EyeSightEngineStandIn();
		device.setComponentNameAndServiceForBindServiceForIntent(new Intent(IEyeSightService.class.getName()),
				new ComponentName("eyeSight.Service", "eyeSight.Service.EyeSightService"), engine);
	}

	private void answer(String command, EyeCanMessage status) throws RemoteException {
		commands.add(command);
		if (callback != null) {
			callback.HandleEyeCanStatus(new RemoteEyeCanMessage(status.name()));
		}
	}

	public void RegisterEyeCanCallback(IRemoteEyeCanCallback cb) throws RemoteException {
		callback = cb;
		answer("RegisterEyeCanCallback", EyeCanMessage.CALLBACK_REGISTERED);
	}

	public void StartEyeSightEngine(int nCameraType) throws RemoteException {
		answer("StartEyeSightEngine " + nCameraType, EyeCanMessage.ENGINE_STARTED);
	}

	public void StopEyeSightEngine() throws RemoteException {
		answer("StopEyeSightEngine", EyeCanMessage.ENGINE_STOPPED);
	}

	public void PauseEyeSightEngine() throws RemoteException {
		answer("PauseEyeSightEngine", EyeCanMessage.ENGINE_PAUSED);
	}

	public void ResumeEyeSightEngine() throws RemoteException {
		answer("ResumeEyeSightEngine", EyeCanMessage.ENGINE_RESUMED);
	}

	public void SuspendEyeSightEngine() throws RemoteException {
		answer("SuspendEyeSightEngine", EyeCanMessage.ENGINE_SUSPENDED);
	}

	/** Sends one camera frame, in the engine's own form, to the registered callback. */
	public void sendFrame(EyeCanMultiUserOutput frame) throws RemoteException {
		RemoteEyeCanMultiOutput output = new RemoteEyeCanMultiOutput();
		output.nUserState = frame.nSessionState;
		output.mOutArray = new RemoteEyeCanOutput[frame.aOutputArray.length];
		for (int i = 0; i < output.mOutArray.length; i++) {
			output.mOutArray[i] = new RemoteEyeCanOutput(frame.aOutputArray[i]);
		}
		callback.HandleEyeCanOutput(output);
	}
}
