/*
 * Builds the signed query or body strings for requests that carry OAuth 1.0 fields. Each method
 * fills a list of name/value pairs in a fixed order: five oauth_* fields with a fresh timestamp
 * and nonce, then the call-specific values, the optional token and the optional format. It hands
 * that list to Util.generateSignature with the consumer secret and the token secret. The returned
 * signature is appended as oauth_signature only afterwards, so it is never part of its own input,
 * and all pairs are joined as name=value with & between them. The methods share no state: each
 * call makes its own list, timestamp and nonce.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装需要验证的参数 
 *
 * @ClassName: AboutPrivateImplClient
 * @Description: 封装需要验证的参数
 */
public class AboutPrivateImplClient {	
	/** 回包类型 json/xml */
	public static final String FORMAT = "format";	

    /**
     * 获取带参数的url地址
     * @return GET请求发包参数
     */    
    public static String getURL(String urlStr, String httpMethod, String token, String tokenSecret, String format,													//公共参数
			String content, String clientip, String jing, String wei, String name, String fopenid) {							//目的参数
		// Pairs keep their insertion order, which is also the order they appear in the returned
		// string.
		List<Parameter> params = new ArrayList<Parameter>();
		// The timestamp and nonce are generated afresh on every call, and both enter the signature
		// input through the list.
		String timeStamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		
		//基于OAuth v1.0标准签名的公共参数
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timeStamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
				
		//目的参数		
		params.add(new Parameter("content", Util.encode(content)));
		// content, clientip, jing and wei are always added, unlike name and fopenid below, which
		// are left out when TextUtil.isEmpty reports them empty.
		params.add(new Parameter("clientip", Util.encode(clientip)));
		params.add(new Parameter("jing", Util.encode(jing)));
		params.add(new Parameter("wei", Util.encode(wei)));
		
		if (!TextUtil.isEmpty(name)) {
			params.add(new Parameter("name", Util.encode(name)));
		}
		if (!TextUtil.isEmpty(fopenid)) {
			params.add(new Parameter("fopenid", Util.encode(fopenid)));
		}
		// oauth_token is added only when a token is given, so the same method also serves calls
		// without a user token; tokenSecret is passed to the signer either way.
		if (!TextUtil.isEmpty(token)) {
			params.add(new Parameter("oauth_token", Util.encode(token)));
		}		
		
		//公共参数
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}		

