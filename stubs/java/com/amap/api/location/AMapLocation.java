/* Stand-in for AMap location's AMapLocation (com.amap.api.location), which no registry here serves: only the
 * members the app reads. A fix is an android.location.Location (latitude, longitude, accuracy, time) plus an
 * error code; there is no address lookup here, so the address fields are empty. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** Neither GPS nor the network provider has a position. */
    public static final int ERROR_CODE_NO_POSITION = 1;
    /** The app may not read the position. */
    public static final int ERROR_CODE_NO_PERMISSION = 2;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    /** A fix copied from Android's position. */
    AMapLocation(Location position) {
        super(position);
    }

    /** A failed fix. */
    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a GPS fix, 2 for a network one. */
    public int getLocationType() {
        // Every non-GPS fix reports 2 here; AMap distinguishes more kinds, such as Wi-Fi and cell
        // fixes.
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 2;
    }

    public String getAddress() {
        // Always empty in this stub; AMap fills the address fields by reverse geocoding when an
        // address is asked for.
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    @Override
    public String toString() {
        return errorCode == LOCATION_SUCCESS
                ? "AMapLocation{latitude=" + getLatitude() + ", longitude=" + getLongitude() + ", accuracy="
                        + getAccuracy() + ", provider=" + getProvider() + ", time=" + getTime() + "}"
                : "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
