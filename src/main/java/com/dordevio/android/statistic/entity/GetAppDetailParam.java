/*
 * Parameters for the key request; unlike ComParam it carries app_name and no access_key, the key
 * it asks for. Gson writes the fields by their names, leaving out null strings, and timestamp is
 * always present.
 */
package com.dordevio.android.statistic.entity;

import com.dordevio.android.base.sign.BaseSignParam;

/**
 * 获取APP用户秘钥的参数
 */
public class GetAppDetailParam extends BaseSignParam {

    private String app_id;      // appId（包名）
    private String app_name;    // APP名称
    private long timestamp;     // 时间戳（毫秒）
    private String nonce;       // 随机串
    private String sign;        // 签名

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
