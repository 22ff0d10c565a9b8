package com.elvilin.xun.mvp.model.bean;

/**
 * A city or an area; type is set by the app: "1" city, "2" area.
 */
public class BeanCity implements Comparable<BeanCity> {
    public String id;
    public String pid;
    public String code;
    public String name;
    public String type;
    public boolean selected;

    /**
     * By code, so cities keep their administrative order.
     */
    @Override
    public int compareTo(BeanCity other) {
        return String.valueOf(code).compareTo(String.valueOf(other.code));
    }
}
