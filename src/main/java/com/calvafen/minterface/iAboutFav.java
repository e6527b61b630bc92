/*
 * Declares favourite operations in two groups of add, delete and list, each returning the response
 * as a String. The list methods page with pageflag, pagetime, reqnum and lastid, where pagetime
 * and lastid are Strings.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutFavImpl} 实现
 */
public interface iAboutFav {

	public String fav_addt(String openid, String openkey, String format, String reid);

	public String fav_delt(String openid, String openkey, String format, String reid);

	public String fav_list_t(String openid, String openkey, String format, int pageflag, String pagetime, int reqnum, String lastid);

	public String fav_addht(String openid, String openkey, String format, String reid);

	public String fav_delht(String openid, String openkey, String format, String reid);

	public String fav_list_ht(String openid, String openkey, String format, int pageflag, String pagetime, int reqnum, String lastid);
}
