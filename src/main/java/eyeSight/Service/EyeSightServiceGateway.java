/*
 * Forwards engine commands from the app to a separately bound service and relays the service's
 * results back. Each public command stores its argument in a field and enqueues a task. A worker
 * thread, started only once the service connection is established, takes tasks in order and issues
 * the matching IEyeSightService call. Results arrive on the mCallback binder stub, are converted
 * to API types and handed to the registered EyeCanCallback. InitEyeSightEngine must be called
 * first, since it sets the context, creates the worker and binds; DestroyEngine interrupts the
 * worker, then unbinds and stops the service.
 */
package eyeSight.Service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public class EyeSightServiceGateway extends EyeSightAPI {
	/**
	 * Set by doBindService and cleared by DestroyEngine; while it is non-null, DestroyEngine
	 * unbinds and stops the service.
	 */
	private EyeSightServiceConnection 	m_conn ; 
	private Context 					m_context ;
	private EyeCanCallback				m_eyeCanCallBack ;
	/**
	 * Read by the worker when it processes START_EYESIGHT_ENGINE, not when the task is queued, so
	 * if two starts are queued before the worker runs, both use the camera set last.
	 */
	private CameraType 					m_CameraToUse ;
	/**
	 * Written by the connection callbacks and read by the worker thread; it is null before the
	 * connection and after a disconnect, and a task run then throws and is caught by the per-task
	 * handler.
	 */
	private IEyeSightService 			m_eyeSightServiceAPI;
	/**
	 * Hand-off between caller threads and the worker; commands queued before the service connects
	 * wait here, so callers need not wait for the binding.
	 */
	private LinkedBlockingQueue<EyeSightEngineTask> m_EyeSightBlockingQueue ;
	/**
	 * Created in InitEyeSightEngine but not started until onServiceConnected, which replaces it if
	 * it has already ended.
	 */
	private Thread 						m_TaskMachine ;
	
	/**
	 * Commands the worker understands; each carries a numeric value, but the worker switches on
	 * the constants themselves.
	 */
	public enum EyeSightEngineTask {
		START_EYESIGHT_ENGINE(0),
		STOP_EYESIGHT_ENGINE(1),
		REGISTER_EYECAN_CALLBACK(2),
		PAUSE_SYSSIGHT_ENGINE(3),
		RESUME_SYSSIGHT_ENGINE(4),
		SUSPEND_SYSSIGHT_ENGINE(5);
		
		private final int mVal ;
		private EyeSightEngineTask(int val)
		{
			mVal = val;
		}
		public int Value() {
			return mVal ;
		}
	} ;
	
	public EyeSightServiceGateway()
	{
		m_EyeSightBlockingQueue = new LinkedBlockingQueue<EyeSightEngineTask>();
		m_TaskMachine = null;
	}
	/**
	 * Order matters: the context must be stored before doBindService uses it, and the thread must
	 * exist before onServiceConnected checks it.
	 */
	public void InitEyeSightEngine(Context aContext) {
		EyeLogger.Log("EyeSightService", "InitEyeSightEngine----ServiceGateawy");
		m_context = aContext ;
		EyeLogger.Log("EyeSightService", "ConnectToEyeSightService----ServiceGateawy");
		
		EyeLogger.Log("EyeSightService", "bef new thread  ----ServiceGateawy");
		m_TaskMachine = new Thread( new TaskThread() );
		doBindService();
	}

	public void RegisterEyeCanCallback(EyeCanCallback aCallbackClient) {
		EyeLogger.Log("EyeSightService", "RegisterEyeCanCallback----ServiceGateawy");
		m_eyeCanCallBack = aCallbackClient;
		// The client object is kept locally; what the worker sends to the service is the mCallback
		// stub, which forwards into it.
		m_EyeSightBlockingQueue.add(EyeSightEngineTask.REGISTER_EYECAN_CALLBACK);
	}

	public void StartEyeSightEngine(CameraType aCameraToUse) {
		EyeLogger.Log("EyeSightService", "StartEyeSightEngine----ServiceGateawy");
		m_CameraToUse = aCameraToUse;
		m_EyeSightBlockingQueue.add(EyeSightEngineTask.START_EYESIGHT_ENGINE);
	}

	public void StopEyeSightEngine() {
		EyeLogger.Log("EyeSightService", "StopEyeSightEngine----ServiceGateawy");
		m_EyeSightBlockingQueue.add(EyeSightEngineTask.STOP_EYESIGHT_ENGINE);
	}
	public void PauseEyeSightEngine(EyeCanCallback  aCallbackClient)
	{
		EyeLogger.Log("EyeSightService", "PauseEyeSightEngine----ServiceGateawy");
		m_EyeSightBlockingQueue.add(EyeSightEngineTask.PAUSE_SYSSIGHT_ENGINE);
	}
	
	public void ResumeEyeSightEngine(EyeCanCallback  aCallbackClient)
	{
		EyeLogger.Log("EyeSightService", "ResumeEyeSightEngine----ServiceGateawy");
		m_EyeSightBlockingQueue.add(EyeSightEngineTask.RESUME_SYSSIGHT_ENGINE);
	}
	
	public void SuspendEyeSightEngine()
	{
		EyeLogger.Log("EyeSightService", "SuspendEyeSightEngine----ServiceGateawy");
		m_EyeSightBlockingQueue.add(EyeSightEngineTask.SUSPEND_SYSSIGHT_ENGINE);
	}

	//internal functions
	private void doBindService() {
		m_conn = new EyeSightServiceConnection();
		// Starting the service explicitly keeps it running apart from the binding, which is why
		// DestroyEngine both unbinds and stops it.
		Intent i = new Intent();
		i.setClassName("eyeSight.Service", "eyeSight.Service.EyeSightService");
		m_context.startService(i);
		// Establish a connection with the service.
		  boolean res = m_context.bindService(new Intent( IEyeSightService.class.getName()), m_conn ,
		         Context.BIND_AUTO_CREATE);
		 	// When res is false, onServiceConnected is not called for this request, so the worker
		 	// is not started and queued tasks stay in the queue.
		 	EyeLogger.Log("EyeSightService", "doBindService res " + res + "----ServiceGateawy");
	
	}
	
	class EyeSightServiceConnection implements ServiceConnection {
	    public void onServiceConnected(ComponentName className, IBinder service) {
	        // This is called when the connection with the service has been
	        // established, giving us the service object we can use to
	        // interact with the service.  We are communicating with our
	        // service through an IDL interface, so get a client-side
	        // representation of that from the raw service object.
	    	EyeLogger.Log("EyeSightService", "onServiceConnected----ServiceGateawy");
	    	m_eyeSightServiceAPI = IEyeSightService.Stub.asInterface(service);
	    	
	    	EyeLogger.Log("EyeSightService", "m_TaskMachine----ServiceGateawy");
	    	// A Java thread can be started only once. A live worker is left alone on reconnect,
	    	// and a terminated one (for example after DestroyEngine interrupted it) is replaced
	    	// before starting, since start on it would throw IllegalThreadStateException.
	    	if ( ! m_TaskMachine.isAlive() ) {
	    		EyeLogger.Log("EyeSightService", "calling START thread ----ServiceGateawy");
	    		if ( m_TaskMachine.getState() == Thread.State.TERMINATED ) {
	    			m_TaskMachine = new Thread( new TaskThread() );
	    		}
	    		m_TaskMachine.start() ;
	    	}
	    	else
	    	{
	    		EyeLogger.Log("EyeSightService", "onServiceConnected  ---- is alive");
	    	}
	    }

	    public void onServiceDisconnected(ComponentName className) {
	        // This is called when the connection with the service has been
	        // unexpectedly disconnected.
	    	EyeLogger.Log("EyeSightService", "onServiceDisconnected----ServiceGateawy");
	    	// The worker keeps running; tasks it takes while this is null throw, are logged by the
	    	// per-task catch and are not retried.
	    	m_eyeSightServiceAPI = null;
	    }
	}
	
	public  class  TaskThread implements  Runnable {

		@Override
		public void run() {
			EyeLogger.Log("EyeSightService", "Runnable run  ----TaskThread");
			try
			{
			EyeLogger.Log("EyeSightService", "Runnable @@@ run  ----TaskThread");
			while (true) {
				// take blocks until a task is available. An interrupt while waiting throws
				// InterruptedException, which leaves the loop through the outer catch; this is how
				// DestroyEngine stops the worker.
				EyeSightEngineTask NextTask = m_EyeSightBlockingQueue.take();
				EyeLogger.Log("EyeSightService", "get next task  ----TaskThread");
				// Catching per task keeps one failed remote call from ending the worker; the
				// failed task is dropped after logging.
				try {
				switch ( NextTask ) {
					case START_EYESIGHT_ENGINE:
						EyeLogger.Log("EyeSightService", "StartEyeSightEngine----TaskThread");
						m_eyeSightServiceAPI.StartEyeSightEngine(m_CameraToUse.Value());
						break ;
					case STOP_EYESIGHT_ENGINE:
						EyeLogger.Log("EyeSightService", "StopEyeSightEngine----TaskThread");
						m_eyeSightServiceAPI.StopEyeSightEngine();
						break ;
					case REGISTER_EYECAN_CALLBACK:
						EyeLogger.Log("EyeSightService", "RegisterEyeCanCallback----TaskThread");
						// Passes the binder stub rather than the client object, so the service can
						// call back across processes.
						m_eyeSightServiceAPI.RegisterEyeCanCallback(mCallback);
						break ;
					case PAUSE_SYSSIGHT_ENGINE:
						EyeLogger.Log("EyeSightService", "PauseEyeSightEngine----TaskThread");
						m_eyeSightServiceAPI.PauseEyeSightEngine();
						break;
					case RESUME_SYSSIGHT_ENGINE:
						EyeLogger.Log("EyeSightService", "ResumeEyeSightEngine----TaskThread");
						m_eyeSightServiceAPI.ResumeEyeSightEngine();
						break;
					case SUSPEND_SYSSIGHT_ENGINE:
						EyeLogger.Log("EyeSightService", "PauseEyeSightEngine----TaskThread");
						m_eyeSightServiceAPI.SuspendEyeSightEngine();
						break;
				}
				} catch (Exception ex) {
					EyeLogger.Log("EyeSightService", "Task Exception----TaskThread");
					ex.printStackTrace();
				}
				
			}
			}
			catch (InterruptedException irex )
			{
				EyeLogger.Log("EyeSightService", "Thread Interrupted----TaskThread");
			}
			catch (Exception ex )
			{
				EyeLogger.Log("EyeSightService", "Thread Exception----TaskThread");
				ex.printStackTrace();
			}
		}
		
	} ;
	//callback implementation
	private IRemoteEyeCanCallback mCallback = new IRemoteEyeCanCallback.Stub() {
		// Runs on whatever thread delivers the incoming binder call, so the client callback runs
		// on that thread too.
		@Override
		public void HandleEyeCanOutput(RemoteEyeCanMultiOutput sEyeCanOut) throws RemoteException {
			if (null != m_eyeCanCallBack) {
				// Copies element by element; the target is built with the same size so its
				// aOutputArray slots line up with mOutArray.
				int outputArraySize = sEyeCanOut.mOutArray.length;
				EyeCanMultiUserOutput eyeCanOutput = new EyeCanMultiUserOutput(outputArraySize);
				eyeCanOutput.nSessionState =  sEyeCanOut.nUserState;			
				for (int i = 0; i < outputArraySize; i++) {
					EyeCanMultiUserOutput.EyeCanOutput tmpTarget = eyeCanOutput.aOutputArray[i];
					RemoteEyeCanOutput tmpSource = sEyeCanOut.mOutArray[i];
					tmpTarget.nUserState = tmpSource.nUserState;
					tmpTarget.nActionState = tmpSource.nActionState;
					tmpTarget.nActionType = tmpSource.nActionType;
					// Only the value 1 means a face was found; 0 or 2, for example, both give
					// false.
					tmpTarget.sFaceData.bFaceDetected = (tmpSource.bFaceDetected == 1);
					tmpTarget.sFaceData.nFaceCenterX = tmpSource.nFaceCenterX;
					tmpTarget.sFaceData.nFaceCenterY = tmpSource.nFaceCenterY;
					tmpTarget.sFaceData.nFaceSizeInPixels = tmpSource.nFaceSizeInPixels;
				}
				m_eyeCanCallBack.HandleEyeCanOutput(eyeCanOutput);
			} else {
				EyeLogger.Log("EyeSightService", "HandleEyeCanOutput null == m_eyeCanCallBack ERROR !");
			}
		}

		@Override
		public void HandleEyeCanError(RemoteEyeCanMessage nError) throws RemoteException {
			// Errors reach the client through its HandleEyeCanStatus method, the same entry point
			// used for status.
			EyeLogger.Log("EyeSightService", "HandleEyeCan Error ----ServiceGateawy" + " " + nError);
			
			if (null == m_eyeCanCallBack) {
				EyeLogger.Log("EyeSightService", "HandleEyeCanError null == m_eyeCanCallBack ERROR !");
			} else {
			 EyeCanMessage eyeCanMessage = null;
			if (nError != null ) {
				// Maps by ordinal position, so each incoming constant becomes the EyeCanMessage at
				// the same index; a null nError is passed on as a null status.
				eyeCanMessage = EyeCanMessage.values()[nError.nEyeCanMessage.ordinal()];
			}
			
				m_eyeCanCallBack.HandleEyeCanStatus( eyeCanMessage );
			}
			
		}

		@Override
		public void HandleEyeCanStatus(RemoteEyeCanMessage nStatus) throws RemoteException {
			if (null == m_eyeCanCallBack) {
				EyeLogger.Log("EyeSightService", "HandleEyeCanStatus null == m_eyeCanCallBack ERROR !");
			} else {
				 EyeCanMessage eyeCanMessage = null;
				if (nStatus != null ) {
					eyeCanMessage = EyeCanMessage.values()[nStatus.nEyeCanMessage.ordinal()];
				}
				m_eyeCanCallBack.HandleEyeCanStatus( eyeCanMessage );
				}
		}	
	} ;

	@Override
	public void DestroyEngine()
	{
		// Only a running worker needs interrupting; a worker that was never started just stays
		// unused.
		if ( m_TaskMachine.isAlive()){
			m_TaskMachine.interrupt();
			EyeLogger.Log("EyeSightService", "DestroyEngine Destroy thrade$$$$$$");
		}
		
		// Clearing m_conn afterwards makes a second DestroyEngine call skip the unbind and stop.
		if (m_conn != null) {
			m_context.unbindService(m_conn);
			m_context.stopService(new Intent().setClassName("eyeSight.Service", "eyeSight.Service.EyeSightService"));
			m_conn = null;
		}
	}
}
