/*
 * Declares adding a tag by its text and deleting one by tagid, each returning the response as a
 * String.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutTagImpl} 实现
 */
public interface iAboutTag {

	public String tag_add(String token, String token_secret, String format, String tag);

	public String tag_del(String token, String token_secret, String format, String tagid);
}
