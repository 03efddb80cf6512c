/*
 * Adds source to the common fields for the sign-up page event.
 */
package com.dordevio.android.statistic.entity;

/**
 * 进入注册页参数
 */
public class EnterSignUpParam extends ComParam {

    private String source;      // 注册入口的唯一字符串标识

    public void setSource(String source) {
        this.source = source;
    }
}
