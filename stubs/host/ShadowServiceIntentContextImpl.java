package host;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host set-up (Robolectric stands for Android): applies Android's own rule to service Intents.
 * Robolectric refuses every implicit service Intent; Android refuses them only from
 * targetSdkVersion 21, and this app targets an earlier one.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowServiceIntentContextImpl extends ShadowContextImpl {
	@RealObject
	private Context context;

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		// Below Lollipop, Android logs a warning here; this shadow stays silent.
		if (service.getComponent() == null && service.getPackage() == null
				&& context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			throw new IllegalArgumentException("Service Intent must be explicit: " + service);
		}
	}
}
