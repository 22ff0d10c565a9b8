/*
 * Pairs a code and a description with an int icon id; the constructor sets all three, and they
 * stay public.
 */
package com.elvilin.xun.mvp.model.bean;

public class BeanItem {

    public BeanItem(String code, String desc, int iconId) {
        this.code = code;
        this.desc = desc;
        this.iconId = iconId;
    }

    public String code;
    public String desc;
    public int iconId;
}
