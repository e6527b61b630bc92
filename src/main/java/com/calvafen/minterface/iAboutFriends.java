/*
 * Declares the friend and follow-list calls, each taking an OAuth token and secret plus an output
 * format, and returning the response as a String.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutFriendsImpl} 实现
 */
public interface iAboutFriends {

	/**
	 * The six methods from here to speciallist share one paging pair, reqnum before startindex,
	 * matching the first overload in AboutFriendsImplClient.
	 */
	public String fanslist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	public String fanslist_name(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	public String idollist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	public String idollist_name(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	public String blacklist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	public String speciallist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	/**
	 * The six add and del methods take the target as name or fopenid, the pair used by the second
	 * overload in AboutFriendsImplClient.
	 */
	public String add(String oauthToken, String oauthSecret, String format, String name, String fopenid);

	public String del(String oauthToken, String oauthSecret, String format, String name, String fopenid);

	public String addspecial(String oauthToken, String oauthSecret, String format, String name, String fopenid);

	public String delspecial(String oauthToken, String oauthSecret, String format, String name, String fopenid);

	public String addblacklist(String oauthToken, String oauthSecret, String format, String name, String fopenid);

	public String delblacklist(String oauthToken, String oauthSecret, String format, String name, String fopenid);

	/**
	 * names and fopenids are plural here, and flag is an int, as in the check overload.
	 */
	public String check(String oauthToken, String oauthSecret, String format, String names, String fopenids, int flag);

	/**
	 * The user_ methods put paging first and then the target's name and fopenid.
	 */
	public String user_fanslist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex, String name, String fopenid);

	public String user_idollist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex, String name, String fopenid);

	public String user_speciallist(String oauthToken, String oauthSecret, String format, int reqnum, int startindex, String name, String fopenid);

	/**
	 * fanslist_s and idollist_s repeat the plain paging signature of fanslist.
	 */
	public String fanslist_s(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	public String idollist_s(String oauthToken, String oauthSecret, String format, int reqnum, int startindex);

	/**
	 * mutual_list puts the target first, then startindex before reqnum, then install. Because all
	 * three are ints, arguments passed in fanslist's reqnum-then-startindex order would be swapped
	 * without any compile error.
	 */
	public String mutual_list(String oauthToken, String oauthSecret, String format, String name, String fopenid, int startindex, int reqnum, int install);

	/**
	 * match_nick_tips takes only a match string and reqnum after the format.
	 */
	public String match_nick_tips(String oauthToken, String oauthSecret, String format, String match, int reqnum);
}
