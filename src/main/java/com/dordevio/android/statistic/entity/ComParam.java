/*
 * Carries the fields every statistics event sends; Gson writes each field under its declared name,
 * so those names are the JSON keys. It has setters only: it is filled in and then serialized by
 * toJson. Null strings are left out of the JSON, while market_channel and timestamp always appear.
 */
package com.dordevio.android.statistic.entity;

import com.dordevio.android.base.sign.BaseSignParam;

/**
 * 用户数据统计的公共参数
 */
public class ComParam extends BaseSignParam {

    private String app_id;          // appId（包名）
    private String app_version;     // APP版本名
    private String device_id;       // 设备id
    private String system_version;  // 系统版本
    private String phone_model;     // 设备型号
    private String producer;        // 设备厂商
    private String access_key;      // accessKey
    /**
     * An int such as MarcketChannel.getValue(), which is 1 for the one channel, or 0 if never set.
     */
    private int market_channel;     // 市场渠道
    /**
     * A long, sent as a JSON number, or 0 when never set.
     */
    private long timestamp;         // 时间戳（毫秒）
    private String nonce;           // 随机串
    private String sign;            // 签名

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setMarket_channel(int market_channel) {
        this.market_channel = market_channel;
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
