/*
 * Builds the parameter strings that AboutOtherImpl sends with its GET requests. Each builder
 * starts a fresh list with the consumer key, signature method, a new timestamp and nonce, and
 * version 1.0, then appends its endpoint's values. All but the tokenless builder then pass the
 * list, with the method, URL, consumer secret and token secret, to Util.generateSignature and
 * append the encoded result. The list is joined in insertion order as name=value pairs separated
 * by '&'. Two overloads only forward to the eight-argument builder with zeroes or an empty url
 * filled in.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AboutOtherImplClient
{
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,
			String tokenSecret, String format,String url) throws Exception
	{
		// Forwards with reqnum 0 and type 0, so both fields appear in the string even though the
		// caller gave neither.
		return getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,url,0,0);
	}
	
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,
			String tokenSecret, String format) throws Exception
	{
		// Each builder makes its own list, so no field carries over from one call to the next.
		List<Parameter> params = new ArrayList<Parameter>();
		// Timestamp and nonce are created on every call, so two strings built from the same
		// arguments still differ.
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数

		// Values pass through Util.encode before they are stored. The signer and the final string
		// therefore both see the encoded form.
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		
		// oauth_token is left out when TextUtil.isEmpty reports the token empty, yet tokenSecret
		// is still handed to the signer below.
		if(!TextUtil.isEmpty(oauthToken)){
			params.add(new Parameter("oauth_token",Util.encode(oauthToken)));
		}
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		// The signature is computed before oauth_signature is appended, so it covers every other
		// field in the list. httpMethod and urlStr also go into it; changing either without
		// changing the later HTTP call changes what is signed.
		String oauth_signature=Util.generateSignature(httpMethod,urlStr,params,Util.getCONSUMER_SECRET(),tokenSecret);//获得签名
		params.add(new Parameter("oauth_signature", Util.encode(oauth_signature)));//将经过“编码”的oauth_signature数据也传递过去
		
		StringBuilder res_buff=new StringBuilder();
		
		// Appends each pair in list order followed by '&'. For example, two fields a=1 and b=2
		// give a=1&b=2&.
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		// Removes the final '&', so a=1&b=2& becomes a=1&b=2. The list always holds at least the
		// five OAuth fields, so the buffer is never empty here.
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,String tokenSecret,
			String format, int type) throws Exception
	{
		// Forwards with an empty url, which the eight-argument builder skips, and with reqnum 0.
		return getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,"",0,type);
	}
	
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,String tokenSecret,
			String format, int reqnum,int type,int contry,int province,int city) throws Exception
	{
		List<Parameter> params = new ArrayList<Parameter>();
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数

		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		// Integers are written with String.valueOf and not encoded; their digits and minus sign
		// need no escaping.
		params.add(new Parameter("reqnum",String.valueOf(reqnum)));
		params.add(new Parameter("type",String.valueOf(type)));
		// Location fields are added only for type 6, right after type. For example, type 6 with
		// contry 1, province 44 and city 3 adds contry=1&province=44&city=3; any other type sends
		// none of them.
		if(type==6){
			params.add(new Parameter("contry",String.valueOf(contry)));
			params.add(new Parameter("province",String.valueOf(province)));
			params.add(new Parameter("city",String.valueOf(city)));
		}
		if(!TextUtil.isEmpty(oauthToken)){
			params.add(new Parameter("oauth_token",Util.encode(oauthToken)));
		}
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		String oauth_signature=Util.generateSignature(httpMethod,urlStr,params,Util.getCONSUMER_SECRET(),tokenSecret);//获得签名
		params.add(new Parameter("oauth_signature", Util.encode(oauth_signature)));//将经过“编码”的oauth_signature数据也传递过去
		
		StringBuilder res_buff=new StringBuilder();
		
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,String tokenSecret,
			String format,String url,int reqnum,int type) throws Exception
	{
		List<Parameter> params = new ArrayList<Parameter>();
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数

		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		// reqnum and type are always sent, including the zeroes filled in by the two forwarding
		// overloads.
		params.add(new Parameter("reqnum",String.valueOf(reqnum)));
		params.add(new Parameter("type",String.valueOf(type)));
				
		if(!TextUtil.isEmpty(oauthToken)){
			params.add(new Parameter("oauth_token",Util.encode(oauthToken)));
		}
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		// url is appended before signing, so it is among the signed fields; an empty url is
		// skipped.
		if(!TextUtil.isEmpty(url)){
			params.add(new Parameter("url",Util.encode(url)));
		}
		
		String oauth_signature=Util.generateSignature(httpMethod,urlStr,params,Util.getCONSUMER_SECRET(),tokenSecret);//获得签名
		params.add(new Parameter("oauth_signature", Util.encode(oauth_signature)));//将经过“编码”的oauth_signature数据也传递过去
		
		StringBuilder res_buff=new StringBuilder();
		
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
	/**
	 * Builder for quality_trans_conv: it always sends offset and reqnum, and sends rootid only
	 * when it is not empty.
	 */
	public static String quality_trans_conv(String urlStr,String httpMethod,String oauthToken,String tokenSecret,
			String format,String rootid,int offset,int reqnum) throws Exception
	{
		List<Parameter> params = new ArrayList<Parameter>();
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数

		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		params.add(new Parameter("offset",String.valueOf(offset)));
		params.add(new Parameter("reqnum",String.valueOf(reqnum)));
		
		if(!TextUtil.isEmpty(oauthToken)){
			params.add(new Parameter("oauth_token",Util.encode(oauthToken)));
		}
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		if(!TextUtil.isEmpty(rootid)){
			params.add(new Parameter("rootid",Util.encode(rootid)));
		}
		
		String oauth_signature=Util.generateSignature(httpMethod,urlStr,params,Util.getCONSUMER_SECRET(),tokenSecret);//获得签名
		params.add(new Parameter("oauth_signature", Util.encode(oauth_signature)));//将经过“编码”的oauth_signature数据也传递过去

		StringBuilder res_buff=new StringBuilder();
		
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,String tokenSecret,
			String format,String rootid,int pageflag,int pagetime,int tweetid,int reqnum) throws Exception
	{
		List<Parameter> params = new ArrayList<Parameter>();
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数

		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		// Paging fields are always sent, in the order pageflag, pagetime, tweetid, reqnum, even
		// when they are zero.
		params.add(new Parameter("pageflag",String.valueOf(pageflag)));
		params.add(new Parameter("pagetime",String.valueOf(pagetime)));
		params.add(new Parameter("tweetid",String.valueOf(tweetid)));
		params.add(new Parameter("reqnum",String.valueOf(reqnum)));
		
		if(!TextUtil.isEmpty(oauthToken)){
			params.add(new Parameter("oauth_token",Util.encode(oauthToken)));
		}
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		if(!TextUtil.isEmpty(rootid)){
			params.add(new Parameter("rootid",Util.encode(rootid)));
		}
		
		String oauth_signature=Util.generateSignature(httpMethod,urlStr,params,Util.getCONSUMER_SECRET(),tokenSecret);//获得签名
		params.add(new Parameter("oauth_signature", Util.encode(oauth_signature)));//将经过“编码”的oauth_signature数据也传递过去
		
		StringBuilder res_buff=new StringBuilder();
		
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
	public static String getPostParams(String urlStr,String httpMethod,String oauthToken,String tokenSecret,
			String format,int checktype,int topictype,String topicid,int reqnum) throws Exception
	{
		List<Parameter> params = new ArrayList<Parameter>();
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数

		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		// checktype, topictype and reqnum are always sent; only the topic value below depends on
		// topictype.
		params.add(new Parameter("checktype",String.valueOf(checktype)));
		params.add(new Parameter("topictype",String.valueOf(topictype)));
		params.add(new Parameter("reqnum",String.valueOf(reqnum)));
		
		if(!TextUtil.isEmpty(oauthToken)){
			params.add(new Parameter("oauth_token",Util.encode(oauthToken)));
		}
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		// The topic value goes under one of two names. topictype 0 gives topicid=value and 1 gives
		// topicname=value; any other topictype leaves it out while topictype itself is still sent.
		if(topictype==0){
			params.add(new Parameter("topicid",Util.encode(topicid)));	
		}else if(topictype==1){
			params.add(new Parameter("topicname",Util.encode(topicid)));
		}
		
		String oauth_signature=Util.generateSignature(httpMethod,urlStr,params,Util.getCONSUMER_SECRET(),tokenSecret);//获得签名
		params.add(new Parameter("oauth_signature", Util.encode(oauth_signature)));//将经过“编码”的oauth_signature数据也传递过去
		
		StringBuilder res_buff=new StringBuilder();
		
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
	/**
	 * Builder without oauthToken or tokenSecret. It never calls Util.generateSignature, so the
	 * string carries the consumer key, signature method, timestamp, nonce, version and the listed
	 * values with no oauth_signature.
	 */
	public static String getPostParams(String urlStr,String httpMethod,String format,String url,
			int pageflag,int pagetime,int tweetid,int type,int words,int flag,int reqnum,
			int detaillevel,String referer) throws Exception
	{
		List<Parameter> params = new ArrayList<Parameter>();
		String oauth_timestamp = Util.generateTimeStamp();//获得当前unix时间
		String oauth_nonce = Util.generateNonce();//生成随机数
		
		params.add(new Parameter("oauth_consumer_key", Util.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp",Util.encode(oauth_timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(oauth_nonce)));
		params.add(new Parameter("oauth_version",Util.encode("1.0")));
		params.add(new Parameter("pageflag",String.valueOf(pageflag)));
		params.add(new Parameter("pagetime",String.valueOf(pagetime)));
		params.add(new Parameter("tweetid",String.valueOf(tweetid)));
		params.add(new Parameter("type",String.valueOf(type)));
		params.add(new Parameter("words",String.valueOf(words)));
		params.add(new Parameter("flag",String.valueOf(flag)));
		params.add(new Parameter("reqnum",String.valueOf(reqnum)));
		// All eight integers are sent on every call, zero or not, ahead of format and url.
		params.add(new Parameter("detaillevel",String.valueOf(detaillevel)));
				
		
		if(!TextUtil.isEmpty(format)){
			params.add(new Parameter("format",Util.encode(format)));
		}
		
		if(!TextUtil.isEmpty(url)){
			params.add(new Parameter("url",Util.encode(url)));
		}
		
		// referer is appended on every call, unlike format and url, which are skipped when empty.
		params.add(new Parameter("referer",Util.encode(referer)));

		StringBuilder res_buff=new StringBuilder();
		
		for(Parameter p:params)
		{
			res_buff.append(p.getName());
			res_buff.append("=");
			res_buff.append(p.getValue());
			res_buff.append("&");
		}
		
		int res_len=res_buff.length();
		return res_buff.deleteCharAt(res_len-1).toString();
	}
	
}
