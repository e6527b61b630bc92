/*
 * Builds and sends signed POST requests to a remote list service, one method per endpoint, each
 * returning the raw response body or null. Each method follows the same path: it sets the endpoint
 * URL and method in instance fields, asks AboutListImplClient for an OAuth 1.0 style signed form
 * body, and posts it with SyncHttp. The methods differ only in the URL and in which builder
 * overload their arguments resolve to, which decides the parameter keys that reach the server.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutList;
import com.calvafen.util.SyncHttp;

public class AboutListImpl implements iAboutList{
	/**
	 * Shared by every method. Each call overwrites all of them before using them, so nothing
	 * carries over from an earlier call, and response also holds the last result after the call
	 * returns.
	 */
	private String urlStr = "", httpMethod = "", paramsStr = "";
	private String response = null;
	@Override
	public String list_followers(String oauth_token, String oauth_token_secret,
			String format, String name, int pageflag) {
		urlStr = "https://open.t.qq.com/api/list/list_followers";
		httpMethod = "POST";
		try {
			// Resolves to the builder overload that takes a listid, page number and pageflag. The
			// name argument fills the listid slot and page is fixed at 0, so the body carries
			// page=0, the pageflag value, and the name under the key listid when it is non-empty.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, name, 0, pageflag);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			// Any failure is only printed here, whether from building the signature or from the
			// HTTP call. The caller gets null instead of an exception, so callers must null-check
			// the result.
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String myfollowlist(String oauth_token, String oauth_token_secret,
			String format, int pageflag) {
		urlStr = "https://open.t.qq.com/api/list/myfollowlist";
		httpMethod = "POST";
		try {
			// The int argument selects the overload that adds only pageflag. For example, pageflag
			// 2 yields pageflag=2 with no page key.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, pageflag);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String create(String oauth_token, String oauth_token_secret,
			String format, String name, String description, String tag,
			int access) {
		urlStr = "https://open.t.qq.com/api/list/create";
		httpMethod = "POST";
		try {
			// The 10-argument overload ending in an int is chosen. The empty string in the listid
			// slot is skipped by its emptiness check, so only name, description, tag and the
			// always-present access reach the body.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, "", name,
					description, tag, access);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String delete(String oauth_token, String oauth_token_secret,
			String format, String listid) {
		urlStr = "https://open.t.qq.com/api/list/delete";
		httpMethod = "POST";
		try {
			// All ten arguments are Strings, so this resolves to the overload keyed by name,
			// fopenid, names, fopenids and listid. The four empty strings are dropped, so the body
			// carries only the OAuth fields, format and listid.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, "", "", "", "",
					listid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String edit(String oauth_token, String oauth_token_secret,
			String format, String listid, String name, String description,
			String tag, int access) {
		urlStr = "https://open.t.qq.com/api/list/edit";
		httpMethod = "POST";
		try {
			// The same builder as create, but listid is filled here, so listid is sent along with
			// the edited fields and access.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, listid, name,
					description, tag, access);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String get_list(String oauth_token, String oauth_token_secret,
			String format) {
		urlStr = "https://open.t.qq.com/api/list/get_list";
		httpMethod = "POST";
		try {
			// Delegates down to the all-String overload with every optional slot empty, leaving
			// only the OAuth fields and format to sign.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String check_user_in_list(String oauth_token,
			String oauth_token_secret, String format, String listids,
			String name, String openid) {
		urlStr = "https://open.t.qq.com/api/list/check_user_in_list";
		httpMethod = "POST";
		try {
			// Uses a dedicated builder because this endpoint needs listids together with name and
			// fopenid, a mix that no shared overload produces.
			paramsStr = AboutListImplClient.check_user_in_list(urlStr,
					httpMethod, oauth_token, oauth_token_secret, format,
					listids, name, openid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String list_attr(String oauth_token, String oauth_token_secret,
			String format, String listids) {
		urlStr = "https://open.t.qq.com/api/list/list_attr";
		httpMethod = "POST";
		try {
			// The six-String overload adds listids as its only extra key. follow and undo_follow
			// below build their bodies the same way.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, listids);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String follow(String oauth_token, String oauth_token_secret,
			String format, String listids) {
		urlStr = "https://open.t.qq.com/api/list/follow";
		httpMethod = "POST";
		try {
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, listids);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String undo_follow(String oauth_token, String oauth_token_secret,
			String format, String listids) {
		urlStr = "https://open.t.qq.com/api/list/undo_follow";
		httpMethod = "POST";
		try {
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, listids);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String add_to_list(String oauth_token, String oauth_token_secret,
			String format, String name, String openid, String listid) {
		urlStr = "https://open.t.qq.com/api/list/add_to_list";
		httpMethod = "POST";
		try {
			// The eight-String overload moves name and openid into the plural slots. For example,
			// name "a", openid "b" and listid "7" are sent as names=a, fopenids=b, listid=7.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, name, openid,
					listid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public String del_from_list(String oauth_token, String oauth_token_secret,
			String format, String name, String openid, String listid) {
		urlStr = "https://open.t.qq.com/api/list/del_from_list";
		httpMethod = "POST";
		try {
			// Same key mapping as add_to_list: names, fopenids and listid.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, name, openid,
					listid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String get_other_in_list(String oauth_token,
			String oauth_token_secret, String format, String name, String openid) {
		urlStr = "https://open.t.qq.com/api/list/get_other_in_list";
		httpMethod = "POST";
		try {
			// Has the same parameter shape as the seven-String getPostParams, but this method
			// places name and openid in the singular slots. The body therefore carries name and
			// fopenid, not names and fopenids.
			paramsStr = AboutListImplClient.get_other_in_list(urlStr,
					httpMethod, oauth_token, oauth_token_secret, format, name,
					openid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String listusers(String oauth_token, String oauth_token_secret,
			String format, String listid, int pageflag) {
		urlStr = "https://open.t.qq.com/api/list/listusers";
		httpMethod = "POST";
		try {
			// Same builder as list_followers. page is fixed at 0 and listid is sent under its own
			// key.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, listid, 0,
					pageflag);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	@Override
	public String list_info(String oauth_token, String oauth_token_secret,
			String format, String name, String openid) {
		urlStr = "https://open.t.qq.com/api/list/list_info";
		httpMethod = "POST";
		try {
			// Resolves to the seven-String getPostParams, which puts name and openid in the plural
			// slots. They go out as names and fopenids, unlike get_other_in_list.
			paramsStr = AboutListImplClient.getPostParams(urlStr, httpMethod,
					oauth_token, oauth_token_secret, format, name, openid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

}
