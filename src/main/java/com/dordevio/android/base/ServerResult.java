package com.dordevio.android.base;

/**
 * 服务器返回的 JSON 结果：{"code": 200, "msg": "...", "data": ...}
 */
public class ServerResult {

    private int code;       // 200 表示成功
    private String msg;     // 提示信息
    /**
     * Gson fills an Object field with maps, lists, Double or String, not with typed entities.
     */
    private Object data;    // 数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
