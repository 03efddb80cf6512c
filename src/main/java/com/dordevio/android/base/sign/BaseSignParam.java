/*
 * Gson serializes the runtime object's fields, inherited ones included, so subclasses only need to
 * declare fields.
 */
package com.dordevio.android.base.sign;

import com.google.gson.Gson;

/**
 * 签名参数基类，子类的字段即为请求参数
 */
public class BaseSignParam {

    /**
     * 将各字段转成json字符串（值为null的字段不输出）
     * @return json字符串
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
