/*
 * Declares three search calls that return the response as a String. Search_t takes a keyword plus
 * many filter Strings, while the two user searches page by pagesize and page.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutSearchImpl} 实现
 */
public interface iAboutSearch {

	public String Search_t(String oauthToken, String oauthTokenSecret, String format, String keyword, int pagesize, String contenttype, String sorttype, String msgtype, String searchtype, String starttime, String endtime, String province, String city, String longitue, String latitde, String radius);

	public String Search_user(String oauthToken, String oauthTokenSecret, String format, String keyword, int pagesize, int page);

	public String Search_userbytag(String oauthToken, String oauthTokenSecret, String format, String keyword, int pagesize, int page);
}
