/*
 * Round-trips the aidl reply types through Parcel. The profile, profile-list, video-blog, sign-on
 * and phone-list replies are built with nested lists: a picture inside a profile, a profile inside
 * a list, a server inside a sign-on, and phones inside a phone list. Each test passes them through
 * again and checks fields that sit deep in the result. One test checks that numbers left unset
 * read back as zero.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Each reply type comes back from a Parcel equal: it reads all that it wrote and writes it again alike. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ParcelTest {

	/**
	 * Writes the object and copies its bytes into a new Parcel, which is rewound because
	 * unmarshall leaves the position at the end. The object is then recreated from it. No data
	 * must remain, which shows the creator read every byte. Writing the copy again must give
	 * identical bytes, which catches fields read in the wrong order.
	 */
	private static <T extends Parcelable> T again(T sent, Parcelable.Creator<T> creator) {
		Parcel out = Parcel.obtain();
		sent.writeToParcel(out, 0);
		byte[] bytes = out.marshall();
		Parcel in = Parcel.obtain();
		in.unmarshall(bytes, 0, bytes.length);
		in.setDataPosition(0);
		T back = creator.createFromParcel(in);
		assertEquals("all read", 0, in.dataAvail());
		Parcel rewritten = Parcel.obtain();
		back.writeToParcel(rewritten, 0);
		assertArrayEquals(bytes, rewritten.marshall());
		return back;
	}

	@Test
	public void profilesAndVideoBlogComeBackEqual() {
		PictureInfo picture = new PictureInfo();
		picture.setPictureSeq(2);
		picture.setPictureURL("http://localhost/p2.png");
		ProfileInfo profile = new ProfileInfo();
		profile.setUserProfileID(7);
		profile.setUserProfileSeq(1);
		profile.setPictureURL("http://localhost/p1.png");
		profile.setPictureSeq(1);
		profile.setProfileName("grandpa");
		profile.setDefaultFlag(0);
		profile.getPictureInfos().add(picture);
		ProfileInfo profileBack = again(profile, ProfileInfo.CREATOR);
		// The picture survives inside the profile's nested list.
		assertEquals("http://localhost/p2.png", profileBack.getPictureInfos().get(0).getPictureURL());

		ErrorInfo error = new ErrorInfo();
		error.setErrorCode("101");
		error.setErrorName("no profile");
		ProfilePictureList pictures = new ProfilePictureList();
		pictures.setUserProfilePictureCount(1);
		pictures.getProfileInfos().add(profile);
		pictures.setErrorInfo(error);
		// The profile is now nested two levels deep, next to an ErrorInfo.
		ProfilePictureList picturesBack = again(pictures, ProfilePictureList.CREATOR);
		assertEquals("grandpa", picturesBack.getProfileInfos().get(0).getProfileName());
		assertEquals("101", picturesBack.getErrorInfo().getErrorCode());

		VideoBlogInfo video = new VideoBlogInfo();
		video.setThirdPartyVideoType(3);
		video.setThirdVideoExtraValue("id=9");
		video.setVideoName("24 points");
		assertEquals("24 points", again(video, VideoBlogInfo.CREATOR).getVideoName());
	}

	@Test
	public void numbersNeverSetReadZero() {
		// Even after a blank round trip, getPictureInfos gives a list that accepts a new entry.
		ProfileInfo blank = again(new ProfileInfo(), ProfileInfo.CREATOR);
		blank.getPictureInfos().add(new PictureInfo());
		// The five unset ints are summed into one assertion.
		assertEquals(0, blank.getUserProfileID() + blank.getUserProfileSeq() + blank.getPictureSeq()
				+ blank.getDefaultFlag() + blank.getPictureInfos().get(0).getPictureSeq());
		assertEquals(0, again(new ProfilePictureList(), ProfilePictureList.CREATOR).getUserProfilePictureCount());
		assertEquals(0, again(new VideoBlogInfo(), VideoBlogInfo.CREATOR).getThirdPartyVideoType());
	}

	@Test
	public void signonInfoComesBackEqualFailedOrSignedOn() {
		// A failed sign-on has only its status and reason set.
		SignonInfo failed = new SignonInfo();
		failed.setStatus("0");
		failed.setFailedreason("wrong password");
		assertEquals("wrong password", again(failed, SignonInfo.CREATOR).getFailedreason());

		ServerInfo server = new ServerInfo();
		server.setServername("epg");
		server.setServerurl("http://localhost:8080/epg");
		SignonInfo signedOn = new SignonInfo();
		signedOn.setStatus("1");
		signedOn.setDeviceid("tv-1");
		// The address travels as an int; 0x7f000001 is the loopback address.
		signedOn.setIpaddress(0x7f000001);
		signedOn.setLoginname("player");
		signedOn.setSubscriberid(42);
		signedOn.setSessionid(99L);
		signedOn.getServerInfos().add(server);
		SignonInfo back = again(signedOn, SignonInfo.CREATOR);
		assertEquals("player", back.getLoginname());
		// The session id is a boxed Long, so the comparison uses Long.valueOf.
		assertEquals(Long.valueOf(99L), back.getSessionid());
		assertEquals("http://localhost:8080/epg", back.getServerInfos().get(0).getServerurl());
	}

	@Test
	public void phoneListComesBackEqualWithPhonesOrError() {
		PhoneInfo phone = new PhoneInfo();
		phone.setPhonenum("13800000000");
		phone.setPhonename("home");
		List<PhoneInfo> phones = new ArrayList<PhoneInfo>();
		phones.add(phone);
		PhoneList list = new PhoneList();
		list.setReply("0");
		list.setPhonenums(1);
		list.setPhonelist(phones);
		PhoneList back = again(list, PhoneList.CREATOR);
		assertEquals(Integer.valueOf(1), back.getPhonenums());
		assertEquals("13800000000", back.getPhonelist().get(0).getPhonenum());

		// The error reply carries no phone list, only its reply code and error code.
		PhoneList error = new PhoneList();
		error.setReply("1");
		error.setErrcode("E12");
		assertEquals("E12", again(error, PhoneList.CREATOR).getErrcode());
	}
}
