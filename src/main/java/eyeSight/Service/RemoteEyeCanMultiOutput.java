/*
 * Carries a session state and an array of per-user outputs across binder calls. writeToParcel
 * emits the array length, then each element with its class name, then the state's name or "NULL".
 * readFromParcel reads the same fields in the same order, so any change to one must be mirrored in
 * the other.
 */
package eyeSight.Service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteEyeCanMultiOutput implements Parcelable {

	public EyeSightAPI.SessionState	nUserState;
	public RemoteEyeCanOutput [] mOutArray;

	public static final Parcelable.Creator<RemoteEyeCanMultiOutput> CREATOR
     = new Parcelable.Creator<RemoteEyeCanMultiOutput>() {
         public RemoteEyeCanMultiOutput createFromParcel(Parcel in) {
             return new RemoteEyeCanMultiOutput(in);
         }

         public RemoteEyeCanMultiOutput[] newArray(int size) {
             return new RemoteEyeCanMultiOutput[size];
         }
     };

     //Constructor
     public RemoteEyeCanMultiOutput (){}

     public RemoteEyeCanMultiOutput(Parcel in) {
         readFromParcel(in);
     }

	private void readFromParcel(Parcel in) {
		ClassLoader loader = RemoteEyeCanOutput.class.getClassLoader();

		int nArraySize = in.readInt();
		// Each element takes at least one byte, so a count larger than the bytes left cannot be
		// genuine: with 12 bytes left, a count of 40 is rejected before the array is allocated.
		if (nArraySize < 0 || nArraySize > in.dataAvail()) {
			throw new BadParcelableException("Invalid output array size: " + nArraySize);
		}
		mOutArray = new RemoteEyeCanOutput[nArraySize];
		for (int i = 0; i < nArraySize; i++) {
			// The class loader lets readParcelable create a RemoteEyeCanOutput from the class name
			// written with each element.
			mOutArray[i] = in.readParcelable(loader);
		}

		String incomingSessionState = in.readString();
		// A null string leaves nUserState unset rather than failing.
		if (incomingSessionState != null){
			if (0 == "NULL".compareTo(incomingSessionState)) {
				nUserState = null;
			} else {
				nUserState = EyeSightAPI.SessionState.valueOf(incomingSessionState);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mOutArray.length);
		for (int i = 0; i < mOutArray.length; i++) {
			dest.writeParcelable(mOutArray[i], flags);
		}
		if ( nUserState == null ){
			dest.writeString("NULL");
		} else {
			dest.writeString(nUserState.name());
		}
	}

}
