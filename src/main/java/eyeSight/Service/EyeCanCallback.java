package eyeSight.Service;

/**
 * What the app hands to the gateway to receive the engine's output and messages.
 */
public interface EyeCanCallback {
	void HandleEyeCanOutput(EyeCanMultiUserOutput sEyeCanOutput);
	/**
	 * Takes engine messages such as start, stop and error, apart from the output frames.
	 */
	void HandleEyeCanStatus(EyeSightAPI.EyeCanMessage nStatus);
}
