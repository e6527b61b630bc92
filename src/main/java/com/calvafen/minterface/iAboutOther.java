/*
 * Declares miscellaneous calls that each return the response as a String. All of them except
 * url_converge take an OAuth token and secret first.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutOtherImpl} 实现
 */
public interface iAboutOther {

	public String kownperson(String oauthToken, String tokenSecret, String format);

	public String shorturl(String oauthToken, String tokenSecret, String format, String url);

	public String videokey(String oauthToken, String tokenSecret, String format);

	public String get_emotions(String oauthToken, String tokenSecret, String format, int type);

	public String gettopreadd(String oauthToken, String tokenSecret, String format, int reqnum, int type, int contry, int province, int city);

	/**
	 * follower_trans_conv and vip_trans_conv share one signature that pages by pageflag, pagetime
	 * and tweetid, while quality_trans_conv pages by offset.
	 */
	public String follower_trans_conv(String oauthToken, String tokenSecret, String format, String rootid, int pageflag, int pagetime, int tweetid, int reqnum);

	public String quality_trans_conv(String oauthToken, String tokenSecret, String format, String rootid, int offset, int reqnum);

	public String vip_trans_conv(String oauthToken, String tokenSecret, String format, String rootid, int pageflag, int pagetime, int tweetid, int reqnum);

	/**
	 * url_converge takes no token pair and has eleven parameters, eight of them ints, so argument
	 * order should be checked against this declaration.
	 */
	public String url_converge(String format, String url, int pageflag, int pagetime, int tweetid, int type, int words, int flag, int reqnum, int detaillevel, String referer);

	public String gettopiczbrank(String oauthToken, String tokenSecret, String format, int checktype, int topictype, String topicid, int reqnum);
}
