/*
 * Builds signed query strings for a group of API calls, with one static overload for each shape of
 * call. Each overload puts the fixed OAuth 1.0 fields into a list: consumer key, HMAC-SHA1 method,
 * a fresh timestamp and nonce, and the version. It then adds its own fields and asks
 * Util.generateSignature to sign that list with the consumer secret and the token secret. Finally
 * it appends the result as oauth_signature and joins every pair as name=value with '&'. No state
 * is kept between calls, and the only shared inputs are the consumer key and secret read from
 * Util.
 */
package com.calvafen.contorl;

import com.calvafen.model.Parameter;
import com.calvafen.util.TextUtil;
import com.calvafen.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The overloads differ only in their parameter lists. Three of them take only String values
 * (seven, eight or nine Strings), so the argument count alone chooses among them, and an argument
 * in the wrong position silently lands in another field.
 */
public class AboutWeiqunImplClient {
    /**
     * Signs a call with integer fields flag and issue, which are always sent, and with jing and
     * wei, which are always added. The oauth_token, format, content, clientip and groupid fields
     * are dropped when TextUtil.isEmpty reports them empty.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format,
            String content, String clientIP, String jing, String wei, int flag,
            int issue, String groupid) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        // The timestamp and nonce are made fresh on every call, so two calls with equal arguments
        // still give different strings and signatures.
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        // Each string value goes through Util.encode when it is stored, so the join loop below
        // appends values as they are and does not encode them again.
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));
        // Integers go in unencoded through String.valueOf, since decimal digits and a minus sign
        // need no escaping. For example, flag 0 and issue 1 give flag=0 and issue=1.
        params.add(new Parameter("flag", String.valueOf(flag)));
        params.add(new Parameter("issue", String.valueOf(issue)));

        // When an optional field is empty it is left out entirely, so it is neither signed nor
        // sent, and the receiver sees it as absent rather than blank.
        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        if (!TextUtil.isEmpty(content))
            params.add(new Parameter("content", Util.encode(content)));
        if (!TextUtil.isEmpty(clientIP))
            params.add(new Parameter("clientip", Util.encode(clientIP)));
        // Unlike the fields around them, jing and wei have no emptiness check, so they are always
        // signed and sent.
        params.add(new Parameter("jing", Util.encode(jing)));
        params.add(new Parameter("wei", Util.encode(wei)));
        if (!TextUtil.isEmpty(groupid))
            params.add(new Parameter("groupid", Util.encode(groupid)));
        // The signature covers exactly the list built so far. A field added after this call would
        // be sent but not signed, so any new field must be added above it.
        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        // The signature is appended only after signing, which keeps it out of its own signature
        // input, and it is encoded like every other string value.
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        // Pairs are joined in list order, which is the insertion order above, so the output order
        // follows the code order.
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        // The loop leaves one trailing '&'. The list always holds at least the five fixed fields
        // plus the signature, so the builder is never empty at this point. For example, pairs a=1
        // and b=2 build a=1&b=2&, which becomes a=1&b=2.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        return urlBuilder.toString();
    }

    /**
     * This nine-String overload signs a call with optional groupid, names, fopenids and reason,
     * each dropped when empty, and it has no integer fields.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format,
            String groupid, String names, String fopenids, String reason)
            throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        // The group, name and fopenid fields are checked one by one, so any subset of them may
        // appear, including none.
        if (!TextUtil.isEmpty(groupid))
            params.add(new Parameter("groupid", Util.encode(groupid)));
        if (!TextUtil.isEmpty(names))
            params.add(new Parameter("names", Util.encode(names)));
        if (!TextUtil.isEmpty(fopenids))
            params.add(new Parameter("fopenids", Util.encode(fopenids)));
        if (!TextUtil.isEmpty(reason))
            params.add(new Parameter("reason", Util.encode(reason)));
        // As in every overload, only the fields added above are signed.
        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        return urlBuilder.toString();
    }

    /**
     * Takes two integer fields, type and isbind, that are always sent as decimal text, plus
     * optional id and ids strings.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format, int type,
            int isbind, String id, String ids) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));

        // Integer fields can never be omitted, so a zero or negative value is still signed and
        // sent. For example, type 0 gives type=0.
        params.add(new Parameter("type", String.valueOf(type)));
        params.add(new Parameter("isbind", String.valueOf(isbind)));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));

        // The id and ids fields are independent, so either, both or neither may be sent.
        if (!TextUtil.isEmpty(id))
            params.add(new Parameter("id", Util.encode(id)));
        if (!TextUtil.isEmpty(ids))
            params.add(new Parameter("ids", Util.encode(ids)));

        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);

        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    /**
     * Carries a zoneid that is always present, together with optional ids and groupid. The
     * argument list puts ids before groupid, so callers must pass them in that position.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format, String ids,
            String groupid, int zoneid) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));
        // The zoneid is added right after the fixed fields, so in the output it comes before
        // oauth_token.
        params.add(new Parameter("zoneid", String.valueOf(zoneid)));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        if (!TextUtil.isEmpty(ids))
            params.add(new Parameter("ids", Util.encode(ids)));
        if (!TextUtil.isEmpty(groupid))
            params.add(new Parameter("groupid", Util.encode(groupid)));
        // The signature input here is the fixed fields, then zoneid, then whichever optional
        // strings were non-empty.
        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        return urlBuilder.toString();
    }

    /**
     * Five integer fields (pageflag, pagetime, reqnum, contenttype and type) are always sent,
     * while lastid is sent only when non-empty.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format,
            int pageflag, int pagetime, int reqnum, String lastid,
            int contenttype, int type) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));

        // The integers are appended in this fixed order ahead of oauth_token. For example,
        // pageflag 0, pagetime 0 and reqnum 20 come out as pageflag=0&pagetime=0&reqnum=20 right
        // after oauth_version.
        params.add(new Parameter("pageflag", String.valueOf(pageflag)));
        params.add(new Parameter("pagetime", String.valueOf(pagetime)));
        params.add(new Parameter("reqnum", String.valueOf(reqnum)));
        params.add(new Parameter("contenttype", String.valueOf(contenttype)));
        params.add(new Parameter("type", String.valueOf(type)));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        // A lastid that is empty is dropped, but a zero pagetime or pageflag is still sent,
        // because only strings are checked.
        if (!TextUtil.isEmpty(lastid))
            params.add(new Parameter("lastid", Util.encode(lastid)));

        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);

        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    /**
     * Adds zoneid and ids to the shape of the overload above. Here type comes before contenttype,
     * both in the argument list and in the output, which is the reverse of that overload, so its
     * argument order must not be reused.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format,
            int pageflag, int pagetime, int reqnum, int type, int contenttype,
            String lastid, String ids, int zoneid) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));

        params.add(new Parameter("pageflag", String.valueOf(pageflag)));
        params.add(new Parameter("pagetime", String.valueOf(pagetime)));
        params.add(new Parameter("reqnum", String.valueOf(reqnum)));
        params.add(new Parameter("type", String.valueOf(type)));
        params.add(new Parameter("contenttype", String.valueOf(contenttype)));
        // The zoneid is the last of the six integers that are always sent.
        params.add(new Parameter("zoneid", String.valueOf(zoneid)));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        if (!TextUtil.isEmpty(lastid))
            params.add(new Parameter("lastid", Util.encode(lastid)));
        // The ids field is the only optional field after lastid, and it is dropped when empty.
        if (!TextUtil.isEmpty(ids))
            params.add(new Parameter("ids", Util.encode(ids)));

        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    /**
     * Takes the same fields as the nine-String overload without reason. A call with eight String
     * arguments resolves here, and one with nine resolves there.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format,
            String groupid, String names, String fopenids) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        if (!TextUtil.isEmpty(groupid))
            params.add(new Parameter("groupid", Util.encode(groupid)));
        if (!TextUtil.isEmpty(names))
            params.add(new Parameter("names", Util.encode(names)));
        if (!TextUtil.isEmpty(fopenids))
            params.add(new Parameter("fopenids", Util.encode(fopenids)));
        // The signature covers the fixed fields plus whichever of oauth_token, format, groupid,
        // names and fopenids were non-empty.
        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    /**
     * The seven-String overload, with only optional id and content. It resolves whenever exactly
     * seven String arguments are given.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format, String id,
            String content) throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        if (!TextUtil.isEmpty(id))
            params.add(new Parameter("id", Util.encode(id)));
        // The content field is dropped when empty, so a call with neither id nor content signs and
        // sends only the fixed fields, plus format and oauth_token when given.
        if (!TextUtil.isEmpty(content))
            params.add(new Parameter("content", Util.encode(content)));
        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        return urlBuilder.toString();
    }

    /**
     * Mixes optional groupid and memuin strings with optype and attrflag integers that are always
     * sent.
     */
    public static String getPostParams(String urlStr, String httpMethod,
            String oauthToken, String tokenSecret, String format,
            String groupid, String memuin, int optype, int attrflag)
            throws Exception {
        List<Parameter> params = new ArrayList<Parameter>();
        String timestamp = Util.generateTimeStamp();
        String nonce = Util.generateNonce();
        params.add(new Parameter("oauth_consumer_key", Util
                .encode(Util.getCONSUMER_KEY())));
        params.add(new Parameter("oauth_signature_method", Util
                .encode("HMAC-SHA1")));
        params.add(new Parameter("oauth_timestamp", Util.encode(timestamp)));
        params.add(new Parameter("oauth_nonce", Util.encode(nonce)));
        params.add(new Parameter("oauth_version", Util
                .encode("1.0")));
        // The optype and attrflag fields are sent even when zero, since only string fields pass
        // through the emptiness check.
        params.add(new Parameter("optype", String.valueOf(optype)));
        params.add(new Parameter("attrflag", String.valueOf(attrflag)));

        if (!TextUtil.isEmpty(oauthToken))
            params.add(new Parameter("oauth_token", Util.encode(oauthToken)));
        if (!TextUtil.isEmpty(format))
            params.add(new Parameter("format", Util.encode(format)));
        if (!TextUtil.isEmpty(groupid))
            params.add(new Parameter("groupid", Util.encode(groupid)));
        // The memuin field is encoded and added only when non-empty, after groupid, which keeps
        // that relative order in the output.
        if (!TextUtil.isEmpty(memuin))
            params.add(new Parameter("memuin", Util.encode(memuin)));
        String signature = Util.generateSignature(httpMethod, urlStr, params,
                Util.getCONSUMER_SECRET(), tokenSecret);
        params.add(new Parameter("oauth_signature", Util.encode(signature)));
        StringBuilder urlBuilder = new StringBuilder();
        for (Parameter p : params) {
            urlBuilder.append(p.getName()).append("=").append(p.getValue())
                    .append("&");
        }
        // The result holds only the name=value pairs, with no leading '?' and no URL.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        return urlBuilder.toString();
    }
}
