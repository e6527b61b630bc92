/*
 * Sends the iAboutPrivate calls to the service's private message endpoints and returns the raw
 * response text. private_add and private_del send their parameters with SyncHttp.httpPost, while
 * private_recv and private_send use httpGet. In each case AboutPrivateImplClient builds the
 * parameter string from the endpoint, the method name and the arguments. Exceptions are printed
 * and returned as null, and the fields keep only the latest call's values.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutPrivate;
import com.calvafen.util.SyncHttp;

/**
 * 私信，实现类，负责将请求发往WEB服务器，并从WEB服务器获得数据
 * <p>format参数为请求返回的数据格式，它可以为json或者xml
 * <p>每个函数返回值都是一个String类型的字符串，它可能为json或xml格式
 * 具体作用请参考腾讯微博api文档
 * @see iAboutPrivate AboutPrivateImplClient
 */
public class AboutPrivateImpl implements iAboutPrivate
{
	private String urlStr="";
	private String httpMethod="";
	private String paramsStr="";
	private String response=null;	
	
	@Override
	public String private_add(String oauthToken, String tokenSecret,String format,
			String content, String clientip, String jing, String wei, String name, String fopenid)
	{
		urlStr="http://open.t.qq.com/api/private/add";
		// The method name goes into the parameter builder and must match the httpPost call below,
		// so change the two together.
		httpMethod="POST";
		try
		{
			paramsStr=AboutPrivateImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,content,clientip,jing,wei,name,fopenid);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpPost(urlStr,paramsStr);//应用POST请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String private_del(String oauthToken, String tokenSecret,String format,String id)
	{
		urlStr="http://open.t.qq.com/api/private/del";
		httpMethod="POST";
		try
		{
			// private_del uses the client's getURL instead of getPostParams, with the message id
			// as its only extra value.
			paramsStr=AboutPrivateImplClient.getURL(urlStr,httpMethod,oauthToken,tokenSecret,format,id);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpPost(urlStr,paramsStr);//应用POST请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String private_recv(String oauthToken, String tokenSecret,
			String format, int pageflag, int pagetime, int reqnum, int lastid)
	{
		urlStr="http://open.t.qq.com/api/private/recv";
		httpMethod="GET";
		try
		{
			// The four integers are handed to the builder as given; the same call shape is used by
			// private_send.
			paramsStr=AboutPrivateImplClient.getURL(urlStr,httpMethod,oauthToken,tokenSecret,format,pageflag,pagetime,reqnum,lastid);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String private_send(String oauthToken, String tokenSecret,
			String format, int pageflag, int pagetime, int reqnum, int lastid)
	{
		urlStr="http://open.t.qq.com/api/private/send";
		httpMethod="GET";
		try
		{
			// Same arguments and builder as private_recv; only the endpoint differs.
			paramsStr=AboutPrivateImplClient.getURL(urlStr,httpMethod,oauthToken,tokenSecret,format,pageflag,pagetime,reqnum,lastid);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}

}