		String signature = null;
		try {
			// Any failure while signing is rethrown unchecked as IllegalStateException, so this
			// overload declares no checked exception.
			signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), tokenSecret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// This is appended after signing so the signature does not cover itself, as OAuth 1.0
		// requires; moving it above the signing call would change the signature input.
		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder urlStringBuilder = new StringBuilder();
		// Values are written exactly as stored, with no further encoding here. Example: with token
		// "t", format "json", and name and fopenid empty, the list holds 5 oauth fields + 4 target
		// fields + oauth_token + format + oauth_signature = 12 pairs. That gives
		// "oauth_consumer_key=...&...&oauth_signature=..." with 11 separators once the last & is
		// removed.
		for (Parameter param : params) {
			urlStringBuilder.append(param.getName());
			urlStringBuilder.append("=");
			urlStringBuilder.append(param.getValue());
			// Every pair is followed by &. The list always holds at least the five oauth pairs
			// plus the signature, so the trailing & removed below always exists and deleteCharAt
			// never sees an empty builder.
			urlStringBuilder.append("&");
		}
		// 去掉 URL 末尾的 & 号
		urlStringBuilder.deleteCharAt(urlStringBuilder.length() - 1);
		return urlStringBuilder.toString();
	}
    
    /**
     * 获取带参数的url地址
     * @return GET请求发包参数
     */
    public static String getURL(String urlStr, String httpMethod, String token, String tokenSecret, String format,													//公共参数
			String id) {																			//目的参数
		// This runs the same build, sign and join sequence as above for a single id value. id is
		// added through String.valueOf rather than through Util.encode.
		List<Parameter> params = new ArrayList<Parameter>();
		String timeStamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		
		//基于OAuth v1.0标准签名的公共参数
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timeStamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
				
		//目的参数
		params.add(new Parameter("id", String.valueOf(id)));

		if (!TextUtil.isEmpty(token)) {
			params.add(new Parameter("oauth_token", Util.encode(token)));
		}
		
		//公共参数
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}		

		String signature = null;
		try {
			signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), tokenSecret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder urlStringBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlStringBuilder.append(param.getName());
			urlStringBuilder.append("=");
			urlStringBuilder.append(param.getValue());
			urlStringBuilder.append("&");
		}
		// 去掉 URL 末尾的 & 号
		urlStringBuilder.deleteCharAt(urlStringBuilder.length() - 1);
		return urlStringBuilder.toString();
	}
    
    /**
     * 获取带参数的url地址
     * @return GET请求发包参数
     */
    public static String getURL(String urlStr, String httpMethod, String token, String tokenSecret, String format,													//公共参数
			int pageflag, int pagetime, int reqnum, int lastid) {																			//目的参数
		// This runs the same sequence as above with four paging integers.
		List<Parameter> params = new ArrayList<Parameter>();
		String timeStamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		
		//基于OAuth v1.0标准签名的公共参数
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timeStamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
				
		//目的参数
		params.add(new Parameter("pageflag", String.valueOf(pageflag)));
		params.add(new Parameter("pagetime", String.valueOf(pagetime)));
		params.add(new Parameter("reqnum", String.valueOf(reqnum)));
		params.add(new Parameter("lastid", String.valueOf(lastid)));
				

		if (!TextUtil.isEmpty(token)) {
			params.add(new Parameter("oauth_token", Util.encode(token)));
		}
		
		//公共参数
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}		

		String signature = null;
		try {
			signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), tokenSecret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder urlStringBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlStringBuilder.append(param.getName());
			urlStringBuilder.append("=");
			urlStringBuilder.append(param.getValue());
			urlStringBuilder.append("&");
		}
		// 去掉 URL 末尾的 & 号
		urlStringBuilder.deleteCharAt(urlStringBuilder.length() - 1);
		return urlStringBuilder.toString();
	}
    
    /**
     * 获取POST请求参数
     * @return POST请求发包参数
     */
    public static String getPostParams(String urlStr, String httpMethod, String token, String tokenSecret, String format,											//公共参数
			String content, String clientip, String jing, String wei, String name, String fopenid) throws Exception {					//目的参数
		// This takes the same target fields as the first getURL, but here every target field is
		// optional and skipped when empty. The order also differs: token and format come before
		// the target fields, so both the signature input and the output follow that order.
		List<Parameter> params = new ArrayList<Parameter>();
		String timeStamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		
		//基于OAuth v1.0标准签名的公共参数
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timeStamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
				
		//token
		if (!TextUtil.isEmpty(token)) {
			params.add(new Parameter("oauth_token", Util.encode(token)));
		}
		
		//公共参数
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}		
		
		//目的参数
		if (!TextUtil.isEmpty(content)) {
			params.add(new Parameter("content", Util.encode(content)));
		}
		
		if (!TextUtil.isEmpty(clientip)) {
			params.add(new Parameter("clientip", Util.encode(clientip)));
		}
		
		if (!TextUtil.isEmpty(jing)) {
			params.add(new Parameter("jing", Util.encode(jing)));
		}
		
		if (!TextUtil.isEmpty(wei)) {
			params.add(new Parameter("wei", Util.encode(wei)));
		}		
		
		if (!TextUtil.isEmpty(name)) {
			params.add(new Parameter("name", Util.encode(name)));
		}
		
		if (!TextUtil.isEmpty(fopenid)) {
			params.add(new Parameter("fopenid", Util.encode(fopenid)));
		}
		
		// The signer is called directly, so any exception from it leaves the method through throws
		// Exception instead of being wrapped in IllegalStateException.
		String signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), tokenSecret);

		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder urlStringBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlStringBuilder.append(param.getName());
			urlStringBuilder.append("=");
			urlStringBuilder.append(param.getValue());
			urlStringBuilder.append("&");
		}
		// 去掉 URL 末尾的 & 号
		urlStringBuilder.deleteCharAt(urlStringBuilder.length() - 1);
		return urlStringBuilder.toString();
	}
}
