/*
 * Builds signed OAuth 1.0 query strings for two kinds of request: one keyed by an id, and one
 * paged by flag, time, count and last id. Each overload gathers the standard oauth_* fields and
 * the request fields, and adds the token and format only when they are non-empty. Util then signs
 * the list with the consumer and token secrets. The signature is appended and everything is joined
 * as name=value pairs separated by '&'. No state is kept between calls.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AboutFavImplClient {
	/**
	 * Returns only the parameter string, with no urlStr and no '?', so the caller joins it to the
	 * address. A fresh timestamp and nonce are generated on every call, so repeated calls build
	 * new strings.
	 */
	public static String getURL(String urlStr,String httpMethod,String oauthToken, String tokenSecret,String format,String id) {
		List<Parameter> params = new ArrayList<Parameter>();
		String oauthTimestamp = Util.generateTimeStamp();
		String oauthNonce = Util.generateNonce();
		params.add(new Parameter("oauth_consumer_key",
				Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",
				Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(oauthTimestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauthNonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
		// The id passes through String.valueOf without Util.encode, so a null id is sent as the
		// text "null" and its characters go out as given.
		params.add(new Parameter("id", String.valueOf(id)));
		if (!TextUtil.isEmpty(oauthToken)) {
			params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter("format", Util.encode(format)));
		}
		// Signing covers every parameter gathered so far, so any field added after this step is
		// not covered. Checked failures from signing are rethrown as IllegalStateException, so the
		// caller gets no partial string.
		String signture = null;
		try {
			signture = Util.generateSignature(httpMethod, urlStr, params,
					Util.getCONSUMER_SECRET(), tokenSecret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// oauth_signature must be added only after signing, because the signature cannot include
		// itself.
		params.add(new Parameter("oauth_signature", Util.encode(signture)));
		
		StringBuilder url = new StringBuilder();
		for (Parameter p : params) {
			url.append(p.getName());
			url.append("=");
			url.append(p.getValue());
			url.append("&");
		}
		// 删除最后的&字符
		url.deleteCharAt(url.length() - 1);
		return url.toString();	
	}
	
	/**
	 * Parameter names used by the paged overload below; FORMAT also names the optional format
	 * field there.
	 */
	public static final String FORMAT = "format";
    public static final String PAGEFLAG = "pageflag";
    public static final String PAGETIME = "pagetime";
    public static final String REQNUM = "reqnum";
    public static final String LASTID = "lastid";
	/**
	 * Same flow as the id overload. pageflag and reqnum become decimal text, so reqnum 20 is sent
	 * as reqnum=20.
	 */
	public static String getURL(String urlStr,String httpMethod,String oauthToken, String tokenSecret,String format,int pageflag,String pagetime,int reqnum,String lastid) {
		List<Parameter> params = new ArrayList<Parameter>();
		String oauthTimestamp = Util.generateTimeStamp();
		String oauthNonce = Util.generateNonce();
		params.add(new Parameter("oauth_consumer_key",
				Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",
				Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(oauthTimestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauthNonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));
		params.add(new Parameter(AboutFavImplClient.PAGEFLAG, String.valueOf(pageflag)));
		// pagetime and lastid go through String.valueOf without encoding, so null becomes "null"
		// and reserved characters are sent unchanged.
		params.add(new Parameter(AboutFavImplClient.PAGETIME, String.valueOf(pagetime)));
		params.add(new Parameter(AboutFavImplClient.REQNUM, String.valueOf(reqnum)));
		params.add(new Parameter(AboutFavImplClient.LASTID, String.valueOf(lastid)));
		if (!TextUtil.isEmpty(oauthToken)) {
			params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
		}
		if (!TextUtil.isEmpty(format)) {
			params.add(new Parameter(FORMAT, Util.encode(format)));
		}
		String signture = null;
		try {
			signture = Util.generateSignature(httpMethod, urlStr, params,
					Util.getCONSUMER_SECRET(), tokenSecret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		params.add(new Parameter("oauth_signature", Util.encode(signture)));
		
		StringBuilder url = new StringBuilder();
		for (Parameter p : params) {
			url.append(p.getName());
			url.append("=");
			url.append(p.getValue());
			url.append("&");
		}
		// 删除最后的&字符
		url.deleteCharAt(url.length() - 1);
		return url.toString();
	}
	
}
