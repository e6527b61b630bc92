/*
 * Carries one user profile's picture data between processes as an Android Parcelable, and also
 * supports Java serialization. writeToParcel and the private Parcel constructor must handle the
 * seven fields in the same order and with the same write/read kind, because a Parcel stores no
 * field names; the CREATOR hands incoming parcels to that constructor. Number fields are boxed
 * Integers written with writeSerializable, so a null survives the round trip, and the int getters
 * turn null into 0.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 901969909821105061L;

    private Integer userProfileID;
    private Integer userProfileSeq;
    private String pictureURL;
    private Integer pictureSeq;
    private String profileName;
    private Integer defaultFlag;
    /**
     * Starts as an empty list, so a fresh object never returns null here; the Parcel constructor
     * replaces it with whatever list was written, which may be null.
     */
    private List<PictureInfo> pictureInfos = new ArrayList<PictureInfo>();

    public ProfileInfo() {
    }

    private ProfileInfo(Parcel in) {
        // Reads must mirror writeToParcel exactly: ID, sequence, URL, picture sequence, name,
        // flag, list. Reordering either side shifts every later value, and these casts then fail
        // at runtime.
        userProfileID = (Integer) in.readSerializable();
        userProfileSeq = (Integer) in.readSerializable();
        pictureURL = in.readString();
        pictureSeq = (Integer) in.readSerializable();
        profileName = in.readString();
        defaultFlag = (Integer) in.readSerializable();
        pictureInfos = (List<PictureInfo>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(userProfileID);
        dest.writeSerializable(userProfileSeq);
        dest.writeString(pictureURL);
        dest.writeSerializable(pictureSeq);
        dest.writeString(profileName);
        dest.writeSerializable(defaultFlag);
        // The whole list is written through Java serialization as one value, so the list and every
        // element in it must be Serializable or the write throws.
        dest.writeSerializable((Serializable) pictureInfos);

    }

    public static final Creator<ProfileInfo> CREATOR = new Creator<ProfileInfo>() {

        @Override
        public ProfileInfo createFromParcel(Parcel source) {

            return new ProfileInfo(source);
        }

        @Override
        public ProfileInfo[] newArray(int size) {

            return new ProfileInfo[size];
        }

    };

    /**
     * Returns 0 both when the ID was never set and when it arrived as null, so callers cannot tell
     * those cases apart.
     */
    public int getUserProfileID() {
        return userProfileID == null ? 0 : userProfileID;
    }

    public void setUserProfileID(int userProfileID) {
        this.userProfileID = userProfileID;
    }

    public int getUserProfileSeq() {
        return userProfileSeq == null ? 0 : userProfileSeq;
    }

    public void setUserProfileSeq(int userProfileSeq) {
        this.userProfileSeq = userProfileSeq;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public int getPictureSeq() {
        return pictureSeq == null ? 0 : pictureSeq;
    }

    public void setPictureSeq(int pictureSeq) {
        this.pictureSeq = pictureSeq;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getDefaultFlag() {
        return defaultFlag == null ? 0 : defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public List<PictureInfo> getPictureInfos() {
        return pictureInfos;
    }

    public void setPictureInfos(List<PictureInfo> pictureInfos) {
        this.pictureInfos = pictureInfos;
    }

}
