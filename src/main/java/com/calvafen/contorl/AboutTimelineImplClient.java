/*
 * Builds query strings for timeline-style requests. Each getURL overload collects name/value
 * Parameter pairs in a list and joins them as name=value separated by &. Every overload starts the
 * list with the same five OAuth fields: consumer key, HMAC-SHA1 method, a fresh timestamp and
 * nonce, and version 1.0. Signed overloads then add an optional token and format, pass the list to
 * Util.generateSignature with the consumer secret and the caller's token secret, and only after
 * that append oauth_signature; unsigned overloads skip that step. Several short overloads fill in
 * defaults and delegate to a fuller one.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders and the parameter-name constants they share; it keeps no state
 * between calls, so every call takes its own timestamp and nonce.
 */
public class AboutTimelineImplClient {
	/**
	 * Parameter names shared by the builders; changing one changes the key sent by every overload
	 * that uses it, though the rootid overload also spells pagetime out as a literal.
	 */
	public static final String PAGEFLAG = "pageflag";
	public static final String REQNUM = "reqnum";
	public static final String PAGETIME = "pagetime";
	public static final String LASTID = "lastid";
	public static final String CONTENT = "content";
	public static final String JING = "jing";
	public static final String WEI = "wei";
	public static final String FORMAT = "format";
	public static final String CLIENTIP = "clientip";

	/**
	 * 获取请求链接（Type 作为 lastid，Contenttype 作为 startindex 传递）
	 * 
	 * @param UrlStr
	 *            请求地址
	 * @param HttpMethod
	 *            请求方法
	 * @param Oauth_token
	 *            公共参数
	 * @param Oauth_token_secret
	 *            私有参数
	 * @param Format
	 *            返回数据格式
	 * @param Pageflag
	 *            请求方式
	 * @param Pagetime
	 *            第一次拉取本登录用户，或首页的时间戳
	 * @param Reqnum
	 *            每次拉取的记录数
	 * @return 经过签名后的请求参数串
	 * @throws Exception
	 */
	public static String getURL(String UrlStr, String HttpMethod,
			String Oauth_token, String Oauth_token_secret, String Format,
			int Pageflag, int Pagetime, int Reqnum, int Type, int Contenttype)
			throws Exception {
		// Passes null as the third argument, so the six String-typed leading arguments plus five
		// ints resolve to the overload that takes callBack, not the one with Type and Contenttype;
		// as a result no type or contenttype field is sent.
		return getURL(UrlStr, HttpMethod, null, Oauth_token, Oauth_token_secret, Format, Pageflag,
				Pagetime, Reqnum, Type, Contenttype);
	}

	/**
	 * 获取请求链接
	 * 
	 * @param UrlStr
	 *            请求地址
	 * @param HttpMethod
	 *            请求方法
	 * @param Oauth_token
	 *            公共参数
	 * @param Oauth_token_secret
	 *            私有参数
	 * @param Format
	 *            返回数据格式
	 * @param Pageflag
	 *            请求方式
	 * @param Pagetime
	 *            第一次拉取本登录用户，或首页的时间戳
	 * @param Reqnum
	 *            每次拉取的记录数
	 * @param Lastid
	 *            第一次拉取填0，继续向下翻页，传上一次拉取返回的最后一条记录id
	 * @return 经过签名后的请求参数串
	 * @throws Exception
	 */

