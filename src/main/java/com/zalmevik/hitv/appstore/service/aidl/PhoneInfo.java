/*
 * Parcelable pair of a phone number and its display name, sent across Binder calls; the number is
 * always written and read first, then the name.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/** A phone number bound to the account, as listed in {@link PhoneList}. */
public class PhoneInfo implements Parcelable {

	private String phonenum;
	private String phonename;

	public PhoneInfo() {
	}

	/**
	 * Must read in the same order as writeToParcel writes; swapping either side swaps number and
	 * name on the receiving end.
	 */
	private PhoneInfo(Parcel in) {
		phonenum = in.readString();
		phonename = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phonenum);
		dest.writeString(phonename);
	}

	/**
	 * Parcel rebuilds single instances and arrays through this public static field, which must
	 * keep the name CREATOR.
	 */
	public static final Parcelable.Creator<PhoneInfo> CREATOR = new Parcelable.Creator<PhoneInfo>() {
		public PhoneInfo[] newArray(int size) {
			return new PhoneInfo[size];
		}

		public PhoneInfo createFromParcel(Parcel source) {
			return new PhoneInfo(source);
		}
	};

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getPhonename() {
		return phonename;
	}

	public void setPhonename(String phonename) {
		this.phonename = phonename;
	}
}
