/*
 * Implements the user calls of iAboutUser against the open.t.qq.com user API. Each method stores
 * its endpoint URL and HTTP verb in instance fields, asks AboutUserImplClient for a signed OAuth
 * 1.0 query string built from those two values and its arguments, then sends it through a new
 * SyncHttp by GET, POST or file upload. Any exception raised inside the try block is printed and
 * turned into a null return, so callers must check for null rather than catch anything.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutUser;
import com.calvafen.model.Parameter;
import com.calvafen.util.SyncHttp;

import java.util.ArrayList;
import java.util.List;

public class AboutUserImpl implements iAboutUser {
	/**
	 * The four fields are working state rewritten on every call; after a call they hold that
	 * call's URL, verb, query string and response text.
	 */
	private  String urlStr = "";
	private  String httpMethod = "";
	private  String paramsStr = "";
	private  String response = null;
	/**
	 * Sends only format beyond the OAuth fields, because the five-argument builder passes empty
	 * name and fopenid on, and empty strings are left out.
	 */
	@Override
	public String info(String oauth_token, String oauth_token_secret,
			String format) {
		urlStr = "http://open.t.qq.com/api/user/info";
		httpMethod = "GET";
		try {
			// urlStr and httpMethod are set before this call because the builder feeds both into
			// the signature, so they must match what is actually sent.
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The seven integer fields are always sent, even when zero, while nick and introduction are
	 * left out when empty.
	 */
	@Override
	public String update(String oauth_token, String oauth_token_secret,
			String format, String nick, int sex, int year, int month, int day,
			int countryCode, int provinceCode, int cityCode, String introduction) {

		urlStr = "http://open.t.qq.com/api/user/update";
		httpMethod = "POST";
		try {
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format,
					nick, sex, year, month, day, countryCode, provinceCode, cityCode, introduction);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The picture travels to postWithFile as its own Parameter list; it is not part of the signed
	 * query string, which carries only the OAuth fields and format.
	 */
	@Override
	public String update_head(String oauth_token, String oauth_token_secret,
			String format, String pic) {
		urlStr = "http://open.t.qq.com/api/user/update_head";
		httpMethod = "POST";
		try {
			List <Parameter> pics = new ArrayList<Parameter>();
			Parameter pa = new Parameter("pic", pic);
			pics.add(pa);
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format);
			SyncHttp http = new SyncHttp();
			response = http.postWithFile(urlStr, paramsStr, pics);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The five integers reach the education overload, which sends each one unconditionally.
	 */
	@Override
	public String update_edu(String oauth_token, String oauth_token_secret,
			String format, int feildid, int year, int schoolid,
			int departmentid, int level) {
		urlStr = "http://open.t.qq.com/api/user/update_edu";
		httpMethod = "POST";
		try {
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format,
					feildid, year, schoolid, departmentid, level);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Uses the seven-argument builder, so an empty name or fopenid is simply not sent.
	 */
	@Override
	public String other_info(String oauth_token, String oauth_token_secret,
			String format, String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/user/other_info";
		httpMethod = "GET";
		try {
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format, name, fopenid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Empty strings in the name and fopenid slots make the nine-argument builder drop those keys
	 * and send only names and fopenids.
	 */
	@Override
	public String infos(String oauth_token, String oauth_token_secret,
			String format, String names, String fopenids) {
		urlStr = "http://open.t.qq.com/api/user/infos";
		httpMethod = "GET";
		try {
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format, "", "", names, fopenids);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * Builds the same fields as other_info but signs and sends them as POST; the verb must stay
	 * consistent with httpPost because it is part of the signature.
	 */
	@Override
	public String verify(String oauth_token, String oauth_token_secret,
			String format, String name, String fopenid) {
		urlStr = "http://open.t.qq.com/api/user/verify";
		httpMethod = "POST";
		try {
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format, name, fopenid);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * The timestamp argument here is a request field sent under the key "timestamp", distinct from
	 * the oauth_timestamp the builder generates. On this path name and fopenid are added even when
	 * empty.
	 */
	@Override
	public String emotion(String oauth_token, String oauth_token_secret,
			String format, String name, String fopenid, int pageflag, int id,
			int timestamp, int type, int contenttype, int emotiontype, int reqnum) {
		urlStr = "http://open.t.qq.com/api/user/emotion";
		httpMethod = "POST";
		try {
			paramsStr = AboutUserImplClient.getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format, name, fopenid, pageflag, id, timestamp, type, contenttype, emotiontype, reqnum);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	}
