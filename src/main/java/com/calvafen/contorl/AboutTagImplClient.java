/*
 * Builds signed POST bodies for the tag calls. getURL and getURLs run the same sequence and differ
 * only in the last field's name, tag or tagid. That sequence is five oauth_* fields with a fresh
 * timestamp and nonce, then the optional token and format, then the tag value. The signature is
 * computed over those pairs and appended last, and all pairs are joined as name=value separated by
 * &.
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
 * @ClassName: AboutTagImplClient
 * @Description: 封装需要验证的参数 
 */
public class AboutTagImplClient {
	
	/**
	 * This is the parameter name for the response format value, which is added only when a format
	 * is given.
	 */
	public static final String FORMAT = "format";	
	
	/**
	 * 获取带参数的url 地址  
	 * @return POST请求发包参数
	 */
	public static String getURL(String urlStr, String httpMethod, String token, String token_secret, String format, String tag) {														//公共参数
																																//目的参数
		List<Parameter> params = new ArrayList<Parameter>();
		// Each call makes its own timestamp and nonce, and both enter the signature input.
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
		params.add(new Parameter("tag", Util.encode(tag)));
		
		String signature = null;
		try {
			// AboutTagImpl passes POST, the same method it sends with, and the method is an input
			// to signing. A failure here is rethrown as IllegalStateException, which AboutTagImpl
			// turns into a null result.
			signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), token_secret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// This is appended after signing so the signature does not cover itself. With a token and
		// a format given, the body holds 5 + 2 + 1 + 1 = 9 pairs.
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
	 * 获取带参数的url 地址
	 * @return POST请求发包参数
	 */
	public static String getURLs(String urlStr, String httpMethod, String token, String token_secret, String format, String tagid) {//公共参数
		 															//目的参数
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
		params.add(new Parameter("tagid", Util.encode(tagid)));
		
		String signature = null;
		try {
			signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), token_secret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// The same ordering rule as in getURL applies: the signature is computed over the pairs
		// above and only then added.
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
