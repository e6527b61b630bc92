/*
 * Parcelable pair of a server's name and URL for Binder transfer; the name is always written and
 * read first, then the URL.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/** A server that a sign-on reply hands out, as listed in {@link SignonInfo}. */
public class ServerInfo implements Parcelable {

	private String servername;
	private String serverurl;

	public ServerInfo() {
	}

	/**
	 * Must read in writeToParcel's order; swapping either side swaps name and URL on arrival.
	 */
	private ServerInfo(Parcel in) {
		servername = in.readString();
		serverurl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(servername);
		dest.writeString(serverurl);
	}

	/**
	 * Parcel rebuilds instances and arrays through this public static field, which must keep the
	 * name CREATOR.
	 */
	public static final Parcelable.Creator<ServerInfo> CREATOR = new Parcelable.Creator<ServerInfo>() {
		public ServerInfo[] newArray(int size) {
			return new ServerInfo[size];
		}

		public ServerInfo createFromParcel(Parcel source) {
			return new ServerInfo(source);
		}
	};

	public String getServername() {
		return servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public String getServerurl() {
		return serverurl;
	}

	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}
}
