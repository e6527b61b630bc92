/*
 * Declares private-message calls that return the response as a String: add, delete by id, and
 * received and sent lists. Both lists page with the same int fields pageflag, pagetime, reqnum and
 * lastid.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutPrivateImpl} 实现
 */
public interface iAboutPrivate {

	public String private_add(String oauthToken, String tokenSecret, String format, String content, String clientip, String jing, String wei, String name, String fopenid);

	public String private_del(String oauthToken, String tokenSecret, String format, String id);

	public String private_recv(String oauthToken, String tokenSecret, String format, int pageflag, int pagetime, int reqnum, int lastid);

	public String private_send(String oauthToken, String tokenSecret, String format, int pageflag, int pagetime, int reqnum, int lastid);
}
