/*
 * Calls three remote search endpoints with GET. Each method stores the endpoint address and the
 * method in instance fields and asks AboutSearchImplClient to build the signed query string from
 * them. It then sends that string through a new SyncHttp and returns the response text. Any
 * exception, including a signing failure, is printed and turned into a null return, so callers
 * must check for null.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutSearch;
import com.calvafen.util.SyncHttp;

/**
 * 搜索接口</br>
 * 搜索包括微博内容搜索 {@link iAboutSearch#Search_t(String, String, String, String, int, String, String, String, String, String, String, String, String, String, String, String)} </br>
 *用户搜索（基本搜索、标签搜索）{@link iAboutSearch#Search_userbytag(String, String, String, String, int, int)} </br>
 * @ClassName: AboutSearchImpl
 */
public class AboutSearchImpl implements iAboutSearch {

	//应用相关信息
	private String urlStr = "";								//应用Url
	/**
	 * urlStr, httpMethod, paramsStr and response are overwritten by every call and hold the last
	 * call's values. They only carry values within one method and are not read between calls.
	 */
	private String httpMethod = "";							//请求方式
	private String paramsStr = "";							//消息内容
	private String response = null;

	@Override
	public String Search_t(String oauthToken, String oauthTokenSecret,
			String format, String keyword, int pagesize, String contenttype,
			String sorttype, String msgtype, String searchtype,
			String starttime, String endtime, String province, String city,
			String longitue, String latitde, String radius) {
		
		urlStr = "http://open.t.qq.com/api/search/t";
		httpMethod = "GET";
		
		try {
			// httpMethod is part of the signed input, so it has to name the method SyncHttp
			// actually uses; here both are GET.
			paramsStr = AboutSearchImplClient.getURL(urlStr, httpMethod, oauthToken, oauthTokenSecret, format, keyword, pagesize, contenttype, sorttype, msgtype, searchtype, starttime, endtime, province, city, longitue, latitde, radius);		
			SyncHttp httpGet = new SyncHttp();
			response = httpGet.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}	
		return response;		
		
	}

	@Override
	public String Search_user(String oauthToken, String oauthTokenSecret,
			String format, String keyword, int pagesize, int page) {
		
		urlStr = "http://open.t.qq.com/api/search/user";
		httpMethod = "GET";
		
		try {
			paramsStr = AboutSearchImplClient.getURL(urlStr, httpMethod, oauthToken, oauthTokenSecret, format, keyword, pagesize, page);		
			SyncHttp httpGet = new SyncHttp();
			response = httpGet.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}	
		return response;
	}

	@Override
	public String Search_userbytag(String oauthToken, String oauthTokenSecret,
			String format, String keyword, int pagesize, int page) {
		
		urlStr = "http://open.t.qq.com/api/search/userbytag";
		httpMethod = "GET";
		
		try {
			// Search_user and Search_userbytag build identical parameter sets and differ only in
			// the endpoint address.
			paramsStr = AboutSearchImplClient.getURL(urlStr, httpMethod, oauthToken, oauthTokenSecret, format, keyword, pagesize, page);		
			SyncHttp httpGet = new SyncHttp();
			response = httpGet.httpGet(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}	
		return response;
	}
}
