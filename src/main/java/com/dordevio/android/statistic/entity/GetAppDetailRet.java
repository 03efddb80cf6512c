/*
 * Gson fills the two fields by their JSON names from the key reply's data; there are no setters.
 */
package com.dordevio.android.statistic.entity;

/**
 * 获取APP用户秘钥接口返回的 data
 */
public class GetAppDetailRet {

    private String access_key;
    private String secret_key;

    public String getAccess_key() {
        return access_key;
    }

    public String getSecret_key() {
        return secret_key;
    }
}
