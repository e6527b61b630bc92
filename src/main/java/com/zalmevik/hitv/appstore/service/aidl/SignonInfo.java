package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-on result. The parcel always holds the same eight fields in the same order; status only
 * decides which of them carry real values.
 */
public class SignonInfo implements Parcelable {
	
	private String status;
	private String deviceid;
	private Integer ipaddress;
	private String loginname;
	private Long sessionid;
	private Integer subscriberid;
	private List<ServerInfo> serverInfos = null;
	private String failedreason;
	
	


	public SignonInfo() {
		serverInfos = new ArrayList<ServerInfo>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(status);
		// On "0" only failedreason is real; the rest are empty or zero placeholders, so
		// readFromParcel can read every field unconditionally.
		if( status.equals("0")){
			dest.writeString(failedreason);
			dest.writeString("");
			dest.writeInt(0);
			dest.writeString("");
			dest.writeInt(0);
			dest.writeLong(0);
			dest.writeTypedList(null);
			
		}else{
			// Empty failedreason keeps the slot that readFromParcel reads.
			dest.writeString("");
			dest.writeString(deviceid);
			// ipaddress, subscriberid and sessionid are unboxed, so they must be set for any
			// status other than "0"; status itself must never be null.
			dest.writeInt(ipaddress);
			// For status "-1" the login name is sent as an empty string.
			if( !status.equals("-1")){
				dest.writeString(loginname);
			}
			else{
				dest.writeString("");
			}
			dest.writeInt(subscriberid);
			dest.writeLong(sessionid);
			dest.writeTypedList(serverInfos);
		}
		
		
		
	}
	
	public static final Parcelable.Creator<SignonInfo> CREATOR = new Parcelable.Creator<SignonInfo>() {

		@Override
		public SignonInfo[] newArray(int size) {
			return new SignonInfo[size];
		}

		@Override
		public SignonInfo createFromParcel(Parcel source) {
			return new SignonInfo(source);
		}
	};
	
	/**
	 * Example constructor that takes a Parcel and gives you an object populated
	 * with it's values
	 */
	private SignonInfo(Parcel source) {
		// this() runs first so serverInfos exists before readTypedList fills it.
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
	

		// Reads all fields regardless of status, matching the fixed layout writeToParcel produces.
		status = in.readString();
		failedreason = in.readString();
		deviceid = in.readString();
		ipaddress = in.readInt();
		loginname = in.readString();
		subscriberid = in.readInt();
		sessionid = in.readLong();
		in.readTypedList(serverInfos, ServerInfo.CREATOR);
	}


	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the deviceid
	 */
	public String getDeviceid() {
		return deviceid;
	}

	/**
	 * @param deviceid
	 *            the deviceid to set
	 */
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	/**
	 * @return the ipaddress
	 */
	public Integer getIpaddress() {
		return ipaddress;
	}

	/**
	 * @param ipaddress
	 *            the ipaddress to set
	 */
	public void setIpaddress(Integer ipaddress) {
		this.ipaddress = ipaddress;
	}

	/**
	 * @return the loginname
	 */
	public String getLoginname() {
		return loginname;
	}

	/**
	 * @param loginname
	 *            the loginname to set
	 */
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	/**
	 * @return the subscriberid
	 */
	public Integer getSubscriberid() {
		return subscriberid;
	}

	/**
	 * @param subscriberid
	 *            the subscriberid to set
	 */
	public void setSubscriberid(Integer subscriberid) {
		this.subscriberid = subscriberid;
	}

	/**
	 * @return the serverInfos
	 */
	public List<ServerInfo> getServerInfos() {
		return serverInfos;
	}

	/**
	 * @param serverInfos
	 *            the serverInfos to set
	 */
	public void setServerInfos(List<ServerInfo> serverInfos) {
		this.serverInfos = serverInfos;
	}
	
	public void setFailedreason(String failedreason) {
		this.failedreason = failedreason;
	}

	public String getFailedreason() {
		return failedreason;
	}
	/**
	 * @return the sessionid
	 */
	public Long getSessionid() {
		return sessionid;
	}

	/**
	 * @param sessionid
	 *            the sessionid to set
	 */
	public void setSessionid(Long sessionid) {
		this.sessionid = sessionid;
	}


	
	
	
}
