/*
 * StatisticHttpHelper builds one only when the request succeeded, so a null ServerResult means the
 * reply could not be parsed.
 */
package com.dordevio.android.base;

/**
 * 请求结果，持有服务器返回并解析后的 ServerResult（解析失败时为 null）
 */
public class ReqResult {

    private ServerResult serverResult;

    public ReqResult(ServerResult serverResult) {
        this.serverResult = serverResult;
    }

    public ServerResult getServerResult() {
        return serverResult;
    }
}
