package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply that carries either a phone list or an error code; reply decides which fields go into the
 * parcel.
 */
public class PhoneList implements Parcelable {
	
	private String reply;
	private String errcode;
	private Integer phonenums;
	private List<PhoneInfo> phonelist = null ;
	
	/**
	 * @return the reply
	 */
	public String getReply() {
		return reply;
	}

	/**
	 * @param reply the reply to set
	 */
	public void setReply(String reply) {
		this.reply = reply;
	}

	/**
	 * @return the errcode
	 */
	public String getErrcode() {
		return errcode;
	}

	/**
	 * @param errcode the errcode to set
	 */
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	/**
	 * @return the phonenums
	 */
	public Integer getPhonenums() {
		return phonenums;
	}

	/**
	 * @param phonenums the phonenums to set
	 */
	public void setPhonenums(Integer phonenums) {
		this.phonenums = phonenums;
	}

	/**
	 * @return the phonelist
	 */
	public List<PhoneInfo> getPhonelist() {
		return phonelist;
	}

	/**
	 * @param phonelist the phonelist to set
	 */
	public void setPhonelist(List<PhoneInfo> phonelist) {
		this.phonelist = phonelist;
	}
	

	public PhoneList(){
		phonelist = new ArrayList<PhoneInfo>();
	}
	
	private PhoneList(Parcel source) {
		// this() runs first so phonelist is non-null before readTypedList fills it.
		this();
		readFromParcel(source);
	}
	
	/**
	 * Called from the constructor to create this object from a parcel.
	 * 
	 * @param in
	 *            parcel from which to re-create object
	 */
	public void readFromParcel(Parcel in) {

		reply = in.readString();
		// Must mirror writeToParcel: on "0" the count and list follow, otherwise only errcode. A
		// null reply throws here.
		if( reply.equals("0") ){
			phonenums = in.readInt();
			in.readTypedList(phonelist, PhoneInfo.CREATOR);
		}else{
			errcode = in.readString();
		}
	}
	
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(reply);
		if( reply.equals("0") ){
			// phonenums is unboxed, so it must be set whenever reply is "0".
			dest.writeInt(phonenums);
			dest.writeTypedList(phonelist);
		}else{
			dest.writeString(errcode);
		}

	}
	
	public static final Parcelable.Creator<PhoneList> CREATOR = new Parcelable.Creator<PhoneList>() {
		public PhoneList[] newArray(int size) {
			return new PhoneList[size];
		}

		public PhoneList createFromParcel(Parcel source) {
			return new PhoneList(source);
		}
	};
	
}