	public static String getURL(String UrlStr, String HttpMethod,
			String Oauth_token, String Oauth_token_secret, String Format,
			int Pageflag, int Pagetime, int Reqnum, int Lastid)
			throws Exception {
		// Signed paging request, built in a fixed order: OAuth fields, then paging fields, then
		// the optional token and format. generateSignature receives exactly these entries, so any
		// field added after that call would be sent but not signed.
		List<Parameter> getParams = new ArrayList<Parameter>();
		// A new timestamp and nonce are taken on every call and both enter the signed list, so the
		// output depends on when it is built and not only on the arguments.
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		getParams.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		getParams.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		getParams.add(new Parameter("oauth_version", Util
				.encode("1.0")));

		// Integer fields go in through String.valueOf without Util.encode; digits and a minus sign
		// need no escaping, so Reqnum 20 is sent as reqnum=20.
		getParams.add(new Parameter(PAGEFLAG, String.valueOf(Pageflag)));
		getParams.add(new Parameter(PAGETIME, String.valueOf(Pagetime)));
		getParams.add(new Parameter(REQNUM, String.valueOf(Reqnum)));
		getParams.add(new Parameter(LASTID, String.valueOf(Lastid)));

		// oauth_token is included only when a token is given, so one builder serves calls with or
		// without a user token; the token secret is handed to generateSignature either way.
		if (!TextUtil.isEmpty(Oauth_token)) {
			getParams.add(new Parameter("oauth_token", Util
					.encode(Oauth_token)));
		}

		if (!TextUtil.isEmpty(Format)) {
			getParams.add(new Parameter(FORMAT, Util.encode(Format)));
		}

		// Computed over every entry added so far; oauth_signature has to be appended afterwards,
		// because it cannot be part of the data it signs.
		String sig = Util.generateSignature(HttpMethod, UrlStr, getParams,
				Util.getCONSUMER_SECRET(), Oauth_token_secret);
		// 签名
		getParams.add(new Parameter("oauth_signature", Util.encode(sig)));

		// Values are written as stored: the String fields were already passed through Util.encode
		// when they were added, so no second encoding happens here.
		StringBuilder RequestParams = new StringBuilder();
		for (Parameter p : getParams) {
			RequestParams.append(p.getName()).append("=");
			RequestParams.append(p.getValue()).append("&");
		}
		// Drops the trailing & left by the loop. The list always holds at least the five OAuth
		// entries, so the buffer is never empty here. Example: entries a=1 and b=2 give a=1&b=2&
		// before this line and a=1&b=2 after it.
		RequestParams.deleteCharAt(RequestParams.length() - 1);

		return RequestParams.toString();
	}

	/**
	 * 获取请求链接（不带话题内容和 pageinfo）
	 * 
	 * @param UrlStr
	 *            请求地址
	 * @param HttpMethod
	 *            请求方法
	 * @param Format
	 *            返回数据格式
	 * @param Pos
	 *            请求结果的偏移量
	 * @param Reqnum
	 *            每次拉取的记录数
	 * @return 请求参数串
	 * @throws Exception
	 */

	public static String getURL(String UrlStr, String HttpMethod,
			String Format, int Pos, int Reqnum) throws Exception {
		// Delegates to the unsigned builder with empty httext and pageInfo. The httext guard there
		// sees an empty string, but pageinfo is added unconditionally and so is still sent.
		return getURL(UrlStr, HttpMethod, Format, "", Pos, "", Reqnum);
	}

	/**
	 * 获取请求链接（不签名）
	 * 
	 * @param UrlStr
	 * @param HttpMethod
	 * @param Format
	 * @param httext
	 * @param Pos
	 * @param pageInfo
	 * @param Reqnum
	 * @return
	 * @throws Exception
	 */
	public static String getURL(String UrlStr, String HttpMethod,
			String Format, String httext, int Pos, String pageInfo, int Reqnum)
			throws Exception {

		// Unsigned builder: it sends the consumer key, signature method, timestamp, nonce and
		// version, but never computes or adds oauth_signature.
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		getParams.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		getParams.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		getParams.add(new Parameter("oauth_version", Util
				.encode("1.0")));

		getParams.add(new Parameter("pos", String.valueOf(Pos)));
		getParams.add(new Parameter(REQNUM, String.valueOf(Reqnum)));

		if(!TextUtil.isEmpty(Format)) {
			getParams.add(new Parameter(FORMAT, Util.encode(Format)));
	    }
        
		if(!TextUtil.isEmpty(httext)) {
			//话题内容
			getParams.add(new Parameter("httext", Util.encode(httext)));
	    }
        
			// Unlike httext, pageinfo has no emptiness check, so the key is present in the output
			// whatever pageInfo holds.
			getParams.add(new Parameter("pageinfo", Util.encode(pageInfo)));
	    	
	
	   StringBuilder RequestParams = new StringBuilder();
	   for(Parameter p : getParams) {
	       RequestParams.append(p.getName()).append("=");
	       RequestParams.append(p.getValue()).append("&");
		}
	    RequestParams.deleteCharAt(RequestParams.length() - 1);
	   
	   return RequestParams.toString();
   }
	/**
	 * 获取请求链接
	 * 
	 * @param UrlStr
	 *            请求地址
	 * @param HttpMethod
	 *            请求方法
	 * @param Oauth_token
	 *            公共参数
	 * @param Oauth_token_secret
	 *            私有参数
	 * @param Format
	 *            返回数据格式
	 * @param Pageflag
	 *            请求方式
	 * @param Pagetime
	 *            第一次拉取本登录用户，或首页的时间戳
	 * @param Reqnum
	 *            每次拉取的记录数
	 * @param Lastid
	 *            第一次拉取填0，继续向下翻页，传上一次拉取返回的最后一条记录id
	 * @param Type
	 *            类型
	 * @param Contenttype
	 *            内容类型
	 * @return 经过签名后的请求参数串
	 * @throws Exception
	 */
	public static String getURL(String UrlStr, String HttpMethod,
			String Oauth_token, String Oauth_token_secret, String Format,
			int Pageflag, int Pagetime, int Reqnum, int Lastid, int Type,
			int Contenttype) throws Exception {
		// Delegates to the thirteen-argument builder with empty Name and Fopenid, which then meet
		// the TextUtil.isEmpty guards there; Lastid, Type and Contenttype are passed through
		// unchanged.
		return getURL(UrlStr, HttpMethod, Oauth_token, Oauth_token_secret,
				Format, Pageflag, Pagetime, Reqnum, Lastid, "", "", Type,
				Contenttype);
	}

