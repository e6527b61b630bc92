/*
 * Declares reading and updating the user's profile and reading other users' information, each
 * taking an OAuth token and secret plus an output format, and returning the response as a String.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutUserImpl} 实现
 */
public interface iAboutUser {

	public String info(String oauth_token, String oauth_token_secret, String format);

	/**
	 * update takes the date as separate int year, month and day, and the location as three int
	 * codes.
	 */
	public String update(String oauth_token, String oauth_token_secret, String format, String nick, int sex, int year, int month, int day, int countryCode, int provinceCode, int cityCode, String introduction);

	public String update_head(String oauth_token, String oauth_token_secret, String format, String pic);

	public String update_edu(String oauth_token, String oauth_token_secret, String format, int feildid, int year, int schoolid, int departmentid, int level);

	public String other_info(String oauth_token, String oauth_token_secret, String format, String name, String fopenid);

	public String infos(String oauth_token, String oauth_token_secret, String format, String names, String fopenids);

	public String verify(String oauth_token, String oauth_token_secret, String format, String name, String fopenid);

	/**
	 * emotion has seven trailing int parameters, so a misplaced argument still compiles.
	 */
	public String emotion(String oauth_token, String oauth_token_secret, String format, String name, String fopenid, int pageflag, int id, int timestamp, int type, int contenttype, int emotiontype, int reqnum);
}
