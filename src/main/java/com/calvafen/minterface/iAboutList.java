/*
 * Declares the list-management calls, each taking an OAuth token and secret plus an output format,
 * and returning the response as a String. The methods differ in whether they address lists by
 * listid, by the plural listids, or by a user's name and openid.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutListImpl} 实现
 */
public interface iAboutList {

	public String list_followers(String oauth_token, String oauth_token_secret, String format, String name, int pageflag);

	public String myfollowlist(String oauth_token, String oauth_token_secret, String format, int pageflag);

	/**
	 * create and edit share name, description, tag and an int access; edit adds the listid in
	 * front of them.
	 */
	public String create(String oauth_token, String oauth_token_secret, String format, String name, String description, String tag, int access);

	public String delete(String oauth_token, String oauth_token_secret, String format, String listid);

	public String edit(String oauth_token, String oauth_token_secret, String format, String listid, String name, String description, String tag, int access);

	public String get_list(String oauth_token, String oauth_token_secret, String format);

	/**
	 * check_user_in_list takes plural listids together with a single user given by name and
	 * openid.
	 */
	public String check_user_in_list(String oauth_token, String oauth_token_secret, String format, String listids, String name, String openid);

	public String list_attr(String oauth_token, String oauth_token_secret, String format, String listids);

	public String follow(String oauth_token, String oauth_token_secret, String format, String listids);

	public String undo_follow(String oauth_token, String oauth_token_secret, String format, String listids);

	public String add_to_list(String oauth_token, String oauth_token_secret, String format, String name, String openid, String listid);

	public String del_from_list(String oauth_token, String oauth_token_secret, String format, String name, String openid, String listid);

	public String get_other_in_list(String oauth_token, String oauth_token_secret, String format, String name, String openid);

	/**
	 * listusers pages one list with pageflag only.
	 */
	public String listusers(String oauth_token, String oauth_token_secret, String format, String listid, int pageflag);

	public String list_info(String oauth_token, String oauth_token_secret, String format, String name, String openid);
}
