/*
 * Holds the app settings and the OAuth 1.0 helpers. Settings load once from a properties resource
 * when the class initialises, and getSetting lets a prefixed system property override them.
 * getSignedParams uses the timestamp, nonce, encode and generateSignature. apiUrl rewrites the
 * host both for signing and in SyncHttp, so the two stay in agreement only while both call it.
 */
package com.calvafen.util;

import android.util.Base64;

import com.calvafen.model.Parameter;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OAuth 1.0 (HMAC-SHA1) 签名工具，以及应用的设置（weibo.properties，
 * 同名系统属性 weibo.名称 优先）
 */
public class Util {

	private static final Properties SETTINGS = new Properties();
	private static final Random RANDOM = new SecureRandom();

	static {
		try {
			// The resource name is relative, so it is looked up beside this class in its package.
			// If loading fails, the trace is printed and getSetting falls back to its defaults.
			InputStream in = Util.class.getResourceAsStream("weibo.properties");
			SETTINGS.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getSetting(String name) {
		// The system property with the prefix wins; otherwise the file value is used, and
		// otherwise an empty string.
		return System.getProperty("weibo." + name, SETTINGS.getProperty(name, ""));
	}

	public static String getCONSUMER_KEY() {
		return getSetting("consumer_key");
	}

	public static String getCONSUMER_SECRET() {
		return getSetting("consumer_secret");
	}

	/**
	 * 接口实际的地址：设置了 api_origin 时，用它替换 http(s)://open.t.qq.com
	 */
	public static String apiUrl(String url) {
		String origin = getSetting("api_origin");
		if (TextUtil.isEmpty(origin)) {
			return url;
		}
		// Only a leading http or https origin is replaced; the path and query are kept.
		return url.replaceFirst("^https?://open\\.t\\.qq\\.com", origin);
	}

	/** 当前时间，单位秒 */
	public static String generateTimeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String generateNonce() {
		// nextInt(900000000) yields 0 to 899999999, so adding 100000000 always gives nine digits,
		// from 100000000 to 999999999.
		return String.valueOf(RANDOM.nextInt(900000000) + 100000000);
	}

	/** RFC 3986 百分号编码 */
	public static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			// URLEncoder does form encoding, and the replacements adjust it: for "a b*~" it gives
			// a+b*%7E, which becomes a%20b%2A~. A literal plus is already %2B, so replacing + only
			// affects spaces.
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20")
					.replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 对已编码的参数签名：METHOD&编码后的URL&编码后的排序参数串，
	 * 密钥为 consumerSecret&tokenSecret
	 */
	public static String generateSignature(String httpMethod, String url,
			List<Parameter> params, String consumerSecret, String tokenSecret)
			throws Exception {
		// Sorting a copy leaves the caller's list in insertion order, which is the order used for
		// the request string.
		List<Parameter> sorted = new ArrayList<Parameter>(params);
		Collections.sort(sorted, new Comparator<Parameter>() {
			@Override
			public int compare(Parameter a, Parameter b) {
				int byName = a.getName().compareTo(b.getName());
				// Equal names are ordered by value; names and values are already percent-encoded,
				// so this compares plain ASCII text.
				return byName != 0 ? byName : a.getValue().compareTo(b.getValue());
			}
		});
		StringBuilder normalized = new StringBuilder();
		for (Parameter param : sorted) {
			if (normalized.length() > 0) {
				normalized.append("&");
			}
			normalized.append(param.getName()).append("=").append(param.getValue());
		}
		// The joined parameters are encoded again as a whole, so a=1&b=2 enters the base as
		// a%3D1%26b%3D2. The URL goes through apiUrl first so the signature matches the host
		// SyncHttp actually contacts.
		String base = httpMethod.toUpperCase() + "&" + encode(apiUrl(url)) + "&"
				+ encode(normalized.toString());
		String key = encode(consumerSecret) + "&" + encode(tokenSecret);
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
		// NO_WRAP keeps the Base64 text on one line. The caller percent-encodes it because it can
		// contain +, / and =.
		return Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
