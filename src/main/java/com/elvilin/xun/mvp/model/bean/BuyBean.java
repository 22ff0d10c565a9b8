/*
 * Holds a purchase offer: a now string, a bind_phone string, a cnt count, a vip_type number, a
 * tips text, the aLifeVip flag, a list of PricesBean options and a list of PayBean entries. Every
 * accessor reads or writes its field directly with no checks. Both lists are stored and returned
 * by reference, so edits to a returned list change this object.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.List;

public class BuyBean {

    private String now;
    private String bind_phone;
    private int cnt;
    private int vip_type;
    private String tips;
    private boolean aLifeVip;
    private List<PricesBean> prices;
    private List<PayBean> payment;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * The boolean pair is named isaLifeVip and setaLifeVip, keeping the field's lowercase a, so
     * both names must change together in any rename.
     */
    public boolean isaLifeVip() {
        return aLifeVip;
    }

    public void setaLifeVip(boolean aLifeVip) {
        this.aLifeVip = aLifeVip;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    public List<PayBean> getPayment() {
        return payment;
    }

    public void setPayment(List<PayBean> payment) {
        this.payment = payment;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    /**
     * One price option. day, discount, actual_price, original_price and time_end are strings, so
     * any comparison or arithmetic on them needs parsing first; only id is numeric.
     */
    public static class PricesBean {

        private String day;
        private String discount;
        private String actual_price;
        private String name;
        private String time_end;
        private String original_price;
        /**
         * Defaults to 0 when unset, so this field alone cannot tell 0 apart from a missing id.
         */
        private int id;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
