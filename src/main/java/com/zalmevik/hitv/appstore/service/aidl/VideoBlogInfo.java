/*
 * Holds a third-party video's type, an extra string value and a name, passed between processes as
 * a Parcelable and also usable with Java serialization. The Parcel constructor reads the fields in
 * the same order writeToParcel writes them: type, extra value, name. The CREATOR forwards each
 * incoming parcel to that constructor.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoBlogInfo implements Parcelable, Serializable{

    private static final long serialVersionUID = 2730197109901993608L;

    /**
     * Kept boxed so an unset type can be parceled through writeSerializable as null; the getter
     * maps that null to 0.
     */
    private Integer thirdPartyVideoType;
    private String thirdVideoExtraValue;
    private String videoName;

    public VideoBlogInfo() {
    }
    
    private VideoBlogInfo(Parcel in) {
        // Must stay in step with writeToParcel; swapping the two string reads would silently
        // exchange the extra value and the name.
        thirdPartyVideoType = (Integer) in.readSerializable();
        thirdVideoExtraValue = in.readString();
        videoName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(thirdPartyVideoType);
        dest.writeString(thirdVideoExtraValue);
        dest.writeString(videoName);

    }

    public static final Creator<VideoBlogInfo> CREATOR = new Creator<VideoBlogInfo>() {

        @Override
        public VideoBlogInfo createFromParcel(Parcel source) {
            return new VideoBlogInfo(source);
        }

        @Override
        public VideoBlogInfo[] newArray(int size) {
            return new VideoBlogInfo[size];
        }

    };

    public int getThirdPartyVideoType() {
        return thirdPartyVideoType == null ? 0 : thirdPartyVideoType;
    }

    public void setThirdPartyVideoType(int thirdPartyVideoType) {
        this.thirdPartyVideoType = thirdPartyVideoType;
    }

    public String getThirdVideoExtraValue() {
        return thirdVideoExtraValue;
    }

    public void setThirdVideoExtraValue(String thirdVideoExtraValue) {
        this.thirdVideoExtraValue = thirdVideoExtraValue;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

}
