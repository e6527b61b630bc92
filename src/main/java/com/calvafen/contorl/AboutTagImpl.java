/*
 * Adds or deletes a tag with POST calls. Each method sets the endpoint and the method in instance
 * fields and builds the signed body with AboutTagImplClient. It then sends the body with
 * SyncHttp.httpPost and returns the response text, or null after printing any exception.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutTag;
import com.calvafen.util.SyncHttp;

/**
 * 标签接口
 */
public class AboutTagImpl implements iAboutTag {

	//请求相关信息
	private String urlStr = "";
	private String httpMethod = "";
	private String paramsStr = "";
	private String response = null;

	@Override
	public String tag_add(String token, String token_secret, String format, String tag) {
		
		urlStr = "http://open.t.qq.com/api/tag/add";
		httpMethod = "POST";
		
		try {
			paramsStr = AboutTagImplClient.getURL(urlStr, httpMethod, token, token_secret, format, tag);		
			SyncHttp httpPost = new SyncHttp();
			response = httpPost.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}	
		return response;						
	}

	@Override
	public String tag_del(String token, String token_secret, String format, String tagid) {
		
		urlStr = "http://open.t.qq.com/api/tag/del";
		httpMethod = "POST";
		
		try {
			// Deletion uses getURLs, which sends the value under the name tagid rather than tag.
			paramsStr = AboutTagImplClient.getURLs(urlStr, httpMethod, token, token_secret, format, tagid);		
			SyncHttp httpPost = new SyncHttp();
			response = httpPost.httpPost(urlStr, paramsStr);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}	
		return response;										
	}

}
