/*
 * Builds query strings for the trends endpoints. Two getURL overloads add the five OAuth fields,
 * their request fields and an optional token and format, then sign the list with HMAC-SHA1 through
 * Util.generateSignature and append oauth_signature. The third overload sends only classid,
 * subclassid and an optional format, with no OAuth fields. All three join entries as name=value
 * with & and strip the last &. Signing failures are rethrown as IllegalStateException, so none of
 * the methods declares a checked exception.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AboutTrendsImplClient {
	
	public static final String FORMAT = "format";
	/**
	 * 创建带 type、reqnum、pos 的 OAuth 签名请求参数
	 */
	public static String getURL(String UrlStr,String HttpMethod,String Ouath_token,String Oauth_token_secret,String Format,String type, int reqnum, String pos) {
		
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		getParams.add(new Parameter("oauth_consumer_key",Util.encode(Util.getCONSUMER_KEY())));
  	    getParams.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp",Util.encode(timestamp)));
        getParams.add(new Parameter("oauth_nonce",Util.encode(nonce)));
        getParams.add(new Parameter("oauth_version",Util.encode("1.0")));
        
        // type and pos are Strings, so String.valueOf returns them unchanged, or the text null for
        // a null value. They are not passed through Util.encode, so any reserved characters reach
        // the query as they are.
        getParams.add(new Parameter("type",String.valueOf(type)));
		getParams.add(new Parameter("reqnum",String.valueOf(reqnum)));
		getParams.add(new Parameter("pos",String.valueOf(pos)));
		
		if(!TextUtil.isEmpty(Ouath_token)) {
			getParams.add(new Parameter("oauth_token",Util.encode(Ouath_token)));
	    }
		
	    if(!TextUtil.isEmpty(Format))
	    	getParams.add(new Parameter(FORMAT, Util.encode(Format)));
    
		//签名
    	String Sig= null;
		try {
			Sig = Util.generateSignature(HttpMethod, UrlStr, getParams, Util.getCONSUMER_SECRET(), Oauth_token_secret);
		} catch (Exception e) {
			// Wraps the checked failure in an unchecked exception; callers such as AboutTrendsImpl
			// still catch it in their general catch block.
			throw new IllegalStateException(e);
		}		
		// Added after signing, because the signature is computed over the list without it.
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
	 * 创建带 type、pos 的 OAuth 签名请求参数
	 */
	public static String getURL(String UrlStr,String HttpMethod,String Ouath_token,String Oauth_token_secret,String Format,String pos, String type ) {
		
		// Same steps as the overload above, minus reqnum. The parameters are declared pos before
		// type, the reverse of the order in which they are added to the list.
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
		getParams.add(new Parameter("oauth_consumer_key",Util.encode(Util.getCONSUMER_KEY())));
  	    getParams.add(new Parameter("oauth_signature_method",Util.encode("HMAC-SHA1")));
		getParams.add(new Parameter("oauth_timestamp",Util.encode(timestamp)));
        getParams.add(new Parameter("oauth_nonce",Util.encode(nonce)));
        getParams.add(new Parameter("oauth_version",Util.encode("1.0")));
        
        getParams.add(new Parameter("type",String.valueOf(type)));
		getParams.add(new Parameter("pos",String.valueOf(pos)));
		
		if(!TextUtil.isEmpty(Ouath_token)) {
			getParams.add(new Parameter("oauth_token",Util.encode(Ouath_token)));
	    }
		
	    if(!TextUtil.isEmpty(Format))
	    	getParams.add(new Parameter(FORMAT, Util.encode(Format)));
    
		//签名
    	String Sig= null;
		try {
			Sig = Util.generateSignature(HttpMethod, UrlStr, getParams, Util.getCONSUMER_SECRET(), Oauth_token_secret);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}		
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
	 * Unsigned and without OAuth fields, so only classid, subclassid and format reach the query.
	 * classid and subclassid are always present, so the buffer is non-empty before the trailing &
	 * is removed.
	 */
	public static String getURL(String UrlStr,String HttpMethod,String format,String classid, String subclassid ) {
		
		List<Parameter> getParams = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();
        // classid and subclassid are sent without Util.encode, and a null value becomes the text
        // null.
        getParams.add(new Parameter("classid",String.valueOf(classid)));
		getParams.add(new Parameter("subclassid",String.valueOf(subclassid)));
		
		if(!TextUtil.isEmpty(format))
	    	getParams.add(new Parameter(FORMAT, Util.encode(format)));
		
	    StringBuilder RequestParams = new StringBuilder();
	    for(Parameter p : getParams) {
	    	RequestParams.append(p.getName()).append("=");
	    	RequestParams.append(p.getValue()).append("&");
	    }
	    
	    RequestParams.deleteCharAt(RequestParams.length() - 1);
	   return RequestParams.toString();
    }
	

}
