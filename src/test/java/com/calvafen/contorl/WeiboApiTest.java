package com.calvafen.contorl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calvafen.util.SyncHttp;
import com.calvafen.util.Util;

import java.io.File;
import java.nio.file.Files;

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
		System.setProperty("weibo.api_origin", server.origin());
		String[] access = oauth();
		token = access[0];
		secret = access[1];
	}

	@AfterClass
	public static void stop() {
		System.clearProperty("weibo.api_origin");
		server.stop();
	}

	/** request token, the user's consent, access token: returns {accessToken, accessSecret, requestToken} */
	private static String[] oauth() throws Exception {
		OAuthImpl oauth = new OAuthImpl();
		String request = oauth.getRequestToken();
		String requestToken = field(request, "oauth_token");
		String consent = new SyncHttp().httpGet("https://open.t.qq.com/cgi-bin/authorize", "oauth_token=" + requestToken);
		String access = oauth.getAccessToken(requestToken, field(request, "oauth_token_secret"), field(consent, "oauth_verifier"));
		return new String[] {field(access, "oauth_token"), field(access, "oauth_token_secret"), requestToken};
	}

	private static String field(String response, String name) {
		for (String pair : response.split("&")) {
			if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
		}
		throw new AssertionError(name + " not in " + response);
	}

	/** The server accepted the signature and got the API and the parameter. */
	private static void assertServed(String response, String api, String param, String value) {
		assertTrue(response, response.startsWith("{\"ret\":0,\"api\":\"" + api + "\""));
		assertTrue(response, response.contains("\"" + param + "\":\"" + value + "\""));
	}

	@Test
	public void oauthGivesAWorkingAccessToken() throws Exception {
		String[] access = oauth();
		assertNotEquals(access[2], access[0]);
		assertServed(new AboutUserImpl().info(access[0], access[1], "json"), "user/info", "format", "json");
	}

	@Test
	public void wrongTokenSecretIsRefused() {
		assertEquals("{\"ret\":3,\"msg\":\"bad signature\"}", new AboutUserImpl().info(token, secret + "x", "json"));
	}

	@Test
	public void publicReadsNeedNoLogin() {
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
	}

	@Test
	public void friends() {
		assertServed(new AboutFriendsImpl().check(token, secret, "json", "alice,bob", "", 1), "friends/check", "names", "alice,bob");
	}

	@Test
	public void lists() {
		assertServed(new AboutListImpl().create(token, secret, "json", "cards", "24 points", "game", 1), "list/create", "description", "24 points");
	}

	@Test
	public void privateMessages() {
		assertServed(new AboutPrivateImpl().private_add(token, secret, "json", "你好, 24 = 3*8!", "127.0.0.1", "", "", "bob", ""),
				"private/add", "content", "你好, 24 = 3*8!");
	}

	@Test
	public void search() {
		assertServed(new AboutSearchImpl().Search_user(token, secret, "json", "cards", 10, 1), "search/user", "keyword", "cards");
	}

	@Test
	public void userHeadUpload() throws Exception {
		File head = File.createTempFile("head", ".png");
		head.deleteOnExit();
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
		assertServed(new AboutOtherImpl().shorturl(token, secret, "json", "http://example.com/a?b=c&d=~e"),
				"other/shorturl", "url", "http://example.com/a?b=c&d=~e");
	}

	@Test
	public void blogBuilderIsSignedRight() throws Exception {
		String url = "http://open.t.qq.com/api/t/add";
		String params = AboutBlogImplClient.getPostParams(url, "POST", token, secret, "json", "24 点 (a+b)", "127.0.0.1", "", "");
		assertServed(new SyncHttp().httpPost(url, params), "t/add", "content", "24 点 (a+b)");
	}
}
