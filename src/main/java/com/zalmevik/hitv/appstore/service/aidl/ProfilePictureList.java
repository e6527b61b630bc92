/*
 * Wraps a picture count, a list of profile entries and an error object so they can be passed
 * between processes as a Parcelable. All three fields go through writeSerializable, and the
 * private Parcel constructor reads them back in the same order (count, list, error). The CREATOR
 * routes incoming parcels to that constructor.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfilePictureList implements Parcelable {

    private Integer userProfilePictureCount;
    /**
     * Empty by default; after unparceling it holds the deserialized list, or null if null was
     * written.
     */
    private List<ProfileInfo> profileInfos = new ArrayList<ProfileInfo>();
    private ErrorInfo errorInfo;

    public ProfilePictureList() {
    }

    private ProfilePictureList(Parcel in) {
        // Read order must match writeToParcel, or the casts below receive the wrong objects.
        userProfilePictureCount = (Integer) in.readSerializable();
        profileInfos = (List<ProfileInfo>) in.readSerializable();
        errorInfo = (ErrorInfo) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(userProfilePictureCount);
        dest.writeSerializable((Serializable) profileInfos);
        dest.writeSerializable(errorInfo);

    }

    public static final Creator<ProfilePictureList> CREATOR = new Creator<ProfilePictureList>() {

        @Override
        public ProfilePictureList createFromParcel(Parcel source) {
            return new ProfilePictureList(source);
        }

        @Override
        public ProfilePictureList[] newArray(int size) {

            return new ProfilePictureList[size];
        }

    };

    public int getUserProfilePictureCount() {
        // A count that was never set, and so was parceled as null, reads back as 0.
        return userProfilePictureCount == null ? 0 : userProfilePictureCount;
    }

    public void setUserProfilePictureCount(int userProfilePictureCount) {
        this.userProfilePictureCount = userProfilePictureCount;
    }

    public List<ProfileInfo> getProfileInfos() {
        return profileInfos;
    }

    public void setProfileInfos(List<ProfileInfo> profileInfos) {
        this.profileInfos = profileInfos;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

}
