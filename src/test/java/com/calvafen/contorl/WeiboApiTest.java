/*
 * Exercises the API client classes end to end against a local HTTP server started once for the
 * class. logIn runs the three-step OAuth exchange and keeps the access token and secret that most
 * tests sign with. Each test then asserts that the server accepted the signature and received the
 * named parameter. The weibo.api_origin system property points the calls at that server, so tests
 * that change it restore it in finally, and stop clears it. The last two tests check failures: a
 * refused connection and an error reply with no body.
 */
package com.calvafen.contorl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvafen.util.SyncHttp;
import com.calvafen.util.Util;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weibo.WeiboApiStandIn;

/** Each API group through its Impl, against the stand-in of the Weibo API server. */
public class WeiboApiTest {
	private static WeiboApiStandIn server;
	private static String token;
	private static String secret;

	@BeforeClass
	public static void logIn() throws Exception {
		server = new WeiboApiStandIn(0, Util.getCONSUMER_KEY(), Util.getCONSUMER_SECRET());
		// Set before oauth() runs, since the OAuth calls already need to reach the local server.
		System.setProperty("weibo.api_origin", server.origin());
		String[] access = oauth();
		token = access[0];
		secret = access[1];
	}

	@AfterClass
	public static void stop() {
		// Cleared so other test classes in the same JVM do not inherit this origin.
		System.clearProperty("weibo.api_origin");
		server.stop();
	}

	/** request token, the user's consent, access token: returns {accessToken, accessSecret, requestToken} */
	private static String[] oauth() throws Exception {
		OAuthImpl oauth = new OAuthImpl();
		String request = oauth.getRequestToken();
		String requestToken = field(request, "oauth_token");
		// The consent step answers with oauth_verifier, which the access-token request needs
		// together with the request token and the oauth_token_secret from the first reply.
		String consent = new SyncHttp().httpGet("https://open.t.qq.com/cgi-bin/authorize", "oauth_token=" + requestToken);
		String access = oauth.getAccessToken(requestToken, field(request, "oauth_token_secret"), field(consent, "oauth_verifier"));
		return new String[] {field(access, "oauth_token"), field(access, "oauth_token_secret"), requestToken};
	}

	/**
	 * Returns the value after name= in the first &-separated pair that starts with it; for
	 * oauth_token=a&oauth_token_secret=b and name oauth_token it gives a, since the second pair
	 * continues with an underscore, not with =.
	 */
	private static String field(String response, String name) {
		for (String pair : response.split("&")) {
			if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
		}
		// Fails the test and shows the whole response when the field is missing, instead of
		// returning null.
		throw new AssertionError(name + " not in " + response);
	}

	/** The server accepted the signature and got the API and the parameter. */
	private static void assertServed(String response, String api, String param, String value) {
		// The response must begin with ret 0 and the API path, and must hold the parameter echoed
		// as a JSON string; for public_timeline with reqnum 20, that is "reqnum":"20".
		assertTrue(response, response.startsWith("{\"ret\":0,\"api\":\"" + api + "\""));
		assertTrue(response, response.contains("\"" + param + "\":\"" + value + "\""));
	}

	@Test
	public void oauthGivesAWorkingAccessToken() throws Exception {
		String[] access = oauth();
		// A fresh OAuth run must end with an access token that differs from the request token, so
		// the exchange really took place.
		assertNotEquals(access[2], access[0]);
		assertServed(new AboutUserImpl().info(access[0], access[1], "json"), "user/info", "format", "json");
	}

	@Test
	public void wrongTokenSecretIsRefused() {
		// Appending one character to the secret changes the signature, and the test expects the
		// exact refusal text with ret 3.
		assertEquals("{\"ret\":3,\"msg\":\"bad signature\"}", new AboutUserImpl().info(token, secret + "x", "json"));
	}

