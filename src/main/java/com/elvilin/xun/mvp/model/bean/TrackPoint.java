package com.elvilin.xun.mvp.model.bean;

/**
 * A preset track window: its label and its length in hours.
 */
public class TrackPoint {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
