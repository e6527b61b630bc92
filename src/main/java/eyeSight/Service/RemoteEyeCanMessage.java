/*
 * Carries one EyeCanMessage value across binder calls, encoded as its constant name, with the
 * string "NULL" standing for no value.
 */
package eyeSight.Service;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteEyeCanMessage implements Parcelable {

	public  EyeSightAPI.EyeCanMessage	nEyeCanMessage;
	private final static String TAG = "EyeSightService";

	public static final Parcelable.Creator<RemoteEyeCanMessage> CREATOR
     = new Parcelable.Creator<RemoteEyeCanMessage>() {
         public RemoteEyeCanMessage createFromParcel(Parcel in) {
             // Reads the single string that writeToParcel wrote.
             return new RemoteEyeCanMessage(in.readString() );
         }

         public RemoteEyeCanMessage[] newArray(int size) {
             return new RemoteEyeCanMessage[size];
         }
     };


     //Constructor
     RemoteEyeCanMessage (){}

	public RemoteEyeCanMessage (String aEyeCanMessage) {
		if (aEyeCanMessage != null){
			// "NULL" is the marker writeToParcel writes for a missing message; any other string
			// must be an exact constant name, or valueOf throws IllegalArgumentException.
			if (0 == "NULL".compareTo(aEyeCanMessage)) {
				nEyeCanMessage = null;
			} else {
				nEyeCanMessage = EyeSightAPI.EyeCanMessage.valueOf(aEyeCanMessage);
			}
		}
		EyeLogger.Log(TAG, "HandleEyeCanStatus    =  " + this.nEyeCanMessage);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if ( nEyeCanMessage == null ) {
			dest.writeString("NULL");
		} else {
			dest.writeString(nEyeCanMessage.name());
		}

	}

}
