/*
 * Builds signed query strings for calls to a remote microblog API that signs requests with
 * HMAC-SHA1, one static method per request shape and no shared state. Each full builder follows
 * the same steps: it adds the fixed oauth fields with a new timestamp and nonce, then the optional
 * request fields, signs the list through Util.generateSignature with the consumer secret and
 * openkey, appends oauth_signature, and joins everything into name=value pairs separated by '&'.
 * Three overloads build nothing themselves; they pass fixed defaults to a fuller builder.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods. The caller sends the returned string to the same url with the same
 * httpMethod that were used to sign it.
 */
public class AboutBlogImplClient {
	/*
	 * 发表消息统一函数 url地址 httpMethod请求方法 openid,openkey为空传空字符"" format
	 * 返回的数据格式，可以是json或xml id 消息id
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String id)
			throws Exception {
		// Parameters keep the order in which they are added, and that order is the order of the
		// joined result. The signature is always added last, after signing.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		// A new timestamp and nonce are made on every call. They are part of both the signed set
		// and the output.
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		// Each value is encoded before it is stored, so the signer gets encoded values and the
		// join loop can append them without encoding them again.
		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));

		// An empty openid leaves oauth_token out entirely, but openkey is still handed to the
		// signer as the second key after the consumer secret.
		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(id)) {
			oauthParams1.add(new Parameter("id", Util.encode(id)));
		}

		// Signing must come after the last request parameter is added and before oauth_signature
		// is added. A parameter added after this call would be sent but would not be covered by
		// the signature.
		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		// The signature is encoded like every other value so that it can be joined into the query
		// string as it is.
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		// For example, with an empty openid and a non-empty format and id, the list holds seven
		// entries before signing and eight after. The result then has eight name=value pairs,
		// joined by seven '&' characters.
		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		// By this point the list always has at least six entries, so the builder is not empty and
		// its last character is the trailing '&' being removed.
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 请求视频信息 url地址 httpMethod请求方法 openid,openkey为空传空字符"" format
	 * 返回的数据格式，可以是json或xml video_url 视频地址
	 */
	public static String getvideoinfo(String url, String httpMethod,
			String openid, String openkey, String format, String video_url)
			throws Exception {
		// Same steps as the id builder above, but the video address is sent under the name "url",
		// not "video_url".
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(video_url)) {
			// A non-empty video_url is sent as "url".
			oauthParams1.add(new Parameter("url", Util.encode(video_url)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 发表消息 url地址 httpMethod请求方法 openid,openkey,ip为空传空"" format 返回的数据格式，可以是json或xml
	 * jing经度,为空传空"" wei纬度,为空传空"" syncflag 同步标记
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei, int syncflag) throws Exception {

		// Passes "" for the three music fields, so the 13-argument builder skips url, title and
		// author.
		return AboutBlogImplClient.getPostParams(url, httpMethod, openid,
				openkey, format, content, ip, jing, wei, "", "", "", syncflag);
	}

	/*
	 * 发表带图片url的消息 url地址 httpMethod请求方法 openid,openkey,ip为空传空"" format
	 * 返回的数据格式，可以是json 或xml jing经度,为空传空"" wei纬度,为空传空""
	 * picUrl url地址 syncflag 同步标记
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei, String picUrl, int syncflag)
			throws Exception {

		// Forwards every argument unchanged to add_pic_url, which is the builder that adds
		// pic_url.
		return AboutBlogImplClient.add_pic_url(url, httpMethod, openid,
				openkey, format, content, ip, jing, wei, picUrl, syncflag);
	}

	/*
	 * 带地址的发表消息 url地址 httpMethod请求方法 openid,openkey,ip为空传空"" format 返回的数据格式，可以是json
	 * 或xml content 消息内容 ClientIP用户ip
	 * jing经度,为空传空"" wei纬度,为空传空"" music_url地址 music_title
	 * 标题 music_author 作者 syncflag 同步标记
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei, String music_url,
			String music_title, String music_author, int syncflag)
			throws Exception {
		// Builds a post that can carry music fields. syncflag, jing and wei are added whether or
		// not they are empty.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));
		// syncflag is written as plain decimal digits, with a minus sign if negative, without
		// Util.encode. Those characters need no percent-escaping.
		oauthParams1.add(new Parameter("syncflag", String.valueOf(syncflag)));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		// Empty content, ip and the music fields are left out. An empty value is never sent for
		// them.
		if (!TextUtil.isEmpty(content)) {
			oauthParams1.add(new Parameter("content", Util.encode(content)));
		}
		// The caller's ip is sent under the name clientIP.
		if (!TextUtil.isEmpty(ip)) {
			oauthParams1.add(new Parameter("clientIP", Util.encode(ip)));
		}
		// jing and wei are always added here, unlike in the reply and media builders. So "" still
		// produces jing and wei entries that are sent and signed.
		oauthParams1.add(new Parameter("jing", Util.encode(jing)));
		oauthParams1.add(new Parameter("wei", Util.encode(wei)));
		// The three music fields go out under the generic names url, title and author. The media
		// builder further down uses music_url, music_title and music_author instead.
		if (!TextUtil.isEmpty(music_url)) {
			oauthParams1.add(new Parameter("url", Util.encode(music_url)));
		}
		if (!TextUtil.isEmpty(music_title)) {
			oauthParams1.add(new Parameter("title", Util.encode(music_title)));
		}
		if (!TextUtil.isEmpty(music_author)) {
			oauthParams1
					.add(new Parameter("author", Util.encode(music_author)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 发表带图片url的消息 url地址 httpMethod请求方法 openid,openkey,ip为空传空字符"" format
	 * 返回的数据格式，可以是json或xml jing经度 wei纬度 picUrl
	 * 图片url地址 syncflag 同步标记
	 */
	public static String add_pic_url(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei, String picUrl, int syncflag)
			throws Exception {
		// Same layout as the music builder, with syncflag, jing and wei always added, but its last
		// optional field is pic_url.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));
		oauthParams1.add(new Parameter("syncflag", String.valueOf(syncflag)));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(content)) {
			oauthParams1.add(new Parameter("content", Util.encode(content)));
		}
		if (!TextUtil.isEmpty(ip)) {
			oauthParams1.add(new Parameter("clientIP", Util.encode(ip)));
		}
		oauthParams1.add(new Parameter("jing", Util.encode(jing)));
		oauthParams1.add(new Parameter("wei", Util.encode(wei)));
		// A non-empty picUrl is sent as pic_url.
		if (!TextUtil.isEmpty(picUrl)) {
			oauthParams1.add(new Parameter("pic_url", Util.encode(picUrl)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 发表消息，syncflag按0传 url地址 httpMethod请求方法 openid,openkey,ip为空传空字符"" format
	 * 返回的数据格式，可以是json或xml content 消息内容 ClientIP用户ip
	 * jing经度 wei纬度
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei) throws Exception {
		// Fixes syncflag at 0. The call goes through the 10-argument overload, which passes "" for
		// the music fields to the 13-argument builder, so the sent list has syncflag=0 and no url,
		// title or author.
		return AboutBlogImplClient.getPostParams(url, httpMethod, openid,
				openkey, format, content, ip, jing, wei, 0);
	}

	/*
	 * 回复指定ID的消息内容 url地址 httpMethod请求方法 openid,openkey,ip为空传空字符"" format
	 * 返回的数据格式，可以是json或xml content 消息内容 ClientIP用户ip
	 * jing经度 wei纬度 reid 主楼ID
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei, String reid) throws Exception {
		// Reply builder. Every field, including jing and wei, is skipped when empty. Its last
		// argument is a String reid, which is how Java tells it apart from the int syncflag
		// overload with the same count.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(content)) {
			oauthParams1.add(new Parameter("content", Util.encode(content)));
		}
		if (!TextUtil.isEmpty(ip)) {
			oauthParams1.add(new Parameter("clientIP", Util.encode(ip)));
		}
		if (!TextUtil.isEmpty(jing)) {
			oauthParams1.add(new Parameter("jing", Util.encode(jing)));
		}
		if (!TextUtil.isEmpty(wei)) {
			oauthParams1.add(new Parameter("wei", Util.encode(wei)));
		}
		// reid is added last among the request fields, after the location fields.
		if (!TextUtil.isEmpty(reid)) {
			oauthParams1.add(new Parameter("reid", Util.encode(reid)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 带ids和flag的请求 url地址 httpMethod请求方法 openid,openkey为空传空字符""
	 * format 返回的数据格式，可以是json或xml ids 消息id flag 标识
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String ids, int flag)
			throws Exception {
		// flag is always sent as plain decimal. An empty ids string leaves the ids parameter out.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));
		// Like syncflag, flag is not passed through Util.encode, because its decimal text needs no
		// escaping.
		oauthParams1.add(new Parameter("flag", String.valueOf(flag)));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(ids)) {
			oauthParams1.add(new Parameter("ids", Util.encode(ids)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 分页拉取消息 url地址 httpMethod请求方法 openid,openkey为空传空字符"" format
	 * 返回的数据格式，可以是json或xml flag 标识 rootid 主楼id pageflag 翻页标识
	 * pagetime 翻页时间 reqnum 请求条数 type 作为twitterid发送
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, int flag,
			String rootid, int pageflag, int pagetime, int reqnum, int type)
			throws Exception {
		// Paging builder. Its five int arguments are always sent, even when zero. For example,
		// flag 0, pageflag 1, pagetime 0, reqnum 20 and type 0 give flag=0, pageflag=1,
		// pagetime=0, reqnum=20 and twitterid=0.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));
		oauthParams1.add(new Parameter("flag", String.valueOf(flag)));
		oauthParams1.add(new Parameter("pageflag", String.valueOf(pageflag)));
		oauthParams1.add(new Parameter("pagetime", String.valueOf(pagetime)));
		oauthParams1.add(new Parameter("reqnum", String.valueOf(reqnum)));
		// The type argument is sent under the name twitterid.
		oauthParams1.add(new Parameter("twitterid", String.valueOf(type)));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		// rootid is the only optional request field in this builder. It is left out when empty.
		if (!TextUtil.isEmpty(rootid)) {
			oauthParams1.add(new Parameter("rootid", Util.encode(rootid)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

	/*
	 * 发表带图片、视频、音乐的消息 url地址 httpMethod请求方法 openid,openkey,ip为空传空"" format
	 * 返回的数据格式，可以是json 或xml jing经度,为空传空"" wei纬度,为空传空""
	 * pic_url图片url地址 video_url视频地址 music_url音乐地址 music_title音乐标题 music_author音乐作者
	 */
	public static String getPostParams(String url, String httpMethod,
			String openid, String openkey, String format, String content,
			String ip, String jing, String wei, String pic_url,
			String video_url, String music_url, String music_title,
			String music_author) throws Exception {
		// Media builder. Every request field is optional and is skipped when empty, and no
		// syncflag is sent.
		List<Parameter> oauthParams1 = new ArrayList<Parameter>();
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		oauthParams1.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		oauthParams1.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		oauthParams1.add(new Parameter("oauth_timestamp", Util
				.encode(timestamp)));
		oauthParams1.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		oauthParams1.add(new Parameter("oauth_version", Util.encode("1.0")));

		if (!TextUtil.isEmpty(openid)) {
			oauthParams1.add(new Parameter("oauth_token", Util.encode(openid)));
		}

		if (!TextUtil.isEmpty(format)) {
			oauthParams1.add(new Parameter("format", Util.encode(format)));
		}
		if (!TextUtil.isEmpty(content)) {
			oauthParams1.add(new Parameter("content", Util.encode(content)));
		}
		if (!TextUtil.isEmpty(ip)) {
			oauthParams1.add(new Parameter("clientIP", Util.encode(ip)));
		}
		if (!TextUtil.isEmpty(jing)) {
			oauthParams1.add(new Parameter("jing", Util.encode(jing)));
		}
		if (!TextUtil.isEmpty(wei)) {
			oauthParams1.add(new Parameter("wei", Util.encode(wei)));
		}
		if (!TextUtil.isEmpty(pic_url)) {
			oauthParams1.add(new Parameter("pic_url", Util.encode(pic_url)));
		}
		// Media fields use prefixed names: pic_url, video_url, music_url, music_title and
		// music_author.
		if (!TextUtil.isEmpty(video_url)) {
			oauthParams1.add(new Parameter("video_url", Util.encode(video_url)));
		}
		if (!TextUtil.isEmpty(music_url)) {
			oauthParams1
					.add(new Parameter("music_url", Util.encode(music_url)));
		}
		if (!TextUtil.isEmpty(music_title)) {
			oauthParams1.add(new Parameter("music_title", Util
					.encode(music_title)));
		}
		if (!TextUtil.isEmpty(music_author)) {
			oauthParams1.add(new Parameter("music_author", Util
					.encode(music_author)));
		}

		String oauth_signature = Util.generateSignature(httpMethod, url,
				oauthParams1, Util.getCONSUMER_SECRET(), openkey);
		oauthParams1.add(new Parameter("oauth_signature", Util
				.encode(oauth_signature)));

		StringBuilder urlEncode = new StringBuilder();

		for (Parameter p : oauthParams1) {
			urlEncode.append(p.getName());
			urlEncode.append("=");
			urlEncode.append(p.getValue());
			urlEncode.append("&");
		}
		urlEncode.deleteCharAt(urlEncode.length() - 1);
		return urlEncode.toString();
	}

}