	@Test
	public void publicReadsNeedNoLogin() {
		// These reads take no token or secret, yet still expect ret 0.
		assertServed(new AboutTimelineImpl().public_timeline("json", 0, 20), "statuses/public_timeline", "reqnum", "20");
		assertServed(new AboutTimelineImpl().area_timeline("json", 0, 10, 1, 44, 3), "statuses/area_timeline", "province", "44");
		assertServed(new AboutTimelineImpl().ht_timeline_ext("json", 10, "0", "0", 0, 0, "24点", "", 0, 0),
				"statuses/ht_timeline_ext", "httext", "24点");
		assertServed(new AboutOtherImpl().url_converge("json", "http://example.org/24", 0, 0, 0, 0, 0, 0, 10, 0, ""),
				"other/url_converge", "url", "http://example.org/24");
		assertServed(new AboutTrendsImpl().trends_famouslist("json", "", ""), "trends/famouslist", "format", "json");
	}

	@Test
	public void timeline() {
		assertServed(new AboutTimelineImpl().home_timeline(token, secret, "json", 0, 0, 20, 0, 0),
				"statuses/home_timeline", "reqnum", "20");
		assertServed(new AboutTimelineImpl().home_timeline_vip(token, secret, "json", 0, 0, 20, 0),
				"statuses/home_timeline_vip", "reqnum", "20");
	}

	@Test
	public void tag() {
		assertServed(new AboutTagImpl().tag_add(token, secret, "json", "安卓 TV"), "tag/add", "tag", "安卓 TV");
	}

	@Test
	public void trends() {
		assertServed(new AboutTrendsImpl().trends_ht(token, secret, "json", "1", 10, "0"), "trends/ht", "reqnum", "10");
	}

	@Test
	public void favourites() {
		assertServed(new AboutFavImpl().fav_addt(token, secret, "json", "12345"), "fav/addt", "id", "12345");
		assertServed(new AboutFavImpl().fav_list_t(token, secret, "xml", 0, "0", 20, "0"), "fav/list_t", "format", "xml");
	}

	@Test
	public void friends() {
		assertServed(new AboutFriendsImpl().check(token, secret, "json", "alice,bob", "", 1), "friends/check", "names", "alice,bob");
	}

	@Test
	public void lists() {
		assertServed(new AboutListImpl().create(token, secret, "json", "cards", "24 points", "game", 1), "list/create", "description", "24 points");
		String followers = new AboutListImpl().list_followers(token, secret, "json", "42", 1);
		assertServed(followers, "list/list_followers", "pageflag", "1");
		// The call passes only the list id and pageflag 1, yet page must arrive as 0.
		assertServed(followers, "list/list_followers", "page", "0");
	}

	@Test
	public void privateMessages() throws Exception {
		assertServed(new AboutPrivateImpl().private_add(token, secret, "json", "你好, 24 = 3*8!", "127.0.0.1", "", "", "bob", ""),
				"private/add", "content", "你好, 24 = 3*8!");
		String url = "http://open.t.qq.com/api/private/add";
		// Builds the signed GET query directly; the content holds an ampersand, so the assertion
		// shows it arrived as one value and did not split the query.
		String params = AboutPrivateImplClient.getURL(url, "GET", token, secret, "json", "你好 & 24", "127.0.0.1", "", "", "bob", "");
		assertServed(new SyncHttp().httpGet(url, params), "private/add", "content", "你好 & 24");
	}

	@Test
	public void search() {
		assertServed(new AboutSearchImpl().Search_user(token, secret, "json", "cards", 10, 1), "search/user", "keyword", "cards");
		assertServed(new AboutSearchImpl().Search_user(token, secret, "json", "二十四 点", 10, 1), "search/user", "keyword", "二十四 点");
		assertServed(new AboutSearchImpl().Search_t(token, secret, "json", "24 点", 10, "0", "0", "0", "0", "0", "0", "", "", "", "", ""),
				"search/t", "keyword", "24 点");
	}

