/*
 * Round-trips RemoteEyeCanMultiOutput, RemoteEyeCanOutput and RemoteEyeCanMessage through Parcels
 * and checks that every field comes back unchanged. A null session state, and the message name
 * "NULL", are both expected to read back as Java null. A multi-output parcel whose element count
 * cannot fit the data it holds must be refused with BadParcelableException.
 */
package eyeSight.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import eyeSight.Service.EyeSightAPI.ActionState;
import eyeSight.Service.EyeSightAPI.ActionType;
import eyeSight.Service.EyeSightAPI.EyeCanMessage;
import eyeSight.Service.EyeSightAPI.SessionState;

/** What the engine sends the gateway travels in Parcels. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RemoteEyeCanParcelTest {

	/**
	 * Rewinding to position 0 is needed because writing leaves the position at the end, where
	 * createFromParcel would read nothing.
	 */
	private static Parcel written(Parcelable value) {
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return parcel;
	}

	/**
	 * The output class is compared field by field, since the assertions do not rely on any equals
	 * method of the output class.
	 */
	private static void assertSameOutput(RemoteEyeCanOutput expected, RemoteEyeCanOutput actual) {
		assertEquals(expected.nUserState, actual.nUserState);
		assertEquals(expected.nActionState, actual.nActionState);
		assertEquals(expected.nActionType, actual.nActionType);
		assertEquals(expected.bFaceDetected, actual.bFaceDetected);
		assertEquals(expected.nFaceCenterX, actual.nFaceCenterX);
		assertEquals(expected.nFaceCenterY, actual.nFaceCenterY);
		assertEquals(expected.nFaceSizeInPixels, actual.nFaceSizeInPixels);
	}

	@Test
	public void outputsAndMessagesComeBackFromAParcel() {
		RemoteEyeCanOutput user = new RemoteEyeCanOutput();
		user.nUserState = SessionState.ACTIVE;
		user.nActionState = ActionState.END;
		user.nActionType = ActionType.SWIPE_LEFT;
		user.bFaceDetected = 1;
		user.nFaceCenterX = 10;
		user.nFaceCenterY = 20;
		user.nFaceSizeInPixels = 30;
		// The same user array is written once with a real session state and once with null.
		for (SessionState session : new SessionState[] { SessionState.INACTIVE, null }) {
			RemoteEyeCanMultiOutput multi = new RemoteEyeCanMultiOutput();
			multi.nUserState = session;
			// The second element keeps its constructor defaults, which must survive the round trip
			// too.
			multi.mOutArray = new RemoteEyeCanOutput[] { user, new RemoteEyeCanOutput() };
			RemoteEyeCanMultiOutput read = RemoteEyeCanMultiOutput.CREATOR.createFromParcel(written(multi));
			assertEquals(session, read.nUserState);
			assertEquals(2, read.mOutArray.length);
			assertSameOutput(user, read.mOutArray[0]);
			assertSameOutput(multi.mOutArray[1], read.mOutArray[1]);
		}
		for (EyeCanMessage message : new EyeCanMessage[] { EyeCanMessage.ENGINE_PAUSED, null }) {
			// The message is built from the enum's name, and from "NULL" for the null case.
			RemoteEyeCanMessage sent = new RemoteEyeCanMessage(message == null ? "NULL" : message.name());
			assertEquals(message, RemoteEyeCanMessage.CREATOR.createFromParcel(written(sent)).nEyeCanMessage);
		}
	}

	@Test
	public void multiOutputSizeOutsideTheDataIsRefused() {
		// The parcel holds only the count and one string, so -1 is negative and 1000 exceeds the
		// data left; both must be rejected before any element is read.
		for (int size : new int[] { -1, 1000 }) {
			Parcel parcel = Parcel.obtain();
			parcel.writeInt(size);
			parcel.writeString("NULL");
			parcel.setDataPosition(0);
			assertThrows(BadParcelableException.class, () -> RemoteEyeCanMultiOutput.CREATOR.createFromParcel(parcel));
		}
	}

}