	/**
	 * 获取请求链接
	 * 
	 * @param UrlStr
	 *            请求地址
	 * @param HttpMethod
	 *            请求方法
	 * @param Oauth_token
	 *            公共参数
	 * @param Oauth_token_secret
	 *            私有参数
	 * @param Format
	 *            返回数据格式
	 * @param Pageflag
	 *            请求方式
	 * @param Pagetime
	 *            第一次拉取本登录用户，或首页的时间戳
	 * @param Reqnum
	 *            每次拉取的记录数
	 * @param Lastid
	 *            第一次拉取填0，继续向下翻页，传上一次拉取返回的最后一条记录id
	 * @param Name
	 *            用户帐户名，为空时不传
	 * @param Fopenid
	 *            用户openid，为空时不传
	 * @param Type
	 *            类型
	 * @param Contenttype
	 *            内容类型
	 * @return 经过签名后的请求参数串
	 * @throws Exception
	 */
	public static String getURL(String UrlStr, String HttpMethod,
			String Oauth_token, String Oauth_token_secret, String Format,
			int Pageflag, int Pagetime, int Reqnum, int Lastid, String Name,
			String Fopenid, int Type, int Contenttype) throws Exception {
		// Signed builder with the widest field set: besides the paging fields it always sends type
		// and contenttype, and adds name and fopenid only when they are non-empty. All of these
		// are added before the signature, so the signature covers them.
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		getParams.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		getParams.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		getParams.add(new Parameter("oauth_version", Util
				.encode("1.0")));

		getParams.add(new Parameter(PAGEFLAG, String.valueOf(Pageflag)));
		getParams.add(new Parameter(PAGETIME, String.valueOf(Pagetime)));
		getParams.add(new Parameter(REQNUM, String.valueOf(Reqnum)));
		getParams.add(new Parameter(LASTID, String.valueOf(Lastid)));
		getParams.add(new Parameter("type", String.valueOf(Type)));
		getParams
				.add(new Parameter("contenttype", String.valueOf(Contenttype)));

		if (!TextUtil.isEmpty(Oauth_token)) {
			getParams.add(new Parameter("oauth_token", Util
					.encode(Oauth_token)));
		}

		if (!TextUtil.isEmpty(Format)) {
			getParams.add(new Parameter(FORMAT, Util.encode(Format)));
		}

		// Skipping an optional field here also keeps it out of the signed list, so the query and
		// the signature stay consistent.
		if (!TextUtil.isEmpty(Name)) {
			getParams.add(new Parameter("name", Util.encode(Name)));
		}

		if (!TextUtil.isEmpty(Fopenid)) {
			getParams.add(new Parameter("fopenid", Util.encode(Fopenid)));
		}

		String sig = Util.generateSignature(HttpMethod, UrlStr, getParams,
				Util.getCONSUMER_SECRET(), Oauth_token_secret);
		// 签名
		getParams.add(new Parameter("oauth_signature", Util.encode(sig)));

		StringBuilder RequestParams = new StringBuilder();
		for (Parameter p : getParams) {
			RequestParams.append(p.getName()).append("=");
			RequestParams.append(p.getValue()).append("&");
		}
		RequestParams.deleteCharAt(RequestParams.length() - 1);

		return RequestParams.toString();
	}

