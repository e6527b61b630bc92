/*
 * Produces signed application/x-www-form-urlencoded style bodies for the list endpoints. Every
 * builder appends the same five OAuth fields with a fresh timestamp and nonce, then adds
 * endpoint-specific fields only when they are non-empty. It signs the list through
 * Util.generateSignature using the consumer secret and the token secret, and appends
 * oauth_signature last. Finally it joins the pairs as name=value separated by '&'. The small
 * overloads fill fixed slots and delegate to the ten-String builder, so the slot a value lands in
 * decides its key name.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AboutListImplClient {

	/**
	 * Sends name and openid through the newname and newopenid slots, so they come out under the
	 * keys names and fopenids. Both listid and the singular name and fopenid keys stay empty and
	 * are skipped.
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String name, String openid) throws Exception {
		return getPostParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, format, "", "", name, openid, "");
	}

	/**
	 * Identical signature to the overload above, but it fills the name and openid slots. The same
	 * arguments are therefore sent as name and fopenid rather than names and fopenids.
	 */
	public static String get_other_in_list(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String name, String openid) throws Exception {
		return getPostParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, format, name, openid, "", "", "");
	}

	/**
	 * 'add_to_list'接口使用
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String name, String openid, String listid) throws Exception {
		// Delegates with name and openid shifted into the plural slots and listid kept. For
		// example, ("a", "b", "7") becomes names=a&fopenids=b&listid=7 after the OAuth fields.
		return getPostParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, format, "", "", name, openid, listid);
	}

	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format)
			throws Exception {
		// All optional slots are empty, so the result holds the five OAuth fields, oauth_token and
		// format when those are non-empty, and oauth_signature.
		return getPostParams(uriStr, httpMethod, oauth_token,
				oauth_token_secret, format, "", "", "", "", "");
	}

	/**
	 * Used by endpoints that act on one or more lists given as a single listids string. That value
	 * is passed through unchanged apart from encoding.
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String listids) throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		// A new timestamp and nonce are drawn on every call, so a built body is good for one
		// request only and must be rebuilt for a retry.
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));

		// Optional fields are added only when TextUtil.isEmpty says they have content. An empty
		// argument is left out of both the signed set and the body, rather than being sent as an
		// empty value.
		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(listids)) {
			params.add(new Parameter("listids", Util.encode(listids)));
		}

		// The signature is computed over the list as it stands, before oauth_signature is added.
		// That key must not be part of its own signature, so adding it earlier would produce a
		// value the server rejects. Values are already encoded at this point, and the token secret
		// is used only here and never enters the body.
		String signature = Util.generateSignature(httpMethod, uriStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);

		params.add(new Parameter("oauth_signature", Util.encode(signature)));

		StringBuilder sb = new StringBuilder();

		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		// Every pair appends a trailing '&', so the last character is removed. The list always
		// holds at least the five OAuth fields and the signature, so the builder is never empty at
		// this point.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * The base builder that the smaller overloads delegate to. Each non-empty slot maps to a fixed
	 * key: name to name, openid to fopenid, newname to names, newopenid to fopenids, and listid to
	 * listid. An empty slot adds nothing to the body.
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String name, String openid, String newname, String newopenid,
			String listid) throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));

		if (!TextUtil.isEmpty(oauth_token))
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		if (!TextUtil.isEmpty(format))
			params.add(new Parameter("format", Util.encode(format)));
		if (!TextUtil.isEmpty(name))
			params.add(new Parameter("name", Util.encode(name)));
		if (!TextUtil.isEmpty(openid))
			params.add(new Parameter("fopenid", Util.encode(openid)));
		if (!TextUtil.isEmpty(newname))
			params.add(new Parameter("names", Util.encode(newname)));
		if (!TextUtil.isEmpty(newopenid))
			params.add(new Parameter("fopenids", Util.encode(newopenid)));
		if (!TextUtil.isEmpty(listid))
			params.add(new Parameter("listid", Util.encode(listid)));

		String signature = Util.generateSignature(httpMethod, uriStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);

		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder sb = new StringBuilder();
		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * Builds name, fopenid and listids together, a combination no other builder offers; listids is
	 * appended after the user fields.
	 */
	public static String check_user_in_list(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String listids, String name, String openid) throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));

		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(name)) {
			params.add(new Parameter("name", Util.encode(name)));
		}
		if (!TextUtil.isEmpty(openid)) {
			params.add(new Parameter("fopenid", Util.encode(openid)));
		}
		if (!TextUtil.isEmpty(listids)) {
			params.add(new Parameter("listids", Util.encode(listids)));
		}

		String signature = Util.generateSignature(httpMethod, uriStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder sb = new StringBuilder();

		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * page and pageflag are always present, even when zero, because ints have no empty case. For
	 * example, pageNo 0 and pageflag 1 give page=0&pageflag=1 ahead of the optional fields.
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String listid, int pageNo, int pageflag) throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
		// The numeric values are added as plain decimal text without Util.encode, unlike every
		// String field.
		params.add(new Parameter("page", String.valueOf(pageNo)));
		params.add(new Parameter("pageflag", String.valueOf(pageflag)));

		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(listid)) {
			params.add(new Parameter("listid", Util.encode(listid)));
		}

		String signature = Util.generateSignature(httpMethod, uriStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder sb = new StringBuilder();

		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * A paging variant without a page number or listid; only pageflag is added unconditionally.
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			int pageflag) throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
		params.add(new Parameter("pageflag", String.valueOf(pageflag)));

		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter("format", Util.encode(format)));
		}
		String signature = Util.generateSignature(httpMethod, uriStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder sb = new StringBuilder();
		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * Shared by create and edit. An empty listid is skipped, which is how create, passing an empty
	 * string, avoids sending one.
	 */
	public static String getPostParams(String uriStr, String httpMethod,
			String oauth_token, String oauth_token_secret, String format,
			String listid, String name, String description, String tag,
			int access) throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
		// access is always sent as its decimal value, so a caller cannot leave it out. The text
		// fields after it are each optional.
		params.add(new Parameter("access", String.valueOf(access)));

		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(listid)) {
			params.add(new Parameter("listid", Util.encode(listid)));
		}
		if (!TextUtil.isEmpty(name)) {
			params.add(new Parameter("name", Util.encode(name)));
		}
		if (!TextUtil.isEmpty(description)) {
			params.add(new Parameter("description", Util.encode(description)));
		}
		if (!TextUtil.isEmpty(tag)) {
			params.add(new Parameter("tag", Util.encode(tag)));
		}

		String signature = Util.generateSignature(httpMethod, uriStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder sb = new StringBuilder();
		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
