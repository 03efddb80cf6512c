package com.dordevio.android.statistic.entity;

/**
 * 注册成功参数
 */
public class SignUpSuccessParam extends ComParam {
}
