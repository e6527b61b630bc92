/*
 * Declares the two token calls: getting a request token, then exchanging it with the verifier for
 * an access token.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.OAuthImpl} 实现
 */
public interface iOAuth {

	public String getRequestToken();

	public String getAccessToken(String oauthToken, String tokenSecret, String verifier);
}