	/**
	 * 获取带地区参数的请求链接（不签名）
	 */
	public static String getURL(String urlStr, String httpMethod,
			String format, int Pos, int reqNum, int country, int province,
			int city) throws Exception {

        // Unsigned builder for a region filter. Country, province and city are always sent as
        // integers, so a caller can only choose their values, not leave them out. The five OAuth
        // fields are included, but no signature is computed.
        List<Parameter> getParams = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        getParams.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        getParams.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        getParams.add(new Parameter("oauth_timestamp", Util
                .encode(timestamp)));
        getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        getParams.add(new Parameter("oauth_version", Util
                .encode("1.0")));

		getParams.add(new Parameter("pos", String.valueOf(Pos)));										//请求结果的偏移量 
		getParams.add(new Parameter(REQNUM, String.valueOf(reqNum)));				//返回的数量 
		
		getParams.add(new Parameter("country", String.valueOf(country)));			//国家 
		
		getParams.add(new Parameter("province", String.valueOf(province)));	//省份 
		
		getParams.add(new Parameter("city", String.valueOf(city)));					//城市 

		if(!TextUtil.isEmpty(format)) {
			getParams.add(new Parameter(FORMAT, Util.encode(format)));
	    }
        
	
	   StringBuilder RequestParams = new StringBuilder();
	   for(Parameter p : getParams) {
	       RequestParams.append(p.getName()).append("=");
	       RequestParams.append(p.getValue()).append("&");
		}
	    RequestParams.deleteCharAt(RequestParams.length() - 1);
	   
	   return RequestParams.toString();
   }
	
	/**
	 * Signed builder with a callback and startindex; it is also the target of the first
	 * ten-argument overload, which passes null for callBack.
	 */
	public static String getURL(String UrlStr, String HttpMethod,String callBack,
			String Oauth_token, String Oauth_token_secret, String Format,
			int Pageflag, int Pagetime, int Reqnum, int Lastid,int startindex)
			throws Exception {
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		getParams.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		getParams.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		getParams.add(new Parameter("oauth_version", Util
				.encode("1.0")));

		getParams.add(new Parameter(PAGEFLAG, String.valueOf(Pageflag)));
	    getParams.add(new Parameter(PAGETIME, String.valueOf(Pagetime))); 	//pagetime分页时间
	    getParams.add(new Parameter(REQNUM, String.valueOf(Reqnum)));  
	    getParams.add(new Parameter(LASTID, String.valueOf(Lastid))); 
	    getParams.add(new Parameter("startindex", String.valueOf(startindex))); 

		// oauth_callback is added before signing, so when it is present the signature covers it.
		if(!TextUtil.isEmpty(callBack)) {
			getParams.add(new Parameter("oauth_callback",Util.encode(callBack)));
	    }
		
		if(!TextUtil.isEmpty(Oauth_token)) {
			getParams.add(new Parameter("oauth_token",Util.encode(Oauth_token)));
	    }
		
	    if(!TextUtil.isEmpty(Format))
	    	getParams.add(new Parameter(FORMAT, Util.encode(Format)));

		String Sig= Util.generateSignature(HttpMethod, UrlStr, getParams, Util.getCONSUMER_SECRET(), Oauth_token_secret);
		//签名
		getParams.add(new Parameter("oauth_signature",Util.encode(Sig)));
		
	    StringBuilder RequestParams = new StringBuilder();
	    for(Parameter p : getParams) {
	    	RequestParams.append(p.getName()).append("=");
	    	RequestParams.append(p.getValue()).append("&");
	    }
	    RequestParams.deleteCharAt(RequestParams.length() - 1);
	   return RequestParams.toString();
    }

