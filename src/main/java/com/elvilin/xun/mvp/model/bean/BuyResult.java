/*
 * Wraps a single pay_status flag, which stays false until set.
 */
package com.elvilin.xun.mvp.model.bean;

public class BuyResult {

    private boolean pay_status;

    public boolean isPay_status() {
        return pay_status;
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }


}
