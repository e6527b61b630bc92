/*
 * Sends log lines to Android's debug log through Log.d.
 */
package eyeSight.Service;

import android.util.Log;

public final class EyeLogger {
	private EyeLogger() {
	}

	public static void Log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
