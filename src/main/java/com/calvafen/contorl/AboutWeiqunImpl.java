/*
 * Implements the group calls of iAboutWeiqun against the open.t.qq.com weiqun API using the same
 * pattern as the user calls. Each method stores its endpoint and verb in fields, obtains a signed
 * query string from AboutWeiqunImplClient, sends it with a new SyncHttp, and returns the raw
 * response, or null after printing any exception. Only add uses POST; every other method sends
 * GET. Java picks each builder overload by the number and types of arguments, so the argument
 * order in each call must match that builder's parameter order.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutWeiqun;
import com.calvafen.util.SyncHttp;

public class AboutWeiqunImpl implements iAboutWeiqun {

	/**
	 * Working state shared by all methods of one instance, overwritten on each call, so after a
	 * call the fields hold that call's URL, verb, query string and response.
	 */
	private  String urlStr = "";
	private  String httpMethod = "";
	private  String paramsStr = "";
	private  String response = null;
	
	/**
	 * The only POST here; the verb passed to the builder and the httpPost call must agree, since
	 * the verb is signed.
	 */
	@Override
	public String add(String oauthToken, String tokenSecret,
			String format, String content, String clientip, String jing,
			String wei, int flag, int issue, String groupid) {
		urlStr = "http://open.t.qq.com/api/weiqun/add";
		httpMethod = "POST";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, content, clientip, jing, wei, flag, issue, groupid);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * groupid, names, fopenids and reason are passed in that order as strings; swapping any two
	 * would compile and send the wrong values.
	 */
	@Override
	public String apply4group(String oauthToken, String tokenSecret,
			String format, String groupid, String names, String fopenids,
			String reason) {
		urlStr = "http://open.t.qq.com/api/weiqun/apply4group";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, groupid, names, fopenids, reason);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The two ints type and isbind sit before the id strings; their order is only checked against
	 * the builder's parameter list, not by type.
	 */
	@Override
	public String bindqqgroup(String oauthToken, String tokenSecret,
			String format, int type, int isbind, String id, String ids) {
		urlStr = "http://open.t.qq.com/api/weiqun/bindqqgroup";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, type, isbind, id, ids);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String del(String oauthToken, String tokenSecret,
			String format, String ids, String groupid, int zoneid) {
		urlStr = "http://open.t.qq.com/api/weiqun/del";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, ids, groupid, zoneid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Here contenttype comes before type, while multihome_timeline passes type before contenttype;
	 * both are ints, so the compiler cannot catch a swap against the builder.
	 */
	@Override
	public String home_timeline(String oauthToken, String tokenSecret,
			String format, int pageflag, int pagetime, int reqnum,
			String lastid, int contenttype, int type) {
		urlStr = "http://open.t.qq.com/api/weiqun/home_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, pageflag, pagetime, reqnum, lastid, contenttype, type);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Takes the most arguments of any call here: four leading ints, lastid and ids as strings, and
	 * a trailing zoneid.
	 */
	@Override
	public String multihome_timeline(String oauthToken,
			String tokenSecret, String format, int pageflag, int pagetime,
			int reqnum, int type, int contenttype, String lastid,
			String ids, int zoneid) {
		urlStr = "http://open.t.qq.com/api/weiqun/multihome_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, pageflag, pagetime, reqnum, type, contenttype, lastid, ids, zoneid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String quitgroup(String oauthToken, String tokenSecret,
			String format, String groupid, String names, String fopenids) {
		urlStr = "http://open.t.qq.com/api/weiqun/quitgroup";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, groupid, names, fopenids);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String setbulletin(String oauthToken, String tokenSecret,
			String format, String id, String content) {
		urlStr = "http://open.t.qq.com/api/weiqun/setbulletin";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, id, content);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * optype and attrflag are both ints passed after the two strings, so their relative order must
	 * match the builder's.
	 */
	@Override
	public String setmemattr(String oauthToken, String tokenSecret,
			String format, String groupid, String memuin, int optype, int attrflag) {
		urlStr = "http://open.t.qq.com/api/weiqun/setmemattr";
		httpMethod = "GET";
		try {
			paramsStr = AboutWeiqunImplClient.getPostParams(urlStr, httpMethod, oauthToken, tokenSecret, format, groupid, memuin, optype, attrflag);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
}
