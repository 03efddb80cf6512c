/*
 * Base for app-specific HTTP helpers. Subclasses call the protected get, post, patch and delete
 * methods, which all lead into the six-argument request. That method adds a User-Agent header and
 * passes the call to HttpClient.excuteRequest on its cookie-less client. The outcome comes back
 * asynchronously through BaseReqCallback.onResult as (true, body) or (false, null). The User-Agent
 * text is shared by all instances through a static field that the first constructor call fills in.
 */
package com.dordevio.android.base.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dordevio.android.base.util.AppUtil;
import com.dordevio.android.base.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class BaseHttpHelper {


    private static final String TAG = BaseHttpHelper.class.getSimpleName();
    /**
     * Package name, a slash and the app version name, for example "pkg.name/1.0". Because of the
     * slash it is never empty once set, so it is computed only once.
     */
    protected static String sUserAgentContent;


    protected Context mContext;
    protected String mBaseUrl;


    public BaseHttpHelper(Context context, String baseUrl) {
        mContext = context;
        mBaseUrl = baseUrl;

        initUserAgentContent();
    }

    private void initUserAgentContent() {
        if (!TextUtils.isEmpty(sUserAgentContent))
            return;

        sUserAgentContent = mContext.getPackageName() + "/" + AppUtil.getAppVersionName(mContext);
    }

    /**
     * True only when an active network exists and reports itself available; a null active network
     * means nothing is connected.
     */
    protected boolean isNetOk() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetWork = cm.getActiveNetworkInfo();
        return (activeNetWork != null) && (activeNetWork.isAvailable());
    }

    protected void request(String method, String url, Map<String, String> headers,
                           String params, Map<String, String> paramMap, BaseReqCallback<String> callback) {

        // A non-null headers map from the caller is modified in place by the User-Agent put below.
        if (headers == null)
            headers = new HashMap<>();

        // A User-Agent supplied by the caller is kept; only a missing key gets the shared value.
        if (!headers.containsKey("User-Agent"))
            headers.put("User-Agent", sUserAgentContent);

        HttpClient.excuteRequest(method, false, url, headers, params, paramMap, new HttpCallback.HttpStringResponse() {

            @Override
            protected void onFailure(Call call, IOException e) {
                // The request URL is read only for the log line, so any exception while reading it
                // is caught and never keeps the callback below from running.
                if (call != null) {
                    try {
                        String realUrl = "";
                        realUrl = call.request().url().toString();

                        LogUtil.e(TAG, "onFailure: request " + realUrl + " failure.");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (callback != null)
                    callback.onResult(false, null);
            }

            @Override
            protected void onResponse(Call call, String response) {

                LogUtil.i(TAG, "onResponse: onResponse: ret = " + response);
                if (callback != null)
                    callback.onResult(true, response);
            }
        });
    }

    /**
     * With no paramMap, a GET turns params (a JSON object) into query parameters, and the other
     * methods send it as the JSON body.
     */
    protected void request(String action, String url, Map<String, String> headers, String params, BaseReqCallback<String> callback) {
        request(action, url, headers, params, null, callback);
    }


    protected void get(String url, Map<String, String> headers, String params, BaseReqCallback<String> callback) {
        request(HttpClient.METHOD_GET, url, headers, params, callback);
    }

    protected void get(String url, Map<String, String> headers, String params, Map<String, String> paramMap, BaseReqCallback<String> callback) {
        request(HttpClient.METHOD_GET, url, headers, params, paramMap, callback);
    }

    protected void post(String url, String params, BaseReqCallback<String> callback) {
        post(url, null, params, callback);
    }

    protected void post(String url, Map<String, String> headers, String params, BaseReqCallback<String> callback) {
        request(HttpClient.METHOD_POST, url, headers, params, callback);
    }

    protected void patch(String url, Map<String, String> headers, String params, BaseReqCallback<String> callback) {
        request(HttpClient.METHOD_PATCH, url, headers, params, callback);
    }

    protected void delete(String url, Map<String, String> headers, String params, BaseReqCallback<String> callback) {
        request(HttpClient.METHOD_DEL, url, headers, params, callback);
    }


}
