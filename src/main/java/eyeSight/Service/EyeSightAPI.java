package eyeSight.Service;

/**
 * The eyeSight gesture engine's API, as the app sees it. "NULL" stands for "no value" in
 * the states that the engine reports; on the wire it travels as null.
 */
public abstract class EyeSightAPI {

	public enum EyeCanMessage {
		CALLBACK_REGISTERED,
		ENGINE_STARTED,
		ENGINE_STOPPED,
		ENGINE_PAUSED,
		ENGINE_RESUMED,
		ENGINE_SUSPENDED,
		ENGINE_ERROR
	} ;

	public enum SessionState {
		NULL,
		INACTIVE,
		ACTIVE
	} ;

	public enum ActionState {
		NULL,
		START,
		CONTINUE,
		END
	} ;

	public enum ActionType {
		NULL,
		WAVE,
		SWIPE_LEFT,
		SWIPE_RIGHT
	} ;

	public enum CameraType {
		/**
		 * Each camera's int is fixed by its argument here, not by declaration order.
		 */
		FRONT_CAMERA(0),
		BACK_CAMERA(1);

		private final int mVal ;
		private CameraType(int val)
		{
			mVal = val;
		}
		public int Value() {
			return mVal ;
		}
	} ;

	public abstract void DestroyEngine();
}
