/*
 * Stand-in for the Tencent Weibo open-API server (open.t.qq.com), which can't be had: a small
 * HTTP server on 127.0.0.1 for the com.calvafen client. It checks each request's OAuth 1.0
 * HMAC-SHA1 signature with the app's consumer secret and the token secret it issued itself, and
 * refuses a bad one with an error body. /cgi-bin/request_token issues a request token,
 * /cgi-bin/authorize stands for the user's consent in a browser and gives the verifier,
 * /cgi-bin/access_token trades both for an access token. Every /api/... path answers JSON naming
 * that API and the non-OAuth parameters it got (for an upload, each file's name and size); the
 * open API's public reads (statuses/public_timeline, area_timeline and ht_timeline_ext,
 * other/url_converge, trends/famouslist) need no login: they are served without a token or a
 * signature. The social network behind the API is not rebuilt.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=weibo.WeiboApiStandIn [-Dweibo.port=8080]
 */
package weibo;

import com.calvafen.util.Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WeiboApiStandIn {
	private static final Pattern DISPOSITION =
			Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
	/** The open API's reads that the client makes without a user's token or a signature. */
	private static final Set<String> PUBLIC_READS = Set.of("/api/statuses/public_timeline", "/api/statuses/area_timeline",
			"/api/statuses/ht_timeline_ext", "/api/other/url_converge", "/api/trends/famouslist");
	private final SecureRandom random = new SecureRandom();
	private final String consumerKey;
	private final String consumerSecret;
	private final HttpServer server;
	/** request token -> its secret; verifier given at authorize; access token -> its secret */
	private final Map<String, String> requestSecrets = new ConcurrentHashMap<>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<>();
	private final Map<String, String> accessSecrets = new ConcurrentHashMap<>();

	public WeiboApiStandIn(int port, String consumerKey, String consumerSecret) throws IOException {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The origin the client's weibo.api_origin setting points at. */
	public String origin() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try {
			answer = answer(exchange);
		} catch (Refusal refusal) {
			status = 401;
			answer = "{\"ret\":3,\"msg\":" + quote(refusal.getMessage()) + "}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		List<String[]> params = new ArrayList<>();
		Map<String, String> files = new TreeMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), params);
		}
		Map<String, String> oauth = new TreeMap<>();
		Map<String, String> apiParams = new TreeMap<>();
		for (String[] p : params) {
			(p[0].startsWith("oauth_") ? oauth : apiParams).put(p[0], p[1]);
		}
		if (PUBLIC_READS.contains(path)) return apiAnswer(path, apiParams, files);
		String token = oauth.get("oauth_token");
		if (path.equals("/cgi-bin/authorize")) {
			if (token == null || !requestSecrets.containsKey(token)) throw new Refusal("unknown request token");
			String verifier = String.valueOf(100000 + random.nextInt(900000));
			verifiers.put(token, verifier);
			return "oauth_token=" + token + "&oauth_verifier=" + verifier;
		}
		if (!consumerKey.equals(oauth.get("oauth_consumer_key"))) throw new Refusal("unknown consumer key");
		String tokenSecret = "";
		if (path.equals("/cgi-bin/access_token")) {
			tokenSecret = requestSecrets.get(String.valueOf(token));
			String verifier = verifiers.get(String.valueOf(token));
			if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
				throw new Refusal("request token not authorized");
			}
		} else if (!path.equals("/cgi-bin/request_token")) {
			tokenSecret = accessSecrets.get(String.valueOf(token));
			if (tokenSecret == null) throw new Refusal("unknown access token");
		}
		String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
		if (!signature(exchange.getRequestMethod(), url, params, tokenSecret).equals(oauth.get("oauth_signature"))) {
			throw new Refusal("bad signature");
		}
		if (path.equals("/cgi-bin/request_token")) {
			return issue(requestSecrets) + "&oauth_callback_confirmed=true";
		}
		if (path.equals("/cgi-bin/access_token")) {
			requestSecrets.remove(token);
			verifiers.remove(token);
			return issue(accessSecrets);
		}
		if (!path.startsWith("/api/")) throw new Refusal("no such path " + path);
		return apiAnswer(path, apiParams, files);
	}

	private String issue(Map<String, String> secrets) {
		String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		String secret = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		secrets.put(token, secret);
		return "oauth_token=" + token + "&oauth_token_secret=" + secret;
	}

	private static String apiAnswer(String path, Map<String, String> params, Map<String, String> files) {
		StringBuilder json = new StringBuilder("{\"ret\":0,\"api\":").append(quote(path.substring(5)));
		json.append(",\"params\":{");
		params.forEach((name, value) -> json.append(quote(name)).append(':').append(quote(value)).append(','));
		json.setLength(json.length() - (params.isEmpty() ? 0 : 1));
		json.append("},\"files\":{");
		files.forEach((name, file) -> json.append(quote(name)).append(':').append(file).append(','));
		json.setLength(json.length() - (files.isEmpty() ? 0 : 1));
		return json.append("}}").toString();
	}

	/** OAuth 1.0 HMAC-SHA1 over METHOD&url&sorted parameters (all but the signature). */
	private String signature(String method, String url, List<String[]> params, String tokenSecret) {
		List<String> pairs = new ArrayList<>();
		for (String[] p : params) {
			if (!p[0].equals("oauth_signature")) pairs.add(encode(p[0]) + "=" + encode(p[1]));
		}
		pairs.sort(null);
		String base = method + "&" + encode(url) + "&" + encode(String.join("&", pairs));
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			String key = encode(consumerSecret) + "&" + encode(tokenSecret);
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	private static void parseForm(String form, List<String[]> params) {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.add(new String[] {URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8)});
		}
	}

	/** Text fields go to params; each file part to files as {"name":..,"size":..}. */
	private static void parseMultipart(byte[] body, String boundary, List<String[]> params, Map<String, String> files) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) continue;
			Matcher disposition = DISPOSITION.matcher(part.substring(0, headerEnd));
			if (!disposition.find()) continue;
			String content = part.substring(headerEnd + 4, part.length() - 2);
			if (disposition.group(2) == null) {
				params.add(new String[] {disposition.group(1),
						new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
			} else {
				files.put(disposition.group(1), "{\"name\":" + quote(disposition.group(2)) + ",\"size\":" + content.length() + "}");
			}
		}
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
	}

	private static class Refusal extends RuntimeException {
		Refusal(String message) {
			super(message);
		}
	}

	/** Starts the stand-in for the app of weibo.properties, on port 8080 or -Dweibo.port. */
	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("weibo.port", 8080);
		WeiboApiStandIn standIn = new WeiboApiStandIn(port, Util.getCONSUMER_KEY(), Util.getCONSUMER_SECRET());
		System.out.println("Weibo API stand-in at " + standIn.origin()
				+ "; point the client at it with -Dweibo.api_origin=" + standIn.origin());
	}
}
