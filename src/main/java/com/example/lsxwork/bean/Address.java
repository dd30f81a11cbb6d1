/*
 * Serializable value bean for one allowed clock-in place, holding coordinates and a radius with no
 * range checks.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;

/**
 * A place where clocking in is allowed: its position and the distance in metres within which a
 * sign-in counts as being there.
 */
public class Address implements Serializable {

    private double latitude;
    private double longitude;
    /**
     * A float in metres; left unset it is 0.0, and the class does not reject negative values.
     */
    private float distance;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