	@Test
	public void userHeadUpload() throws Exception {
		File head = File.createTempFile("head", ".png");
		head.deleteOnExit();
		// Eight bytes are written, so the reply must report size 8 along with the temp file's own
		// name.
		Files.write(head.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff});
		String response = new AboutUserImpl().update_head(token, secret, "json", head.getPath());
		assertServed(response, "user/update_head", "format", "json");
		assertTrue(response, response.contains("\"pic\":{\"name\":\"" + head.getName() + "\",\"size\":8}"));
	}

	@Test
	public void weiqun() {
		assertServed(new AboutWeiqunImpl().add(token, secret, "json", "hi all", "127.0.0.1", "", "", 0, 0, "g42"), "weiqun/add", "groupid", "g42");
	}

	@Test
	public void other() {
		// The URL's ?, &, = and ~ must reach the server unchanged inside one parameter.
		assertServed(new AboutOtherImpl().shorturl(token, secret, "json", "http://example.com/a?b=c&d=~e"),
				"other/shorturl", "url", "http://example.com/a?b=c&d=~e");
	}

	@Test
	public void blogBuilderIsSignedRight() throws Exception {
		String url = "http://open.t.qq.com/api/t/add";
		// Two overloads, first without a picture, then with pic_url and one more int; each must
		// sign a POST body that the server accepts.
		String params = AboutBlogImplClient.getPostParams(url, "POST", token, secret, "json", "24 点 (a+b)", "127.0.0.1", "", "");
		assertServed(new SyncHttp().httpPost(url, params), "t/add", "content", "24 点 (a+b)");
		params = AboutBlogImplClient.getPostParams(url, "POST", token, secret, "json", "24", "127.0.0.1", "", "", "http://example.org/24.png", 0);
		assertServed(new SyncHttp().httpPost(url, params), "t/add", "pic_url", "http://example.org/24.png");
	}

	@Test
	public void aFailedCallAnswersNullAndNotThePreviousAnswer() throws Exception {
		OAuthImpl oauth = new OAuthImpl();
		AboutUserImpl user = new AboutUserImpl();
		AboutTimelineImpl timeline = new AboutTimelineImpl();
		AboutTagImpl tag = new AboutTagImpl();
		AboutTrendsImpl trends = new AboutTrendsImpl();
		AboutFavImpl fav = new AboutFavImpl();
		AboutFriendsImpl friends = new AboutFriendsImpl();
		AboutListImpl list = new AboutListImpl();
		AboutPrivateImpl messages = new AboutPrivateImpl();
		AboutSearchImpl search = new AboutSearchImpl();
		AboutWeiqunImpl weiqun = new AboutWeiqunImpl();
		AboutOtherImpl other = new AboutOtherImpl();
		// Twelve calls, one per client class; the same list runs first against the live server,
		// then against a dead origin.
		List<Supplier<String>> calls = List.of(oauth::getRequestToken, () -> user.info(token, secret, "json"),
				() -> timeline.home_timeline(token, secret, "json", 0, 0, 20, 0, 0), () -> tag.tag_del(token, secret, "json", "7"),
				() -> trends.trends_ht(token, secret, "json", "1", 10, "0"), () -> fav.fav_addt(token, secret, "json", "1"),
				() -> friends.check(token, secret, "json", "bob", "", 1), () -> list.myfollowlist(token, secret, "json", 0),
				() -> messages.private_del(token, secret, "json", "1"), () -> search.Search_user(token, secret, "json", "a", 10, 1),
				() -> weiqun.add(token, secret, "json", "hi", "127.0.0.1", "", "", 0, 0, "g"), () -> other.shorturl(token, secret, "json", "http://a.b"));
		// Non-null first, so the later nulls cannot come from calls that never worked.
		for (Supplier<String> call : calls) {
			assertNotNull(call.get());
		}
		// Opening and closing a loopback socket on port 0 yields a free port with nothing
		// listening, so connections there are refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("weibo.api_origin", "http://127.0.0.1:" + closed.getLocalPort());
		try {
			for (Supplier<String> call : calls) {
				// Each call must answer null, not the text it returned moments ago.
				assertNull(call.get());
			}
		} finally {
			// Restored in finally so a failed assertion cannot leave later tests pointing at the
			// dead port.
			System.setProperty("weibo.api_origin", server.origin());
		}
	}

	@Test
	public void anErrorWithNoBodyAnswersItsEmptyText() throws Exception {
		HttpServer gone = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gone.createContext("/", exchange -> {
			// A length of -1 sends the 404 with no body at all.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		gone.start();
		System.setProperty("weibo.api_origin", "http://127.0.0.1:" + gone.getAddress().getPort());
		try {
			// Unlike a refused connection, an HTTP error without a body must come back from
			// httpGet as an empty string, not null.
			assertEquals("", new SyncHttp().httpGet("http://open.t.qq.com/api/user/info", "format=json"));
		} finally {
			System.setProperty("weibo.api_origin", server.origin());
			gone.stop(0);
		}
	}
}
