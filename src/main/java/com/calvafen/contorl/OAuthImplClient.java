/*
 * Produces signed parameter strings for the token calls and, through getSignedParams, for the
 * friend calls in AboutFriendsImplClient. The OAuth 1.0 fields, the optional token and the API
 * fields are percent-encoded, signed with HMAC-SHA1 by Util, and joined into one name=value&...
 * string.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OAuthImplClient {

	/**
	 * 'request_token'接口使用
	 */
	public static String getPostParams(String url, String httpMethod,
			String callback) throws Exception {
		// With an empty token, secret and verifier, getSignedParams omits oauth_token and
		// oauth_verifier, so only the callback goes out with the OAuth fields.
		return getPostParams(url, httpMethod, callback, "", "", "");
	}

	/**
	 * 'access_token'接口使用
	 */
	public static String getPostParams(String url, String httpMethod,
			String callback, String oauthToken, String tokenSecret,
			String verifier) throws Exception {
		return getSignedParams(url, httpMethod, oauthToken, tokenSecret,
				new Parameter("oauth_callback", callback), new Parameter(
						"oauth_verifier", verifier));
	}

	/**
	 * 签名并拼出请求参数串：OAuth 公共参数、oauth_token 与 params 中值不为空的参数
	 */
	static String getSignedParams(String url, String httpMethod,
			String oauthToken, String tokenSecret, Parameter... apiParams)
			throws Exception {
		List<Parameter> params = new ArrayList<Parameter>();
		// The timestamp is in seconds and the nonce is nine digits; each is drawn once and used
		// both in the signed list and in the output.
		String timestamp = Util.generateTimeStamp();
		String nonce = Util.generateNonce();

		params.add(new Parameter("oauth_consumer_key", Util
				.encode(Util.getCONSUMER_KEY())));
		params.add(new Parameter("oauth_signature_method", Util
				.encode("HMAC-SHA1")));
		params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
		params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
		params.add(new Parameter("oauth_version", Util.encode("1.0")));

		if (!TextUtil.isEmpty(oauthToken)) {
			params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
		}
		for (Parameter param : apiParams) {
			// Values are encoded here, before signing, because generateSignature joins them as
			// given. A null or empty value drops the field entirely.
			if (!TextUtil.isEmpty(param.getValue())) {
				params.add(new Parameter(param.getName(), Util.encode(param
						.getValue())));
			}
		}

		// The signature covers every field gathered so far but not itself, so oauth_signature can
		// only be added after this call.
		String signature = Util.generateSignature(httpMethod, url, params,
				Util.getCONSUMER_SECRET(), tokenSecret);
		params.add(new Parameter("oauth_signature", Util.encode(signature)));

		StringBuilder sb = new StringBuilder();
		for (Parameter param : params) {
			sb.append(param.getName()).append("=").append(param.getValue())
					.append("&");
		}
		// The list always holds at least the five fixed fields, so there is always a trailing '&'
		// to remove.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
