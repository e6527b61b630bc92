package host;

import android.app.Application;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;

import appstore.AppStoreStandIn;
import eyesight.EyeSightEngineStandIn;
import iflytek.RecogniserStandIn;

/**
 * Host set-up (Robolectric stands for the Android TV device): installs the stand-ins of the
 * programs that this one binds, as a device would have them installed. Call it before the
 * application is created (tests use {@code @LazyApplication(LazyApplication.LazyLoad.ON)}).
 */
public final class Host {
	private Host() {
	}

	public static ShadowApplication install() {
		ShadowApplication device = Shadow.extract(new Application());
		AppStoreStandIn.install(device);
		EyeSightEngineStandIn.install(device);
		RecogniserStandIn.install(device);
		return device;
	}
}
