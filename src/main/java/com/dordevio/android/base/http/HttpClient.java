/*
 * Static HTTP layer built on OkHttp, where every public overload ends in excuteRequest. That
 * method picks one of two lazily built shared clients, builds a Request through createRequest and
 * enqueues it, so the HttpCallback later gets onError or onSuccess on an OkHttp worker thread.
 * createRequest puts parameters in the query string for GET, and for the other methods into a JSON
 * or form body through setRequestBody. The cookie client reads mCookieJar once, when it is first
 * built, so init must run before the first request that asks for cookies; a later init does not
 * change a client already built.
 */
package com.dordevio.android.base.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {
    private static final String TAG = HttpClient.class.getSimpleName();

    /**
     * Actions are matched with equals, so callers must pass these exact lowercase strings. Any
     * other text, such as "GET", matches nothing in createRequest and goes out as a plain GET with
     * no query parameters or body.
     */
    public static final String METHOD_GET = "get";
    public static final String METHOD_DEL = "delete";
    public static final String METHOD_PUT = "put";
    public static final String METHOD_PATCH = "patch";
    public static final String METHOD_POST = "post";

    /**
     * Set by init and read only when the cookie client is first built.
     */
    private static CookieJar mCookieJar;

    private static OkHttpClient mOkHttpClient;
    private static OkHttpClient mOkHttpClientWithCookie;


    public static void init(CookieJar cookieJar) {
        mCookieJar = cookieJar;
    }

    public static CookieJar getCookieJar() {
        return mCookieJar;
    }


    /**
     * Synchronized so that concurrent first requests build a single shared client; later calls
     * return at once.
     */
    private synchronized static void createHttpClient() {
        if (mOkHttpClient != null)
            return;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        mOkHttpClient = builder.build();
    }


    private synchronized static void createHttpClientWithCookie() {
        if (mOkHttpClientWithCookie != null)
            return;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The jar is captured here; replacing mCookieJar afterwards changes only what getCookieJar
        // returns, not this client.
        builder.cookieJar(mCookieJar);

        mOkHttpClientWithCookie = builder.build();
    }


    public static void get(String url, HttpCallback httpCallback) {
        get(url, null, httpCallback);
    }

    public static void getWithCookie(String url, HttpCallback httpCallback) {
        getWithCookie(url, null, httpCallback);
    }

    public static void get(String url, Map<String, String> params, HttpCallback httpCallback) {
        get(false, url, null, params, httpCallback);
    }

    public static void get(String url, Map<String, String> headers, Map<String, String> params,
                           HttpCallback httpCallback) {
        get(false, url, headers, params, httpCallback);
    }

    public static void getWithCookie(String url, Map<String, String> params, HttpCallback httpCallback) {
        get(true, url, null, params, httpCallback);
    }

    /**
     * The witchCookie flag chooses between the two shared clients; a GET never carries a body,
     * only query parameters.
     */
    public static void get(boolean witchCookie, String url, Map<String, String> headers,
                           Map<String, String> params, HttpCallback httpCallback) {
        excuteRequest(METHOD_GET, witchCookie, url, headers, null, params, httpCallback);
    }


    public static void post(String url, Map<String, String> params, final HttpCallback httpCallback) {
        post(false, url, null, params, httpCallback);
    }

    /**
     * The json text becomes the body with a JSON media type; headers and form parameters are left
     * null.
     */
    public static void post(String url, String json, final HttpCallback httpCallback) {
        post(false, url, null, json, null, httpCallback);
    }

    public static void postWithCookie(String url, Map<String, String> params, HttpCallback httpCallback) {
        post(true, url, null, params, httpCallback);
    }

    public static void post(boolean witchCookie, String url,
                            Map<String, String> headers, Map<String, String> params,
                            HttpCallback httpCallback) {
        post(witchCookie, url, headers, null, params, httpCallback);
    }

    public static void post(boolean witchCookie, String url,
                            Map<String, String> headers, String json, Map<String, String> params,
                            HttpCallback httpCallback) {
        excuteRequest(METHOD_POST, witchCookie, url, headers, json, params, httpCallback);
    }


    public static void patch(String url, String json, final HttpCallback httpCallback) {
        patch(url, null, json, httpCallback);
    }

    public static void patch(String url, Map<String, String> headers, String json, final HttpCallback httpCallback) {
        excuteRequest(METHOD_PATCH, false, url, headers, json, null, httpCallback);
    }

    /**
     * With json null, setRequestBody falls back to a form body built from params.
     */
    public static void patch(String url, Map<String, String> headers, Map<String, String> params, final HttpCallback httpCallback) {
        excuteRequest(METHOD_PATCH, false, url, headers, null, params, httpCallback);
    }

    public static void patch(String url, Map<String, String> headers, String json, Map<String, String> params, final HttpCallback httpCallback) {
        excuteRequest(METHOD_PATCH, false, url, headers, json, params, httpCallback);
    }

    public static void patch(boolean witchCookie, String url, Map<String, String> headers,
                             String json, Map<String, String> params, HttpCallback httpCallback) {
        excuteRequest(METHOD_PATCH, witchCookie, url, headers, json, params, httpCallback);
    }

    /**
     * Returns as soon as the call is queued; a null httpCallback still sends the request but drops
     * its result.
     */
    public static void excuteRequest(String action, boolean witchCookie,
                                     String url, Map<String, String> headers, String json, Map<String, String> params,
                                     final HttpCallback httpCallback) {
        OkHttpClient client;

        if (witchCookie) {
            createHttpClientWithCookie();
            client = mOkHttpClientWithCookie;
        } else {
            createHttpClient();
            client = mOkHttpClient;
        }

        // createRequest runs on the caller's thread before enqueueing, so a malformed URL makes
        // OkHttp's builder throw here rather than reaching the callback.
        Call call = client.newCall(createRequest(action, url, json, params, headers));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {

                if (httpCallback != null)
                    httpCallback.onError(call, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (httpCallback != null)
                    httpCallback.onSuccess(call, response);
            }
        });
    }

    private static Request createRequest(String action, String url, Map<String, String> params) {
        return createRequest(action, url, params, null);
    }

    private static Request createRequest(String action, String url, Map<String, String> params, Map<String, String> headers) {
        return createRequest(action, url, null, params, headers);
    }

    /**
     * For GET, the params map takes precedence over json when the query is built, and json is used
     * only when params is null. For example, a GET with json {"id":5} and null params on "u" gives
     * "u?id=5".
     */
    private static Request createRequest(String action, String url, String json, Map<String, String> params, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();

        String urlNew = url;
        if (METHOD_GET.equals(action)) {
            if (params != null)
                urlNew = setUrlParams(urlNew, params);
            else
                urlNew = setUrlParams(urlNew, json);
        }

        builder.url(urlNew);
        setHeaders(builder, headers);

        // Every method but GET sets its method and body here; the builder defaults to GET.
        if (METHOD_POST.equals(action)
                || METHOD_DEL.equals(action)
                || METHOD_PUT.equals(action)
                || METHOD_PATCH.equals(action)) {
            setRequestBody(action, builder, json, params);
        }

        return builder.build();
    }

    /**
     * Keys and values are URL encoded, and the order follows the map's iteration order. For
     * example, {a=1,b=x y} on "u" gives "u?a=1&b=x+y".
     */
    private static String setUrlParams(String url, Map<String, String> params) {
        // Both a null map here and an empty map below leave the URL unchanged.
        if (params == null)
            return url;

        Set<String> keys = params.keySet();

        if (keys.size() > 0) {
            StringBuilder buf = new StringBuilder(url);

            buf.append("?");

            for (String key : keys) {
                buf.append(encode(key));
                buf.append("=");
                buf.append(encode(params.get(key)));
                buf.append("&");
            }

            url = buf.toString();
            // Removes the trailing "&" left by the last pair; at least one pair exists because the
            // map is non-empty.
            url = url.substring(0, url.length() - 1);
            Log.i(TAG, "setUrlParams: the final url=" + url);
        }
        return url;
    }

    /**
     * Turns each top-level JSON key into a URL encoded query parameter using the value's toString.
     * For example, {"a":1} on "u" gives "u?a=1".
     */
    private static String setUrlParams(String url, String json) {
        // Null or empty text leaves the URL unchanged.
        if (TextUtils.isEmpty(json))
            return url;

        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(url);

        try {
            JSONObject jsonBody = new JSONObject(json);
            Iterator<String> iter = jsonBody.keys();

            boolean hasParams = false;
            while (iter.hasNext()) {
                if (!hasParams) {
                    urlBuffer.append("?");
                    hasParams = true;
                }
                String key = iter.next();
                urlBuffer.append(encode(key));
                urlBuffer.append("=");
                // Nested objects and arrays are written as their JSON text and then URL encoded,
                // and a JSON null becomes the text "null".
                urlBuffer.append(encode(jsonBody.get(key).toString()));
                urlBuffer.append("&");
            }

            url = urlBuffer.toString();
            // drop the trailing "&" only when parameters were appended
            if (hasParams)
                url = url.substring(0, url.length() - 1);
            Log.i(TAG, "setUrlParams: the final url=" + url);
        } catch (Exception e) {
            // Invalid JSON is only logged. Since url is reassigned only after the loop, the
            // original URL comes back without any partial parameters.
            e.printStackTrace();
        }

        return url;
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text "null" before encoding, and
            // URLEncoder turns spaces into "+".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this wrapper only satisfies the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static void setHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null)
            return;

        Set<String> keys = headers.keySet();

        for (String key : keys) {
            builder.addHeader(key, headers.get(key));
        }
    }

    private static void setRequestBody(String action, Request.Builder builder, Map<String, String> params) {
        setRequestBody(action, builder, null, params);
    }

    private static void setRequestBody(String action, Request.Builder builder, String json) {
        setRequestBody(action, builder, json, null);
    }

    private static void setRequestBody(String action, Request.Builder builder, String json, Map<String, String> params) {
        RequestBody body = null;
        // A non-empty json string wins and params is ignored. Otherwise a null or empty params map
        // gives an empty form body, so POST, PUT, PATCH and DELETE always carry a body.
        if (!TextUtils.isEmpty(json)) {
            body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        } else {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys)
                    bodyBuilder.add(key, params.get(key));
            }

            body = bodyBuilder.build();
        }

        // Any action other than delete, put or patch falls through to POST; createRequest calls
        // this only for the four body-carrying methods.
        if (METHOD_DEL.equals(action))
            builder.delete(body);
        else if (METHOD_PUT.equals(action))
            builder.put(body);
        else if (METHOD_PATCH.equals(action))
            builder.patch(body);
        else
            builder.post(body);

    }

}
