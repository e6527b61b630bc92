/*
 * Builds the signed parameter string for the friend and follow-list calls. Each overload wraps its
 * own arguments in named Parameter objects and passes them, with the caller's token and secret, to
 * OAuthImplClient.getSignedParams, which adds the OAuth fields, drops empty values and appends the
 * signature. The overloads differ only in which fields they send, so Java picks one by the count,
 * types and order of the arguments. Ints become decimal text and are never dropped, while a null
 * or empty String field is left out of the result.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;

public class AboutFriendsImplClient {

	/**
	 * 'fanslist'、'idollist'、'blacklist'等列表接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			int reqnum, int startindex) throws Exception {
		// For reqnum 20 and startindex 0, the result carries format, reqnum=20 and startindex=0
		// after the OAuth fields, in that order, and before oauth_signature.
		return OAuthImplClient.getSignedParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, new Parameter("format", format),
				new Parameter("reqnum", String.valueOf(reqnum)),
				new Parameter("startindex", String.valueOf(startindex)));
	}

	/**
	 * 'add'、'del'、'addspecial'等接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String name, String fopenid) throws Exception {
		// Either name or fopenid may be null or empty; that field is then omitted rather than sent
		// blank.
		return OAuthImplClient.getSignedParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, new Parameter("format", format),
				new Parameter("name", name),
				new Parameter("fopenid", fopenid));
	}

	/**
	 * 'check'接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String names, String fopenids, int flag) throws Exception {
		return OAuthImplClient.getSignedParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, new Parameter("format", format),
				new Parameter("names", names),
				new Parameter("fopenids", fopenids),
				new Parameter("flag", String.valueOf(flag)));
	}

	/**
	 * 'user_fanslist'、'user_idollist'、'user_speciallist'接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			int reqnum, int startindex, String name, String fopenid)
			throws Exception {
		// The int pair comes before the two Strings here, while the mutual_list overload takes the
		// Strings first. Swapping the argument order selects a different overload and changes the
		// fields that are sent.
		return OAuthImplClient.getSignedParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, new Parameter("format", format),
				new Parameter("reqnum", String.valueOf(reqnum)),
				new Parameter("startindex", String.valueOf(startindex)),
				new Parameter("name", name),
				new Parameter("fopenid", fopenid));
	}

	/**
	 * 'mutual_list'接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String name, String fopenid, int startindex, int reqnum,
			int install) throws Exception {
		return OAuthImplClient.getSignedParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, new Parameter("format", format),
				new Parameter("name", name),
				new Parameter("fopenid", fopenid),
				new Parameter("startindex", String.valueOf(startindex)),
				new Parameter("reqnum", String.valueOf(reqnum)),
				new Parameter("install", String.valueOf(install)));
	}

	/**
	 * 'match_nick_tips'接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String match, int reqnum) throws Exception {
		return OAuthImplClient.getSignedParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, new Parameter("format", format),
				new Parameter("match", match),
				new Parameter("reqnum", String.valueOf(reqnum)));
	}
}
