/*
 * Builds signed GET query strings for the search calls. Each method fills oauth_* fields with a
 * fresh timestamp and nonce, then the search values, then the optional token and format. The
 * signature is computed over that list and appended last, and all pairs are joined as name=value
 * separated by &. The two overloads differ in their target fields and in error handling: the long
 * one wraps signing failures in IllegalStateException, while the short one declares throws
 * Exception.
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
 * @ClassName: AboutSearchImplClient
 * @Description: 封装需要验证的参数 
 */
public class AboutSearchImplClient {
	/** 回包类型 json/xml */
	public static final String FORMAT = "format";	
	/** 是否翻页 0：表示向下翻页 1：表示向上翻页 */
	public static final String PAGEFLAG = "pageflag";	
	/** 本页起始时间 */
	public static final String PAGETIME = "pagetime";	
	/** 每次请求记录的条数 */
	public static final String REQNUM = "reqnum";	
	/** 第一页时，填0，继续向下翻页：填上一次请求返回的lastid，继续向上翻页：填第一条tid */
	public static final String LASTID = "lastid";	
	
	/**
	 * 获取带参数的url地址
	 * @return GET请求发包参数
	 */
	public static String getURL(String urlStr, String httpMethod, String OAuth_token, String OAuth_token_secret, String format,						//公共参数
			    			    String keyword, int pagesize, String contenttype, String sorttype, String msgtype, String searchtype, 				//目的参数
 						        String starttime, String endtime, String province, String city, String longitue, String latitde, String radius) { 	//目的参数
		// Only keyword, province and city pass through Util.encode. The other string values are
		// added through String.valueOf as given.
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
		params.add(new Parameter("keyword", Util.encode(keyword)));
		// pagesize is an int and is always present; for example, 20 becomes "pagesize=20".
		params.add(new Parameter("pagesize", String.valueOf(pagesize)));
		params.add(new Parameter("contenttype", String.valueOf(contenttype)));
		params.add(new Parameter("sorttype", String.valueOf(sorttype)));
		params.add(new Parameter("msgtype", String.valueOf(msgtype)));
		params.add(new Parameter("searchtype", String.valueOf(searchtype)));
		params.add(new Parameter("starttime", String.valueOf(starttime)));
		params.add(new Parameter("endtime", String.valueOf(endtime)));
		// province and city are the only optional search fields. When TextUtil.isEmpty reports
		// them empty, they are left out of both the signature input and the output, while
		// longitue, latitde and radius are always sent.
		if (!TextUtil.isEmpty(province)) {
			params.add(new Parameter("province", Util.encode(province)));
		}
		if (!TextUtil.isEmpty(city)) {
			params.add(new Parameter("city", Util.encode(city)));
		}
		params.add(new Parameter("longitue", String.valueOf(longitue)));
		params.add(new Parameter("latitde", String.valueOf(latitde)));
		params.add(new Parameter("radius", String.valueOf(radius)));
		
		//token
		if (!TextUtil.isEmpty(OAuth_token)) {
			params.add(new Parameter("oauth_token", Util.encode(OAuth_token)));
		}
		
		//公共参数
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}
		
		
		String signature = null;
		try {
			// A signing failure becomes IllegalStateException, which Search_t in AboutSearchImpl
			// catches before returning null.
			signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), OAuth_token_secret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// This is appended after signing so the signature is not part of its own input.
		params.add(new Parameter("oauth_signature", Util.encode(signature)));
		StringBuilder urlStringBuilder = new StringBuilder();
		for (Parameter param : params) {
			urlStringBuilder.append(param.getName());
			urlStringBuilder.append("=");
			urlStringBuilder.append(param.getValue());
			// A & follows every pair. At least six pairs always exist, so the trailing one removed
			// below is always present.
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
	public static String getURL(String urlStr, String httpMethod, String token, String token_secret, String format,		//公共参数
			    			    String keyword, int pagesize, int page) throws Exception { 									//目的参数													
		// Both user searches use this overload, and keyword, pagesize and page are always sent.
		// Example: with a token and a format given, the list ends with 5 oauth + 3 target + 2 +
		// oauth_signature = 11 pairs.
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
		params.add(new Parameter("keyword", Util.encode(keyword)));
		params.add(new Parameter("pagesize", String.valueOf(pagesize)));
		params.add(new Parameter("page", String.valueOf(page)));
		
		//token
		if (!TextUtil.isEmpty(token)) {
			params.add(new Parameter("oauth_token", Util.encode(token)));
		}
		
		//公共参数
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}
		
		// This is not wrapped: any signing exception leaves through throws Exception, and the
		// callers in AboutSearchImpl catch it and return null.
		String signature = Util.generateSignature(httpMethod, urlStr, params, Util.getCONSUMER_SECRET(), token_secret);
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
