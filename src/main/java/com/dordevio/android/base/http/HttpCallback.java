/*
 * Receives an OkHttp call's outcome, and HttpStringResponse turns that outcome into either a
 * failure or a body string. Transport errors and errors while reading the body both reach
 * onFailure, so each call ends in exactly one of onFailure or onResponse.
 */
package com.dordevio.android.base.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * HttpClient 的请求回调
 */
public interface HttpCallback {

    void onError(Call call, IOException e);

    void onSuccess(Call call, Response response);

    /**
     * 以字符串形式返回响应体；读取响应体失败时按失败处理
     */
    abstract class HttpStringResponse implements HttpCallback {

        @Override
        public void onError(Call call, IOException e) {
            onFailure(call, e);
        }

        @Override
        public void onSuccess(Call call, Response response) {
            String body;
            try {
                // string() buffers the whole body and closes it.
                body = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }

            onResponse(call, body);
        }

        protected abstract void onFailure(Call call, IOException e);

        protected abstract void onResponse(Call call, String response);
    }
}
