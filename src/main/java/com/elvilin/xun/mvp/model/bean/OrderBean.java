/*
 * An order number, an order string and a nested WechatInfo, each read through a getter with no
 * setter; WechatInfo's six string fields are public and read directly.
 */
package com.elvilin.xun.mvp.model.bean;

public class OrderBean {
    private String order_no;
    private String order_string;
    private WechatInfo order_info;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_string() {
        return order_string;
    }

    public WechatInfo getOrder_info() {
        return order_info;
    }

    /**
     * What WeChat pay needs to open the order.
     */
    public static class WechatInfo {
        public String appid;
        public String mch_id;
        public String prepay_id;
        public String nonce_str;
        public String time_stamp;
        public String sign;
    }
}
