/*
 * Calls the friend-related endpoints of a web API over HTTP, covering listing fans and followed
 * users, managing special and block lists, adding or removing follows, checking relations and
 * matching nicknames. Every method follows one pattern. It sets the endpoint address and HTTP
 * method, then has AboutFriendsImplClient.getPostParams build the signed parameter string from its
 * arguments. It sends that string with a new SyncHttp by GET or POST and returns the response
 * text. Any exception is printed and turned into a null return. The four fields are instance state
 * that each call overwrites, so they only reflect the latest call.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutFriends;
import com.calvafen.util.SyncHttp;

public class AboutFriendsImpl implements iAboutFriends {
	/**
	 * Shared by every method; each call resets urlStr and httpMethod first and always reassigns
	 * paramsStr and response, so no value carries over between calls.
	 */
	private String urlStr = "";
	private String httpMethod = "";
	private String paramsStr = "";
	private String response = null;

	/**
	 * reqnum and startindex are passed unchanged to the paging overload of getPostParams. The
	 * result is the raw response text, or null on any failure.
	 */
	@Override
	public String fanslist(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {

		urlStr = "http://open.t.qq.com/api/friends/fanslist";
		// This method string goes into the parameter builder for signing, so it must stay in step
		// with the httpGet call below; changing one without the other makes the request disagree
		// with its signature.
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Uses the same getPostParams overload and GET flow as fanslist; only the endpoint differs.
	 */
	@Override
	public String fanslist_name(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {
		urlStr = "http://open.t.qq.com/api/friends/fanslist_name";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same paging arguments and GET flow as fanslist, aimed at the idollist endpoint.
	 */
	@Override
	public String idollist(String oauthToken, String oauthSecret, String format,
			int reqnum, int startindex) {

		urlStr = "http://open.t.qq.com/api/friends/idollist";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Same paging overload as idollist; only the endpoint address changes.
	 */
	@Override
	public String idollist_name(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {
		urlStr = "http://open.t.qq.com/api/friends/idollist_name";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}



	/**
	 * Same paging arguments and GET flow, aimed at the blacklist endpoint.
	 */
	@Override
	public String blacklist(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {
		urlStr = "http://open.t.qq.com/api/friends/blacklist";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}


	/**
	 * Same paging arguments and GET flow, aimed at the speciallist endpoint.
	 */
	@Override
	public String speciallist(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {
		urlStr = "http://open.t.qq.com/api/friends/speciallist";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The first of the POST methods. It uses the name/fopenid overload of getPostParams and sends
	 * with httpPost instead of httpGet, and the httpMethod string is "POST" to match.
	 */
	@Override
	public String add(String oauthToken, String oauthSecret, String format,
			String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/add";
		httpMethod = "POST";// POST方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same name/fopenid overload and POST flow as add; only the endpoint differs.
	 */
	@Override
	public String del(String oauthToken, String oauthSecret, String format,
			String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/del";
		httpMethod = "POST";// POST方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same name/fopenid overload and POST flow, aimed at the addspecial endpoint.
	 */
	@Override
	public String addspecial(String oauthToken, String oauthSecret,
			String format, String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/addspecial";
		httpMethod = "POST";// POST方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same POST flow as addspecial, aimed at delspecial.
	 */
	@Override
	public String delspecial(String oauthToken, String oauthSecret,
			String format, String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/delspecial";
		httpMethod = "POST";// POST方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same name/fopenid overload and POST flow, aimed at addblacklist.
	 */
	@Override
	public String addblacklist(String oauthToken, String oauthSecret,
			String format, String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/addblacklist";
		httpMethod = "POST";// POST方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same POST flow as addblacklist, aimed at delblacklist; it is the last POST method here.
	 */
	@Override
	public String delblacklist(String oauthToken, String oauthSecret,
			String format, String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/delblacklist";
		httpMethod = "POST";// POST方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The names and fopenids strings are forwarded as given, with no splitting or checking here.
	 * flag is an int handled by its own getPostParams overload, and the request is sent by GET.
	 */
	@Override
	public String check(String oauthToken, String oauthSecret, String format,
			String names, String fopenids, int flag) {
		urlStr = "http://open.t.qq.com/api/friends/check";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, names,
					fopenids, flag);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Combines the paging arguments with a target name and fopenid, in the order reqnum,
	 * startindex, name, fopenid that the overload expects.
	 */
	@Override
	public String user_fanslist(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex, String name,
			String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/user_fanslist";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same arguments and overload as user_fanslist, aimed at user_idollist.
	 */
	@Override
	public String user_idollist(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex, String name,
			String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/user_idollist";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same arguments and overload as user_fanslist, aimed at user_speciallist.
	 */
	@Override
	public String user_speciallist(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex, String name,
			String fopenid) {
		urlStr = "http://open.t.qq.com/api/friends/user_speciallist";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex, name, fopenid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Plain paging overload again, as in fanslist, aimed at fanslist_s.
	 */
	@Override
	public String fanslist_s(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {
		urlStr = "http://open.t.qq.com/api/friends/fanslist_s";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Plain paging overload, aimed at idollist_s.
	 */
	@Override
	public String idollist_s(String oauthToken, String oauthSecret,
			String format, int reqnum, int startindex) {
		urlStr = "http://open.t.qq.com/api/friends/idollist_s";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, reqnum,
					startindex);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Here the strings come before the ints, and startindex precedes reqnum, which is the reverse
	 * of the other paging methods. Both are ints, so swapping them still compiles and silently
	 * sends the wrong values.
	 */
	@Override
	public String mutual_list(String oauthToken, String oauthSecret,
			String format, String name, String fopenid, int startindex,
			int reqnum, int install) {
		urlStr = "http://open.t.qq.com/api/friends/mutual_list";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, name, fopenid,
					startindex, reqnum, install);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * match is forwarded with reqnum to a separate string-plus-int overload and sent by GET.
	 */
	@Override
	public String match_nick_tips(String oauthToken, String oauthSecret,
			String format, String match, int reqnum) {
		urlStr = "http://open.t.qq.com/api/friends/match_nick_tips";
		httpMethod = "GET";// GET方式访问接口

		try {
			paramsStr = AboutFriendsImplClient.getPostParams(urlStr,
					httpMethod, oauthToken, oauthSecret, format, match, reqnum);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

}
