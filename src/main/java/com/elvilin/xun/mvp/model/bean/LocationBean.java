/*
 * An immutable latitude and longitude pair, set once in the constructor and read back through
 * getters, with no range check.
 */
package com.elvilin.xun.mvp.model.bean;

public class LocationBean {
    private double latitude;
    private double longitude;

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
