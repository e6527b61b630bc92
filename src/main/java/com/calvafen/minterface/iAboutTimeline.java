/*
 * Declares the timeline reads, each returning the response as a String. Most take an OAuth token
 * and secret and page with pageflag, pagetime, reqnum and often lastid. Most also end with the int
 * filters type and contenttype.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutTimelineImpl} 实现
 */
public interface iAboutTimeline {

	public String home_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int type, int contenttype);

	/**
	 * public_timeline, ht_timeline_ext and area_timeline take no token pair. public_timeline and
	 * area_timeline page by pos and reqnum instead of pageflag and pagetime.
	 */
	public String public_timeline(String format, int pos, int reqnum);

	public String user_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, String name, String fopenid, int type, int contenttype);

	public String mentions_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype);

	/**
	 * ht_timeline_ext passes tweetid and time as Strings, unlike the int pagetime used elsewhere.
	 */
	public String ht_timeline_ext(String format, int reqnum, String tweetid, String time, int pageflag, int flag, String httext, String htid, int type, int contenttype);

	public String broadcast_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype);

	public String special_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype);

	public String area_timeline(String format, int pos, int reqnum, int country, int province, int city);

	/**
	 * Each _ids method has exactly the same parameters as the timeline method with the same stem.
	 */
	public String home_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int type, int contenttype);

	public String user_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, String name, String fopenid, int type, int contenttype);

	public String broadcast_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype);

	public String mentions_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype);

	/**
	 * users_timeline takes plural names and fopenids, where user_timeline takes a single name and
	 * fopenid.
	 */
	public String users_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, String names, String fopenids, int type, int contenttype);

	public String users_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, String names, String fopenids, int type, int contenttype);

	public String home_timeline_vip(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid);

	/**
	 * sub_re_list puts reqnum before rootid and the paging fields last, an order unlike the other
	 * methods here.
	 */
	public String sub_re_list(String oauth_token, String oauth_token_secret, String format, int reqnum, String rootid, int type, int pageflag, int pagetime, int lastid);
}
