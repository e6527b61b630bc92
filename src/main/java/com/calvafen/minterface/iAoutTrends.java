/*
 * Declares trend reads that return the response as a String. trends_ht and trends_t take the same
 * fields in different orders, and trends_famouslist takes no token pair.
 */
package com.calvafen.minterface;

/**
 * 由 {@link com.calvafen.contorl.AboutTrendsImpl} 实现
 */
public interface iAoutTrends {

	public String trends_ht(String o_token, String o_secret, String format, String type, int reqnum, String pos);

	public String trends_t(String o_token, String o_secret, String format, int reqnum, String pos, String type );

	public String trends_famouslist(String format, String classid, String subclassid );
}
