/* Stand-in for AMap location's AMapLocationListener (com.amap.api.location), which no registry here serves. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
