/*
 * Copies resultStatus and memo out of the raw result map once, in the constructor; a null map or a
 * missing key leaves that field null.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.Map;

/**
 * The result of an Alipay payment; resultStatus 9000 is paid.
 */
public class PayResultBean {
    private final String resultStatus;
    private final String memo;

    public PayResultBean(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
