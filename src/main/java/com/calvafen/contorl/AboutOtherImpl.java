/*
 * Sends the iAboutOther calls to the service's "other" API endpoints and returns the raw response
 * text. Each method first writes its endpoint and "GET" into the shared fields. It then asks
 * AboutOtherImplClient for a parameter string built from those two values and its own arguments,
 * and passes the endpoint and that string to the httpGet of a new SyncHttp. Any exception from
 * building or sending is printed and becomes a null return, so callers check for null instead of
 * catching. Every call overwrites the fields, so they hold only the latest request's values.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iAboutOther;
import com.calvafen.util.SyncHttp;

/**
 * 其他接口，实现类，负责将请求发往WEB服务器，并从WEB服务器获得数据
 * <p>format参数为请求返回的数据格式，它可以为json或者xml
 * <p>每个函数返回值都是一个String类型的字符串，它可能为json或xml格式
 * 具体作用请参考腾讯微博api文档
 * @see iAboutOther
 */
public class AboutOtherImpl implements iAboutOther
{
	/**
	 * Endpoint of the current request, set at the start of each method. The same value goes both
	 * to the parameter builder and to SyncHttp, so both use one URL.
	 */
	private String urlStr="";
	private String httpMethod="";
	private String paramsStr="";
	/**
	 * Set to null in every catch, so a failed call never returns text left from an earlier call.
	 */
	private String response=null;	
	@Override
	
	public String kownperson(String oauthToken, String tokenSecret, String format)
	{
		urlStr="http://open.t.qq.com/api/other/kownperson";
		httpMethod="GET";
		try
		{
			// Five String arguments select the builder that adds the OAuth fields, oauth_token and
			// format and nothing else.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String shorturl(String oauthToken, String tokenSecret, String format, String url)
	{
		urlStr="http://open.t.qq.com/api/other/shorturl";
		httpMethod="GET";
		try
		{
			// A String sixth argument picks the overload that forwards with reqnum 0 and type 0.
			// The request therefore also carries reqnum=0 and type=0, and an empty url adds no url
			// field.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,url);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}

	@Override
	public String videokey(String oauthToken, String tokenSecret, String format)
	{
		urlStr="http://open.t.qq.com/api/other/videokey";
		httpMethod="GET";
		try
		{
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String get_emotions(String oauthToken, String tokenSecret, String format, int type)
	{
		urlStr="http://open.t.qq.com/api/other/get_emotions";
		httpMethod="GET";
		try
		{
			// The int type selects the overload that forwards with an empty url and reqnum 0. The
			// string carries reqnum=0 and the given type, but no url.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,type);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String gettopreadd(String oauthToken, String tokenSecret, String format,
			int reqnum, int type, int contry, int province, int city)
	{
		urlStr="http://open.t.qq.com/api/other/gettopreadd";
		httpMethod="GET";
		try
		{
			// contry, province and city are sent only when type is 6; for any other type they are
			// dropped.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,reqnum,type,contry,province,city);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String follower_trans_conv(String oauthToken, String tokenSecret,
			String format, String rootid, int pageflag, int pagetime, int tweetid, int reqnum)
	{
		urlStr="http://open.t.qq.com/api/other/follower_trans_conv";
		httpMethod="GET";
		try
		{
			// Uses the same builder as vip_trans_conv: an empty rootid is left out, while the four
			// numbers are always sent.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,rootid,pageflag,pagetime,tweetid,reqnum);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String quality_trans_conv(String oauthToken, String tokenSecret,
			String format, String rootid, int offset, int reqnum)
	{
		urlStr="http://open.t.qq.com/api/other/quality_trans_conv";
		httpMethod="GET";
		try
		{
			// Built by the separately named quality_trans_conv method, which sends offset and
			// reqnum in place of the paging fields.
			paramsStr=AboutOtherImplClient.quality_trans_conv(urlStr,httpMethod,oauthToken,tokenSecret,format,rootid,offset,reqnum);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String vip_trans_conv(String oauthToken, String tokenSecret,
			String format, String rootid, int pageflag, int pagetime, int tweetid, int reqnum)
	{
		urlStr="http://open.t.qq.com/api/other/vip_trans_conv";
		httpMethod="GET";
		try
		{
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,rootid,pageflag,pagetime,tweetid,reqnum);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String url_converge(String format, String url, int pageflag, int pagetime, int tweetid,
			int type, int words, int flag, int reqnum, int detaillevel,
			String referer)
	{
		urlStr="http://open.t.qq.com/api/other/url_converge";
		httpMethod="GET";
		try
		{
			// No token or secret is passed. This builder adds no oauth_token and appends no
			// oauth_signature.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,format,url,pageflag,pagetime,tweetid,type,words,flag,reqnum,detaillevel,referer);//生成请求参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
	
	@Override
	public String gettopiczbrank(String oauthToken, String tokenSecret,
			String format, int checktype, int topictype, String topicid, int reqnum)
	{
		urlStr="http://open.t.qq.com/api/other/gettopiczbrank";
		httpMethod="GET";
		try
		{
			// topicid goes out as topicid when topictype is 0, as topicname when it is 1, and is
			// not sent for any other topictype.
			paramsStr=AboutOtherImplClient.getPostParams(urlStr,httpMethod,oauthToken,tokenSecret,format,checktype,topictype,topicid,reqnum);//生成OAuth认证的参数
			SyncHttp sh=new SyncHttp();
			this.response=sh.httpGet(urlStr,paramsStr);//应用GET请求的方式来发起请求
		}catch(Exception e){e.printStackTrace();this.response=null;}
		return this.response;
	}
}
