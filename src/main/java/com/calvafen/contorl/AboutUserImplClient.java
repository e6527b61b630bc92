/*
 * Builds signed OAuth 1.0 query strings for the user calls. Every overload collects Parameter
 * pairs beginning with the consumer key, HMAC-SHA1, a fresh timestamp and nonce, and version 1.0,
 * adds the call-specific fields, passes that list with the URL, verb, consumer secret and token
 * secret to Util.generateSignature, appends oauth_signature last, and joins the pairs as
 * name=value separated by &. The two shortest overloads fill their missing strings with "" and
 * delegate to the nine-argument one, which skips empty strings. The three overloads with integer
 * fields repeat the same steps inline.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AboutUserImplClient {
	
	/**
	 * Used by info and update_head; name and fopenid default to "", which the nine-argument
	 * builder then omits.
	 */
	public static String getPostParams(String urlStr, String httpMethod, String oauth_token, String oauth_token_secret, String format) throws Exception{
		
		return getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format, "", "");
	}
	
	/**
	 * names and fopenids default to "", so only name and fopenid can appear beyond the common
	 * fields.
	 */
	public static String getPostParams(String urlStr, String httpMethod, String oauth_token, String oauth_token_secret,
			String format, String name, String fopenid) throws Exception{

		return getPostParams(urlStr, httpMethod, oauth_token, oauth_token_secret, format, name, fopenid, "", "");
	}
	
	/**
	 * A caller omits an optional field by passing "", since each string is added only when
	 * TextUtil.isEmpty reports it non-empty. Values are passed through Util.encode before storage,
	 * so the joined result is built from already-encoded values.
	 */
	public static String getPostParams(String urlStr, String httpMethod, String oauth_token, String oauth_token_secret,
			String format, String name, String fopenid, String names, String fopenids) throws Exception{
		
		List <Parameter> params = new ArrayList<Parameter>();
		// A new timestamp and nonce on every call means two calls with identical arguments still
		// produce different strings and signatures.
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util
				.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util
				.encode("1.0")));
		// When oauth_token is empty the key is left out of the signed list, but oauth_token_secret
		// is still handed to the signer.
		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format", Util.encode(format)));
		}
		if(!TextUtil.isEmpty(name)){
			params.add(new Parameter("name", Util.encode(name)));
		}
		if(!TextUtil.isEmpty(fopenid)){
			params.add(new Parameter("fopenid", Util.encode(fopenid)));
		}
		if(!TextUtil.isEmpty(names)){
			params.add(new Parameter("names", Util.encode(names)));
		}
		if(!TextUtil.isEmpty(fopenids)){
			params.add(new Parameter("fopenids", Util.encode(fopenids)));
		}
		// The signature must be computed before oauth_signature is appended, because the list
		// passed here is exactly what is signed; appending it earlier would make the signature
		// cover itself.
		String signature = Util.generateSignature(httpMethod, urlStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));

		// Each pair is followed by "&", so the last one is removed afterwards. The list always
		// holds the five OAuth entries plus the signature, so there is always a character to
		// delete: for pairs a=1 and b=2 the builder holds "a=1&b=2&" and returns "a=1&b=2".
		StringBuilder urlBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlBuilder.append(param.getName()).append("=")
					.append(param.getValue()).append("&");
		}
		urlBuilder.deleteCharAt(urlBuilder.length() - 1);
		return urlBuilder.toString();
	}
	
	/**
	 * Integer fields are always present, so a 0 is sent as "0" rather than omitted; nick and
	 * introduction follow the empty-string rule.
	 */
	public static String getPostParams(String urlStr, String httpMethod, String oauth_token, String oauth_token_secret,
			String format, String nick, int sex, int year, int month, int day,
			int countryCode, int provinceCode, int cityCode, String introduction) throws Exception{

		List <Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util
				.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util
				.encode("1.0")));
		// String.valueOf of an int yields only digits and possibly a minus sign, which is why
		// these values skip Util.encode.
		params.add(new Parameter("sex", String.valueOf(sex)));
		params.add(new Parameter("year", String.valueOf(year)));
		params.add(new Parameter("month", String.valueOf(month)));
		params.add(new Parameter("day", String.valueOf(day)));
		params.add(new Parameter("countrycode", String.valueOf(countryCode)));
		params.add(new Parameter("provincecode", String.valueOf(provinceCode)));
		params.add(new Parameter("citycode", String.valueOf(cityCode)));
		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format", Util.encode(format)));
		}
		if(!TextUtil.isEmpty(nick)){
			params.add(new Parameter("nick", Util.encode(nick)));
		}
		if(!TextUtil.isEmpty(introduction)){
			params.add(new Parameter("introduction", Util.encode(introduction)));
		}
		String signature = Util.generateSignature(httpMethod, urlStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));

		StringBuilder urlBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlBuilder.append(param.getName()).append("=")
					.append(param.getValue()).append("&");
		}
		urlBuilder.deleteCharAt(urlBuilder.length() - 1);
		return urlBuilder.toString();
	}
	
	/**
	 * The five integers are always included; only oauth_token and format are optional in this
	 * overload.
	 */
	public static String getPostParams(String urlStr, String httpMethod, String oauth_token, String oauth_token_secret,
			String format, int feildid, int year, int schoolid, int departmentid, int level) throws Exception{

		List <Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util
				.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util
				.encode("1.0")));
		params.add(new Parameter("feildid", String.valueOf(feildid)));
		params.add(new Parameter("year", String.valueOf(year)));
		params.add(new Parameter("schoolid", String.valueOf(schoolid)));
		params.add(new Parameter("departmentid", String.valueOf(departmentid)));
		params.add(new Parameter("level", String.valueOf(level)));
		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format", Util.encode(format)));
		}
		String signature = Util.generateSignature(httpMethod, urlStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));

		StringBuilder urlBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlBuilder.append(param.getName()).append("=")
					.append(param.getValue()).append("&");
		}
		urlBuilder.deleteCharAt(urlBuilder.length() - 1);
		return urlBuilder.toString();
	}

	/**
	 * The int parameter is named timestamps so it does not clash with the local oauth timestamp
	 * string; it is sent under the key "timestamp".
	 */
	public static String getPostParams(String urlStr, String httpMethod, String oauth_token, String oauth_token_secret,
			String format, String name, String fopenid, int pageflag, int id,
			int timestamps, int type, int contenttype, int emotiontype, int reqnum) throws Exception{

		List <Parameter> params = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util
				.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util
				.encode("1.0")));
		params.add(new Parameter("pageflag", String.valueOf(pageflag)));
		params.add(new Parameter("id", String.valueOf(id)));
		params.add(new Parameter("timestamp", String.valueOf(timestamps)));
		params.add(new Parameter("type", String.valueOf(type)));
		params.add(new Parameter("contenttype", String.valueOf(contenttype)));
		params.add(new Parameter("emotiontype", String.valueOf(emotiontype)));
		params.add(new Parameter("reqnum", String.valueOf(reqnum)));
		if (!TextUtil.isEmpty(oauth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(oauth_token)));
		}
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format", Util.encode(format)));
		}
		// Unlike the other builders, name and fopenid are added without an empty check, so both
		// keys always appear in the signed string.
		params.add(new Parameter("name", Util.encode(name)));
		params.add(new Parameter("fopenid", Util.encode(fopenid)));
		
		String signature = Util.generateSignature(httpMethod, urlStr, params,
				Util.getCONSUMER_SECRET(), oauth_token_secret);
		// Appended after signing for the same reason as in the other overloads.
		params.add(new Parameter("oauth_signature", Util.encode(signature)));

		StringBuilder urlBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlBuilder.append(param.getName()).append("=")
					.append(param.getValue()).append("&");
		}
		urlBuilder.deleteCharAt(urlBuilder.length() - 1);
		return urlBuilder.toString();
	}
}
