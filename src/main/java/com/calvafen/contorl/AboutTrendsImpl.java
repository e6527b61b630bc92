/*
 * Implements the trends calls. Each method stores the endpoint and GET in instance fields, asks
 * AboutTrendsImplClient for the parameter string, sends it with SyncHttp.httpGet and returns the
 * response body. Any exception is printed and turned into a null result.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAoutTrends;
import com.calvafen.util.SyncHttp;

public class AboutTrendsImpl implements iAoutTrends{
	
    /**
     * Overwritten by every call, so after a method returns these fields hold that call's values.
     */
    private String urlStr = "";
	private String httpMethod = "";
	private String paramsStr = "";
	private String response = null;
	
	/**
	 * 获取热点话题
	 */
	@Override
	public String trends_ht(String o_token,String o_secret, String format,String type,int reqnum, String pos) {
		

		urlStr = "http://open.t.qq.com/api/trends/ht";
	    httpMethod = "GET";
		try {
			paramsStr = AboutTrendsImplClient.getURL(urlStr, httpMethod, o_token, o_secret, format, type, reqnum, pos);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		
		return response;
	}
	

	
	/**
	 * 获取热点话题最新的信息（reqnum 不参与请求）
	 * @param format
	 * @param reqnum
	 * @param pos
	 * @param type
	 * @return
	 */
	@Override
	public String trends_t(String o_token,String o_secret, String format,int reqnum, String pos,String type ) {
		

		urlStr = "http://open.t.qq.com/api/trends/t";
	    httpMethod = "GET";
		try {
			// reqnum is not forwarded; pos and type are passed in the order the client's
			// seven-argument overload expects.
			paramsStr = AboutTrendsImplClient.getURL(urlStr, httpMethod, o_token, o_secret, format,  pos, type);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		
		return response;
	}
	
	
	/**
	 * 按分类获取名人列表
	
	 * @param format
	 * @param classid
	 * @param subclassid
	 * @return
	 */
	@Override
	public String trends_famouslist(String format, String classid,String subclassid ) {
		

		urlStr = "http://open.t.qq.com/api/trends/famouslist";
	    httpMethod = "GET";
		try {
			// Uses the client builder that adds no OAuth fields, so no token or secret is
			// involved.
			paramsStr = AboutTrendsImplClient.getURL(urlStr, httpMethod, format, classid, subclassid);
			SyncHttp syncHttp = new SyncHttp();
			response = syncHttp.httpGet(urlStr, paramsStr);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		

		
		return response;
	}
		
}
