/*
 * Sends requests over HttpURLConnection and returns the response body as text. httpGet appends the
 * parameter string to the URL, httpPost sends it as a form body, and postWithFile rebuilds it as
 * multipart fields plus file parts. Every URL first goes through Util.apiUrl, the same rewrite
 * used when signing. All requests share open and send, which handle timeouts, the choice of
 * method, and reading either the normal or the error body.
 */
package com.calvafen.util;

import com.calvafen.model.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

/**
 * 同步发送 HTTP 请求，返回服务器应答的正文
 */
public class SyncHttp {

	/**
	 * Thirty seconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 30 * 1000;

	public String httpGet(String url, String params) throws Exception {
		String target = Util.apiUrl(url);
		if (!TextUtil.isEmpty(params)) {
			target += "?" + params;
		}
		return send(open(target), null);
	}

	public String httpPost(String url, String params) throws Exception {
		HttpURLConnection conn = open(Util.apiUrl(url));
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		return send(conn, params.getBytes("UTF-8"));
	}

	/**
	 * multipart 方式 POST：params 中的每个参数为一个字段，files 中每个参数的值为要上传的文件路径
	 */
	public String postWithFile(String url, String params, List<Parameter> files)
			throws Exception {
		// The random nine-digit nonce gives each request its own boundary.
		String boundary = "----weibo" + Util.generateNonce();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The parameter string holds percent-encoded values, so each one is decoded before it goes
		// into its field; for example, a=b%20c becomes field a with the text b c.
		for (String pair : params.split("&")) {
			int eq = pair.indexOf('=');
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ pair.substring(0, eq) + "\"\r\n\r\n"
					+ URLDecoder.decode(pair.substring(eq + 1), "UTF-8") + "\r\n").getBytes("UTF-8"));
		}
		for (Parameter file : files) {
			// The value is a file path; only its last component is sent as the filename.
			File f = new File(file.getValue());
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ file.getName() + "\"; filename=\"" + f.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(f);
			copy(in, body);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter is the boundary followed by two more dashes.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		HttpURLConnection conn = open(Util.apiUrl(url));
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		return send(conn, body.toByteArray());
	}

	private HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** 发出请求（body 不为空时为 POST），返回应答正文，出错时为错误正文 */
	private String send(HttpURLConnection conn, byte[] body) throws Exception {
		try {
			if (body != null) {
				// Without a body, the connection keeps its default GET method.
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// Status 400 and above is read from the error stream, so the caller gets the server's
			// error text instead of the exception getInputStream would throw.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream()
					: conn.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			if (in != null) { // an error with no body has no error stream
				copy(in, response);
			}
			// The body is decoded as UTF-8 whatever charset the server declares.
			return response.toString("UTF-8");
		} finally {
			// Disconnecting in finally releases the connection even when the write or the read
			// throws.
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		// Reads up to 4096 bytes at a time until read returns -1 at end of stream; the input is
		// closed afterwards.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
	}
}
