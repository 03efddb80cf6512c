package com.dordevio.android.base.http;

/**
 * 请求结果回调
 */
public interface BaseReqCallback<T> {

    /**
     * @param success 请求是否成功
     * @param result  结果，失败时为 null
     */
    void onResult(boolean success, T result);
}
