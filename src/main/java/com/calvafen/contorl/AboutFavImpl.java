/*
 * Calls the favourites endpoints of the remote API. Each method stores that call's endpoint and
 * HTTP method in the instance fields, builds the signed parameters with AboutFavImplClient.getURL,
 * and sends them with SyncHttp. It returns the response text, or null if anything fails. The four
 * fields are overwritten by every call, so they describe only the most recent one.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutFav;
import com.calvafen.util.SyncHttp;

public class AboutFavImpl implements iAboutFav {

	/**
	 * Shared by all six methods. Each call overwrites these fields before using them.
	 */
	private String urlStr = "";
	private String httpMethod = "";
	private String paramsStr = "";
	/**
	 * This is null before the first call and after any call that fails.
	 */
	private String response = null;

	@Override
	public String fav_addt(String openid, String openkey, String format,
			String reid) {
		urlStr = "https://open.t.qq.com/api/fav/addt";
		httpMethod = "POST";
		try {
			// The same urlStr and httpMethod used for signing are used for sending. The signature
			// only matches if the two agree.
			paramsStr = AboutFavImplClient.getURL(urlStr, httpMethod, openid,
					openkey, format, reid);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {

			// Any exception from signing or sending is printed and turned into a null return, so
			// callers must check for null.
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String fav_delt(String openid, String openkey, String format,
			String reid) {
		urlStr = "https://open.t.qq.com/api/fav/delt";
		httpMethod = "POST";
		try {
			paramsStr = AboutFavImplClient.getURL(urlStr, httpMethod, openid,
					openkey, format, reid);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {

			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String fav_list_t(String openid, String openkey, String format,
			int pageflag, String pagetime, int reqnum, String lastid) {
		urlStr = "https://open.t.qq.com/api/fav/list_t";
		httpMethod = "GET";
		try {
			// The list calls use the paging form of getURL and send with httpGet, to match the GET
			// method that was signed.
			paramsStr = AboutFavImplClient.getURL(urlStr, httpMethod, openid,
					openkey, format, pageflag, pagetime, reqnum, lastid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {

			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String fav_addht(String openid, String openkey, String format,
			String reid) {
		urlStr = "https://open.t.qq.com/api/fav/addht";
		httpMethod = "POST";
		try {
			// The topic add and delete calls reuse the same four-argument getURL as the message
			// calls.
			paramsStr = AboutFavImplClient.getURL(urlStr, httpMethod, openid,
					openkey, format, reid);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {

			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String fav_delht(String openid, String openkey, String format,
			String reid) {
		urlStr = "https://open.t.qq.com/api/fav/delht";
		httpMethod = "POST";
		try {
			paramsStr = AboutFavImplClient.getURL(urlStr, httpMethod, openid,
					openkey, format, reid);
			SyncHttp http = new SyncHttp();
			response = http.httpPost(urlStr, paramsStr);
		} catch (Exception e) {

			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String fav_list_ht(String openid, String openkey, String format,
			int pageflag, String pagetime, int reqnum, String lastid) {
		urlStr = "https://open.t.qq.com/api/fav/list_ht";
		httpMethod = "GET";
		try {
			paramsStr = AboutFavImplClient.getURL(urlStr, httpMethod, openid,
					openkey, format, pageflag, pagetime, reqnum, lastid);
			SyncHttp http = new SyncHttp();
			response = http.httpGet(urlStr, paramsStr);
		} catch (Exception e) {

			e.printStackTrace();
			response = null;
		}
		return response;
	}

}
