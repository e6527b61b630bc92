/*
 * Fetches request and access tokens. Each method sets the endpoint and the GET method, asks
 * OAuthImplClient for the parameter string, sends it with SyncHttp.httpGet, and on any exception
 * prints the trace and returns null.
 */
package com.calvafen.contorl;

import com.calvafen.minterface.iOAuth;
import com.calvafen.util.SyncHttp;

public class OAuthImpl implements iOAuth {
    /**
     * Both methods share these fields and reset them on every call, so none of them carry meaning
     * from one call to the next.
     */
    private String urlStr = "";
    private String httpMethod = "";
    private String paramsStr = "";
    private String response = null;

    @Override
    public String getRequestToken() {
        urlStr = "https://open.t.qq.com/cgi-bin/request_token";
        httpMethod = "GET";
        try {
            paramsStr = OAuthImplClient.getPostParams(urlStr, httpMethod,
                    "null");
            SyncHttp http = new SyncHttp();
            response = http.httpGet(urlStr, paramsStr);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override
    public String getAccessToken(String oauthToken, String tokenSecret,
            String verifier) {
        urlStr = "https://open.t.qq.com/cgi-bin/access_token";
        httpMethod = "GET";
        try {
            paramsStr = OAuthImplClient.getPostParams(urlStr, httpMethod, null,
                    oauthToken, tokenSecret, verifier);
            SyncHttp http = new SyncHttp();
            response = http.httpGet(urlStr, paramsStr);

        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
