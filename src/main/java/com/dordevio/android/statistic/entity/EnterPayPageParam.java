/*
 * Adds source to the common fields; Gson writes it beside the inherited ones.
 */
package com.dordevio.android.statistic.entity;

/**
 * 进入支付页参数
 */
public class EnterPayPageParam extends ComParam {

    private String source;      // 支付入口的唯一字符标识

    public void setSource(String source) {
        this.source = source;
    }
}
