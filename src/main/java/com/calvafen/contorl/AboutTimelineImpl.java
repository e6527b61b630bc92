/*
 * Fetches timeline listings from a remote statuses HTTP API and returns the raw response body as a
 * string, with one method per endpoint. Every method follows the same three steps. It stores the
 * endpoint URL and verb in instance fields. It has AboutTimelineImplClient.getURL turn the URL,
 * verb and call arguments into a parameter string. It then sends that string with a fresh SyncHttp
 * GET. Failures become a null return, and the fields are overwritten on every call.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutTimeline;
import com.calvafen.util.SyncHttp;

/**
 * The only state is the four working fields below, and each endpoint method writes them before
 * reading them.
 */
public class AboutTimelineImpl implements iAboutTimeline{
	/**
	 * Endpoint address of the most recent call, handed both to the parameter builder and to
	 * httpGet so the two see the same URL within one call.
	 */
	private String urlStr = "";
	/**
	 * Verb handed to the parameter builder; every method here sets it to "GET", which matches the
	 * httpGet call that sends the request.
	 */
	private String httpMethod = "";
	/**
	 * Parameter string built by getURL for the current call, read once by httpGet.
	 */
	private String paramsStr = "";
	/**
	 * Body of the most recent call; each catch block sets it back to null so a failed call does
	 * not return an earlier call's body.
	 */
	private String response = null;
	
	/**
	 * Authenticated home feed: token and secret go to the builder first, then format, then
	 * pageflag, pagetime and reqnum, then type and contenttype, positionally in that order.
	 */
	@Override
	public String home_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag,int pagetime, int reqnum,int type, int contenttype) {

		urlStr = "https://open.t.qq.com/api/statuses/home_timeline";
		httpMethod = "GET";
		try {
			// Any exception from building the parameters or sending the request lands in the catch
			// below, so callers get null instead of an exception and must test for it.
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format,pageflag, pagetime, reqnum,type, contenttype);
			// The client object is local and is dropped when the method returns.
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Takes no token or secret, so getURL receives only format, pos and reqnum; ht_timeline_ext
	 * and area_timeline likewise call the builder without credentials.
	 */
	@Override
	public String public_timeline(String format, int pos, int reqnum) {

		urlStr = "https://open.t.qq.com/api/statuses/public_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, format, pos, reqnum);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * user_timeline, user_timeline_ids, users_timeline and users_timeline_ids pass arguments of
	 * the same types in the same order, so Java resolves all four to one getURL overload and only
	 * the URL differs between them.
	 */
	@Override
	public String user_timeline(String oauth_token, String oauth_token_secret, String format,int pageflag, int pagetime,int reqnum,int lastid,String name, String fopenid,int type, int contenttype) {

		urlStr = "https://open.t.qq.com/api/statuses/user_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format,pageflag, pagetime, reqnum,lastid,name, fopenid, type,contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * mentions_timeline, mentions_timeline_ids, broadcast_timeline, broadcast_timeline_ids and
	 * special_timeline pass identical argument types, so one getURL overload serves all five;
	 * lastid sits between reqnum and type.
	 */
	@Override
	public String mentions_timeline(String oauth_token, String oauth_token_secret, String format,int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype) {

		urlStr = "https://open.t.qq.com/api/statuses/mentions_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Unauthenticated topic lookup that mixes strings and ints: reqnum comes before tweetid and
	 * time, and httext and htid follow the two int flags. Swapping two arguments of the same type
	 * here would still compile but send the wrong values.
	 */
	@Override
	public String ht_timeline_ext(String format,int reqnum,String tweetid,String time, int pageflag, int flag, String httext,String htid, int type, int contenttype) {

		urlStr = "https://open.t.qq.com/api/statuses/ht_timeline_ext";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, format, reqnum, tweetid, time, pageflag, flag, httext, htid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Same argument shape as mentions_timeline; only urlStr differs.
	 */
	@Override
	public String broadcast_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype) {

		urlStr = "https://open.t.qq.com/api/statuses/broadcast_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	/**
	 * Same argument shape as broadcast_timeline; only the endpoint path changes.
	 */
	@Override
	public String special_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype) {

		urlStr = "https://open.t.qq.com/api/statuses/special_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Unauthenticated; country, province and city come after pos and reqnum, so getURL gets eight
	 * arguments: url, verb, format, pos, reqnum, country, province, city.
	 */
	@Override
	public String area_timeline(String format,int pos, int reqnum,int country,int province,int city) {

		urlStr = "https://open.t.qq.com/api/statuses/area_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, format, pos, reqnum,country,province,city);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Same argument list as home_timeline, so both use the same getURL overload and differ only in
	 * the _ids path.
	 */
	@Override
	public String home_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int type, int contenttype) {
		urlStr = "https://open.t.qq.com/api/statuses/home_timeline_ids";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format, pageflag, pagetime, reqnum, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}


	/**
	 * Mirrors user_timeline argument for argument, with only the endpoint path changed.
	 */
	@Override
	public String user_timeline_ids(String oauth_token, String oauth_token_secret, String format,int pageflag, int pagetime,int reqnum,int lastid,String name, String fopenid,int type, int contenttype) {
		urlStr = "https://open.t.qq.com/api/statuses/user_timeline_ids";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format , pageflag, pagetime, reqnum, lastid,name, fopenid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Mirrors broadcast_timeline with the _ids endpoint.
	 */
	@Override
	public String broadcast_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype) {
		urlStr = "https://open.t.qq.com/api/statuses/broadcast_timeline_ids";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Mirrors mentions_timeline with the _ids endpoint.
	 */
	@Override
	public String mentions_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid, int type, int contenttype) {
		urlStr = "https://open.t.qq.com/api/statuses/mentions_timeline_ids";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid, type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * names and fopenids are each a single string passed to the builder as received; this method
	 * does not split or join multiple users itself.
	 */
	@Override
	public String users_timeline(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid,String names,String fopenids, int type, int contenttype) {
		urlStr = "https://open.t.qq.com/api/statuses/users_timeline";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid, names,fopenids,type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	/**
	 * Mirrors users_timeline with the _ids endpoint.
	 */
	@Override
	public String users_timeline_ids(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid,String names,String fopenids, int type, int contenttype) {
		urlStr = "https://open.t.qq.com/api/statuses/users_timeline_ids";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid,names, fopenids,type, contenttype);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Carries lastid but no type or contenttype, so getURL gets nine arguments ending in lastid;
	 * no other method here uses that argument shape.
	 */
	@Override
	public String home_timeline_vip(String oauth_token, String oauth_token_secret, String format, int pageflag, int pagetime, int reqnum, int lastid) {
		urlStr = "https://open.t.qq.com/api/statuses/home_timeline_vip";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,pageflag, pagetime, reqnum, lastid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	/**
	 * Arguments reach getURL in the method's own parameter order: reqnum, then rootid, then type,
	 * then pageflag, pagetime and lastid last.
	 */
	@Override
	public String sub_re_list(String oauth_token, String oauth_token_secret, String format, int reqnum ,String rootid, int type,int pageflag, int pagetime,int lastid) {
		urlStr = "https://open.t.qq.com/api/statuses/sub_re_list";
		httpMethod = "GET";
		try {
			paramsStr = AboutTimelineImplClient.getURL(urlStr, httpMethod, oauth_token, oauth_token_secret, format ,reqnum,rootid,type,pageflag, pagetime,lastid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		// Either the body from httpGet or null from the catch block.
		return response;
	}
	
}
