/*
 * Carries one user's eye-tracking result across an Android Parcel: session state, action state,
 * action type, a face-detected flag, and the face centre and size. An instance is built by copying
 * an EyeCanMultiUserOutput.EyeCanOutput, or through CREATOR from a Parcel. writeToParcel emits the
 * three enums as their names and then four ints, and readFromParcel reads them back in that same
 * order. A null enum travels as the string "NULL" and is restored as null.
 */
package eyeSight.Service;

import android.os.Parcel;
import android.os.Parcelable;

import eyeSight.Service.EyeSightAPI.ActionState;
import eyeSight.Service.EyeSightAPI.ActionType;
import eyeSight.Service.EyeSightAPI.SessionState;

/**
 * RemoteEyeCanOutput is the Parcelable counterpart of EyeCanOutput.
 */
public class RemoteEyeCanOutput implements Parcelable {

    // User state.
    public SessionState     nUserState;
    // Action state.
    public ActionState      nActionState;
    // Action type.
    public ActionType       nActionType;
    // Detected face data
    public int              bFaceDetected;
    public int              nFaceCenterX;
    public int              nFaceCenterY;
    public int              nFaceSizeInPixels;

    /**
     * Used by CREATOR; the Parcel must hold data laid out by writeToParcel.
     */
    public RemoteEyeCanOutput(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Leaves every enum field null and every int field 0.
     */
    public RemoteEyeCanOutput()
    {

    }

    /**
     * sOutput and its sFaceData must be non-null. A null input enum leaves its field null, and an
     * enum constant named "NULL" is also stored as null.
     */
    public RemoteEyeCanOutput(EyeCanMultiUserOutput.EyeCanOutput sOutput)
    {
        // Copy values.
        SessionState inputSessionState = sOutput.nUserState;
        if (inputSessionState != null) {
            if ("NULL".compareTo(inputSessionState.name()) == 0){
                this.nUserState = null;
            } else {
                this.nUserState = inputSessionState;
            }
        }

        ActionState inputActionState = sOutput.nActionState;
        if (inputActionState != null) {
            if ("NULL".compareTo(inputActionState.name()) == 0){
                this.nActionState = null;
            } else {
                this.nActionState = inputActionState;
            }
        }

        ActionType inputActionType = sOutput.nActionType;
        if (inputActionType != null) {
            if ("NULL".compareTo(inputActionType.name()) == 0){
                this.nActionType = null;
            } else {
                this.nActionType = inputActionType;
            }
        }

        // A true flag becomes 1 and false becomes 0.
        this.bFaceDetected = sOutput.sFaceData.bFaceDetected ? 1 : 0;
        this.nFaceCenterX = sOutput.sFaceData.nFaceCenterX;
        this.nFaceCenterY = sOutput.sFaceData.nFaceCenterY;
        this.nFaceSizeInPixels = sOutput.sFaceData.nFaceSizeInPixels;
    }
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Reads three strings and then four ints, the exact order writeToParcel writes them. Any
     * change to one order must be made in the other, or values land in the wrong fields. valueOf
     * throws IllegalArgumentException for a name the enum does not have.
     */
    private void readFromParcel(Parcel in)
    {
        String input_nUserState = in.readString();
        if (input_nUserState != null) {
            // "NULL" is the marker writeToParcel writes for a null field. A null string from
            // readString leaves the field unchanged.
            if ("NULL".compareTo(input_nUserState) == 0){
                nUserState = null;
            } else {
                nUserState = SessionState.valueOf(input_nUserState);
            }
        }

        String input_nActionState = in.readString();
        if (input_nActionState != null) {
            if ("NULL".compareTo(input_nActionState) == 0){
                nActionState = null;
            } else {
                nActionState = ActionState.valueOf(input_nActionState);
            }
        }

        String input_nActionType = in.readString();
        if (input_nActionType != null) {
            if ("NULL".compareTo(input_nActionType) == 0){
                nActionType = null;
            } else {
                nActionType = ActionType.valueOf(input_nActionType);
            }
        }

        bFaceDetected = in.readInt();
        nFaceCenterX = in.readInt();
        nFaceCenterY = in.readInt();
        nFaceSizeInPixels = in.readInt();
    }

    /**
     * The flags argument is ignored. A null enum is written as "NULL" so that the reader always
     * finds three strings before the ints.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (nUserState == null) {
            dest.writeString("NULL");
        } else {
            dest.writeString(nUserState.name());
        }

        if (nActionState == null) {
            dest.writeString("NULL");
        } else {
            dest.writeString(nActionState.name());
        }

        if (nActionType == null) {
            dest.writeString("NULL");
        }
        else {
            dest.writeString(nActionType.name());
        }

        dest.writeInt(bFaceDetected);
        dest.writeInt(nFaceCenterX);
        dest.writeInt(nFaceCenterY);
        dest.writeInt(nFaceSizeInPixels);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RemoteEyeCanOutput> CREATOR = new Parcelable.Creator<RemoteEyeCanOutput>() {
        public RemoteEyeCanOutput createFromParcel(Parcel in) {
            return new RemoteEyeCanOutput(in);
        }

        // The returned array holds only null entries.
        public RemoteEyeCanOutput[] newArray(int size) {
            return new RemoteEyeCanOutput[size];
        }
    };
}