	// 带微博 rootid 的签名请求参数
	public static String getURL(String UrlStr, String HttpMethod,
			String Oauth_token, String Oauth_token_secret, String Format,
			int Reqnum, String rootid, int type, int pageflag, int pagetime, int lastid)
				throws Exception {
		// Signed builder keyed by rootid. rootid is added after the optional token and format with
		// no emptiness check, so it is always part of both the query and the signature.
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		
		getParams.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		getParams.add(new Parameter("oauth_signature_method", Util.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		getParams.add(new Parameter("oauth_version", Util.encode("1.0")));

		getParams.add(new Parameter(REQNUM, String.valueOf(Reqnum)));
		getParams.add(new Parameter("type", String.valueOf(type)));
		getParams.add(new Parameter(PAGEFLAG, String.valueOf(pageflag)));
		getParams.add(new Parameter("pagetime", String.valueOf(pagetime))); 	//pagetime分页时间
		getParams.add(new Parameter(LASTID, String.valueOf(lastid)));
		
		if(!TextUtil.isEmpty(Oauth_token)) {
			getParams.add(new Parameter("oauth_token",Util.encode(Oauth_token)));
	    }
		
	    if(!TextUtil.isEmpty(Format))
	    	getParams.add(new Parameter(FORMAT, Util.encode(Format)));
        
	    getParams.add(new Parameter("rootid", Util.encode(rootid)));
	    
		String Sig= Util.generateSignature(HttpMethod, UrlStr, getParams, Util.getCONSUMER_SECRET(), Oauth_token_secret);
		//签名
		getParams.add(new Parameter("oauth_signature",Util.encode(Sig)));
		
	    StringBuilder RequestParams = new StringBuilder();
	    for(Parameter p : getParams) {
	    	RequestParams.append(p.getName()).append("=");
	    	RequestParams.append(p.getValue()).append("&");
	    }
	    RequestParams.deleteCharAt(RequestParams.length() - 1);
	    
	   return RequestParams.toString();
    }
	
	/**
	 * 获取带话题参数的请求链接（不签名）
	 * @param UrlStr
	 * @param HttpMethod
	 * @param Format
	 * @param reqNum
	 * @param tweetid
	 * @param time
	 * @param pageflag
	 * @param flag
	 * @param httext
	 * @param htid
	 * @param type
	 * @param contenttype
	 * @return
	 * @throws Exception
	 */
	public static String getURL(String UrlStr, String HttpMethod,
			String Format, int reqNum, String tweetid, String time, int pageflag, int flag,
			String httext, String htid, int type, int contenttype) throws Exception {
		// Unsigned builder for topic queries. reqnum, pageflag, flag, type and contenttype are
		// integers, and format is optional. The four String fields after format are always added
		// through Util.encode with no emptiness check, so each key appears even when its value is
		// empty.
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		
		getParams.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		getParams.add(new Parameter("oauth_signature_method", Util.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		getParams.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		getParams.add(new Parameter("oauth_version", Util.encode("1.0")));

		getParams.add(new Parameter(REQNUM, String.valueOf(reqNum)));
		getParams.add(new Parameter(PAGEFLAG, String.valueOf(pageflag)));
		getParams.add(new Parameter("flag", String.valueOf(flag)));
		getParams.add(new Parameter("type", String.valueOf(type)));
	    getParams.add(new Parameter("contenttype", String.valueOf(contenttype)));
	    if(!TextUtil.isEmpty(Format))
	    	getParams.add(new Parameter(FORMAT, Util.encode(Format)));
		
		getParams.add(new Parameter("tweetid", Util.encode(tweetid)));
		getParams.add(new Parameter("time", Util.encode(time)));
		getParams.add(new Parameter("httext", Util.encode(httext)));//话题内容
        getParams.add(new Parameter("htid", Util.encode(htid)));
	    
	    StringBuilder RequestParams = new StringBuilder();
	    for(Parameter p : getParams) {
	    	RequestParams.append(p.getName()).append("=");
	    	RequestParams.append(p.getValue()).append("&");
	    }
	    RequestParams.deleteCharAt(RequestParams.length() - 1);
	   return RequestParams.toString();
    }

}
