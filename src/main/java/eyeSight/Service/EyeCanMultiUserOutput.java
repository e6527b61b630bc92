/*
 * One frame of output: the overall session state, plus one EyeCanOutput per user slot, each
 * carrying user state, action state and type, and face data.
 */
package eyeSight.Service;

import eyeSight.Service.EyeSightAPI.ActionState;
import eyeSight.Service.EyeSightAPI.ActionType;
import eyeSight.Service.EyeSightAPI.SessionState;

/**
 * One frame of the engine's output: the session state and one output a user.
 */
public class EyeCanMultiUserOutput {

	public static class FaceData {
		public boolean	bFaceDetected;
		public int		nFaceCenterX;
		public int		nFaceCenterY;
		public int		nFaceSizeInPixels;
	}

	public static class EyeCanOutput {
		public SessionState	nUserState;
		public ActionState	nActionState;
		public ActionType	nActionType;
		public FaceData		sFaceData = new FaceData();
	}

	public SessionState		nSessionState;
	public EyeCanOutput []	aOutputArray;

	/**
	 * Fills every slot up front, so readers can use aOutputArray[i].sFaceData without null checks;
	 * size 0 gives an empty array.
	 */
	public EyeCanMultiUserOutput(int size) {
		aOutputArray = new EyeCanOutput[size];
		for (int i = 0; i < size; i++) {
			aOutputArray[i] = new EyeCanOutput();
		}
	}
}
