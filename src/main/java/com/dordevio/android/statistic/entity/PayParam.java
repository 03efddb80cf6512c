/*
 * Shared by the click, success and cancel events; goods_price is a String, so it is sent quoted,
 * for example "12.00".
 */
package com.dordevio.android.statistic.entity;

/**
 * 支付（点击、成功、取消）参数
 */
public class PayParam extends ComParam {

    private String goods_name;      // 商品名称
    private String goods_price;     // 商品价格

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}
