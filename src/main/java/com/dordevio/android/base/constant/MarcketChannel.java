/*
 * Gives each market channel the int that ComParam sends as market_channel; its one constant has
 * value 1.
 */
package com.dordevio.android.base.constant;

/**
 * 应用市场渠道
 */
public enum MarcketChannel {
    HUAWEI(1);          // 华为应用市场

    private final int value;

    MarcketChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
