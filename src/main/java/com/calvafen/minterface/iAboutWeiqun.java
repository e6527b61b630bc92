/*
 * Declares group calls, each taking an OAuth token and secret plus an output format, and returning
 * the response as a String. Groups are named by a String groupid or id, and members by names and
 * fopenids or by memuin.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutWeiqunImpl} 实现
 */
public interface iAboutWeiqun {

	public String add(String oauthToken, String tokenSecret, String format, String content, String clientip, String jing, String wei, int flag, int issue, String groupid);

	public String apply4group(String oauthToken, String tokenSecret, String format, String groupid, String names, String fopenids, String reason);

	public String bindqqgroup(String oauthToken, String tokenSecret, String format, int type, int isbind, String id, String ids);

	public String del(String oauthToken, String tokenSecret, String format, String ids, String groupid, int zoneid);

	/**
	 * home_timeline takes a String lastid followed by contenttype then type, while
	 * multihome_timeline puts type before contenttype. The orders differ, so check each
	 * declaration when calling.
	 */
	public String home_timeline(String oauthToken, String tokenSecret, String format, int pageflag, int pagetime, int reqnum, String lastid, int contenttype, int type);

	public String multihome_timeline(String oauthToken, String tokenSecret, String format, int pageflag, int pagetime, int reqnum, int type, int contenttype, String lastid, String ids, int zoneid);

	public String quitgroup(String oauthToken, String tokenSecret, String format, String groupid, String names, String fopenids);

	public String setbulletin(String oauthToken, String tokenSecret, String format, String id, String content);

	public String setmemattr(String oauthToken, String tokenSecret, String format, String groupid, String memuin, int optype, int attrflag);
}
